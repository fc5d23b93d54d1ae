/*
 * ButterKnife binder for SummonSelectHolder. bind finds the required summon_select_text view in
 * the source and casts it into the holder field, and unbind clears that field.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SummonSelectAdapter$SummonSelectHolder$$ViewBinder<T extends SummonSelectAdapter.SummonSelectHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.summon_select_text = finder.castView((View) finder.findRequiredView(source, R.id.summon_select_text, "field 'summon_select_text'"), R.id.summon_select_text, "field 'summon_select_text'");
  }

  @Override public void unbind(T target) {
    target.summon_select_text = null;
  }
}
