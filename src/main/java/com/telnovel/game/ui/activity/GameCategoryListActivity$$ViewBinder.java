/*
 * Binds the sort radio group on top of the scroll-activity bindings from the superclass. unbind
 * clears it again, and findRequiredView throws if the layout lacks the group.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;

public class GameCategoryListActivity$$ViewBinder<T extends GameCategoryListActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.game_category_radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.game_category_radio_group, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRadioGroup = null;
  }
}
