/*
 * Home screen with a collapsing app bar: an ad carousel on top, and a sliding tab strip over a
 * ViewPager of news fragments below. onResume starts loading through loadData. That fetches the ad
 * list and the channels, first loading the system properties when the channel column id is not yet
 * known. Ads flow from loadAds through loadFocusAds and messageHandler to showCarousel, which
 * merges the regular ads with one focus ad. onOffsetChanged switches the toolbar between white and
 * dark icons as the bar collapses, using the toolbarWhite flag and the menu kept from
 * onCreateOptionsMenu.
 */
package com.telnovel.game.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ADBean;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.model.SysPropertyBean;
import com.telnovel.game.mvp.model.goodye.GoodYe;
import com.telnovel.game.mvp.model.goodye.GoodYeParent;
import com.telnovel.game.mvp.presenter.AdPresenter;
import com.telnovel.game.mvp.presenter.ChannelPresenter;
import com.telnovel.game.mvp.presenter.GoodYePresenter;
import com.telnovel.game.mvp.presenter.SysPropertyPresenter;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.customview.CarouselController;
import com.telnovel.game.ui.fragment.ChannelNewsFragment;
import com.telnovel.game.ui.fragment.NewsListFragment;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class HomeDyouActivity extends StateActivity implements AppBarLayout.OnOffsetChangedListener {

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.carouselView)
    CarouselView mCarouselView;
    @Bind(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Holds the latest list from loadAds; onFail leaves the previous value, which may still be
     * null when mergeAds reads it.
     */
    private List<ADBean> adBeans;
    /**
     * A single presenter is reused for every focus-ad request, unlike the presenters created on
     * each call in the other load methods.
     */
    private GoodYePresenter goodYeRepository = new GoodYePresenter();
    private Menu menu;

    /**
     * Replaced by a new controller on every showCarousel call; onDestroy releases the one held at
     * that time.
     */
    private CarouselController carouselAdapter;
    /**
     * Built on the main thread with the no-argument constructor, so it uses the main Looper and
     * showCarousel always runs there, whatever thread the focus-ad callbacks come on. 0x01 carries
     * a GoodYe in obj; 0x02 means there is no focus ad.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    showCarousel((GoodYe) msg.obj);
                    break;
                case 0x02:
                    showCarousel(null);
                    break;
            }
        }
    };

    /**
     * A reused list that buildFragments clears and refills; the adapter receives this same list
     * object.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Set only when channels load successfully, so after a failed load it stays 0 and the next
     * onResume tries again.
     */
    private long lastLoadTime = 0;

    /**
     * True while the toolbar shows its white icons; this lets onOffsetChanged change icons only
     * when the state flips, not on every offset event.
     */
    private boolean toolbarWhite = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homedyou;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here collapse offsets arrive; the white styling from setupToolbar matches
        // toolbarWhite starting as true.
        appBar.addOnOffsetChangedListener(this);
    }

    /**
     * Ads are always requested. Channels need a column id from FeatureFlags.systemFeatures; when
     * that is not set, loadSysProperty fetches the properties and then loads channels itself.
     */
    private void loadData(boolean cache) {
        loadAds(cache);
        if (FeatureFlags.systemFeatures != null) {
            loadChannels(cache, FeatureFlags.systemFeatures.getDuannewsTree());
        } else {
            loadSysProperty();
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setLogo(R.mipmap.toolbar_icon_pc_white);
    }

    @Override
    protected void setupMainNavigation(MainActivity activity, Toolbar toolbar) {
        toolbar.setNavigationIcon(R.mipmap.toolbar_icon_menu);
        // The navigation button opens the drawer of the MainActivity passed in.
        toolbar.setNavigationOnClickListener(view -> activity.refreshDrawer());
    }

    /**
     * All three outcomes go on to loadFocusAds, so the carousel is built even when the ad request
     * fails. The version name is cut to its first three characters before it is sent, e.g. "2.3.1"
     * becomes "2.3".
     */
    public void loadAds(boolean cache) {
        AdPresenter tAdPresenter = new AdPresenter();
        tAdPresenter.loadAds(new DataCallback<ADBean>() {
            @Override
            @Nullable
            public void onSuccess(List<ADBean> list) {
                adBeans = list;
                loadFocusAds();
            }

            @Override
            public void onCache(long cacheTime, List<ADBean> list) {
                adBeans = list;
                loadFocusAds();
            }

            @Override
            public void onFail(int errorNo, String msg) {
                loadFocusAds();
            }

        }, cache, ScreenUtils.getVersionName(this).substring(0, 3), "1");
    }

    private void loadFocusAds() {
        // With the home ad flag off no focus ad is fetched, and the carousel shows only the
        // regular ads.
        if (!FeatureFlags.homeAd) {
            messageHandler.sendEmptyMessage(0x02);
            return;
        }
        goodYeRepository.fetchGoodYeByUser("17173Mobile|17173App|pc_home_focus_AD_0003", new DataCallback<GoodYeParent>() {
            @Override
            @Nullable
            public void onSuccess(List<GoodYeParent> goodYePs) {
                // Only the first parent's GoodYe is used; a null or empty list is handled the same
                // way as a failure.
                if (goodYePs != null && goodYePs.size() > 0) {
                    Message msg = new Message();
                    msg.what = 0x01;
                    msg.obj = goodYePs.get(0).getGoodYe();
                    messageHandler.sendMessage(msg);
                } else {
                    messageHandler.sendEmptyMessage(0x02);
                }
            }

            @Override
            public void onCache(long cacheTime, List<GoodYeParent> goodYePs) {
                if (goodYePs != null && goodYePs.size() > 0) {
                    Message msg = new Message();
                    msg.what = 0x01;
                    msg.obj = goodYePs.get(0).getGoodYe();
                    messageHandler.sendMessage(msg);
                } else {
                    messageHandler.sendEmptyMessage(0x02);
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                messageHandler.sendEmptyMessage(0x02);
            }
        });
    }

    private void loadSysProperty() {
        SysPropertyPresenter tSysPropertyPresenter = new SysPropertyPresenter();
        tSysPropertyPresenter.loadSysProperties(new DataCallback<SysPropertyBean>() {

            @Override
            @Nullable
            public void onSuccess(List<SysPropertyBean> sysPropertyBeans) {
                FeatureFlags.applyProperties(sysPropertyBeans);
                String jsonProperty = GsonUtils.toJson(sysPropertyBeans);
                PreferenceUtils.getAppEditor()
                        .putString("key_sys_property", jsonProperty)
                        .commit();
                loadChannels(false, FeatureFlags.systemFeatures.getDuannewsTree());
            }

            // Cached properties are ignored, so only a network result goes on to load channels.
            @Override
            public void onCache(long cacheTime, List<SysPropertyBean> sysPropertyBeen) {
                // do nothing
            }

            @Override
            public void onFail(int errorNo, String msg) {
                // On failure StateActivity's showContent is called and no channels are loaded; the
                // no_net toast appears only when there is no network.
                showContent();
                if (!ScreenUtils.isNetworkConnected()) {
                    ToastUtils.showToast(R.string.no_net);
                }
            }

        });
    }

    private void loadChannels(boolean cache, int columnId) {
        ChannelPresenter tChannelPresenter = new ChannelPresenter();
        // onCache is ignored, so tabs are built only from a network response.
        tChannelPresenter.loadChannels(1, 100, new DataCallback<ChannelBean>() {
            @Override
            @Nullable
            public void onSuccess(List<ChannelBean> channelBeans) {
                // This timestamp is what limits how often onResume reloads.
                lastLoadTime = System.currentTimeMillis();
                mTabLayout.setVisibility(View.VISIBLE);
                setupViewPager(channelBeans);
                showEmpty();
            }

            @Override
            public void onCache(long cacheTime, List<ChannelBean> channelBeen) {
                // do nothing
            }

            @Override
            public void onFail(int errorNo, String msg) {
                showContent();
                if (!ScreenUtils.isNetworkConnected()) {
                    ToastUtils.showToast(R.string.no_net);
                }
            }
        }, cache, columnId);
    }

    private void setupViewPager(List<ChannelBean> channelBeans) {
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), buildFragments(channelBeans)));

        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Builds one NewsListFragment per channel, passing its name as topname and its id as columnId.
     * A ChannelNewsFragment becomes the second page when there are at least two channels, and the
     * last page otherwise. For channels [A, B, C] the pages are [A, Channel, B, C]; for [A] they
     * are [A, Channel]; for none there is only [Channel].
     */
    private List<Fragment> buildFragments(List<ChannelBean> tabList) {
        fragments.clear();
        for (int i = 0; i < tabList.size(); i++) {
            NewsListFragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();//该类用于保存信息
            bundle.putString("topname", tabList.get(i).getName());//保存名字
            bundle.putInt("columnId", tabList.get(i).getId());//id
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        if (fragments.size() > 1) {
            fragments.add(1, fragment);
        } else {
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on the first resume, and after that only when more than 30 minutes (1000 * 60 *
        // 30 = 1,800,000 ms) have passed since the last successful channel load.
        if (lastLoadTime == 0 || System.currentTimeMillis() - lastLoadTime > 1000L * 60 * 30) {
            loadData(false);
        }
    }

    @Override
    protected void onDestroy() {
        // carouselAdapter is still null if showCarousel never ran, e.g. when the screen closes
        // before any focus-ad result arrives.
        if (carouselAdapter != null) {
            carouselAdapter.release();
        }
        super.onDestroy();
    }

    private void showCarousel(GoodYe goodYe) {
        // Nothing is built when the carousel view is not bound; the binder's unbind sets it to
        // null.
        if (mCarouselView != null) {
            List<Object> items = new ArrayList<Object>();

            List<ADBean> adBs = mergeAds(adBeans, goodYe);
            if (adBs != null && adBs.size() > 0) {
                items.addAll(adBs);
            }
            // The focus ad goes third when there are more than two regular ads, and last
            // otherwise. With merged ads [A1, A2, A4] and focus ad G the order is [A1, A2, G, A4];
            // with [A1] it is [A1, G].
            if (goodYe != null) {
                if (items.size() > 2) {
                    items.add(2, goodYe);
                } else {
                    items.add(goodYe);
                }
            }

            if (items != null) {
                mCarouselView.setVisibility(View.VISIBLE);
                // A new controller is made on every call and replaces any earlier one in
                // carouselAdapter.
                carouselAdapter = new CarouselController(this, mCarouselView);
                carouselAdapter.setItems(items);
            }
        }
    }

    /**
     * Picks ads by slot key in the fixed order 0001 to 0006, taking for each key the first ad
     * whose key contains it. Each slot gives at most one ad, and the result follows slot order,
     * not input order. Slot 0003 is skipped when a focus ad is present, because showCarousel
     * inserts that ad instead. Returns null for a null or empty list.
     */
    private List<ADBean> mergeAds(List<ADBean> adBeans, GoodYe goodYe) {
        List<ADBean> result = null;
        if (adBeans != null && adBeans.size() != 0) {
            result = new ArrayList<ADBean>();
            String[] adKeys = new String[]{"pc_home_focus_AD_0001",
                    "pc_home_focus_AD_0002",
                    "pc_home_focus_AD_0003",
                    "pc_home_focus_AD_0004",
                    "pc_home_focus_AD_0005",
                    "pc_home_focus_AD_0006"};

            for (String adKey : adKeys) {
                for (ADBean adbean : adBeans) {
                    // Ads with no key never match. Matching is by substring, so a longer key that
                    // contains the slot name still counts.
                    if (TextUtils.isEmpty(adbean.getKey()) || !adbean.getKey().contains(adKey)) {
                        continue;
                    }

                    if (adKey.equals("pc_home_focus_AD_0003") && goodYe != null) {
                        break;
                    }
                    result.add(adbean);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retrying from the error state reloads everything without cache.
        loadData(false);
    }

    @Override
    public String statsPage() {
        return "端游首页";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_white, menu);
        // Only the first menu passed in is kept, and onOffsetChanged changes the icon of its first
        // item.
        if (this.menu == null) {
            this.menu = menu;
        }
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        final Toolbar toolbar = getToolbar();

        // The offset i goes negative as the bar scrolls up, and its absolute value equals
        // getTotalScrollRange only when the bar is fully collapsed, e.g. range 400 and offset
        // -400. The dark title, logo, navigation and first menu icons are applied then; any other
        // offset brings back the white set.
        if (Math.abs(i) == appBarLayout.getTotalScrollRange()) {
            if (toolbarWhite) {
                toolbar.setTitleTextColor(Color.BLACK);
                toolbar.setLogo(R.mipmap.toolbar_icon_pc);
                toolbar.setNavigationIcon(R.mipmap.toolbar_icon_menu_black);
                // menu is null until onCreateOptionsMenu has run, so only the toolbar changes
                // before that.
                if (this.menu != null) {
                    this.menu.getItem(0).setIcon(R.mipmap.toolbar_icon_search_black);
                }

                toolbarWhite = false;
            }
        } else if (!toolbarWhite) {
            toolbar.setLogo(R.mipmap.toolbar_icon_pc_white);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.mipmap.toolbar_icon_menu);
            if (this.menu != null) {
                this.menu.getItem(0).setIcon(R.mipmap.toolbar_icon_search);
            }
            toolbarWhite = true;
        }
    }

}
