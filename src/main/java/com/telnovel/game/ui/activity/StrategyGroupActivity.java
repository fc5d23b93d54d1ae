/*
 * Shows one strategy menu split into its sub menus as swipeable tabs, optionally topped by a
 * collapsing carousel of focus images and up to three style blocks. The strategy info, the menu
 * and the carousel permission come from intent extras read in onCreate. setupViewPager builds one
 * fragment per sub menu, while setupCarousel and setupStyles fill the header only when the
 * carousel is allowed. The app bar listener recolours the toolbar as the header collapses.
 * hasCarousel lets a host decide its status bar colour with the same test that setupCarousel uses.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.StrategyFocusImg;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.customview.CarouselController;
import com.telnovel.game.ui.customview.strategy.StrategyStyle;
import com.telnovel.game.ui.fragment.StrategyNewsListFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.StrategyIntents;
import com.synnapps.carouselview.CarouselView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 将一个菜单进一步细分为多个子栏目。
 */
public class StrategyGroupActivity extends StateActivity implements AppBarLayout.OnOffsetChangedListener,OnTabSelectListener {
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.carouselView)
    CarouselView mCarouselView;
    @Bind(R.id.toolbar_shadow)
    View mToolbarShadow;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.style_position_1)
    FrameLayout stylePosition1;
    @Bind(R.id.style_position_2)
    FrameLayout stylePosition2;
    @Bind(R.id.style_position_3)
    FrameLayout stylePosition3;
    @Bind(R.id.style_container)
    LinearLayout styleContainer;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Holds the fragments in adapter order; it can be shorter than the sub menu list when some sub
     * menus produce no fragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Holds the sub menu behind each fragment, in the same order as fragments.
     */
    private List<StrategyMenu> fragmentMenus = new ArrayList<StrategyMenu>();
    private StrategyMenu menu;
    private StrategyInfo strategyInfo;
    private CarouselController carouselBanner;
    /**
     * True only when the "request_support_carousel" extra asks for it.
     */
    private boolean supportCarousel;
    /**
     * True while the toolbar shows a white title and a white back icon; it records the current
     * look so colours change only on a switch.
     */
    private boolean toolbarDark = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_group;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, because setupToolbar reads strategyInfo and
        // it must be set in case the base class sets up the toolbar there.
        strategyInfo = (StrategyInfo) getIntent().getSerializableExtra("request_info");
        menu = (StrategyMenu) getIntent().getSerializableExtra("request_menu");
        supportCarousel = getIntent().getBooleanExtra("request_support_carousel", false);
        super.onCreate(savedInstanceState);
        // showEmpty runs first; createFragments may then replace it with the error view when the
        // menu has no sub menus.
        showEmpty();
        setupViewPager();
        setupCarousel();
        setupStyles();
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel plays only while the screen is in the foreground; onPause pauses it again.
        mCarouselView.playCarousel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCarouselView.pauseCarousel();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // strategyInfo must be non-null by the time the toolbar is set up.
        toolbar.setTitle(strategyInfo.getName());
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setNavigationIcon(R.mipmap.back_white);
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
    }

    private void setupViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
    }

    private void setupCarousel() {
        List<StrategyFocusImg> items = StrategyIntents.getFocusImagesOfType0(strategyInfo);
        carouselBanner = new CarouselController(this, mCarouselView);
        // The carousel shows only when type 0 focus images exist and the carousel is allowed, and
        // the style container is then pushed 220 dp down below it. Otherwise the carousel and the
        // toolbar shadow are removed from the layout.
        if (items != null && items.size() > 0 && supportCarousel) {
            carouselBanner.setItems(items);
            styleContainer.setPadding(0, DimenUtils.dpToPx(220f), 0, 0);
        } else {
            mToolbarShadow.setVisibility(View.GONE);
            mCarouselView.setVisibility(View.GONE);
        }
    }

    private void setupStyles() {
        // Style blocks for orders 1 to 3 go into their fixed slots, and a slot stays empty when
        // createByOrder returns null.
        if (supportCarousel) {
            StrategyStyle position1 = StrategyStyle.createByOrder(this, strategyInfo, 1);
            if (position1 != null) stylePosition1.addView(position1);
            StrategyStyle position2 = StrategyStyle.createByOrder(this, strategyInfo, 2);
            if (position2 != null) stylePosition2.addView(position2);
            StrategyStyle position3 = StrategyStyle.createByOrder(this, strategyInfo, 3);
            if (position3 != null) stylePosition3.addView(position3);
        }
    }

    public boolean hasCarousel() {
        if (strategyInfo != null) {
            List<StrategyFocusImg> items = StrategyIntents.getFocusImagesOfType0(strategyInfo);
            return items != null && items.size() > 0 && supportCarousel;
        }
        return false;
    }

    private List<Fragment> createFragments() {
        // A menu without sub menus shows the error view and gives the adapter an empty list.
        if (menu.getSubMenus() == null || menu.getSubMenus().size() == 0) {
            showError();
            return new ArrayList<Fragment>();
        } else {
            boolean firstFragment = true;
            for (StrategyMenu sm : menu.getSubMenus()) {
                Fragment fragment = StrategyIntents.createMenuFragment(this, strategyInfo, sm);
                if (fragment != null) {
                    // Only the first fragment added gets the extra data, and only if it is a news
                    // list and the carousel is allowed. If the first fragment is of another type,
                    // no fragment receives the data.
                    if (supportCarousel && firstFragment && fragment instanceof StrategyNewsListFragment) {
                        Bundle args = fragment.getArguments();
                        if (args == null) args = new Bundle();
                        putStrategyData(args);
                        fragment.setArguments(args);
                    }
                    fragments.add(fragment);
                    fragmentMenus.add(sm);
                    // The flag is cleared only after a fragment is added, so sub menus that
                    // produce null do not count as the first.
                    firstFragment = false;
                }
            }
            return fragments;
        }
    }

    private void putStrategyData(Bundle args) {
        // Passes the type 1 focus images and the style list stored on the strategy info.
        args.putSerializable("strategy_hot", (Serializable)StrategyIntents.getFocusImagesOfType1(strategyInfo));
        args.putSerializable("strategy_style_list", (Serializable)strategyInfo.getStyleList());
    }

    @Override
    public String statsPage() {
        // The page name is null when there is no menu.
        return menu == null ? null : "攻略详情页分类" + menu.getName();
    }

    @Override
    public void onTabSelect(int position) {
        // The event is sent only when the menu, its sub menus and a non-empty strategy name exist
        // and the position lies inside the list of tabbed sub menus. It reports the strategy name
        // and the name of the sub menu behind the tab at that position.
        if (menu != null && menu.getSubMenus() != null && position < fragmentMenus.size() && strategyInfo != null && !TextUtils.isEmpty(strategyInfo.getName())) {
            AnalyticsUtils.onEventWithValue("详情页攻略详情页标签", strategyInfo.getName(), fragmentMenus.get(position).getName());
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // On the SHOYOU channel the toolbar keeps its colours while scrolling.
        if (MainApplication.getChannel() == MainApplication.ChannelType.SHOYOU) {
            return;
        }
        Toolbar toolbar = getToolbar();
        int total = Math.abs(verticalOffset);
        int toolbarHeight = appBarLayout.getTotalScrollRange();
        // The app bar counts as collapsed only when the size of its offset equals the full scroll
        // range, for example offset -300 with range 300. Then the title and icon turn black, and
        // any smaller offset turns them white again.
        if (total == toolbarHeight) {
            if (toolbarDark) {
                toolbar.setTitleTextColor(0xFF000000);
                toolbar.setNavigationIcon(R.mipmap.back_black);
                toolbarDark = false;
            }
        } else {
            if (!toolbarDark) {
                toolbar.setTitleTextColor(0xFFFFFFFF);
                toolbar.setNavigationIcon(R.mipmap.back_white);
                toolbarDark = true;
            }
        }
    }
}
