/*
 * Fills the name, clear-button and count fields of a ManagerTitleHolder from its item view, and
 * nulls them again in unbind. ButterKnife.bind in the holder's constructor runs bind, so every
 * getter returns null until the constructor has finished.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ManagerTitleHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.ManagerTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row layout, and the quoted text only
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.manager_title_name, "field 'managerTitleName'");
    target.managerTitleName = finder.castView(view, R.id.manager_title_name, "field 'managerTitleName'");
    view = finder.findRequiredView(source, R.id.manager_title_clear, "field 'managerTitleClear'");
    target.managerTitleClear = finder.castView(view, R.id.manager_title_clear, "field 'managerTitleClear'");
    view = finder.findRequiredView(source, R.id.manager_title_count, "field 'managerTitleCount'");
    target.managerTitleCount = finder.castView(view, R.id.manager_title_count, "field 'managerTitleCount'");
  }

  @Override public void unbind(T target) {
    target.managerTitleName = null;
    target.managerTitleClear = null;
    target.managerTitleCount = null;
  }
}
