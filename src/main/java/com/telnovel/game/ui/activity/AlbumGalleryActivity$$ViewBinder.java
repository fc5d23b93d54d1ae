/*
 * Generated Butter Knife binder that finds each required view by id and casts it into the
 * activity's matching field. It routes the back and download buttons to the activity's single
 * onClick, which tells them apart by view id. Both buttons get a DebouncingOnClickListener, which
 * drops further clicks until the one in progress has been handled, so a quick double tap calls
 * onClick once. A missing id makes binding fail. unbind nulls every bound field.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

// Generated code from Butter Knife. Do not modify!
public class AlbumGalleryActivity$$ViewBinder<T extends AlbumGalleryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * This binder has no parent binder, so bind starts without a super call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_gallery_back, "field 'albumGalleryBack' and method 'onClick'");
    target.albumGalleryBack = finder.castView(view, R.id.album_gallery_back, "field 'albumGalleryBack'");
    // The back and download listeners both forward to the same target method with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.album_gallery_download, "field 'albumGalleryDownload' and method 'onClick'");
    target.albumGalleryDownload = finder.castView(view, R.id.album_gallery_download, "field 'albumGalleryDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click method are only looked up and cast.
    view = finder.findRequiredView(source, R.id.album_gallery_top_layout, "field 'albumGalleryTopLayout'");
    target.albumGalleryTopLayout = finder.castView(view, R.id.album_gallery_top_layout, "field 'albumGalleryTopLayout'");
    view = finder.findRequiredView(source, R.id.tv_currentIndex, "field 'tvCurrentIndex'");
    target.tvCurrentIndex = finder.castView(view, R.id.tv_currentIndex, "field 'tvCurrentIndex'");
    view = finder.findRequiredView(source, R.id.tv_totalPages, "field 'tvTotalPages'");
    target.tvTotalPages = finder.castView(view, R.id.tv_totalPages, "field 'tvTotalPages'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Clears the field references only; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.albumGalleryBack = null;
    target.albumGalleryDownload = null;
    target.albumGalleryTopLayout = null;
    target.tvCurrentIndex = null;
    target.tvTotalPages = null;
    target.viewpager = null;
  }
}
