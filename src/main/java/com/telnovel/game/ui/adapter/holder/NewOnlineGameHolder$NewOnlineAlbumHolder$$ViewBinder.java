/*
 * Fills NewOnlineAlbumHolder's more layout and cover-flow view from its item view, casting each
 * found view to the field's type. unbind nulls both fields so the holder no longer refers to those
 * views.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.missmess.coverflowview.CoverFlowView;
import com.telnovel.game.R;

public class NewOnlineGameHolder$NewOnlineAlbumHolder$$ViewBinder<T extends NewOnlineGameHolder.NewOnlineAlbumHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.new_online_game_album_more, "field 'new_online_game_album_more'");
        target.new_online_game_album_more = finder.castView(view, R.id.new_online_game_album_more, "field 'new_online_game_album_more'");
        // castView fails with an error quoting the field text if the view under coverflow_view is
        // not a CoverFlowView.
        view = finder.findRequiredView(source, R.id.coverflow_view, "field 'coverflow_view'");
        target.coverflow_view = finder.castView(view, R.id.coverflow_view, "field 'coverflow_view'");
    }

    @Override
    public void unbind(T target) {
        target.new_online_game_album_more = null;
        target.coverflow_view = null;
    }
}
