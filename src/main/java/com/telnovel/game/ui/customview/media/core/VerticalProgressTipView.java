/*
 * Vertical gauge drawn by hand: a dark rounded track, a filled part rising from the bottom to a
 * thumb bitmap at the current level, and an icon below. The icon comes from the first styleable
 * attribute or a default. Width is forced to one eighth of the height. onSizeChanged and
 * setProgress both recompute every rectangle through layoutRects, and onDraw only paints what
 * layoutRects placed.
 */
package com.telnovel.game.ui.customview.media.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telnovel.game.R;

public class VerticalProgressTipView extends View {

	private Bitmap iconBitmap, thumbBitmap;
	private int fillColor;
	private int viewWidth, viewHeight;
	/**
	 * Starts at 0.5; setProgress rejects values outside 0..1.
	 */
	private float progress /* 0--1 */;
	private Paint paint;
	private PaintFlagsDrawFilter drawFilter;
	private RectF trackRect = new RectF();
	private RectF fillRect = new RectF();
	private Rect thumbRect = new Rect(), thumbSrcRect = new Rect(),
			iconSrcRect = new Rect(), iconRect = new Rect();

	public VerticalProgressTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.VerticalProgressTipView);
		// Index 0 is the first attribute of the styleable; without it the brightness icon is used.
		int iconResId = typedArray.getResourceId(0, R.mipmap.icon_media_brightness);
		typedArray.recycle();
		setIconResource(iconResId);
		initPaint();
	}

	private void initPaint() {
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		setBackgroundResource(R.drawable.bg_media_progress_slide_tip);
		paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		progress = 0.5f;
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.icon_media_progress_thumb);
		thumbSrcRect.set(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		fillColor = Color.parseColor("#FDE242");
	}

	public void setProgress(float p) {
		// The view is made visible even when the value is then rejected.
		setVisibility(View.VISIBLE);
		if (p < 0 || p > 1) {
			return;
		}

		progress = p;

		layoutRects();

		invalidate();
	}

	public void setIconResource(int iconResId) {
		iconBitmap = BitmapFactory
				.decodeResource(getResources(), iconResId);
		iconSrcRect.set(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (height > 0) {
			// For example, height 400 gives width 50, and both specs are forced EXACTLY.
			width = (int) (height * 0.125F);
		}

		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;

		layoutRects();
	}

	private void layoutRects() {
		// Trace for 50x400 at progress 0.5: unit 10, track 3 wide at x 23..26 spanning y
		// 22.5..345, thumb top 183-10=173, thumb box 15..35 by 173..193, fill from y 183, thumb
		// drawn after offset at 16..36 by 175..195, icon 15..35 by 356..376.
		int width = viewWidth / 5;

		int trackW = width / 3;
		// 底层滑道
		trackRect.top = viewHeight * 0.05625F;
		trackRect.left = (viewWidth - trackW) / 2;
		trackRect.right = trackRect.left + trackW;
		trackRect.bottom = viewHeight * 0.8625F;
		// 拖动条
		thumbRect.top = (int) (trackRect.bottom - trackRect.height() * progress)
				- width;

		// The thumb, two units tall, is clamped so it never starts above the track top or ends
		// below the track bottom.
		if (thumbRect.top < trackRect.top) {
			thumbRect.top = (int) trackRect.top;
		}
		thumbRect.bottom = thumbRect.top + 2 * width;
		if (thumbRect.bottom > trackRect.bottom) {
			thumbRect.bottom = (int) trackRect.bottom;
			thumbRect.top = thumbRect.bottom - 2 * width;
		}
		thumbRect.left = viewWidth / 2 - width;
		thumbRect.right = thumbRect.left + 2 * width;

		int xOffset = thumbRect.width() / 16;
		// At full progress the downward shift is dropped, so the thumb clamped to the track top
		// stays there.
		int yOffset = progress == 1 ? 0 : thumbRect.height() / 8;
		fillRect.set(trackRect);
		// The fill ends at the thumb's centre taken before the offset below is applied.
		fillRect.top = thumbRect.centerY();

		thumbRect.offset(xOffset, yOffset);

		// 底部图标
		iconRect.left = (int) (viewWidth * 0.3F);
		iconRect.right = (int) (viewWidth * 0.7F);
		iconRect.top = (int) (viewHeight * 0.89F);
		// The icon is square: its height equals its width.
		iconRect.bottom = iconRect.top + iconRect.width();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(trackRect, 10, 10, paint);

		paint.setColor(fillColor);
		canvas.drawRoundRect(fillRect, 10, 10, paint);
		
		// The draw filter is skipped in edit mode, as used by layout previews.
		if (!isInEditMode()) {
			canvas.setDrawFilter(drawFilter);
		}
		canvas.drawBitmap(thumbBitmap, thumbSrcRect, thumbRect, paint);
		canvas.drawBitmap(iconBitmap, iconSrcRect, iconRect, paint);
	}
}
