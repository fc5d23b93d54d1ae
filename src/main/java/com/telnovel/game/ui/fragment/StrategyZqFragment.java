/*
 * Shows the top strategies list, with load-more turned off and no subscription-count lookup.
 * Tapping an entry opens the same detail activity with the entry's id. loadData hands the
 * fragment's paging request straight to the presenter's recommended-strategies query, and the
 * presenter is cancelled on detach.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.mvp.presenter.StrategyListPresenter;
import com.telnovel.game.ui.activity.StrategyDetailActivity;
import com.telnovel.game.ui.adapter.StrategyZqListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;

public class StrategyZqFragment extends PageFragment<StrategyListBean>{

    StrategyListPresenter listLoader = new StrategyListPresenter();
    /**
     * Never reassigned here, so the second value passed to the presenter is always 1.
     */
    private int page = 1;

    @Override
    protected BaseAdapter createAdapter() {
        StrategyZqListAdapter adapter = new StrategyZqListAdapter(getContext());
        adapter.setOnItemtClickListener((position, view, itemData) -> openDetail(position, view, itemData));
        return adapter;
    }

    void openDetail(int position, View view, Object itemData) {
        StrategyListBean strategyListBean = (StrategyListBean) itemData;
        Intent intent = new Intent(getActivity(), StrategyDetailActivity.class);
        intent.putExtra("request_id", strategyListBean.getId());
        getActivity().startActivity(intent);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // Both the page number supplied by PageFragment and the fixed field value are forwarded;
        // since load-more is off, the supplied page comes only from refreshes.
        listLoader.loadRecommendedStrategies(page, this.page, callback, isRefresh);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listLoader.cancel();
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    public String toString() {
        return "最强攻略";
    }

    @Override
    public String statsPage() {
        return "手游攻略最强攻略";
    }

}
