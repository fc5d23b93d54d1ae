/*
 * Holds a video item's cover image and name text. The inflater constructor creates
 * item_online_video_item detached under parent. The View constructor passes that view to
 * BaseHolder and then lets ButterKnife fill both fields, and the getters expose them.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

/* 视频item的holder */
public class NewOnlineVideoHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.newgame_video_cover)
    ImageView newgame_video_cover;
    @Bind(R.id.newgame_video_name)
    TextView newgame_video_name;

    public ImageView getCoverView() {
        return newgame_video_cover;
    }

    public TextView getNameView() {
        return newgame_video_name;
    }

    /**
     * Unlike the holders inside NewOnlineGameHolder this class is top-level, so it is created
     * directly without an outer instance.
     */
    public NewOnlineVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_online_video_item, parent, false));
    }

    public NewOnlineVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
