/*
 * Resolves the icon, name and content views of a profession row by id and writes them onto a
 * StrategyProfessionItemHolder. unbind nulls the same three fields. The views are resolved inside
 * the source passed to bind, so the ids only need to be unique within that row. If any is missing,
 * findRequiredView throws and binding stops at that field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyProfessionItemHolder$$ViewBinder<T extends StrategyProfessionItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profession_icon, "field 'professionIcon'");
    target.professionIcon = finder.castView(view, R.id.profession_icon, "field 'professionIcon'");
    view = finder.findRequiredView(source, R.id.profession_name, "field 'professionName'");
    // castView casts to the field's declared type, so a profession_name view that is not a
    // TextView fails here rather than later at setText.
    target.professionName = finder.castView(view, R.id.profession_name, "field 'professionName'");
    view = finder.findRequiredView(source, R.id.profession_content, "field 'professionContent'");
    target.professionContent = finder.castView(view, R.id.profession_content, "field 'professionContent'");
  }

  /**
   * Clearing every field drops the holder's references to the row, so a stale holder cannot touch
   * views that no longer belong to it.
   */
  @Override public void unbind(T target) {
    target.professionIcon = null;
    target.professionName = null;
    target.professionContent = null;
  }
}
