/*
 * Shows two gift tabs in a ViewPager under a sliding tab bar: a ShouyouGiftFragment and a
 * GiftListFragment configured through arguments. onCreate builds the fragment list, hands it to a
 * FragmentAdapter and links the tab bar to the pager. Tab positions therefore follow the order in
 * which fragments are added.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.GiftListFragment;
import com.telnovel.game.ui.fragment.ShouyouGiftFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouyouGiftMainActivity extends ToolbarActivity {

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Filled by createFragments; index 0 is ShouyouGiftFragment and index 1 is GiftListFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_sy_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViewPager();

    }

    /**
     * 初始化view pager
     */
    private void setupViewPager() {
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * 创建Fragment
     *
     * @return Fragment集合
     */
    private List<Fragment> createFragments() {
        // gift
        fragments.add(new ShouyouGiftFragment());

        // Both analytics events fire once, while the fragments are being created, not when a tab
        // is chosen.
        AnalyticsUtils.onEvent("2级手游礼包推荐标签");
        //礼包礼包
        GiftListFragment giftListFragment = new GiftListFragment();
        Bundle args = new Bundle();
        // These three argument keys configure the GiftListFragment; the values are passed as they
        // stand.
        args.putInt("gift_type", 4);
        args.putString("pageStatistics", "手游礼包礼包");
        args.putString("pageFrom", "2级手游礼包礼包内容");
        giftListFragment.setArguments(args);
        fragments.add(giftListFragment);

        AnalyticsUtils.onEvent("2级手游礼包礼包标签");
        return fragments;
    }
}
