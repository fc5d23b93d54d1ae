/*
 * Gallery variant that moves only by dragging, never by flinging, and stops a forward drag once
 * the last item's right edge is more than 25 pixels inside the gallery. Item clicks are delivered
 * on tap-up by mapping the touch point to an adapter position. onMeasure writes negative left and
 * right margins, derived from the measured width, into the layout params.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.telnovel.game.R;

public class SlideGallery extends Gallery {

    public SlideGallery(Context context) {
        super(context);
    }

    public SlideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        int lastVisiblePosition = getLastVisiblePosition();
        // A positive distanceX means the finger moves left, toward later items, and the check
        // applies only while the last adapter item is visible. Returning false blocks further
        // forward drag there; backward drags always reach super.
        if ((getAdapter() != null) && (getAdapter().getCount() == (lastVisiblePosition + 1)) && (distanceX > 0)) {
            View child = getChildAt(getChildCount() - 1);
            if (child != null) {
                Rect itemRect = new Rect();
                Rect galleryRect = new Rect();
                child.getGlobalVisibleRect(itemRect);
                getGlobalVisibleRect(galleryRect);
                if ((itemRect.right + 25) < galleryRect.right)
                    return false;
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Returning false ignores flings, so the gallery moves only as far as the finger drags.
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        View child = null;
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        if (getAdapter() != null && position >= 0 && position < getAdapter().getCount()) {
            // Child indexes follow visible children, so the adapter position is offset by the first
            // visible position.
            int index = position - getFirstVisiblePosition();
            if (index >= 0 && index < getChildCount()) {
                child = getChildAt(index);
            }
            if (child != null)
                performItemClick(child, position, getAdapter().getItemId(position));
        }

        // The tap is always reported as consumed, even when it landed outside every item.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
        int space = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
        int distance = 0;
        if (widthSize > childWidth) {

            // Example: with a width of 360, a child width of 60 and a space of 25 pixels, distance
            // is 180 - 30 - 25 = 125, so both side margins become -125. Widths no larger than the
            // child leave the margins at zero.
            distance = widthSize / 2 - childWidth / 2 - space;
        }
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (params == null) {
            params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(-distance, params.topMargin, -distance, params.bottomMargin);
    }
}
