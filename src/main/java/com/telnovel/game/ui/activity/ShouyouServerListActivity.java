/*
 * Shows the server schedule as two tabs in a ViewPager under a sliding tab bar, plus a search
 * action in the toolbar menu. onCreate creates a ShouyouServerFragment and a
 * ShouyouServerStartFragment, hands them to a FragmentAdapter and links the tab bar. The tab bar's
 * listener records an analytics event per tab. Search records its own event and opens
 * SearchActivity.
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

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.ShouyouServerFragment;
import com.telnovel.game.ui.fragment.ShouyouServerStartFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开服表主页面
 */
public class ShouyouServerListActivity extends ToolbarActivity {

    /**
     * Keeps only the first menu passed to onCreateOptionsMenu.
     */
    private Menu menu;


    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_tab;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    /**
     * 多标签初始化
     */
    private void setupTabs() {

        // The adapter must be on the pager before the tab bar is linked, since setViewPager builds
        // tabs from it.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is ShouyouServerFragment and 1 is ShouyouServerStartFragment,
                // matching createFragments; other positions record nothing.
                switch (position) {
                    case 0:
                        AnalyticsUtils.onEvent("2级手游开服表标签");
                        break;
                    case 1:
                        AnalyticsUtils.onEvent("2级手游已经开服标签");
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    private List<Fragment> createFragments() {

        fragments.add(new ShouyouServerFragment());
        fragments.add(new ShouyouServerStartFragment());

        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        if (this.menu == null) {
            this.menu = menu;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item; only the search item records an event and starts
        // SearchActivity.
        switch (item.getItemId()) {
            case R.id.action_search:
                AnalyticsUtils.onEvent("搜索点击页手游开服表");
                startActivity(new Intent(this, SearchActivity.class));
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("开服信息");
    }

}
