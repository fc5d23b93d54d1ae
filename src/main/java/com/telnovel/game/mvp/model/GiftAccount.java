package com.telnovel.game.mvp.model;

/**
 * Account and password handed out by an account gift.
 */
public class GiftAccount {
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
