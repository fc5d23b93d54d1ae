/*
 * Settings screen that gives its layout and toolbar title to the ToolbarActivity base. It marks
 * each visible period with analytics page start and end events under one page name.
 */
package com.telnovel.game.ui.activity;

import android.support.v7.widget.Toolbar;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.AnalyticsUtils;

/**
 * 功能：${设置页}
 */
public class SettingActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same name so the two calls pair up.
        AnalyticsUtils.onPageStart("用户中心设置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.onPageEnd("用户中心设置");
    }
}
