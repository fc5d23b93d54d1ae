/*
 * Binds the views for ScrollActivity. After the parent binder runs, bind looks up the swipe
 * refresh layout and the recycler view by id and casts them into the target's fields. unbind nulls
 * the fields again.
 */
package com.telnovel.game.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ScrollActivity$$ViewBinder<T extends ScrollActivity> extends StateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, then these two, so nothing keeps the detached views
    // alive.
    super.unbind(target);

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
