/*
 * Model of a named set of mobile games; datalist stays null when no list was filled in.
 */
package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * A named set of mobile games.
 */
public class GameSetBean {
    private String name;
    private List<MobileGameBean> datalist;

    public String getName() {
        return name;
    }

    public List<MobileGameBean> getDatalist() {
        return datalist;
    }
}
