package com.telnovel.game.mvp.model;

/**
 * Where a new game stands in a rank (rankType NEW or HOT) and its next test.
 */
public class NewGameRankBean {
    private String rankType;
    private int position;
    private String testType;
    private String testDate;

    public String getRankType() {
        return rankType;
    }

    public int getPosition() {
        return position;
    }

    public String getTestType() {
        return testType;
    }

    public String getTestDate() {
        return testDate;
    }
}
