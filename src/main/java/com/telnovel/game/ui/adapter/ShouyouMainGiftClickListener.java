/*
 * Click handler for one cell of the nested GiftGridAdapter; each click reports the fixed position
 * and the clicked view to that grid adapter's notifySelected.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class ShouyouMainGiftClickListener implements OnClickListener
{
    private final ShouyouMainGiftAdapter.GiftGridAdapter adapter;
    /**
     * Captured at creation, so the grid must make a new listener whenever a cell shows another
     * position.
     */
    private final int position;

    private ShouyouMainGiftClickListener(ShouyouMainGiftAdapter.GiftGridAdapter adapter,int position)
    {
        this.adapter  = adapter;
        this.position = position;
    }

    public static OnClickListener create(ShouyouMainGiftAdapter.GiftGridAdapter adapter,int position)
    {
        return new ShouyouMainGiftClickListener(adapter,position);
    }

    @Override
    public void onClick(View view)
    {
        adapter.notifySelected(position, view);
    }
}
