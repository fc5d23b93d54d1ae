/*
 * A TextView that passes itself and the canvas to CompoundDrawableAligner.alignCompoundDrawables
 * before the normal TextView drawing runs.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before super.onDraw so whatever it sets on the canvas is in place when the text and
        // drawables are painted.
        CompoundDrawableAligner.alignCompoundDrawables(this, canvas);
        super.onDraw(canvas);
    }
}
