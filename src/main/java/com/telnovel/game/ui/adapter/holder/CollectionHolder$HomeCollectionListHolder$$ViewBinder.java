/*
 * Binds the five views of the home collection row into HomeCollectionListHolder, from the more
 * area and title down to the two content containers, and nulls all of them on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CollectionHolder$HomeCollectionListHolder$$ViewBinder<T extends CollectionHolder.HomeCollectionListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, failing if the id is absent, then casts it to the field's
    // declared type, failing with the quoted field name on a mismatch.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.homesyou_collection_content, "field 'homesyouCollectionContent'");
    target.homesyouCollectionContent = finder.castView(view, R.id.homesyou_collection_content, "field 'homesyouCollectionContent'");
    view = finder.findRequiredView(source, R.id.homesyou_collection_content_hl, "field 'homesyouCollectionContentHL'");
    target.homesyouCollectionContentHL = finder.castView(view, R.id.homesyou_collection_content_hl, "field 'homesyouCollectionContentHL'");
  }

  /**
   * Clears every field set in bind, so from here the holder's getters return null until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.moreLayout = null;
    target.title = null;
    target.more = null;
    target.homesyouCollectionContent = null;
    target.homesyouCollectionContentHL = null;
  }
}
