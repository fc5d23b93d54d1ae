/*
 * Binds SubscribeManagerFragment's views to its fields after the parent ScrollFragment binder has
 * run. It looks up the edit button and the info layout and stores them on the target. Clicks on
 * the edit button and on the info-clear view both go to the target's single onClick handler
 * through debouncing listeners. unbind clears the two fields after the parent's unbind, so the
 * fragment keeps no view references once its view is gone.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollFragment$$ViewBinder;

public class SubscribeManagerFragment$$ViewBinder<T extends SubscribeManagerFragment> extends ScrollFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the inherited ScrollFragment views first, before this class sets its own
    // fields.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.subscribe_edit_big, "field 'mBigEditButton' and method 'onClick'");
    target.mBigEditButton = (RelativeLayout) finder.castView(view, R.id.subscribe_edit_big, "field 'mBigEditButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.mInfoLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_info_layout, "field 'mInfoLayout'"), R.id.subscribe_info_layout, "field 'mInfoLayout'");
    // The clear view only gets a listener and has no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.subscribe_info_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mBigEditButton = null;
    target.mInfoLayout = null;
  }
}
