/*
 * Puts a plain Scroller behind the FlingScroller methods and forwards each call directly to it.
 */
package com.telnovel.game.ui.customview.zoom.scroller;

import android.content.Context;
import android.widget.Scroller;

/**
 * A wrapper for fling-based scrolling.
 */
public class LegacyScroller extends FlingScroller {

    private final Scroller scroller;

    public LegacyScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        // Scroller.fling takes no overscroll range, so overX and overY are not used here.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }
}
