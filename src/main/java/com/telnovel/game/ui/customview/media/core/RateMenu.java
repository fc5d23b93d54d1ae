/*
 * Popup listing up to four quality choices, built from a list of M3u8 entries whose quality values
 * 1 to 4 map to slots tv_0 to tv_3. setQualityList must run before showAt or selectQuality do
 * anything, since it builds the popup and marks the menu non-empty. Tapping a slot dismisses the
 * popup and passes the slot index and matching entry to the video view's switchQuality.
 * selectQuality only recolours the slots and logs an analytics event.
 */
package com.telnovel.game.ui.customview.media.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.mvp.model.M3u8;

import java.util.ArrayList;

/**
 * 显示视频清晰度的菜单
 */
public class RateMenu implements View.OnClickListener {

	private final Context context;
	private TextView[] qualityViews;
	private PopupWindow popupWindow;
	/**
	 * True only after setQualityList received at least one entry; it gates selectQuality and
	 * showAt.
	 */
	private boolean hasQualities = false;
	private ArrayList<M3u8> qualities;
	private BaseVideoView videoView;

	public RateMenu(Context context) {
		this.context = context;

	}

	/**
	 * 设置要控制的视频控件 
	 * @param videoView
	 */
	public void setVideoView(BaseVideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * 设置要展示的视频清晰度
	 * @param qualities
	 */
	public void setQualityList(ArrayList<M3u8> qualities) {
		this.qualities = qualities;
		// Each call inflates a fresh layout and popup, so earlier listeners and colours do not
		// carry over.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_rate_list, null);
		popupWindow = new PopupWindow(context);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		TextView tv3 = (TextView) contentView.findViewById(R.id.tv_3);
		TextView tv2 = (TextView) contentView.findViewById(R.id.tv_2);
		TextView tv1 = (TextView) contentView.findViewById(R.id.tv_1);
		TextView tv0 = (TextView) contentView.findViewById(R.id.tv_0);

		qualityViews = new TextView[] { tv0, tv1, tv2, tv3 };
		hasQualities = false;

		for (M3u8 item : qualities) {
			hasQualities = true;
			// Quality is 1-based: an entry with quality 3 enables tv_2. Qualities must lie in 1..4
			// to land on one of the four slots.
			int index = item.getQuality() - 1;
			qualityViews[index].setClickable(true);
			qualityViews[index].setTextColor(Color.WHITE);
			qualityViews[index].setVisibility(View.VISIBLE);
			qualityViews[index].setOnClickListener(this);
		}

		popupWindow.setContentView(contentView);
	}

	/**
	 * 设置当前视频播放的清晰度
	 * @param quality
	 */
	public void selectQuality(int quality) {
		// Here quality is the 0-based slot index, as in onClick: an entry with quality 2
		// corresponds to selectQuality(1).
		if (hasQualities) {
			for (TextView tv : qualityViews) {
				tv.setTag(qualityViews);
				// Every visible slot is reset to black before the chosen one gets the highlight
				// colour.
				if (tv.getVisibility() == View.VISIBLE)
					tv.setTextColor(Color.BLACK);
			}

			qualityViews[quality].setTextColor(Color.parseColor("#FFD744"));
			AnalyticsUtils.onEventWithValue("详情页视频清晰度选择", "具体清晰度", String.valueOf(quality));
		}
	}

	/**
	 * 在指定view处显示该控件
	 * @param v
	 */
	public void showAt(View v, int width) {
		if (hasQualities) {
			if (v != null && popupWindow != null) {
				int[] location = new int[2];
				// The caller passes the controller height as width. With height 720 and the
				// anchor's top at 600, y is 140, which puts the popup's bottom edge 20 px above
				// the anchor when the controller spans the window.
				v.getLocationInWindow(location);
				popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM,
						location[0], width - location[1] + 20);
			}
		}
	}

	/**
	 * 隐藏清晰度列表
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, then finds the tapped slot and the first entry whose 1-based quality
		// equals slot index plus one; a slot with no matching entry does nothing.
		popupWindow.dismiss();
		int len = qualityViews.length;
		for (int i = 0; i < len; i++) {
			if (v == qualityViews[i]) {
				for (M3u8 item : qualities) {
					if (item.getQuality() - 1 == i) {
						if (videoView != null)
							videoView.switchQuality(i, item);
						return;
					}
				}
				return;
			}
		}
	}
}
