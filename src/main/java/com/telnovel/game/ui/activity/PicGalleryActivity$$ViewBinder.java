/*
 * Connects PicGalleryActivity's annotated fields to views in its layout and sends clicks on the
 * share icon and the back button to onClick through debouncing listeners. Every id must exist in
 * the layout, or binding fails with the quoted description. unbind clears the five fields again,
 * and the listeners stay on the views.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class PicGalleryActivity$$ViewBinder<T extends PicGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_currentIndex, "field 'tvCurrentIndex'");
    target.tvCurrentIndex = finder.castView(view, R.id.tv_currentIndex, "field 'tvCurrentIndex'");
    view = finder.findRequiredView(source, R.id.tv_totalPages, "field 'tvTotalPages'");
    target.tvTotalPages = finder.castView(view, R.id.tv_totalPages, "field 'tvTotalPages'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The share icon is both a stored field and a click target.
    view = finder.findRequiredView(source, R.id.ivPicShare, "field 'ivPicShare' and method 'onClick'");
    target.ivPicShare = finder.castView(view, R.id.ivPicShare, "field 'ivPicShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    // The back button is only a click target, so no field is kept for it.
    view = finder.findRequiredView(source, R.id.pic_gallery_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    target.tvCurrentIndex = null;
    target.tvTotalPages = null;
    target.tvCommentCount = null;
    target.viewpager = null;
    target.ivPicShare = null;
  }
}
