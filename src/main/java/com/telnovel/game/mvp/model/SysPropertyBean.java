package com.telnovel.game.mvp.model;

/**
 * A server-side switch: key and value.
 */
public class SysPropertyBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
