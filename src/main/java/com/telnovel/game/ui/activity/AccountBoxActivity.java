/*
 * Shows two gift-list fragments as swipeable tabs under a toolbar, one for each game category. The
 * fields mTabLayout and mViewPager are filled by the generated binder. setupViewPager uses them
 * only after super.onCreate has run. createFragments gives each fragment a pageFrom argument
 * naming its tab. The pager gets those fragments through FragmentAdapter, and the tab strip is
 * attached to the pager.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.MyGiftDuanyouListFragment;
import com.telnovel.game.ui.fragment.MyGiftShouyouListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账号箱页
 */

public class AccountBoxActivity extends ToolbarActivity {

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * createFragments appends to this list, so after the single call from onCreate it holds
     * exactly two entries, with index 0 as the first tab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_box;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        // Attached after the adapter is set, so the tab strip is built from a pager that already
        // has its pages.
        mTabLayout.setViewPager(mViewPager);
    }

    private List<Fragment> createFragments() {
        //端游
        MyGiftDuanyouListFragment myGiftDuanyouListFragment = new MyGiftDuanyouListFragment();
        Bundle bundleDuanyou = new Bundle();
        // Each fragment gets its own pageFrom label, so clicks inside it can be told apart from
        // clicks in the other tab.
        bundleDuanyou.putString("pageFrom", "用户中心账号箱端游礼包内点击");
        myGiftDuanyouListFragment.setArguments(bundleDuanyou);
        fragments.add(myGiftDuanyouListFragment);
        //手游
        MyGiftShouyouListFragment myGiftShouyouListFragment = new MyGiftShouyouListFragment();
        Bundle bundleShouyou = new Bundle();
        bundleShouyou.putString("pageFrom", "用户中心账号箱手游礼包内点击");
        myGiftShouyouListFragment.setArguments(bundleShouyou);
        fragments.add(myGiftShouyouListFragment);

        return fragments;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.mygift_title));
    }

    /**
     * Page name reported to statistics for this screen.
     */
    @Override
    public String statsPage() {
        return "用户中心账号箱";
    }
}
