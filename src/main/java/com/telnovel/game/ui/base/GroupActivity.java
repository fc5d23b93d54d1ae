/*
 * Hosts child activities as tabs in one window, using ActivityGroup with an AppCompatDelegate for
 * the toolbar and view lookup. onCreate builds the views, asks the subclass for tabs and then
 * selects one. Selecting a tab puts that tab's child decor view into the content frame. Unselected
 * tabs go into a history of at most five, and the oldest child beyond that is destroyed.
 */
package com.telnovel.game.ui.base;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.customview.swipeback.SwipeBackHelper;
import com.telnovel.game.ui.customview.swipeback.SwipeBackLayout;

import java.util.LinkedList;

public abstract class GroupActivity extends ActivityGroup implements TabLayout.OnTabSelectedListener, AppCompatCallback, EventListener {
    protected TabLayout tabLayout;
    protected FrameLayout contentLayout;
    protected Toolbar toolbar;
    protected LocalActivityManager localActivityManager;

    private AppCompatDelegate appCompatDelegate;
    private SwipeBackHelper swipeBackHelper;
    private LinkedList<String> tabHistory = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate must be created and given onCreate before setContentView, because
        // findViewById is routed through it.
        appCompatDelegate = AppCompatDelegate.create(this, this);
        appCompatDelegate.onCreate(savedInstanceState);
        appCompatDelegate.setContentView(getLayoutId());
        initViews();
        appCompatDelegate.setSupportActionBar(toolbar);
        localActivityManager = getLocalActivityManager();
        onTabsInit(tabLayout);
        // The listener is set before setupTabs adds tabs, so any selection made while tabs are
        // added already reaches showTab.
        tabLayout.setOnTabSelectedListener(this);
        setupTabs(tabLayout);

        if (tabLayout.getTabCount() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        EventBus.getInstance().addListener(this);

        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
        // Runs last, so the content frame and local activity manager exist when showTab runs for
        // the chosen tab.
        ensureTabSelected();
    }

    protected void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab);
        contentLayout = (FrameLayout) findViewById(R.id.activity_content);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    protected abstract int getLayoutId();


    /**
     * Must return the intent that starts the child for a tag. showTab calls it only when no child
     * exists for that tag yet, including after the child was destroyed.
     */
    protected abstract Intent createIntent(String tag);

    @Override
    public View findViewById(int id) {
        return appCompatDelegate.findViewById(id);
    }

    @NonNull
    @Override
    public MenuInflater getMenuInflater() {
        return appCompatDelegate.getMenuInflater();
    }

    // 子类定制tab初始化
    protected void onTabsInit(TabLayout tabLayout) {
    }

    protected abstract void setupTabs(TabLayout tabLayout);

    protected TabLayout.Tab newTab(String tag) {
        return tabLayout.newTab().setTag(tag);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String tag = (String) tab.getTag();
        tabHistory.remove(tag);
        trimHistory();
        showTab(tag);
    }

    public String getTabTag(int position) {
        if (position >= 0 && position < tabLayout.getTabCount()) {
            return (String) tabLayout.getTabAt(position).getTag();
        }
        return null;
    }

    /**
     * The frame is emptied first, so only one child's decor view is attached at a time. A child
     * the manager already holds is reused with its state; otherwise a new one is started under the
     * tag.
     */
    protected void showTab(String tag) {
        contentLayout.removeAllViews();
        Activity activity = localActivityManager.getActivity(tag);
        if (localActivityManager.getActivity(tag) == null) {
            localActivityManager.startActivity(tag, createIntent(tag));
            activity = localActivityManager.getActivity(tag);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        contentLayout.addView(activity.getWindow().getDecorView(), layoutParams);
    }

    protected Activity getActivity(String tag) {
        return localActivityManager.getActivity(tag);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The subclass is told the child is leaving view, and then the tag moves to the newest end
        // of the history.
        String tag = (String) tab.getTag();
        Activity activity = localActivityManager.getActivity(tag);
        if (activity != null)
            onTabHidden(activity);
        recordHistory(tag);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    protected void resetTabs() {
        // Clears the tabs, the children and the history, then rebuilds through setupTabs using the
        // same visibility and selection rules as onCreate.
        tabLayout.removeAllTabs();
        localActivityManager.removeAllActivities();
        tabHistory.clear();
        setupTabs(tabLayout);
        if (tabLayout.getTabCount() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        ensureTabSelected();
    }

    // select the already selected tab again, or the first tab if none is selected.
    protected void ensureTabSelected() {
        if (tabLayout.getTabCount() > 0) {
            for (int i = 0; i < tabLayout.getTabCount(); ++i) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab.isSelected()) {
                    // Selecting the already selected tab goes to onTabReselected, which does
                    // nothing here, so showTab is not called on this path.
                    tab.select();
                    return;
                }
            }
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().removeListener(this);
        localActivityManager.removeAllActivities();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Keeps tags oldest first with no duplicates. Example: with A, B, C, D and E recorded,
     * unselecting F makes six entries. When a tab other than A is then selected, A is polled,
     * onActivityDestroyed receives A's child, and that child is destroyed. Showing A later starts
     * a new child through createIntent.
     */
    private void recordHistory(String tag) {
        if (tabHistory.contains(tag))
            tabHistory.remove(tag);
        tabHistory.offer(tag);
    }

    private void trimHistory() {
        if (tabHistory.size() > 5) {
            String poll = tabHistory.poll();
            onActivityDestroyed(localActivityManager.getActivity(poll));
            localActivityManager.destroyActivity(poll, true);
        }
    }

    protected void onTabHidden(Activity activity) {

    }

    protected void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Nullable
    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void onEvent(Event event) {

    }

    public void setGestureEnabled(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }
}
