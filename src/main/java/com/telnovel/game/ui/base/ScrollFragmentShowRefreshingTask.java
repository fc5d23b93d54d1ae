/*
 * Wraps a ScrollFragment in a Runnable whose run calls its showRefreshing; create is the only way
 * to build one, as the constructor is private.
 */
package com.telnovel.game.ui.base;

final class ScrollFragmentShowRefreshingTask implements Runnable {
    private final ScrollFragment fragment;

    private ScrollFragmentShowRefreshingTask(ScrollFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ScrollFragment fragment) {
        return new ScrollFragmentShowRefreshingTask(fragment);
    }

    @Override public void run() {
    fragment.showRefreshing();
  }
}
