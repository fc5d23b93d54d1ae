// Stand-in for XG push's registration result (com.tencent.android.tpush.XGPushRegisterResult), not the real SDK.
package com.tencent.android.tpush;

/** What a registration answers: the device token and the ids it was issued for. */
public class XGPushRegisterResult {
    private final long accessId;
    private final String deviceId;
    private final String account;
    private final String ticket;
    private final long ticketType;
    private final String token;

    public XGPushRegisterResult(long accessId, String deviceId, String account, String ticket, long ticketType, String token) {
        this.accessId = accessId;
        this.deviceId = deviceId;
        this.account = account;
        this.ticket = ticket;
        this.ticketType = ticketType;
        this.token = token;
    }

    public long getAccessId() {
        return accessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAccount() {
        return account;
    }

    public String getTicket() {
        return ticket;
    }

    public long getTicketType() {
        return ticketType;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult[accessId=" + accessId + ", deviceId=" + deviceId + ", token=" + token + "]";
    }
}
