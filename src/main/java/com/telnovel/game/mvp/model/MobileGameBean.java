package com.telnovel.game.mvp.model;

import android.text.TextUtils;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppSource;

/**
 * A mobile game of the game lists; it can be turned into a download (AppBean).
 */
public class MobileGameBean implements AppSource {
    private long gameId;
    private String gameName;
    private String pic;
    private String packageName;
    private String packageUrl;
    private String gameSize;
    private String version;
    private int versionCode;
    private String downloadCount;
    private String introduce;
    private String dayBestPic;
    private int gameScore;

    public long getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getPic() {
        return pic;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getGameSize() {
        return gameSize;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getDayBestPic() {
        return dayBestPic;
    }

    public int getGameScore() {
        return gameScore;
    }

    @Override
    public AppBean createApp() {
        AppBean app = new AppBean();
        app.setGameCode(getGameId());
        app.setGameName(getGameName());
        app.setPic(getPic());
        app.setPackageName(getPackageName());
        app.setPackageUrl(getPackageUrl());
        // gameSize is a decimal string of bytes; empty means unknown.
        app.setSize(TextUtils.isEmpty(getGameSize()) ? 0 : Long.parseLong(getGameSize()));
        // the server's version, which AppManager compares with the installed one
        app.setVersion(version);
        app.setVersionCode(versionCode);
        app.setDownloadPostion(getStatsPos());
        return app;
    }

    /*统计面位*/
    private String statsPos;

    /**
     * Set this first: the value is copied when the download or subscription is built.
     */
    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    @Override
    public String getStatsPos() {
        return statsPos;
    }
}
