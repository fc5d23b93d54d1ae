package com.telnovel.game.mvp.model;

/**
 * A push tag to remove from this device.
 */
public class LocalXinGeTagBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
