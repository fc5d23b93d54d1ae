/*
 * Shows the download manager screen: a toolbar with a fixed title over a sliding tab strip and a
 * pager. The pager holds three fragments in this order: downloading, updates, and game management.
 * onCreate calls initViewPager once the parent's onCreate has returned. initViewPager builds the
 * fragment adapter and hands the pager to the tab strip, so tabs and pages move together.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.DownloadingFragment;
import com.telnovel.game.ui.fragment.GameManagerFragment;
import com.telnovel.game.ui.fragment.UpdateFragment;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerActivity extends ToolbarActivity {
	@Bind(R.id.tabLayout)
	SlidingTabLayout mTabLayout;
	@Bind(R.id.viewPager)
	ViewPager mViewPager;

    @Override
	protected void setupToolbar(Toolbar toolbar) {
		super.setupToolbar(toolbar);
		toolbar.setTitle("下载管理");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_download_manager;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewPager();
	}

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), buildFragments()));
        // The tab strip reads its tabs from the pager's adapter, so the adapter has to be set
        // first.
        mTabLayout.setViewPager(mViewPager);
    }

	private List<Fragment> fragments = new ArrayList<>();

	/**
	 * Appends to the fragments field and returns that same list, so the tab order is the add
	 * order. Its only caller is initViewPager, which runs once from onCreate.
	 */
	private List<Fragment> buildFragments() {
		fragments.add(new DownloadingFragment());
		fragments.add(new UpdateFragment());
		fragments.add(new GameManagerFragment());
		return fragments;
	}

    @Override
    public String statsPage() {
        return "用户中心下载管理页";
    }
}
