/*
 * A Glide transformation that draws the source bitmap through a clamped shader into a new bitmap
 * of the same size, so only the rounded rectangle gets pixels. Its getId includes the radius and
 * margin, so results for different settings are cached apart.
 */
package com.telnovel.game.util.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that draws the image with round corners of the given radius (pixels),
 * inset by the given margin on every side.
 */
public class RoundCornerTransform extends BitmapTransformation {

    private final int radius;
    private final int margin;

    public RoundCornerTransform(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A pooled bitmap is reused when one of the source size exists. outWidth and outHeight are
        // not used, so the output keeps the source size.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With margin 4 on a 100×100 source, the rectangle spans 4 to 96 on each axis. Its corners
        // are rounded by the radius in both directions.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin),
                radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id changes with each radius and margin pair, so Glide keeps the results of different
        // settings apart.
        return "RoundCornerTransform(radius=" + radius + ", margin=" + margin + ")";
    }
}
