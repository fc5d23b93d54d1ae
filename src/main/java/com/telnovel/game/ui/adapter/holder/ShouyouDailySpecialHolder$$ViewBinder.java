/*
 * Binds the six view fields of the daily-special holder: the header layout, its title and more
 * texts, the image, the bottom layout and the daily title. Each view is found by id and cast to
 * the field's declared type, and bind fails with the quoted description if a view is absent or
 * mismatched. unbind nulls all six fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouDailySpecialHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.ShouyouDailySpecialHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_layout, "field 'mTitleLayout'");
    // The header field is a RelativeLayout, so the view with id more_layout must be one for this
    // cast to succeed.
    target.mTitleLayout = finder.castView(view, R.id.more_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.more, "field 'mMore'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    view = finder.findRequiredView(source, R.id.iv_daily_img, "field 'mDailyImage'");
    target.mDailyImage = finder.castView(view, R.id.iv_daily_img, "field 'mDailyImage'");
    view = finder.findRequiredView(source, R.id.layout_daily_bottom, "field 'mDailyBottomLayout'");
    target.mDailyBottomLayout = finder.castView(view, R.id.layout_daily_bottom, "field 'mDailyBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_daily_title, "field 'mDailyTitle'");
    target.mDailyTitle = finder.castView(view, R.id.tv_daily_title, "field 'mDailyTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitleLayout = null;
    target.mTitle = null;
    target.mMore = null;
    target.mDailyImage = null;
    target.mDailyBottomLayout = null;
    target.mDailyTitle = null;
  }
}
