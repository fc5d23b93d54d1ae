// Stand-in for CoverFlowView (com.missmess.coverflowview.CoverFlowView), not the real library: a cover
// flow of its adapter's views with the setters and listeners this app calls.
package com.missmess.coverflowview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every adapter view centred, the top one at full size and its neighbours beside it, shrunk
 * by the scale value per step and drawn behind it. Dragging moves through the items and settles on
 * one; a fling moves at most maxSpeed items. When an item settles on top the OnViewOnTopListener
 * hears of it; a tap on the top item goes to the OnTopViewClickListener, and a tap on a side item
 * brings it to the top when click-to-switch is on. With circulate on, the ends wrap round.
 */
public class CoverFlowView extends FrameLayout {

    /** Told which item, and its view, has come to the top. */
    public interface OnViewOnTopListener {
        void viewOnTop(int position, View itemView);
    }

    /** Told that the top item was tapped. */
    public interface OnTopViewClickListener {
        void onClick(int position, View itemView);
    }

    private ACoverFlowAdapter adapter;
    private final List<View> items = new ArrayList<>();
    private OnViewOnTopListener onViewOnTopListener;
    private OnTopViewClickListener onTopViewClickListener;
    private boolean circulate = true;
    private boolean click2Switch = true;
    private float scaleValue = 0.25f;
    private float maxSpeed = 3f;

    /** The item position at the centre, fractional while moving. */
    private float offset;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ACoverFlowAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        items.clear();
        offset = 0;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ACoverFlowAdapter.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            items.add(holder.itemView);
            addView(holder.itemView);
        }
        // Reported once the views are laid out, like any later settle.
        post(new Runnable() {
            @Override
            public void run() {
                notifyOnTop();
            }
        });
    }

    public void setCirculate(boolean circulate) {
        this.circulate = circulate;
        requestLayout();
    }

    public void setClick2SwitchEnabled(boolean enabled) {
        this.click2Switch = enabled;
    }

    /** How much each step away from the top shrinks an item, e.g. 0.1f makes neighbours 90%. */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
        requestLayout();
    }

    /** The most items one fling can move. */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setOnViewOnTopListener(OnViewOnTopListener listener) {
        this.onViewOnTopListener = listener;
    }

    public void setOnTopViewClickListener(OnTopViewClickListener listener) {
        this.onTopViewClickListener = listener;
    }

    public void gotoPrevious() {
        moveTo(Math.round(offset) - 1);
    }

    public void gotoForward() {
        moveTo(Math.round(offset) + 1);
    }

    /** Position of the item now on top. */
    private int topPosition() {
        int n = items.size();
        return n == 0 ? 0 : ((Math.round(offset) % n) + n) % n;
    }

    private void moveTo(float target) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        if (!circulate) {
            target = Math.max(0, Math.min(n - 1, target));
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyTransforms();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    offset = topPosition();
                    applyTransforms();
                    notifyOnTop();
                }
            }
        });
        animator.start();
    }

    private void notifyOnTop() {
        if (onViewOnTopListener != null && !items.isEmpty()) {
            int top = topPosition();
            onViewOnTopListener.viewOnTop(top, items.get(top));
        }
    }

    /** Signed distance, in items, of position i from the centre; wrapped when circulating. */
    private float distance(int i) {
        float d = i - offset;
        int n = items.size();
        if (circulate && n > 0) {
            d = ((d % n) + n) % n;
            if (d > n / 2f) {
                d -= n;
            }
        }
        return d;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int l = (w - cw) / 2;
            int t = (h - ch) / 2;
            child.layout(l, t, l + cw, t + ch);
        }
        applyTransforms();
    }

    private void applyTransforms() {
        for (int i = 0; i < items.size(); i++) {
            View child = items.get(i);
            float d = distance(i);
            float scale = Math.max(0.1f, 1f - scaleValue * Math.abs(d));
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(d * child.getWidth() * 0.8f);
            child.setVisibility(Math.abs(d) < 2.5f ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Farthest first, so the top item is drawn last, over its neighbours.
        Integer[] order = new Integer[childCount];
        for (int k = 0; k < childCount; k++) {
            order[k] = k;
        }
        java.util.Arrays.sort(order, (a, b) -> Float.compare(
                Math.abs(distance(b)), Math.abs(distance(a))));
        return order[i];
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float step = Math.max(1f, items.get(0).getWidth() * 0.8f);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                downX = lastX = ev.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset -= (ev.getX() - lastX) / step;
                    if (!circulate) {
                        offset = Math.max(0, Math.min(items.size() - 1, offset));
                    }
                    applyTransforms();
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float flung = -velocityTracker.getXVelocity() / step / 4f;
                    flung = Math.max(-maxSpeed, Math.min(maxSpeed, flung));
                    moveTo(Math.round(offset + flung));
                } else {
                    onTap(ev.getX(), ev.getY());
                }
                recycleTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveTo(Math.round(offset));
                recycleTracker();
                dragging = false;
                return true;
        }
        return true;
    }

    private void onTap(float x, float y) {
        // Hit-test front to back.
        for (int k = getChildCount() - 1; k >= 0; k--) {
            View child = getChildAt(getChildDrawingOrder(getChildCount(), k));
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            float halfW = child.getWidth() * child.getScaleX() / 2f;
            float halfH = child.getHeight() * child.getScaleY() / 2f;
            float cx = child.getLeft() + child.getWidth() / 2f + child.getTranslationX();
            float cy = child.getTop() + child.getHeight() / 2f;
            if (x >= cx - halfW && x <= cx + halfW && y >= cy - halfH && y <= cy + halfH) {
                int position = items.indexOf(child);
                if (position == topPosition()) {
                    if (onTopViewClickListener != null) {
                        onTopViewClickListener.onClick(position, child);
                    }
                } else if (click2Switch) {
                    moveTo(Math.round(offset + distance(position)));
                }
                return;
            }
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
