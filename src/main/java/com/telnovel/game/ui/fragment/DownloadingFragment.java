/*
 * Lists mobile-game downloads in two groups: in-progress apps from AppManager and finished history
 * from DownloadHistoryManager. Both are rebuilt from the managers on each resume, on each global
 * event other than download progress, and after history is deleted or cleared. Row buttons open
 * the game detail page, cancel a download or delete a history entry, launch an installed app, or
 * clear all history after a confirm dialog. Pull-to-refresh and load-more are both turned off.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.DownloadHistoryBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.download.DownloadHistoryManager;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.DownloadingAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.ExpandableAdapter;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:手游下载管理
 */
public class DownloadingFragment extends ScrollFragment {
    /**
     * Both lists are replaced on every buildGroups call and are null until the first one.
     */
    private List<DownloadHistoryBean> finishedList;
    private List<AppBean> downloadingList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.download_no_task));
        // Shows the no-task text until onResume builds the real groups.
        showEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    protected BaseAdapter createAdapter() {
        DownloadingAdapter adapter = new DownloadingAdapter(getActivity());
        // Each handler is tied to a view id inside the row, so one item can trigger different
        // actions.
        adapter.registerViewClickListener(R.id.download_detail, this::openGameDetail);
        adapter.registerViewClickListener(R.id.download_delete, this::onDeleteClick);
        adapter.registerViewClickListener(R.id.launch_button, this::onLaunchClick);
        adapter.registerViewClickListener(R.id.manager_title_clear, this::onClearClick);
        return adapter;
    }

    /**
     * Both bean types open the same detail page, keyed by their game code; any other item does
     * nothing.
     */
    void openGameDetail(int position, View v, Object item) {
        if (item instanceof AppBean) {
            AppBean bean = (AppBean) item;
            Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
            intent.putExtra("gamecode", bean.getGameCode());
            startActivity(intent);
        } else if (item instanceof DownloadHistoryBean) {
            DownloadHistoryBean bean = (DownloadHistoryBean) item;
            Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
            intent.putExtra("gamecode", bean.getGameCode());
            startActivity(intent);
        }
    }

    final void onDeleteClick(int position, View v, Object item) {
        AnalyticsUtils.onEvent("用户中心下载管理删除任务");
        if (item instanceof AppBean) {
            AppBean bean = (AppBean) item;

            // An in-progress row is only cancelled here; refreshList is called directly only for
            // history deletions.
            AppDownloadManager.getInstance().cancelDownload(bean);
        } else if (item instanceof DownloadHistoryBean) {
            DownloadHistoryBean bean = (DownloadHistoryBean) item;
            DownloadHistoryManager.getInstance().deleteHistory(bean);
            refreshList();
        }
    }

    final void onLaunchClick(int position, View v, Object item) {
        AnalyticsUtils.onEvent("用户中心下载管理启动");
        // Only finished history rows can be launched, by package name.
        if (item instanceof DownloadHistoryBean) {
            DownloadHistoryBean bean = (DownloadHistoryBean) item;
            AppDownloadManager.getInstance().launchApp(bean.getPackageName());
        }
    }

    final void onClearClick(int position, View v, Object item) {
        // History is cleared only from the confirm button; the cancel button has no listener.
        DialogUtils.showConfirmDialog(getActivity(), "注意", "清除后下载历史无法恢复，确定要清除？", "确认",
                this::onClearConfirm,
                "取消", null);
    }

    void onClearConfirm(DialogInterface dialog, int which) {
        clearHistory();
    }

    private void clearHistory() {
        DownloadHistoryManager.getInstance().clearHistory();
        refreshList();
    }

    private void updateEmptyState() {
        // Both lists are set by buildGroups, so this must run after at least one refreshList. When
        // both groups are empty the empty text shows (showContent), otherwise the rows (showEmpty).
        if (downloadingList.size() == 0 && finishedList.size() == 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    private List<ExpandableAdapter.DataSet> buildGroups() {
        // A new DownloadingAdapter is made here just to create the inner DataSet objects. Exactly
        // two groups are always returned, in-progress first, even when either list is empty.
        DownloadingAdapter adapter = (DownloadingAdapter) createAdapter();
        List<ExpandableAdapter.DataSet> groups = new ArrayList<>();
        downloadingList = AppManager.getInstance().getDownloadingApps();
        finishedList = DownloadHistoryManager.getInstance().loadHistory();
        groups.add(adapter.new DataSet("正在进行", downloadingList));
        groups.add(adapter.new DataSet("已完成", finishedList));
        return groups;
    }

    private void refreshList() {
        // Old groups are removed before the two fresh ones are added, so repeated refreshes never
        // stack duplicates.
        if (getAdapter().getItemCount() != 0) {
            getAdapter().clearData();
        }
        getAdapter().addAll(buildGroups());
        updateEmptyState();
    }

    @Override
    public void onEvent(Event e) {
        // Progress events are skipped so each progress tick does not rebuild the whole list; all
        // other events refresh the list before the base class handles them.
        if (e.what != Event.GLOBAL_EVENT_DOWNLOAD_PROCESSING) {
            refreshList();
        }
        super.onEvent(e);
    }

    @Override
    public String toString() {
        return "下载安装";
    }

}
