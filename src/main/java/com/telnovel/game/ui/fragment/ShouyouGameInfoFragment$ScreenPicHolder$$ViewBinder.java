/*
 * Binds the single image view of a screenshot gallery item onto ScreenPicHolder.mGameImage,
 * failing if the id is absent, and clears it again in unbind.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouGameInfoFragment$ScreenPicHolder$$ViewBinder<T extends ShouyouGameInfoFragment.ScreenPicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_game_image, "field 'mGameImage'");
    target.mGameImage = finder.castView(view, R.id.detail_game_image, "field 'mGameImage'");
  }

  @Override public void unbind(T target) {
    target.mGameImage = null;
  }
}
