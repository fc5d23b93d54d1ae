/*
 * Holds the cover image and name text of one video row. The inflater constructor builds the row
 * from item_newgame_video and passes it on, the view constructor binds the two fields, and the
 * getters expose them.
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

public class NewGameVideoHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.newgame_video_cover)
    ImageView newgame_video_cover;
    @Bind(R.id.newgame_video_name)
    TextView newgame_video_name;

    public NewGameVideoHolder(LayoutInflater inflater, ViewGroup container) {
        // container only supplies layout params, because attachToRoot is false and the row is not
        // added to it.
        this(inflater.inflate(R.layout.item_newgame_video, container, false));
    }

    public NewGameVideoHolder(View itemView) {
        super(itemView);
        // Fields are filled before construction ends, so the getters return non-null views until
        // unbind runs.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getVideoCover() {
        return newgame_video_cover;
    }

    public TextView getVideoName() {
        return newgame_video_name;
    }
}
