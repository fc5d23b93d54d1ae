/*
 * Binds the four views of one recommended-game row (icon, name, size text and subscribe/download
 * button) onto a RecommendHolder when its constructor calls ButterKnife.bind. unbind clears the
 * same four fields. A missing id or a view of the wrong type makes bind fail.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouGameInfoFragment$RecommendHolder$$ViewBinder<T extends ShouyouGameInfoFragment.RecommendHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_game_icon, "field 'mGameIcon'");
    target.mGameIcon = finder.castView(view, R.id.iv_game_icon, "field 'mGameIcon'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'mGameName'");
    target.mGameName = finder.castView(view, R.id.tv_game_name, "field 'mGameName'");
    view = finder.findRequiredView(source, R.id.tv_game_size, "field 'mGameSize'");
    target.mGameSize = finder.castView(view, R.id.tv_game_size, "field 'mGameSize'");
    // castView checks the found view against the field's declared type, here
    // SubscribeDownloadButton.
    view = finder.findRequiredView(source, R.id.btn_game_download, "field 'mGameDownLoadBtn'");
    target.mGameDownLoadBtn = finder.castView(view, R.id.btn_game_download, "field 'mGameDownLoadBtn'");
  }

  @Override public void unbind(T target) {
    target.mGameIcon = null;
    target.mGameName = null;
    target.mGameSize = null;
    target.mGameDownLoadBtn = null;
  }
}
