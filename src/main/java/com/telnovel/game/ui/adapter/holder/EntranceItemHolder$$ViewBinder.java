/*
 * Binds an EntranceItemHolder's title text and nested tag list from its item view, throwing if
 * either id is missing or has the wrong type, and nulls both fields on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class EntranceItemHolder$$ViewBinder<T extends EntranceItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.entrance_title, "field 'entranceTitle'");
    target.entranceTitle = finder.castView(view, R.id.entrance_title, "field 'entranceTitle'");
    // The tag list must be a RecyclerView, since castView casts to the field's type.
    view = finder.findRequiredView(source, R.id.entrance_tag_list, "field 'entranceTagList'");
    target.entranceTagList = finder.castView(view, R.id.entrance_tag_list, "field 'entranceTagList'");
  }

  @Override public void unbind(T target) {
    target.entranceTitle = null;
    target.entranceTagList = null;
  }
}
