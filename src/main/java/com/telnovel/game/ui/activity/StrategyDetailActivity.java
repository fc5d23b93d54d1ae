/*
 * Shows one strategy's overview as a group of tabbed child screens. onCreate reads the strategy id
 * from the intent and starts three independent requests, for the strategy info, its menus and its
 * style list. Each callback, on success or failure, sets its own loaded flag and calls
 * onDataLoaded, which goes on only after all three have answered. If the info arrived, the styles
 * are attached to it and the tabs are rebuilt: one per top menu, plus an optional "more" tab.
 * Otherwise the error view is shown, and a tap on it reloads everything. createIntent turns each
 * tab tag into the intent for its child screen, and showTab picks the status bar colour from the
 * child being shown.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.mvp.presenter.NewsListPresenter;
import com.telnovel.game.mvp.presenter.StrategyInfoPresenter;
import com.telnovel.game.mvp.presenter.StrategyMenuPresenter;
import com.telnovel.game.mvp.presenter.StrategyStylePresenter;
import com.telnovel.game.ui.base.GroupActivity;
import com.telnovel.game.ui.customview.StateLayout;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.StrategyIntents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 攻略的总览页面。
 */
public class StrategyDetailActivity extends GroupActivity implements StateLayout.ErrorClickListener {
    /**
     * The strategy id from the "request_id" extra, or 0 when the extra is absent.
     */
    private int requestId;
    private StrategyInfoPresenter strategyInfoRequest;
    private StrategyMenuPresenter menuRequest;
    private NewsListPresenter detailRequest;
    private StrategyStylePresenter styleRequest;
    private StrategyInfo strategyInfo;
    private List<StrategyMenu> menus;
    private List<StrategyStyleBean> styles;
    /**
     * These three flags act as a join: onDataLoaded waits until every request has answered,
     * whatever the outcome.
     */
    private boolean menuLoaded;
    private boolean infoLoaded;
    private boolean styleLoaded;
    protected StateLayout stateLayout;
    /**
     * Set only when the page is shown with content, so onDestroy ends a page statistic only if one
     * was started.
     */
    private String pageStatsName;

    /**
     * The presenters are created in the constructor, so they exist before onCreate starts the
     * loads.
     */
    public StrategyDetailActivity() {
        strategyInfoRequest = new StrategyInfoPresenter();
        menuRequest = new StrategyMenuPresenter();
        detailRequest = new NewsListPresenter();
        styleRequest = new StrategyStylePresenter();

        // Both lists start empty, so onDataLoaded and findMenuById can iterate them even when the
        // matching request fails.
        menus = new ArrayList<>();
        styles = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_detail;
    }

    protected void initTheme() {
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            setTheme(R.style.YellowTheme);
        } else {
            setTheme(R.style.GreenTheme);
        }
        updateStatusBar(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTheme();

        requestId = getIntent().getIntExtra("request_id", 0);
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        stateLayout.setErrorClickListener(this);

        showLoading();
        loadAll();
    }

    @Override
    protected void setupTabs(TabLayout layout) {
        // Adds no tabs while the strategy info is still missing.
        if (strategyInfo == null || menus == null) return;

        // setPaddingRelative exists from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layout.setPaddingRelative(0, 0, 0, 0);
        }

        int pos = 0;
        // Tab positions count up from 0 in menu order; the position is only passed on to
        // createTab.
        for (StrategyMenu m : StrategyIntents.filterTopMenus(menus)) {
            layout.addTab(createTab(m.getName(), menuTabId(m), pos++));
        }
        // 其余菜单放到"更多"标签里。
        List<StrategyMenu> moreMenus = StrategyIntents.excludeTopMenus(menus);
        // Menus left out of the top set get no tabs of their own. They are reached through a
        // single "more" tab, which also needs FeatureFlags.strategyOther.
        if (moreMenus.size() > 0 && FeatureFlags.strategyOther) {
            layout.addTab(createTab("• • •", "id_more", pos++));
        }
    }

    private String menuTabId(StrategyMenu menu) {
        // The tag is the menu id as a decimal string, so id 12 gives "12"; createIntent parses it
        // back.
        return menu.getId() + "";
    }

    /**
     * 创建tab项，用自定义的TextView展示。
     *
     * @param text Tab item 显示的文本。
     * @param tag  Tab item 对应的intent tag。
     * @return Tab对象。
     */
    protected TabLayout.Tab createTab(String text, String tag, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_strategy_tab, null);
        TextView tab = (TextView)view.findViewById(R.id.strategy_tab_text);
        tab.setText(text);
        // getTabBackground picks the drawable from the channel alone, so every tab on a channel
        // looks the same.
        tab.setBackgroundResource(getTabBackground(position));


        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            tab.setTextColor(getResources().getColorStateList(R.color.selector_strategy_detail_text_black));
        } else {
            tab.setTextColor(getResources().getColorStateList(R.color.selector_strategy_detail_text_white));
        }

        // The tab is created with the tag that createIntent later receives.
        return newTab(tag).setCustomView(view);
    }

    private int getTabBackground(int position) {
        return (MainApplication.getChannel() == MainApplication.ChannelType.SHOYOU) ?
                R.drawable.selector_color_strategy_detail_sy : R.drawable.selector_color_strategy_detail;
    }

    /**
     * 根据Tab对应的tag创建Intent。
     *
     * @param tag Intent对应的tag。
     * @return Intent对象。
     */
    @Override
    protected Intent createIntent(String tag) {
        Intent intent;

        if ("id_more".equals(tag)) {
            // The more screen gets the same non-top menus that made setupTabs add this tab, plus
            // the strategy info.
            List<StrategyMenu> moreMenus = StrategyIntents.excludeTopMenus(menus);
            intent = new Intent(this, StrategyMoreActivity.class);
            intent.putExtra("request_menu_list", (Serializable) moreMenus);
            intent.putExtra("request_strategy_info", strategyInfo);
        } else {
            // Every tag other than "id_more" must be a numeric menu id, as menuTabId produces; a
            // non-numeric tag makes parseInt throw.
            StrategyMenu menu = findMenuById(Integer.parseInt(tag));
            // An id that is not among the loaded menus yields a null intent.
            if (menu == null) {
                intent = null;
            } else {
                intent = StrategyIntents.createMenuIntent(this, strategyInfo, menu, true);
                // Only the child behind the first tab is asked to support a carousel.
                if (tag.equals(getTabTag(0))) {
                    // 第一个子界面支持轮播。
                    intent.putExtra("request_support_carousel", true);
                }
            }
        }
        return intent;
    }

    private void loadAll() {
        // Clearing the flags first makes a retry wait for fresh answers from all three requests.
        menuLoaded = false;
        infoLoaded = false;
        styleLoaded = false;

        loadStrategyInfo();
        loadMenus();
        loadStyles();
    }

    private void loadStrategyInfo() {
        strategyInfoRequest.loadStrategy(requestId, new DataCallback<StrategyInfo>() {
            @Nullable
            @Override
            public void onSuccess(List<StrategyInfo> data) {
                // The first element of the returned list is taken as the strategy.
                strategyInfo = data.get(0);
                infoLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onCache(long cacheTime, List<StrategyInfo> data) {

            }

            @Override
            public void onFail(int errorCode, String error) {
                // A failure still counts as an answer, so the page leaves the loading state and
                // shows the error instead of waiting.
                infoLoaded = true;
                onDataLoaded();
            }
        }, false);
    }

    private void loadMenus() {
        menuRequest.loadMenu(requestId, new DataCallback<StrategyMenu>() {
            @Nullable
            @Override
            public void onSuccess(List<StrategyMenu> data) {
                // Only menus that pass the visibility filter are kept. On failure, menus keeps its
                // earlier value.
                menus = StrategyIntents.filterVisibleMenus(data);
                menuLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onCache(long cacheTime, List<StrategyMenu> data) {

            }

            @Override
            public void onFail(int errorCode, String error) {
                menuLoaded = true;
                onDataLoaded();
            }
        }, false);
    }

    private void loadStyles() {
        styleRequest.loadStyles(requestId, new DataCallback<StrategyStyleBean>() {
            @Nullable
            @Override
            public void onSuccess(List<StrategyStyleBean> data) {
                styles = data;
                styleLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onCache(long cacheTime, List<StrategyStyleBean> data) {

            }

            @Override
            public void onFail(int errorCode, String error) {
                styleLoaded = true;
                onDataLoaded();
            }
        }, false);
    }

    private void onDataLoaded() {
        if (!infoLoaded || !menuLoaded || !styleLoaded) return;
        // Only missing strategy info is treated as an error. Failed menus or styles leave their
        // earlier lists, which are empty on the first load, and the page still opens.
        if (strategyInfo == null) {
            showError();
        } else {
            for(StrategyStyleBean styleBean : styles) {
                // Each style is stamped with the strategy's id before the list is attached to the
                // info.
                styleBean.setStrategyId(strategyInfo.getId());
            }
            strategyInfo.setStyleList(styles);
            pageStatsName = "攻略详情页" + strategyInfo.getName();
            AnalyticsUtils.onPageStart(pageStatsName);
            // 更新Tab并显示内容。
            resetTabs();
            showContent();
        }
    }

    protected void showLoading() {
        stateLayout.showLoading();
    }

    protected void showError() {
        stateLayout.showError();
    }

    protected void showContent() {
        stateLayout.showContent();
    }

    /**
     * Retrying shows the loading view and repeats all three requests.
     */
    @Override
    public void onErrorClick() {
        showLoading();
        loadAll();
    }

    @Override
    protected void onDestroy() {
        // pageStatsName is set only after a successful load, so a page end is recorded only when a
        // page start was.
        if (!TextUtils.isEmpty(pageStatsName)) {
            AnalyticsUtils.onPageEnd(pageStatsName);
        }
        strategyInfoRequest.cancel();
        menuRequest.cancel();
        detailRequest.cancel();
        styleRequest.cancel();
        super.onDestroy();
    }

    private StrategyMenu findMenuById(int id) {
        for (StrategyMenu sm : menus) {
            if (sm.getId() == id) {
                return sm;
            }
        }
        return null;
    }

    /**
     * 设置状态栏颜色。
     * @param dark 为true时使用黑色状态栏，否则使用主题色。
     */
    private void updateStatusBar(boolean dark) {
        // Window.setStatusBarColor exists from API 21, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();

            if(dark) {
                w.setStatusBarColor(getResources().getColor(R.color.black));
            } else {
                if (MainApplication.getChannel() == MainApplication.ChannelType.SHOYOU) {
                    w.setStatusBarColor(getResources().getColor(R.color.syColorPrimaryDark));
                } else {
                    w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                }
            }
        }
    }

    @Override
    protected void showTab(String tag) {
        super.showTab(tag);

        // Both child types that can show a carousel are checked. Any other child, or one without a
        // carousel, gets the theme colour.
        Activity activity = getActivity(tag);
        if(activity instanceof StrategyGroupActivity && ((StrategyGroupActivity)activity).hasCarousel()) {
            // 有轮播时使用黑色状态栏。
            updateStatusBar(true);
        } else if (activity instanceof StrategyNewsListActivity && ((StrategyNewsListActivity)activity).hasCarousel()) {
            // 有轮播时使用黑色状态栏。
            updateStatusBar(true);
        } else {
            updateStatusBar(false);
        }
    }
}
