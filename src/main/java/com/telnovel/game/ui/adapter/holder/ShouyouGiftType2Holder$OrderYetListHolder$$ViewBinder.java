/*
 * Fills the icon, name and gift-count fields of the inner OrderYetListHolder by ID from its row
 * view, and nulls the same three fields on unbind. bind runs from ButterKnife.bind in
 * OrderYetListHolder's constructor, so the fields are set before any getter can be reached.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouGiftType2Holder$OrderYetListHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.ShouyouGiftType2Holder.OrderYetListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout lacking any of the three IDs stops binding with an
    // error naming the field.
    target.orderYetIcon = finder.castView((View) finder.findRequiredView(source, R.id.order_yet_icon, "field 'orderYetIcon'"), R.id.order_yet_icon, "field 'orderYetIcon'");
    target.orderYetName = finder.castView((View) finder.findRequiredView(source, R.id.order_yet_name, "field 'orderYetName'"), R.id.order_yet_name, "field 'orderYetName'");
    target.orderYetGiftCount = finder.castView((View) finder.findRequiredView(source, R.id.order_yet_giftCount, "field 'orderYetGiftCount'"), R.id.order_yet_giftCount, "field 'orderYetGiftCount'");
  }

  @Override public void unbind(T target) {
    target.orderYetIcon = null;
    target.orderYetName = null;
    target.orderYetGiftCount = null;
  }
}
