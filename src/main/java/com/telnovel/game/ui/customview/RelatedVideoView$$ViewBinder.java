/*
 * Looks up the three required child views of a RelatedVideoView by resource id and casts them into
 * its package-visible fields. Clicks on the more label go to onMoreClick through a debouncing
 * listener, and unbind sets the same three fields back to null.
 */
package com.telnovel.game.ui.customview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class RelatedVideoView$$ViewBinder<T extends RelatedVideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_more, "field 'moreTv' and method 'onMoreClick'");
    target.moreTv = finder.castView(view, R.id.tv_more, "field 'moreTv'");
    // The listener is attached to the same view that was stored in moreTv, so the field and the
    // click handler always refer to one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onMoreClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tl_table, "field 'mVideoTable'");
    target.mVideoTable = finder.castView(view, R.id.tl_table, "field 'mVideoTable'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.moreTv = null;
    target.mVideoTable = null;
    target.mTitleBar = null;
  }
}
