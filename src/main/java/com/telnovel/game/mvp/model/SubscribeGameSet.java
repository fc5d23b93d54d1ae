package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * A named set of games offered for subscription.
 */
public class SubscribeGameSet {
    private String name;
    private List<SubscribeGame> rela;

    public String getName() {
        return name;
    }

    public List<SubscribeGame> getRela() {
        return rela;
    }
}
