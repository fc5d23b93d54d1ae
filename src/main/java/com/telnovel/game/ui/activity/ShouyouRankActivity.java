/*
 * Shows the mobile-game rankings as three tabs in a ViewPager under a sliding tab bar, with a
 * search action in the toolbar menu. onCreate creates the three rank fragments, gives them to a
 * FragmentAdapter and links the tab bar. The tab bar's selection listener logs and records an
 * analytics event for each tab position. The menu's search item records an event and opens
 * SearchActivity.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.ShouyouRankAwaitFragment;
import com.telnovel.game.ui.fragment.ShouyouRankNinenineFragment;
import com.telnovel.game.ui.fragment.ShouyouRankRiseFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手游排行榜页面
 */
public class ShouyouRankActivity extends ToolbarActivity {

    /**
     * Holds the first menu passed to onCreateOptionsMenu; later calls inflate into the new menu
     * but do not replace this reference.
     */
    private Menu menu;


    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_online_game;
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
        // The pager gets its adapter before setViewPager, because the tab bar reads the pager's
        // adapter for its tabs.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the order in createFragments: 0 is ShouyouRankNinenineFragment,
                // 1 is ShouyouRankAwaitFragment and 2 is ShouyouRankRiseFragment. Any other
                // position records nothing.
                switch (position) {
                    case 0:
                        Log.i("clickE", "2级手游99排行榜标签");
                        AnalyticsUtils.onEvent("2级手游99排行榜标签");
                        break;
                    case 1:
                        Log.i("clickE", "2级手游新游期待榜标签");
                        AnalyticsUtils.onEvent("2级手游新游期待榜标签");
                        break;
                    case 2:
                        Log.i("clickE", "2级手游上升最快榜标签");
                        AnalyticsUtils.onEvent("2级手游上升最快榜标签");
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * 添加Fragment
     *
     * @return Fragment集合
     */
    private List<Fragment> createFragments() {

        fragments.add(new ShouyouRankNinenineFragment());
        fragments.add(new ShouyouRankAwaitFragment());
        fragments.add(new ShouyouRankRiseFragment());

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

        // Every item returns true, but only the search item has an action: it records an analytics
        // event and then opens SearchActivity.
        switch (item.getItemId()) {
            case R.id.action_search:
                AnalyticsUtils.onEvent("搜索点击页手游排行榜");
                startActivity(new Intent(this, SearchActivity.class));
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // Only the title is set here.
        toolbar.setTitle("排行榜");
    }

}
