/*
 * Shows a paged list of game server openings and adds logos to each page before passing it to
 * PageFragment. Every server or cached page is first tagged by date against a day boundary, which
 * also updates the static recentCount and olderCount. Next, a comma-joined list of game codes goes
 * to LogoRequest. The page is forwarded through notifyLoaded or notifyCached once the logos arrive
 * or the request fails. The counters are reset when a new adapter is created and on reload, and
 * they grow across pages in between.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean.LogoBean;
import com.telnovel.game.mvp.model.NewGameBean.NewGameServerInfo;
import com.telnovel.game.mvp.presenter.LogoRequest;
import com.telnovel.game.mvp.presenter.ServerListRequest;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.adapter.NewGameServerAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;

import java.util.List;

public class NewGameServerFragment extends PageFragment<NewGameServerInfo> {

    @Override
    protected BaseAdapter createAdapter() {
        // A new adapter starts an empty list, so the counts from the previous list are dropped.
        recentCount = 0;
        olderCount = 0;
        NewGameServerAdapter serverAdapter = new NewGameServerAdapter(getContext());
        serverAdapter.setOnItemtClickListener(NewGameServerItemClickListener.create(this));
        return serverAdapter;
    }

    void openDetail(int position, View itemView, Object data) {
        Intent it = new Intent(getContext(), NewGameDetailActivity.class);
        it.putExtra("NEW_GAME_DETAIL_INTENT", ((NewGameServerInfo) data).getGameCode());
        it.putExtra("NEW_GAME_GAME_NAME", ((NewGameServerInfo) data).getGameName());
        startActivity(it);
        AnalyticsUtils.onEvent("2级端游开服表列表点击");
    }

    ServerListRequest serverModel = new ServerListRequest();
    LogoRequest logoModel = new LogoRequest();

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
        serverModel.loadServers(callback, needRefresh, currentPage);
    }

    /**
     * Static, so every instance shares them; recentCount adds up over every page counted since the
     * last reset.
     */
    public static int recentCount = 0;
    public static int olderCount  = 0;

    @Nullable
    @Override
    public void onSuccess(final List<NewGameServerInfo> data) {
        countDates(data);

        // Joins the game codes: codes A, B and C give "A,B,C,", which becomes "A,B,C" after the
        // last character is trimmed.
        String idList = "";
        for (NewGameServerInfo s : data) {
            idList += s.getGameCode() + ",";
        }
        if (!TextUtils.isEmpty(idList) && idList.contains(",")) {
            idList = idList.substring(0, idList.length() - 1);

            logoModel.loadLogo(idList, new DataCallback<LogoBean>() {
                @Nullable
                @Override
                public void onSuccess(List<LogoBean> logos) {
                    // Logos are matched by position, so logo i goes to item i. The large logo is
                    // used when it is non-empty, otherwise the plain logo.
                    for (int i = 0; i < logos.size(); i++) {
                        LogoBean listData = logos.get(i);
                        String largeLogo = TextUtils.isEmpty(listData.getLargeLogo()) ? listData.getLogo() : listData
                                .getLargeLogo();
                        data.get(i).setGameLogo(largeLogo);
                    }
                    notifyLoaded(data);
                }

                @Override
                public void onCache(long time, List<LogoBean> data) {

                }

                @Override
                public void onFail(int code, String message) {
                    // A failed logo request still delivers the page, just without logos.
                    notifyLoaded(data);
                }
            });
        } else {
            notifyLoaded(data);
        }
    }

    @Override
    public void onCache(final long time, final List<NewGameServerInfo> data) {
        // Null cache data is forwarded as it is, skipping date counting and logos.
        if (data == null) {
            notifyCached(time, data);
            return;
        }
        countDates(data);

        String idList = "";
        for (NewGameServerInfo s : data) {
            idList += s.getGameCode() + ",";
        }

        if (!TextUtils.isEmpty(idList) && idList.contains(",")) {
            idList = idList.substring(0, idList.length() - 1);

            logoModel.loadLogo(idList, new DataCallback<LogoBean>() {
                @Nullable
                @Override
                public void onSuccess(List<LogoBean> logos) {
                    for (int i = 0; i < logos.size(); i++) {
                        LogoBean listData = logos.get(i);
                        // Cached pages get only the plain logo, never the large one.
                        data.get(i).setGameLogo(listData.getLogo());
                    }
                    notifyCached(time, data);
                }

                @Override
                public void onCache(long time, List<LogoBean> data) {

                }

                @Override
                public void onFail(int code, String message) {
                    notifyCached(time, data);
                }
            });
        } else {
            notifyCached(time, data);
        }
    }

    /**
     * A bare super call inside the anonymous callbacks would target the anonymous class's own
     * supertype. These helpers reach PageFragment's onSuccess and onCache instead.
     */
    private void notifyLoaded(List<NewGameServerInfo> data) {
        super.onSuccess(data);
    }

    private void notifyCached(long time, List<NewGameServerInfo> data) {
        super.onCache(time, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        serverModel.cancel();
    }

    @Override
    public void onReload() {
        recentCount = 0;
        olderCount = 0;
        super.onReload();
    }

    @Override
    public String toString() {
        return "开服表";
    }

    private void countDates(List<NewGameServerInfo> data) {
        for (NewGameServerInfo item : data) {
            // Items whose online time in seconds is below
            // CalendarUtils.getDayStartSecondsOffset(1) get date type 1 and are counted as recent;
            // the rest get type 2.
            if (Long.valueOf(CommonUtils.parseDateTimeToSeconds(item.getOnlineTime()))
                    < CalendarUtils.getDayStartSecondsOffset(1)) {
                item.setDateType(1);
                recentCount++;
            } else {
                item.setDateType(2);
            }
        }
        // olderCount is the first item's total minus the recent count so far; for example, a total
        // of 50 with 12 recent gives 38. The list must hold at least one item.
        olderCount = data.get(0).getTotal() - recentCount;
    }

    @Override
    public String statsPage() {
        return "端游游戏开服表";
    }
}
