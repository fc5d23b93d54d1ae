/*
 * Binds the icon, check mark, name and count views of a subscription setting row onto a
 * SubscribeSetItemHolder, and nulls them on unbind. The ids subscribe_icon, subscribe_name and
 * subscribe_count also appear in other holders. That works because each lookup searches only the
 * row given as source.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SubscribeSetItemHolder$$ViewBinder<T extends SubscribeSetItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_icon, "field 'subscribeIcon'");
    target.subscribeIcon = finder.castView(view, R.id.subscribe_icon, "field 'subscribeIcon'");
    // The check mark is cast to ImageView; a subscribe_check view of another type fails here with
    // the field description.
    view = finder.findRequiredView(source, R.id.subscribe_check, "field 'subscribeCheck'");
    target.subscribeCheck = finder.castView(view, R.id.subscribe_check, "field 'subscribeCheck'");
    view = finder.findRequiredView(source, R.id.subscribe_name, "field 'subscribeName'");
    target.subscribeName = finder.castView(view, R.id.subscribe_name, "field 'subscribeName'");
    view = finder.findRequiredView(source, R.id.subscribe_count, "field 'subscribeCount'");
    target.subscribeCount = finder.castView(view, R.id.subscribe_count, "field 'subscribeCount'");
  }

  /**
   * All four fields are cleared, matching the four assigned in bind.
   */
  @Override public void unbind(T target) {
    target.subscribeIcon = null;
    target.subscribeCheck = null;
    target.subscribeName = null;
    target.subscribeCount = null;
  }
}
