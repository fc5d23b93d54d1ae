/*
 * Lists the logged-in user's favorite news on one page with no load-more, and lets the user pick
 * and delete entries. Event codes from the bus switch it between normal mode, where a tap opens
 * the news detail, and selection mode, where a tap toggles the item, updates the shared
 * FavoriteActivity.selectedCount and posts 20007. selectAll and deleteSelected work on the last
 * list received in onSuccess. A confirmed deletion is sent through FavoriteRequests, after which
 * 20001 is posted and the list is refreshed.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.FavoriteBean;
import com.telnovel.game.mvp.presenter.FavoriteNewsRequest;
import com.telnovel.game.ui.activity.FavoriteActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.adapter.FavoriteNewsAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.FavoriteRequests;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 收藏新闻
 */
public class FavoriteNewsFragment extends PageFragment<FavoriteBean.FavoriteNews> {
    private FavoriteNewsRequest favoriteModel = new FavoriteNewsRequest();
    private FavoriteNewsAdapter newsAdapter;
    private int mode = 0;//0正常模式 1选择模式
    private List<FavoriteBean.FavoriteNews> newsList;
    /**
     * Reused for each deletion: refilled from newsList in deleteSelected and cleared again after a
     * successful delete.
     */
    private List<FavoriteBean.FavoriteNews> selectedNews = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText("亲，您还没有收藏过哦~");
    }


    @Override
    protected BaseAdapter createAdapter() {
        newsAdapter = new FavoriteNewsAdapter(getContext());
        newsAdapter.setOnItemtClickListener((ItemLongClickListener<FavoriteBean.FavoriteNews>) this::onNewsClick);
        return newsAdapter;
    }

    void onNewsClick(int position, View v, FavoriteBean.FavoriteNews favoriteNewsBean) {
        if (mode == 0) {
            Intent intent = new Intent(getContext(), NewsDetailActivity.class);
            Bundle bundleNewsList = new Bundle();
            int syouid = 0;
            // The request type is the number after the last @ in the news key, e.g. the key 123@5
            // gives 5, and a key without @ gives 0. A non-numeric last part makes Integer.valueOf
            // throw.
            if (favoriteNewsBean.getNewsKey().contains("@")) {
                String[] news = favoriteNewsBean.getNewsKey().split("@");
                syouid = Integer.valueOf(news[news.length - 1]);
            }
            // The channel id comes from the system feature flags, not from the favorite item.
            bundleNewsList.putString("CHANNEL_id", FeatureFlags.systemFeatures.getShounewsTree() + "");
            bundleNewsList.putString("NEWS_IDS", favoriteNewsBean.getNewId());
            bundleNewsList.putString("NEWS_URI", "");
            bundleNewsList.putInt("request_type", syouid);
            intent.putExtras(bundleNewsList);
            startActivity(intent);
        } else {
            // In selection mode, a tap flips the item, moves the shared count by one in step,
            // posts 20007 and redraws the list.
            if (favoriteNewsBean.isSelect()) {
                favoriteNewsBean.setSelect(false);
                FavoriteActivity.selectedCount--;
                EventBus.getInstance().postEventCode(20007);
            } else {
                favoriteNewsBean.setSelect(true);
                FavoriteActivity.selectedCount++;
                EventBus.getInstance().postEventCode(20007);
            }
            newsAdapter.refresh();
        }

    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // With no logged-in user, no request is made and the base content view is shown as it is.
        if (UserManager.getInstance().getUser() != null) {
            favoriteModel.loadFavorites(UserManager.getInstance().getUser().getUid(), callback, isRefresh);
        } else {
            showContent();
        }
    }

    @Nullable
    @Override
    public void onSuccess(List<FavoriteBean.FavoriteNews> items) {
        // Keeps the last delivered page so selectAll and deleteSelected can walk it. Both do
        // nothing until at least one success has arrived.
        newsList = items;
        super.onSuccess(items);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Error code CODE_1001 also shows the error view before the base class handles the
        // failure.
        if (errorCode == BaseApi.CODE_1001) {
            showError();
        }
        super.onFail(errorCode, errorMsg);
    }

    @Override
    public void onEvent(Event e) {
        super.onEvent(e);
        // 20002 enters selection mode with pull-to-refresh off, and 20001 leaves it with refresh
        // back on; 20003 runs deleteSelected and 20005 runs selectAll.
        if (e.what == 20002) {
             setRefreshEnabled(false);
             newsAdapter.setSelectionMode(true);
            mode = 1;
        } else if (e.what == 20001) {
             setRefreshEnabled(true);
             newsAdapter.setSelectionMode(false);
            mode = 0;
        } else if (e.what == 20003) {
            deleteSelected();
        } else if (e.what == 20005) {
            selectAll();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any favorites request still running once the fragment is detached.
        favoriteModel.cancel();
    }


    public void selectAll() {
        if (newsList == null) {
            return;
        }
        for (FavoriteBean.FavoriteNews bean : newsList) {
            bean.setSelect(true);
        }
        // The shared count becomes the list size, e.g. 7 favorites set it to 7, even if some were
        // already selected.
        FavoriteActivity.selectedCount = newsList.size();
        newsAdapter.refresh();
        EventBus.getInstance().postEventCode(20007);

    }

    public void deleteSelected() {
        if (newsList == null) {
            return;
        }
        selectedNews.clear();
        for (FavoriteBean.FavoriteNews bean : newsList) {
            if (bean.isSelect()) {
                selectedNews.add(bean);
            }
        }

        // Nothing happens when no item is selected; otherwise deletion waits for the confirm
        // button.
        if (selectedNews.size() > 0) {
            DialogUtils.showConfirmDialog(getContext(), "", "亲，确认删除选择的新闻收藏？", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // getUser is read again at confirm time and must still be non-null here.
                    FavoriteRequests.getInstance().syncNewsFavorites(UserManager.getInstance().getUser().getUid(), selectedNews, new FavoriteRequests.ActionCallback() {
                        @Override
                        public void actionSuccess(boolean isSuccess) {
                            if (isSuccess) {
                                ToastUtils.showToast("删除成功");
                                // 20001 is the same code onEvent uses to leave selection mode; the
                                // list is then reloaded so deleted entries drop out. On failure
                                // the selection stays as it was.
                                EventBus.getInstance().postEventCode(20001);
                                selectedNews.clear();
                                startRefresh();
                            } else {
                                ToastUtils.showToast("删除失败，请稍后重试");
                            }
                        }
                    });
                }
            }, "取消", null);
        }
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public String toString() {
        return "新闻";
    }
}
