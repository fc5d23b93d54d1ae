package com.telnovel.game.ui.customview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless singleton; every touch goes to the static DrawerDelegate.consumeTouch and returns its
 * consumed flag.
 */
final class DrawerTouchListener implements View.OnTouchListener {

    private DrawerTouchListener() {
    }

    private static final DrawerTouchListener instance = new DrawerTouchListener();

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return DrawerDelegate.consumeTouch(v, event);
    }
}
