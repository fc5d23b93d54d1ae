/*
 * Renders any drawable with positive intrinsic size into an off-screen bitmap and copies it into a
 * second bitmap. If that bitmap is wider than tall it is turned 90 degrees before being shown, so
 * the displayed image is never landscape. getDrawable returns the drawable last accepted, not the
 * rotated copy the view actually draws.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateableImageView extends ImageView {

    private Drawable drawable;

    public RotateableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RotateableImageView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public RotateableImageView(Context context){
        super(context);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Null or zero-sized drawables are ignored entirely, leaving both the displayed image and
        // the value getDrawable returns unchanged.
        if (drawable == null
                || drawable.getIntrinsicHeight() <= 0
                || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        this.drawable = drawable;
        Bitmap bitmap = null;
        // Only a fully opaque drawable uses RGB_565, which has no alpha channel and half the
        // memory per pixel; anything with transparency keeps ARGB_8888.
        Config bitmapConfig = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
                : Config.RGB_565;
        try {
            bitmap = Bitmap
                    .createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), bitmapConfig);
            if (bitmap == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // For a TransitionDrawable only layer 1, the end state of the transition, is rasterized,
        // so no fade is shown and the final image is what gets rotated.
        if(drawable instanceof TransitionDrawable){
            ((TransitionDrawable)drawable).getDrawable(1).draw(canvas);
        }else{
            drawable.draw(canvas);
        }

        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixArray = new int[w * h];
        int[] pixArray1 = new int[w * h];
        Bitmap bitmap2 = Bitmap.createBitmap(w, h, bitmapConfig);

        bitmap.getPixels(pixArray, 0, w, 0, 0, w, h);
        bitmap2.setPixels(pixArray, 0, w, 0, 0, w, h);
        Drawable faultBitmapDrawable = new BitmapDrawable(bitmap2);
        // Example: a 400x300 image becomes 300x400, while a 300x300 or 300x400 image is shown as
        // is. The filter flag on createBitmap smooths the rotated pixels.
        if(faultBitmapDrawable.getIntrinsicHeight() < faultBitmapDrawable.getIntrinsicWidth()){
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
            faultBitmapDrawable = new BitmapDrawable(rotateBitmap);
        }
        super.setImageDrawable(faultBitmapDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
