/*
 * Wraps a ScrollActivity in a Runnable whose run calls its showRefreshing; create is the only way
 * to build one, as the constructor is private.
 */
package com.telnovel.game.ui.base;

final class ScrollActivityShowRefreshingTask implements Runnable {
    private final ScrollActivity activity;

    private ScrollActivityShowRefreshingTask(ScrollActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ScrollActivity activity) {
        return new ScrollActivityShowRefreshingTask(activity);
    }

    @Override public void run() {
    activity.showRefreshing();
  }
}
