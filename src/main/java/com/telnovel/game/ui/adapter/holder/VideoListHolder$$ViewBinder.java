/*
 * Assigns the view fields of VideoListHolder. bind looks up each view by id in the given source
 * and stores it, and unbind clears every field again. ButterKnife.bind on a holder leads here, so
 * the ids and field names must stay in step with the annotations in VideoListHolder.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class VideoListHolder$$ViewBinder<T extends VideoListHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each required lookup names its field in the message, so a missing view reports which
        // field failed. castView converts the view to the field's declared type, for example
        // ImageView here.
        target.iv_pic = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'");
        target.rl_gamename = finder.castView((View) finder.findRequiredView(source, R.id.rl_gamename, "field 'rl_gamename'"), R.id.rl_gamename, "field 'rl_gamename'");
        target.tv_gamename = finder.castView((View) finder.findRequiredView(source, R.id.tv_gamename, "field 'tv_gamename'"), R.id.tv_gamename, "field 'tv_gamename'");
        target.tv_playerCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_playCount, "field 'tv_playerCount'"), R.id.tv_playCount, "field 'tv_playerCount'");
        target.tv_quemark = finder.castView((View) finder.findRequiredView(source, R.id.tv_quamark, "field 'tv_quemark'"), R.id.tv_quamark, "field 'tv_quemark'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.mVideoPlayIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_video_play, "field 'mVideoPlayIcon'"), R.id.iv_video_play, "field 'mVideoPlayIcon'");
        target.mVideoLoading = finder.castView((View) finder.findRequiredView(source, R.id.tv_video_loading, "field 'mVideoLoading'"), R.id.tv_video_loading, "field 'mVideoLoading'");
        // The two cover fields are declared as plain View, so they are assigned without a cast.
        target.mNormalCover = finder.findRequiredView(source, R.id.normal_cover, "field 'mNormalCover'");
        target.mVideoDownloadCover = finder.findRequiredView(source, R.id.video_download_cover, "field 'mVideoDownloadCover'");
    }

    /**
     * Setting the fields to null drops the holder's references to the row's views once binding is
     * released.
     */
    @Override public void unbind(T target) {
        target.iv_pic = null;
        target.rl_gamename = null;
        target.tv_gamename = null;
        target.tv_playerCount = null;
        target.tv_quemark = null;
        target.tv_title = null;
        target.mVideoPlayIcon = null;
        target.mVideoLoading = null;
        target.mNormalCover = null;
        target.mVideoDownloadCover = null;
    }
}
