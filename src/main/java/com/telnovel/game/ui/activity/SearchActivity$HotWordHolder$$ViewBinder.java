/*
 * Binds the tv_hot_word view of a hot word item into HotWordHolder.mHotWord, failing if the ID is
 * absent, and clears that reference on unbind; ButterKnife.bind in the holder's constructor
 * triggers it.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SearchActivity$HotWordHolder$$ViewBinder<T extends com.telnovel.game.ui.activity.SearchActivity.HotWordHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_hot_word, "field 'mHotWord'");
    target.mHotWord = finder.castView(view, R.id.tv_hot_word, "field 'mHotWord'");
  }

  @Override public void unbind(T target) {

    target.mHotWord = null;
  }
}
