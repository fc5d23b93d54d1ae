/*
 * Binds the password input and the submit view after the ToolbarActivity binder has bound its own
 * views, and clears both in unbind. A tap on submit goes through a debouncing listener to the
 * activity's no-argument onClick. A rapid double tap therefore sends only one verification
 * request.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class GiftPasswordActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.GiftPasswordActivity> extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.giftpwd_et, "field 'giftpwdEt'");
    target.giftpwdEt = finder.castView(view, R.id.giftpwd_et, "field 'giftpwdEt'");
    view = finder.findRequiredView(source, R.id.giftpwd_submit, "field 'giftpwdSubmit' and method 'onClick'");
    target.giftpwdSubmit = finder.castView(view, R.id.giftpwd_submit, "field 'giftpwdSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.giftpwdEt = null;
    target.giftpwdSubmit = null;
  }
}
