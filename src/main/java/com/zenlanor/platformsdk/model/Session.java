package com.zenlanor.platformsdk.model;

/**
 * Result model carrying only a sid.
 */
public class Session extends BaseResult {
    private String sid;

    /**
     * @return the sid
     */
    public String getSid() {
        return sid;
    }

    /**
     * @param sid the sid to set
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        return "Session [sid=" + sid + "]";
    }

}
