/*
 * Binds the six views of CachePathSettingActivity. bind first lets the ToolbarActivity binder run,
 * then looks up each id as a required view and casts it into the matching field, so a missing id
 * or a wrong view type fails at bind time. unbind calls the parent's unbind and then nulls all six
 * fields, so the activity no longer holds the views.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CachePathSettingActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.CachePathSettingActivity> extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string only labels the field in the error raised when the lookup fails.
    view = finder.findRequiredView(source, R.id.internal_size, "field 'internalSize'");
    target.internalSize = finder.castView(view, R.id.internal_size, "field 'internalSize'");
    view = finder.findRequiredView(source, R.id.internal_checkbox, "field 'internalCheckbox'");
    target.internalCheckbox = finder.castView(view, R.id.internal_checkbox, "field 'internalCheckbox'");
    view = finder.findRequiredView(source, R.id.external_size, "field 'externalSize'");
    target.externalSize = finder.castView(view, R.id.external_size, "field 'externalSize'");
    view = finder.findRequiredView(source, R.id.external_checkbox, "field 'externalCheckbox'");
    target.externalCheckbox = finder.castView(view, R.id.external_checkbox, "field 'externalCheckbox'");
    view = finder.findRequiredView(source, R.id.external, "field 'external'");
    target.external = finder.castView(view, R.id.external, "field 'external'");
    view = finder.findRequiredView(source, R.id.internal, "field 'internal'");
    target.internal = finder.castView(view, R.id.internal, "field 'internal'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.internalSize = null;
    target.internalCheckbox = null;
    target.externalSize = null;
    target.externalCheckbox = null;
    target.external = null;
    target.internal = null;
  }
}
