package com.telnovel.game.mvp.model;

/**
 * Marker row that puts the ad slot into a list adapter.
 */
public class AddBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public static AddBean createBean() {
        AddBean bean = new AddBean();
        bean.title = "推广";
        return bean;
    }
}
