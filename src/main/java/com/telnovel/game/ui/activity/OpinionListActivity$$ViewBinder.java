/*
 * Binds OpinionListActivity's send button and summary text view on top of the ScrollActivity
 * binder's fields. It routes send clicks to onClick and clears both fields on unbind.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;

public class OpinionListActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.OpinionListActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // One lookup serves both the field and the click listener. findRequiredView fails if tv_send
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mSendComment' and method 'onClick'");
    target.mSendComment = (TextView) finder.castView(view, R.id.tv_send, "field 'mSendComment'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAllopinion = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvAllopinion, "field 'tvAllopinion'"), R.id.tvAllopinion, "field 'tvAllopinion'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.mSendComment = null;
    target.tvAllopinion = null;
  }
}
