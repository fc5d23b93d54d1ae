/*
 * Shows a paged table of mobile game server openings. Each row is tagged as already open, opening
 * today or upcoming, and the three static counts are kept up to date. PageFragment gets the
 * adapter from createAdapter and asks loadData for each page. Network pages come back through
 * onSuccess and cached pages through onCache. Both paths classify the rows, join every game code
 * into one comma-separated request, and pass the first returned string with the rows to
 * DownurlParser.markGiftServerInfos before handing them to the parent; if the request fails, the
 * rows are shown unchanged.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.telnovel.game.manager.AlarmScheduler;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.ServerInfoLoader;
import com.telnovel.game.mvp.presenter.StringListLoader;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.ShouyouServerAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.ui.customview.warn.WarnButton;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.DownurlParser;

import java.util.List;

/**
 * 手游
 * 开服表点击后子类
 */

public class ShouyouServerFragment extends PageFragment<ShouyouListBean.ShouyouServerInfo> {
    /**
     * Fetches the server rows for each page. It is cancelled in onDetach.
     */
    ServerInfoLoader serverPresenter = new ServerInfoLoader();
    StringListLoader gameInfoPresenter = new StringListLoader();//按游戏编号加载数据

    /**
     * 已经开服游戏列表条数
     */
    public static int passedCount = 0;
    /**
     * 今日开服游戏列表条数
     */
    public static int todayCount = 0;
    /**
     * 即将开服游戏列表条数
     */
    public static int upcomingCount = 0;

    @Override
    protected BaseAdapter createAdapter() {
        // The counters are static, so they are shared by every instance of this fragment. They are
        // zeroed here, before a new adapter is built, so totals from an earlier list are not
        // carried over.
        passedCount = 0;
        todayCount = 0;
        upcomingCount = 0;
        ShouyouServerAdapter adapter = new ShouyouServerAdapter(getContext());
        adapter.setClickListener(new ShouyouServerAdapter.OnServerClickListener() {
            @Override
            public void onItemClick(ShouyouListBean.ShouyouServerInfo shouyouServerInfo) {
                // The game code string is parsed with Long.parseLong for the "gamecode" extra, so
                // a code that is not numeric throws NumberFormatException before the activity
                // starts.
                Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
                String code = shouyouServerInfo.getGame_code();
                intent.putExtra("gamecode", Long.parseLong(code));
                startActivity(intent);
                AnalyticsUtils.onEvent("2级手游开服表点击");
            }

            @Override
            public void onWarnClick(ShouyouListBean.ShouyouServerInfo shouyouServerInfo, WarnButton view) {
                // The row's warn flag decides the toggle. A set flag cancels the alarm by server
                // id; otherwise an alarm is scheduled from the server time, server id, game code
                // and names. The button look and the flag are then changed to match.
                if (shouyouServerInfo.isWarn()) {
                    AlarmScheduler.getInstance().cancelServeAlarm(getContext(), Long.valueOf(shouyouServerInfo.getServer_id()));
                    view.showUnSelectedState();
                    shouyouServerInfo.setWarn(false);
                } else {
                    AlarmScheduler.getInstance().scheduleServeAlarm(getContext(),
                            Long.valueOf(shouyouServerInfo.getServer_time()),
                            Long.valueOf(shouyouServerInfo.getServer_id()),
                            Long.valueOf(shouyouServerInfo.getGame_code()),
                            shouyouServerInfo.getGame_name(),
                            shouyouServerInfo.getServer_name(),
                            true);
                    view.showSelectedState();
                    shouyouServerInfo.setWarn(true);
                    // Only a newly set reminder logs an analytics event, tagged with the game
                    // name; cancelling logs nothing.
                    AnalyticsUtils.onEventWithValue("2级手游开服表提醒", "具体游戏名", shouyouServerInfo.getGame_name());
                }
            }
        });
        return adapter;
    }

    // 具体的数据和页码处理，callback按不同接口回调，和不同数据类型
    @Override
    protected void loadData(int pageSize, DataCallback dataCallback, boolean needCache) {
        // Passes the page size and cache flag to the server loader, which answers through the
        // given callback.
        serverPresenter.loadServerInfo(dataCallback, needCache, pageSize);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Nullable
    @Override
    public void onSuccess(List<ShouyouListBean.ShouyouServerInfo> list) {
        // Classification runs first, so each row's type and the counters are set before anything
        // is shown.
        classifyServers(list);
        String param = "";
        for (ShouyouListBean.ShouyouServerInfo info : list) {
            // Codes 101 and 205 build "101,205,", and the substring below trims the trailing comma
            // to "101,205". An empty list leaves param empty, so the lookup is skipped and the
            // list is shown as is.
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
     * Only the first string in the reply is used, together with the rows, by markGiftServerInfos,
     * and its result is what gets displayed. Cached replies are ignored, and a failure still shows
     * the plain rows so the page finishes loading.
     */
    private void loadGameInfo(String code, final List<ShouyouListBean.ShouyouServerInfo> infos) {
        gameInfoPresenter.loadStrings(code, new DataCallback<String>() {
            @Nullable
            @Override
            public void onSuccess(List<String> list) {
                showList(DownurlParser.markGiftServerInfos(list.get(0), infos));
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

    /**
     * 按开服时间分类并统计各类条数
     */
    private void classifyServers(List<ShouyouListBean.ShouyouServerInfo> list) {
        for (ShouyouListBean.ShouyouServerInfo info : list) {
            // A server time below getDayStartSecondsOffset(1) is type 1 and counted as passed. A
            // time from that boundary up to getDayStartSecondsOffset(2) is type 2 and counted as
            // today; a time equal to the first boundary lands here. Anything later is type 3 and
            // is counted only through upcomingCount.
            if (Long.valueOf(info.getServer_time()) < CalendarUtils.getDayStartSecondsOffset(1)) {
                info.setType(1);
                // The counts add up across pages, because they are reset only in createAdapter and
                // onReload.
                passedCount++;
            } else if (Long.valueOf(info.getServer_time()) >= CalendarUtils.getDayStartSecondsOffset(1)
                    && Long.valueOf(info.getServer_time()) < CalendarUtils.getDayStartSecondsOffset(2)) {
                info.setType(2);
                todayCount++;
            } else {
                info.setType(3);
            }
        }
        // Upcoming is the server's total (cnt from the first row) minus the passed and today rows
        // counted so far, so it also covers rows not yet paged in; an empty list leaves it as is.
        if (!list.isEmpty()) {
            upcomingCount = Integer.valueOf(list.get(0).getCnt()) - passedCount - todayCount;
        }
    }

    private void showList(List<ShouyouListBean.ShouyouServerInfo> list) {
        // Calls PageFragment's onSuccess directly, skipping this class's override, which would
        // classify the rows and start the lookup again.
        super.onSuccess(list);
    }

    private void showCache(long time, List<ShouyouListBean.ShouyouServerInfo> list) {
        // Calls PageFragment's onCache directly, skipping this class's override.
        super.onCache(time, list);
    }

    @Override
    public void onCache(final long time, final List<ShouyouListBean.ShouyouServerInfo> cacheList) {
        // A null cache goes straight to the parent. Any other cache follows the same classify,
        // join and lookup steps as network data, and the original cache time is kept for
        // showCache.
        if (cacheList == null) showCache(time, (cacheList));
        else {
            classifyServers(cacheList);
            String param = "";
            for (ShouyouListBean.ShouyouServerInfo info : cacheList) {
                param = param + info.getGame_code() + ",";
            }
            if (!TextUtils.isEmpty(param) && param.contains(",")) {
                String gameCode = param.substring(0, param.length() - 1);
                gameInfoPresenter.loadStrings(gameCode, new DataCallback<String>() {
                    @Nullable
                    @Override
                    public void onSuccess(List<String> icons) {
                        showCache(time, DownurlParser.markGiftServerInfos(icons.get(0), cacheList));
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
    public void onReload() {
        // Clears the counters before the parent reloads. Otherwise the reloaded rows would be
        // added on top of the earlier counts.
        passedCount = 0;
        todayCount = 0;
        upcomingCount = 0;
        super.onReload();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the server loader once the fragment detaches.
        serverPresenter.cancel();
    }

    @Override
    public String toString() {
        return "开服表";
    }

    @Override
    public boolean getLoadMoreEnabled() {
        // Tells PageFragment that more pages may be requested.
        return true;
    }
}
