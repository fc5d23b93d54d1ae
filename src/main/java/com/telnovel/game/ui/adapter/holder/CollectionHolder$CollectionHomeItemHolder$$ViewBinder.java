/*
 * Copies the three views of a home collection item from a source into the holder's fields, and
 * clears them again on unbind. Each id is found through the finder, then cast to the field's type
 * before it is assigned.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CollectionHolder$CollectionHomeItemHolder$$ViewBinder<T extends CollectionHolder.CollectionHomeItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and its error names the quoted field text, so a
    // mismatch between the layout and the holder surfaces here.
    view = finder.findRequiredView(source, R.id.homeitem_collection_layout, "field 'homeitemCollectionLayout'");
    target.homeitemCollectionLayout = finder.castView(view, R.id.homeitem_collection_layout, "field 'homeitemCollectionLayout'");
    view = finder.findRequiredView(source, R.id.homeitem_collection_img, "field 'homeitemCollectionImg'");
    target.homeitemCollectionImg = finder.castView(view, R.id.homeitem_collection_img, "field 'homeitemCollectionImg'");
    view = finder.findRequiredView(source, R.id.homeitem_collection_title, "field 'homeitemCollectionTitle'");
    target.homeitemCollectionTitle = finder.castView(view, R.id.homeitem_collection_title, "field 'homeitemCollectionTitle'");
  }

  @Override public void unbind(T target) {
    target.homeitemCollectionLayout = null;
    target.homeitemCollectionImg = null;
    target.homeitemCollectionTitle = null;
  }
}
