/*
 * Fills and clears the six view fields of a GameCategoryListHolder: game icon, download button,
 * name, info, download count and gift icon. bind pairs findRequiredView with castView for each
 * field. findRequiredView fails with the quoted field name if an id is missing, and castView fails
 * if the view is not the field's type. unbind sets all six fields to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GameCategoryListHolder$$ViewBinder<T extends GameCategoryListHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.game_icon, "field 'gameIcon'");
        target.gameIcon = finder.castView(view, R.id.game_icon, "field 'gameIcon'");
        // The cast target for this field is the custom SubscribeDownloadButton type, so the view
        // under download_button must be that class or a subclass of it. Anything else fails the
        // cast.
        view = finder.findRequiredView(source, R.id.download_button, "field 'downloadButton'");
        target.downloadButton = finder.castView(view, R.id.download_button, "field 'downloadButton'");
        view = finder.findRequiredView(source, R.id.game_name, "field 'gameName'");
        target.gameName = finder.castView(view, R.id.game_name, "field 'gameName'");
        view = finder.findRequiredView(source, R.id.game_info, "field 'gameInfo'");
        target.gameInfo = finder.castView(view, R.id.game_info, "field 'gameInfo'");
        view = finder.findRequiredView(source, R.id.download_count, "field 'downloadCount'");
        target.downloadCount = finder.castView(view, R.id.download_count, "field 'downloadCount'");
        view = finder.findRequiredView(source, R.id.gift_icon, "field 'giftIcon'");
        target.giftIcon = finder.castView(view, R.id.gift_icon, "field 'giftIcon'");
    }

    @Override public void unbind(T target) {
        target.gameIcon = null;
        target.downloadButton = null;
        target.gameName = null;
        target.gameInfo = null;
        target.downloadCount = null;
        target.giftIcon = null;
    }
}
