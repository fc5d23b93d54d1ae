/*
 * Binds the two views of a search history row into SearchHistoryHolder: the text view that shows
 * the keyword and the RelativeLayout that receives the row's clicks. Each lookup fails if its ID
 * is missing from the item layout, and unbind clears both references.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SearchActivity$SearchHistoryHolder$$ViewBinder<T extends com.telnovel.game.ui.activity.SearchActivity.SearchHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_search_history, "field 'mSearchHistory'");
    target.mSearchHistory = finder.castView(view, R.id.tv_search_history, "field 'mSearchHistory'");
    view = finder.findRequiredView(source, R.id.item_search_history, "field 'mItemSearchHistory'");
    target.mItemSearchHistory = finder.castView(view, R.id.item_search_history, "field 'mItemSearchHistory'");
  }

  @Override public void unbind(T target) {

    target.mSearchHistory = null;
    target.mItemSearchHistory = null;
  }
}
