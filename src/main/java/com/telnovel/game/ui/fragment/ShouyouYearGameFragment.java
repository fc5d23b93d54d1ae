/*
 * Shows a paged list of the year's major games with no extra processing. PageFragment builds the
 * list with ShouyouYearGameAdapter and calls loadData for each page. The year-game presenter
 * fetches the rows and returns them through the given callback, with no game-code lookup or
 * classification.
 */
package com.telnovel.game.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.ShouyouYearGamePresenter;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.adapter.ShouyouYearGameAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;

/**
 * 手游
 * 年度大作点击后子类
 */

public class ShouyouYearGameFragment extends PageFragment<ShouyouListBean.ShouyouYearGame> {
    ShouyouYearGamePresenter yearGamePresenter = new ShouyouYearGamePresenter();

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ShouyouYearGameAdapter(getContext());
    }

    // 具体的数据和页码处理，callback按不同接口回调，和不同数据类型
    @Override
    protected void loadData(int pageSize, DataCallback dataCallback, boolean needCache) {
        // Passes the page size and cache flag to the year-game presenter, which answers through
        // dataCallback.
        yearGamePresenter.loadYearGames(dataCallback, needCache, pageSize);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the year-game presenter after the fragment detaches.
        yearGamePresenter.cancel();
    }

    @Override
    public String toString() {
        return "年度大作";
    }
}
