/*
 * Binds the six views of the server-and-test fragment onto its annotated fields, after the parent
 * binder has bound the base fragment's views; unbind clears the same fields. Each lookup goes
 * through findRequiredView, so a layout lacking any of these ids fails during bind instead of
 * leaving a field null.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.telnovel.game.R;

// Generated code from Butter Knife. Do not modify!
public class ShouyouGameTestFragment$$ViewBinder<T extends com.telnovel.game.ui.fragment.ShouyouGameTestFragment> extends com.telnovel.game.ui.base.StateFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields declared on the base fragment are set before this
    // subclass's own.
    super.bind(finder, target, source);

    View view;
    // The quoted text describes the field in the error Butter Knife raises when the id is absent
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.detail_game_test_layout, "field 'mGameTestLayout'");
    target.mGameTestLayout = finder.castView(view, R.id.detail_game_test_layout, "field 'mGameTestLayout'");
    view = finder.findRequiredView(source, R.id.tv_game_test_time, "field 'mGameTestTime'");
    target.mGameTestTime = finder.castView(view, R.id.tv_game_test_time, "field 'mGameTestTime'");
    view = finder.findRequiredView(source, R.id.tv_game_test_state, "field 'mGameTestState'");
    target.mGameTestState = finder.castView(view, R.id.tv_game_test_state, "field 'mGameTestState'");
    view = finder.findRequiredView(source, R.id.tv_game_test_chk, "field 'mGameTestChk'");
    target.mGameTestChk = finder.castView(view, R.id.tv_game_test_chk, "field 'mGameTestChk'");
    view = finder.findRequiredView(source, R.id.detail_game_server_layout, "field 'mGameServerLayout'");
    target.mGameServerLayout = finder.castView(view, R.id.detail_game_server_layout, "field 'mGameServerLayout'");
    view = finder.findRequiredView(source, R.id.game_server_recyclerView, "field 'mGameServerRecyclerView'");
    target.mGameServerRecyclerView = finder.castView(view, R.id.game_server_recyclerView, "field 'mGameServerRecyclerView'");
  }

  @Override public void unbind(T target) {
    // The base fragment's fields are cleared too, then these six, so the fragment no longer holds
    // the released views.
    super.unbind(target);

    target.mGameTestLayout = null;
    target.mGameTestTime = null;
    target.mGameTestState = null;
    target.mGameTestChk = null;
    target.mGameServerLayout = null;
    target.mGameServerRecyclerView = null;
  }
}
