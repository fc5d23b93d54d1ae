/*
 * Result model for account details: string fields plus a long registration time. Each getter and
 * setter reads or writes a single field with no conversion. The safe-status accessors use
 * underscore names such as getSafe_status_email, while their fields are camelCase. toString prints
 * every field except regtime.
 */
package com.zenlanor.platformsdk.model;

public class UserInfo extends BaseResult {
    private String uid;
    private String username;
    private String nickname;
    private String domain;
    private String safeStatusQuestion;
    private String safeStatusEmail;
    private String safeStatusMobile;
    private String safeStatusQq;
    private String mobile;
    private String email;
    /**
     * Primitive long, so it reads 0 when never set; this class fixes no unit for it.
     */
    private long regtime;
    private String ppinf17173;
    private String pprdig17173;
    private String ppmdig17173;

    public String getDomain() {
        return domain;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPpinf17173() {
        return ppinf17173;
    }

    public String getPpmdig17173() {
        return ppmdig17173;
    }

    public String getPprdig17173() {
        return pprdig17173;
    }

    public long getRegtime() {
        return regtime;
    }

    /**
     * The snake_case accessor name means bean-style mapping sees a property called
     * safe_status_email, not safeStatusEmail; the other three safe-status accessors follow the
     * same pattern.
     */
    public String getSafe_status_email() {
        return safeStatusEmail;
    }

    public String getSafe_status_mobile() {
        return safeStatusMobile;
    }

    public String getSafe_status_qq() {
        return safeStatusQq;
    }

    public String getSafe_status_question() {
        return safeStatusQuestion;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPpinf17173(String ppinf17173) {
        this.ppinf17173 = ppinf17173;
    }

    public void setPpmdig17173(String ppmdig17173) {
        this.ppmdig17173 = ppmdig17173;
    }

    public void setPprdig17173(String pprdig17173) {
        this.pprdig17173 = pprdig17173;
    }

    public void setRegtime(long regtime) {
        this.regtime = regtime;
    }

    /**
     * Pairs with getSafe_status_email, so tools that match getter and setter names treat the two
     * as one property.
     */
    public void setSafe_status_email(String safeStatusEmail) {
        this.safeStatusEmail = safeStatusEmail;
    }

    public void setSafe_status_mobile(String safeStatusMobile) {
        this.safeStatusMobile = safeStatusMobile;
    }

    public void setSafe_status_qq(String safeStatusQq) {
        this.safeStatusQq = safeStatusQq;
    }

    public void setSafe_status_question(String safeStatusQuestion) {
        this.safeStatusQuestion = safeStatusQuestion;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * regtime is left out of the output, and the three 17173 values are printed in full alongside
     * the contact fields.
     */
    @Override
    public String toString() {
        return "UserInfo [uid=" + uid + ", username=" + username + ", nickname="
                + nickname + ", domain=" + domain + ", safe_status_question="
                + safeStatusQuestion + ", safe_status_email=" + safeStatusEmail
                + ", safe_status_mobile=" + safeStatusMobile
                + ", safe_status_qq=" + safeStatusQq + ", mobile=" + mobile
                + ", email=" + email + ", ppinf17173=" + ppinf17173
                + ", pprdig17173=" + pprdig17173 + ", ppmdig17173="
                + ppmdig17173 + "]";
    }

}
