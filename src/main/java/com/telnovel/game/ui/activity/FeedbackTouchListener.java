/*
 * Touch listener that hands every touch event on the view it is set on to the activity's
 * onRecyclerTouch.
 */
package com.telnovel.game.ui.activity;

import android.view.MotionEvent;
import android.view.View;


final class FeedbackTouchListener implements View.OnTouchListener {

    private final FeedbackActivity activity;

    private FeedbackTouchListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    public static View.OnTouchListener create(FeedbackActivity feedbackActivity) {
        return new FeedbackTouchListener(feedbackActivity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's result is returned unchanged; under the View.OnTouchListener contract,
        // true marks the event as consumed.
        return this.activity.onRecyclerTouch(view, motionEvent);
    }
}
