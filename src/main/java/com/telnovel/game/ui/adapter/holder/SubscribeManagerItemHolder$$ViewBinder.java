/*
 * Assigns the icon, name and delete views of a subscription management row to a
 * SubscribeManagerItemHolder by id, and nulls them on unbind. The views are looked up within the
 * row passed as source. Any id missing from the row makes findRequiredView throw before later
 * fields are set.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SubscribeManagerItemHolder$$ViewBinder<T extends SubscribeManagerItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_icon, "field 'subscribeIcon'");
    target.subscribeIcon = finder.castView(view, R.id.subscribe_icon, "field 'subscribeIcon'");
    view = finder.findRequiredView(source, R.id.subscribe_name, "field 'subscribeName'");
    target.subscribeName = finder.castView(view, R.id.subscribe_name, "field 'subscribeName'");
    // The delete control is cast to ImageView, so the layout's subscribe_delete view must be an
    // ImageView or subclass of it.
    view = finder.findRequiredView(source, R.id.subscribe_delete, "field 'subscribeDelete'");
    target.subscribeDelete = finder.castView(view, R.id.subscribe_delete, "field 'subscribeDelete'");
  }

  /**
   * Each field set in bind is cleared here, so no row views stay reachable through the holder.
   */
  @Override public void unbind(T target) {
    target.subscribeIcon = null;
    target.subscribeName = null;
    target.subscribeDelete = null;
  }
}
