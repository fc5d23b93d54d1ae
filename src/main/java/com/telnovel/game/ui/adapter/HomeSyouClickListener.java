/*
 * Click handler carrying no data besides its adapter; every click calls the adapter's
 * openAllServers with the clicked view, the counterpart of HomeSyouActionClickListener's
 * openAllTests.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class HomeSyouClickListener implements OnClickListener
{
    private final HomeSyouAdapter adapter;

    private HomeSyouClickListener(HomeSyouAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static OnClickListener create(HomeSyouAdapter adapter)
    {
        return new HomeSyouClickListener(adapter);
    }

    @Override
    public void onClick(View view)
    {
        adapter.openAllServers(view);
    }
}
