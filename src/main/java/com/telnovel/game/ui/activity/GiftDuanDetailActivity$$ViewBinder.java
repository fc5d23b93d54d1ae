/*
 * Binds the detail activity's @Bind views after the parent StateActivity binder has bound its own,
 * and clears them in unbind. Each view is looked up as required, so a layout without one of these
 * ids fails at bind time with the quoted field description. The view button is the only view that
 * also gets a click handler. That handler sends the clicked view to the activity's onClick, which
 * switches on its id.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class GiftDuanDetailActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.GiftDuanDetailActivity> extends com.telnovel.game.ui.base.StateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the inherited fields are set before this class's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_giftdetail_logo, "field 'ivGiftdetailLogo'");
    target.ivGiftdetailLogo = finder.castView(view, R.id.iv_giftdetail_logo, "field 'ivGiftdetailLogo'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_name, "field 'tvGiftdetailName'");
    target.tvGiftdetailName = finder.castView(view, R.id.tv_giftdetail_name, "field 'tvGiftdetailName'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_giftname, "field 'tvGiftdetailGiftName'");
    target.tvGiftdetailGiftName = finder.castView(view, R.id.tv_giftdetail_giftname, "field 'tvGiftdetailGiftName'");
    view = finder.findRequiredView(source, R.id.tvGiftContent, "field 'tvGiftContent'");
    target.tvGiftContent = finder.castView(view, R.id.tvGiftContent, "field 'tvGiftContent'");
    view = finder.findRequiredView(source, R.id.tvGiftUserRule, "field 'tvGiftUserRule'");
    target.tvGiftUserRule = finder.castView(view, R.id.tvGiftUserRule, "field 'tvGiftUserRule'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_expire, "field 'tvGiftdetailExpire'");
    target.tvGiftdetailExpire = finder.castView(view, R.id.tv_giftdetail_expire, "field 'tvGiftdetailExpire'");
    view = finder.findRequiredView(source, R.id.tvResidue, "field 'tvResidue'");
    target.tvResidue = finder.castView(view, R.id.tvResidue, "field 'tvResidue'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.btn_giftdetail_look, "field 'btnGiftdetailLook' and method 'onClick'");
    target.btnGiftdetailLook = finder.castView(view, R.id.btn_giftdetail_look, "field 'btnGiftdetailLook'");
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps opens only
    // one gift dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDuanDetailTips, "field 'tvDuanDetailTips'");
    target.tvDuanDetailTips = finder.castView(view, R.id.tvDuanDetailTips, "field 'tvDuanDetailTips'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled after the parent unbind. Any code that runs after unbinding must not
    // touch these views.
    super.unbind(target);

    target.toolbar = null;
    target.ivGiftdetailLogo = null;
    target.tvGiftdetailName = null;
    target.tvGiftdetailGiftName = null;
    target.tvGiftContent = null;
    target.tvGiftUserRule = null;
    target.tvGiftdetailExpire = null;
    target.tvResidue = null;
    target.pbProgressbar = null;
    target.btnGiftdetailLook = null;
    target.tvDuanDetailTips = null;
  }
}
