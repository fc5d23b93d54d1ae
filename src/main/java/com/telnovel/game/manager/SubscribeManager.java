/*
 * Keeps the user's game subscriptions in a memory map keyed by game code, backed by the greenDAO
 * SubscribeBean table, and syncs them with the server through two presenters. Each local change is
 * saved as unsynced with add = 1 for a subscribe or -1 for an unsubscribe, so removals stay as
 * rows and reads filter them out. When a user is logged in, syncPending pushes the pending adds
 * and removes, and a successful push marks them synced. refresh reloads the cache from the
 * database and then merges the server list, with pending local changes taking priority over the
 * remote copy. Screens learn of changes through EventBus event codes.
 */
package com.telnovel.game.manager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.SubscribeBeanDao;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.SubscribeBeanPresenter;
import com.telnovel.game.mvp.presenter.SubscribeGamesPresenter;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.xinge.push.PushHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏订阅管理器
 */
public class SubscribeManager {
    /**
     * syncer sends subscribe and unsubscribe requests; fetcher loads the remote subscription list.
     */
    private SubscribeGamesPresenter syncer;
    private SubscribeBeanPresenter fetcher;
    private DaoSession daoSession;
    private SubscribeBeanDao subscribeBeanDao;
    /**
     * Maps code to bean and mirrors the table; every saveLocal writes to both. Reads such as
     * isSubscribed use only this map, so it holds only what this process has saved until refresh
     * reloads it from the table.
     */
    private HashMap<Long, SubscribeBean> subscribeCache;

    /**
     * The instance is stored on MainApplication.subscribeManager and created lazily without locking, so
     * it should be first called from one thread.
     */
    public static SubscribeManager getInstance() {
        if (MainApplication.subscribeManager == null) {
            MainApplication.subscribeManager = new SubscribeManager();
        }

        return MainApplication.subscribeManager;
    }

    private SubscribeManager() {
        subscribeCache = new HashMap<>();
        syncer = new SubscribeGamesPresenter();
        fetcher = new SubscribeBeanPresenter();
        // The DAO comes from the application's session, so the application must be initialized
        // before getInstance is called.
        daoSession = MainApplication.getInstance().getDaoSession();
        subscribeBeanDao = daoSession.getSubscribeBeanDao();
    }

    public void refresh() {
        // The database load comes first, so that mergeRemote can tell pending local changes from
        // synced ones when the server list arrives.
        reloadFromDatabase();
        fetchRemoteSubscribes();
    }

    /**
     * 获取远端订阅列表，并加载至本地
     */
    public void fetchRemoteSubscribes() {
        // Without a logged-in user nothing is fetched and no callback runs.
        if (!UserManager.getInstance().hasUser()) {
            return;
        }

        String uid = UserManager.getInstance().getUser().getUid();

        fetcher.loadSubscribe(uid, new DataCallback<SubscribeBean>() {
            @Nullable
            @Override
            public void onSuccess(List<SubscribeBean> result) {
                mergeRemote(result);

                //推送未推送的订阅
                syncPending();
                EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_SUBSCRIBE_REFRESH);
            }

            @Override
            public void onCache(long cacheId, List<SubscribeBean> result) {
            }

            // Cached and failed responses are ignored, leaving the cache as it was loaded from the
            // database.
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    public boolean isSubscribed(long code) {
        return getSubscription(code) != null;
    }

    public void subscribe(Context context, final SubscribeBean subscribe) {
        // A null bean, a zero code or an empty name is refused with a failure toast, and nothing
        // is saved.
        if (subscribe == null || subscribe.getCode() == 0 || TextUtils.isEmpty(subscribe.getName())) {
            ToastUtils.showToast("订阅失败");
            return;
        }

        //请求登录
        if (!UserManager.getInstance().hasUser()) {
            // When nobody is logged in, the subscription is added only after a successful login; a
            // failed or cancelled login drops it without a message.
            LoginHelper.login(context, new LoginHelper.LoginCallback() {
                @Override
                public void onLoginSuccess(UserBean user) {
                    addSubscription(subscribe);
                    ToastUtils.showToast("订阅成功");
                }

                @Override
                public void onLoginFail(String errorMsg) {

                }

                @Override
                public void onCancel() {

                }
            });

            return;
        }

        //添加并同步
        addSubscription(subscribe);
        // The success toast appears whether or not the server sync triggered inside
        // addSubscription later succeeds.
        ToastUtils.showToast("订阅成功");
    }
    /**
     * 一次订阅多个游戏
     */
    public void subscribeAll(List<SubscribeBean> subscribeBeans){
        // A null or empty list shows a failure toast. Valid beans are saved one by one as pending
        // adds. The add event, the toast and a single syncPending run once after the loop, and
        // only if at least one bean was saved.
        if (subscribeBeans==null||subscribeBeans.size()==0){
            ToastUtils.showToast("订阅失败");
        }else {
            int okSubscibes = 0;
            for (SubscribeBean bean:subscribeBeans) {
                // Beans with code 0 are skipped; unlike subscribe, an empty name is not rejected
                // here.
                if (bean.getCode()==0) {
                    continue;
                }
                bean.setSync(false);

                bean.setAdd(1); // from this, we can see the bean should be put in "subscribed" group in the app
                saveLocal(bean);
                String pos = bean.getSubscribePosition();
                if(!TextUtils.isEmpty(pos)){
                    AnalyticsUtils.reportSubscribe(bean,AnalyticsUtils.SubscribeAction.submit);
                }
                // Tag type 7 keyed by the game code is the same tag that unsubscribe and
                // unsubscribeAll delete.
                PushHelper.setTagForType(7, String.valueOf(bean.getCode()));
                okSubscibes++;
            }
            if(okSubscibes==0){
                ToastUtils.showToast("订阅失败");
            }else {
                EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_SUBSCRIBE_ADD);

                ToastUtils.showToast("订阅成功");
                //推送未推送的订阅
                syncPending();
            }

        }
    }

    public void addSubscription(SubscribeBean subscribe) {
        // Marking the bean unsynced before saveLocal lets getUnsyncedAdded pick it up in the
        // syncPending call below.
        subscribe.setSync(false);

        //1-add;-1-del
        subscribe.setAdd(1); // from this, we can see the bean should be put in "subscribed" group in the app
        // saveLocal reuses the existing row id for this code, so resubscribing after an
        // unsubscribe updates that row instead of inserting a second one.
        saveLocal(subscribe);

        //发送事件
        EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_SUBSCRIBE_ADD);

        //推送TAG
        PushHelper.setTagForType(7, String.valueOf(subscribe.getCode()));

        //上报
        syncPending();

        //上报数据统计
        String pos = subscribe.getSubscribePosition();
        // Analytics fire only when a subscribe position has been set on the bean.
        if(!TextUtils.isEmpty(pos)){
            AnalyticsUtils.reportSubscribe(subscribe,AnalyticsUtils.SubscribeAction.submit);
        }
    }

    public void unsubscribe(SubscribeBean subscribe) {
        // Null or code 0 is refused with a toast. Otherwise the bean stays as a row with add = -1,
        // so getSubscription hides it while syncPending can still push the removal.
        if (subscribe == null || subscribe.getCode() == 0) {
            ToastUtils.showToast("取消订阅失败");
            return;
        }

        subscribe.setSync(false);
        subscribe.setAdd(-1);
        saveLocal(subscribe);

        //发送事件
        EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_SUBSCRIBE_REMOVE);
        ToastUtils.showToast("取消订阅成功");

        //同步
        syncPending();

        //上报数据统计
        String pos = subscribe.getSubscribePosition();
        if(!TextUtils.isEmpty(pos)){
            AnalyticsUtils.reportSubscribe(subscribe,AnalyticsUtils.SubscribeAction.cancel);
        }
        //推送TAG
        PushHelper.deleteTagForType(7, String.valueOf(subscribe.getCode()));
    }

    /**
     * 批量取消订阅游戏，本地存放
     */
    public void unsubscribeAll(List<SubscribeBean> list) {
        if (list==null||list.size()==0){
            return;
        }
        // Counts the beans actually marked, so the remove event and one syncPending run only if at
        // least one bean had a non-zero code; this method shows no toast.
        int doneUnsubscribe = 0;
        for (SubscribeBean subscribeBean : list) {
            if (subscribeBean.getCode() == 0) {
                continue;
            }

            subscribeBean.setSync(false);
            subscribeBean.setAdd(-1);
            saveLocal(subscribeBean);

            //上报数据统计
            String pos = subscribeBean.getSubscribePosition();
            if(!TextUtils.isEmpty(pos)){
                AnalyticsUtils.reportSubscribe(subscribeBean, AnalyticsUtils.SubscribeAction.cancel);
            }

            //推送TAG
            PushHelper.deleteTagForType(7, String.valueOf(subscribeBean.getCode()));
            doneUnsubscribe++;
        }

        if(doneUnsubscribe!=0){
            //发送事件，更新ui
            EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_SUBSCRIBE_REMOVE);

            //推送
            syncPending();
        }


    }

    /**
     * 更新订阅游戏信息的位置（subscribePosition），并取消该订阅
     */
    public void updateSubscribePosition(long code, String position) {
        // Does nothing when the code is not currently subscribed. Otherwise the position is set
        // first, so unsubscribe reports it to analytics with the cancel action.
        SubscribeBean subscribeBean = getSubscription(code);
        if (subscribeBean != null) {
            subscribeBean.setSubscribePosition(position);
            unsubscribe(subscribeBean);
        }
    }

    /**
     * 从数据库中读取到缓存
     */
    private void reloadFromDatabase() {
        // Replaces the cache wholesale with every row, including add = -1 rows, which the read
        // methods filter out.
        subscribeCache.clear();

        List<SubscribeBean> subscribes = subscribeBeanDao.loadAll();
        for (SubscribeBean subscribe : subscribes) {
            subscribeCache.put(subscribe.getCode(), subscribe);
        }
    }

    /**
     * 合并服务器端订阅
     */
    private synchronized void mergeRemote(List<SubscribeBean> remote) {
        //已同步的订阅
        List<SubscribeBean> cached = new ArrayList<>(subscribeCache.values());
        // Locally synced beans are dropped from the working list, so what remains are pending
        // changes, and these are always kept.
        List<SubscribeBean> synced = new ArrayList<>();
        for (SubscribeBean subscribeBean : cached) {
            if (subscribeBean.getSync()) {
                synced.add(subscribeBean);
            }
        }
        cached.removeAll(synced);

        //服务器端的订阅
        if (remote != null) {
            // With a null remote list this loop is skipped, so only pending local changes survive
            // and every synced subscription is deleted below.
            for (SubscribeBean subscribe : remote) {
                // Remote beans are marked synced. A remote code that matches a pending local
                // change is skipped, so the pending change is kept and pushed next.
                subscribe.setSync(true);
                // A remote bean is kept when its code has no local entry or only a synced one,
                // which it then replaces. Example: local code 5 is pending removal and remote has
                // 5, so the remote bean is skipped and the removal is kept; local code 6 is synced
                // and remote has 6, so the remote copy is saved.
                SubscribeBean local = subscribeCache.get(subscribe.getCode());
                if (local == null || local.getSync()) {
                    cached.add(subscribe);
                }
            }
        }

        //保持至数据库
        clearAll();
        // clearAll empties both the cache and the table before the kept beans are saved again, so
        // each saveLocal finds no existing row and inserts.
        saveLocalAll(cached);
    }

    /**
     * 推送未同步的订阅信息
     */
    private void syncPending() {
        //无用户登录
        if (!UserManager.getInstance().hasUser()) {
            // Without a user nothing is pushed, and pending changes stay unsynced in the table for
            // a later sync.
            return;
        }

        List<SubscribeBean> addedSubscribes = getUnsyncedAdded();
        List<SubscribeBean> removedSubscribes = getUnsyncedRemoved();

        // Both lists are collected before either push starts, and adds and removes are sent as
        // separate requests.
        pushAdded(addedSubscribes);
        pushRemoved(removedSubscribes);
    }

    private void pushAdded(final List<SubscribeBean> subscribes) {
        // An empty list sends no request.
        String uid = UserManager.getInstance().getUser().getUid();
        if (subscribes.size() != 0) {
            syncer.subscribeGames(new DataCallback<Boolean>() {
                @Nullable
                @Override
                public void onSuccess(List<Boolean> result) {
                    // On success each bean that is still the cached pending add is marked synced and saved
                    // again, and 10013 tells the screens that the server has it; a failure leaves it
                    // unsynced, to retry on the next sync.
                    for (SubscribeBean subscribe : subscribes) {
                        if (subscribeCache.get(subscribe.getCode()) != subscribe || subscribe.getAdd() != 1) {
                            continue;
                        }
                        subscribe.setSync(true);
                        saveLocal(subscribe);

                        LogUtils.info("同步订阅:" + subscribe);
                    }
                    EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_SUBSCRIBE_REFRESH);
                }

                @Override
                public void onCache(long cacheId, List<Boolean> result) {
                }

                @Override
                public void onFail(int errorCode, String msg) {
                }
            }, subscribes, uid);
        }
    }

    private void pushRemoved(final List<SubscribeBean> subscribes) {
        // Unlike pushAdded, success marks every sent bean synced without checking the cache, and
        // saves it only if its code still has a row; the bean keeps add = -1.
        String uid = UserManager.getInstance().getUser().getUid();
        if (subscribes.size() != 0) {
            syncer.unsubscribeGames(new DataCallback<Boolean>() {
                @Nullable
                @Override
                public void onSuccess(List<Boolean> result) {
                    for (SubscribeBean subscribe : subscribes) {
                        subscribe.setSync(true);
                        SubscribeBean existSubscribe = queryByCode(subscribe.getCode());
                        if (existSubscribe != null) {
                            saveLocal(subscribe);
                        }

                        LogUtils.info("同步取消订阅:" + subscribe);
                    }
                    EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_SUBSCRIBE_REFRESH);
                }

                @Override
                public void onCache(long cacheId, List<Boolean> result) {
                }

                // A failure leaves the removals unsynced, so the next syncPending sends them
                // again.
                @Override
                public void onFail(int errorCode, String msg) {
                }
            }, subscribes, uid);
        }
    }

    public SubscribeBean getSubscription(long code) {
        // Returns null both for unknown codes and for codes whose latest local change is an
        // unsubscribe.
        SubscribeBean subscribeBean = subscribeCache.get(code);
        if (subscribeBean == null) {
            return null;
        } else {
            return subscribeBean.getAdd() == -1 ? null : subscribeBean;
        }
    }

    public List<SubscribeBean> getSubscriptions() {
        List<SubscribeBean> subscribes = new ArrayList<>();
        for (SubscribeBean subscribe : subscribeCache.values()) {
            // Keeps every bean whose add is not -1, synced or not, in HashMap order.
            if (subscribe.getAdd() != -1) {
                subscribes.add(subscribe);
            }
        }

        return subscribes;
    }

    public long[] getSubscribedCodes() {
        List<SubscribeBean> subscriptions = getSubscriptions();
        long[] codes = new long[subscriptions.size()];
        for (int i = 0; i < subscriptions.size(); i++) {
            codes[i] = subscriptions.get(i).getCode();
        }

        return codes;
    }

    private List<SubscribeBean> getUnsyncedAdded() {
        List<SubscribeBean> result = new ArrayList<>();
        for (SubscribeBean subscribe : subscribeCache.values()) {
            // Only unsynced beans with add = 1 qualify; adds that pushAdded has already confirmed
            // are synced and are left out.
            if (!subscribe.getSync() && subscribe.getAdd() == 1) {
                result.add(subscribe);
            }
        }

        return result;
    }

    private List<SubscribeBean> getUnsyncedRemoved() {
        List<SubscribeBean> result = new ArrayList<>();
        for (SubscribeBean subscribe : subscribeCache.values()) {
            if (!subscribe.getSync() && subscribe.getAdd() == -1) {
                result.add(subscribe);
            }
        }

        return result;
    }

    private SubscribeBean queryByCode(long gameCode) {
        // unique() throws if two rows share a code; saveLocal reuses the row for a code, which
        // keeps one row per code.
        return subscribeBeanDao.queryBuilder()
                .where(SubscribeBeanDao.Properties.Code.eq(gameCode))
                .build()
                .unique();
    }

    private synchronized void saveLocal(SubscribeBean subscribe) {
        if (subscribe != null) {
            // A null bean is ignored. Otherwise the row is looked up by code: if one exists, its
            // _id is copied onto the bean so the update targets that row, and if none exists the
            // bean is inserted. Either way the cache entry becomes this same object.
            SubscribeBean existModel = queryByCode(subscribe.getCode());
            if (existModel == null) {
                subscribeBeanDao.insert(subscribe);
            } else {
                subscribe.set_id(existModel.get_id());
                subscribeBeanDao.update(subscribe);
            }

            subscribeCache.put(subscribe.getCode(), subscribe);
        }
    }

    private void saveLocalAll(List<SubscribeBean> subscribes) {
        // Each bean goes through saveLocal in turn, so each costs its own query and write; a null
        // list does nothing.
        if (subscribes != null) {
            for (SubscribeBean subscribe : subscribes) {
                saveLocal(subscribe);
            }
        }
    }

    public synchronized void clearAll() {
        // Public, so any caller can wipe both the cache and every stored row, and pending unsynced
        // changes are lost with them.
        subscribeCache.clear();
        subscribeBeanDao.deleteAll();
    }
}
