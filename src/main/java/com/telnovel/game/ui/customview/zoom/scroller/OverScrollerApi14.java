/*
 * Base scroller that calls OverScroller.computeScrollOffset directly, without the parent's extra
 * step while settling.
 */
package com.telnovel.game.ui.customview.zoom.scroller;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * A wrapper for fling-based scrolling.
 */
@TargetApi(14)
public class OverScrollerApi14 extends BaseScroller {

    public OverScrollerApi14(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
