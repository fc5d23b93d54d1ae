/*
 * Item-view callback that forwards the index, view and item to the adapter's onRecommendIconClick.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class ShouyouGameItemListener implements ItemViewClickListener
{
    private final ShouyouGameAdapter adapter;

    private ShouyouGameItemListener(ShouyouGameAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static ItemViewClickListener create(ShouyouGameAdapter adapter)
    {
        return new ShouyouGameItemListener(adapter);
    }

    @Override
    public void onItemViewClick(int i,View view,Object obj)
    {
        // The item arrives as Object and is cast to MobileGameBean; any other type throws
        // ClassCastException here.
        adapter.onRecommendIconClick(i, view, (MobileGameBean)obj);
    }
}
