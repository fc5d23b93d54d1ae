package com.telnovel.game.mvp.model;

/**
 * A new game as the subscription list shows it.
 */
public class NewGameListBean {
    private int gameCode;
    private String gameName;
    private String logo;

    public int getGameCode() {
        return gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public String getLogo() {
        return logo;
    }
}
