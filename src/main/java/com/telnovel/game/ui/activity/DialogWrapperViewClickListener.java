/*
 * Click listener that holds only the activity and sends each click, with its view, to onBackClick.
 */
package com.telnovel.game.ui.activity;

import android.view.View;


final class DialogWrapperViewClickListener implements View.OnClickListener {

    private final DialogWrapperActivity activity;

    private DialogWrapperViewClickListener(DialogWrapperActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DialogWrapperActivity activity) {
        return new DialogWrapperViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
