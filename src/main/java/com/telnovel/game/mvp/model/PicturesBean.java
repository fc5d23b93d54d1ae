package com.telnovel.game.mvp.model;

import java.io.Serializable;

/**
 * A picture of a game album.
 */
public class PicturesBean implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
