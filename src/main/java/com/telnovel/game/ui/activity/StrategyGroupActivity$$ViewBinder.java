/*
 * Connects StrategyGroupActivity's tab strip, pager, carousel, toolbar shadow, app bar, three
 * style slots, style container and coordinator layout to the views with matching ids. This happens
 * after the base state binder has bound its own fields. Every lookup uses findRequiredView, so a
 * layout missing any of these ids fails to bind. castView converts each found view to its field's
 * type. unbind lets the base class unbind first, then clears every field so the activity no longer
 * refers to the views.
 */
package com.telnovel.game.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;
import com.synnapps.carouselview.CarouselView;

public class StrategyGroupActivity$$ViewBinder<T extends StrategyGroupActivity> extends StateActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.carouselView, "field 'mCarouselView'");
        target.mCarouselView = finder.castView(view, R.id.carouselView, "field 'mCarouselView'");
        view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'mToolbarShadow'");
        // The shadow field is typed as a plain View, so the found view is stored without a cast.
        target.mToolbarShadow = view;
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
        // The three style slots are bound to separate ids; StrategyGroupActivity fills them with
        // style orders 1, 2 and 3.
        view = finder.findRequiredView(source, R.id.style_position_1, "field 'stylePosition1'");
        target.stylePosition1 = finder.castView(view, R.id.style_position_1, "field 'stylePosition1'");
        view = finder.findRequiredView(source, R.id.style_position_2, "field 'stylePosition2'");
        target.stylePosition2 = finder.castView(view, R.id.style_position_2, "field 'stylePosition2'");
        view = finder.findRequiredView(source, R.id.style_position_3, "field 'stylePosition3'");
        target.stylePosition3 = finder.castView(view, R.id.style_position_3, "field 'stylePosition3'");
        // This is the container whose top padding StrategyGroupActivity sets to 220 dp when the
        // carousel is shown.
        view = finder.findRequiredView(source, R.id.style_container, "field 'styleContainer'");
        target.styleContainer = finder.castView(view, R.id.style_container, "field 'styleContainer'");
        view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
        target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mCarouselView = null;
        target.mToolbarShadow = null;
        target.appBar = null;
        target.stylePosition1 = null;
        target.stylePosition2 = null;
        target.stylePosition3 = null;
        target.styleContainer = null;
        target.coordinatorLayout = null;
    }
}
