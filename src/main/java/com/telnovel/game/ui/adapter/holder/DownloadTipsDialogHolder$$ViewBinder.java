/*
 * Binds the continue, lazy download and cancel texts into DownloadTipsDialogHolder and nulls them
 * on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class DownloadTipsDialogHolder$$ViewBinder<T extends DownloadTipsDialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the source and be a TextView, or the finder fails with an error naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.continue_download, "field 'continueDownload'");
    target.continueDownload = finder.castView(view, R.id.continue_download, "field 'continueDownload'");
    view = finder.findRequiredView(source, R.id.lazy_download, "field 'lazyDownload'");
    target.lazyDownload = finder.castView(view, R.id.lazy_download, "field 'lazyDownload'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
  }

  /**
   * Clearing the three fields drops the holder's hold on the dialog's views.
   */
  @Override public void unbind(T target) {
    target.continueDownload = null;
    target.lazyDownload = null;
    target.cancel = null;
  }
}
