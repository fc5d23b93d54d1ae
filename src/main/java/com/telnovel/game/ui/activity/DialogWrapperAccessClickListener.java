package com.telnovel.game.ui.activity;

import android.view.View;


/**
 * Click listener holding only a string, which it passes to a static handler on the activity.
 */
final class DialogWrapperAccessClickListener implements View.OnClickListener {

    private final String value;

    private DialogWrapperAccessClickListener(String value) {
        this.value = value;
    }

    public static View.OnClickListener create(String value) {
        return new DialogWrapperAccessClickListener(value);
    }

    @Override
    public void onClick(View view) {
        // The handler is static and no activity instance is captured, so only the string and the
        // view reach it.
        DialogWrapperActivity.onAccessClick(this.value, view);
    }
}
