/*
 * A DrawerLayout that stops intercepting touches landing on the given list while the given drawer
 * is open, so the list, not the drawer, receives those gestures. Until setDrawerAndList is called
 * it behaves as a plain DrawerLayout.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mikepenz.materialdrawer.Drawer;

public class DrawerLayoutHorizontalSupport extends DrawerLayout {

    private RecyclerView drawerList;
    private Drawer drawer;

    public DrawerLayoutHorizontalSupport(Context context) {
        super(context);
    }

    public DrawerLayoutHorizontalSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutHorizontalSupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (drawerList == null || drawer == null)
            return super.onInterceptTouchEvent(ev);
        if (!isTouchInList(ev))
            return super.onInterceptTouchEvent(ev);
        if (drawer.isDrawerOpen())
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isTouchInList(MotionEvent ev) {
        // The list's bounds are relative to its own parent while the event is relative to this
        // layout, so the test only lines up when that parent's origin matches this layout's.
        return ev.getX() >= drawerList.getLeft() && ev.getX() <= drawerList.getRight () &&
                ev.getY() >= drawerList.getTop() && ev.getY() <= drawerList.getBottom();
    }

    public void setDrawerAndList(Drawer drawer, RecyclerView drawerList) {
        this.drawerList = drawerList;
        this.drawer = drawer;
    }
}
