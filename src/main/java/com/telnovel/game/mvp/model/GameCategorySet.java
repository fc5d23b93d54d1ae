package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * A group of game categories; list is filled from the group's sub list after parsing.
 */
public class GameCategorySet {
    private String name;
    private List<GameCategoryBean> list;

    public String getName() {
        return name;
    }

    public List<GameCategoryBean> getList() {
        return list;
    }

    public void setList(List<GameCategoryBean> list) {
        this.list = list;
    }
}
