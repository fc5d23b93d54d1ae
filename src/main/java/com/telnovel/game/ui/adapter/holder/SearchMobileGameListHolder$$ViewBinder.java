/*
 * Fills the five view fields of a search-result mobile-game row holder from its inflated layout,
 * and clears them again. bind looks up each view by resource id and casts it to the field's
 * declared type, in this order: icon, name, size, download count, download button. unbind sets the
 * same five fields back to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SearchMobileGameListHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.SearchMobileGameListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If an id is absent, or its view has another type, the library raises
   * an error that includes the quoted field description, so renaming a field means updating that
   * text too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_game_icon, "field 'mGameIcon'");
    target.mGameIcon = finder.castView(view, R.id.iv_game_icon, "field 'mGameIcon'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'mGameName'");
    target.mGameName = finder.castView(view, R.id.tv_game_name, "field 'mGameName'");
    view = finder.findRequiredView(source, R.id.tv_game_size, "field 'mGameSize'");
    target.mGameSize = finder.castView(view, R.id.tv_game_size, "field 'mGameSize'");
    view = finder.findRequiredView(source, R.id.tv_game_downloadcount, "field 'mGameDownloadCount'");
    target.mGameDownloadCount = finder.castView(view, R.id.tv_game_downloadcount, "field 'mGameDownloadCount'");
    view = finder.findRequiredView(source, R.id.download_button, "field 'mGameDownload'");
    target.mGameDownload = finder.castView(view, R.id.download_button, "field 'mGameDownload'");
  }

  @Override public void unbind(T target) {
    target.mGameIcon = null;
    target.mGameName = null;
    target.mGameSize = null;
    target.mGameDownloadCount = null;
    target.mGameDownload = null;
  }
}
