/*
 * Generated Butter Knife binder that wires up SearchResultActivity's views. bind looks up each
 * required view by id in the source, casts it into the matching field, and sends clicks on the
 * clear icon and the search text to onClick; unbind sets those fields back to null. Both methods
 * call the StateActivity binder first, so the base-class bindings are also set and cleared.
 */
package com.telnovel.game.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class SearchResultActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.SearchResultActivity> extends StateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is missing, so each of these ids
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = finder.castView(view, R.id.iv_clear, "field 'mClear'");
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The same view fills mSearchTv and gets the click listener; the description string covers
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.tv_search, "field 'mSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.actv_keyword, "field 'mKeywordActv'");
    target.mKeywordActv = finder.castView(view, R.id.actv_keyword, "field 'mKeywordActv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields after unbind stops the activity from holding on to the views.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mClear = null;
    target.mSearchTv = null;
    target.mKeywordActv = null;
  }
}
