/*
 * A scrolling-view behavior that, whenever the app bar changes, sets the child's bottom padding to
 * the app bar's total scroll range plus its top. It reports a change when the padding or the
 * superclass layout changed.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    private   AppBarLayout appBarLayout;

    @SuppressWarnings("unused")
    public FixScrollingFooterBehavior() {
        super();
    }

    @SuppressWarnings("unused")
    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Only the first dependency is kept; later calls reuse it.
        if (appBarLayout == null)
            appBarLayout = (AppBarLayout) dependency;
        boolean changed = super.onDependentViewChanged(parent, child, dependency);
        int total = getAppBarOffset(appBarLayout);
        boolean isPadding = !(total == child.getPaddingBottom());
        if (isPadding) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), total);
            child.requestLayout();
        }
        return isPadding || changed;
    }

    private int getAppBarOffset(final AppBarLayout appBarLayout) {
        // Expanded, with a scroll range of 150 and top 0, this gives 150; fully collapsed, top
        // -150, it gives 0.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
