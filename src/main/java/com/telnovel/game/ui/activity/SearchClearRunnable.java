/*
 * Runnable whose run makes the search activity call readLocalHotWords; each run repeats the call.
 */
package com.telnovel.game.ui.activity;

final class SearchClearRunnable implements Runnable {
    private final SearchActivity activity;

    private SearchClearRunnable(final SearchActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final SearchActivity activity) {
        return new SearchClearRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.readLocalHotWords();
    }
}
