package com.telnovel.game.ui.customview.zoom.scroller;

import android.content.Context;
import android.os.Build;

/**
 * Fling scroller over the platform scroller the device has; create one with getScroller.
 */
public abstract class FlingScroller {

    public static FlingScroller getScroller(Context context) {
        // The same API levels as the subclasses' TargetApi.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new LegacyScroller(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new BaseScroller(context);
        } else {
            return new OverScrollerApi14(context);
        }
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                               int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
