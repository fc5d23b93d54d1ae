/*
 * A frame layout that adopts the activity's content view as its child and moves it sideways under
 * an edge swipe. attachToActivity moves the decor view's first child into it. Touches then pass
 * through onInterceptTouchEvent and onTouchEvent into track, which keeps state across down, move,
 * up and cancel: the starting edge, whether a drag has begun, the down point and a velocity
 * tracker. On release, slideOut animates the content off and finishes the activity, while
 * slideBack returns it to offset 0.
 */
package com.telnovel.game.ui.customview.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: a drag that starts at a tracked screen edge moves the content with
 * the finger, and a release past a third of the width (or a fast fling) slides it out and finishes
 * the activity. Otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These are bit flags: edgeFlags may hold both, as 3.
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    /**
     * Width of the touch zone along each tracked edge, in dp. The constructor turns it into
     * pixels.
     */
    private static final int EDGE_SIZE_DP = 20;
    /**
     * The fraction of the layout width a release must pass to close. At 1080 px wide that is 324
     * px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private Activity activity;
    private View contentView;
    private int edgeFlags = EDGE_LEFT;
    private boolean enableGesture = true;

    private final int edgeSize;
    private final int touchSlop;
    private final int minFlingVelocity;

    /** Edge where the current touch started, 0 when it started elsewhere. */
    private int trackingEdge;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        super(context);
        // Converts dp to px, rounded to the nearest pixel. At density 2.75, 20 × 2.75 = 55 px.
        edgeSize = (int) (EDGE_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        // Four times the system minimum, so only a quick fling closes the screen before the
        // distance threshold is reached.
        minFlingVelocity = config.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * Which edges start a swipe: EDGE_LEFT, EDGE_RIGHT or both; 0 turns swiping off.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /**
     * Moves the window's content into this layout, keeping the window background on the content.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Reads the theme's windowBackground resource id. The id is 0 when the theme has none, and
        // then no background is set.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The content takes the theme background, so it stays opaque while the window behind it is
        // transparent, and that background moves with the content.
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // A view must leave its old parent before addView accepts it. This layout then takes its
        // place inside the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    private int edgeAt(float x) {
        // The left edge is checked first, so a touch inside both zones of a very narrow layout
        // counts as left.
        if ((edgeFlags & EDGE_LEFT) != 0 && x <= edgeSize) {
            return EDGE_LEFT;
        }
        if ((edgeFlags & EDGE_RIGHT) != 0 && x >= getWidth() - edgeSize) {
            return EDGE_RIGHT;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With gestures off, or before attachToActivity, touches go to the children untouched.
        if (!enableGesture || contentView == null) {
            return false;
        }
        track(ev);
        // Returns true only once a drag has begun, which takes the rest of the gesture from the
        // children. Until then they still get every event.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(ev);
        }
        track(ev);
        // Keeps the gesture once it began at an edge, so the moves that follow come here too.
        return trackingEdge != 0;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recycles any tracker left over from a gesture that never reached UP or CANCEL
                // here.
                endTracking();
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackingEdge = edgeAt(downX);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A touch that began outside the edge zones is ignored until the next down.
                if (trackingEdge == 0) {
                    break;
                }
                velocityTracker.addMovement(ev);
                float dx = swipeDistance(ev.getX());
                // The drag starts once the distance from the edge passes the touch slop and beats
                // the vertical movement. With a slop of 24, dx 30 and dy 10 start a drag; dx 30
                // and dy 40 do not yet, but a later move still can.
                if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                if (dragging) {
                    setContentOffset(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    // The sign is flipped for the right edge, so a positive velocity always means
                    // moving away from the starting edge.
                    float velocity = trackingEdge == EDGE_LEFT
                            ? velocityTracker.getXVelocity() : -velocityTracker.getXVelocity();
                    float dx2 = swipeDistance(ev.getX());
                    // At a width of 1080, a release at dx2 400 closes (400 > 324), and so does dx2
                    // 200 when the velocity beats the fling minimum.
                    if (dx2 > getWidth() * SCROLL_THRESHOLD || velocity > minFlingVelocity) {
                        slideOut();
                    } else {
                        slideBack();
                    }
                }
                endTracking();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled gesture never closes the screen; it only slides back.
                    slideBack();
                }
                endTracking();
                break;
        }
    }

    /** How far the finger moved away from the tracked edge, never below 0. */
    private float swipeDistance(float x) {
        // For example, on the right edge a down at 1050 and a finger at 900 give 150. Moving back
        // past the down point gives 0.
        float dx = trackingEdge == EDGE_LEFT ? x - downX : downX - x;
        return Math.max(0, dx);
    }

    private void setContentOffset(float dx) {
        // The content moves right for a left-edge swipe and left for a right-edge swipe, so it
        // follows the finger.
        contentView.setTranslationX(trackingEdge == EDGE_LEFT ? dx : -dx);
    }

    private void endTracking() {
        dragging = false;
        trackingEdge = 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void slideOut() {
        // A full width in the swipe's direction moves the content fully off screen.
        float target = trackingEdge == EDGE_LEFT ? getWidth() : -getWidth();
        contentView.animate().translationX(target).setDuration(200).withEndAction(() -> {
            activity.finish();
            // Zero animations here, since the slide already showed the exit.
            activity.overridePendingTransition(0, 0);
        });
    }

    private void slideBack() {
        // Animates back to the resting offset over the same 200 ms as slideOut.
        contentView.animate().translationX(0).setDuration(200);
    }
}
