package com.telnovel.game.ui.activity;

/**
 * Runnable that makes the search result activity read its hot-words file when run.
 */
final class SearchResultRefreshRunnable implements Runnable {
    private final SearchResultActivity activity;

    private SearchResultRefreshRunnable(final SearchResultActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final SearchResultActivity activity) {
        return new SearchResultRefreshRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.loadHotWordsFile();
    }
}
