/*
 * Lists apps with pending updates and apps whose updates were ignored, as two groups in an
 * expandable adapter. refreshGroups rebuilds both groups from AppManager on each resume and on
 * each event other than Event.GLOBAL_EVENT_DOWNLOAD_PROCESSING, then sets the group counts and the
 * page state. Row buttons hand the tapped AppBean to AppDownloadManager to cancel, ignore or
 * unignore it, or open its detail page, and the update-all button asks the manager to confirm
 * downloading everything. Pull-to-refresh and load-more are both switched off.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.UpdateAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.ExpandableAdapter;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新游戏列表Fragment
 */
public class UpdateFragment extends ScrollFragment {

    /**
     * Replaced by buildGroups on every refresh; their sizes drive the group counts and the
     * page-state check.
     */
    private List<AppBean> updateList = new ArrayList<>();
    private List<AppBean> ignoredList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_update;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page starts in the empty state with the no-update text until onResume builds the
        // groups.
        setEmptyText(getString(R.string.download_no_update));

        showEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGroups();
    }

    /**
     * 复写并返回 false 禁用下拉刷新功能
     */
    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    /**
     * 复写并返回 false 禁用自动加载下一页功能
     */
    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    /**
     * 创建列表数据适配器
     */
    @Override
    protected  BaseAdapter  createAdapter() {
        final  UpdateAdapter  adapter = new  UpdateAdapter(getActivity());
        // Each button id in a row maps to one handler; data arrives as Object, so every handler
        // checks for AppBean before acting.
        adapter.registerViewClickListener(R.id.download_detail, (position, view, data) -> openGameDetail(position, view, data));
        adapter.registerViewClickListener(R.id.download_delete, (position, view, data) -> deleteTask(position, view, data));
        adapter.registerViewClickListener(R.id.download_ignore, (position, view, data) -> ignoreUpdate(position, view, data));
        adapter.registerViewClickListener(R.id.download_unignore, (position, view, data) -> unignoreUpdate(position, view, data));
        return adapter;
    }


    /**
     * 打开游戏详情页面
     */
    void openGameDetail(int position, final View view, Object data) {

        if (data instanceof AppBean) {
            AppBean item = (AppBean) data;
            Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
            intent.putExtra("gamecode", item.getGameCode());
            startActivity(intent);
        }
    }

    /**
     * 删除下载任务
     */
    final void deleteTask(int position, View view, Object data) {
        // The event is logged before the type check, so it is recorded even when data is not an
        // AppBean.
        AnalyticsUtils.onEvent("用户中心下载管理删除任务");
        if (data instanceof AppBean) {
            AppBean bean = (AppBean) data;
            AppDownloadManager.getInstance().cancelDownload(bean);
        }
    }

    final void ignoreUpdate(int position, View view, Object data) {
        if (data instanceof AppBean) {
            AppBean bean = (AppBean) data;
            // Only asks the manager to change state; the groups shown here change when
            // refreshGroups runs again.
            AppDownloadManager.getInstance().ignoreUpdate(bean);
        }
    }

    final void unignoreUpdate(int position, View view, Object data) {
        if (data instanceof AppBean) {
            AppBean bean = (AppBean) data;
            AppDownloadManager.getInstance().unignoreUpdate(bean);
        }
    }

    private void updateEmptyState() {
        // Shows the empty text only when both groups are empty, not just the updatable one.
        if (updateList.size() == 0 && ignoredList.size() == 0) {
            showContent();
        } else {
            showEmpty();
        }
    }


    private List<ExpandableAdapter.DataSet> buildGroups() {
        // A fresh UpdateAdapter is built only to construct its inner DataSet objects; the groups
        // are then added to the adapter returned by getAdapter().
        UpdateAdapter adapter = (UpdateAdapter) createAdapter();
        List<ExpandableAdapter.DataSet> groups = new ArrayList<>();
        updateList = AppManager.getInstance().getUpdatableApps();
        ignoredList = AppManager.getInstance().getIgnoredApps();
        // Group order is fixed, updatable first and ignored second, and both groups are added even
        // when empty.
        groups.add(adapter.new DataSet("可更新", updateList));
        groups.add(adapter.new DataSet("已忽略", ignoredList));
        return groups;
    }

    private void refreshGroups() {
        // Old groups are cleared before new ones are added, so repeated refreshes do not stack
        // duplicate groups.
        if (getAdapter().getItemCount() != 0) {
            getAdapter().clearData();
        }
        // buildGroups has to run before the counts are set, because it reassigns the two lists
        // they read.
        getAdapter().addAll(buildGroups());
        ((UpdateAdapter) getAdapter()).setUpdatableCount(updateList.size());
        ((UpdateAdapter) getAdapter()).setOtherCount(ignoredList.size());
        updateEmptyState();
    }

    @Override
    public void onEvent(Event event) {
        // Every event except GLOBAL_EVENT_DOWNLOAD_PROCESSING rebuilds the groups before the
        // parent handles it.
        if (event.what != Event.GLOBAL_EVENT_DOWNLOAD_PROCESSING)
            refreshGroups();
        super.onEvent(event);
    }

    @Override
    public String toString() {
        return "更新游戏";
    }



    /**
     * 点击【全部更新】
     */
    @OnClick(R.id.download_update_all)
    public void onClick() {
        // Logs the analytics event, then leaves the confirmation and the downloads to the manager.
        AnalyticsUtils.onEvent("用户中心下载管理更新");
        AppDownloadManager.getInstance().confirmDownloadAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding after the parent has torn down the view.
        ButterKnife.unbind(this);
    }
}
