/*
 * This ButterKnife binder runs after the superclass binds its views. It finds the bottom layout,
 * the select-all view and the delete view, stores them in the activity's fields, and attaches
 * debounced click listeners that call choice_all and delete.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.bottonlayout, "field 'bottonLayout'");
    target.bottonLayout = finder.castView(view, R.id.bottonlayout, "field 'bottonLayout'");
    view = finder.findRequiredView(source, R.id.choice_all, "field 'tvChoiceAll' and method 'choice_all'");
    target.tvChoiceAll = finder.castView(view, R.id.choice_all, "field 'tvChoiceAll'");
    // The same view serves as both the field and the click target, so one required lookup feeds
    // both.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.choice_all(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = finder.castView(view, R.id.delete, "field 'tvDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.delete(p0);
        }
      });
  }

  /**
   * Clears the three fields after the superclass unbinds; the activity's onDestroy triggers this
   * through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.bottonLayout = null;
    target.tvChoiceAll = null;
    target.tvDelete = null;
  }
}
