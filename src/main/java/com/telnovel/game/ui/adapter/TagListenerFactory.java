/*
 * Click listener that hands the bound StrategyStyleNewsBean and the clicked view to the owning
 * EntranceTagAdapter's onTagClicked. Each instance holds a single bean, so create makes one
 * listener per bean.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyStyleNewsBean;

final class TagListenerFactory implements View.OnClickListener{

    private final StrategyStyleNewsBean bean;
    private final EntranceTagAdapter owner;

    private TagListenerFactory(EntranceTagAdapter owner, StrategyStyleNewsBean bean){
        this.owner = owner;
        this.bean = bean;
    }

    public static View.OnClickListener create(EntranceTagAdapter owner, StrategyStyleNewsBean bean){
        return new TagListenerFactory(owner,bean);
    }

    @Override
    public void onClick(View v) {
        owner.onTagClicked(bean,v);
    }
}
