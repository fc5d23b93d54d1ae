package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.StrategyRcmdFragment;
import com.telnovel.game.ui.fragment.SubscribeSetFragment;

import java.util.ArrayList;
import java.util.List;

public class StrategyShouyouActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener {

    private List<Fragment> fragments = new ArrayList<>();

    MenuItem subscribeMenuItem;

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("攻略");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_shouyou;
    }

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_subscribe_set, menu);
        if (subscribeMenuItem == null) {
            subscribeMenuItem = menu.getItem(0);
            subscribeMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                Fragment currentFragment = getVisibleFragment();
                if (currentFragment instanceof SubscribeSetFragment) {
                    ((SubscribeSetFragment) currentFragment).submitSelection();
                }
                break;
        }
        return true;
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setViewPager(mViewPager);
    }

    private List<Fragment> createFragments() {
        fragments.add(new StrategyRcmdFragment());
        SubscribeSetFragment fragment = new SubscribeSetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SubscribeSetFragment.platformKey, SubscribeSetFragment.PLATFORM_TWO);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        return fragments;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof SubscribeSetFragment) {
            subscribeMenuItem.setVisible(true);
        } else {
            subscribeMenuItem.setVisible(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
