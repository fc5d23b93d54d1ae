/*
 * Click handler carrying no data besides its adapter; every click calls the adapter's openAllTests
 * with the clicked view, mirroring HomeSyouClickListener, which calls openAllServers.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class HomeSyouActionClickListener implements OnClickListener
{
    private final HomeSyouAdapter adapter;

    private HomeSyouActionClickListener(HomeSyouAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static OnClickListener create(HomeSyouAdapter adapter)
    {
        return new HomeSyouActionClickListener(adapter);
    }

    @Override
    public void onClick(View view)
    {
        adapter.openAllTests(view);
    }
}
