/*
 * Connects ShouyouCrackGameListActivity's RecyclerView field to its layout view. bind looks the
 * view up by id after the StateActivity binder has bound its own fields, and unbind clears the
 * field after the parent binder has cleared its own.
 */
package com.telnovel.game.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

public class ShouyouCrackGameListActivity$$ViewBinder<T extends ShouyouCrackGameListActivity> extends StateActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with the quoted field name if the layout lacks this id, so the
        // field is never silently left null.
        view = finder.findRequiredView(source, R.id.rv_crack_game_recyclerView, "field 'mCrackGameRecyclerView'");
        target.mCrackGameRecyclerView = finder.castView(view, R.id.rv_crack_game_recyclerView, "field 'mCrackGameRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mCrackGameRecyclerView = null;
    }
}
