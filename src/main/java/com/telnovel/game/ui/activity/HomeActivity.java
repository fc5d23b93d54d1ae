/*
 * A screen whose layout holds six buttons, each opening another activity or the update dialog,
 * plus an options menu whose search item opens SearchActivity. The @OnClick handlers are attached
 * to their buttons by HomeActivity$$ViewBinder.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.manager.AppUpdater;
import com.telnovel.game.ui.base.StateActivity;

public class HomeActivity extends StateActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    private void initViews() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // initViews does nothing, so the only setup after the base onCreate is the call to
        // StateActivity's showEmpty.
        showEmpty();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(HomeActivity.this, SearchActivity.class));
                break;
            default:
                break;
        }
        // Returns true for every item, so ids other than action_search are also reported as
        // handled.
        return true;
    }

    @OnClick(R.id.button)
    public void button(View v) {
        startActivity(new Intent(HomeActivity.this, FragmentListActivity.class));
    }

    @OnClick(R.id.button2)
    public void button2() {
        startActivity(new Intent(HomeActivity.this, NineListActivity.class));
    }

    @OnClick(R.id.button3)
    public void button3() {
        AppUpdater.openUpdateDialog();
    }

    @OnClick(R.id.button4)
    public void button4() {
        startActivity(new Intent(HomeActivity.this, ShouYouTestListActivity.class));
    }

    @OnClick(R.id.button5)
    public void button5() {
        startActivity(new Intent(HomeActivity.this, ShouyouServerListActivity.class));
    }

    @OnClick(R.id.button6)
    public void button6() {
        startActivity(new Intent(HomeActivity.this, ShouyouRankActivity.class));
    }
}
