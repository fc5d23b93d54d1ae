/*
 * Looks up the three text views of one server row inside the row view and assigns them to the
 * holder's fields; unbind sets them back to null. It implements ViewBinder directly, so there is
 * no parent binding step as in the fragment binder.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telnovel.game.R;

// Generated code from Butter Knife. Do not modify!
public class ShouyouGameTestFragment$ServerHolder$$ViewBinder<T extends com.telnovel.game.ui.fragment.ShouyouGameTestFragment.ServerHolder> implements ViewBinder<T> {
  /**
   * Reached from the holder's constructor through ButterKnife.bind, with the inflated row view as
   * source; a row layout missing any of these ids fails here.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDetailGameServerTime, "field 'mGameServerTime'");
    target.mGameServerTime = finder.castView(view, R.id.tvDetailGameServerTime, "field 'mGameServerTime'");
    view = finder.findRequiredView(source, R.id.tvDetailGameServerName, "field 'mGameServerName'");
    target.mGameServerName = finder.castView(view, R.id.tvDetailGameServerName, "field 'mGameServerName'");
    view = finder.findRequiredView(source, R.id.tvDetailGameServerState, "field 'mGameServerState'");
    target.mGameServerState = finder.castView(view, R.id.tvDetailGameServerState, "field 'mGameServerState'");
  }

  /**
   * Clears only these three fields; the row view itself is left to the holder.
   */
  @Override public void unbind(T target) {
    target.mGameServerTime = null;
    target.mGameServerName = null;
    target.mGameServerState = null;
  }
}
