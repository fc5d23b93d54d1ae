/*
 * Binds NewOnlineDemoTitleHolder's five fields using the very same view ids as the demo holder's
 * binder. Its own layout, item_online_demo_title, therefore has to define all five ids with
 * matching view types. bind finds, casts and stores each view in order, and unbind puts every
 * field back to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewOnlineGameHolder$NewOnlineDemoTitleHolder$$ViewBinder<T extends NewOnlineGameHolder.NewOnlineDemoTitleHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These ids match NewOnlineDemoHolder's only by name. Here they are resolved inside the
        // title layout passed as source, not inside the demo layout.
        view = finder.findRequiredView(source, R.id.new_online_demo_icon, "field 'new_online_demo_icon'");
        target.new_online_demo_icon = finder.castView(view, R.id.new_online_demo_icon, "field 'new_online_demo_icon'");
        view = finder.findRequiredView(source, R.id.new_online_demo_title, "field 'new_online_demo_title'");
        target.new_online_demo_title = finder.castView(view, R.id.new_online_demo_title, "field 'new_online_demo_title'");
        view = finder.findRequiredView(source, R.id.new_online_demo_type, "field 'new_online_demo_type'");
        target.new_online_demo_type = finder.castView(view, R.id.new_online_demo_type, "field 'new_online_demo_type'");
        view = finder.findRequiredView(source, R.id.new_online_demo_score, "field 'new_online_demo_score'");
        target.new_online_demo_score = finder.castView(view, R.id.new_online_demo_score, "field 'new_online_demo_score'");
        view = finder.findRequiredView(source, R.id.new_online_demo_info, "field 'new_online_demo_info'");
        target.new_online_demo_info = finder.castView(view, R.id.new_online_demo_info, "field 'new_online_demo_info'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to views from the title layout, and
        // its getters then return null.
        target.new_online_demo_icon = null;
        target.new_online_demo_title = null;
        target.new_online_demo_type = null;
        target.new_online_demo_score = null;
        target.new_online_demo_info = null;
    }
}
