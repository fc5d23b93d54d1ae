/*
 * Wraps one View given at construction and returns it unchanged.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

public class ViewWrapper {
    private View view;

    public ViewWrapper(View base) {
        view = base;
    }
    public View getView() {
        return view;
    }
}
