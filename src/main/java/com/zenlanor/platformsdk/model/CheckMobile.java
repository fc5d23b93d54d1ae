package com.zenlanor.platformsdk.model;

/**
 * Result model pairing a mobile number with a sid.
 */
public class CheckMobile extends BaseResult {
    private String mobile;
    private String sid;

    /**
     * @return the mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @return the sid
     */
    public String getSid() {
        return sid;
    }

    /**
     * @param mobile the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @param sid the sid to set
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        // Includes the full mobile number and sid in its output.
        return "CheckMobile [mobile=" + mobile + ", sid=" + sid + "]";
    }

}
