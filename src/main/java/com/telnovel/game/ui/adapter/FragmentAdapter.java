/*
 * Serves a fixed list of fragments to a pager. The page count is the list size, and each page
 * title is the fragment's toString().
 */
package com.telnovel.game.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter{

	/**
	 * Holds the caller's list by reference, so changes to that list change the pages the pager
	 * sees.
	 */
	private List<Fragment> pages;

	public FragmentAdapter(FragmentManager fm, List<Fragment> pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).toString();
	}

}
