/*
 * Click handler carrying only its adapter; every click calls the adapter's onMoreCollectionClick
 * with the clicked view, so no item data travels with it.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class ShouyouGameClickListener implements OnClickListener
{
    private final ShouyouGameAdapter adapter;

    private ShouyouGameClickListener(ShouyouGameAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static OnClickListener create(ShouyouGameAdapter adapter)
    {
        return new ShouyouGameClickListener(adapter);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onMoreCollectionClick(view);
    }
}
