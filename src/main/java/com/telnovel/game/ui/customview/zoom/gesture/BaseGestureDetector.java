/*
 * Turns single-pointer touch events into drag and fling callbacks on an OnGestureListener.
 * onTouchEvent keeps the last reported position in prevX and prevY, and starts reporting drags
 * only after the movement reaches the touch slop. On release it measures velocity to decide
 * whether to fling. Subclasses override getActiveX and getActiveY to follow another pointer, and
 * may move prevX and prevY themselves. A listener must be set before a drag or fling is reported.
 */
package com.telnovel.game.ui.customview.zoom.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureDetector {
    protected OnGestureListener listener;

    /**
     * Both thresholds come from ViewConfiguration, so they scale with screen density.
     */
    final float minFlingVelocity;
    final float touchSlop;

    float prevX;
    float prevY;

    private VelocityTracker velocityTracker;
    private boolean dragging;
    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public BaseGestureDetector(Context context) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        touchSlop = config.getScaledTouchSlop();
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isInProgress() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A fresh tracker is obtained for each gesture and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    Log.i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                prevX = getActiveX(ev);
                prevY = getActiveY(ev);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                // Deltas are measured from the last reported drag position, or from the down point
                // until dragging starts.
                final float dx = x - prevX, dy = y - prevY;
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // Once the slop is passed, the first drag reports the whole distance since the
                // down event. For example, dx 6 and dy 8 give a length of 10, which meets a slop
                // of 8, so onDrag(6, 8) is called.
                if (dragging) {
                    listener.onDrag(dx, dy);
                    prevX = x;
                    prevY = y;

                    // Velocity tracker
                    if (null != velocityTracker) {
                        // Apart from the down event, only moves made while dragging feed the
                        // tracker.
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (null != velocityTracker) {
                        // Compute velocity
                        prevX = getActiveX(ev);
                        prevY = getActiveY(ev);

                        velocityTracker.addMovement(ev);
                        // A unit of 1000 gives pixels per second, the same unit as
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000); // px/s

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is at least minVelocity, perform
                        // a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // A fling needs either axis to reach the minimum; for example, vX of
                            // -1500 with a minimum of 50 qualifies. Both velocities are negated
                            // before they are passed on.
                            listener.onFling(prevX, prevY, -vX, -vY);
                        }
                    }
                }

                if (null != velocityTracker) {
                    // Recycle Velocity Tracker
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            default:
                break;
        }

        // The event is always claimed, so the caller keeps receiving the rest of the gesture.
        return true;
    }
}
