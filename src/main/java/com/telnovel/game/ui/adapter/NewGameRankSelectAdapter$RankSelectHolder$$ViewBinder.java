/*
 * Fills the two view fields of a RankSelectHolder by looking up their ids in the inflated row, and
 * clears them again on unbind.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameRankSelectAdapter$RankSelectHolder$$ViewBinder<T extends NewGameRankSelectAdapter.RankSelectHolder> implements ButterKnife.ViewBinder<T> {
    public NewGameRankSelectAdapter$RankSelectHolder$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up in source and uses the quoted field name in its error
        // when the view is absent. castView then casts the view to the field's type.
        target.summon_select_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.summon_select_text, "field 'summon_select_text'"), R.id.summon_select_text, "field 'summon_select_text'");
        target.summon_select_cardview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.summon_select_cardview, "field 'summon_select_cardview'"), R.id.summon_select_cardview, "field 'summon_select_cardview'");
    }

    @Override
    public void unbind(T target) {
        // Drops both view references so the holder no longer points at the row's views after
        // unbinding.
        target.summon_select_text = null;
        target.summon_select_cardview = null;
    }
}
