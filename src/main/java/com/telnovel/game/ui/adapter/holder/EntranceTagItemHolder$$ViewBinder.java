/*
 * Binds the single entranceTag text view of an EntranceTagItemHolder from its item view, throwing
 * if the id is missing or not a TextView, and clears it on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class EntranceTagItemHolder$$ViewBinder<T extends EntranceTagItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.entrance_tag, "field 'entranceTag'");
    target.entranceTag = finder.castView(view, R.id.entrance_tag, "field 'entranceTag'");
  }

  @Override public void unbind(T target) {
    target.entranceTag = null;
  }
}
