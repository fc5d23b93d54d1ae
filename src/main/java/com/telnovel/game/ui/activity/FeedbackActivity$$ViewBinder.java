/*
 * Attaches FeedbackActivity's views on top of the ScrollActivity binder. It stores the input box
 * in edit_content and gives the send button a debounced listener. That listener passes the clicked
 * view to onClick, which switches on the view's id. unbind clears only edit_content, because the
 * button is never stored.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.FeedbackActivity>
    extends ScrollActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    ((View) finder.findRequiredView(source, R.id.edit_sendbutton, "method 'onClick'")).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.edit_content = null;
  }
}
