package com.telnovel.game.mvp.model;

/**
 * An order to pay: key is the Alipay order string (or H5 pay url), out_trade_no the order number.
 */
public class PayBean {
    private String key;
    private String out_trade_no;

    public String getKey() {
        return key;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
