/*
 * Gives every subclass activity a shared toolbar: it becomes the support action bar, a tap on it
 * scrolls a visible ScrollFragment to the top, and with swipe-back on, both the up arrow and a
 * left-edge swipe close the activity. When the activity is embedded in a MainActivity, the toolbar
 * instead gets the channel's logo and title and a navigation button that calls the parent's
 * refreshDrawer. Subclasses adjust this through isSwipeBackEnabled and setupToolbar, both called
 * from onCreate.
 */
package com.telnovel.game.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.customview.swipeback.SwipeBackLayout;

/**
 * 含统一Toolbar的Activity
 */

public abstract class ToolbarActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    /**
     * Set only when swipe-back is enabled and null otherwise.
     */
    protected SwipeBackLayout swipeBackLayout;

    /**
     * Read twice in onCreate, so overrides should return the same value on each call.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) throws RuntimeException {
        super.onCreate(savedInstanceState);

        // The toolbar must be bound once super.onCreate returns; a layout without id toolbar stops
        // startup here.
        if (mToolbar == null) {
            throw new RuntimeException("Toolbar must be set at id(toolbar)");
        }

        // Subclass overrides of setupToolbar run here, before the rest of the subclass's own
        // onCreate.
        setupToolbar(mToolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setOnClickListener(this::onToolbarClick);

        setSwipeBackEnable(isSwipeBackEnabled());
        if (isSwipeBackEnabled()) {
            // Non-null because setSupportActionBar has already run above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            swipeBackLayout = getSwipeBackLayout();
            // 1: 左边缘滑动返回
            swipeBackLayout.setEdgeTrackingEnabled(1);
            // Navigation taps finish the activity; for a MainActivity parent this listener is
            // replaced just below.
            mToolbar.setNavigationOnClickListener(this::onBackClick);
        }

        Activity parentActivity = getParent();
        // getParent is non-null only for an activity embedded in another one.
        if (parentActivity instanceof MainActivity) {
            setupMainNavigation((MainActivity) parentActivity, mToolbar);
        }
    }

    void onToolbarClick(View v) {
        scrollFragmentToTop();
    }

    void onBackClick(View v) {
        finish();
    }

    // 滑回到碎片顶部
    protected void scrollFragmentToTop() {
        Fragment current = getVisibleFragment();
        // Only a ScrollFragment can scroll; with any other fragment or none, the tap has no
        // effect.
        if (current != null && current instanceof ScrollFragment) {
            ((ScrollFragment) current).smoothScrollToPosition(0);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setupToolbar(Toolbar toolbar) {

        // Logo and title are set only when embedded in MainActivity: the DUANYOU channel gets the
        // pc icon and title, every other channel the phone ones.
        if (getParent() instanceof MainActivity) {
            if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                toolbar.setLogo(R.mipmap.toolbar_icon_pc);
                toolbar.setTitle("电脑游戏");
            } else {
                toolbar.setLogo(R.mipmap.toolbar_icon_phone);
                toolbar.setTitle("手机游戏");
            }
        }

        toolbar.setTitleTextAppearance(getParent(), R.style.ToolbarTextStyle);
    }

    /**
     * 设置主页Toolbar
     */
    protected void setupMainNavigation(MainActivity activity, Toolbar mToolbar) {
        // DUANYOU uses the black menu icon and other channels the default one; the listener set
        // below replaces the back listener set earlier in onCreate.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            mToolbar.setNavigationIcon(R.mipmap.toolbar_icon_menu_black);
        } else {
            mToolbar.setNavigationIcon(R.mipmap.toolbar_icon_menu);
        }
        mToolbar.setNavigationOnClickListener(view -> {
            activity.refreshDrawer();
        });

    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home item closes the activity and reports the event as handled; all other items go
        // to the parent class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
