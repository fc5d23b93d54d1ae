/*
 * Binder that, after the toolbar superclass binding, finds the msg_detail view and stores it in
 * detialText, then sets that field back to null on unbind.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class MessageDetialActivity$$ViewBinder<T extends MessageDetialActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.msg_detail, "field 'detialText'");
    target.detialText = finder.castView(view, R.id.msg_detail, "field 'detialText'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.detialText = null;
  }
}
