/*
 * Shows game sets loaded by GameSetRequest in a two-column grid. Load-more is off, and any pending
 * request is cancelled when the fragment detaches.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GameSetBean;
import com.telnovel.game.mvp.presenter.GameSetRequest;
import com.telnovel.game.ui.adapter.GameSetAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.ToastUtils;

public class GameSetFragment extends PageFragment<GameSetBean> {

    GameSetRequest presenter = new GameSetRequest();


    @Override
    protected BaseAdapter createAdapter() {
        GameSetAdapter adapter = new GameSetAdapter(getContext());
        adapter.setOnItemtClickListener((position, view, item) -> ToastUtils.showToast("item"));
        return adapter;
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // The page number is not passed on; only the callback and the refresh flag reach the
        // presenter.
        presenter.loadGameSets(callback, isRefresh);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops any pending game-set request once the fragment leaves its activity.
        presenter.cancel();
    }

    @Override
    public String toString() {
        return "手游首页";
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected LayoutType getLayoutType() {
        return LayoutType.GRID;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }
}
