/*
 * Shows a paged list of mobile game tests that have already started, loaded in descending order
 * through ShouyouTestPresenter. Network pages arrive in onSuccess and cached pages in onCache.
 * Each page's game codes are joined into one comma-separated request, and the reply's first string
 * is applied with DownurlParser.markGiftTestInfos before PageFragment shows the rows; on failure
 * the plain rows are shown. There is no classification and there are no counters, and each row
 * opens the game detail screen.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.ShouyouTestPresenter;
import com.telnovel.game.mvp.presenter.StringListLoader;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.ShouyouTestStartAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DownurlParser;

import java.util.List;

/**
 * 已开测子类
 */

public class ShouyouTestStartFragment extends PageFragment<ShouyouListBean.ShouyouTestInfo> {
    /**
     * Fetches the test rows in descending order. It is cancelled in onDetach.
     */
    ShouyouTestPresenter testPresenter = new ShouyouTestPresenter();
    StringListLoader gameInfoPresenter = new StringListLoader();//按游戏编号加载数据

    @Override
    public String statsPage() {
        // The page name this fragment reports for statistics.
        return "手游已经开测";
    }

    @Override
    protected BaseAdapter createAdapter() {
        ShouyouTestStartAdapter adapter = new ShouyouTestStartAdapter(getContext());
        // The listener is an ItemLongClickListener registered through setOnItemtClickListener. Its
        // onItemLongClick parses the game code with Long.parseLong for the "gamecode" extra, then
        // logs the analytics event.
        adapter.setOnItemtClickListener(new ItemLongClickListener<ShouyouListBean.ShouyouTestInfo>() {
            @Override
            public void onItemLongClick(int i, View view, ShouyouListBean.ShouyouTestInfo data) {
                Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
                String s = data.getGame_code();
                intent.putExtra("gamecode", Long.parseLong(s));
                startActivity(intent);
                AnalyticsUtils.onEvent("2级手游已经开测点击");
            }
        });
        return adapter;
    }

    // 具体的数据和页码处理，callback按不同接口回调，和不同数据类型
    @Override
    protected void loadData(int pageSize, DataCallback dataCallback, boolean needCache) {
        // Loads tests in descending order, whereas the full test table uses loadAscending.
        testPresenter.loadDescending(dataCallback, needCache, pageSize);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the test loader once the fragment detaches.
        testPresenter.cancel();
    }

    @Override
    public String toString() {
        return "已经开测";
    }


    @Nullable
    @Override
    public void onSuccess(List<ShouyouListBean.ShouyouTestInfo> list) {
        // Builds "code1,code2," and trims the last comma before the lookup. An empty page skips
        // the lookup and is shown as is.
        String param = "";
        for (ShouyouListBean.ShouyouTestInfo info : list) {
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
     * Uses the reply's first string with the rows in markGiftTestInfos. Cached replies are
     * ignored, and a failure shows the rows unmarked.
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

    @Override
    public void onCache(final long time, final List<ShouyouListBean.ShouyouTestInfo> cacheList) {
        // A null cache goes straight to the parent. Any other cache follows the same join and
        // lookup, keeping the original cache time.
        if (cacheList == null) showCache(time, cacheList);
        else {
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
                showCache(time, cacheList);
            }
        }
    }

    private void showList(List<ShouyouListBean.ShouyouTestInfo> list) {
        // Calls PageFragment's onSuccess directly, so this class's override is not re-entered.
        super.onSuccess(list);
    }

    private void showCache(long time, List<ShouyouListBean.ShouyouTestInfo> list) {
        super.onCache(time, list);
    }

}
