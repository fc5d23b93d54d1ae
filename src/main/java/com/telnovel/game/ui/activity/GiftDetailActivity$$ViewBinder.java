/*
 * Connects a GiftDetailActivity instance to its inflated layout. bind looks up each required view
 * by resource id in source, casts it to the type of the matching activity field and stores it
 * there; unbind clears those same fields again. Seven of the views (the get button, the zone
 * button and five share views) also get a debouncing click listener that forwards to the
 * activity's single onClick(View), which then dispatches on the view id. The superclass binder
 * runs first in both directions. Each field set here must match a @Bind field declared on the
 * activity.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;
import com.telnovel.game.ui.customview.MarqueeTextView;
import com.telnovel.game.ui.customview.download.DetailDownloadButton;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> extends StateActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Delegates to the StateActivity binder first, so inherited views are bound with the same
    // finder and source before the gift-detail views below.
    super.bind(finder, target, source);

    // Reused for every lookup; each result is kept only until it is cast and, for clickable views,
    // given its listener.
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure. A layout that drops any of these ids therefore breaks binding at once
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_giftdetail_logo, "field 'ivGiftdetailLogo'");
    // castView casts to the field type inferred from the assignment; the id and description are
    // passed again so a type mismatch is reported against the same field.
    target.ivGiftdetailLogo = finder.castView(view, R.id.iv_giftdetail_logo, "field 'ivGiftdetailLogo'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_name, "field 'tvGiftdetailName'");
    target.tvGiftdetailName = finder.castView(view, R.id.tv_giftdetail_name, "field 'tvGiftdetailName'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_giftname, "field 'tvGiftdetailGiftName'");
    target.tvGiftdetailGiftName = finder.castView(view, R.id.tv_giftdetail_giftname, "field 'tvGiftdetailGiftName'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_residue, "field 'tvGiftdetailResidue'");
    target.tvGiftdetailResidue = finder.castView(view, R.id.tv_giftdetail_residue, "field 'tvGiftdetailResidue'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_rate, "field 'tvGiftdetailRate'");
    target.tvGiftdetailRate = finder.castView(view, R.id.tv_giftdetail_rate, "field 'tvGiftdetailRate'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_condition, "field 'tvGiftdetailCondition'");
    target.tvGiftdetailCondition = finder.castView(view, R.id.tv_giftdetail_condition, "field 'tvGiftdetailCondition'");
    view = finder.findRequiredView(source, R.id.linear_giftdetail_1, "field 'linearGiftdetail1'");
    target.linearGiftdetail1 = finder.castView(view, R.id.linear_giftdetail_1, "field 'linearGiftdetail1'");
    // The field type here is a custom subscribe button, so the layout element with this id must be
    // that class or a subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.btnGiftDetailSubscribed, "field 'btnGiftDetailSubscribed'");
    target.btnGiftDetailSubscribed = finder.castView(view, R.id.btnGiftDetailSubscribed, "field 'btnGiftDetailSubscribed'");
    view = finder.findRequiredView(source, R.id.tvGiftDetailSubscribed, "field 'tvGiftDetailSubscribed'");
    target.tvGiftDetailSubscribed = finder.castView(view, R.id.tvGiftDetailSubscribed, "field 'tvGiftDetailSubscribed'");
    view = finder.findRequiredView(source, R.id.relative_giftdetail_gameinfo, "field 'relativeGiftdetailGameinfo'");
    target.relativeGiftdetailGameinfo = finder.castView(view, R.id.relative_giftdetail_gameinfo, "field 'relativeGiftdetailGameinfo'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_operator, "field 'tvGiftdetailOperator'");
    target.tvGiftdetailOperator = finder.castView(view, R.id.tv_giftdetail_operator, "field 'tvGiftdetailOperator'");
    view = finder.findRequiredView(source, R.id.tv_giftdetail_expire, "field 'tvGiftdetailExpire'");
    target.tvGiftdetailExpire = finder.castView(view, R.id.tv_giftdetail_expire, "field 'tvGiftdetailExpire'");
    view = finder.findRequiredView(source, R.id.tvGiftContent, "field 'tvGiftContent'");
    target.tvGiftContent = finder.castView(view, R.id.tvGiftContent, "field 'tvGiftContent'");
    view = finder.findRequiredView(source, R.id.tvGiftContentContent, "field 'tvGiftContentContent'");
    target.tvGiftContentContent = finder.castView(view, R.id.tvGiftContentContent, "field 'tvGiftContentContent'");
    // This id is bound to a WebView field, not a TextView, so the layout must declare a WebView
    // for it.
    view = finder.findRequiredView(source, R.id.tvGiftUserRule, "field 'tvGiftUserRule'");
    target.tvGiftUserRule = finder.castView(view, R.id.tvGiftUserRule, "field 'tvGiftUserRule'");
    view = finder.findRequiredView(source, R.id.tvGiftUserRuleContent, "field 'tvGiftUserRuleContent'");
    target.tvGiftUserRuleContent = finder.castView(view, R.id.tvGiftUserRuleContent, "field 'tvGiftUserRuleContent'");
    view = finder.findRequiredView(source, R.id.linear_giftcompanydata, "field 'linearGiftcompanydata'");
    target.linearGiftcompanydata = finder.castView(view, R.id.linear_giftcompanydata, "field 'linearGiftcompanydata'");
    view = finder.findRequiredView(source, R.id.detail_top_layout, "field 'detailTopLayout'");
    target.detailTopLayout = finder.castView(view, R.id.detail_top_layout, "field 'detailTopLayout'");
    // The description names both the field and the onClick method because this view serves both
    // roles; the listener is attached to the same found view after the field is set.
    view = finder.findRequiredView(source, R.id.btn_giftdetail_get, "field 'btnGiftdetailGet' and method 'onClick'");
    target.btnGiftdetailGet = finder.castView(view, R.id.btn_giftdetail_get, "field 'btnGiftdetailGet'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread post, so a second tap on any of these seven views
        // in the same frame is dropped.
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.frameLayoutGiftGet, "field 'frameLayoutGiftGet'");
    target.frameLayoutGiftGet = finder.castView(view, R.id.frameLayoutGiftGet, "field 'frameLayoutGiftGet'");
    view = finder.findRequiredView(source, R.id.btn_giftdetail_zone, "field 'btnGiftdetailZone' and method 'onClick'");
    target.btnGiftdetailZone = finder.castView(view, R.id.btn_giftdetail_zone, "field 'btnGiftdetailZone'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // Same forwarding as above; the activity tells the views apart by getId, so the listener
        // carries no per-view state.
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_giftdetail_download, "field 'btnGiftdetailDownload'");
    target.btnGiftdetailDownload = finder.castView(view, R.id.btn_giftdetail_download, "field 'btnGiftdetailDownload'");
    view = finder.findRequiredView(source, R.id.linear_giftdetail_btn, "field 'linearGiftdetailBtn'");
    target.linearGiftdetailBtn = finder.castView(view, R.id.linear_giftdetail_btn, "field 'linearGiftdetailBtn'");
    view = finder.findRequiredView(source, R.id.frame_giftdetail_btn, "field 'frameGiftdetailBtn'");
    target.frameGiftdetailBtn = finder.castView(view, R.id.frame_giftdetail_btn, "field 'frameGiftdetailBtn'");
    // The five share views use the same pattern; each id must also appear in the activity's
    // onClick switch, or its tap does nothing.
    view = finder.findRequiredView(source, R.id.share_weibo, "field 'shareWeibo' and method 'onClick'");
    target.shareWeibo = finder.castView(view, R.id.share_weibo, "field 'shareWeibo'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.share_wechat, "field 'shareWechat' and method 'onClick'");
    target.shareWechat = finder.castView(view, R.id.share_wechat, "field 'shareWechat'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.share_moment, "field 'shareMoment' and method 'onClick'");
    target.shareMoment = finder.castView(view, R.id.share_moment, "field 'shareMoment'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.share_QQ, "field 'shareQQ' and method 'onClick'");
    target.shareQQ = finder.castView(view, R.id.share_QQ, "field 'shareQQ'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.share_QZone, "field 'shareQZone' and method 'onClick'");
    target.shareQZone = finder.castView(view, R.id.share_QZone, "field 'shareQZone'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears each field that bind assigned so the activity stops referencing the views; the click
   * listeners stay on the views and still capture the target.
   */
  @Override public void unbind(T target) {
    // Parent fields are released first, in the same order as bind.
    super.unbind(target);

    // Each field set in bind is reset here exactly once; adding a bound view means adding both its
    // lookup in bind and its reset here.
    target.ivGiftdetailLogo = null;
    target.tvGiftdetailName = null;
    target.tvGiftdetailGiftName = null;
    target.tvGiftdetailResidue = null;
    target.tvGiftdetailRate = null;
    target.tvGiftdetailCondition = null;
    target.linearGiftdetail1 = null;
    target.btnGiftDetailSubscribed = null;
    target.tvGiftDetailSubscribed = null;
    target.relativeGiftdetailGameinfo = null;
    target.tvGiftdetailOperator = null;
    target.tvGiftdetailExpire = null;
    target.tvGiftContent = null;
    target.tvGiftContentContent = null;
    target.tvGiftUserRule = null;
    target.tvGiftUserRuleContent = null;
    target.linearGiftcompanydata = null;
    target.detailTopLayout = null;
    target.btnGiftdetailGet = null;
    target.frameLayoutGiftGet = null;
    target.btnGiftdetailZone = null;
    target.btnGiftdetailDownload = null;
    target.linearGiftdetailBtn = null;
    target.frameGiftdetailBtn = null;
    target.shareWeibo = null;
    target.shareWechat = null;
    target.shareMoment = null;
    target.shareQQ = null;
    target.shareQZone = null;
  }
}
