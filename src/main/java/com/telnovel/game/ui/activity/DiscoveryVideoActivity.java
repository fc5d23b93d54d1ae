/*
 * Loads the video channel list through VideoChannelPresenter and shows one VideoListFragment per
 * channel in a ViewPager with sliding tabs. The screen state follows the outcome: content for a
 * non-empty list, empty for none, and error on failure. Tapping the error view shows loading and
 * requests again. The presenter is released in onDestroy.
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
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.presenter.VideoChannelPresenter;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.fragment.VideoListFragment;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryVideoActivity extends StateActivity {
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Holds the fragments built from the channel list; the same list is handed to the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    VideoChannelPresenter presenter = new VideoChannelPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videomain;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadChannels();
    }

    private void loadChannels() {
        // Being offline only adds a toast. The request is still made, and a failure then shows the
        // error state.
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
            ToastUtils.showToast(R.string.no_net);
        }
        presenter.loadChannels(new DataCallback<ChannelBean>() {
            @Nullable
            @Override
            public void onSuccess(List<ChannelBean> dataList) {
                // A null or empty list shows the empty state; the tab layout becomes visible only
                // when there are channels.
                if (dataList != null && dataList.size() > 0) {
                    mTabLayout.setVisibility(View.VISIBLE);
                    setupViewPager(dataList);
                    showEmpty();
                } else {
                    showContent();
                }
            }

            @Override
            public void onCache(long lastLoadTime, List<ChannelBean> cacheData) {

            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                showError();
            }
        }, false);
    }

    private void setupViewPager(List<ChannelBean> dataList) {
        //设置viewpager的适配器
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createChannelFragments(dataList)));
        // Tabs size to their titles instead of sharing the width evenly. Calling onPageSelected(0)
        // marks the first tab as selected once the pager is attached.
        mTabLayout.setTabSpaceEqual(false);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.onPageSelected(0);
    }

    //根据栏目列表创建用于填充栏目内容的Fragment
    private List<Fragment> createChannelFragments(List<ChannelBean> channelBeans) {
        //根据当前栏目创建对应的Fragment，直播栏目除外
        for (int i = 0; i < channelBeans.size(); i++) {
            // Every channel except the one named "直播" gets a fragment. Each channel gets type 1
            // before it goes into the bundle with its name. Example: channels A, 直播, B yield two
            // tabs, A and B.
            if (!channelBeans.get(i).getName().equals("直播")) {
                VideoListFragment fragment = new VideoListFragment();
                Bundle bundle = new Bundle();
                channelBeans.get(i).setChannelType(1);
                bundle.putString("channel_name", channelBeans.get(i).getName());
                bundle.putSerializable("channel", channelBeans.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //用于响应Action按钮选择的动作
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
                break;
        }
        // Returns true for every item, whether handled or not.
        return true;
    }

    @Override
    public void onErrorClick() {
        // Shows loading first, so the error view is replaced while the request runs.
        showLoading();
        loadChannels();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("视频");
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, while the activity is still in place.
        presenter.cancel();
        super.onDestroy();
    }

}
