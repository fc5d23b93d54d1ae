/*
 * Click handler bound to one ShouyouDailySpecial; each click passes that special and the clicked
 * view to the adapter's openDailySpecialGame, so each special shown needs its own listener.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnovel.game.mvp.model.ShouyouDailySpecial;

final class HomeSyouSpecialClickListener implements OnClickListener
{
    private final HomeSyouAdapter adapter;
    /**
     * Fixed at creation; rebinding the view to another special without a new listener would still
     * open this one.
     */
    private final ShouyouDailySpecial special;

    private HomeSyouSpecialClickListener(HomeSyouAdapter adapter,ShouyouDailySpecial special)
    {
        this.adapter = adapter;
        this.special = special;
    }

    public static OnClickListener create(HomeSyouAdapter adapter,ShouyouDailySpecial special)
    {
        return new HomeSyouSpecialClickListener(adapter,special);
    }

    @Override
    public void onClick(View view)
    {
        adapter.openDailySpecialGame(special, view);
    }
}
