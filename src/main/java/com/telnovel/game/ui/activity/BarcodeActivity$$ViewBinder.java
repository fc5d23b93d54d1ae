/*
 * Binds the two views of BarcodeActivity. After the parent binder runs, bind looks up preview_view
 * and viewfinder_view as required views and casts them into surfaceView and viewfinderView; unbind
 * clears both fields after the parent's unbind.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class BarcodeActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.BarcodeActivity> extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id, so both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.preview_view, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.preview_view, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.viewfinder_view, "field 'viewfinderView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.surfaceView = null;
    target.viewfinderView = null;
  }
}
