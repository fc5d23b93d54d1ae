/*
 * Shows the games AppManager reports as installed, with uninstall, detail and launch buttons on
 * each item. The list is rebuilt from scratch in refreshGames. That happens on each resume and on
 * each event except the download-processing one, so pull-to-refresh and load-more are switched
 * off. Button clicks are routed by view id from the adapter to three handler methods, each of
 * which ignores items that are not AppBean.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.ManagerGameAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.DialogUtils;

import java.util.List;

/**
 * 游戏管理
 */
public class GameManagerFragment extends ScrollFragment {

    /**
     * Last list read from AppManager; updateEmptyState looks at it to choose the empty-state call.
     */
    private List<AppBean> installedGames;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.download_no_game));
        // Starts in the empty state; the refreshGames call in onResume then fills the list.
        showEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGames();
    }

    @Override
    protected BaseAdapter createAdapter() {
        ManagerGameAdapter adapter = new ManagerGameAdapter(getActivity());
        // Each button id maps to one handler, and the adapter passes the position, the clicked
        // view and the item.
        adapter.registerViewClickListener(R.id.game_uninstall, this::confirmUninstall);
        adapter.registerViewClickListener(R.id.game_detail, this::openGameDetail);
        adapter.registerViewClickListener(R.id.game_open, this::openGame);
        return adapter;
    }


    /**
     * 点击卸载按钮实现
     */
    void confirmUninstall(int position, View view, Object o) {
        if (o instanceof AppBean) {
            final AppBean appBean = (AppBean) o;
            // %1$s takes the game name, so a game named Foo gives 是否卸载Foo?
            final String text = String.format("是否卸载%1$s?", appBean.getGameName());
            DialogUtils.showConfirmDialog(getActivity(), "注意", text, "确认",
                    (dialog, which) -> AppDownloadManager.getInstance().uninstallApp(appBean), "取消", null);
        }
    }

    /**
     * 点击游戏item打开游戏详情
     */

    final void openGameDetail(int position, View view, Object o){
        if(o instanceof AppBean) {
            AppBean app = (AppBean) o;
            Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
            // The detail screen receives the game code under the key "gamecode".
            intent.putExtra("gamecode", app.getGameCode());
            startActivity(intent);
        }
    }

    /**
     * 勾选图标打开游戏
     */

    final void openGame(int position, View view, Object o){
        if(o instanceof AppBean) {
            AppBean app = (AppBean) o;
            // The game is started by its package name through AppDownloadManager.
            AppDownloadManager.getInstance().launchApp(app.getPackageName());
        }
    }
    @Override
    public String toString() {
        return "游戏管理";
    }

    /**
     * 关闭刷新功能
     */
    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    /**
     * 关闭加载更多功能
     */
    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    private void refreshGames() {
        // Clearing before addAll stops the adapter from holding the same games twice when the list
        // is read again.
        if (getAdapter().getItemCount() != 0) {
            getAdapter().clearData();
        }

        installedGames = AppManager.getInstance().getInstalledGames();
        getAdapter().addAll(installedGames);
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (installedGames == null || installedGames.size() == 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onEvent(Event event) {
        // Every event except GLOBAL_EVENT_DOWNLOAD_PROCESSING rebuilds the list, and the rebuild
        // happens before the base class handles the event.
        if (!(event.what == Event.GLOBAL_EVENT_DOWNLOAD_PROCESSING)) {
            refreshGames();
        }
        super.onEvent(event);
    }
}
