/*
 * Hosts a SubscribeSetFragment opened on its default platform and adds a finish action to the
 * toolbar menu that asks that fragment to submit its selection; the toolbar title is fixed and
 * base scrolling is off.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.SingleFragmentActivity;
import com.telnovel.game.ui.fragment.SubscribeSetFragment;

/**
 * 订阅设置页面。
 */
public class SubscribeSetActivity extends SingleFragmentActivity {


    @Override
    protected Fragment createFragment() {
        SubscribeSetFragment fragment = new SubscribeSetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SubscribeSetFragment.platformKey, SubscribeSetFragment.DEFAULT_PLATFORM);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("攻略");
    }

    @Override
    protected boolean isScrollable() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_subscribe_set into the toolbar; returning true is what makes the menu
        // appear.
        getMenuInflater().inflate(R.menu.menu_subscribe_set, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                // getVisibleFragment comes from the base class; the instanceof check skips
                // submission when the visible fragment is null or of another type.
                Fragment fragment = getVisibleFragment();
                if (fragment instanceof SubscribeSetFragment) {
                    ((SubscribeSetFragment) fragment).submitSelection();
                }
                break;
        }
        // Every item, listed or not, is reported as handled and super is never called.
        return true;
    }
}
