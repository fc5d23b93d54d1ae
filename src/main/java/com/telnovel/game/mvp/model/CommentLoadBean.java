package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * The comment topic of a news item with its first comments.
 */
public class CommentLoadBean {
    private long topic_id;
    private int cmt_sum;
    private List<CommentBean> comments;

    public long getTopic_id() {
        return topic_id;
    }

    public int getCmt_sum() {
        return cmt_sum;
    }

    public List<CommentBean> getComments() {
        return comments;
    }
}
