/*
 * Sets OpinionHolder's logo image and its two text views from the row view on bind, and nulls them
 * on unbind. Each id is required, and a view whose class does not match the field's type fails the
 * cast with the quoted field name in the message.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class OpinionHolder$$ViewBinder<T extends OpinionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivOpinionLogo, "field 'ivOpinionLogo'");
    target.ivOpinionLogo = finder.castView(view, R.id.ivOpinionLogo, "field 'ivOpinionLogo'");
    view = finder.findRequiredView(source, R.id.tvOpinionNum, "field 'tvOpinionNum'");
    target.tvOpinionNum = finder.castView(view, R.id.tvOpinionNum, "field 'tvOpinionNum'");
    view = finder.findRequiredView(source, R.id.tvOpinionContent, "field 'tvOpinionContent'");
    target.tvOpinionContent = finder.castView(view, R.id.tvOpinionContent, "field 'tvOpinionContent'");
  }

  @Override public void unbind(T target) {
    target.ivOpinionLogo = null;
    target.tvOpinionNum = null;
    target.tvOpinionContent = null;
  }
}
