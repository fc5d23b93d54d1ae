/*
 * Lists channels and lets a logged-in user subscribe or unsubscribe. Each load fetches channels
 * through ChannelPresenter. The callback is wrapped in a DataDispatcher with this activity as
 * subscriber: its load fetches the user's subscriptions, and its onResult marks subscribed
 * channels and moves them to the top. A UserObservable observer keeps userId in step with the
 * login state and reloads on every change. Clicks route to subscribe, unsubscribe or the login
 * screen, and onDestroy removes the observer and releases all four presenters.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.model.ChannelsBean;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.ChannelPresenter;
import com.telnovel.game.mvp.presenter.ColumnSubscribePresenter;
import com.telnovel.game.mvp.presenter.ColumnUnsubscribePresenter;
import com.telnovel.game.mvp.presenter.SubscribeListPresenter;
import com.telnovel.game.observer.UserObservable;
import com.telnovel.game.ui.adapter.ChannelAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChannelListActivity extends PageActivity<ChannelBean> implements DataDispatcher.Subscriber<ChannelBean, ChannelsBean.SubscribeBean>, ChannelAdapter.OnChannelClickListener {
    /**
     * Null or empty means logged out; every subscription call and click handler checks it first.
     */
    private String userId;
    private UserObservable userManager;
    private Observer userObserver;

    ChannelPresenter channelsModel = new ChannelPresenter();
    SubscribeListPresenter subscriptionsModel = new SubscribeListPresenter();
    ColumnSubscribePresenter subscribeModel = new ColumnSubscribePresenter();
    ColumnUnsubscribePresenter unsubscribeModel = new ColumnUnsubscribePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //登陆用户信息
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            userId = user.getUid();
        }
        initUserObserver();
    }

    private void initUserObserver() {
        userManager = UserObservable.getInstance();
        userObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // data is the new user on login and null on logout. Both branches clear the
                // adapter's list and reload, so the subscription marks match the current user.
                UserBean user = (UserBean) data;
                if (user != null) {
                    ToastUtils.showToast("登录成功");
                    userId = user.getUid();
                    getAdapter().getData().clear();
                    onReload();
                } else {
                    userId = null;
                    getAdapter().getData().clear();
                    onReload();
                }
            }
        };
        userManager.addObserver(userObserver);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ChannelAdapter(this, this);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean refresh) {
        // Without system features, or with tese equal to 0, no request is sent and the content
        // view is shown as is.
        if (FeatureFlags.systemFeatures == null || FeatureFlags.systemFeatures.getTese() == 0) { //未返回tese参数
            showContent();
        } else { //返回tese参数
            // The tese value from the system features is passed through to the channel request.
            channelsModel.loadChannels(page, 1000, callback,false, FeatureFlags.systemFeatures.getTese());
        }
    }

    @Override
    protected DataCallback<ChannelBean> createDataCallback() {
        DataCallback<ChannelBean> callback = super.createDataCallback();
        // The dispatcher stands in for the base callback, so channel results pass through this
        // class's load and onResult.
        DataDispatcher<ChannelBean> dispatcher = new DataDispatcher<>(callback);
        dispatcher.addSubscriber(this);
        return dispatcher;
    }

    @Override
    public void load(List<ChannelBean> data, DataCallback<ChannelsBean.SubscribeBean> callback, boolean refresh) {
        // Logged-out users get the empty state instead of a subscription request.
        if (!TextUtils.isEmpty(userId)) {
            subscriptionsModel.loadSubscriptions(callback, false, userId);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onResult(List<ChannelBean> channels, List<ChannelsBean.SubscribeBean> subscriptions, boolean refresh) {
        // Subscribed channels are marked and removed through the iterator, which keeps the loop
        // valid. They are then reinserted at the front in their original order: channels A, B, C
        // with a subscription for C end up as C, A, B, with C marked.
        List<ChannelBean> subscribedList = new ArrayList<>();
        for (Iterator<ChannelBean> iterator = channels.iterator(); iterator.hasNext();) {
            ChannelBean item = iterator.next();
            for(ChannelsBean.SubscribeBean subscribe : subscriptions) {
                if (item.getId() == subscribe.getId()) {
                    item.setSub(true);
                    iterator.remove();
                    subscribedList.add(item);
                }
            }
        }
        channels.addAll(0, subscribedList);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        // showEmpty is called on both the result path and the error path of the subscription load.
        showEmpty();
    }

    @Override
    public void onError(int code, String msg) {
        showEmpty();
    }

    @Nullable
    @Override
    public void onSuccess(List<ChannelBean> data) {
        if (getAdapter() != null) {
            // Records when data last arrived, then appends it to the adapter.
            lastUpdateTime = System.currentTimeMillis();
            getAdapter().addAll(data);
        }
    }

    @Override
    protected boolean isAutoLoad() {
        // There is no automatic load on creation, and pull-to-refresh is disabled below; the user
        // observer triggers reloads through onReload.
        return false;
    }

    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    @Override
    public void onChannelClick(final String channelName, final int channelId) {
        if (!TextUtils.isEmpty(userId)) {
            AnalyticsUtils.onEventWithValue("关注栏目选择", "具体栏目", channelName);
            // Subscribes on the server, then marks only the first list item with the same id,
            // redraws the list and posts event code 10014; a failure only shows a toast and
            // changes nothing.
            subscribeModel.subscribeColumn(new DataCallback<Boolean>() {
                @Nullable
                @Override
                public void onSuccess(List<Boolean> data) {
                    for (ChannelBean item : (List<ChannelBean>) getAdapter().getData()) {
                        if (item.getId() == channelId) {
                            item.setSub(true);
                            ToastUtils.showToast("订阅成功");
                            getAdapter().notifyDataSetChanged();
                            EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_CHANNEL_REFRESH);
                            break;
                        }
                    }
                }

                @Override
                public void onCache(long lastUpdateTime, List<Boolean> data) {

                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtils.showToast("订阅失败");
                }
            }, false, userId, channelId);
        }else{
            // A logged-out click opens login with no callback; the list updates later through the
            // user observer once the login state changes.
            LoginHelper.login(ChannelListActivity.this, null);
        }
    }

    @Override
    public void onSubscribeClick(String channelName, int channelId) {
        if (!TextUtils.isEmpty(userId)) {
            // Unsubscribing needs confirmation, and the dialog's cancel button has no listener.
            DialogUtils.showConfirmDialog(ChannelListActivity.this, null, "亲，确认要取消" + channelName + "的关注吗？",
                    "确认", (dialog, which) -> onConfirmUnsubscribe(channelName, channelId, dialog, which), "取消", null);
        }else{
            LoginHelper.login(this, null);
        }
    }

    void onConfirmUnsubscribe(String channelName, int channelId, DialogInterface dialog, int which) {
        unsubscribe(channelName, channelId);
    }

    /**
     * Mirrors the subscribe flow: on success the matching item is unmarked, the list is redrawn
     * and event 10014 is posted.
     */
    private void unsubscribe(String channelName, final int channelId) {
        AnalyticsUtils.onEventWithValue("关注栏目取消", "具体栏目", channelName);
        unsubscribeModel.unsubscribeColumn(new DataCallback<Boolean>() {
            @Nullable
            @Override
            public void onSuccess(List<Boolean> data) {
                for (ChannelBean item : (List<ChannelBean>) getAdapter().getData()) {
                    if (item.getId() == channelId) {
                        item.setSub(false);
                        ToastUtils.showToast("取消成功");
                        getAdapter().notifyDataSetChanged();
                        EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_CHANNEL_REFRESH);
                        break;
                    }
                }
            }

            @Override
            public void onCache(long lastUpdateTime, List<Boolean> data) {

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast("取消失败");
            }
        }, false, userId, channelId);
    }

    @Override
    public String statsPage() {
        return "栏目列表页";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // userManager is null only if onCreate never reached initUserObserver; removing the
        // observer stops callbacks into a destroyed activity.
        if (userManager != null) {
            userManager.deleteObserver(userObserver);
        }
        channelsModel.cancel();
        subscriptionsModel.cancel();
        subscribeModel.cancel();
        unsubscribeModel.cancel();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("订阅专栏");
    }
}
