/*
 * Tooltip shown while the user drags to seek, reading "current / total" with an arrow for the drag
 * direction. setDuration must come first: it bakes the formatted total into the format string and
 * enables updates. While the duration is zero or less, updates are ignored. updateSlideProgress
 * stores the fraction for getLastValue and shows the view; hide returns it to the gone state it
 * starts in.
 */
package com.telnovel.game.ui.customview.media.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.util.ScreenUtils;

/**
 * 拖动时显示进度信息的View
 */
public class ProgressSlideTipView extends LinearLayout {

	private TextView timeText;
	/**
	 * Template in which %1 becomes the current time and %2 the total; setDuration fills %2 once
	 * and leaves %1 for each update.
	 */
	private String timeFormat = "%1 / %2";
	private int duration;
	private ImageView arrowView;
	private float lastValue;

	public ProgressSlideTipView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		setBackgroundResource(R.drawable.bg_media_progress_slide_tip);
		int padding = ScreenUtils.dpToPx(getContext(), 11);
		setPadding(padding, padding, padding, padding);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		timeText = new TextView(getContext());
		timeText.setText("00:00 / 00:00");
		timeText.setTextColor(Color.BLACK);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(timeText, lp);

		arrowView = new ImageView(getContext());
		arrowView.setImageResource(R.mipmap.icon_media_slide_progress_tip_forward);
		addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// Starts hidden; only updateSlideProgress or show brings it up.
		setVisibility(GONE);
	}

	/**
	 * 设置当前视频的时长
	 * 
	 * @param duration
	 *            时长
	 */
	public void setDuration(int duration) {
		this.duration = duration;
		// Always rebuilds from the raw template, so repeated calls never stack onto an already
		// filled string.
		timeFormat = "%1 / %2".replace("%2", BaseVideoView.formatTime((long) duration));
	}

	public void updateSlideProgress(float value, boolean forward) {
		if (duration > 0) {
			this.lastValue = value;
			// value is a fraction of the duration, rounded to the nearest unit. For example,
			// duration 60000 and value 0.25 give 15000.5, which truncates to 15000.
			timeText.setText(timeFormat.replace("%1", BaseVideoView.formatTime((long)(duration * value + 0.5))));
			arrowView.setImageResource(forward ? R.mipmap.icon_media_slide_progress_tip_forward : R.mipmap.icon_media_slide_progress_tip_backward);
			show();
		}
	}

	public float getLastValue() {
		return lastValue;
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
