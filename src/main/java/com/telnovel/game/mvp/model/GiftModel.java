/*
 * Holds one gift record and turns it into the beans that subscription and download code consume,
 * through the Subscribable and AppSource interfaces. Most members store and return fields
 * unchanged. The is- methods reduce int flags to booleans by testing for exactly 1. equals and
 * hashCode rest on giftId alone. createSubscribe and createApp build fresh beans from the game
 * fields and from statsPos, so statsPos should be set before either call for the beans to carry a
 * position.
 */
package com.telnovel.game.mvp.model;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.download.AppSource;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

import java.io.Serializable;

/**
 * Because the class is Serializable, every field here, including statsPos, travels with a
 * serialized instance. The AppBean and SubscribeBean it produces are built on demand and never
 * stored in a field.
 */
public class GiftModel implements AppSource, Subscribable, Serializable {
    private int giftId;
    private String giftName;
    /**
     * Kept as an int, although the beans built below take a long. It is widened with a cast, which
     * cannot lose data.
     */
    private int gameCode;
    private String gameName;
    private String useRule;
    private String giftContent;
    private long sendTime;
    private long startTime;
    private long endTime;
    /**
     * rate is a long with no unit or range applied here.
     */
    private long rate;
    private int captcha;
    private int gameType;
    private int giftTag;
    private int typeId;
    private String giftImg;
    /**
     * qiangStockAll and qiangResidue are set independently. Nothing keeps qiangResidue at or below
     * qiangStockAll.
     */
    private long qiangStockAll;
    private long qiangResidue;
    private int operatorId;
    private String operators;
    private int osType;
    private int terminalType;
    private long taoStockAll;
    /**
     * Read by createApp, which expects either a bare url or a value split on the first semicolon.
     * It must be non-null by then, because contains is called on it directly.
     */
    private String androidUrl;
    private String iosUrl;
    private String account;
    private String password;
    private String help;
    /**
     * qiangShow, taoShow, payFlag and userPayFlag are stored as ints and read as booleans only
     * through the is- methods below.
     */
    private int qiangShow;
    private int taoShow;
    private long sendInterval;
    private long taoStartTime;
    private long taoEndTime;
    private long strategyId;
    private int status;
    private long taoSendInterval;
    private long subscribeCount;
    private int payFlag;
    private String point;
    private int userPayFlag;
    private long reminderTime;
    /**
     * Copied into each SubscribeBean and AppBean built below. If it is left unset, those beans
     * receive null as their position.
     */
    private String statsPos;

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
        this.giftName = giftName;
    }

    public int getGameCode() {
        return gameCode;
    }

    public void setGameCode(int gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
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

    public long getRate() {
        return rate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public int getCaptcha() {
        return captcha;
    }

    public void setCaptcha(int captcha) {
        this.captcha = captcha;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getGiftTag() {
        return giftTag;
    }

    public void setGiftTag(int giftTag) {
        this.giftTag = giftTag;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public long getQiangStockAll() {
        return qiangStockAll;
    }

    public void setQiangStockAll(long qiangStockAll) {
        this.qiangStockAll = qiangStockAll;
    }

    public long getQiangResidue() {
        return qiangResidue;
    }

    public void setQiangResidue(long qiangResidue) {
        this.qiangResidue = qiangResidue;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getOperators() {
        return operators;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public long getTaoStockAll() {
        return taoStockAll;
    }

    public void setTaoStockAll(long taoStockAll) {
        this.taoStockAll = taoStockAll;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    /**
     * Only the exact value 1 counts as true, so 0, 2 and -1 all give false.
     */
    public boolean isCanQiang() {
        return getQiangShow() == 1;
    }

    public int getQiangShow() {
        return qiangShow;
    }

    public void setQiangShow(int qiangShow) {
        this.qiangShow = qiangShow;
    }

    /**
     * Applies the same exact-1 rule as isCanQiang, to taoShow.
     */
    public boolean isCanTao() {
        return getTaoShow() == 1;
    }

    public int getTaoShow() {
        return taoShow;
    }

    public void setTaoShow(int taoShow) {
        this.taoShow = taoShow;
    }

    public long getSendInterval() {
        return sendInterval;
    }

    public void setSendInterval(long sendInterval) {
        this.sendInterval = sendInterval;
    }

    public long getTaoStartTime() {
        return taoStartTime;
    }

    public void setTaoStartTime(long taoStartTime) {
        this.taoStartTime = taoStartTime;
    }

    public long getTaoEndTime() {
        return taoEndTime;
    }

    public void setTaoEndTime(long taoEndTime) {
        this.taoEndTime = taoEndTime;
    }

    public long getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(long strategyId) {
        this.strategyId = strategyId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTaoSendInterval() {
        return taoSendInterval;
    }

    public void setTaoSendInterval(long taoSendInterval) {
        this.taoSendInterval = taoSendInterval;
    }

    public long getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(long subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    /**
     * Applies the same exact-1 rule to payFlag. The raw getPayFlag stays available for callers
     * that need the int itself.
     */
    public boolean isPayFlag() {
        return getPayFlag() == 1;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Applies the same exact-1 rule to userPayFlag, which is stored separately from payFlag.
     */
    public boolean isUserPayFlag() {
        return getUserPayFlag() == 1;
    }

    public int getUserPayFlag() {
        return userPayFlag;
    }

    public void setUserPayFlag(int userPayFlag) {
        this.userPayFlag = userPayFlag;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    /**
     * Equality rests on giftId alone. Two models with the same giftId but different names, times
     * or stock counts are therefore equal, and a set or list lookup treats them as one entry.
     */
    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so an instance of any subclass is never equal to a
        // plain GiftModel.
        if (o == null || getClass() != o.getClass()) return false;
        GiftModel giftModel = (GiftModel) o;
        return getGiftId() == giftModel.getGiftId();
    }

    @Override
    public int hashCode() {
        // Returns giftId itself, which keeps it consistent with equals: giftId 42 hashes to 42.
        // Every model left with giftId 0 is equal to every other and shares one hash.
        return getGiftId();
    }

    @Override
    public String toString() {
        // Prints qiangShow and taoShow under the labels canQiang and canTao, but as the raw ints,
        // not as the booleans from isCanQiang and isCanTao.
        return "GiftModel{" +
                "giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", gameCode=" + gameCode +
                ", gameName='" + gameName + '\'' +
                ", useRule='" + useRule + '\'' +
                ", giftContent='" + giftContent + '\'' +
                ", sendTime=" + sendTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", rate=" + rate +
                ", captcha=" + captcha +
                ", gameType=" + gameType +
                ", giftTag=" + giftTag +
                ", typeId=" + typeId +
                ", giftImg='" + giftImg + '\'' +
                ", qiangStockAll=" + qiangStockAll +
                ", qiangResidue=" + qiangResidue +
                ", operatorId=" + operatorId +
                ", operators='" + operators + '\'' +
                ", osType=" + osType +
                ", terminalType=" + terminalType +
                ", taoStockAll=" + taoStockAll +
                ", androidUrl='" + androidUrl + '\'' +
                ", iosUrl='" + iosUrl + '\'' +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", help='" + help + '\'' +
                ", canQiang=" + qiangShow +
                ", canTao=" + taoShow +
                ", sendInterval=" + sendInterval +
                ", taoStartTime=" + taoStartTime +
                ", taoEndTime=" + taoEndTime +
                ", strategyId=" + strategyId +
                ", status=" + status +
                ", taoSendInterval=" + taoSendInterval +
                ", subscribeCount=" + subscribeCount +
                ", payFlag=" + payFlag +
                ", point='" + point + '\'' +
                ", userPayFlag=" + userPayFlag +
                ", reminderTime=" + reminderTime +
                '}';
    }

    /**
     * Builds a new SubscribeBean on every call from the game's code and name. The gift's own id
     * and name are not passed along.
     */
    @Override
    public SubscribeBean createSubscribe() {
        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.setCode((long) this.getGameCode());
        subscribeBean.setName(this.getGameName());
        // The type is fixed at 1 for every subscription built here. InfoDownurlBean's getSub uses
        // the same value.
        subscribeBean.setType(1);
        subscribeBean.setSubscribePosition(getStatsPos());
        return subscribeBean;
    }

    /**
     * Builds a new AppBean on every call. Size and version are not set here.
     */
    @Override
    public AppBean createApp() {
        AppBean appBean = new AppBean();
        appBean.setGameCode((long) getGameCode());
        appBean.setGameName(getGameName());
        // The gift image becomes the app picture.
        appBean.setPic(getGiftImg());
        // androidUrl is either "package;url" or just the url
        appBean.setPackageName(this.getAndroidUrl().contains(";") ? this.getAndroidUrl().split(";")[0] : "");
        // With no semicolon, the whole androidUrl becomes the download url and the package name is
        // left as an empty string. Otherwise the text after the first semicolon is the url:
        // "pkg;u" gives package "pkg" and url "u", and "a;b;c" gives package "a" and url "b".
        appBean.setPackageUrl(this.getAndroidUrl().contains(";") ? this.getAndroidUrl().split(";")[1] : this.getAndroidUrl());
        appBean.setDownloadPostion(getStatsPos());
        return appBean;
    }

    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    /**
     * Implements the getter declared by the interfaces, returning whatever setStatsPos last
     * stored, or null if it was never called.
     */
    @Override
    public String getStatsPos() {
        return statsPos;
    }
}
