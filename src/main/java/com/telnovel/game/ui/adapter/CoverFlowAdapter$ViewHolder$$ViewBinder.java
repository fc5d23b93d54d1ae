/*
 * Fills the three view fields of CoverFlowAdapter.ViewHolder from a source view by id, and clears
 * them again. bind looks up each id with findRequiredView, which throws if the layout lacks it,
 * then casts the view to the field's type. unbind sets all three fields to null.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CoverFlowAdapter$ViewHolder$$ViewBinder<T extends CoverFlowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.online_album_image, "field 'online_album_image'");
    target.online_album_image = finder.castView(view, R.id.online_album_image, "field 'online_album_image'");
    view = finder.findRequiredView(source, R.id.online_album_title, "field 'online_album_title'");
    target.online_album_title = finder.castView(view, R.id.online_album_title, "field 'online_album_title'");
    view = finder.findRequiredView(source, R.id.online_album_count, "field 'online_album_count'");
    target.online_album_count = finder.castView(view, R.id.online_album_count, "field 'online_album_count'");
  }

  @Override public void unbind(T target) {
    target.online_album_image = null;
    target.online_album_title = null;
    target.online_album_count = null;
  }
}
