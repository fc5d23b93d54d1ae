/*
 * Connects WeiboShareActivity's annotated fields to views in its inflated layout and clears them
 * again. bind first lets the ToolbarActivity binder do its part, then looks up each required view
 * by id, casts it to the field's type and stores it on the target. unbind reverses this by nulling
 * the six fields after the parent unbinds.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class WeiboShareActivity$$ViewBinder<T extends WeiboShareActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView names
    // the field if the view's type does not match.
    view = finder.findRequiredView(source, R.id.weibo_public_et, "field 'weibo_public_et'");
    target.weibo_public_et = (EditText) finder.castView(view, R.id.weibo_public_et, "field 'weibo_public_et'");
    view = finder.findRequiredView(source, R.id.limit_text_length, "field 'limit_text_length'");
    target.limit_text_length = (TextView) finder.castView(view, R.id.limit_text_length, "field 'limit_text_length'");
    view = finder.findRequiredView(source, R.id.thumbnail_image, "field 'thumbnail_image'");
    target.thumbnail_image = (ImageView) finder.castView(view, R.id.thumbnail_image, "field 'thumbnail_image'");
    view = finder.findRequiredView(source, R.id.inside_text, "field 'inside_text'");
    target.inside_text = (TextView) finder.castView(view, R.id.inside_text, "field 'inside_text'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'btn_share'");
    target.btn_share = (ImageView) finder.castView(view, R.id.btn_share, "field 'btn_share'");
    // The share button's clicks pass through DebouncingOnClickListener, which drops clicks that
    // arrive too close together, before reaching the activity's btn_share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btn_share();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.weibo_public_et = null;
    target.limit_text_length = null;
    target.thumbnail_image = null;
    target.inside_text = null;
    target.username = null;
    target.btn_share = null;
  }
}
