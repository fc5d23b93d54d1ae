package com.telnovel.game.mvp.model;

/**
 * Holder of the channel subscription rows (the "subscribe" list of the subscription reply).
 */
public class ChannelsBean {

    public static class SubscribeBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
