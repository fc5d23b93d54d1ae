/*
 * Click handler bound to one collection entry; each click passes that entry and the clicked view
 * to the ShouyouGameAdapter's onCollectionItemClick.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnovel.game.mvp.model.CollectionlistBean;

final class ShouyouCollectionItemClickListener implements OnClickListener
{
    private final ShouyouGameAdapter adapter;
    /**
     * Fixed at creation, so the entry does not change if the view is rebound; a new listener is
     * needed for each entry shown.
     */
    private final CollectionlistBean.CollectionItemBean bean;

    private ShouyouCollectionItemClickListener(ShouyouGameAdapter adapter,CollectionlistBean.CollectionItemBean bean)
    {
        this.adapter = adapter;
        this.bean    = bean;
    }

    public static OnClickListener create(ShouyouGameAdapter adapter,CollectionlistBean.CollectionItemBean bean)
    {
        return new ShouyouCollectionItemClickListener(adapter,bean);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onCollectionItemClick(bean, view);
    }
}
