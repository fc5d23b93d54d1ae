/*
 * Builds the strategy home screen as a set of swipeable tabs: a subscription-management page, a
 * recommended page, a page shown only when FeatureFlags.gameAll is set, and an
 * all-strategies page. setupViewPager hands the fragment list to the adapter and links the pager
 * to the sliding tab strip. onTabSelect reads that same list to report which tab the user picked.
 * refreshSubscribe lets other code take the subscription page out of edit mode.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.StrategyAllFragment;
import com.telnovel.game.ui.fragment.StrategyRcmdFragment;
import com.telnovel.game.ui.fragment.StrategyZqFragment;
import com.telnovel.game.ui.fragment.SubscribeManagerFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略主界面
 */
public class StrategyActivity extends ToolbarActivity implements OnTabSelectListener {

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Holds the same list the adapter pages through, so a tab position indexes the matching
     * fragment here.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Kept in a field so refreshSubscribe can reach the subscription page after setup.
     */
    private SubscribeManagerFragment subscribeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
    }

    private void setupViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
    }

    private List<Fragment> createFragments() {
        // The subscription fragment is created only once and receives "type" 1 as its argument.
        if (subscribeFragment == null) {
            subscribeFragment = new SubscribeManagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            subscribeFragment.setArguments(bundle);
        }
        fragments.add(subscribeFragment);
        fragments.add(new StrategyRcmdFragment());
        // With the flag off there are three tabs instead of four, so the all-strategies page moves
        // from position 3 to position 2.
        if (FeatureFlags.gameAll) {
            fragments.add(new StrategyZqFragment());
        }
        fragments.add(new StrategyAllFragment());
        return fragments;
    }

    @Override
    public void onTabSelect(int position) {

        // The event is chosen by fragment class rather than by position, because positions shift
        // with the feature flag.
        Fragment fragment = fragments.get(position);

        if (fragment.getClass() == SubscribeManagerFragment.class) {
            AnalyticsUtils.onEvent("2级手游攻略订阅攻略标签");
        } else if (fragment.getClass() == StrategyRcmdFragment.class) {
            AnalyticsUtils.onEvent("2级手游攻略推荐攻略标签");
        } else if (fragment.getClass() == StrategyZqFragment.class) {
            AnalyticsUtils.onEvent("2级手游攻略最强攻略标签");
        } else if (fragment.getClass() == StrategyAllFragment.class) {
            AnalyticsUtils.onEvent("2级手游攻略全部攻略标签");
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Does nothing until setup has created the subscription fragment.
     */
    public void refreshSubscribe() {
        if (subscribeFragment != null) {
            subscribeFragment.exitEditMode();
        }
    }
}
