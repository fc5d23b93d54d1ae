/*
 * Binds a ChannelTopHolder's single RelativeLayout: bind fetches the required channel_top_layout
 * view from the source and casts it into channelTopLayout, and unbind nulls that field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ChannelTopHolder$$ViewBinder<T extends ChannelTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_top_layout, "field 'channelTopLayout'");
    target.channelTopLayout = finder.castView(view, R.id.channel_top_layout, "field 'channelTopLayout'");
  }

  @Override public void unbind(T target) {
    target.channelTopLayout = null;
  }
}
