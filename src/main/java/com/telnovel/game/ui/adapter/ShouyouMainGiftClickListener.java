package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Targets the grid adapter, not the outer adapter, so selection stays within that grid.
 */
final class ShouyouMainGiftClickListener implements OnClickListener
{
    private final ShouyouMainGiftAdapter.GiftGridAdapter holder;
    private final int position;

    private ShouyouMainGiftClickListener(ShouyouMainGiftAdapter.GiftGridAdapter holder,int i)
    {
        this.holder   = holder;
        this.position = i;
    }

    public static OnClickListener create(ShouyouMainGiftAdapter.GiftGridAdapter holder,int i)
    {
        return new ShouyouMainGiftClickListener(holder,i);
    }

    @Override
    public void onClick(View view)
    {
        // The grid updates its own selected position.
        holder.notifySelected(position, view);
    }
}
