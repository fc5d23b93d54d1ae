package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * A titled group of per-game gift counts (installed games = type 0, subscribed games = type 1).
 */
public class GiftCountBean {
    private String name;
    private int type;
    private List<MobileGiftCountBean> list;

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

    public List<MobileGiftCountBean> getList() {
        return list;
    }

    public void setList(List<MobileGiftCountBean> list) {
        this.list = list;
    }
}
