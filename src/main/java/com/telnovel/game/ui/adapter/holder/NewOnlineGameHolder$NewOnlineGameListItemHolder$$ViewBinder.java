/*
 * Binds the icon, name and type views of NewOnlineGameListItemHolder and clears them in unbind.
 * The field names carry a doubled game_ while the ids do not, so each line pairs
 * R.id.new_online_game_* with the field new_online_game_game_*. Renaming either side means
 * updating both the holder's @Bind and this binder.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewOnlineGameHolder$NewOnlineGameListItemHolder$$ViewBinder<T extends NewOnlineGameHolder.NewOnlineGameListItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, not the id, and appears only in the error raised when
        // lookup or cast fails.
        view = finder.findRequiredView(source, R.id.new_online_game_icon, "field 'new_online_game_game_icon'");
        target.new_online_game_game_icon = finder.castView(view, R.id.new_online_game_icon, "field 'new_online_game_game_icon'");
        view = finder.findRequiredView(source, R.id.new_online_game_name, "field 'new_online_game_game_name'");
        target.new_online_game_game_name = finder.castView(view, R.id.new_online_game_name, "field 'new_online_game_game_name'");
        view = finder.findRequiredView(source, R.id.new_online_game_type, "field 'new_online_game_game_type'");
        target.new_online_game_game_type = finder.castView(view, R.id.new_online_game_type, "field 'new_online_game_game_type'");
    }

    @Override
    public void unbind(T target) {
        target.new_online_game_game_icon = null;
        target.new_online_game_game_name = null;
        target.new_online_game_game_type = null;
    }
}
