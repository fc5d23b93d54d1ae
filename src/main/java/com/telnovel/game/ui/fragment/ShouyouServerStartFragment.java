/*
 * Shows a paged list of mobile game servers that have already opened, fetched through
 * ServerInfoLoader.loadServerInfoSorted. Network pages reach onSuccess and cached pages reach
 * onCache. Each page's game codes are joined into one comma-separated request, and the reply's
 * first string is applied to the rows with DownurlParser.markGiftServerInfos before PageFragment
 * shows them; on failure the plain rows are shown. There is no time classification and there are
 * no counters, and tapping a row opens the game detail screen.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.ServerInfoLoader;
import com.telnovel.game.mvp.presenter.StringListLoader;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.ShouyouServerStartAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

import java.util.List;

/**
 * 已开服子类
 */

public class ShouyouServerStartFragment extends PageFragment<ShouyouListBean.ShouyouServerInfo> {
    ServerInfoLoader serverPresenter = new ServerInfoLoader();
    StringListLoader gameInfoPresenter = new StringListLoader();//按游戏编号加载数据

    @Override
    protected BaseAdapter createAdapter() {
        ShouyouServerStartAdapter adapterStart = new ShouyouServerStartAdapter(getContext());
        // The method reference is cast to ItemLongClickListener so that it matches the listener
        // type setOnItemtClickListener takes. Each event goes to onItemClick below.
        adapterStart.setOnItemtClickListener((ItemLongClickListener<ShouyouListBean.ShouyouServerInfo>) this::onItemClick);
        return adapterStart;
    }

    // 具体的数据和页码处理，callback按不同接口回调，和不同数据类型
    @Override
    protected void loadData(int pageSize, DataCallback dataCallback, boolean needCache) {
        // Requests pages through the sorted server query, where the full server table uses
        // loadServerInfo.
        serverPresenter.loadServerInfoSorted(dataCallback, needCache, pageSize);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the server loader after the fragment detaches.
        serverPresenter.cancel();
    }

    @Nullable
    @Override
    public void onSuccess(List<ShouyouListBean.ShouyouServerInfo> list) {
        // Builds "code1,code2," from the page and trims the last comma before the lookup. An empty
        // page leaves param empty and is shown without a lookup.
        String param = "";
        for (ShouyouListBean.ShouyouServerInfo info : list) {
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
     * Uses the first string of the reply to mark the rows, then shows the result. Cached replies
     * are ignored, and a failure shows the rows unmarked.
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

    @Override
    public void onCache(final long time, final List<ShouyouListBean.ShouyouServerInfo> cacheList) {
        // A null cache is passed straight to the parent. Any other cache goes through the same
        // join and lookup, keeping the original cache time.
        if (cacheList == null) showCache(time, cacheList);
        else {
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
                showCache(time, cacheList);
            }
        }
    }

    @Override
    public String toString() {
        return "已经开服";
    }

    private void showList(List<ShouyouListBean.ShouyouServerInfo> list) {
        // Calls PageFragment's onSuccess directly, so this class's override does not run the
        // lookup a second time.
        super.onSuccess(list);
    }

    private void showCache(long time, List<ShouyouListBean.ShouyouServerInfo> list) {
        super.onCache(time, list);
    }

    /**
     * Uses only the row data, not the position or the view. The game code is parsed with
     * Long.parseLong for the "gamecode" extra, and the analytics event is logged after the
     * activity starts.
     */
    void onItemClick(int position, View view, final ShouyouListBean.ShouyouServerInfo data) {
        Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
        String s = data.getGame_code();
        intent.putExtra("gamecode", Long.parseLong(s));
        startActivity(intent);
        AnalyticsUtils.onEvent("2级手游已经开服点击");
    }
}
