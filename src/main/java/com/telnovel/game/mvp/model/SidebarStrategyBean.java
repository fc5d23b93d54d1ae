package com.telnovel.game.mvp.model;

/**
 * A strategy zone link of the side bar.
 */
public class SidebarStrategyBean {
    private String name;
    private String picUrl;
    private String url;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }
}
