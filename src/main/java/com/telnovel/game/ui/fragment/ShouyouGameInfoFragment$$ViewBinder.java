/*
 * Connects ShouyouGameInfoFragment's view fields to the views in its inflated layout and wires up
 * its click handlers. bind looks up each id under source through the Finder, which fails if a view
 * is missing or has the wrong type. It assigns the thirteen fields and attaches debouncing
 * listeners: onDescriptionClick for the intro toggle and onShareClick for the five share buttons.
 * unbind only clears those fields. The share buttons are never stored in fields, so there is
 * nothing to clear for them, and the listeners stay on their views.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class ShouyouGameInfoFragment$$ViewBinder<T extends ShouyouGameInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for each id. The string argument only names the field or
   * method in the error raised when a required view is missing or can't be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_info_gallery, "field 'mGameInfoGallery'");
    target.mGameInfoGallery = finder.castView(view, R.id.game_info_gallery, "field 'mGameInfoGallery'");
    view = finder.findRequiredView(source, R.id.ll_game_evaluation, "field 'mGameEvalutaionLayout'");
    target.mGameEvalutaionLayout = finder.castView(view, R.id.ll_game_evaluation, "field 'mGameEvalutaionLayout'");
    view = finder.findRequiredView(source, R.id.tv_game_evaluation, "field 'mTvGameEvaluation'");
    target.mTvGameEvaluation = finder.castView(view, R.id.tv_game_evaluation, "field 'mTvGameEvaluation'");
    view = finder.findRequiredView(source, R.id.tv_game_intro, "field 'mGameIntro'");
    target.mGameIntro = finder.castView(view, R.id.tv_game_intro, "field 'mGameIntro'");
    // One lookup serves both the mGameIntroBtn field and its click handler, which is why the
    // message names both.
    view = finder.findRequiredView(source, R.id.tv_game_info_extend_btn, "field 'mGameIntroBtn' and method 'onDescriptionClick'");
    target.mGameIntroBtn = finder.castView(view, R.id.tv_game_info_extend_btn, "field 'mGameIntroBtn'");
    // The debouncing listener filters out click events that arrive in quick succession before it
    // forwards the click to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDescriptionClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_game_company, "field 'mGameCompanyLayout'");
    target.mGameCompanyLayout = finder.castView(view, R.id.ll_game_company, "field 'mGameCompanyLayout'");
    view = finder.findRequiredView(source, R.id.tv_game_company, "field 'mGameCompany'");
    target.mGameCompany = finder.castView(view, R.id.tv_game_company, "field 'mGameCompany'");
    view = finder.findRequiredView(source, R.id.ll_game_relative_news, "field 'mGameRelativeNewsLayout'");
    target.mGameRelativeNewsLayout = finder.castView(view, R.id.ll_game_relative_news, "field 'mGameRelativeNewsLayout'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mGameRelativeNewsMore'");
    target.mGameRelativeNewsMore = finder.castView(view, R.id.tv_more, "field 'mGameRelativeNewsMore'");
    view = finder.findRequiredView(source, R.id.rv_game_relative_news, "field 'mGameRelativeNews'");
    target.mGameRelativeNews = finder.castView(view, R.id.rv_game_relative_news, "field 'mGameRelativeNews'");
    view = finder.findRequiredView(source, R.id.ll_game_recommend, "field 'mGameRecommendLayout'");
    target.mGameRecommendLayout = finder.castView(view, R.id.ll_game_recommend, "field 'mGameRecommendLayout'");
    view = finder.findRequiredView(source, R.id.rv_game_recommend, "field 'mGameRecommend'");
    target.mGameRecommend = finder.castView(view, R.id.rv_game_recommend, "field 'mGameRecommend'");
    view = finder.findRequiredView(source, R.id.ll_game_comment_layout, "field 'mGameCommentLayout'");
    target.mGameCommentLayout = finder.castView(view, R.id.ll_game_comment_layout, "field 'mGameCommentLayout'");
    // All five share buttons go to the same onShareClick, which tells them apart by view id. They
    // get listeners but no fields.
    view = finder.findRequiredView(source, R.id.share_weibo, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_moment, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_QQ, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_QZone, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the fragment keeps no view references after
   * teardown. This list has to match the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mGameInfoGallery = null;
    target.mGameEvalutaionLayout = null;
    target.mTvGameEvaluation = null;
    target.mGameIntro = null;
    target.mGameIntroBtn = null;
    target.mGameCompanyLayout = null;
    target.mGameCompany = null;
    target.mGameRelativeNewsLayout = null;
    target.mGameRelativeNewsMore = null;
    target.mGameRelativeNews = null;
    target.mGameRecommendLayout = null;
    target.mGameRecommend = null;
    target.mGameCommentLayout = null;
  }
}
