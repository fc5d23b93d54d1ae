/*
 * Hosts exactly one fragment, supplied by subclasses through createFragment, in the frameLayout
 * container of activity_fragment. During onCreate the parent class runs first and calls
 * setupToolbar, which this class extends to set the app bar's scroll behaviour; only after that is
 * the fragment added.
 */
package com.telnovel.game.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.telnovel.game.R;

/**
 * 仅含单个Fragment的界面
 */

public abstract class SingleFragmentActivity extends ToolbarActivity {

  @Bind(R.id.app_bar)
  AppBarLayout appBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      addContentFragment();
    }
  }

  private void addContentFragment() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    Fragment fragment = createFragment();
    if (fragment != null) {
      // commitAllowingStateLoss lets the add go through even if state was already saved; a null
      // fragment leaves the container empty.
      ft.add(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }
  }

  @Override protected void setupToolbar(Toolbar toolbar) {
    super.setupToolbar(toolbar);
    //设置滑动布局
    AppBarLayout.LayoutParams params =
        (AppBarLayout.LayoutParams) appBar.getChildAt(0).getLayoutParams();
    // SCROLL_FLAG_SCROLL lets the app bar's first child scroll away with the content, while 0
    // keeps it pinned; appBar must already be bound and have at least one child.
    if (isScrollable()) {
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
    } else {
      params.setScrollFlags(0);
    }
  }

  protected abstract Fragment createFragment();

  protected boolean isScrollable() {
    return true;
  }
}
