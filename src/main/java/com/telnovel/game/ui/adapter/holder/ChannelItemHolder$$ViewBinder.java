/*
 * Binds the six views of a ChannelItemHolder: bind looks up each id in the source as a required
 * view, casts it to the field's declared type and stores it, and unbind nulls all six. The field
 * list in both methods must stay in step with the holder's @Bind fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ChannelItemHolder$$ViewBinder<T extends ChannelItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_channel_img, "field 'itemChannelImg'");
    target.itemChannelImg = finder.castView(view, R.id.item_channel_img, "field 'itemChannelImg'");
    view = finder.findRequiredView(source, R.id.item_channel_title, "field 'itemChannelTitle'");
    target.itemChannelTitle = finder.castView(view, R.id.item_channel_title, "field 'itemChannelTitle'");
    view = finder.findRequiredView(source, R.id.item_channel_coment, "field 'itemChannelComent'");
    target.itemChannelComent = finder.castView(view, R.id.item_channel_coment, "field 'itemChannelComent'");
    // The view is cast to RelativeLayout to match the holder field, so a different view type under
    // this id fails at the cast.
    view = finder.findRequiredView(source, R.id.item_channel_sub_layout, "field 'itemChannelSubLayout'");
    target.itemChannelSubLayout = finder.castView(view, R.id.item_channel_sub_layout, "field 'itemChannelSubLayout'");
    view = finder.findRequiredView(source, R.id.item_channel_sub, "field 'itemChannelSub'");
    target.itemChannelSub = finder.castView(view, R.id.item_channel_sub, "field 'itemChannelSub'");
    view = finder.findRequiredView(source, R.id.item_channel_cancelsub, "field 'itemChannelCancelsub'");
    target.itemChannelCancelsub = finder.castView(view, R.id.item_channel_cancelsub, "field 'itemChannelCancelsub'");
  }

  /**
   * itemChannelSubLayout is cleared too, although the holder exposes no getter for it.
   */
  @Override public void unbind(T target) {
    target.itemChannelImg = null;
    target.itemChannelTitle = null;
    target.itemChannelComent = null;
    target.itemChannelSubLayout = null;
    target.itemChannelSub = null;
    target.itemChannelCancelsub = null;
  }
}
