/*
 * Fills the five views of a MyGiftDuanHolder row and nulls them in unbind. The holder's
 * constructor triggers bind through ButterKnife.bind, so the fields are ready as soon as the
 * holder exists.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class MyGiftDuanHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.MyGiftDuanHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivGiftPadding is bound like the others, so the layout must contain iv_gift_padding even
    // though the holder offers no getter for it. A missing id makes findRequiredView throw while
    // the holder is being built.
    view = finder.findRequiredView(source, R.id.iv_gift_padding, "field 'ivGiftPadding'");
    target.ivGiftPadding = finder.castView(view, R.id.iv_gift_padding, "field 'ivGiftPadding'");
    view = finder.findRequiredView(source, R.id.iv_gift_logo, "field 'ivGiftLogo'");
    target.ivGiftLogo = finder.castView(view, R.id.iv_gift_logo, "field 'ivGiftLogo'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.tv_game_name, "field 'tvGameName'");
    view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tvGiftName'");
    target.tvGiftName = finder.castView(view, R.id.tv_gift_name, "field 'tvGiftName'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tv_deadline, "field 'tvDeadline'");
  }

  @Override public void unbind(T target) {
    target.ivGiftPadding = null;
    target.ivGiftLogo = null;
    target.tvGameName = null;
    target.tvGiftName = null;
    target.tvDeadline = null;
  }
}
