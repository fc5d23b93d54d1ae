/*
 * Holds one gift card entry as plain properties: game and gift names, a gift image and url, a card
 * number and password, a log time, two int states, and a validity window given as two long times.
 * Every getter returns the field as stored and every setter overwrites it without checks, so
 * nothing enforces that startTime comes before endTime. toString prints all thirteen fields.
 */
package com.telnovel.game.mvp.model;

public class GiftDuanBean {

    private String gameName;//游戏名
    private int giftId;//游戏礼包ID
    private String onlyGiftName;//礼包名
    /**
     * Stored separately from onlyGiftName; nothing here derives one from the other, so each must
     * be set on its own.
     */
    private String giftName;
    private String giftPic;//礼包图片
    private String giftUrl;//礼包url
    private String cardNumber;//礼包卡号
    private String cardPwd;//礼包卡密
    private long logTime;//记录时间
    private int sendState;//发送状态
    /**
     * An int state kept beside sendState with no link to it in this class; both default to 0.
     */
    private int taoState;
    /**
     * startTime and endTime are longs that default to 0 and are never compared anywhere in this
     * class.
     */
    private long startTime;        //有效起始时间
    private long endTime;          //有效终止时间

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getOnlyGiftName() {
        return onlyGiftName;
    }

    public void setOnlyGiftName(String onlyGiftName) {
        this.onlyGiftName = onlyGiftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getTaoState() {
        return taoState;
    }

    public void setTaoState(int taoState) {
        this.taoState = taoState;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Prints all thirteen fields in declaration order, with strings in single quotes and null
     * shown as null.
     */
    @Override
    public String toString() {
        return "GiftDuanBean{" +
                "gameName='" + gameName + '\'' +
                ", giftId=" + giftId +
                ", onlyGiftName='" + onlyGiftName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftPic='" + giftPic + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardPwd='" + cardPwd + '\'' +
                ", logTime=" + logTime +
                ", sendState=" + sendState +
                ", taoState=" + taoState +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
