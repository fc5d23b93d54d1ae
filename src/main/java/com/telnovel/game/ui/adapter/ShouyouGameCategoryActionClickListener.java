/*
 * Click handler bound to one GameCategoryBean; each click routes it to the adapter's
 * onSecondCategoryClick, while ShouyouGameCategoryClickListener routes the same bean type to
 * onFirstCategoryClick.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnovel.game.mvp.model.GameCategoryBean;

final class ShouyouGameCategoryActionClickListener implements OnClickListener
{
    private final ShouyouGameAdapter adapter;
    /**
     * Fixed at creation; a view rebound to another category needs a new listener.
     */
    private final GameCategoryBean bean;

    private ShouyouGameCategoryActionClickListener(ShouyouGameAdapter adapter,GameCategoryBean bean)
    {
        this.adapter = adapter;
        this.bean    = bean;
    }

    public static OnClickListener create(ShouyouGameAdapter adapter,GameCategoryBean bean)
    {
        return new ShouyouGameCategoryActionClickListener(adapter,bean);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onSecondCategoryClick(bean, view);
    }
}
