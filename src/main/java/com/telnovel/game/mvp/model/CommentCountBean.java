package com.telnovel.game.mvp.model;

/**
 * Comment count of one news item (sid is the news key).
 */
public class CommentCountBean {
    private String sid;
    private int comments;

    public String getSid() {
        return sid;
    }

    public int getComments() {
        return comments;
    }
}
