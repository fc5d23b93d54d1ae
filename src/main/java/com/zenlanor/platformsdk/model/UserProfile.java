package com.zenlanor.platformsdk.model;

/**
 * Profile model. The boolean flags default to false, so a flag the server never sent reads as "not
 * bound" or "not mutable".
 */
public class UserProfile extends BaseResult {
    private String uid;
    /**
     * 用户名
     */
    private String username;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 昵称域名
     */
    private String domain;
    /**
     * 绑定邮箱
     */
    private String email;
    /**
     * 绑定手机号
     */
    private String mobile;
    /**
     * 绑定手机?
     */
    private boolean bindMobile;
    /**
     * 绑定邮箱?
     */
    private boolean bindEmail;
    /**
     * 头像地址
     */
    private String headImgurl;
    /**
     * Exposed through isNicknameMutable; it is false unless set.
     */
    private boolean nicknameMutable;
    /**
     * Exposed through isUsernameMutable; it is false unless set.
     */
    private boolean usernameMutable;

    /**
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    /**
     * @return the mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @return the isBindEmail
     */
    public boolean isBindEmail() {
        return bindEmail;
    }

    /**
     * @return the isBindMobile
     */
    public boolean isBindMobile() {
        return bindMobile;
    }

    public boolean isNicknameMutable() {
        return nicknameMutable;
    }

    public boolean isUsernameMutable() {
        return usernameMutable;
    }

    /**
     * @param isBindEmail the isBindEmail to set
     */
    public void setBindEmail(boolean isBindEmail) {
        // The setter name lacks the "is" prefix while the getter is isBindEmail, so bean-style
        // mapping sees the property as bindEmail.
        bindEmail = isBindEmail;
    }

    /**
     * @param isBindMobile the isBindMobile to set
     */
    public void setBindMobile(boolean isBindMobile) {
        // Same naming as setBindEmail: the property is bindMobile for bean-style mapping.
        bindMobile = isBindMobile;
    }

    /**
     * @param domain the domain to set
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    /**
     * @param mobile the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameMutable(boolean nicknameMutable) {
        this.nicknameMutable = nicknameMutable;
    }

    /**
     * @param uid the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernameMutable(boolean usernameMutable) {
        this.usernameMutable = usernameMutable;
    }

}
