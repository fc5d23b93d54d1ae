/*
 * Binds the nine views of the inflated GameShortVideoView layout into that view's fields, and
 * clears them again. bind looks up each id in source with findRequiredView, which fails with the
 * quoted field description if the id is absent. It then casts the result to the field's declared
 * type with castView. It has to run after the layout is inflated into source, which
 * GameShortVideoView.initView does before calling ButterKnife.bind. unbind nulls the same nine
 * fields.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GameShortVideoView$$ViewBinder<T extends com.telnovel.game.ui.customview.GameShortVideoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mGameShortVideoView'");
    target.mGameShortVideoView = finder.castView(view, R.id.video_view, "field 'mGameShortVideoView'");
    view = finder.findRequiredView(source, R.id.video_cover_view, "field 'mGameVideoCoverView'");
    target.mGameVideoCoverView = finder.castView(view, R.id.video_cover_view, "field 'mGameVideoCoverView'");
    view = finder.findRequiredView(source, R.id.video_play_view, "field 'mGameVideoPlay'");
    target.mGameVideoPlay = finder.castView(view, R.id.video_play_view, "field 'mGameVideoPlay'");
    view = finder.findRequiredView(source, R.id.rl_short_video_bottom, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.rl_short_video_bottom, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.rl_game_rank, "field 'mGameRankLayout'");
    target.mGameRankLayout = finder.castView(view, R.id.rl_game_rank, "field 'mGameRankLayout'");
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'mRankNum'");
    target.mRankNum = finder.castView(view, R.id.tv_rank_num, "field 'mRankNum'");
    view = finder.findRequiredView(source, R.id.tv_test_info, "field 'mTestInfo'");
    target.mTestInfo = finder.castView(view, R.id.tv_test_info, "field 'mTestInfo'");
    view = finder.findRequiredView(source, R.id.tv_rank_name, "field 'mRankName'");
    target.mRankName = finder.castView(view, R.id.tv_rank_name, "field 'mRankName'");
    // mImgCoverView is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.img_cover_view, "field 'mImgCoverView'");
    target.mImgCoverView = view;
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is reset here, so the target no longer references the views after
    // unbinding.
    target.mGameShortVideoView = null;
    target.mGameVideoCoverView = null;
    target.mGameVideoPlay = null;
    target.mBottomLayout = null;
    target.mGameRankLayout = null;
    target.mRankNum = null;
    target.mTestInfo = null;
    target.mRankName = null;
    target.mImgCoverView = null;
  }
}
