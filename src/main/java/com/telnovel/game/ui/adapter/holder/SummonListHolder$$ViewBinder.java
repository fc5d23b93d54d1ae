/*
 * Binds the icon, name, type and star views of a game list row onto a SummonListHolder, and clears
 * them in unbind. The field names use underscores, and the binder writes them directly, so they
 * must match the holder's field names exactly. A missing id throws at that field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StarView;

public class SummonListHolder$$ViewBinder<T extends SummonListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_icon, "field 'game_icon'");
    target.game_icon = finder.castView(view, R.id.game_icon, "field 'game_icon'");
    view = finder.findRequiredView(source, R.id.game_name, "field 'game_name'");
    target.game_name = finder.castView(view, R.id.game_name, "field 'game_name'");
    view = finder.findRequiredView(source, R.id.game_type, "field 'game_type'");
    target.game_type = finder.castView(view, R.id.game_type, "field 'game_type'");
    // game_star is cast to the custom StarView, so the layout must use that class or a subclass
    // for this id.
    view = finder.findRequiredView(source, R.id.game_star, "field 'game_star'");
    target.game_star = finder.castView(view, R.id.game_star, "field 'game_star'");
  }

  /**
   * All four fields are nulled, mirroring the four assigned in bind.
   */
  @Override public void unbind(T target) {
    target.game_icon = null;
    target.game_name = null;
    target.game_type = null;
    target.game_star = null;
  }
}
