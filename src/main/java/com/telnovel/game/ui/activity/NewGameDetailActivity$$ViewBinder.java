/*
 * Binds the detail activity's layout views into its fields and wires two click handlers, on top of
 * the scroll activity's binder. bind first lets the superclass bind its own views. It then looks
 * up each id as a required view, casts it to the field's type and assigns it, so a missing id
 * fails with the quoted field name. unbind clears the same ten fields after the superclass clears
 * its own, so the activity keeps no view references once unbound.
 */
package com.telnovel.game.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;
import com.telnovel.game.ui.customview.GameShortVideoView;

public class NewGameDetailActivity$$ViewBinder<T extends NewGameDetailActivity> extends ScrollActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.app_bar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'"), R.id.app_bar, "field 'app_bar'");
        View view;
        // The vote view is looked up once and used for both the field and the listener, which is
        // why the message names both a field and a method.
        view = (View) finder.findRequiredView(source, R.id.newgame_detail_vote, "field 'newgame_detail_vote' and method 'newgame_detail_vote'");
        target.newgame_detail_vote = finder.castView(view, R.id.newgame_detail_vote, "field 'newgame_detail_vote'");
        // DebouncingOnClickListener ignores a click that comes right after one it has just
        // handled, so a quick double tap calls newgame_detail_vote only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.newgame_detail_vote();
            }
        });
        // Same pattern for the zone entry view; its listener forwards to newgame_detail_into_area,
        // which opens entryUrl.
        view = (View) finder.findRequiredView(source, R.id.newgame_detail_into_area, "field 'newgame_detail_into_area' and method 'newgame_detail_into_area'");
        target.newgame_detail_into_area = finder.castView(view, R.id.newgame_detail_into_area, "field 'newgame_detail_into_area'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.newgame_detail_into_area();
            }
        });


        // The remaining views are bound as fields only, with no listeners.
        target.btn_comment_count = finder.castView((View) finder.findRequiredView(source, R.id.btn_comment_count, "field 'btn_comment_count'"), R.id.btn_comment_count, "field 'btn_comment_count'");
        target.newgame_detail_header_img = finder.castView((View) finder.findRequiredView(source, R.id.newgame_detail_header_img, "field 'newgame_detail_header_img'"), R.id.newgame_detail_header_img, "field 'newgame_detail_header_img'");
        target.game_short_video_view = finder.castView((View) finder.findRequiredView(source, R.id.game_short_video_view, "field 'game_short_video_view'"), R.id.game_short_video_view, "field 'game_short_video_view'");
        target.newgame_detail_header_rank = finder.castView((View) finder.findRequiredView(source, R.id.newgame_detail_header_rank, "field 'newgame_detail_header_rank'"), R.id.newgame_detail_header_rank, "field 'newgame_detail_header_rank'");
        target.tv_rank_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank_name, "field 'tv_rank_name'"), R.id.tv_rank_name, "field 'tv_rank_name'");
        target.tv_rank_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank_num, "field 'tv_rank_num'"), R.id.tv_rank_num, "field 'tv_rank_num'");
        target.tv_test_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_test_info, "field 'tv_test_info'"), R.id.tv_test_info, "field 'tv_test_info'");
    }

    @Override
    public void unbind(T target) {
        // The superclass unbinds first, then this class nulls every field it assigned in bind.
        super.unbind(target);
        target.app_bar = null;
        target.newgame_detail_vote = null;
        target.newgame_detail_into_area = null;
        target.btn_comment_count = null;
        target.newgame_detail_header_img = null;
        target.game_short_video_view = null;
        target.newgame_detail_header_rank = null;
        target.tv_rank_name = null;
        target.tv_rank_num = null;
        target.tv_test_info = null;
    }
}
