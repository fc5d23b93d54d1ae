/*
 * Binds the four views of one recommend item into the nested HomeSyouRecommendListHolder and nulls
 * them on unbind. Its name joins the outer and nested class names with $, which matches the nested
 * class's binary name that ButterKnife.bind uses to find it.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class HomeSyouRecommendHolder$HomeSyouRecommendListHolder$$ViewBinder<T extends HomeSyouRecommendHolder.HomeSyouRecommendListHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_icon, "field 'recommendIcon'");
    target.recommendIcon = finder.castView(view, R.id.recommend_icon, "field 'recommendIcon'");
    view = finder.findRequiredView(source, R.id.recommend_name, "field 'recommendName'");
    target.recommendName = finder.castView(view, R.id.recommend_name, "field 'recommendName'");
    view = finder.findRequiredView(source, R.id.recommend_size, "field 'recommendSize'");
    target.recommendSize = finder.castView(view, R.id.recommend_size, "field 'recommendSize'");
    // recommend_download_button must be a SubscribeDownloadButton in the item layout, or castView
    // throws when the holder is built.
    view = finder.findRequiredView(source, R.id.recommend_download_button, "field 'recommendDownloadButton'");
    target.recommendDownloadButton = finder.castView(view, R.id.recommend_download_button, "field 'recommendDownloadButton'");
  }

  @Override public void unbind(T target) {
    target.recommendIcon = null;
    target.recommendName = null;
    target.recommendSize = null;
    target.recommendDownloadButton = null;
  }
}
