/*
 * Shows desktop game search results for a keyword passed in the arguments. The keyword is read in
 * onActivityCreated before super is called, and it is used both by the adapter and for each page
 * request to GameListRequest. Tapping a result records an event and opens the new-game detail
 * screen, using the same two extras that NewOnlineGameFragment sends.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.presenter.GameListRequest;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.adapter.SearchNewGameListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

public class SearchNewGameListFragment extends PageFragment<NewGameBean.GameListBean> {

    private String keyword;

    GameListRequest searchPresenter = new GameListRequest();

    @Override
    protected BaseAdapter createAdapter() {
        SearchNewGameListAdapter adapter = new SearchNewGameListAdapter(getContext());
        adapter.setKeyword(keyword);
        // The cast makes the method reference take a typed GameListBean instead of a plain Object.
        adapter.setOnItemtClickListener((ItemLongClickListener<NewGameBean.GameListBean>) this::onGameItemClick);
        return adapter;
    }

    void onGameItemClick(int position, View view, NewGameBean.GameListBean bean) {
        AnalyticsUtils.onEvent("搜索结果电脑游戏内容点击");
        Intent intent = new Intent(getContext(), NewGameDetailActivity.class);
        // The game code and name use the extra keys that NewGameDetailActivity receives from the
        // new online games list as well.
        intent.putExtra("NEW_GAME_DETAIL_INTENT", bean.getGameCode());
        intent.putExtra("NEW_GAME_GAME_NAME", bean.getGameName());
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The keyword is set before super.onActivityCreated, so it is already available if the
        // base class creates the adapter or starts loading there.
        this.keyword = getArguments().getString("search_new_game_keyword");
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent("搜索结果电脑游戏标签");
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // The argument order here is callback, page, keyword, refresh, which differs from the
        // mobile search loader.
        searchPresenter.loadSearchGames(callback, page, keyword, isRefresh);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        searchPresenter.cancel();
    }

    @Override
    public String toString() {
        return "电脑游戏";
    }
}
