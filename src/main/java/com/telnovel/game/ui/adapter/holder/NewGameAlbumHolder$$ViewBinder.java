/*
 * Fills the cover, name and count views of a NewGameAlbumHolder from its item view and clears them
 * in unbind. The fields keep their underscore names, so the quoted strings match those names
 * rather than camel case. findRequiredView throws on a missing id and names the field in its
 * message.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameAlbumHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.NewGameAlbumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newgame_album_cover, "field 'newgame_album_cover'");
    target.newgame_album_cover = finder.castView(view, R.id.newgame_album_cover, "field 'newgame_album_cover'");
    view = finder.findRequiredView(source, R.id.newgame_album_name, "field 'newgame_album_name'");
    target.newgame_album_name = finder.castView(view, R.id.newgame_album_name, "field 'newgame_album_name'");
    view = finder.findRequiredView(source, R.id.newgame_album_count, "field 'newgame_album_count'");
    target.newgame_album_count = finder.castView(view, R.id.newgame_album_count, "field 'newgame_album_count'");
  }

  @Override public void unbind(T target) {
    target.newgame_album_cover = null;
    target.newgame_album_name = null;
    target.newgame_album_count = null;
  }
}
