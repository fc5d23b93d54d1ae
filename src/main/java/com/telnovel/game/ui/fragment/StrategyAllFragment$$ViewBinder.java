/*
 * Binds the strategy list's fast-scroll bar to mFastScrollBar after the parent binder fills the
 * inherited views. Unbind lets the parent clear its fields first and then clears the bar. A layout
 * without the fastscroll view fails the lookup.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollFragment$$ViewBinder;
import com.telnovel.game.ui.customview.fastscroll.FastScrollBar;

public class StrategyAllFragment$$ViewBinder<T extends StrategyAllFragment> extends ScrollFragment$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.mFastScrollBar = (FastScrollBar) finder.castView((View) finder.findRequiredView(source, R.id.fastscroll, "field 'mFastScrollBar'"), R.id.fastscroll, "field 'mFastScrollBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mFastScrollBar = null;
  }
}
