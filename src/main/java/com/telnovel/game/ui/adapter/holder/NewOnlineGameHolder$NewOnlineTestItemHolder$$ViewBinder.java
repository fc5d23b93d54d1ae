/*
 * Connects NewOnlineTestItemHolder's icon, star view, info text and name text to the views of its
 * item layout, and disconnects them in unbind. bind looks each id up inside source, casts the
 * result to the field's type and assigns it. The order follows the holder's field order.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StarView;

public class NewOnlineGameHolder$NewOnlineTestItemHolder$$ViewBinder<T extends NewOnlineGameHolder.NewOnlineTestItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.new_online_game_test_icon, "field 'new_online_game_test_icon'");
        target.new_online_game_test_icon = finder.castView(view, R.id.new_online_game_test_icon, "field 'new_online_game_test_icon'");
        // castView needs the view under new_online_game_test_star to be a StarView; any other view
        // class stops binding with an error naming the field.
        view = finder.findRequiredView(source, R.id.new_online_game_test_star, "field 'new_online_game_test_star'");
        target.new_online_game_test_star = finder.castView(view, R.id.new_online_game_test_star, "field 'new_online_game_test_star'");
        view = finder.findRequiredView(source, R.id.new_online_game_test_info, "field 'new_online_game_test_info'");
        target.new_online_game_test_info = finder.castView(view, R.id.new_online_game_test_info, "field 'new_online_game_test_info'");
        view = finder.findRequiredView(source, R.id.new_online_game_test_name, "field 'new_online_game_test_name'");
        target.new_online_game_test_name = finder.castView(view, R.id.new_online_game_test_name, "field 'new_online_game_test_name'");
    }

    @Override
    public void unbind(T target) {
        // After unbind all four getters on the holder return null.
        target.new_online_game_test_icon = null;
        target.new_online_game_test_star = null;
        target.new_online_game_test_info = null;
        target.new_online_game_test_name = null;
    }
}
