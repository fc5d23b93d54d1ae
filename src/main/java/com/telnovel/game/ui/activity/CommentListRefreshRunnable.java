/*
 * Runnable that holds one comment list activity and, each time it runs, calls that activity's
 * showSoftInput.
 */
package com.telnovel.game.ui.activity;


final class CommentListRefreshRunnable implements Runnable {

    private final CommentListActivity activity;

    private CommentListRefreshRunnable(CommentListActivity commentListActivity) {
        this.activity = commentListActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build an instance.
     */
    public static Runnable create(CommentListActivity commentListActivity) {
        return new CommentListRefreshRunnable(commentListActivity);
    }

    @Override
    public void run() {
        this.activity.showSoftInput();
    }
}
