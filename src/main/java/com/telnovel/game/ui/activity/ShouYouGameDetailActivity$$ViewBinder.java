/*
 * Connects ShouYouGameDetailActivity's view fields to its layout through ButterKnife, and clears
 * those references again. bind first lets the StateActivity binder handle its own views, then
 * looks up each required view by id, casts it to the field's type and assigns it. The four action
 * buttons also get a debounced click listener that forwards to the activity's onClick. unbind
 * reverses this by nulling every field after the base unbind, so any callback arriving later finds
 * null fields.
 */
package com.telnovel.game.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;
import com.telnovel.game.ui.customview.GameShortVideoView;
import com.telnovel.game.ui.customview.download.DetailDownloadButton;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

/**
 * The type parameter lets bind and unbind assign fields directly on the activity type or a
 * subclass of it.
 */
public class ShouYouGameDetailActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.ShouYouGameDetailActivity>
        extends StateActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the views it owns are bound before this class's fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // inflated layout, and castView reports a view of the wrong type the same way. Every id bound
    // here must therefore exist in activity_shouyou_gamedetail.
    target.mTitle = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    target.mCommentCount = finder.castView(finder.<TextView>findRequiredView(source, R.id.btn_comment_count, "field 'mCommentCount'"), R.id.btn_comment_count, "field 'mCommentCount'");
    target.mGameTopLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_gameinfo_top, "field 'mGameTopLayout'"), R.id.ll_gameinfo_top, "field 'mGameTopLayout'");
    target.mGameIcon = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_game_icon, "field 'mGameIcon'"), R.id.iv_game_icon, "field 'mGameIcon'");
    target.mSubscribe = finder.castView(finder.<BaseSubscribeButton>findRequiredView(source, R.id.btn_subscribe, "field 'mSubscribe'"), R.id.btn_subscribe, "field 'mSubscribe'");
    target.mGameNameTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_game_name, "field 'mGameNameTv'"), R.id.tv_game_name, "field 'mGameNameTv'");
    target.mGameCategory = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_game_category, "field 'mGameCategory'"), R.id.tv_game_category, "field 'mGameCategory'");
    target.mDownloadLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_download, "field 'mDownloadLayout'"), R.id.ll_download, "field 'mDownloadLayout'");
    target.mGameSize = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_game_size, "field 'mGameSize'"), R.id.tv_game_size, "field 'mGameSize'");
    target.mGameDownload = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_game_download, "field 'mGameDownload'"), R.id.tv_game_download, "field 'mGameDownload'");
    target.mGameSubNum = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_game_subscribe, "field 'mGameSubNum'"), R.id.tv_game_subscribe, "field 'mGameSubNum'");
    target.mGameScore = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_game_score, "field 'mGameScore'"), R.id.tv_game_score, "field 'mGameScore'");
    target.mGameBottomLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_bottom, "field 'mGameBottomLayout'"), R.id.ll_bottom, "field 'mGameBottomLayout'");
    // Click-handled buttons keep the found view in a local, so the same instance is assigned to
    // the field and given the listener; the description names both uses for error messages.
    view = finder.<Button>findRequiredView(source, R.id.btn_game_strategy, "field 'mGameStrategy' and method 'onClick'");
    target.mGameStrategy = finder.castView(view, R.id.btn_game_strategy, "field 'mGameStrategy'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid repeat taps on the beg buttons do not each send a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons forward to the same onClick, which dispatches on the view id.
        target.onClick(p0);
      }
    });
    view = finder.<Button>findRequiredView(source, R.id.btn_game_beg_strategy, "field 'mGameBegStrategy' and method 'onClick'");
    target.mGameBegStrategy = finder.castView(view, R.id.btn_game_beg_strategy, "field 'mGameBegStrategy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<Button>findRequiredView(source, R.id.btn_game_gift, "field 'mGameBegGift' and method 'onClick'");
    target.mGameBegGift = finder.castView(view, R.id.btn_game_gift, "field 'mGameBegGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<Button>findRequiredView(source, R.id.btn_crack_game_download, "field 'mGameCrackDownload' and method 'onClick'");
    target.mGameCrackDownload = finder.castView(view, R.id.btn_crack_game_download, "field 'mGameCrackDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The download, subscribe, short-video, tab and pager views are bound without listeners; the
    // activity configures their behaviour itself.
    target.mGameDownloadBtn = finder.castView(finder.<DetailDownloadButton>findRequiredView(source, R.id.btn_game_download, "field 'mGameDownloadBtn'"), R.id.btn_game_download, "field 'mGameDownloadBtn'");
    target.mGameSubscribeBtn = finder.castView(finder.<BaseSubscribeButton>findRequiredView(source, R.id.btn_game_subscribe, "field 'mGameSubscribeBtn'"), R.id.btn_game_subscribe, "field 'mGameSubscribeBtn'");
    target.mShortVideoView = finder.castView(finder.<GameShortVideoView>findRequiredView(source, R.id.game_short_video_view, "field 'mShortVideoView'"), R.id.game_short_video_view, "field 'mShortVideoView'");
    target.mTabLayout = finder.castView(finder.<SlidingTabLayout>findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.<ViewPager>findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs first, then this class's fields are cleared.
    super.unbind(target);
    // After this the activity's view fields are null; the failure path of loadSubscribeCount
    // checks mGameSubNum for null before using it.
    target.mTitle = null;
    target.mCommentCount = null;
    target.mGameTopLayout = null;
    target.mGameIcon = null;
    target.mSubscribe = null;
    target.mGameNameTv = null;
    target.mGameCategory = null;
    target.mDownloadLayout = null;
    target.mGameSize = null;
    target.mGameDownload = null;
    target.mGameSubNum = null;
    target.mGameScore = null;
    target.mGameBottomLayout = null;
    target.mGameStrategy = null;
    target.mGameBegStrategy = null;
    target.mGameBegGift = null;
    target.mGameCrackDownload = null;
    target.mGameDownloadBtn = null;
    target.mGameSubscribeBtn = null;
    target.mShortVideoView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
