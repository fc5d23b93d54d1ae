/*
 * Holder for the item_video_list_channel layout, whose only bound view is a TableLayout returned
 * by getTableLayout. The inflater constructor inflates the layout without attaching it and passes
 * it to the view constructor, which binds mTableLayout via ButterKnife.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class ChannelTableHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.tl_content)
    TableLayout mTableLayout;

    public ChannelTableHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_video_list_channel, parent, false));
    }

    public TableLayout getTableLayout() {
        return mTableLayout;
    }

    public ChannelTableHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
