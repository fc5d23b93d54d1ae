/*
 * Connects StrategyActivity's tab strip and view pager fields to the views with matching ids,
 * after the base toolbar binder has bound its own fields. findRequiredView is used, so a layout
 * lacking either id fails to bind. unbind clears both fields again after the base class has
 * unbound.
 */
package com.telnovel.game.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class StrategyActivity$$ViewBinder<T extends StrategyActivity> extends ToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
