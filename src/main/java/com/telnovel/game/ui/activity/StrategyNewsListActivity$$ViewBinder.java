package com.telnovel.game.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;
import com.synnapps.carouselview.CarouselView;

public class StrategyNewsListActivity$$ViewBinder<T extends StrategyNewsListActivity> extends ToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mCarouselView = (CarouselView) finder.castView((View) finder.findRequiredView(source, R.id.carouselView, "field 'mCarouselView'"), R.id.carouselView, "field 'mCarouselView'");
        target.mToolbarShadow = (View) finder.findRequiredView(source, R.id.toolbar_shadow, "field 'mToolbarShadow'");
        target.appBar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mCarouselView = null;
        target.mToolbarShadow = null;
        target.appBar = null;
    }
}
