/*
 * Holds the status and message shared by server replies; subclasses reach both fields directly.
 */
package com.zenlanor.platformsdk.model;

import java.io.Serializable;

/**
 * Common part of every server reply: {status, msg}. Status "1" means success.
 */
public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String status;
    protected String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A null status gives false, and only the exact string "1" counts, so "01" or " 1" is invalid.
     */
    public boolean isValid() {
        return "1".equals(status);
    }
}
