/*
 * Wraps a ScrollActivity in a Runnable whose run calls its reloadData; create is the only way to
 * build one, as the constructor is private.
 */
package com.telnovel.game.ui.base;

final class ScrollActivityReloadTask implements Runnable {
    private final ScrollActivity activity;

    private ScrollActivityReloadTask(ScrollActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ScrollActivity activity) {
        return new ScrollActivityReloadTask(activity);
    }

    @Override public void run() {
    activity.reloadData();
  }
}
