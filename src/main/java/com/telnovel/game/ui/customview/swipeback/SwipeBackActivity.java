/*
 * An activity base whose content can be swiped away. onCreate builds a SwipeBackHelper, which
 * makes the window transparent and creates the layout. onPostCreate then has the helper wrap the
 * content view, which exists by that time.
 */
package com.telnovel.game.ui.customview.swipeback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * AppCompat activity that closes when the user swipes in from the left edge (see
 * SwipeBackLayout).
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new SwipeBackHelper(this);
        helper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        helper.onPostCreate();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return helper.getSwipeBackLayout();
    }

    /**
     * The helper is only set in onCreate, so calling this earlier fails on a null helper. Turning
     * it off stops new swipes only.
     */
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
