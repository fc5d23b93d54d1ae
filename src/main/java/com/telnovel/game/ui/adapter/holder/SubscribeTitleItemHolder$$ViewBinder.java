/*
 * Binds a subscription section title row: a title text, an edit button and a content container.
 * Each is found by id within the row and cast to its field's type, and unbind clears all three
 * fields. A lookup that fails throws and leaves the following fields unset.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SubscribeTitleItemHolder$$ViewBinder<T extends SubscribeTitleItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_title_name, "field 'subscribeTitleName'");
    target.subscribeTitleName = finder.castView(view, R.id.subscribe_title_name, "field 'subscribeTitleName'");
    view = finder.findRequiredView(source, R.id.subscribe_title_edit, "field 'subscribeTitleEdit'");
    // subscribe_title_edit must be a Button or subclass, since castView casts to the field's type.
    target.subscribeTitleEdit = finder.castView(view, R.id.subscribe_title_edit, "field 'subscribeTitleEdit'");
    view = finder.findRequiredView(source, R.id.subscribe_title_content, "field 'subscribeTitleContent'");
    // The content area is cast to RelativeLayout, so changing its layout type means changing the
    // field type too.
    target.subscribeTitleContent = finder.castView(view, R.id.subscribe_title_content, "field 'subscribeTitleContent'");
  }

  /**
   * Clears every field bound above, so the holder holds no views afterward.
   */
  @Override public void unbind(T target) {
    target.subscribeTitleName = null;
    target.subscribeTitleEdit = null;
    target.subscribeTitleContent = null;
  }
}
