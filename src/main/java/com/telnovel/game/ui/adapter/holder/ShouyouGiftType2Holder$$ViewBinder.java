/*
 * Connects the four view fields of ShouyouGiftType2Holder to views found by ID in its inflated row
 * and clears them again. ButterKnife.bind in the holder's constructor finds this binder by class
 * name and calls bind. unbind sets each field back to null so the holder no longer references
 * those views.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouGiftType2Holder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.ShouyouGiftType2Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the ID is not in source, and
    // castView converts the found view to the field's declared type.
    target.gameTopName = finder.castView((View) finder.findRequiredView(source, R.id.game_top_name, "field 'gameTopName'"), R.id.game_top_name, "field 'gameTopName'");
    target.orderYetRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.order_yet_recyclerview, "field 'orderYetRecyclerview'"), R.id.order_yet_recyclerview, "field 'orderYetRecyclerview'");
    target.ralativeRecommendGift = finder.castView((View) finder.findRequiredView(source, R.id.ralativeRecommendGift, "field 'ralativeRecommendGift'"), R.id.ralativeRecommendGift, "field 'ralativeRecommendGift'");
    target.relativeTopTitle = finder.castView((View) finder.findRequiredView(source, R.id.relativeTopTitle, "field 'relativeTopTitle'"), R.id.relativeTopTitle, "field 'relativeTopTitle'");
  }

  @Override public void unbind(T target) {
    target.gameTopName = null;
    target.orderYetRecyclerview = null;
    target.ralativeRecommendGift = null;
    target.relativeTopTitle = null;
  }
}
