/*
 * Shows paged news from the channels a user follows, loaded with that user's id, and switches
 * between the list and a follow-prompt empty layout. A user observer keeps userId in step with
 * login and logout and reloads the list on each change. Each list delivered passes through a
 * DataDispatcher that has this fragment as subscriber: load builds a comma-separated key list and
 * asks for comment counts, and onResult copies the counts back onto the matching news items.
 * isSyouMode is read once and selects which analytics event names are sent.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.model.CommentCountBean;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.CommentCountPresenter;
import com.telnovel.game.mvp.presenter.NewsPresenter;
import com.telnovel.game.observer.UserObservable;
import com.telnovel.game.ui.activity.ChannelListActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.adapter.ChannelNewsAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.NewsKeyUtils;
import com.telnovel.game.util.PreferenceHelper;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChannelNewsFragment extends PageFragment<NewsItemBean> implements DataDispatcher.Subscriber<NewsItemBean, CommentCountBean> {

    @Bind(R.id.channel_nodata_layout)
    View subTextLayout;
    @Bind(R.id.fragment_page)
    View fragment;
    /**
     * Rebuilt from scratch on each load call, so keys from earlier lists never carry over.
     */
    private String commentIds = "";
    private String userId;
    private boolean isSyouMode;

    private UserObservable userObservable;
    private Observer userObserver;
    //是否为可见的tab
    private boolean userVisible = false;
    /**
     * 跳转频道选择页面
     */
    @OnClick(R.id.channel_sub_text)
    public void subTextClick(View view) {
        openChannelList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Read once here, so a later change of the key_syou preference only takes effect when the
        // fragment is created again.
        isSyouMode = PreferenceUtils.getAppPreferences().getBoolean("key_syou", false);

        UserBean user = UserManager.getInstance().getUser();

        if (user != null) {

            userId = user.getUid();

        }

        // userId and the observer are set before super.onActivityCreated so that any load the base
        // class starts from there already sees the current user.
        setupUserObserver();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter() {
        ChannelNewsAdapter adapter = new ChannelNewsAdapter(getContext());
        adapter.setOnItemtClickListener(this::onListItemClick);
        return adapter;
    }

    /**
     * News rows open the detail page and the header row opens the channel list; any other item
     * type is ignored.
     */
    void onListItemClick(int position, View v, Object item) {
        if (item instanceof NewsItemBean) {
            openNewsDetail(position, v, item);
        } else if (item instanceof ChannelNewsAdapter.ChannelHeaderItem) {
            openChannelList();
        }
    }

    public void openNewsDetail(int position, View v, Object item) {
        // The cast assumes a NewsItemBean; onListItemClick checks this, but a direct caller must
        // check too or a ClassCastException is thrown.
        NewsItemBean newsItemBean = (NewsItemBean) item;

        Intent intent = new Intent(context, NewsDetailActivity.class);

        Bundle bundleNewsList = new Bundle();
        bundleNewsList.putString("CHANNEL_id", "");
        bundleNewsList.putString("NEWS_IDS", newsItemBean.getId() + "");
        bundleNewsList.putString("NEWS_URI", "");
        bundleNewsList.putInt("request_type",0);

        intent.putExtras(bundleNewsList);

        // Marks the item as read under news_item_click plus its id, e.g. id 42 gives the key
        // news_item_click42; commit writes synchronously before the detail page starts.
        PreferenceHelper.getEditor().putBoolean("news_item_click"+newsItemBean.getId(), true).commit();

        startActivity(intent);

        if (isSyouMode) {
            //打点
            AnalyticsUtils.onEvent("2级手游新闻关注栏目点击");
            AnalyticsUtils.onEventWithValue("内容点击手游新闻", "具体标题", newsItemBean.getTitle());
        } else {
            //打点
            AnalyticsUtils.onEvent("2级端游首页关注栏目点击");
            AnalyticsUtils.onEventWithValue("内容点击端游新闻", "具体标题", newsItemBean.getTitle());
        }
    }

    /**
     * 打开栏目列表
     */
    private void openChannelList() {
        Intent toChannelLst = new Intent(getContext(), ChannelListActivity.class);
        getContext().startActivity(toChannelLst);

        if (isSyouMode) {
            //打点
            AnalyticsUtils.onEvent("2级手游新闻关注栏目去关注");
        } else {
            //打点
            AnalyticsUtils.onEvent("2级端游首页关注栏目去关注");
        }
    }

    NewsPresenter newsLoader = new NewsPresenter();
    CommentCountPresenter commentLoader = new CommentCountPresenter();

    @Override
    protected void loadData(int page, DataCallback callback, boolean refresh) {
        // Without a user no request is made, so the callback is never invoked; the empty layout is
        // shown directly instead.
        if (!TextUtils.isEmpty(userId)) {
            newsLoader.loadNews(page,callback, refresh,userId);
        } else {
            showEmpty();
            toggleEmptyLayout(true);
        }
    }

    /**
     * onSuccess, onCache and onFail each call refreshEmptyState after super, so the check sees the
     * adapter data as the base class left it.
     */
    @Nullable
    @Override
    public void onSuccess(List<NewsItemBean> items) {
        super.onSuccess(items);
        refreshEmptyState();
    }


    @Override
    public void onCache(long timestamp, List<NewsItemBean> newsItemBeans) {
        super.onCache(timestamp, newsItemBeans);
        refreshEmptyState();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        super.onFail(errorCode, errorMsg);
        refreshEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isSyouMode) {
            //打点
            AnalyticsUtils.onEvent("2级手游新闻关注栏目标签");
        } else {
            //打点
            AnalyticsUtils.onEvent("2级端游首页关注栏目标签");
        }
    }


    @Override
    public String statsPage() {
        return "关注栏目页面";
    }

    /**
     * 判断是否需要显示空信息
     */
    private void refreshEmptyState() {
        // A missing adapter, missing data or zero items all count as empty.
        if (getAdapter() == null || getAdapter().getData() == null || getAdapter().getData().size() <= 0) {
            toggleEmptyLayout(true);
        } else {
            toggleEmptyLayout(false);
        }
    }

    /**
     * With a user, the reload is started, the adapter's current rows are cleared and the list area
     * is shown; without a user only the empty layout is shown.
     */
    public void reloadNews() {
        if (!TextUtils.isEmpty(userId)) {
            onReload();
            if (getAdapter() != null && getAdapter().getData() != null) {
                getAdapter().getData().clear();
            }
            toggleEmptyLayout(false);
        } else {
            toggleEmptyLayout(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible =  isVisibleToUser;
    }
    private void toggleEmptyLayout(boolean showEmpty) {
        // The two views are always set opposite, one VISIBLE and the other GONE. Both come from
        // the view binder, so this must only run while the view exists.
        subTextLayout.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        fragment.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
    }

    private void setupUserObserver() {
        userObservable = UserObservable.getInstance();

        userObserver = new Observer() {

            @Override
            public void update(Observable observable, Object data) {

                // The observable is expected to pass a UserBean on login and null on logout.
                UserBean u = (UserBean) data;

                if (u != null) {

                    ToastUtils.showToast("登录成功");
                    userId = u.getUid();
                    reloadNews();

                } else {

                    // On logout the id is cleared before reloadNews runs, so reloadNews takes its
                    // no-user branch and shows the empty layout.
                    userId = null;
                    if (getAdapter() != null) {

                        getAdapter().clearData();

                    }
                    reloadNews();

                }
            }
        };

        userObservable.addObserver(userObserver);

    }

    @Override
    protected DataCallback<NewsItemBean> createDataCallback() {
        // The dispatcher wraps the base class's callback and adds this fragment as subscriber, so
        // load and onResult run for the lists delivered through it.
        DataCallback<NewsItemBean> callback = super.createDataCallback();

        DataDispatcher dispatcher = new DataDispatcher<>(callback);
        dispatcher.addSubscriber(this);

        return dispatcher;
    }

    @Override
    public void load(List<NewsItemBean> target, DataCallback<CommentCountBean> callback, boolean isRefresh) {
        commentIds = "";
        // Each key is followed by a comma and the last comma is cut off, e.g. keys a1 and b2 give
        // a1,b2, and then a1,b2. An empty list leaves commentIds empty, and the request is still
        // made with it.
        for (NewsItemBean bean : target) {
            commentIds += NewsKeyUtils.buildNewsKey(bean);
            commentIds += ",";
        }

        if (!TextUtils.isEmpty(commentIds)) {
            commentIds = commentIds.substring(0, commentIds.length() - 1);

        }
        commentLoader.loadCommentCount(callback, commentIds);
    }

    @Override
    public void onResult(List<NewsItemBean> targets, List<CommentCountBean> results, boolean isRefresh) {
        // Every result is compared with every news key, so the cost is news count times result
        // count. A later matching result overwrites an earlier one, and news items with no match
        // keep their current count.
        for (NewsItemBean bean : targets) {
            String key = NewsKeyUtils.buildNewsKey(bean);
            for (CommentCountBean result : results) {
                if (key.equals(result.getSid())) {
                    bean.setCommentNumber(result.getComments() + "");
                }
            }
        }

        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (userObservable != null) {
            // Unregisters from the singleton observable; without this, the observable would keep
            // this fragment and go on calling reloadNews on a destroyed view.
            userObservable.deleteObserver(userObserver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        newsLoader.cancel();
        commentLoader.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String toString() {
        return "关注栏目";
    }

    @Override
    public void onEvent(Event e) {
        super.onEvent(e);
        switch (e.what) {
            // A global channel refresh reloads the list; other events are handled only by the base
            // class.
            case Event.GLOBAL_EVENT_CHANNEL_REFRESH:
                reloadNews();
                break;
        }
    }
}
