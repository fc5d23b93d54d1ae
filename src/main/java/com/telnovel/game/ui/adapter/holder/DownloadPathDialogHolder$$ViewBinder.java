/*
 * Binds the dialog's two storage choices, each a row layout with a size text and a checkbox, into
 * DownloadPathDialogHolder, and clears all six fields on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class DownloadPathDialogHolder$$ViewBinder<T extends DownloadPathDialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Internal views are bound before external ones; a missing id stops bind at that point with an
    // error naming the quoted field.
    view = finder.findRequiredView(source, R.id.internal, "field 'internal'");
    target.internal = finder.castView(view, R.id.internal, "field 'internal'");
    view = finder.findRequiredView(source, R.id.internal_size, "field 'internalSize'");
    target.internalSize = finder.castView(view, R.id.internal_size, "field 'internalSize'");
    // castView checks the found view against the CheckBox field type and fails with the field name
    // on a mismatch.
    view = finder.findRequiredView(source, R.id.internal_checkbox, "field 'internalCheckbox'");
    target.internalCheckbox = finder.castView(view, R.id.internal_checkbox, "field 'internalCheckbox'");
    view = finder.findRequiredView(source, R.id.external, "field 'external'");
    target.external = finder.castView(view, R.id.external, "field 'external'");
    view = finder.findRequiredView(source, R.id.external_size, "field 'externalSize'");
    target.externalSize = finder.castView(view, R.id.external_size, "field 'externalSize'");
    view = finder.findRequiredView(source, R.id.external_checkbox, "field 'externalCheckbox'");
    target.externalCheckbox = finder.castView(view, R.id.external_checkbox, "field 'externalCheckbox'");
  }

  /**
   * Clears the six references so the dialog views can be released while the holder object remains.
   */
  @Override public void unbind(T target) {
    target.internal = null;
    target.internalSize = null;
    target.internalCheckbox = null;
    target.external = null;
    target.externalSize = null;
    target.externalCheckbox = null;
  }
}
