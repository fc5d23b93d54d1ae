/*
 * Builds the mobile-game home list from three sources loaded side by side: category sets, game
 * sets and a collection list. createDataCallback wraps the page's usual callback in a
 * ParallelLoader that holds the three request methods. loadData then starts that loader instead of
 * issuing a single request. Paging is switched off, so only this combined first load runs.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;
import com.telnovel.game.mvp.presenter.CollectionListPresenter;
import com.telnovel.game.mvp.presenter.GameCategorySetRequest;
import com.telnovel.game.mvp.presenter.GameSetRequest;
import com.telnovel.game.ui.adapter.ShouyouGameAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;

public class ShouyouGameActivity extends PageActivity<Object> {

    private GameCategorySetRequest gameRepository = new GameCategorySetRequest();
    private GameSetRequest rankRepository = new GameSetRequest();
    private CollectionListPresenter serverRepository = new CollectionListPresenter();

    @Override
    protected BaseAdapter createAdapter() {
        return new ShouyouGameAdapter(this);
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false; // 不需要加载更多
    }

    @Override
    protected DataCallback<Object> createDataCallback() {
        // The base callback becomes the ParallelLoader's target, so the combined results still go
        // through the page's normal handling.
        DataCallback<Object> callback = super.createDataCallback();
        ParallelLoader with = new ParallelLoader(callback);
        // 生成三个子任务
        with.addRequest(this::loadFirstPage);
        with.addRequest(this::loadRankPage);
        with.addRequest(this::loadServerPage);
        // 返回组合任务的回调
        return with;
    }

    void loadFirstPage(DataCallback observer, boolean onlyCache) {
        // Always requests page 1 of category sets, whatever page the base class asks for.
        gameRepository.loadCategorySets(1, observer, onlyCache);
    }

    void loadRankPage(DataCallback observer, boolean onlyCache) {
        rankRepository.loadGameSets(observer, onlyCache);
    }

    void loadServerPage(DataCallback observer, boolean onlyCache) {
        serverRepository.loadCollectionList(observer, onlyCache);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean onlyCache) {
        // The cast holds only when the callback is the ParallelLoader built in createDataCallback;
        // the page argument is not used.
        ParallelLoader parallelLoader = (ParallelLoader) callback;
        parallelLoader.start(onlyCache);
    }
}
