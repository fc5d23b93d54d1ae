/*
 * Adapts the platform OverScroller to FlingScroller, passing fling bounds and overscroll distances
 * straight through and exposing its position and finished state. The protected scroller field is
 * shared with subclasses.
 */
package com.telnovel.game.ui.customview.zoom.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class BaseScroller extends FlingScroller {

    private boolean settling = false;
    protected final OverScroller scroller;

    public BaseScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {

        // While settling is set, one extra computeScrollOffset step runs before the step that is
        // reported, and the flag is then cleared.
        if (settling) {
            scroller.computeScrollOffset();
            settling = false;
        }

        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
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
