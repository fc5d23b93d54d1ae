/*
 * Finds the cover image and name views of a NewGameVideoHolder by id in source and casts each into
 * its field. unbind nulls both fields again, and ButterKnife.bind on the holder is what calls
 * bind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameVideoHolder$$ViewBinder<T extends NewGameVideoHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type throws here, naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newgame_video_cover, "field 'newgame_video_cover'");
    target.newgame_video_cover = finder.castView(view, R.id.newgame_video_cover, "field 'newgame_video_cover'");
    view = finder.findRequiredView(source, R.id.newgame_video_name, "field 'newgame_video_name'");
    target.newgame_video_name = finder.castView(view, R.id.newgame_video_name, "field 'newgame_video_name'");
  }

  @Override public void unbind(T target) {
    target.newgame_video_cover = null;
    target.newgame_video_name = null;
  }
}
