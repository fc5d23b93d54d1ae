/*
 * Builds the mobile-game home page: a carousel of ads plus an optional focus item on top, and a
 * list whose sections are fetched by one ParallelLoader. Creation starts two independent flows.
 * The carousel flow runs loadAds, then loadFocusGoodYe, then a Handler message, then showCarousel,
 * with adList carrying the ads between the steps. The list flow enters loadData, which fetches
 * system properties first whenever FeatureFlags.systemFeatures is null and then starts the loader
 * built in createDataCallback. A DataDispatcher with CommentCallback sits between that loader and
 * the base callback and adds comment counts to news items.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.callback.ParallelLoader;
import com.telnovel.game.mvp.presenter.AdPresenter;
import com.telnovel.game.mvp.presenter.CollectionListPresenter;
import com.telnovel.game.mvp.presenter.CommentCountPresenter;
import com.telnovel.game.mvp.presenter.DailySpecialPresenter;
import com.telnovel.game.mvp.presenter.GoodYePresenter;
import com.telnovel.game.mvp.presenter.NewsListPresenter;
import com.telnovel.game.mvp.presenter.Rank99Loader;
import com.telnovel.game.mvp.presenter.RankAwaitLoader;
import com.telnovel.game.mvp.presenter.RankRiseLoader;
import com.telnovel.game.mvp.presenter.ServerTestPresenter;
import com.telnovel.game.mvp.presenter.SysPropertyPresenter;
import com.telnovel.game.mvp.presenter.YearGamePresenter;
import com.telnovel.game.mvp.model.ADBean;
import com.telnovel.game.mvp.model.CommentCountBean;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.model.SysPropertyBean;
import com.telnovel.game.mvp.model.goodye.GoodYe;
import com.telnovel.game.mvp.model.goodye.GoodYeParent;
import com.telnovel.game.ui.adapter.HomeSyouAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.ui.customview.CarouselController;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.NewsKeyUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手游首页
 */
public class HomeSyouActivity extends PageActivity<Object> {

    @Bind(R.id.carouselView)
    CarouselView mCarouselView;
    private CarouselController bannerAdapter;
    /**
     * Latest ad list from either the cached or the network reply of loadAds; a failed request
     * leaves the previous value (null on first load), and showCarousel reads it whenever the
     * carousel is built.
     */
    private List<ADBean> adList;
    private AdPresenter adRequest = new AdPresenter();
    private GoodYePresenter focusRequest = new GoodYePresenter();

    private NewsListPresenter newsTreeRequest = new NewsListPresenter();
    private CollectionListPresenter hotRequest = new CollectionListPresenter();
    private YearGamePresenter yearGameRequest = new YearGamePresenter();
    private Rank99Loader rank99Request = new Rank99Loader();
    private RankAwaitLoader rankAwaitRequest = new RankAwaitLoader();
    private RankRiseLoader rankRiseRequest = new RankRiseLoader();
    private ServerTestPresenter serverTestRequest = new ServerTestPresenter();

    //评论数
    private CommentCountPresenter commentRequest = new CommentCountPresenter();

    private DailySpecialPresenter dailySpecialRequest = new DailySpecialPresenter();

    /**
     * Carries carousel updates from the focus request callbacks to the thread that built the
     * activity, since a no-argument Handler uses the current thread's Looper: what 1 brings a
     * GoodYe to show among the ads, what 2 shows ads only. onDestroy clears and nulls it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GoodYe focusBean = (GoodYe) msg.obj;
                    showCarousel(focusBean);
                    break;
                case 2:
                    showCarousel(null);
                    break;
                default:
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homesyou;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The carousel is not part of the paged list, so it is requested here and in onReload,
        // never from loadData.
        loadAds();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new HomeSyouAdapter(this);
    }

    @Override
    public boolean getLoadMoreEnabled() {
        // The home page is one fixed set of sections, so there is no next page to ask for.
        return false;
    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload also rebuilds the carousel, which the list loading never touches.
        loadAds();
    }

    @Override
    protected DataCallback<Object> createDataCallback() {
        // Wraps the base callback twice: a DataDispatcher whose CommentCallback subscriber fills
        // in comment counts, then a ParallelLoader that runs every added request. loadData casts
        // the returned callback back to ParallelLoader, so this method must keep returning one.
        DataCallback<Object> dispatcher = super.createDataCallback();

        DataDispatcher commentDispatcher = new DataDispatcher<Object>(dispatcher);
        commentDispatcher.addSubscriber(new CommentCallback());

        ParallelLoader group = new ParallelLoader(commentDispatcher);
        // Requests are registered in this order; the three ranking loaders join only when
        // FeatureFlags.rankingTab is set, and loadServerTest only when both test flags are true.
        group.addRequest(this::loadNewsTree);

        group.addRequest(this::loadHotList);

        group.addRequest(this::loadDailySpecials);

        if (FeatureFlags.rankingTab) {
            group.addRequest(this::loadRank99);

            group.addRequest(this::loadRankAwait);

            group.addRequest(this::loadRankRise);
        }

        if (FeatureFlags.debugMode && FeatureFlags.blankKeyFlag) {
            group.addRequest(this::loadServerTest);
        }

        return group;
    }

    void loadNewsTree(DataCallback requestCallback, boolean refresh) {
        // loadData starts the loader only once FeatureFlags.systemFeatures is non-null, so it is
        // read directly here. A tree id of 0 means the news section is not requested at all;
        // otherwise the news list is asked for with the arguments 1 and 5.
        int nid = FeatureFlags.systemFeatures.getShounewsTree();
        if (nid != 0) {
            newsTreeRequest.loadNewsPageSized(1, 5, requestCallback, refresh, nid, 0L);
        }
    }

    void loadHotList(DataCallback requestCallback, boolean refresh) {
        hotRequest.loadCollectionList(requestCallback, refresh);
    }

    void loadDailySpecials(DataCallback requestCallback, boolean refresh) {
        dailySpecialRequest.loadDailySpecials(requestCallback, refresh);
    }

    /**
     * Each of these load methods passes the ParallelLoader's callback and refresh flag straight to
     * one presenter call.
     */
    void loadRank99(DataCallback requestCallback, boolean refresh) {
        rank99Request.loadRank99(requestCallback, refresh);
    }

    void loadRankAwait(DataCallback requestCallback, boolean refresh) {
        rankAwaitRequest.loadRankAwait(requestCallback, refresh);
    }

    void loadRankRise(DataCallback requestCallback, boolean refresh) {
        rankRiseRequest.loadRankRise(requestCallback, refresh);
    }

    void loadServerTest(DataCallback requestCallback, boolean refresh) {
        serverTestRequest.loadServerTest(requestCallback, refresh);
    }

    @Override
    protected void loadData(int page, DataCallback mDataCallback, boolean isRefresh) {
        // system properties are needed before the page requests can start
        if (FeatureFlags.systemFeatures != null) {
            ((ParallelLoader) mDataCallback).start(isRefresh);
        } else {
            // Properties are still missing, so they are fetched first; loadSysProperty calls
            // loadData again once they are applied.
            loadSysProperty(mDataCallback, isRefresh);
        }
    }

    private void loadSysProperty(final DataCallback<Object> dataCallback, final boolean isRefresh) {
        SysPropertyPresenter presenter = new SysPropertyPresenter();
        presenter.loadSysProperties(new DataCallback<SysPropertyBean>() {
            @Nullable
            @Override
            public void onSuccess(List<SysPropertyBean> result) {
                // Applies the properties, stores them as JSON under key_sys_property, then
                // re-enters loadData with the same callback and refresh flag, which reaches the
                // ParallelLoader branch once applying them has set FeatureFlags.systemFeatures.
                FeatureFlags.applyProperties(result);
                String save = GsonUtils.toJson(result);
                PreferenceUtils.getAppEditor().putString("key_sys_property", save).commit();
                loadData(1, dataCallback, isRefresh);
            }

            @Override
            public void onCache(long lastTime, List<SysPropertyBean> result) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the section requests are never started; only handleLoadStatus
                // receives the error code.
                handleLoadStatus(errCode);
            }
        });

    }

    private void loadAds() {
        // All three outcomes continue to loadFocusGoodYe, so the carousel is still built when the
        // ad request fails, and a cached reply followed by a network reply runs the chain twice.
        // The version argument is the first three characters of the version name, e.g. 3.5.2 gives
        // 3.5, so the name must be at least three characters long.
        adRequest.loadAds(new DataCallback<ADBean>() {
            @Nullable
            @Override
            public void onSuccess(List<ADBean> result) {
                adList = result;
                loadFocusGoodYe();
            }

            @Override
            public void onCache(long lastTime, List<ADBean> result) {
                adList = result;
                loadFocusGoodYe();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                loadFocusGoodYe();
            }
        }, false, ScreenUtils.getVersionName(this).substring(0, 3), "0");
    }

    private void loadFocusGoodYe() {
        //是否显示首页焦点图
        if (!FeatureFlags.homeAd) {
            // With the focus item turned off, the carousel is built from ads only.
            handler.sendEmptyMessage(2);
            return;
        }
        // Only the first GoodYeParent in a reply is used. Every callback checks handler for null
        // because onDestroy nulls it, and a reply arriving after that must not post.
        focusRequest.fetchGoodYeByUser("17173Mobile|17173App|mp_home_focus_AD_0003", new DataCallback<GoodYeParent>() {
            @Nullable
            @Override
            public void onSuccess(List<GoodYeParent> result) {
                if (handler != null) {
                    if (result != null && result.size() > 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result.get(0).getGoodYe();
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onCache(long lastTime, List<GoodYeParent> result) {
                if (handler != null) {
                    if (result != null && result.size() > 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result.get(0).getGoodYe();
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    private void showCarousel(GoodYe focusBean) {
        // Puts the filtered ads first, then inserts the focus item at index 2 when more than two
        // ads exist, otherwise appends it. With ads 0001, 0002, 0004, 0005 the order becomes 0001,
        // 0002, focus, 0004, 0005; with only 0001 it becomes 0001, focus. The view is made visible
        // and gets a new CarouselController on every call, even for an empty list.
        List<Object> carouselList = new ArrayList<>();
        List<ADBean> ads = filterAds(adList, focusBean);
        if (ads != null && ads.size() > 0) {
            carouselList.addAll(ads);
        }

        if (focusBean != null) {
            if (carouselList.size() > 2) {
                carouselList.add(2, focusBean);
            } else {
                carouselList.add(focusBean);
            }
        }

        if (carouselList != null) {
            mCarouselView.setVisibility(View.VISIBLE);
            bannerAdapter = new CarouselController(this, mCarouselView);
            bannerAdapter.setItems(carouselList);
        }
    }

    private List<ADBean> filterAds(List<ADBean> adList, GoodYe focusBean) {
        // Returns null rather than an empty list when adList is null or empty, which showCarousel
        // checks for.
        List<ADBean> result = null;
        if (adList != null && adList.size() != 0) {
            result = new ArrayList<>();
            String[] keyPlace = new String[]{"mp_home_focus_AD_0001"
                    , "mp_home_focus_AD_0002"
                    , "mp_home_focus_AD_0003"
                    , "mp_home_focus_AD_0004"
                    , "mp_home_focus_AD_0005"
                    , "mp_home_focus_AD_0006"};
            // Walks the six slot keys in order and takes the first ad whose key contains each one.
            // The result therefore holds at most one ad per slot, ordered by slot rather than by
            // the server's order: two ads both containing 0001 yield only the first.
            for (String s : keyPlace) {
                for (ADBean adBean : adList) {
                    if (TextUtils.isEmpty(adBean.getKey()) || !adBean.getKey().contains(s)) {
                        continue;
                    }
                    // the third slot is left to the GoodYe focus item when there is one
                    if (s.equals("mp_home_focus_AD_0003") && focusBean != null) {
                        break;
                    }
                    result.add(adBean);
                    break;
                }
            }
        }
        return result;
    }

    private String joinNewsIds(List<NewsItemBean> newsBeans) {
        // Joins the news keys of the items with commas and then drops the trailing comma, so keys
        // a and b give a,b, and then a,b. An empty list gives an empty string.
        String nids = "";
        for (NewsItemBean news : newsBeans) {
            nids += NewsKeyUtils.buildNewsKey(news);
            nids += ",";
        }
        if (!TextUtils.isEmpty(nids)) {
            nids = nids.substring(0, nids.length() - 1);
        }
        return nids;
    }

    @Override
    public void onDestroy() {
        // Releases the carousel and stops every presenter. It then drops pending handler messages
        // and nulls the handler, so focus replies that still arrive skip posting.
        super.onDestroy();
        if (bannerAdapter != null) {
            bannerAdapter.release();
        }
        adRequest.cancel();
        newsTreeRequest.cancel();
        yearGameRequest.cancel();
        hotRequest.cancel();
        rank99Request.cancel();
        rankAwaitRequest.cancel();
        rankRiseRequest.cancel();
        serverTestRequest.cancel();
        focusRequest.cancel();
        commentRequest.cancel();
        dailySpecialRequest.cancel();

        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Adds comment counts to the news items of a loaded page: load asks for the counts, and
     * onResult writes them back into the same item objects.
     */
    private class CommentCallback implements DataDispatcher.Subscriber<Object, CommentCountBean> {

        @Override
        public void load(List<Object> result, DataCallback<CommentCountBean> requestCallback, boolean req) {
            // Only NewsItemBean items get counts; other section items are skipped, and the keys of
            // the news items form the comma list sent to commentRequest.
            List<NewsItemBean> list = new ArrayList<NewsItemBean>();
            for (Object item : result) {
                if (item instanceof NewsItemBean) {
                    list.add((NewsItemBean) item);
                }
            }

            commentRequest.loadCommentCount(requestCallback, joinNewsIds(list));
        }

        @Override
        public void onResult(List<Object> target, List<CommentCountBean> result, boolean req) {
            // Matches each news item to counts by comparing its news key with getSid. Every match
            // is written, so a duplicated sid leaves the last one. Because items change in place,
            // the adapter is refreshed once after all updates.
            if (result != null) {
                for (Object o : target) {
                    if (o instanceof NewsItemBean) {
                        String nid = NewsKeyUtils.buildNewsKey((NewsItemBean) o);
                        for (CommentCountBean comment : result) {
                            if (nid.equals(comment.getSid())) {
                                ((NewsItemBean) o).setCommentNumber("" + comment.getComments());
                            }
                        }
                    }
                }
                if (getAdapter() != null) {
                    getAdapter().notifyDataSetChanged();
                }
            }
        }

        /**
         * Count failures are ignored, and news items keep their previous comment numbers.
         */
        @Override
        public void onError(int errCode, String errMsg) {

        }
    }

    @Override
    public String statsPage() {
        return "手游首页";
    }
}
