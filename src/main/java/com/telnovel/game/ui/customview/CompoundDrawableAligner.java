/*
 * Centres a TextView's text together with one compound drawable by translating the canvas.
 * alignCompoundDrawables takes the first non-null drawable in left, top, right, bottom order and
 * sets the view's gravity to that side. alignDrawable then shifts the canvas by half of the unused
 * width or height. The translation only moves what is drawn on this canvas afterwards, so the call
 * has to come before the text is drawn.
 */
package com.telnovel.game.ui.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class CompoundDrawableAligner {

    private static void alignDrawable(TextView tv, Canvas canvas, Drawable drawable, int gravity) {

        int drawablePadding = tv.getCompoundDrawablePadding();
        // Any gravity other than these four leaves the canvas unmoved. alignCompoundDrawables only
        // ever passes these four.
        switch (gravity) {
            case Gravity.LEFT:
                // Example: view width 300, text width 100, icon 24, drawable padding 8, and side
                // paddings of 10 each. drawableWidth is 52, so dx = (300 - 152) / 2 = 74.
                float drawableWidth = drawable.getIntrinsicWidth() + drawablePadding + tv.getPaddingLeft() + tv.getPaddingRight();
                //移动的距离
                float dx = (tv.getWidth() - (tv.getPaint().measureText(tv.getText().toString()) + drawableWidth)) / 2;
                //需要平移画布，把内容和图标一起移动
                canvas.translate(dx, 0);
                break;
            case Gravity.RIGHT:
                drawableWidth = drawable.getIntrinsicWidth() + drawablePadding + tv.getPaddingLeft() + tv.getPaddingRight();
                // Mirror of LEFT: the same offset, negated, because right gravity starts the
                // content from the right edge.
                dx = -(tv.getWidth() - (tv.getPaint().measureText(tv.getText().toString()) + drawableWidth)) / 2;
                //需要平移画布，把内容和图标一起移动
                canvas.translate(dx, 0);
                break;
            case Gravity.TOP:
                Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
                float drawableHeight = drawable.getIntrinsicHeight() + drawablePadding + tv.getPaddingTop() + tv.getPaddingBottom();
                // Text height is descent minus ascent (ascent is negative), so dy centres the
                // combined block of text and icon vertically.
                float dy = (tv.getHeight() - (fm.descent - fm.ascent + drawableHeight)) / 2;
                //需要平移画布，把内容和图标一起移动
                canvas.translate(0, dy);
                break;
            case Gravity.BOTTOM:
                fm = tv.getPaint().getFontMetrics();
                drawableHeight = drawable.getIntrinsicHeight() + drawablePadding + tv.getPaddingTop() + tv.getPaddingBottom();
                dy = -(tv.getHeight() - (fm.descent - fm.ascent + drawableHeight)) / 2;
                //需要平移画布，把内容和图标一起移动
                canvas.translate(0, dy);
                break;
        }
    }

    public static void alignCompoundDrawables(TextView tv, Canvas canvas) {
        Drawable[] drawables = tv.getCompoundDrawables();
        if (drawables == null) {
            return;
        }
        // Only one drawable is aligned. If several are set, left takes precedence, then top, right
        // and bottom.
        if (drawables[0] != null) {
            tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            alignDrawable(tv, canvas, drawables[0], Gravity.LEFT);
        } else if (drawables[1] != null) {
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            alignDrawable(tv, canvas, drawables[1], Gravity.TOP);
        } else if (drawables[2] != null) {
            tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            alignDrawable(tv, canvas, drawables[2], Gravity.RIGHT);
        } else if (drawables[3] != null) {
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            alignDrawable(tv, canvas, drawables[3], Gravity.BOTTOM);
        }
    }

}
