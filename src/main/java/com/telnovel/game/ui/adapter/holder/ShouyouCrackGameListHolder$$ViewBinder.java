/*
 * Binds the crack-game row holder's six view fields and wires its expand control to
 * onMoreInfoClick. Two views trigger the same handler. One is the more-info button, which is also
 * stored as a field. The other is the view with id game_more_info, which is looked up only to
 * attach a listener and is not stored anywhere. unbind clears the six fields but leaves the
 * listeners in place on the views.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class ShouyouCrackGameListHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.ShouyouCrackGameListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'mGameName'");
    target.mGameName = finder.castView(view, R.id.tv_game_name, "field 'mGameName'");
    view = finder.findRequiredView(source, R.id.tv_game_version, "field 'mGameVersion'");
    target.mGameVersion = finder.castView(view, R.id.tv_game_version, "field 'mGameVersion'");
    view = finder.findRequiredView(source, R.id.download_button, "field 'mGameDownload'");
    target.mGameDownload = finder.castView(view, R.id.download_button, "field 'mGameDownload'");
    // This description names both the field and the method, so a missing btn_game_more_info view
    // is reported against both.
    view = finder.findRequiredView(source, R.id.btn_game_more_info, "field 'mGameMoreInfo' and method 'onMoreInfoClick'");
    target.mGameMoreInfo = finder.castView(view, R.id.btn_game_more_info, "field 'mGameMoreInfo'");
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current click. A fast double tap therefore toggles the intro only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onMoreInfoClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_game_more_info, "field 'mGameMoreInfoLayout'");
    target.mGameMoreInfoLayout = finder.castView(view, R.id.ll_game_more_info, "field 'mGameMoreInfoLayout'");
    view = finder.findRequiredView(source, R.id.tv_game_more_info, "field 'mGameMoreInfoTv'");
    target.mGameMoreInfoTv = finder.castView(view, R.id.tv_game_more_info, "field 'mGameMoreInfoTv'");
    view = finder.findRequiredView(source, R.id.game_more_info, "method 'onMoreInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onMoreInfoClick(clickedView);
      }
    });
  }

  /**
   * Only fields are cleared here. Both click listeners stay attached and still reference target.
   */
  @Override public void unbind(T target) {
    target.mGameName = null;
    target.mGameVersion = null;
    target.mGameDownload = null;
    target.mGameMoreInfo = null;
    target.mGameMoreInfoLayout = null;
    target.mGameMoreInfoTv = null;
  }
}
