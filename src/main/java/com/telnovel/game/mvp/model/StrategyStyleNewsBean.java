/*
 * Holds one news item of a strategy zone category, read only through getters: a long news id, a
 * title, lead text and a picture url.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;

/**
 * A news item of a strategy zone category.
 */
public class StrategyStyleNewsBean implements Serializable {
    private long newsId;
    private String title;
    private String lead;
    private String picUrl;

    public long getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getLead() {
        return lead;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
