/*
 * Lists gift entries page by page. Page 1 combines two requests: a recommended-gift count lookup
 * built from the installed apps and subscriptions, and the first gift page. Later pages fetch only
 * further gift pages. The combining is done by a ParallelLoader that wraps the base class's view
 * callback, and loadData depends on getting that loader back for page 1. Tapping a gift opens its
 * detail screen, and download, subscription and package events restart loading.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;
import com.telnovel.game.mvp.model.AddBean;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.MobileGiftCountBean;
import com.telnovel.game.mvp.presenter.GiftCountPresenter;
import com.telnovel.game.mvp.presenter.GiftPresenter;
import com.telnovel.game.ui.activity.GiftDetailActivity;
import com.telnovel.game.ui.adapter.ShouyouMainGiftAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouyouGiftFragment extends PageFragment<Object> {
    GiftPresenter giftPresenter = new GiftPresenter();
    GiftCountPresenter recommendPresenter = new GiftCountPresenter();
    @Override
    protected void loadData(int page, DataCallback callback, boolean forceRefresh) {
        // The cast holds only because createDataCallback returns a ParallelLoader; a callback of
        // any other type throws ClassCastException here.
        if(page == 1) {
            // 第一页需要加载两个接口
            ParallelLoader loader = (ParallelLoader)callback;
            loader.start(forceRefresh);
        } else {
            // Pages after the first skip the recommendation request.
            giftPresenter.loadGiftPage(callback, page, forceRefresh, 1);
        }
    }

    @Override
    protected DataCallback<Object> createDataCallback() {
        DataCallback<Object> viewCallback = super.createDataCallback();
        // The base view callback is wrapped, so results from both registered requests reach it
        // through the loader; the requests are added recommendation first, then gifts.
        ParallelLoader parallelLoader = new ParallelLoader(viewCallback);
        parallelLoader.addRequest(this::loadRecommendGifts);
        parallelLoader.addRequest(this::loadGifts);
        return parallelLoader;
    }

    void loadRecommendGifts(DataCallback callback, boolean forceRefresh) {
        // Builds two string lists, one of installed apps' game codes and one of subscription
        // codes; either may be empty.
        List<String> apps = new ArrayList<String>();
        for (AppBean item : AppManager.getInstance().getInstalledApps()) {
            apps.add(String.valueOf(item.getGameCode()));
        }
        List<String> orders = new ArrayList<String>();
        for (SubscribeBean item : SubscribeManager.getInstance().getSubscriptions()) {
            orders.add(String.valueOf(item.getCode()));
        }
        recommendPresenter.loadGiftCounts(callback, apps, orders, forceRefresh);
    }

    void loadGifts(DataCallback callback,  boolean forceRefresh) {
        // Always asks for page 1; this is the gift half of the page-1 pair.
        giftPresenter.loadGiftPage(callback, 1, forceRefresh, 1);
    }

    @Override
    protected BaseAdapter createAdapter() {
        ShouyouMainGiftAdapter adapter = new ShouyouMainGiftAdapter(getContext());
        adapter.setOnItemtClickListener(
                this::onItemClick);
        return adapter;
    }

    void onItemClick(int position, View view, Object o) {
        handleItemClick(o);
    }

    private void handleItemClick(Object item) {
        // Count and add entries do nothing on tap; only GiftModel items open details, and any
        // other type is ignored.
        if(item instanceof MobileGiftCountBean || item instanceof AddBean) {
            return;
        }
        if(item instanceof GiftModel) {
            openGiftDetail((GiftModel)item);
        }
    }

    private void openGiftDetail(GiftModel gift) {
        Intent intent = new Intent(getContext(), GiftDetailActivity.class);
        intent.putExtra("gift_id", gift.getGiftId());
        intent.putExtra("gift_name", gift.getGiftName());
        startActivity(intent);
        // The analytics event is recorded after the detail screen is started.
        AnalyticsUtils.onEvent("2级手游礼包推荐推荐礼包");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both presenters are cancelled, since page 1 may have requests pending on each.
        giftPresenter.cancel();
        recommendPresenter.cancel();
    }

    @Override
    public boolean getRefreshEnabled() {
        return true;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    @Override
    public String toString() {
        return "推荐";
    }

    @Override
    public String statsPage() {
        return "手游礼包推荐";
    }

    @Override
    public void onEvent(Event event) {
        // Any of these five events restarts loading, so the recommendation request is rebuilt from
        // the current installed apps and subscriptions; every event still goes on to the base
        // handler.
        if(event.what == Event.GLOBAL_EVENT_DOWNLOAD_INIT ||event.what == Event.GLOBAL_EVENT_SUBSCRIBE_ADD ||
                event.what == Event.GLOBAL_EVENT_SUBSCRIBE_REMOVE || event.what == Event.GLOBAL_EVENT_PACKAGE_ADD ||
                    event.what == Event.GLOBAL_EVENT_PACKAGE_REMOVE) {
            this.startRefresh();
        }
        super.onEvent(event);
    }
}
