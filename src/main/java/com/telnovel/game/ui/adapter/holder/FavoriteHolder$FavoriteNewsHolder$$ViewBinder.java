/*
 * Binds the check mark, image and title of a FavoriteHolder.FavoriteNewsHolder from its item view
 * and nulls all three on unbind. Each lookup throws if its id is missing or the view is not of the
 * field's type.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class FavoriteHolder$FavoriteNewsHolder$$ViewBinder<T extends FavoriteHolder.FavoriteNewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The check mark is cast to ImageView, matching its field, so the layout must use an ImageView
    // there rather than a CheckBox.
    view = finder.findRequiredView(source, R.id.favorite_news_check, "field 'favorite_news_check'");
    target.favorite_news_check = finder.castView(view, R.id.favorite_news_check, "field 'favorite_news_check'");
    view = finder.findRequiredView(source, R.id.favorite_news_image, "field 'favorite_news_image'");
    target.favorite_news_image = finder.castView(view, R.id.favorite_news_image, "field 'favorite_news_image'");
    view = finder.findRequiredView(source, R.id.favorite_news_title, "field 'favorite_news_title'");
    target.favorite_news_title = finder.castView(view, R.id.favorite_news_title, "field 'favorite_news_title'");
  }

  @Override public void unbind(T target) {
    target.favorite_news_check = null;
    target.favorite_news_image = null;
    target.favorite_news_title = null;
  }
}
