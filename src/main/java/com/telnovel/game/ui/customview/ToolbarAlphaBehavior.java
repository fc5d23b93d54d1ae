/*
 * Fades a Toolbar's background in as content scrolls inside a CoordinatorLayout. Every nested
 * scroll is accepted and its consumed vertical distance is added up. The background alpha rises
 * linearly from 0 at no offset to 255 once the offset reaches header_height minus the toolbar's
 * height.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.telnovel.game.R;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    /**
     * Running sum of dyConsumed over every nested scroll this behavior handles. It is never
     * clamped, so after overshooting, scrolling back must first cancel the excess before the alpha
     * starts to drop.
     */
    private int scrollOffset;
    private int minOffset;
    private int maxOffset;
    private Context context;

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollOffset = 0;
        this.minOffset = 0;
        this.maxOffset = 0;
        this.context = context;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       Toolbar child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout,
                                      Toolbar child, View directTargetChild, View target, int nestedScrollAxes) {

        return true;
    }
    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout,
                               final Toolbar child, final View target,
                               final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed) {

        updateToolbarAlpha(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void updateToolbarAlpha(CoordinatorLayout coordinatorLayout, Toolbar child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        this.minOffset = 0;
        // Example: a 200 px header and a 56 px toolbar give a maxOffset of 144, so an offset of 72
        // yields round(72 / 144 * 255) = 128.
        this.maxOffset = (context.getResources().getDimensionPixelOffset(R.dimen.header_height) - child.getHeight());
        this.scrollOffset += dyConsumed;
        if (this.scrollOffset <= this.minOffset) {
            child.getBackground().setAlpha(0);
        } else if ((this.scrollOffset > this.minOffset) && (this.scrollOffset < this.maxOffset)) {
            int offset = (scrollOffset - minOffset);
            int toAlpha = Math.round(offset / (float) (maxOffset) * 255);
            child.getBackground().setAlpha(toAlpha);
        } else if (this.scrollOffset >= this.maxOffset) {
            child.getBackground().setAlpha(255);
        }
    }
}
