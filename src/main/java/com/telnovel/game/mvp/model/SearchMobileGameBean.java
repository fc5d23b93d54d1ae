/*
 * Models one game with separate APK and iOS download details, and converts itself into the
 * download record and subscription record that the AppSource and Subscribable interfaces ask for.
 * Both conversions copy fields into fresh objects and stamp them with statsPos, so that value must
 * be set before either is called or the result carries null. Identity rests on gameId alone, so
 * duplicate entries for one game collapse in sets and maps.
 */
package com.telnovel.game.mvp.model;

import com.telnovel.game.download.AppSource;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

public class SearchMobileGameBean implements AppSource, Subscribable {

    /**
     * Held only for callers; neither createApp nor createSubscribe reads it.
     */
    private int type;

    private double gameScore;
    private String apkGameSize;
    private int downCount;
    private long gameId;
    private String apkUrl;
    private String pic;
    private String gameName;
    private int commentCount;
    private String iosVersion;
    private String apkVersion;
    private String iosPkgName;
    private String apkPkgName;
    private String iosUrl;
    private String iosGameSize;
    private String statsPos;

    public double getGameScore() {
        return gameScore;
    }

    public void setGameScore(double gameScore) {
        this.gameScore = gameScore;
    }

    public String getApkGameSize() {
        return apkGameSize;
    }

    public void setApkGameSize(String apkGameSize) {
        this.apkGameSize = apkGameSize;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getIosPkgName() {
        return iosPkgName;
    }

    public void setIosPkgName(String iosPkgName) {
        this.iosPkgName = iosPkgName;
    }

    public String getApkPkgName() {
        return apkPkgName;
    }

    public void setApkPkgName(String apkPkgName) {
        this.apkPkgName = apkPkgName;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getIosGameSize() {
        return iosGameSize;
    }

    public void setIosGameSize(String iosGameSize) {
        this.iosGameSize = iosGameSize;
    }

    @Override
    public AppBean createApp() {
        // Builds a new AppBean from the APK fields only; the iOS name, URL, version and size are
        // never copied, so an entry that has only iOS details yields an AppBean with null package
        // name and URL.
        AppBean appBean = new AppBean();
        appBean.setGameCode(getGameId());
        appBean.setGameName(getGameName());
        appBean.setPic(getPic());
        appBean.setPackageName(getApkPkgName());
        appBean.setPackageUrl(getApkUrl());
        appBean.setVersion(getApkVersion());
        // apkGameSize must be a plain decimal integer such as "52428800", which becomes 52428800L;
        // Long.parseLong throws NumberFormatException on null, empty or text like "50MB", and the
        // whole conversion then fails with no AppBean returned.
        appBean.setSize(Long.parseLong(getApkGameSize()));
        appBean.setDownloadPostion(getStatsPos());
        return appBean;
    }

    @Override
    public SubscribeBean createSubscribe() {
        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.setCode(getGameId());
        subscribeBean.setName(getGameName());
        // The subscription type is the constant 1 whatever this record's own type field holds.
        subscribeBean.setType(1);
        subscribeBean.setSubscribePosition(getStatsPos());
        return subscribeBean;
    }


    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    @Override
    public String getStatsPos() {
        return statsPos;
    }

    /**
     * Two results are equal when their game ids match, whatever else differs. hashCode is also
     * derived from the game id only.
     */
    @Override
    public boolean equals(Object o) {
        // getClass rather than instanceof means a subclass instance never equals a plain instance,
        // even when both carry the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchMobileGameBean other = (SearchMobileGameBean) o;
        return other.getGameId() == this.getGameId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does: id 5 gives 5 ^ 0 = 5,
        // and id 4294967297 (1 shifted left 32, plus 1) gives its low half 1 XOR its high half 1,
        // which is 0.
        return (int) (gameId ^ (gameId >>> 32));
    }
}
