/*
 * Holds one gift detail record as a plain mutable bean. Each private field has a matching getter
 * and setter that read or overwrite it with no checks or conversion. Fields keep Java's defaults
 * until set: 0 for numbers and null for strings. No method depends on another, so calls can come
 * in any order. toString renders every field in declaration order for logging or debugging.
 */
package com.telnovel.game.mvp.model;

/**
 * Declares no equals or hashCode, so two instances holding identical values still compare by
 * identity in collections and equality checks.
 */
public class GiftDuanDetail {

    /**
     * Numeric fields such as this one start at 0 until a setter runs, so a stored 0 cannot be told
     * apart from a value that was never assigned.
     */
    private int gameClassId;
    private int giftId;
    private String giftName;
    private String giftPic;
    private int operatorId;
    private int giftKind;
    /**
     * startTime, endTime, orderTime, sendTime and gameCode are longs, so they can hold values
     * beyond the int range. Nothing here checks that startTime comes before endTime.
     */
    private long startTime;
    private long endTime;
    /**
     * The only floating-point field. toString prints it with Java's double formatting, so a value
     * of 2 shows as 2.0.
     */
    private double taoTime;
    /**
     * Kept as an int rather than a boolean, so any integer is accepted. The class gives no meaning
     * to particular values and has no helper that turns this into a flag.
     */
    private int isLogin;
    private int verifyCodeKind;
    /**
     * gprice and gbuyLimit are plain ints with no range check, so zero or negative values are
     * stored exactly as given.
     */
    private int gprice;
    private int gbuyLimit;
    /**
     * testTime is text, unlike the other time-named fields, which are longs. It is never parsed or
     * compared here.
     */
    private String testTime;
    private int otherGiftId;
    private String dataSource;
    /**
     * activeRatio and loginRatio are whole numbers. Nothing here scales, bounds or relates them to
     * each other.
     */
    private int activeRatio;
    private int loginRatio;
    private int expenditure;
    private String operator;
    private long orderTime;
    private String otherGameName;
    private int viewStockKind;
    private String useDemo;
    private String giftContent;
    private long gameCode;
    private int giftState;
    private long sendTime;
    private int albumId;
    /**
     * stock and taoStock are independent counters. The class never decrements, compares or totals
     * them.
     */
    private int stock;
    private int taoStock;
    private String giftUrl;
    private String gameName;
    /**
     * totalCount is set on its own and is not derived from stock or taoStock.
     */
    private int totalCount;

    public int getGameClassId() {
        return gameClassId;
    }

    public void setGameClassId(int gameClassId) {
        this.gameClassId = gameClassId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        // Setters replace the reference directly, so passing null clears the field and later
        // getters return null.
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getGiftKind() {
        return giftKind;
    }

    public void setGiftKind(int giftKind) {
        this.giftKind = giftKind;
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

    public double getTaoTime() {
        return taoTime;
    }

    public void setTaoTime(double taoTime) {
        this.taoTime = taoTime;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public int getVerifyCodeKind() {
        return verifyCodeKind;
    }

    public void setVerifyCodeKind(int verifyCodeKind) {
        this.verifyCodeKind = verifyCodeKind;
    }

    public int getGprice() {
        return gprice;
    }

    public void setGprice(int gprice) {
        this.gprice = gprice;
    }

    public int getGbuyLimit() {
        return gbuyLimit;
    }

    public void setGbuyLimit(int gbuyLimit) {
        this.gbuyLimit = gbuyLimit;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public int getOtherGiftId() {
        return otherGiftId;
    }

    public void setOtherGiftId(int otherGiftId) {
        this.otherGiftId = otherGiftId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public int getActiveRatio() {
        return activeRatio;
    }

    public void setActiveRatio(int activeRatio) {
        this.activeRatio = activeRatio;
    }

    public int getLoginRatio() {
        return loginRatio;
    }

    public void setLoginRatio(int loginRatio) {
        this.loginRatio = loginRatio;
    }

    public int getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(int expenditure) {
        this.expenditure = expenditure;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOtherGameName() {
        return otherGameName;
    }

    public void setOtherGameName(String otherGameName) {
        this.otherGameName = otherGameName;
    }

    public int getViewStockKind() {
        return viewStockKind;
    }

    public void setViewStockKind(int viewStockKind) {
        this.viewStockKind = viewStockKind;
    }

    public String getUseDemo() {
        return useDemo;
    }

    public void setUseDemo(String useDemo) {
        this.useDemo = useDemo;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public long getGameCode() {
        return gameCode;
    }

    public void setGameCode(long gameCode) {
        this.gameCode = gameCode;
    }

    public int getGiftState() {
        return giftState;
    }

    public void setGiftState(int giftState) {
        this.giftState = giftState;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getTaoStock() {
        return taoStock;
    }

    public void setTaoStock(int taoStock) {
        this.taoStock = taoStock;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers print bare, so a null string
        // reads as 'null' and an empty one as ''. For example, giftId 5 and giftName "A" give
        // output starting GiftDuanDetail{gameClassId=0, giftId=5, giftName='A', with every other
        // field following in declaration order.
        return "GiftDuanDetail{" +
                "gameClassId=" + gameClassId +
                ", giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftPic='" + giftPic + '\'' +
                ", operatorId=" + operatorId +
                ", giftKind=" + giftKind +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", taoTime=" + taoTime +
                ", isLogin=" + isLogin +
                ", verifyCodeKind=" + verifyCodeKind +
                ", gprice=" + gprice +
                ", gbuyLimit=" + gbuyLimit +
                ", testTime='" + testTime + '\'' +
                ", otherGiftId=" + otherGiftId +
                ", dataSource='" + dataSource + '\'' +
                ", activeRatio=" + activeRatio +
                ", loginRatio=" + loginRatio +
                ", expenditure=" + expenditure +
                ", operator='" + operator + '\'' +
                ", orderTime=" + orderTime +
                ", otherGameName='" + otherGameName + '\'' +
                ", viewStockKind=" + viewStockKind +
                ", useDemo='" + useDemo + '\'' +
                ", giftContent='" + giftContent + '\'' +
                ", gameCode=" + gameCode +
                ", giftState=" + giftState +
                ", sendTime=" + sendTime +
                ", albumId=" + albumId +
                ", stock=" + stock +
                ", taoStock=" + taoStock +
                ", giftUrl='" + giftUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", totalCount=" + totalCount +
                '}';
    }
}
