/*
 * Shows a paged mobile game ranking, requesting each page from MobileGamePresenter. Clicking a row
 * or its game-name view only logs the game name. The presenter is cancelled on detach.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.presenter.MobileGamePresenter;
import com.telnovel.game.ui.adapter.MobileGameAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.LogUtils;

public class NineListFragment extends PageFragment<MobileGameBean> {

    MobileGamePresenter mobileGameListPresenter = new MobileGamePresenter();

    @Override
    protected BaseAdapter createAdapter() {
        MobileGameAdapter adapter = new MobileGameAdapter(getContext());

        // The game_name view has its own listener, separate from the whole-row listener. Both only
        // write a log line.
        adapter.registerViewClickListener(R.id.game_name,
                (position, view, bean) -> LogUtils.info("game_name:" + ((MobileGameBean) bean).getGameName()));
        adapter.setOnItemtClickListener((position, view, bean) -> LogUtils.info("item:" + ((MobileGameBean) bean).getGameName()));

        return adapter;
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        mobileGameListPresenter.loadGamesPage(page, callback, isRefresh);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after the base detach, so no further page requests complete for this fragment.
        mobileGameListPresenter.cancel();
    }

    @Override
    public String toString() {
        return "99排行";
    }
}
