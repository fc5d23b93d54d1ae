/*
 * Binds ShouyouServerListActivity's tab bar and pager. After the ToolbarActivity binder has bound
 * its views, bind finds each required view by id and casts it to the field type. unbind nulls both
 * fields after the parent's unbind.
 */
package com.telnovel.game.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class ShouyouServerListActivity$$ViewBinder<T extends ShouyouServerListActivity> extends ToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing id makes findRequiredView throw with the quoted field name, so the activity
        // never runs with these fields unset.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tabLayout = null;
        target.viewPager = null;
    }
}
