/*
 * Binds and clears an AddHolder's title: bind finds the required ad_title view in the source and
 * casts it into adTitle, and unbind sets adTitle back to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class AddHolder$$ViewBinder<T extends AddHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_title, "field 'adTitle'");
    target.adTitle = finder.castView(view, R.id.ad_title, "field 'adTitle'");
  }

  @Override public void unbind(T target) {
    target.adTitle = null;
  }
}
