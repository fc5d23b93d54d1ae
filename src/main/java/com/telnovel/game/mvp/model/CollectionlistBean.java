/*
 * Model of one page of game collections, each row an id, a title and a thumbnail.
 */
package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * One page of game collections; total is the count over all pages.
 */
public class CollectionlistBean {
    /**
     * Compared with the rows loaded so far, it tells how many remain: total 45 with 40 rows loaded
     * leaves 5.
     */
    private int total;
    private List<CollectionItemBean> data;

    public int getTotal() {
        return total;
    }

    public List<CollectionItemBean> getData() {
        return data;
    }

    public static class CollectionItemBean {
        private int id;
        private String title;
        private String thumb;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
