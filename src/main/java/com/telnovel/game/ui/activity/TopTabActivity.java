/*
 * Hosts a swipeable tab strip of new-game fragments whose set depends on FeatureFlags.
 * initViewPager builds the list, wraps it in a FragmentAdapter on the ViewPager, and then hands
 * the pager to the SlidingTabLayout so the tabs mirror the pages.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.NewGameRankFragment;
import com.telnovel.game.ui.fragment.NewGameServerFragment;
import com.telnovel.game.ui.fragment.NewGameTestFragment;
import com.telnovel.game.ui.fragment.NewOnlineGameFragment;

import java.util.ArrayList;
import java.util.List;

public class TopTabActivity extends ToolbarActivity {
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_online_game;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {

        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        // A limit of 4 keeps up to four pages on each side alive, which covers every page since at
        // most four are created, so swiping never rebuilds a tab.
        mViewPager.setOffscreenPageLimit(4);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Appends to the fragments field, so it is meant to run once; the online-game page is always
     * first and the rest follow in flag order, e.g. with only rankingTab set the pages are online
     * then rank.
     */
    private List<Fragment> createFragments() {

        fragments.add(new NewOnlineGameFragment());
        if (FeatureFlags.rankingTab) {
            fragments.add(new NewGameRankFragment());
        }
        if (FeatureFlags.debugMode) {
            fragments.add(new NewGameTestFragment());
        }
        if (FeatureFlags.blankKeyFlag) {
            fragments.add(new NewGameServerFragment());
        }
        return fragments;
    }
}
