/*
 * Connects SearchActivity's annotated fields and its onClick handler to the views of the inflated
 * layout. bind runs the parent toolbar binding first. It then looks up each view by resource ID
 * and casts it into the matching field. For the four clickable views it installs a listener that
 * forwards to the single target.onClick, which tells the views apart by ID. unbind only clears the
 * field references.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SearchActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.SearchActivity> extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, with the given description in its message, when the ID is not found
    // in source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.actv_keyword, "field 'mKeywordActv'");
    target.mKeywordActv = finder.castView(view, R.id.actv_keyword, "field 'mKeywordActv'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = finder.castView(view, R.id.iv_clear, "field 'mClear'");
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling an earlier one, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.tv_search, "field 'mSearchTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_hot_word, "field 'mHotWord'");
    target.mHotWord = finder.castView(view, R.id.rv_hot_word, "field 'mHotWord'");
    view = finder.findRequiredView(source, R.id.ll_hot_word, "field 'mHotWordLayout'");
    target.mHotWordLayout = finder.castView(view, R.id.ll_hot_word, "field 'mHotWordLayout'");
    view = finder.findRequiredView(source, R.id.ll_search_history, "field 'mSearchHistoryLayout'");
    target.mSearchHistoryLayout = finder.castView(view, R.id.ll_search_history, "field 'mSearchHistoryLayout'");
    view = finder.findRequiredView(source, R.id.rv_search_history, "field 'mSearchHistory'");
    target.mSearchHistory = finder.castView(view, R.id.rv_search_history, "field 'mSearchHistory'");
    // The two history-clear views get a listener but no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_history_clear, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_history_clear, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only field references are cleared here; the listeners installed by bind stay on their views.
    super.unbind(target);

    target.mKeywordActv = null;
    target.mClear = null;
    target.mSearchTv = null;
    target.mHotWord = null;
    target.mHotWordLayout = null;
    target.mSearchHistoryLayout = null;
    target.mSearchHistory = null;
  }
}
