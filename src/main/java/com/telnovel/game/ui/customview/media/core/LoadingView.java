/*
 * Shows a spinning ring with an optional percentage label centred on it, and hides itself once
 * progress passes 99. The constructor builds both children and starts an endless one-second
 * rotation on the ring. setProgress then drives both the label text and the view's visibility.
 * setShowProgress must be called before setProgress for a percentage to appear, and measurement
 * always forces the view into a square.
 */
package com.telnovel.game.ui.customview.media.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.game.R;

/**
 * 加载中状态显示的View
 */
public class LoadingView extends FrameLayout{

	
	/**
	 * Label drawn over the ring; it is cleared whenever percentages are switched off or the
	 * progress is negative.
	 */
	private TextView progressText;
	/**
	 * Package-private switch set through setShowProgress; it defaults to false, so only the ring
	 * shows.
	 */
	private boolean showProgress;
	
	public LoadingView(Context context) {
		super(context);
		
		initViews();
	}

	private void initViews() {
		ImageView mask = new ImageView(getContext());
		mask.setImageResource(R.mipmap.icon_media_loading_circle);
		mask.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		addView(mask, lp);
		
		progressText = new TextView(getContext());
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		progressText.setTextColor(Color.parseColor("#FFD744"));
		progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		addView(progressText, lp);
		
		// The pivot is half of the ring's own width and height, so it turns about its centre.
		// Linear interpolation with infinite repeat keeps the speed at one turn per 1000 ms.
		RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		mask.startAnimation(rotate);
	}

	/**
	 * With showProgress true: 42 shows "42%" and keeps the view visible; 100 sets "100%" but hides
	 * the view; -1 clears the text and keeps it visible.
	 */
	public void setProgress(int progress) {
		if (showProgress && progress >= 0) {
			progressText.setText(progress + "%");
		} else {
			progressText.setText("");
		}
		
		if (progress > 99) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
		}
	}
	
	void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		// 保持正方形：取可用的边长，两边都为0时沿用原始测量规格
		if (height > 0 && width > 0) {
			// For a 300x200 space both specs become EXACTLY 300, so the square can exceed the
			// smaller side the parent offered.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(height, width), MeasureSpec.EXACTLY);
			widthMeasureSpec = heightMeasureSpec;
		} else if (height > 0 || width > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height > 0 ? height : width, MeasureSpec.EXACTLY);
			widthMeasureSpec = heightMeasureSpec;
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
