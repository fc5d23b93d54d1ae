/*
 * Binds the six views of StrategyHotItemHolder from the hot item layout: two parallel sets, each
 * made of a container, an image and a text. unbind nulls all six.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyHotItemHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.StrategyHotItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Slot 1 and slot 2 follow the same pattern. Each lookup is required, so the layout must hold
    // all six IDs from hot_container_1 to hot_txt_2, or binding stops at the first missing one
    // with an error naming the field.
    target.hotContainer1 = finder.castView((View) finder.findRequiredView(source, R.id.hot_container_1, "field 'hotContainer1'"), R.id.hot_container_1, "field 'hotContainer1'");
    target.hotImg1 = finder.castView((View) finder.findRequiredView(source, R.id.hot_img_1, "field 'hotImg1'"), R.id.hot_img_1, "field 'hotImg1'");
    target.hotTxt1 = finder.castView((View) finder.findRequiredView(source, R.id.hot_txt_1, "field 'hotTxt1'"), R.id.hot_txt_1, "field 'hotTxt1'");
    target.hotContainer2 = finder.castView((View) finder.findRequiredView(source, R.id.hot_container_2, "field 'hotContainer2'"), R.id.hot_container_2, "field 'hotContainer2'");
    target.hotImg2 = finder.castView((View) finder.findRequiredView(source, R.id.hot_img_2, "field 'hotImg2'"), R.id.hot_img_2, "field 'hotImg2'");
    target.hotTxt2 = finder.castView((View) finder.findRequiredView(source, R.id.hot_txt_2, "field 'hotTxt2'"), R.id.hot_txt_2, "field 'hotTxt2'");
  }

  /**
   * After this the holder keeps no references to the row views, and the fields stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.hotContainer1 = null;
    target.hotImg1 = null;
    target.hotTxt1 = null;
    target.hotContainer2 = null;
    target.hotImg2 = null;
    target.hotTxt2 = null;
  }
}
