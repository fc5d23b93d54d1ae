/*
 * Extends the base detector to follow one chosen pointer in multi-touch events. Before each event
 * is passed to the base logic, it updates which pointer id is active and looks up that pointer's
 * index, which getActiveX and getActiveY then read.
 */
package com.telnovel.game.ui.customview.zoom.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
public class PointerGestureDetector extends BaseGestureDetector {


    /**
     * -1 means no pointer is active.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public PointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        // findPointerIndex gives -1 when the pointer is absent; the resulting exception falls back
        // to the first pointer's coordinates.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = com.telnovel.game.ui.customview.zoom.PointerUtils.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {

                    // When the active pointer lifts, tracking moves to another pointer (index 1 if
                    // index 0 lifted, otherwise index 0). prevX and prevY jump to that pointer so
                    // the next drag delta does not include the gap between fingers.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    prevX = ev.getX(newPointerIndex);
                    prevY = ev.getY(newPointerIndex);
                }
                break;
            default:
                break;
        }

        // After up or cancel the id is -1, so pointer id 0 is looked up instead.
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return super.onTouchEvent(ev);
    }

}
