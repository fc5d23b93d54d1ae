/*
 * Binds the nine views of a ManagerGameHolder row and clears them on unbind. Each view is resolved
 * by id from the source and cast to the field's declared type, and an exception is thrown naming
 * the field if a view is missing or mistyped. The expand arrow is the only view given a click
 * listener, which forwards to the holder's onClick. The uninstall, detail and open buttons get no
 * listener from this binder.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class ManagerGameHolder$$ViewBinder<T extends ManagerGameHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.gameIcon = finder.castView(finder.findRequiredView(source, R.id.game_icon, "field 'gameIcon'"),
                R.id.game_icon, "field 'gameIcon'");
        target.gameUninstall = finder.castView(finder.findRequiredView(source, R.id.game_uninstall,
                "field 'gameUninstall'"), R.id.game_uninstall, "field 'gameUninstall'");
        target.gameName = finder.castView(finder.findRequiredView(source, R.id.game_name, "field 'gameName'"),
                R.id.game_name, "field 'gameName'");
        target.gameVersion = finder.castView(finder.findRequiredView(source, R.id.game_version, "field 'gameVersion'"),
                R.id.game_version, "field 'gameVersion'");
        target.gameSize = finder.castView(finder.findRequiredView(source, R.id.game_size, "field 'gameSize'"), R.id.game_size,
                "field 'gameSize'");
        // The arrow is looked up once and serves both as the field value and as the view the
        // listener is set on. That is why the description mentions both the field and the method.
        View view = finder.findRequiredView(source, R.id.download_more_down, "field 'downloadMoreDown' and method 'onClick'");
        target.downloadMoreDown = finder.castView(view, R.id.download_more_down, "field 'downloadMoreDown'");
        // The debouncing listener drops further clicks until its main-thread re-enable runs, so a
        // double tap does not expand and immediately collapse the panel.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                // Forwarding through the final target keeps the toggle logic in the holder; the
                // clicked view is passed but not used there.
                target.onClick(clicked);
            }
        });
        target.gameDetail = finder.castView(finder.findRequiredView(source, R.id.game_detail, "field 'gameDetail'"),
                R.id.game_detail, "field 'gameDetail'");
        target.gameOpen = finder.castView(finder.findRequiredView(source, R.id.game_open, "field 'gameOpen'"), R.id.game_open,
                "field 'gameOpen'");
        target.downloadMore = finder.castView(finder.findRequiredView(source, R.id.download_more, "field 'downloadMore'"),
                R.id.download_more, "field 'downloadMore'");
    }

    @Override
    public void unbind(T target)
    {
        // Resets every field bind assigned, after which the holder's getters return null.
        target.gameIcon = null;
        target.gameUninstall = null;
        target.gameName = null;
        target.gameVersion = null;
        target.gameSize = null;
        target.downloadMoreDown = null;
        target.gameDetail = null;
        target.gameOpen = null;
        target.downloadMore = null;
    }
}
