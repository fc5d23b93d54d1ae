package com.telnovel.game.mvp.model;

/**
 * A published app version: version name, download url, release notes and how often to remind.
 */
public class ApkVersionBean {
    private String version;
    private String url;
    private String remark;
    private int remind;
    private int remindCycle;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public int getRemind() {
        return remind;
    }

    public int getRemindCycle() {
        return remindCycle;
    }
}
