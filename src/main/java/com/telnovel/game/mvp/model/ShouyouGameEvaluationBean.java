package com.telnovel.game.mvp.model;

/**
 * A short review of a mobile game.
 */
public class ShouyouGameEvaluationBean {
    private String shortReview;

    public String getShortReview() {
        return shortReview;
    }
}
