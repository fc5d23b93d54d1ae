/*
 * Runnable whose run calls the search activity's loadHistoryInBackground on whatever thread
 * executes this Runnable.
 */
package com.telnovel.game.ui.activity;

final class SearchRefreshRunnable implements Runnable {
    private final SearchActivity activity;

    private SearchRefreshRunnable(final SearchActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final SearchActivity activity) {
        return new SearchRefreshRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.loadHistoryInBackground();
    }
}
