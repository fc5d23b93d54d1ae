/*
 * Fills an item holder's image and title fields from a source view and nulls them on unbind, using
 * the same find-then-cast step for each id.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CollectionHolder$CollectionItemHolder$$ViewBinder<T extends CollectionHolder.CollectionItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_collection_img, "field 'itemCollectionImg'");
    target.itemCollectionImg = finder.castView(view, R.id.item_collection_img, "field 'itemCollectionImg'");
    view = finder.findRequiredView(source, R.id.item_collection_title, "field 'itemCollectionTitle'");
    target.itemCollectionTitle = finder.castView(view, R.id.item_collection_title, "field 'itemCollectionTitle'");
  }

  /**
   * Dropping the view references lets the views be released while the holder object lives on.
   */
  @Override public void unbind(T target) {
    target.itemCollectionImg = null;
    target.itemCollectionTitle = null;
  }
}
