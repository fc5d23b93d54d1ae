/*
 * Finds the cover image and name text in NewOnlineVideoHolder's layout, casts each to its field
 * type and stores it, failing with an error naming the field if either is missing. unbind sets
 * both fields back to null, so the holder no longer refers to those views.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewOnlineVideoHolder$$ViewBinder<T extends NewOnlineVideoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newgame_video_cover, "field 'newgame_video_cover'");
        target.newgame_video_cover = finder.castView(view, R.id.newgame_video_cover, "field 'newgame_video_cover'");
        view = finder.findRequiredView(source, R.id.newgame_video_name, "field 'newgame_video_name'");
        target.newgame_video_name = finder.castView(view, R.id.newgame_video_name, "field 'newgame_video_name'");
    }

    @Override
    public void unbind(T target) {
        target.newgame_video_cover = null;
        target.newgame_video_name = null;
    }
}
