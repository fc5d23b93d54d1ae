/*
 * Drives SwipeBackLayout with synthetic drags and checks whether the host activity starts
 * finishing. HostActivity creates the helper in onCreate and completes it in onPostCreate, and the
 * tests then fetch the layout from that helper. Each swipe is one down event, ten evenly spaced
 * moves and one up event, followed by a second of looper time.
 */
package com.telnovel.game.ui.customview.swipeback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackLayoutTest {

    /** Joins the helper the way GroupActivity does: onActivityCreate in onCreate, onPostCreate after. */
    public static class HostActivity extends Activity {
        /**
         * Package-visible, so the tests can fetch the SwipeBackLayout that the helper created.
         */
        SwipeBackHelper helper;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
            helper = new SwipeBackHelper(this);
            helper.onActivityCreate();
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            helper.onPostCreate();
        }
    }

    /**
     * The drag runs along the layout's vertical middle. For fromX 2 and toX 96, each move adds
     * 9.4, so the moves land at 11.4, 20.8 and so on up to 96.
     */
    private static void swipe(SwipeBackLayout layout, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = fromX + (toX - fromX) * i / 10;
            // The moves are 50 ms apart, so the last one is at 500 ms, and the up event comes at
            // 600 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, toX, y, 0));
        // Advances the looper a full second, so the layout settles back or the finish completes
        // before the assertions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static HostActivity start() {
        // visible() attaches the window, so the layout gets a real width.
        return Robolectric.buildActivity(HostActivity.class).setup().visible().get();
    }

    @Test
    public void swipeFromLeftEdgeFinishesOnlyPastAThirdOfTheWidth() {
        HostActivity activity = start();
        SwipeBackLayout layout = activity.helper.getSwipeBackLayout();
        layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        int width = layout.getWidth();
        assertTrue(width > 0);

        // A drag to 0.2 of the width stays short of a third, so the content springs back and its
        // translation returns to zero.
        swipe(layout, 2, width * 0.2f);
        assertFalse(activity.isFinishing());
        assertEquals(0f, layout.getChildAt(0).getTranslationX(), 0.01f);

        // A drag to 0.6 of the width passes a third, so the activity is finishing.
        swipe(layout, 2, width * 0.6f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeNotStartingAtTheTrackedEdgeOrWithGestureOffIsIgnored() {
        HostActivity activity = start();
        SwipeBackLayout layout = activity.helper.getSwipeBackLayout();
        int width = layout.getWidth();

        // The drag starts mid-screen, away from any edge, so it is not captured.
        swipe(layout, width / 2f, width);
        assertFalse(activity.isFinishing());

        layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_RIGHT);
        // With only the right edge tracked, a drag from the left edge does nothing.
        swipe(layout, 2, width * 0.8f);
        assertFalse(activity.isFinishing());

        layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // With gestures off, even a drag from the tracked edge is ignored.
        layout.setEnableGesture(false);
        swipe(layout, 2, width * 0.8f);
        assertFalse(activity.isFinishing());
    }
}
