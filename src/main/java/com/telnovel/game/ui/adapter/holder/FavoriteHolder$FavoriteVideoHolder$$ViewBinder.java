/*
 * Binds the image, check mark, title and play-count text of a FavoriteHolder.FavoriteVideoHolder
 * from its item view, then nulls all four fields on unbind. Binding order follows this code, not
 * the field order in the holder; a failure at any step throws and leaves the fields after it null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class FavoriteHolder$FavoriteVideoHolder$$ViewBinder<T extends FavoriteHolder.FavoriteVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorite_video_image, "field 'favorite_video_image'");
    target.favorite_video_image = finder.castView(view, R.id.favorite_video_image, "field 'favorite_video_image'");
    view = finder.findRequiredView(source, R.id.favorite_video_check, "field 'favorite_video_check'");
    target.favorite_video_check = finder.castView(view, R.id.favorite_video_check, "field 'favorite_video_check'");
    view = finder.findRequiredView(source, R.id.favorite_video_title, "field 'favorite_video_title'");
    target.favorite_video_title = finder.castView(view, R.id.favorite_video_title, "field 'favorite_video_title'");
    // The play count is bound as a TextView, so whatever fills it sets text, not a number.
    view = finder.findRequiredView(source, R.id.favorite_video_play_count, "field 'favorite_video_play_count'");
    target.favorite_video_play_count = finder.castView(view, R.id.favorite_video_play_count, "field 'favorite_video_play_count'");
  }

  @Override public void unbind(T target) {
    target.favorite_video_image = null;
    target.favorite_video_check = null;
    target.favorite_video_title = null;
    target.favorite_video_play_count = null;
  }
}
