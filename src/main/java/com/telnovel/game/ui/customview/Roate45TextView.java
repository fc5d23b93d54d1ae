/*
 * Draws a TextView's content rotated 45 degrees clockwise about the centre of its measured size.
 * Measurement and layout are unchanged, so the rotated text can reach past the view's bounds and
 * be clipped.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class Roate45TextView extends TextView {
    public Roate45TextView(Context context) {
        super(context);
    }

    public Roate45TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Roate45TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(45,getMeasuredWidth()/2,getMeasuredHeight()/2);
        super.onDraw(canvas);
    }
}
