/*
 * Copies three views from a holder's item layout into its fields and clears them again. bind looks
 * up each id inside the source view, casts the view to the field's declared type and stores it.
 * unbind sets the same fields to null. ButterKnife.bind in HorizontalListWithMoreHolder's
 * constructor reaches bind, so the field names and ids here must stay in step with that holder's
 * @Bind annotations.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewOnlineGameHolder$HorizontalListWithMoreHolder$$ViewBinder<T extends NewOnlineGameHolder.HorizontalListWithMoreHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this field text if the id is missing from
        // the layout, so the item layout must keep all three ids.
        view = finder.findRequiredView(source, R.id.item_horizontal_title, "field 'item_horizontal_title'");
        target.item_horizontal_title = finder.castView(view, R.id.item_horizontal_title, "field 'item_horizontal_title'");
        view = finder.findRequiredView(source, R.id.item_horizontal_more, "field 'item_horizontal_more'");
        target.item_horizontal_more = finder.castView(view, R.id.item_horizontal_more, "field 'item_horizontal_more'");
        view = finder.findRequiredView(source, R.id.item_horizontal_recyclerview, "field 'item_horizontal_recyclerview'");
        target.item_horizontal_recyclerview = finder.castView(view, R.id.item_horizontal_recyclerview, "field 'item_horizontal_recyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.item_horizontal_title = null;
        target.item_horizontal_more = null;
        target.item_horizontal_recyclerview = null;
    }
}
