/*
 * Models a menu entry of a strategy zone as a tree: each entry may hold subMenus of the same type
 * to any depth, and that list may be null or empty for a leaf. Id, name, type and picUrl have
 * setters, so an entry can also be built in code; the page and apk links and the strategy id are
 * read-only.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A menu entry of a strategy zone, possibly with sub menus.
 */
public class StrategyMenu implements Serializable {
    private int id;
    private String name;
    private int type;
    private String picUrl;
    private String pageUrl;
    private String apkUrl;
    private String apkUrlZq;
    private int strategyId;
    private List<StrategyMenu> subMenus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApkUrlZq() {
        return apkUrlZq;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public List<StrategyMenu> getSubMenus() {
        return subMenus;
    }
}
