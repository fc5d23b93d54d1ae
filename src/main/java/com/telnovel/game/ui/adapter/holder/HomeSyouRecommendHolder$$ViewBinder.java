/*
 * Binds the five views of the recommend section into HomeSyouRecommendHolder and nulls them on
 * unbind. Any required id missing from the layout makes bind throw, with the field named in the
 * message.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class HomeSyouRecommendHolder$$ViewBinder<T extends HomeSyouRecommendHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homesyou_recommend_title, "field 'homesyouRecommendTitle'");
    target.homesyouRecommendTitle = finder.castView(view, R.id.homesyou_recommend_title, "field 'homesyouRecommendTitle'");
    view = finder.findRequiredView(source, R.id.homesyou_recommend_recyclerview, "field 'homesyouRecommendRecyclerview'");
    target.homesyouRecommendRecyclerview = finder.castView(view, R.id.homesyou_recommend_recyclerview, "field 'homesyouRecommendRecyclerview'");
    view = finder.findRequiredView(source, R.id.homesyou_recommend_content, "field 'homesyouRecommendContent'");
    target.homesyouRecommendContent = finder.castView(view, R.id.homesyou_recommend_content, "field 'homesyouRecommendContent'");
    // spacing is declared as a plain View, so the found view is assigned without a castView step;
    // giving the field a narrower type would need a cast here as well.
    view = finder.findRequiredView(source, R.id.spacing, "field 'spacing'");
    target.spacing = view;
    view = finder.findRequiredView(source, R.id.homesyou_recommend_title_layout, "field 'homesyouRecommendTitleLayout'");
    target.homesyouRecommendTitleLayout = finder.castView(view, R.id.homesyou_recommend_title_layout, "field 'homesyouRecommendTitleLayout'");
  }

  @Override public void unbind(T target) {
    target.homesyouRecommendTitle = null;
    target.homesyouRecommendRecyclerview = null;
    target.homesyouRecommendContent = null;
    target.spacing = null;
    target.homesyouRecommendTitleLayout = null;
  }
}
