/*
 * Shows news as swipeable tabs, one per channel fetched through ChannelPresenter, plus one extra
 * ChannelNewsFragment tab. onCreate first asks for cached channels, and onResume fetches from the
 * network when nothing has loaded yet or the last load is older than the refresh interval. The
 * error screen's retry also fetches from the network. Each cached or fresh result rebuilds the
 * pager adapter and rebinds the tab strip. Every load needs FeatureFlags.systemFeatures for its
 * tree id; when that is null the activity only shows its content state. The callbacks and onResume
 * share lastLoadTime to decide when a reload is due.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.presenter.ChannelPresenter;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.fragment.ChannelNewsFragment;
import com.telnovel.game.ui.fragment.NewsListFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends StateActivity {

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * A single list that buildFragments clears and refills on every load, and that is handed to
     * each new adapter, so the tabs are replaced rather than added to.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Epoch milliseconds of the data on screen. A value of 0 means nothing has loaded yet, which
     * makes onResume load at once. Cached results store the cache's own timestamp, so an old cache
     * still triggers a network refresh.
     */
    private long lastLoadTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without system features there is no tree id to request, so the content state is shown at
        // once and no tabs appear.
        if (FeatureFlags.systemFeatures != null) {
            // The first load asks for cached data so tabs can appear before the network answers.
            loadChannels(true, FeatureFlags.systemFeatures.getShounewsTree());
        } else {
            showContent();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload after 30 minutes
        if ((lastLoadTime == 0 || (System.currentTimeMillis() - lastLoadTime) > 1800000)
                && FeatureFlags.systemFeatures != null) {
            // Example: if lastLoadTime was set 31 minutes ago, the gap is more than 1800000 ms and
            // a network load (fromCache false) runs. At 29 minutes nothing happens.
            loadChannels(false, FeatureFlags.systemFeatures.getShounewsTree());
        }
    }

    private void loadChannels(boolean fromCache, final int treeId) {
        ChannelPresenter channelPresenter = new ChannelPresenter();
        // The arguments 1 and 100 are passed with the tree id. The three callbacks decide whether
        // tabs or the content state end up on screen.
        channelPresenter.loadChannels(1, 100, new DataCallback<ChannelBean>() {
            @Override
            public void onSuccess(@Nullable List<ChannelBean> data) {
                // The time is stamped only on success, so a failed request does not hold back the
                // next attempt from onResume.
                lastLoadTime = System.currentTimeMillis();
                mTabLayout.setVisibility(View.VISIBLE);
                showChannels(data);
            }

            @Override
            public void onCache(long lastTime, List<ChannelBean> cachedData) {
                // A null cache is ignored, so the screen waits for the network result or failure.
                if (cachedData != null) {
                    lastLoadTime = lastTime;
                    mTabLayout.setVisibility(View.VISIBLE);
                    showChannels(cachedData);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failure leaves lastLoadTime unchanged, so the next onResume tries again under
                // the same rule.
                showContent();
            }
        }, fromCache, treeId);
    }

    private void showChannels(List<ChannelBean> list) {
        showEmpty();
        // Each call replaces the whole adapter with freshly built fragments, and setViewPager
        // rebinds the tab strip to the new adapter.
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), buildFragments(list)));
        mTabLayout.setViewPager(mViewPager);
    }

    private List<Fragment> buildFragments(List<ChannelBean> list) {
        fragments.clear();
        // Creates one NewsListFragment per channel, in list order. Each gets the channel name
        // under "topname" and its id under "columnId".
        for (int i = 0; i < list.size(); i++) {
            NewsListFragment fm = new NewsListFragment();
            Bundle bn = new Bundle();
            bn.putString("topname", list.get(i).getName());
            bn.putInt("columnId", list.get(i).getId());
            fm.setArguments(bn);
            fragments.add(fm);
        }
        // channel news goes in as the second tab when possible
        ChannelNewsFragment fm1 = new ChannelNewsFragment();
        // Example: channels A, B, C give the tabs A, channel news, B, C. A single channel A gives
        // A then channel news, and an empty list gives only channel news.
        if (fragments.size() > 1) {
            fragments.add(1, fm1);
        } else
            fragments.add(fm1);

        return fragments;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item does anything: it logs an analytics event and opens SearchActivity.
        // Every item, matched or not, is reported as handled.
        switch (item.getItemId()) {
            case R.id.action_search:
                AnalyticsUtils.onEvent("搜索点击页手游新闻栏目");
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
        }
        return true;
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // A retry after an error skips the cache and goes to the network, and only runs when
        // system features are present.
        if (FeatureFlags.systemFeatures != null) {
            loadChannels(false, FeatureFlags.systemFeatures.getShounewsTree());
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("新闻");
    }

}
