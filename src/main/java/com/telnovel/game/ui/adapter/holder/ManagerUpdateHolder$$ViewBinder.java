/*
 * Wires the twelve views of a ManagerUpdateHolder row to its fields and attaches the row's only
 * click handler, on the arrow button. bind runs from ButterKnife.bind in the holder's constructor.
 * unbind sets every field back to null, so a getter called after unbind returns null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class ManagerUpdateHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.ManagerUpdateHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when its id is absent from the inflated layout. A layout
    // missing any of these twelve ids therefore fails when the holder is created, not later at a
    // getter.
    view = finder.findRequiredView(source, R.id.download_icon, "field 'downloadIcon'");
    target.downloadIcon = finder.castView(view, R.id.download_icon, "field 'downloadIcon'");
    view = finder.findRequiredView(source, R.id.download_button, "field 'downloadButton'");
    target.downloadButton = finder.castView(view, R.id.download_button, "field 'downloadButton'");
    view = finder.findRequiredView(source, R.id.download_unignore, "field 'downloadUnignore'");
    target.downloadUnignore = finder.castView(view, R.id.download_unignore, "field 'downloadUnignore'");
    // The message names both the field and the method because this view also gets a listener; the
    // same view object is cast into the field and then given that listener.
    view = finder.findRequiredView(source, R.id.download_more_down, "field 'downloadMoreDown' and method 'onClick'");
    target.downloadMoreDown = finder.castView(view, R.id.download_more_down, "field 'downloadMoreDown'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A quick double tap on the arrow therefore toggles the panel once instead of opening
    // and closing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked) {
        // target is final so the anonymous listener can capture it, and the click goes straight to
        // ManagerUpdateHolder.onClick with the arrow button as its argument.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.download_title, "field 'downloadTitle'");
    target.downloadTitle = finder.castView(view, R.id.download_title, "field 'downloadTitle'");
    view = finder.findRequiredView(source, R.id.download_speed, "field 'downloadSpeed'");
    target.downloadSpeed = finder.castView(view, R.id.download_speed, "field 'downloadSpeed'");
    view = finder.findRequiredView(source, R.id.download_more, "field 'downloadMore'");
    target.downloadMore = finder.castView(view, R.id.download_more, "field 'downloadMore'");
    view = finder.findRequiredView(source, R.id.download_detail, "field 'downloadDetail'");
    target.downloadDetail = finder.castView(view, R.id.download_detail, "field 'downloadDetail'");
    view = finder.findRequiredView(source, R.id.download_delete, "field 'downloadDelete'");
    target.downloadDelete = finder.castView(view, R.id.download_delete, "field 'downloadDelete'");
    view = finder.findRequiredView(source, R.id.download_ignore, "field 'downloadIgnore'");
    target.downloadIgnore = finder.castView(view, R.id.download_ignore, "field 'downloadIgnore'");
    view = finder.findRequiredView(source, R.id.game_version, "field 'gameVersion'");
    target.gameVersion = finder.castView(view, R.id.game_version, "field 'gameVersion'");
    view = finder.findRequiredView(source, R.id.game_size, "field 'gameSize'");
    target.gameSize = finder.castView(view, R.id.game_size, "field 'gameSize'");
  }

  /**
   * Clears only the field references; the click listener set on the arrow view in bind stays
   * attached.
   */
  @Override public void unbind(T target) {
    target.downloadIcon = null;
    target.downloadButton = null;
    target.downloadUnignore = null;
    target.downloadMoreDown = null;
    target.downloadTitle = null;
    target.downloadSpeed = null;
    target.downloadMore = null;
    target.downloadDetail = null;
    target.downloadDelete = null;
    target.downloadIgnore = null;
    target.gameVersion = null;
    target.gameSize = null;
  }
}
