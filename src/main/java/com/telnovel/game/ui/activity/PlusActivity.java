/*
 * Hosts one SubscribeManagerFragment in the activity_plus frame layout and picks the fragment's
 * "type" argument from the launching intent's request_type. The fragment is built once in onCreate
 * and held in a field, so refreshFragment and resetFragment can call into that same instance later
 * instead of replacing it.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.SubscribeManagerFragment;

/**
 * 承载订阅管理Fragment的界面，根据request_type决定Fragment的类型
 */
public class PlusActivity extends ToolbarActivity {

    /**
     * Null until onCreate adds the fragment; the public refresh and reset calls rely on this
     * reference.
     */
    private SubscribeManagerFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment();
    }

    private void addFragment() {
        if (fragment == null && getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof SubscribeManagerFragment) {
            fragment = (SubscribeManagerFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = createFragment();
        }
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, accepting that the transaction may not be kept if that state is restored.
        ft.add(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    protected SubscribeManagerFragment createFragment() {
        // A missing extra defaults to 1, which maps to fragment type 2.
        int requestType = getIntent().getIntExtra("request_type", 1);
        SubscribeManagerFragment fragment = new SubscribeManagerFragment();
        Bundle bundle = new Bundle();
        // The mapping is swapped: request_type 2 gives type 1 and request_type 1 gives type 2; any
        // other value leaves the bundle empty.
        if (requestType == 2) {
            bundle.putInt("type", 1);
        } else if (requestType == 1) {
            bundle.putInt("type", 2);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    // 提供刷新Fragment的方法，不需要重新创建Fragment
    public void refreshFragment() {
        // Does nothing if called before onCreate has created the fragment.
        if (fragment != null) {
            fragment.openSubscribeEntryIfNeeded();
        }
    }

    public void resetFragment() {
        if (fragment != null) {
            fragment.exitEditMode();
        }
    }

}
