/*
 * Binds ShouyouGiftMainActivity's tab bar and pager. After the ToolbarActivity binder runs, bind
 * looks up each required view by id and casts it to the field's type. unbind sets both fields back
 * to null after the parent has unbound.
 */
package com.telnovel.game.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class ShouyouGiftMainActivity$$ViewBinder<T extends ShouyouGiftMainActivity> extends ToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing id makes findRequiredView throw with the quoted field name, so the activity
        // never continues with a null tab bar or pager.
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
