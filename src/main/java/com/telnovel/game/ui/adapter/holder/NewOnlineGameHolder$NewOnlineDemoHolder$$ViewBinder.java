/*
 * Looks up the five views of NewOnlineDemoHolder's item layout (icon, title, type, score, info) by
 * id, casts each to its field's type and stores it on the holder. unbind later resets all five
 * fields to null. ButterKnife.bind in the holder's View constructor runs bind once per holder,
 * after BaseHolder's constructor has received the item view.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewOnlineGameHolder$NewOnlineDemoHolder$$ViewBinder<T extends NewOnlineGameHolder.NewOnlineDemoHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id stops binding with an error quoting the field, and
        // the assignments after it never run, so the later fields stay unset.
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
        target.new_online_demo_icon = null;
        target.new_online_demo_title = null;
        target.new_online_demo_type = null;
        target.new_online_demo_score = null;
        target.new_online_demo_info = null;
    }
}
