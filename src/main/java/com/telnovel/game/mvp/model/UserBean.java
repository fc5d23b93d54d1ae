/*
 * Holds one user's account profile as plain values: contact data, safety status strings,
 * login-related strings, an icon and three integer verification flags. It can be built empty and
 * filled through setters, or filled at once by the all-argument constructor. No accessor checks or
 * converts anything, so nulls and any int value are stored and returned as given.
 */
package com.telnovel.game.mvp.model;

public class UserBean {

    private String pptime;
    private String domain;
    private String email;
    private String mobile;
    private String nickname;
    private String safe_status_email;
    private String safe_status_mobile;
    private String safe_status_qq;
    private String safe_status_question;
    private String uid;
    private String username;
    private String ppinf;
    private String ppmdig;
    private String pprdig;
    private String icon;
    /**
     * These three ints share names with fields in UserInfoBean, where verify is derived from the
     * other two; here all three are set independently, so nothing keeps verify in step with
     * weixinVerify and aliPayVerify.
     */
    private int weixinVerify;
    private int aliPayVerify;
    private int verify;


    // CHECKSTYLE:OFF
    public UserBean() {
    }


    /**
     * Takes all 18 fields in declaration order, 15 strings then 3 ints. Because the first 15
     * parameters share one type, swapping two arguments at a call site still compiles and stores
     * values in the wrong fields, so match each argument to its position by name.
     */
    public UserBean(String pptime, String domain, String email, String mobile, String nickname, String safe_status_email, String safe_status_mobile, String safe_status_qq, String safe_status_question, String uid, String username, String ppinf, String ppmdig, String pprdig, String icon, int weixinVerify, int aliPayVerify, int verify) {
        this.pptime = pptime;
        this.domain = domain;
        this.email = email;
        this.mobile = mobile;
        this.nickname = nickname;
        this.safe_status_email = safe_status_email;
        this.safe_status_mobile = safe_status_mobile;
        this.safe_status_qq = safe_status_qq;
        this.safe_status_question = safe_status_question;
        this.uid = uid;
        this.username = username;
        this.ppinf = ppinf;
        this.ppmdig = ppmdig;
        this.pprdig = pprdig;
        this.icon = icon;
        this.weixinVerify = weixinVerify;
        this.aliPayVerify = aliPayVerify;
        this.verify = verify;
    }

    /**
     * The verification accessors come first, ahead of the string accessors, which follow in field
     * order.
     */
    public int getWeixinVerify() {
        return weixinVerify;
    }

    public void setWeixinVerify(int weixinVerify) {
        this.weixinVerify = weixinVerify;
    }

    public int getAliPayVerify() {
        return aliPayVerify;
    }

    public void setAliPayVerify(int aliPayVerify) {
        this.aliPayVerify = aliPayVerify;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public String getPptime() {
        return pptime;
    }

    public void setPptime(String pptime) {
        this.pptime = pptime;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Accessor names keep the underscores of their fields, so tools that derive property names
     * from getters see safe_status_email rather than a camel-case name.
     */
    public String getSafe_status_email() {
        return safe_status_email;
    }

    public void setSafe_status_email(String safe_status_email) {
        this.safe_status_email = safe_status_email;
    }

    public String getSafe_status_mobile() {
        return safe_status_mobile;
    }

    public void setSafe_status_mobile(String safe_status_mobile) {
        this.safe_status_mobile = safe_status_mobile;
    }

    public String getSafe_status_qq() {
        return safe_status_qq;
    }

    public void setSafe_status_qq(String safe_status_qq) {
        this.safe_status_qq = safe_status_qq;
    }

    public String getSafe_status_question() {
        return safe_status_question;
    }

    public void setSafe_status_question(String safe_status_question) {
        this.safe_status_question = safe_status_question;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Like every other field, the pp strings are stored and returned unchanged, with no parsing or
     * checking here.
     */
    public String getPpinf() {
        return ppinf;
    }

    public void setPpinf(String ppinf) {
        this.ppinf = ppinf;
    }

    public String getPpmdig() {
        return ppmdig;
    }

    public void setPpmdig(String ppmdig) {
        this.ppmdig = ppmdig;
    }

    public String getPprdig() {
        return pprdig;
    }

    public void setPprdig(String pprdig) {
        this.pprdig = pprdig;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
