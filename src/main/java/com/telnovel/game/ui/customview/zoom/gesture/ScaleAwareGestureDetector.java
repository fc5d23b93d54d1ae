/*
 * Adds pinch zoom to the pointer-tracking detector. Every event goes first to a platform
 * ScaleGestureDetector, whose scale steps are forwarded to the shared listener's onScale, and then
 * to the drag and fling logic. isInProgress reports whether a scale gesture is under way.
 */
package com.telnovel.game.ui.customview.zoom.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class ScaleAwareGestureDetector extends PointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScaleAwareGestureDetector(Context context) {
        super(context);

        final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                boolean handled = false;
                float scaleFactor = detector.getScaleFactor();

                // NaN and infinite factors are dropped and reported as unhandled, so the listener
                // only sees finite values.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    handled = true;
                }
                return handled;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true accepts every scale gesture from its start.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public boolean isInProgress() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
