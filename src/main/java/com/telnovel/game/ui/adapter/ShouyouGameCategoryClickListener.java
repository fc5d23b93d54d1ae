/*
 * Click handler bound to one GameCategoryBean; each click routes it with the clicked view to the
 * adapter's onFirstCategoryClick, the first-level counterpart of
 * ShouyouGameCategoryActionClickListener.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnovel.game.mvp.model.GameCategoryBean;

final class ShouyouGameCategoryClickListener implements OnClickListener
{
    private final ShouyouGameAdapter adapter;
    /**
     * Fixed at creation; a view rebound to another category needs a new listener.
     */
    private final GameCategoryBean bean;

    private ShouyouGameCategoryClickListener(ShouyouGameAdapter adapter,GameCategoryBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static OnClickListener create(ShouyouGameAdapter adapter,GameCategoryBean bean)
    {
        return new ShouyouGameCategoryClickListener(adapter,bean);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onFirstCategoryClick(bean, view);
    }
}
