/*
 * Shows a paged table of mobile game tests. Each row is tagged as already started, starting today
 * or upcoming, and the three static counts are kept. PageFragment builds the list with
 * createAdapter and fetches each page through loadData, which loads tests in ascending order.
 * Network pages reach onSuccess and cached pages reach onCache. Both classify the rows by start
 * time, join the game codes into one comma-separated request, and pass the reply's first string
 * with the rows to DownurlParser.markGiftTestInfos before showing them; a failed request shows the
 * plain rows.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.telnovel.game.manager.AlarmScheduler;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.ShouyouTestPresenter;
import com.telnovel.game.mvp.presenter.StringListLoader;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.ShouyouTestAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.ui.customview.warn.WarnButton;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.DownurlParser;

import java.util.List;

/**
 * 手游
 * 测试表点击后子类
 */

public class ShouyouTestFragment extends PageFragment<ShouyouListBean.ShouyouTestInfo> {
    /**
     * Fetches the test rows in ascending order. It is cancelled in onDetach.
     */
    ShouyouTestPresenter testPresenter = new ShouyouTestPresenter();
    StringListLoader gameInfoPresenter = new StringListLoader();//按游戏编号加载数据

    /**
     * 已经开测游戏列表条数
     */
    public static int passedCount = 0;
    /**
     * 今日开测游戏列表条数
     */
    public static int todayCount = 0;
    /**
     * 即将开测游戏列表条数
     */
    public static int upcomingCount = 0;

    @Override
    public String statsPage() {
        // The page name this fragment reports for statistics.
        return "手游测试表";
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The static counters are shared by every instance of this fragment, so they are zeroed
        // whenever a new adapter is built.
        passedCount = 0;
        todayCount = 0;
        upcomingCount = 0;
        ShouyouTestAdapter adapter = new ShouyouTestAdapter(getContext());
        adapter.setClickListener(new ShouyouTestAdapter.OnTestClickListener() {
            @Override
            public void onItemClick(ShouyouListBean.ShouyouTestInfo testInfo) {
                Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
                String code = testInfo.getGame_code();
                // Long.parseLong throws NumberFormatException for a game code that is not numeric,
                // before the detail activity starts.
                intent.putExtra("gamecode", Long.parseLong(code));
                startActivity(intent);
                AnalyticsUtils.onEvent("2级手游测试表点击");
            }

            @Override
            public void onWarnClick(ShouyouListBean.ShouyouTestInfo testInfo, WarnButton view) {
                // A set warn flag cancels the alarm by test id. Otherwise an alarm is scheduled
                // from the test start time, test id, game code and game name. The button look and
                // the flag are updated after the call.
                if (testInfo.isWarn()) {
                    AlarmScheduler.getInstance().cancelTestAlarm(getContext(), Long.valueOf(testInfo.getTest_id()));
                    view.showUnSelectedState();
                    testInfo.setWarn(false);
                } else {
                    AlarmScheduler.getInstance().scheduleTestAlarm(getContext(),
                            Long.valueOf(testInfo.getTest_stime()),
                            Long.valueOf(testInfo.getTest_id()),
                            Long.valueOf(testInfo.getGame_code()),
                            testInfo.getGame_name(),
                            true);
                    view.showSelectedState();
                    testInfo.setWarn(true);
                    AnalyticsUtils.onEventWithValue("2级手游测试表提醒", "具体游戏名", testInfo.getGame_name());
                }
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int pageSize, DataCallback dataCallback, boolean needCache) {
        // Passes the page size and cache flag to loadAscending, which answers through the given
        // callback.
        testPresenter.loadAscending(dataCallback, needCache, pageSize);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Nullable
    @Override
    public void onSuccess(List<ShouyouListBean.ShouyouTestInfo> list) {
        // Classification runs before the lookup, so the types and counts are ready before the rows
        // are displayed.
        classifyTests(list);
        String param = "";
        for (ShouyouListBean.ShouyouTestInfo info : list) {
            // Codes 7 and 9 give "7,9,", which is trimmed to "7,9". An empty page leaves param
            // empty and is shown directly.
            param = param + info.getGame_code() + ",";
        }
        if (!TextUtils.isEmpty(param) && param.contains(",")) {
            String gameCode = param.substring(0, param.length() - 1);
            loadGameInfo(gameCode, list);
        } else {
            showList(list);
        }
    }

    /**
     * Only the reply's first string is used, together with the rows, by markGiftTestInfos. Cached
     * replies are ignored, and a failure shows the rows unmarked.
     */
    private void loadGameInfo(String code, final List<ShouyouListBean.ShouyouTestInfo> infos) {
        gameInfoPresenter.loadStrings(code, new DataCallback<String>() {
            @Nullable
            @Override
            public void onSuccess(List<String> list) {
                showList(DownurlParser.markGiftTestInfos(list.get(0), infos));
            }

            @Override
            public void onCache(long time, List<String> list) {
            }

            @Override
            public void onFail(int errorCode, String message) {
                showList(infos);
            }
        });
    }

    private void showList(List<ShouyouListBean.ShouyouTestInfo> list) {
        // Calls PageFragment's onSuccess directly, so the override does not classify and look up
        // again.
        super.onSuccess(list);
    }

    private void showCache(long time, List<ShouyouListBean.ShouyouTestInfo> list) {
        // Calls PageFragment's onCache directly, skipping this class's override.
        super.onCache(time, list);
    }

    @Override
    public void onCache(final long time, final List<ShouyouListBean.ShouyouTestInfo> cacheList) {
        // A null cache is passed straight to the parent. Any other cache is classified and goes
        // through the same lookup, keeping its original time.
        if (cacheList == null) showCache(time, (cacheList));
        else {
            classifyTests(cacheList);
            String param = "";
            for (ShouyouListBean.ShouyouTestInfo info : cacheList) {
                param = param + info.getGame_code() + ",";
            }
            if (!TextUtils.isEmpty(param) && param.contains(",")) {
                String gameCode = param.substring(0, param.length() - 1);
                gameInfoPresenter.loadStrings(gameCode, new DataCallback<String>() {
                    @Nullable
                    @Override
                    public void onSuccess(List<String> icons) {
                        showCache(time, DownurlParser.markGiftTestInfos(icons.get(0), cacheList));
                    }

                    @Override
                    public void onCache(long time, List<String> list) {
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        showCache(time, cacheList);
                    }
                });
            } else {
                showCache(time, (cacheList));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the test loader after the fragment detaches.
        testPresenter.cancel();
    }

    @Override
    public void onReload() {
        // Clears the counters before reloading, so the reloaded rows are not added to the previous
        // totals.
        passedCount = 0;
        todayCount = 0;
        upcomingCount = 0;
        super.onReload();
    }

    @Override
    public String toString() {
        return "测试表";
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    /**
     * 按开测时间分类并统计各类条数
     */
    private void classifyTests(List<ShouyouListBean.ShouyouTestInfo> list) {
        for (ShouyouListBean.ShouyouTestInfo info : list) {
            // A start time below getDayStartSecondsOffset(1) is type 1 and counted as passed. A
            // time from that boundary up to getDayStartSecondsOffset(2) is type 2 and counted as
            // today. Later times are type 3.
            if (Long.valueOf(info.getTest_stime()) < CalendarUtils.getDayStartSecondsOffset(1)) {
                info.setType(1);
                // Counts add up over every page classified until the next reset in createAdapter
                // or onReload.
                passedCount++;
            } else if (Long.valueOf(info.getTest_stime()) >= CalendarUtils.getDayStartSecondsOffset(1)
                    && Long.valueOf(info.getTest_stime()) < CalendarUtils.getDayStartSecondsOffset(2)) {
                info.setType(2);
                todayCount++;
            } else {
                info.setType(3);
            }
        }
        // Upcoming is the total count carried on the first row minus the passed and today counts.
        // For example, cnt 30 with 12 passed and 5 today gives 13, which also covers rows not yet
        // paged in.
        upcomingCount = Integer.valueOf(list.get(0).getCnt()) - passedCount - todayCount;
    }
}
