/*
 * Looks up each view SummonFragment uses by its layout id and stores it in the matching field,
 * after the parent binder has filled the StateFragment fields. Each lookup is required, so a
 * missing id or a view of the wrong class stops binding with an error naming the field. unbind
 * reverses this by setting the same ten fields to null after the parent unbinds its own.
 */
package com.telnovel.game.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateFragment$$ViewBinder;

public class SummonFragment$$ViewBinder<T extends SummonFragment> extends StateFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // The quoted field description is used only in the error message when the view is missing or
    // has another type.
    target.app_bar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'"), R.id.app_bar, "field 'app_bar'");
    target.summon_select_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.summon_select_layout, "field 'summon_select_layout'"), R.id.summon_select_layout, "field 'summon_select_layout'");
    target.summon_select_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.summon_select_view, "field 'summon_select_view'"), R.id.summon_select_view, "field 'summon_select_view'");
    target.summon_select_theme = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.summon_select_theme, "field 'summon_select_theme'"), R.id.summon_select_theme, "field 'summon_select_theme'");
    target.summon_select_type = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.summon_select_type, "field 'summon_select_type'"), R.id.summon_select_type, "field 'summon_select_type'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // summon_content_view is kept as a plain View, so it needs no cast check.
    target.summon_content_view = (View) finder.findRequiredView(source, R.id.summon_content_view, "field 'summon_content_view'");
    target.summon_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.summon_total, "field 'summon_total'"), R.id.summon_total, "field 'summon_total'");
    target.summon_hint = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.summon_hint, "field 'summon_hint'"), R.id.summon_hint, "field 'summon_hint'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be released after the view is gone; code that runs later
    // from the message queue, such as showRefreshing, checks for null because of this.
    target.app_bar = null;
    target.summon_select_layout = null;
    target.summon_select_view = null;
    target.summon_select_theme = null;
    target.summon_select_type = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.summon_content_view = null;
    target.summon_total = null;
    target.summon_hint = null;
  }
}
