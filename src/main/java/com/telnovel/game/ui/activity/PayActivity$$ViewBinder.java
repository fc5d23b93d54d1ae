/*
 * Connects PayActivity's annotated fields to views in its layout, after the parent binder has
 * handled the toolbar views. Both payment rows are wired to PayActivity.onClick through a
 * debouncing listener, so a fast double tap opens only one confirm dialog. unbind clears every
 * field it set, and the parent then clears its own.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.R;

public class PayActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.PayActivity> extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so that the toolbar is bound before this screen's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain every id listed here.
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mExplain'");
    target.mExplain = finder.castView(view, R.id.tv_explain, "field 'mExplain'");
    view = finder.findRequiredView(source, R.id.pay_alipay_type, "field 'payAlipayType'");
    target.payAlipayType = finder.castView(view, R.id.pay_alipay_type, "field 'payAlipayType'");
    // This view is both stored in a field and given the click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.pay_alipay, "field 'payAlipay' and method 'onClick'");
    target.payAlipay = finder.castView(view, R.id.pay_alipay, "field 'payAlipay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_wechat_type, "field 'payWechatType'");
    target.payWechatType = finder.castView(view, R.id.pay_wechat_type, "field 'payWechatType'");
    view = finder.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onClick'");
    target.payWechat = finder.castView(view, R.id.pay_wechat, "field 'payWechat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ali_pay_achieve, "field 'mAliPayAchieve'");
    target.mAliPayAchieve = finder.castView(view, R.id.iv_ali_pay_achieve, "field 'mAliPayAchieve'");
    view = finder.findRequiredView(source, R.id.iv_wechat_pay_achieve, "field 'mWeCharPayAchieve'");
    target.mWeCharPayAchieve = finder.castView(view, R.id.iv_wechat_pay_achieve, "field 'mWeCharPayAchieve'");
  }

  /**
   * Nulls only the fields set in bind; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mExplain = null;
    target.payAlipayType = null;
    target.payAlipay = null;
    target.payWechatType = null;
    target.payWechat = null;
    target.mAliPayAchieve = null;
    target.mWeCharPayAchieve = null;
  }
}
