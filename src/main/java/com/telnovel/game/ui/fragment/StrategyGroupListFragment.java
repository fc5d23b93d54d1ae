/*
 * Lists the sub-menus of one strategy using the fragment's arguments. Each load reads strategy_id
 * and menu_id and asks the presenter for the menus, and a tap turns the strategy_info argument and
 * the tapped menu into an intent through StrategyIntents. Load-more is off, and toString yields
 * menu_name or an empty string.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.mvp.presenter.StrategyMenuPresenter;
import com.telnovel.game.ui.adapter.StrategyGroupAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.StrategyIntents;

/***
 * 攻略二级分组fragment  数据由StrategyMenuPresenter提供
 */
public class StrategyGroupListFragment extends PageFragment {

    private StrategyMenuPresenter groupPresenter;
    private int strategyId;
    private int menuId ;

    public StrategyGroupListFragment() {
        groupPresenter = new StrategyMenuPresenter();
    }

    @Override
    protected BaseAdapter createAdapter() {
        StrategyGroupAdapter adapter = new StrategyGroupAdapter(getActivity());
        adapter.setOnItemtClickListener((pos, v, item) -> onMenuClick(pos, v, item));
        return adapter;
    }


    /**
     * The tapped item must be a StrategyMenu, and the arguments must hold a Serializable
     * strategy_info.
     */
    void onMenuClick(int pos, View v, Object item) {
        StrategyInfo strategyInfo =
                (StrategyInfo) getArguments().getSerializable("strategy_info");

        StrategyMenu menu = (StrategyMenu)item;
        Intent intent = StrategyIntents.createMenuIntent(getContext(), strategyInfo, menu, false);
        startActivity(intent);

    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean forceRequest) {
        // The ids are re-read from the arguments on every load, so the arguments must be set
        // before the first load.
        strategyId = getArguments().getInt("strategy_id");
        menuId = getArguments().getInt("menu_id");
        groupPresenter.loadMenuByPage(strategyId, menuId, callback, forceRequest);
    }

    @Override
    public String toString(){
        String title = getArguments().getString("menu_name");
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }
}
