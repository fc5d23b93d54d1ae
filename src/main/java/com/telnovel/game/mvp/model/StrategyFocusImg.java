/*
 * Describes one focus picture of a strategy zone: picture, caption, an int linkType that decides
 * how linkData is opened, and a showType. Only gameName has a setter, so it can be filled in after
 * the rest is read.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;

/**
 * A focus picture of a strategy zone; linkType says what linkData opens.
 */
public class StrategyFocusImg implements Serializable {
    private String picUrl;
    private String description;
    private int linkType;
    private String linkData;
    private int showType;
    private String gameName;

    public String getPicUrl() {
        return picUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkData() {
        return linkData;
    }

    public int getShowType() {
        return showType;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
