/*
 * Attaches the twelve view fields of a NewGameDetailIntroHolder, eleven TextViews and one
 * RelativeLayout for the more control, and detaches them on unbind. bind looks up each id in
 * source in the order the fields are declared, casts the view to the field type and stores it.
 * unbind sets the same twelve fields back to null. Adding a field to the holder means adding both
 * a lookup here and a matching null assignment below.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情简介 绑定
 */
public class NewGameDetailHolder$NewGameDetailIntroHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailIntroHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView result goes into the same local and is consumed by the next
        // castView, so the lookups do not depend on one another.
        View view;
        // newgame_detail_intro_frame is cast to the holder's field type, TextView, so the view
        // under this id must be a TextView or this assignment fails.
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_frame, "field 'newgame_detail_intro_frame'");
        target.newgame_detail_intro_frame = finder.castView(view, R.id.newgame_detail_intro_frame, "field 'newgame_detail_intro_frame'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_type, "field 'newgame_detail_intro_type'");
        target.newgame_detail_intro_type = finder.castView(view, R.id.newgame_detail_intro_type, "field 'newgame_detail_intro_type'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_drawing, "field 'newgame_detail_intro_drawing'");
        target.newgame_detail_intro_drawing = finder.castView(view, R.id.newgame_detail_intro_drawing, "field 'newgame_detail_intro_drawing'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_theme, "field 'newgame_detail_intro_theme'");
        target.newgame_detail_intro_theme = finder.castView(view, R.id.newgame_detail_intro_theme, "field 'newgame_detail_intro_theme'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_feature, "field 'newgame_detail_intro_feature'");
        target.newgame_detail_intro_feature = finder.castView(view, R.id.newgame_detail_intro_feature, "field 'newgame_detail_intro_feature'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_test, "field 'newgame_detail_intro_test'");
        target.newgame_detail_intro_test = finder.castView(view, R.id.newgame_detail_intro_test, "field 'newgame_detail_intro_test'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_website, "field 'newgame_detail_intro_website'");
        target.newgame_detail_intro_website = finder.castView(view, R.id.newgame_detail_intro_website, "field 'newgame_detail_intro_website'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_developer, "field 'newgame_detail_intro_developer'");
        target.newgame_detail_intro_developer = finder.castView(view, R.id.newgame_detail_intro_developer, "field 'newgame_detail_intro_developer'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_spinfo, "field 'newgame_detail_intro_spinfo'");
        target.newgame_detail_intro_spinfo = finder.castView(view, R.id.newgame_detail_intro_spinfo, "field 'newgame_detail_intro_spinfo'");
        // info and info_all are separate ids. Both must exist in the layout, since each lookup is
        // required.
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_info, "field 'newgame_detail_intro_info'");
        target.newgame_detail_intro_info = finder.castView(view, R.id.newgame_detail_intro_info, "field 'newgame_detail_intro_info'");
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_info_all, "field 'newgame_detail_intro_info_all'");
        target.newgame_detail_intro_info_all = finder.castView(view, R.id.newgame_detail_intro_info_all, "field 'newgame_detail_intro_info_all'");
        // The only lookup that is not a TextView: the more view is cast to RelativeLayout to match
        // its field.
        view = finder.findRequiredView(source, R.id.newgame_detail_intro_more, "field 'newgame_detail_intro_more'");
        target.newgame_detail_intro_more = finder.castView(view, R.id.newgame_detail_intro_more, "field 'newgame_detail_intro_more'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all twelve fields means the holder's getters return null until bind runs again.
        target.newgame_detail_intro_frame = null;
        target.newgame_detail_intro_type = null;
        target.newgame_detail_intro_drawing = null;
        target.newgame_detail_intro_theme = null;
        target.newgame_detail_intro_feature = null;
        target.newgame_detail_intro_test = null;
        target.newgame_detail_intro_website = null;
        target.newgame_detail_intro_developer = null;
        target.newgame_detail_intro_spinfo = null;
        target.newgame_detail_intro_info = null;
        target.newgame_detail_intro_info_all = null;
        target.newgame_detail_intro_more = null;
    }
}
