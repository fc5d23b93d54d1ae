/*
 * Drives zoom, pan and fling through three matrices: baseMatrix fits the drawable to the padded
 * view, suppMatrix holds the user's zoom and offset, and drawMatrix is their product set on the
 * view. Touches pass through onTouch to the gesture detector, which calls onDrag, onScale and
 * onFling; each change goes into suppMatrix and then through applyMatrix, which shifts the image
 * back within bounds. A fling runs as a posted FlingRunnable, one frame at a time, and the next
 * touch down cancels it.
 */
package com.telnovel.game.ui.customview.photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.telnovel.game.ui.customview.zoom.gesture.GestureDetector;
import com.telnovel.game.ui.customview.zoom.gesture.GestureDetectorFactory;
import com.telnovel.game.ui.customview.zoom.gesture.OnGestureListener;
import com.telnovel.game.ui.customview.zoom.scroller.FlingScroller;

/**
 * Pinch zoom, drag and fling for an ImageView. The image starts fitted to the view (scale 1) and
 * can zoom up to MAX_SCALE; it is kept inside the view, centred on any axis where it is smaller.
 * Call update() after the view gets a new drawable.
 */
public class PhotoAttacher implements OnGestureListener, View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are measured in suppMatrix, on top of the base fit, so 1 means fitted and 3 means
     * three times the fitted size.
     */
    static final float MIN_SCALE = 1.0f;
    static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private FlingRunnable currentFling;

    /**
     * update runs at once, but before the first layout the view has no size, so the layout
     * listener does the real fit.
     */
    public PhotoAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = GestureDetectorFactory.create(imageView.getContext(), this);
        update();
    }

    /**
     * Fits the current drawable into the view again and drops any zoom.
     */
    public void update() {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable, a laid-out view or positive intrinsic sizes, baseMatrix stays
        // identity and the image is drawn at its own size.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio: a 200x100 drawable in a 400x400 view scales by 2 to
            // 400x200 and sits 100 down.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        applyMatrix();
    }

    /**
     * Reads only the x scale of suppMatrix, so it is the zoom relative to the fit; x and y stay
     * equal as every scale here is uniform.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent (a pager) must not take the gesture while the image may use it.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onScale clamps to MIN_SCALE, so this reset runs only when float error has left
                // the scale just below 1.
                if (getScale() < MIN_SCALE) {
                    suppMatrix.reset();
                    applyMatrix();
                }
                break;
        }
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (gestureDetector.isInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();

        // At the edge the image can move no further, so the parent may page instead.
        RectF rect = getDisplayRect();
        ViewParent parent = imageView.getParent();
        if (parent != null && rect != null) {
            // The left edge is at or right of the view's left while the finger moves right, so the
            // image cannot follow; the same holds for the right edge.
            boolean atLeft = rect.left >= 0 && dx > 0;
            boolean atRight = rect.right <= imageView.getWidth() && dx < 0;
            if (atLeft || atRight) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        currentFling = new FlingRunnable();
        currentFling.fling((int) velocityX, (int) velocityY);
        imageView.post(currentFling);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // At scale 3 only a shrinking factor applies and at scale 1 only a growing one.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            // At scale 2.5 a factor of 1.5 targets 3.75, which clamps to 3, so the matrix is
            // scaled by 3 / 2.5 = 1.2 about the focus point.
            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
            float factor = target / scale;
            suppMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        }
    }

    private void cancelFling() {
        if (currentFling != null) {
            currentFling.cancel();
            currentFling = null;
        }
    }

    /**
     * Maps the drawable bounds through both matrices to get where the image sits in view pixels;
     * it overwrites drawMatrix as it goes.
     */
    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the image inside the view, then shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The shift is added to suppMatrix itself, so the clamp holds for later gestures and
            // not only for this frame.
            suppMatrix.postTranslate(boundsShift(rect.left, rect.right, imageView.getWidth()),
                    boundsShift(rect.top, rect.bottom, imageView.getHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift that keeps one axis in view: a smaller image is centred, a larger one has
     * any gap at either edge closed. Image 100..300 in a 400 view gives (400 - 200) / 2 - 100 = 0;
     * image 50..650 gives -50.
     */
    private static float boundsShift(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private class FlingRunnable implements Runnable {

        private final FlingScroller scroller = FlingScroller.getScroller(imageView.getContext());
        private int currentX;
        private int currentY;

        void fling(int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();
            // Positions are the negated offsets of the image, as the detector negates velocity.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            // A 1000 wide image in a 400 view with left -200 starts at 200 in the range 0..600; an
            // axis no larger than the view gets min and max equal to its start, pinning it.
            int maxX = rect.width() > viewWidth ? Math.round(rect.width() - viewWidth) : startX;
            int minX = rect.width() > viewWidth ? 0 : startX;
            int maxY = rect.height() > viewHeight ? Math.round(rect.height() - viewHeight) : startY;
            int minY = rect.height() > viewHeight ? 0 : startY;
            currentX = startX;
            currentY = startY;
            // The scroller is started only when some axis is not already at its maximum.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // Scroller positions grow as the image moves left, so the delta is negated: going
                // from 200 to 260 translates by -60.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                applyMatrix();
                currentX = newX;
                currentY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }
}
