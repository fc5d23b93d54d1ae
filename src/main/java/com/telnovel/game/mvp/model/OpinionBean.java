package com.telnovel.game.mvp.model;

/**
 * A reader opinion on a news item; like is set when this reader has agreed to it.
 */
public class OpinionBean {
    private String id;
    private String opinion;
    private int opinionNum;
    private boolean like;

    public String getId() {
        return id;
    }

    public String getOpinion() {
        return opinion;
    }

    public int getOpinionNum() {
        return opinionNum;
    }

    public void setOpinionNum(int opinionNum) {
        this.opinionNum = opinionNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
