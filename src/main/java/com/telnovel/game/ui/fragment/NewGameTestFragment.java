/*
 * Shows a paged list of game test schedules through PageFragment, tagging each item by date before
 * the page is passed on. Each server or cached page updates the static recentCount and olderCount.
 * These counters are reset when a new adapter is created and on reload.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean.NewGameTestInfo;
import com.telnovel.game.mvp.presenter.NewGameTestPresenter;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.adapter.NewGameTestAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;

import java.util.List;

public class NewGameTestFragment extends PageFragment<NewGameTestInfo> {

    @Override
    protected BaseAdapter createAdapter() {
        // A new adapter starts an empty list, so the counts from the previous list are dropped.
        recentCount = 0;
        olderCount = 0;
        NewGameTestAdapter testAdapter = new NewGameTestAdapter(getContext());
        testAdapter.setOnItemtClickListener(NewGameTestItemClickListener.create(this));
        return testAdapter;
    }

    void openDetail(int position, View itemView, Object data) {
        Intent it = new Intent(getContext(), NewGameDetailActivity.class);
        it.putExtra("NEW_GAME_DETAIL_INTENT", ((NewGameTestInfo) data).getGameCode());
        it.putExtra("NEW_GAME_GAME_NAME", ((NewGameTestInfo) data).getGameName());
        startActivity(it);
        AnalyticsUtils.onEvent("2级端游测试表列表点击");
    }

    NewGameTestPresenter testModel = new NewGameTestPresenter();

    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected void loadData(int currentPage, DataCallback callback, boolean needRefresh) {
        testModel.loadPage(callback, needRefresh, currentPage);
    }

    /**
     * Static and shared by every instance; recentCount adds up across the pages counted since the
     * last reset.
     */
    public static int recentCount = 0;
    public static int olderCount  = 0;

    @Nullable
    @Override
    public void onSuccess(final List<NewGameTestInfo> data) {
        countDates(data);
        super.onSuccess(data);
    }


    @Override
    public void onCache(final long time, final List<NewGameTestInfo> data) {
        // Null cache data skips counting but is still passed to the parent.
        if (data != null) {
            countDates(data);
        }
        super.onCache(time, data);
    }

    @Override
    public void onReload() {
        recentCount = 0;
        olderCount = 0;
        super.onReload();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        testModel.cancel();
    }

    @Override
    public String toString() {
        return "测试表";
    }

    private void countDates(List<NewGameTestInfo> data) {
        for (NewGameTestInfo item : data) {
            // Uses only the first test entry's time, read as a number of seconds, so every item
            // needs at least one entry with a numeric time.
            long seconds = Long.valueOf(item.getTestInfo().get(0).getTestTime());
            // Times before CalendarUtils.getDayStartSecondsOffset(1) get type 1 and are counted as
            // recent; the rest get type 2.
            if (seconds < CalendarUtils.getDayStartSecondsOffset(1)) {
                item.setDateType(1);
                recentCount++;
            } else {
                item.setDateType(2);
            }
        }
        // For example, a total of 30 with 8 recent so far leaves olderCount at 22. The list must
        // hold at least one item.
        olderCount = data.get(0).getTotal() - recentCount;
    }

    @Override
    public String statsPage() {
        return "端游游戏测试表";
    }
}
