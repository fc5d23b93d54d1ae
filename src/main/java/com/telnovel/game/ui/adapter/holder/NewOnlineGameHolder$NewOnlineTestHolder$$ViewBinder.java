/*
 * Stores the single RecyclerView of NewOnlineTestHolder's layout in its field, failing with an
 * error naming the field if the id is absent. unbind clears that field again.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewOnlineGameHolder$NewOnlineTestHolder$$ViewBinder<T extends NewOnlineGameHolder.NewOnlineTestHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.new_online_game_test_recyclerview, "field 'new_online_game_test_recyclerview'");
        target.new_online_game_test_recyclerview = finder.castView(view, R.id.new_online_game_test_recyclerview, "field 'new_online_game_test_recyclerview'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder's getRecyclerView returns null until it is bound again.
        target.new_online_game_test_recyclerview = null;
    }
}
