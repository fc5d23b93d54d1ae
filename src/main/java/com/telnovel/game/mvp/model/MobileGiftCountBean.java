/*
 * Read-only model of one mobile game's gift count, name and image; gameCode is a String here,
 * while MobileGameBean keeps its game id as a long.
 */
package com.telnovel.game.mvp.model;

/**
 * Number of gifts of one mobile game.
 */
public class MobileGiftCountBean {
    private String gameCode;
    private String gameName;
    private String gameImg;
    private int giftCount;

    public String getGameCode() {
        return gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameImg() {
        return gameImg;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
