/*
 * A RecyclerView item decoration that reserves space below every item and draws dividers between
 * attached children. It draws with the theme's listDivider drawable and, when built with the
 * four-argument constructor, also with a solid-colour paint. Orientation chooses the drawing:
 * HORIZONTAL draws a line under each child, VERTICAL draws a strip to each child's right, and BOTH
 * draws both. The offset is always reserved below the item, whatever the orientation. Both styles
 * stretch to mDividerHeight rather than to the drawable's own size.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
	private Drawable mDivider;
	private Paint mPaint;
	/**
	 * In pixels; defaults to 1 unless given in the four-argument constructor.
	 */
	private int mDividerHeight = 1;
	private Orientation mOrientation;

	public RecycleViewDivider(Context context, Orientation orientation) {
		this.mOrientation = orientation;
		final TypedArray ta = context.obtainStyledAttributes(ATTRS);
		// This may be null if the theme defines no listDivider; the draw methods then skip it.
		this.mDivider = ta.getDrawable(0);
		ta.recycle();
	}

	public RecycleViewDivider(Context context, Orientation orientation, int dividerHeight, int dividerColor) {
		this(context, orientation);
		mDividerHeight = dividerHeight;
		// The paint exists only in this constructor, so the two-argument form draws just the theme
		// drawable.
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(dividerColor);
		mPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Sets only the bottom inset, to the divider height.
		outRect.set(0, 0, 0, mDividerHeight);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		if (mOrientation == Orientation.VERTICAL) {
			drawVertical(c, parent);
		} else if (mOrientation == Orientation.HORIZONTAL) {
			drawHorizontal(c, parent);
		} else {
			// This branch is reached for BOTH, and also for a null orientation.
			drawVertical(c, parent);
			drawHorizontal(c, parent);
		}
	}

	private void drawHorizontal(Canvas c, RecyclerView parent) {
		int childCount = parent.getChildCount();
		// The last attached child gets no divider: five children give four lines.
		for (int i = 0; i < childCount - 1; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getLeft();
			final int right = child.getRight();
			// Example: child bottom 200, bottom margin 10, height 2 gives a line from 210 to 212,
			// spanning the child's width.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + mDividerHeight;
			if (mDivider != null) {
				mDivider.setBounds(left, top, right, bottom);
				mDivider.draw(c);
			}
			if (mPaint != null) {
				c.drawRect(left, top, right, bottom, mPaint);
			}
		}
	}

	private void drawVertical(Canvas c, RecyclerView parent) {
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount - 1; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Example: child right 300, right margin 4, height 2 gives a strip from 304 to 306,
			// spanning the child's height.
			final int left = child.getRight() + params.rightMargin;
			final int right = left + mDividerHeight;
			final int top = child.getTop();
			final int bottom = child.getBottom();
			if (mDivider != null) {
				mDivider.setBounds(left, top, right, bottom);
				mDivider.draw(c);
			}
			if (mPaint != null) {
				c.drawRect(left, top, right, bottom, mPaint);
			}
		}
	}

	public enum Orientation {
		VERTICAL, // 垂直方向
		HORIZONTAL, // 水平方向
		BOTH // 水平和垂直方向
	}
}
