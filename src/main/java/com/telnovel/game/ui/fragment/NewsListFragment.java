/*
 * Shows a paged news list for the column whose id is passed in the arguments. Every page that
 * loads also passes through a DataDispatcher. With this fragment as its subscriber, the dispatcher
 * requests comment counts for that page and merges them into the items. lastOrderTs holds the
 * orderts of the last item received and is sent as a cursor with the next page request. It is
 * reset when the view is created and on reload. A click opens either a native detail screen or a
 * web view, depending on the news class, and the click is stored in preferences.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.model.CommentCountBean;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.presenter.CommentCountPresenter;
import com.telnovel.game.mvp.presenter.NewsListPresenter;
import com.telnovel.game.ui.activity.HomeDyouActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.adapter.NewsListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.NewsKeyUtils;
import com.telnovel.game.util.PreferenceHelper;
import com.telnovel.game.util.PreferenceUtils;

import java.util.List;

public class NewsListFragment extends PageFragment<NewsItemBean> implements DataDispatcher.Subscriber<NewsItemBean, CommentCountBean> {

    private int columnId;
    private boolean isMobileNews;
    /**
     * Filled in only when toString reads the "topname" argument. createAdapter passes the current
     * value to the adapter, so it is "" unless toString has already run.
     */
    private String topName = "";
    private String commentIds = "";
    /**
     * The orderts of the last item from the most recent page or cache, or 0 before any page has
     * arrived. It is sent with each page request.
     */
    private long lastOrderTs = 0;

    NewsListPresenter newsListPresenter = new NewsListPresenter();

    public NewsListFragment() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resetting here makes a recreated view start loading again from the newest items.
        lastOrderTs = 0;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Read once per adapter creation. This flag decides which analytics names trackNewsClick,
        // onResume and statsPage use.
        isMobileNews = PreferenceUtils.getAppPreferences().getBoolean("key_syou", false);
        NewsListAdapter newsListAdapter = new NewsListAdapter(getContext());
        newsListAdapter.setOnItemtClickListener(this::onItemClick);
        newsListAdapter.setChannel(topName);
        return newsListAdapter;
    }

    public void onItemClick(int position, View view, Object item) {
        NewsItemBean newsBean = (NewsItemBean) item;

        // News class "1" or "2" opens the native detail screen, with the column id and news id
        // passed as strings. Class "3" opens a web view. Any other class opens nothing, but it is
        // still marked as clicked below.
        if (newsBean.getNewsClass().equals("1") || newsBean.getNewsClass().equals("2")) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            Bundle extras = new Bundle();
            extras.putString("CHANNEL_id", "" + columnId);
            extras.putString("NEWS_IDS", "" + newsBean.getId());
            extras.putString("NEWS_URI", "");
            extras.putInt("request_type", 0);
            intent.putExtras(extras);
            trackNewsClick(newsBean);
            startActivity(intent);

        } else if (newsBean.getNewsClass().equals("3")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("IS_FOR_BBS", true);
            intent.putExtra("url_address", newsBean.getNewsUrl());
            intent.putExtra("title", "有料社区");
            intent.putExtra("url_domain", ".gameportal.example");
            intent.putExtra("pageStatistics", "有料社区");

            startActivity(intent);
        }
        // The flag is stored under "news_item_click" plus the news id. commit() writes it
        // synchronously.
        PreferenceHelper.getEditor().putBoolean("news_item_click" + newsBean.getId(), true).commit();
    }

    private void trackNewsClick(NewsItemBean newsBean) {
        // An item with a non-empty title1 gets an extra headline event in addition to the regular
        // event below.
        if (!TextUtils.isEmpty(newsBean.getTitle1())) {
            AnalyticsUtils.onEvent("2级端游首页每日头条2则");
            AnalyticsUtils.onEventWithValue("内容点击端游新闻", "具体标题", newsBean.getTitle());
        }

        if (isMobileNews) {
            AnalyticsUtils.onEvent("2级手游新闻" + toString() + "内容");
            AnalyticsUtils.onEventWithValue("内容点击手游新闻", "具体标题", newsBean.getTitle());
        } else {
            AnalyticsUtils.onEvent("2级端游首页" + toString() + "内容");
            AnalyticsUtils.onEventWithValue("内容点击端游新闻", "具体标题", newsBean.getTitle());
        }
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // The column id is re-read from the arguments on every load.
        columnId = getArguments().getInt("columnId");

        // The page is requested while the check returns true; otherwise the load status is set to
        // CODE_1002. For example, with 45 rows and page 3, 45 > 40, so it loads. With page 4, 45 >
        // 60 is false, so CODE_1002 is reported.
        if (isInvalidOffset(newsListPresenter.getRowCount(), page)) {
            newsListPresenter.loadNewsPage(page, callback, isRefresh, columnId, lastOrderTs);
        } else {
            handleLoadStatus(BaseApi.CODE_1002);
        }
    }

    /**
     * Assumes 20 rows per page. Any negative row count always allows the request.
     */
    private boolean isInvalidOffset(int totalCount, int page) {
        if (totalCount < 0) {
            return true;
        }
        return totalCount > (page - 1) * 20;
    }

    @Override
    @Nullable
    public void onSuccess(List<NewsItemBean> data) {
        // Takes the last item's orderts, so the data must be non-empty here. onCache, by contrast,
        // checks for null and empty lists.
        lastOrderTs = data.get(data.size() - 1).getOrderts();
        super.onSuccess(data);
    }

    @Override
    public void onCache(long ts, List<NewsItemBean> data) {
        if (data != null && data.size() > 0) {
            lastOrderTs = data.get(data.size() - 1).getOrderts();
        }
        super.onCache(ts, data);
    }

    /**
     * Failures that arrive after the adapter is gone are dropped. CODE_204 shows the error view,
     * and every other code goes to the normal load-status handling.
     */
    @Override
    public void onFail(int errorCode, String m) {
        if (getAdapter() == null) {
            return;
        }

        if (errorCode == BaseApi.CODE_204) {
            showError();
        } else {
            handleLoadStatus(errorCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows each time the fragment resumes, then logs a tab event named for either
        // mobile news or desktop news.
        getAdapter().notifyDataSetChanged();
        if (isMobileNews) {
            AnalyticsUtils.onEvent("2级手游新闻" + toString() + "标签");
        } else {
            AnalyticsUtils.onEvent("2级端游首页" + toString() + "标签");
        }
    }

    @Override
    public void onReload() {
        // The cursor and the more-pages flag are reset before super.onReload, so the reload
        // requests the first page again.
        lastOrderTs = 0;
        newsListPresenter.setHasMore(true);
        super.onReload();

        // On the desktop home page a reload also fetches the carousel ads again.
        if (getActivity() instanceof HomeDyouActivity) {
            ((HomeDyouActivity) getActivity()).loadAds(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        newsListPresenter.cancel();
        // newsCommentPresenter is declared further down, but as a field initializer it is already
        // set before any lifecycle method runs.
        newsCommentPresenter.cancel();
    }

    @Override
    public String statsPage() {
        return isMobileNews ? "手游新闻" + toString() : super.statsPage();
    }

    @Override
    public String toString() {
        // Reads the argument on every call and keeps it in topName. The result also becomes part
        // of the analytics event names and of statsPage.
        topName = getArguments().getString("topname");
        return topName;
    }

    /*
     *
     * 评论部分
     */

    CommentCountPresenter newsCommentPresenter = new CommentCountPresenter();

    @Override
    protected DataCallback<NewsItemBean> createDataCallback() {
        DataCallback<NewsItemBean> original = super.createDataCallback();

        // 用装饰器把评论调用“封装进来”
        DataDispatcher decorator = new DataDispatcher<>(original);
        // Registers this fragment as the subscriber, supplying load, onResult and onError for the
        // comment-count step.
        decorator.addSubscriber(this);

        return decorator;
    }

    @Override
    public void load(List<NewsItemBean> data, DataCallback<CommentCountBean> callback, boolean isRefresh) {

        // The cursor is updated here as well, from the same last item. An empty page would throw
        // here before any key is built.
        lastOrderTs = data.get(data.size() - 1).getOrderts();
        // The ids are rebuilt from scratch for each page. Each key is followed by a comma, and the
        // last comma is trimmed: keys k1 and k2 become "k1,k2," and then "k1,k2".
        commentIds = ""; // 清掉前一页的
        for (NewsItemBean newsBean : data) {
            commentIds += NewsKeyUtils.buildNewsKey(newsBean);
            commentIds += ",";
        }
        if (!TextUtils.isEmpty(commentIds)) {
            commentIds = commentIds.substring(0, commentIds.length() - 1);
        }
        newsCommentPresenter.loadCommentCount(callback, commentIds);
    }

    @Override
    public void onResult(List<NewsItemBean> data, List<CommentCountBean> extra, boolean isRefresh) {
        // Matches every item against every count by key. An item with no match keeps its current
        // count, and if several entries share a key, the last one wins.
        for (NewsItemBean bean : data) {
            String idcode = NewsKeyUtils.buildNewsKey(bean);
            for (CommentCountBean commentCountBean : extra) {
                if (idcode.equals(commentCountBean.getSid())) {
                    bean.setCommentNumber(commentCountBean.getComments() + "");
                }
            }
        }

        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A failed comment-count request leaves all comment numbers unchanged.
     */
    @Override
    public void onError(int error, String msg) {
        // do nothing.
    }
}
