/*
 * Copies each of the 28 view references of a DrawerViewHolder out of its item view and later
 * clears them. ButterKnife.bind(this, itemView) in the holder's constructor reaches bind here with
 * that item view as source. Each field is looked up by its resource id, cast to the field's
 * declared type and stored straight into the holder's package-private field. unbind sets the same
 * 28 fields back to null, in the same order, so the holder stops referencing the views.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlanor.platformsdk.widget.CircleImageView;
import com.telnovel.game.R;

/**
 * T is bounded by DrawerViewHolder, so one binder serves the holder and any subclass of it, and
 * every field written below must exist on that class.
 */
public class DrawerViewHolder$$ViewBinder<T extends DrawerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run top to bottom and stop at the first failure: a missing id or a view of the wrong
   * type throws, and fields assigned before that point stay set while later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // The quoted description is used only to name the field in the exception thrown when no view
    // with this id exists in source.
    view = finder.findRequiredView(source, R.id.tv_dyou, "field 'tvDyou'");
    // castView casts to the target field's type, here TextView; a different widget under this id
    // fails with an error naming the same field.
    target.tvDyou = finder.castView(view, R.id.tv_dyou, "field 'tvDyou'");
    view = finder.findRequiredView(source, R.id.tv_syou, "field 'tvSyou'");
    target.tvSyou = finder.castView(view, R.id.tv_syou, "field 'tvSyou'");
    view = finder.findRequiredView(source, R.id.fl_user_info, "field 'flUserInfo'");
    target.flUserInfo = finder.castView(view, R.id.fl_user_info, "field 'flUserInfo'");
    // Both the logged-in block here and the logged-out block at rl_nologin are required;
    // findViewById also finds hidden views, so whichever one is currently hidden must still be in
    // the layout.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    // The icon field is a CircleImageView, so the view under this id must be that class or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.iv_user_login_icon, "field 'ivUserLoginIcon'");
    target.ivUserLoginIcon = finder.castView(view, R.id.iv_user_login_icon, "field 'ivUserLoginIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_user_integral, "field 'tvUserIntegral'");
    target.tvUserIntegral = finder.castView(view, R.id.tv_user_integral, "field 'tvUserIntegral'");
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tvVerification'");
    target.tvVerification = finder.castView(view, R.id.tv_verification, "field 'tvVerification'");
    view = finder.findRequiredView(source, R.id.rl_nologin, "field 'rlNologin'");
    target.rlNologin = finder.castView(view, R.id.rl_nologin, "field 'rlNologin'");
    view = finder.findRequiredView(source, R.id.iv_user_logout_icon, "field 'ivUserLogoutIcon'");
    target.ivUserLogoutIcon = finder.castView(view, R.id.iv_user_logout_icon, "field 'ivUserLogoutIcon'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'tvTask'");
    target.tvTask = finder.castView(view, R.id.tv_task, "field 'tvTask'");
    view = finder.findRequiredView(source, R.id.tv_message_center, "field 'tvMessageCenter'");
    target.tvMessageCenter = finder.castView(view, R.id.tv_message_center, "field 'tvMessageCenter'");
    view = finder.findRequiredView(source, R.id.tv_download_manager, "field 'tvDownloadManager'");
    target.tvDownloadManager = finder.castView(view, R.id.tv_download_manager, "field 'tvDownloadManager'");
    view = finder.findRequiredView(source, R.id.tv_mysub, "field 'tvMysub'");
    target.tvMysub = finder.castView(view, R.id.tv_mysub, "field 'tvMysub'");
    view = finder.findRequiredView(source, R.id.tv_mybox, "field 'tvMybox'");
    target.tvMybox = finder.castView(view, R.id.tv_mybox, "field 'tvMybox'");
    view = finder.findRequiredView(source, R.id.tv_video_cache, "field 'tvVideoCache'");
    target.tvVideoCache = finder.castView(view, R.id.tv_video_cache, "field 'tvVideoCache'");
    view = finder.findRequiredView(source, R.id.tv_play_record, "field 'tvPlayRecord'");
    target.tvPlayRecord = finder.castView(view, R.id.tv_play_record, "field 'tvPlayRecord'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack'");
    target.tvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'");
    // feedbackRedPoint is typed as a plain View, so the found view is stored without a cast and
    // any widget type is accepted.
    view = finder.findRequiredView(source, R.id.feedback_red_point, "field 'feedbackRedPoint'");
    target.feedbackRedPoint = view;
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.drawer_login_bg_layout, "field 'drawerLoginBgLayout'");
    target.drawerLoginBgLayout = finder.castView(view, R.id.drawer_login_bg_layout, "field 'drawerLoginBgLayout'");
    view = finder.findRequiredView(source, R.id.drawer_login_btn, "field 'drawerLoginBtn'");
    target.drawerLoginBtn = finder.castView(view, R.id.drawer_login_btn, "field 'drawerLoginBtn'");
    view = finder.findRequiredView(source, R.id.drawer_tab_layout, "field 'drawerTabLayout'");
    target.drawerTabLayout = finder.castView(view, R.id.drawer_tab_layout, "field 'drawerTabLayout'");
    view = finder.findRequiredView(source, R.id.drawer_dyou_layout, "field 'drawerDyouLayout'");
    target.drawerDyouLayout = finder.castView(view, R.id.drawer_dyou_layout, "field 'drawerDyouLayout'");
    view = finder.findRequiredView(source, R.id.drawer_syou_layout, "field 'drawerSyouLayout'");
    target.drawerSyouLayout = finder.castView(view, R.id.drawer_syou_layout, "field 'drawerSyouLayout'");
  }

  /**
   * Only clears references on the holder; the views themselves, their listeners and their place in
   * the hierarchy are left untouched. Getters on the holder return null after this runs.
   */
  @Override public void unbind(T target) {
    target.tvDyou = null;
    target.tvSyou = null;
    target.flUserInfo = null;
    target.rlLogin = null;
    target.ivUserLoginIcon = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.tvUserIntegral = null;
    target.tvVerification = null;
    target.rlNologin = null;
    target.ivUserLogoutIcon = null;
    target.tvTask = null;
    target.tvMessageCenter = null;
    target.tvDownloadManager = null;
    target.tvMysub = null;
    target.tvMybox = null;
    target.tvVideoCache = null;
    target.tvPlayRecord = null;
    target.tvLogout = null;
    target.tvSetting = null;
    target.tvFeedBack = null;
    target.feedbackRedPoint = null;
    target.tvScan = null;
    target.drawerLoginBgLayout = null;
    target.drawerLoginBtn = null;
    target.drawerTabLayout = null;
    target.drawerDyouLayout = null;
    target.drawerSyouLayout = null;
  }
}
