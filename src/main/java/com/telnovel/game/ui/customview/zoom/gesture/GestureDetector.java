package com.telnovel.game.ui.customview.zoom.gesture;

import android.view.MotionEvent;

/**
 * Generic interface for a gesture detector.
 */
public interface GestureDetector {

    public void setOnGestureListener(OnGestureListener listener);

    public boolean onTouchEvent(MotionEvent ev);

    /**
     * Only the scale-aware detector can return true. The other detectors always return false.
     */
    public boolean isInProgress();
}
