/*
 * Shows the crack-game list for one game. onCreate reads the game code from the launching Intent
 * and asks CrackGameLoader for the list, and the callback turns a non-empty result into a vertical
 * RecyclerView. The error view's click handler reruns the same load when the network is up, and
 * onDestroy releases the loader.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouYouCrackGameBean;
import com.telnovel.game.mvp.presenter.CrackGameLoader;
import com.telnovel.game.ui.adapter.ShouyouCrackGameListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.List;

/**
 * 破解游戏列表界面
 */

public class ShouyouCrackGameListActivity extends StateActivity {

    /**
     * Assigned by ShouyouCrackGameListActivity$$ViewBinder.bind and set back to null by its
     * unbind.
     */
    @Bind(R.id.rv_crack_game_recyclerView)
    RecyclerView mCrackGameRecyclerView;

    private LinearLayoutManager layoutManager;
    private ShouyouCrackGameListAdapter adapter;
    /**
     * Read from the "game_code" extra each time loadData runs; it is 0 when the extra is absent.
     */
    private long gameCode;

    CrackGameLoader presenter = new CrackGameLoader();




    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouyou_crack_game_list;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData() {
        Intent intent = getIntent();
        gameCode = intent.getLongExtra("game_code",0);
        presenter.loadCrackGames(new DataCallback<ShouYouCrackGameBean>() {

            @Override
            public void onCache(long timestamp, List<ShouYouCrackGameBean> games) {

            }

            @Nullable
            @Override
            public void onSuccess(List<ShouYouCrackGameBean> games) {
                // A null or empty list never reaches showGames, so the adapter is only ever built
                // from at least one item.
                if (games != null && games.size() > 0) {
                    showGames(games);
                    showEmpty();
                } else {
                    showContent();
                }
            }

            @Override
            public void onFail(int code, String message) {
                showError(); // failed
            }

        },gameCode,false);

    }

    /**
     * Each call builds a fresh adapter and layout manager and sets them on the RecyclerView, so a
     * reload from onErrorClick replaces the previous list instead of appending to it.
     */
    private void showGames(List<ShouYouCrackGameBean> games) {
        adapter = new ShouyouCrackGameListAdapter(this);

        adapter.addAll(games);
        adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mCrackGameRecyclerView.setLayoutManager(layoutManager);
        mCrackGameRecyclerView.setAdapter(adapter);
    }

    @Override
    public String statsPage() {
        return "选择下载的游戏页";
    }

    /**
     * Retries only when ScreenUtils reports a network connection; otherwise a no-network toast is
     * shown and nothing is requested.
     */
    @Override
    public void onErrorClick() {
        // 重新加载条件
        boolean isNetworkConnected = ScreenUtils.isNetworkConnected();
        if (isNetworkConnected) {
            loadData();
        } else {
            ToastUtils.showToast(R.string.no_net);
        }
    }


    @Override
    protected void onDestroy() {
        // The loader is released before super.onDestroy runs the base class teardown.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("选择下载的游戏");
    }
}
