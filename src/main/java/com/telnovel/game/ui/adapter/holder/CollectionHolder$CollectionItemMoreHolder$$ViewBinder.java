/*
 * Binds the single more-image field of CollectionItemMoreHolder from a source and clears it on
 * unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CollectionHolder$CollectionItemMoreHolder$$ViewBinder<T extends CollectionHolder.CollectionItemMoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that is not of the field's type, makes the finder fail here rather
    // than leave the field null.
    view = finder.findRequiredView(source, R.id.homeitem_collection_more, "field 'homeitemCollectionMore'");
    target.homeitemCollectionMore = finder.castView(view, R.id.homeitem_collection_more, "field 'homeitemCollectionMore'");
  }

  @Override public void unbind(T target) {
    target.homeitemCollectionMore = null;
  }
}
