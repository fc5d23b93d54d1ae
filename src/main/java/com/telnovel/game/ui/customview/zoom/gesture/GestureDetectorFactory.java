/*
 * Picks a gesture detector by platform level: the single-pointer base below API 5, pointer
 * tracking below API 8, and pointer tracking plus pinch scaling from API 8 on. It then attaches
 * the listener.
 */
package com.telnovel.game.ui.customview.zoom.gesture;

import android.content.Context;
import android.os.Build;

/**
 * This class should be used to get a new {@link com.telnovel.game.ui.customview.zoom.gesture.GestureDetector}.
 */
public final class GestureDetectorFactory {

    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector gestureDetector;
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.ECLAIR) {
            gestureDetector = new BaseGestureDetector(context);
        } else if (version < Build.VERSION_CODES.FROYO) {
            gestureDetector = new PointerGestureDetector(context);
        } else {
            gestureDetector = new ScaleAwareGestureDetector(context);
        }
        // The listener is set here, so every detector from this factory is ready for onTouchEvent
        // as soon as it is returned.
        gestureDetector.setOnGestureListener(listener);

        return gestureDetector;
    }
}
