/*
 * Fills the two view fields of a NewGameDetailAlbumHolder from its inflated layout and clears them
 * again. ButterKnife.bind on the holder reaches bind here, and unbind sets both fields back to
 * null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情相册 绑定
 */
public class NewGameDetailHolder$NewGameDetailAlbumHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailAlbumHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the field description if the id is missing
        // from source, so the layout must contain both ids before the holder can be built.
        view = finder.findRequiredView(source, R.id.newgame_detail_album, "field 'newgame_detail_album'");
        target.newgame_detail_album = finder.castView(view, R.id.newgame_detail_album, "field 'newgame_detail_album'");
        view = finder.findRequiredView(source, R.id.newgame_detail_album_recyclerview, "field 'newgame_detail_album_recyclerview'");
        target.newgame_detail_album_recyclerview = finder.castView(view, R.id.newgame_detail_album_recyclerview, "field 'newgame_detail_album_recyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.newgame_detail_album = null;
        target.newgame_detail_album_recyclerview = null;
    }
}
