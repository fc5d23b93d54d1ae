/*
 * Groups the news items of one strategy zone category under a menu id and category name; newsList
 * is returned as held, so callers must allow for it being null.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A news category of a strategy zone style block.
 */
public class StrategyStyleCategoryBean implements Serializable {
    private int menuId;
    private String categoryName;
    private List<StrategyStyleNewsBean> newsList;

    public int getMenuId() {
        return menuId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<StrategyStyleNewsBean> getNewsList() {
        return newsList;
    }
}
