/*
 * Shows a paged list of mobile games on top of a scrolling-list base class. MobileGamePresenter
 * loads the pages, and every result goes to one shared callback, which appends items to the
 * MobileGameAdapter and records when the data was fetched. onResume uses that time to decide
 * whether to refresh, and the presenter is released in onDestroy.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.presenter.MobileGamePresenter;
import com.telnovel.game.ui.adapter.MobileGameAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.util.ToastUtils;

import java.util.List;

public class ListActivity extends ScrollActivity{

    MobileGamePresenter gamePresenter = new MobileGamePresenter();
    /**
     * One callback serves the first load, reload, load-more and error retry, so every page is
     * appended to the same adapter.
     */
    DataCallback<MobileGameBean> callback = new MobileGameCallback();
    private class MobileGameCallback implements DataCallback<MobileGameBean> {

        @Override
        @Nullable
        public void onSuccess(List<MobileGameBean> data) {
            lastLoadTime = System.currentTimeMillis();
            showEmpty();
            getAdapter().addAll(data);
        }

        @Override
        public void onCache(long cacheKey, List<MobileGameBean> data) {
            // Cached data carries its own timestamp as cacheKey, so an old cache still counts as
            // stale when onResume checks it.
            finishLoadingIfEmpty();
            lastLoadTime = cacheKey;
            getAdapter().addAll(data);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            handleLoadStatus(errorCode);
        }
    }

    /**
     * Zero means nothing has loaded yet; otherwise this is the epoch milliseconds of the last
     * fresh or cached data.
     */
    private long lastLoadTime = 0;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gamePresenter.loadGamesPage(1, callback,true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes when nothing has loaded or the data is over 30 minutes old (30 * 60 * 1000 =
        // 1,800,000 ms): data cached 40 minutes ago triggers a refresh, data from 10 minutes ago
        // does not. Right after onCreate the value is still 0 unless a callback has already fired,
        // so the first resume also starts a refresh.
        if (lastLoadTime == 0 || System.currentTimeMillis() - lastLoadTime > 30 * 60 * 1000)
            startRefresh();
    }

    @Override
    protected void onDestroy() {
        gamePresenter.cancel();
        super.onDestroy();
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Both click handlers only show a toast with the game name, one for the name view and one
        // for the whole item.
        MobileGameAdapter adapter = new MobileGameAdapter(this);
        adapter.registerViewClickListener(R.id.game_name,
                (position, view, bean) -> ToastUtils.showToast("game_name:" + ((MobileGameBean) bean).getGameName()));
        adapter.setOnItemtClickListener((position, view, bean) -> ToastUtils.showToast("item:" + ((MobileGameBean) bean).getGameName()));
        return adapter;
    }

    @Override
    public void onReload() {
        super.onReload();
        gamePresenter.loadGamesPage(1, callback, false);
    }

    @Override
    public void onLoadMore(int pageNo) {
        // Load-more passes the list's page number straight to the presenter, while reload and
        // error retry always ask for page 1.
        gamePresenter.loadGamesPage(pageNo, callback, false);
    }


    @Override
    public void onErrorClick() {
        super.onErrorClick();
        gamePresenter.loadGamesPage(1, callback, false);
    }

}
