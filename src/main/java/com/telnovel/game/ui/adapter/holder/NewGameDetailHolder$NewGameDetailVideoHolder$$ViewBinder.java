/*
 * Connects the video container RelativeLayout and its RecyclerView to a NewGameDetailVideoHolder,
 * and nulls both on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情视频 绑定
 */
public class NewGameDetailHolder$NewGameDetailVideoHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailVideoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required. The container and the list are looked up separately, so the
        // RecyclerView is found by its own id anywhere under source, not only inside the
        // container.
        view = finder.findRequiredView(source, R.id.newgame_detail_video, "field 'newgame_detail_video'");
        target.newgame_detail_video = finder.castView(view, R.id.newgame_detail_video, "field 'newgame_detail_video'");
        view = finder.findRequiredView(source, R.id.newgame_detail_video_recyclerview, "field 'newgame_detail_video_recyclerview'");
        target.newgame_detail_video_recyclerview = finder.castView(view, R.id.newgame_detail_video_recyclerview, "field 'newgame_detail_video_recyclerview'");
    }

    @Override
    public void unbind(T target) {
        // After this both getVideo and getRecyclerview return null.
        target.newgame_detail_video = null;
        target.newgame_detail_video_recyclerview = null;
    }
}
