/*
 * Hosts a single SubscribeManagerFragment created with the argument "type" set to 3, under a fixed
 * toolbar title, with scrolling turned off in the base activity and a fixed name reported through
 * statsPage.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.telnovel.game.ui.base.SingleFragmentActivity;
import com.telnovel.game.ui.fragment.SubscribeManagerFragment;

/**
 * 主要用来管理我的订阅
 */
public class SubscribeManagerActivity extends SingleFragmentActivity {

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("我的订阅");
    }

    @Override
    protected Fragment createFragment() {
        SubscribeManagerFragment fragment = new SubscribeManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isScrollable() {
        return false;
    }

    @Override
    public String statsPage() {
        return "用户中心我的订阅";
    }
}
