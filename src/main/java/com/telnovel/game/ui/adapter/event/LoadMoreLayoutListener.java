package com.telnovel.game.ui.adapter.event;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that asks for the next page once the last item of a linear list comes into view
 * while the user scrolls down.
 */
public class LoadMoreLayoutListener extends RecyclerView.OnScrollListener {

    /**
     * Static, so every instance shares and advances the same page counter.
     */
    public static int currentPage = 1;
    LoadMoreListener loadMoreListener;
    private LinearLayoutManager layoutManager;
    private boolean loading;
    /** The item count when the last page was asked for; loading ends once the list grows past it. */
    private int loadingItemCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > loadingItemCount) {
            loading = false;
        }

        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Position checks: with 20 items this fires only when position 19, the last one, is
        // visible. The dy > 0 check skips upward scrolls and layout passes with no vertical
        // movement.
        if (!loading && lastVisibleItem > totalItemCount - 2 && dy > 0) {
            // The counter is raised before the callback, so the listener receives the page to
            // load, such as 2 on the first trigger.
            currentPage++;
            loadMoreListener.onLoadMore(currentPage);
            // Until that page's items arrive, later scrolls request no further pages.
            loading = true;
            loadingItemCount = totalItemCount;
        }
    }

}
