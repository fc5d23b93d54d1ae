/*
 * Binds the views for ScrollFragment. After the parent binder runs, bind finds the swipe refresh
 * layout and the recycler view by id and casts them into the target's fields. unbind clears both
 * fields.
 */
package com.telnovel.game.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ScrollFragment$$ViewBinder<T extends ScrollFragment> extends StateFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the view has no child with this id.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // The parent's bindings are cleared first, then these two fields, so the fragment holds no
    // detached views.
    super.unbind(target);

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
