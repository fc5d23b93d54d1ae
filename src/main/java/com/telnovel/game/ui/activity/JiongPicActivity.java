/*
 * Shows picture sections as swipeable tabs: on create it asks JiongBannerPresenter for the banner
 * list, turns each banner into a JiongFragment, and hands the fragments to a FragmentAdapter on
 * the ViewPager, which the SlidingTabLayout then mirrors as tabs. Without a network connection it
 * only shows a toast and the content state. Tapping the error view runs the same load again.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.JiongBannerBean;
import com.telnovel.game.mvp.presenter.JiongBannerPresenter;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.fragment.JiongFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JiongPicActivity extends StateActivity {
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Holds the fragments built from the banners; buildFragments appends to this list and returns
     * it as the adapter's page list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    JiongBannerPresenter bannerPresenter = new JiongBannerPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiongpic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBanners();
    }


    private void loadBanners() {
        // The connectivity check runs before the presenter is called, so an offline start never
        // reaches the presenter.
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            ToastUtils.showToast(this.getString(R.string.no_net));
            showContent();
        } else {
            bannerPresenter.loadBanners(new DataCallback<JiongBannerBean>() {
                @Override
                @Nullable
                public void onSuccess(List<JiongBannerBean> data) {
                    showBanners(data);
                    showEmpty();
                }

                // Cached results are ignored here, so tabs are built only when onSuccess delivers
                // data.
                @Override
                public void onCache(long cacheKey, List<JiongBannerBean> data) {
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    showContent();
                }
            }, false);
        }
    }

    /**
     * The tabs are bound only after the adapter is set, because setViewPager reads the pager's
     * pages; onPageSelected(0) then marks the first tab as current.
     */
    private void showBanners(List<JiongBannerBean> bannerBeans) {
        mTabLayout.setVisibility(View.VISIBLE);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), buildFragments(bannerBeans));
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.onPageSelected(0);
    }

    /**
     * Each fragment receives its banner's title as "topname" and its ID as "sections", and one
     * analytics event naming the title is sent per tab; with three banners the pager gets three
     * pages in the banners' order.
     */
    private List<Fragment> buildFragments(List<JiongBannerBean> bannerBeans) {
        for (int i = 0; i < bannerBeans.size(); i++) {
            JiongFragment fragment = new JiongFragment();
            Bundle bundle = new Bundle();
            bundle.putString("topname", bannerBeans.get(i).getTitle());
            bundle.putInt("sections", bannerBeans.get(i).getID());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            AnalyticsUtils.onEvent("2级发现囧图" + bannerBeans.get(i).getTitle() + "标签");
        }
        return fragments;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("内涵囧图");
    }

    /**
     * A retry from the error view repeats the whole banner load, including the network check.
     */
    @Override
    public void onErrorClick() {
        super.onErrorClick();
        loadBanners();
    }

    @Override
    public String statsPage() {
        return "发现囧图";
    }
}
