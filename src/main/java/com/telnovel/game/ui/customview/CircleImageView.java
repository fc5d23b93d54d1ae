/*
 * Shows its image as a circle inside a square view. onMeasure fixes the side and radius. onDraw
 * paints a cached mask, either a generated white disc or a resource stretched to the square, then
 * multiplies a centre-cropped square of the image onto it and can add a shadow behind it. Drawing
 * uses a software layer set up by the constructors, and drawables that are not bitmaps fall back
 * to ImageView drawing.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telnovel.game.R;

import java.lang.reflect.Method;

public class CircleImageView extends ImageView {
    /**
     * Side of the square and half of it, both set in onMeasure and read by onDraw; they stay 0
     * until the first measure.
     */
    private int diameter;
    private int radius;
    private Paint paint;
    private Rect srcRect;
    private Rect dstRect;
    private int shadowWidth = 0;
    private int shadowColor;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    private PorterDuffXfermode multiplyMode = new PorterDuffXfermode(
            PorterDuff.Mode.MULTIPLY);
    private PorterDuffXfermode dstOverMode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_OVER);
    private Bitmap cachedMask;
    /**
     * -1 means draw a generated circle mask. The xml constructors replace it with the attribute's
     * resource id, keeping -1 when unset.
     */
    private int circleResId = -1;

    // Constructor for xml
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.shadowColor = Color.parseColor("#60000000");
        loadAttributes(context, attrs);
        initPaint();
    }

    public CircleImageView(Context context) {
        // Without attributes circleResId stays -1, so this constructor always uses the generated
        // circle.
        super(context);
        this.shadowColor = Color.parseColor("#60000000");
        initPaint();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shadowColor = Color.parseColor("#60000000");
        loadAttributes(context, attrs);
        initPaint();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.circleimageview);
        // Index 0 of the circleimageview styleable; -1 when the attribute is absent.
        this.circleResId = ta.getResourceId(0, -1);

        ta.recycle();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.paint.setAntiAlias(true);
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        // sdk版本 >= 11 enable software layer
        enableSoftwareLayer(this);
    }

    public void setCircleShadowWidth(int width) {
        this.shadowWidth = width;
        this.cachedMask = null;
    }

    public void setCircleResource(int resId) {
        this.circleResId = resId;
        this.cachedMask = null;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // Both sides become the smaller spec size. For example, 200x300 gives side 200 and radius
        // 100, and the height is then reported one pixel shorter, 199.
        if (w > h) {
            w = h;
        } else {
            h = w;
        }
        this.radius = (w / 2);
        this.diameter = w;
        // h可能为1
        if (h > 1) {
            h = h - 1;
        }
        setMeasuredDimension(w, h);// 使自身保持为正方形
    }

    private Bitmap createCircleMask(int w, int h) {
        Bitmap mask = Bitmap .createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#FFFFFFFF"));
        // 带阴影还是需要操作半径
        c.drawCircle(w / 2, w / 2, w / 2 - shadowWidth, p);
        return mask;
    }

    private Bitmap buildMask(int w, int h) {
        Bitmap mask;
        if (circleResId == -1) {
            mask = createCircleMask(w, h);
        } else {
            mask = Bitmap .createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(mask);
            Paint p = new Paint(paint);
            c.setDrawFilter(drawFilter);
            // The resource is decoded each time the mask is rebuilt and stretched to fill w x h.
            c.drawBitmap(
                    BitmapFactory.decodeResource(getResources(), circleResId),
                    null, new Rect(0, 0, w, h), p);
        }
        return mask;
    }

    private void computeSquareBounds(Bitmap src, Rect dst) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // Centre crop to a square: a 400x300 bitmap gives offset 50 and rect (50,0,350,300).
        if (srcWidth > srcHeight) {
            int offset = (srcWidth - srcHeight) / 2;
            dst.set(offset, 0, offset + srcHeight, srcHeight);
        } else {
            int offset = (srcHeight - srcWidth) / 2;
            dst.set(0, offset, srcWidth, offset + srcWidth);
        }
    }

    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else {
            Drawable d = getDrawable();
            // For a transition only the target layer is drawn, and only a BitmapDrawable holding a
            // bitmap takes the circle path; everything else is drawn by ImageView.
            if (d instanceof TransitionDrawable) {
                d = ((TransitionDrawable) d).getDrawable(1);
            }
            if (d instanceof BitmapDrawable) {
                Bitmap src = ((BitmapDrawable) d).getBitmap();
                if (src != null) {
                    // The mask is built once and cached; it is rebuilt when the size, shadow width
                    // or circle resource changes.
                    if (cachedMask == null || cachedMask.getWidth() != diameter) {
                        cachedMask = buildMask(diameter, diameter);
                    }
                    dstRect.set(0, 0, diameter, diameter);
                    canvas.save();
                    canvas.setDrawFilter(drawFilter);

                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawBitmap(cachedMask, 0, 0, paint);

                    // MULTIPLY keeps source times destination alpha. Where the mask is transparent
                    // the image vanishes, and where it is opaque white the image shows unchanged.
                    paint.setXfermode(multiplyMode);
                    computeSquareBounds(src, srcRect);
                    canvas.drawBitmap(src, srcRect, dstRect, paint);
                    if (shadowWidth > 0) {
                        // 阴影处理
                        paint.setStyle(Paint.Style.FILL);
                        // DST_OVER paints the full-radius circle only behind existing pixels, so
                        // it shows in the ring between the mask's radius and the view's edge.
                        paint.setXfermode(dstOverMode);
                        paint.setColor(shadowColor);
                        canvas.drawCircle(radius, radius, radius, paint);
                    }
                    // The same paint draws the mask next frame, so the mode and colour go back to
                    // defaults here; otherwise the mask itself would be blended.
                    paint.setXfermode(null);
                    paint.setColor(Color.BLACK);
                    canvas.restore();
                } else {
                    super.onDraw(canvas);
                }
            } else {
                super.onDraw(canvas);
            }
        }
    }

    private void enableSoftwareLayer(View targetView) {
        // Looks up setLayerType(int, Paint) by reflection and calls it with 1 and no Paint. On SDK
        // below 11 nothing happens, and any failure is printed and ignored, leaving the default
        // layer.
        if (Build.VERSION.SDK_INT >= 11) {
            Class clz = targetView.getClass();
            try {
                Method setLayerType = clz.getMethod("setLayerType",
                        new Class[] { Integer.TYPE, Paint.class });
                setLayerType.invoke(targetView, new Object[] {
                        Integer.valueOf(1), null });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
