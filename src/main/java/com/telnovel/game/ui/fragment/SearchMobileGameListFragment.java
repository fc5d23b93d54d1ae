/*
 * Shows mobile game search results for a keyword passed in the arguments. The keyword is read in
 * onActivityCreated before super is called. createAdapter gives it to the adapter, and loadData
 * sends it with each page request. Tapping a result records an event and opens the mobile game
 * detail screen, using the game id as "gamecode".
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.SearchMobileGameBean;
import com.telnovel.game.mvp.presenter.GameStateLoader;
import com.telnovel.game.mvp.presenter.SearchGameLoader;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.SearchMobileGameListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

public class SearchMobileGameListFragment extends PageFragment<SearchMobileGameBean> {

    private String keyword;

    SearchGameLoader searchPresenter = new SearchGameLoader();
    GameStateLoader commentPresenter = new GameStateLoader();

    @Override
    protected BaseAdapter createAdapter() {
        SearchMobileGameListAdapter adapter = new SearchMobileGameListAdapter(getContext());

        adapter.setKeyword(keyword);
        // The cast makes the method reference take a typed SearchMobileGameBean instead of a plain
        // Object.
        adapter.setOnItemtClickListener((ItemLongClickListener<SearchMobileGameBean>) this::onGameItemClick);

        return adapter;
    }

    void onGameItemClick(int position, View view, SearchMobileGameBean bean) {
        AnalyticsUtils.onEvent("搜索结果手机游戏内容点击");

        Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
        intent.putExtra("gamecode", bean.getGameId());
        // The activity is started through the context rather than through the fragment's own
        // startActivity.
        getContext().startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The keyword is assigned before super.onActivityCreated, so it is already set if the base
        // class builds the adapter or loads data from there.
        this.keyword = getArguments().getString("search_mobile_game_keyword");
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent("搜索结果手机游戏标签");
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // Each page is one search call that takes the keyword and page number. The refresh flag is
        // passed through unchanged.
        searchPresenter.search(callback, keyword, page, isRefresh);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        searchPresenter.cancel();
        // Both loaders are cancelled after the base detach.
        commentPresenter.cancel();
    }

    @Override
    public String toString() {
        return "手机游戏";
    }
}
