/*
 * Shows three tabbed lists of mobile-game test information. onCreate builds the pager from three
 * fragments, links the sliding tab bar to it, colours the tab text by channel, and logs an
 * analytics event when a tab is selected. The toolbar menu's search action logs an event and opens
 * SearchActivity.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.ShouyouTestFragment;
import com.telnovel.game.ui.fragment.ShouyouTestStartFragment;
import com.telnovel.game.ui.fragment.ShouyouYearGameFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：${手游测试的表的列表页}
 */
public class ShouYouTestListActivity extends ToolbarActivity {
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled by createFragments, which appends, so it stays correct only because onCreate builds
     * the pager once per instance.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Keeps the first menu passed to onCreateOptionsMenu; later calls don't replace it.
     */
    private Menu optionsMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_tab;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        tabLayout.setViewPager(viewPager);
        // DUANYOU uses black tab text and other channels use white. Unselected tabs use the same
        // colour with alpha 0xaa (170 of 255), about two thirds opaque.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            tabLayout.setTextSelectColor(Color.BLACK);
            tabLayout.setTextUnselectColor(0xaa000000);
        } else {
            tabLayout.setTextSelectColor(Color.WHITE);
            tabLayout.setTextUnselectColor(0xaaffffff);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the order in createFragments: 0 is ShouyouTestFragment, 1 is
                // ShouyouTestStartFragment and 2 is ShouyouYearGameFragment. Any other position
                // logs nothing.
                switch (position) {
                    case 0:
                        AnalyticsUtils.onEvent("2级手游测试表标签");
                        break;
                    case 1:
                        AnalyticsUtils.onEvent("2级手游已经开测表标签");
                        break;
                    case 2:
                        AnalyticsUtils.onEvent("2级手游年度大作标签");
                        break;
                }
            }

            // Tapping the tab that is already selected logs nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 创建标签
     */
    private List<Fragment> createFragments() {
        fragments.add(new ShouyouTestFragment());
        fragments.add(new ShouyouTestStartFragment());
        fragments.add(new ShouyouYearGameFragment());
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        if (this.optionsMenu == null) {
            this.optionsMenu = menu;
        }
        // Returning true makes the inflated menu show in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                AnalyticsUtils.onEvent("搜索点击页手游测试表");
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
        // Returns true for every item, so no selection, including unknown ids, falls through to
        // the base-class handling.
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("测试信息");
    }
}
