/*
 * An ImageView that draws normally but catches any exception raised by the superclass draw and
 * logs one fixed message, so the exception never escapes onDraw; measuring is passed straight
 * through.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class AutoChangeImageView extends ImageView {
    public AutoChangeImageView(Context context) {
        super(context);
    }

    public AutoChangeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        }catch (Exception e){
            Log.i("AutoChangeImageView", "exception=Canvas: trying to use a recycled bitmap");
        }

    }
}
