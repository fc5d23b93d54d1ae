/*
 * Carries the prepay fields a WeChat Pay request is built from: app id, partner id, prepay id,
 * nonce and signature. There are only getters, so the values stay as they were read.
 */
package com.telnovel.game.mvp.model;

/**
 * The prepay order WeChat Pay needs.
 */
public class WeChatPayBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSign() {
        return sign;
    }
}
