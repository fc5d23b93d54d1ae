/*
 * Joins the pull-to-refresh and load-more callbacks into one listener type.
 */
package com.telnovel.game.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.telnovel.game.ui.adapter.event.LoadMoreListener;

public interface CanScroll extends SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener {

}
