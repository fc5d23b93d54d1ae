package com.telnovel.game.mvp.model;

/**
 * A gift password token.
 */
public class GiftTokenBean {
    private String code;

    public String getCode() {
        return code;
    }
}
