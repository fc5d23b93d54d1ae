/*
 * Holds one album row of a new game list: a cover image plus name and count text views, inflated
 * from item_newgame_album and filled by ButterKnife. The getters use camel case names over fields
 * in underscore style, and they are how the adapter reaches the views.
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

public class NewGameAlbumHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.newgame_album_cover)
    ImageView newgame_album_cover;
    @Bind(R.id.newgame_album_name)
    TextView newgame_album_name;
    @Bind(R.id.newgame_album_count)
    TextView newgame_album_count;

    public NewGameAlbumHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_newgame_album, parent, false));
    }

    public NewGameAlbumHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getNewgameAlbumCover() {
        return newgame_album_cover;
    }

    public TextView getNewgameAlbumName() {
        return newgame_album_name;
    }

    public TextView getNewgameAlbumCount() {
        return newgame_album_count;
    }
}
