/*
 * Wires GuideAdapter.ViewHolder's three view fields by id, using ButterKnife's finder under the
 * given source view, and nulls them again in unbind. ButterKnife.bind in the holder's constructor
 * runs this binding.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GuideAdapter$ViewHolder$$ViewBinder<T extends GuideAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the field in its message, if the id is not in the layout.
    target.guide_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.guide_image, "field 'guide_image'"), R.id.guide_image, "field 'guide_image'");
    target.guide_btn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.guide_btn, "field 'guide_btn'"), R.id.guide_btn, "field 'guide_btn'");
    target.guide_parent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.guide_parent, "field 'guide_parent'"), R.id.guide_parent, "field 'guide_parent'");
  }

  @Override public void unbind(T target) {
    target.guide_image = null;
    target.guide_btn = null;
    target.guide_parent = null;
  }
}
