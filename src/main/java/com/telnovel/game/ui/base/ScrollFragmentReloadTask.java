/*
 * Wraps a ScrollFragment in a Runnable whose run calls its reloadData; create is the only way to
 * build one, as the constructor is private.
 */
package com.telnovel.game.ui.base;

final class ScrollFragmentReloadTask implements Runnable {
    private final ScrollFragment fragment;

    private ScrollFragmentReloadTask(ScrollFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ScrollFragment fragment) {
        return new ScrollFragmentReloadTask(fragment);
    }

    @Override public void run() {
    fragment.reloadData();
  }
}
