/*
 * Landscape controller: adds back, lock and quality-rate controls, and picks icons and top-bar
 * colours by app channel. initView runs the base binding first and then creates the RateMenu.
 * setVideoView, setM3U8List, onQualityChanged and makeGone all use that menu, so they need
 * initView to have run. Clicks go through the base dispatch first, then this class handles back,
 * rate and lock by view id.
 */
package com.telnovel.game.ui.customview.media.gamevideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;
import com.telnovel.game.ui.customview.media.core.RateMenu;

import java.util.ArrayList;

/**
 * 横屏时显示的视频播放控制器
 */
public class GameVideoMediaControllerL extends GameVideoMediaControllerAbs {

	
	
	private ImageView backView;
	private TextView rateText;
	private ImageView lockView;
	/**
	 * Toggled by the lock button; starts unlocked.
	 */
	private boolean locked = false;
	private LinearLayout topBar;
	
	/**
	 * Created in initView and null before it.
	 */
	private RateMenu rateSelector;

	/*********************************
	 * Constructor
	 *********************************/

	public GameVideoMediaControllerL(Context context) {
		super(context);
	}

	public GameVideoMediaControllerL(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameVideoMediaControllerL(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/*********************************
	 * The Abstract Class's methods
	 *********************************/

	@Override
	protected int getStartViewResId() {
		return R.id.iv_media_controller_play;
	}

	@Override
	protected int getProgressViewResId() {
		return R.id.sb_media_controller_progress;
	}

	@Override
	protected int getDisplayModeViewResId() {
		return R.id.iv_media_controller_display;
	}

	@Override
	protected TextView getTitleTextView() {
		return (TextView) this.findViewTyped(R.id.tv_media_controller_title);
	}

	@Override
	protected int getDurationViewResId() {
		return R.id.tv_media_controller_duration_time;
	}

	@Override
	protected int getCurrentTimeViewResId() {
		return R.id.tv_media_controller_current_time;
	}

	@Override
	protected int getCollectViewResId() {
		return R.id.iv_media_controller_fav;
	}

	@Override
	protected int getDownloadViewResId() {
		return R.id.iv_media_controller_download;
	}

	@Override
	protected void init() {
		// Each channel gets its own normal-state icon set for download and favourite.
		if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
			this.downloadView
					.setImageResource(R.mipmap.icon_dy_video_controller_download_normal);
			this.collectView
					.setImageResource(R.mipmap.btn_dy_videoplayfull_collect_nor);
		} else {
			this.downloadView
					.setImageResource(R.mipmap.icon_sy_video_controller_download_normal);
			this.collectView
					.setImageResource(R.mipmap.btn_sy_videoplayfull_collect_nor);
		}

	}

	@Override
	void setDownloadViewEnable(boolean status) {
		super.setDownloadViewEnable(status);
		if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
			this.downloadView
					.setImageResource(status ? R.mipmap.icon_dy_video_controller_download_normal
							: R.mipmap.icon_dy_video_controller_download_pressed);
		} else {
			this.downloadView
					.setImageResource(status ? R.mipmap.icon_sy_video_controller_download_normal
							: R.mipmap.icon_sy_video_controller_download_pressed);
		}
	}

	@Override
	protected void setHasCollect(boolean hasCollect) {
		// 设置每个通道的样式
		if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
			// The "hil" image marks an item already collected, the "nor" image one that is not.
			this.collectView
					.setImageResource(hasCollect ? R.mipmap.btn_dy_videoplayfull_collect_hil
							: R.mipmap.btn_dy_videoplayfull_collect_nor);
		} else {
			this.collectView
					.setImageResource(hasCollect ? R.mipmap.btn_sy_videoplayfull_collect_hil
							: R.mipmap.btn_sy_videoplayfull_collect_nor);
		}
	}

	/*********************************
	 * Override super class's methods
	 *********************************/
	@Override
	protected int getPlayButtonPlayResId() {
		// Icon shown while idle, set by stopProgressUpdate in the base class.
		return MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU ? R.mipmap.icon_dy_media_play
				: R.mipmap.icon_sy_media_play;
	}

	@Override
	protected int getPlayButtonPauseResId() {
		return MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU ? R.mipmap.icon_dy_media_pause
				: R.mipmap.icon_sy_media_pause;
	}

	@Override
	protected int getContentView() {
		return R.layout.media_controller_game_video_l;
	}

	@Override
	protected void initView() {
		super.initView();

		// topBar must be found before applyChannelStyle styles it.
		this.topBar = (LinearLayout) this.findViewById(R.id.v_temp_top);
		backView = (ImageView) this.findViewById(R.id.iv_media_controller_back);
		backView.setOnClickListener(this);

		lockView = (ImageView) this.findViewTyped(R.id.iv_media_controller_lock);
		lockView.setOnClickListener(this);

		rateText = (TextView) this.findViewTyped(R.id.tv_media_controller_rate);
		rateText.setOnClickListener(this);
		
		rateSelector = new RateMenu(getContext());
		
		// Runs last, after the title, back view and top bar are resolved.
		applyChannelStyle();
	}

	private void applyChannelStyle() {

		if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
			// 设置每个通道的样式
			this.topBar.setBackgroundResource(R.color.dy_media_controller_top_bg);
			this.backView
					.setBackgroundResource(R.mipmap.bg_dy_media_controller_back);
			this.getTitleTextView().setTextColor(Color.BLACK);
		} else {
			this.topBar.setBackgroundResource(R.color.sy_media_controller_top_bg);
			this.backView
					.setBackgroundResource(R.mipmap.bg_sy_media_controller_back);
			this.getTitleTextView().setTextColor(Color.WHITE);
		}
	}

	/*********************************
	 * 观察者,提供对外接口的方法等
	 *********************************/
	@Override
	public void setVideoView(BaseVideoView videoView) {
		super.setVideoView(videoView);
		// The rate menu needs the video view to forward switchQuality on a tap.
		rateSelector.setVideoView(videoView);

	}

	@Override
	protected void onQualityChanged(String name, int quality) {
		// quality is the 0-based slot index that selectQuality highlights.
		rateText.setText(name);
		rateSelector.selectQuality(quality);
	}

	@Override
	protected void makeGone() {
		super.makeGone();

		// Hiding the bars also closes an open quality menu.
		rateSelector.dismiss();
	}

	public void setM3U8List(ArrayList<M3u8> list) {
		// Rebuilds the popup on every call.
		rateSelector.setQualityList(list);
	}

	private void showRateMenu() {

		// The controller's height serves as the base for the popup's bottom offset.
		rateSelector.showAt(rateText, getHeight());
	}

	/*********************************
	 * 事件响应方法等
	 *********************************/
	@Override
	public void onClick(View v) {
		// The base class compares the view against its own bound views, whose ids differ from the
		// three handled below.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.iv_media_controller_back:
			videoView.toggleOrientation();
			break;
		case R.id.tv_media_controller_rate:
			showRateMenu();
			break;
		case R.id.iv_media_controller_lock:
			// A tap flips the lock and also applies it to the video view's orientation.
			setLocked(!locked, true);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置屏幕是否被锁住
	 * @param locked
	 *            true表示锁住，false解锁
	 * @param lockVideoView
	 *            是否同步锁定videoView的屏幕
	 */
	public void setLocked(boolean locked, boolean lockVideoView) {
		LogUtils.verboseWithTag("BaseMediaController", "switchLock: " + locked + ", "
				+ lockVideoView);
		this.locked = locked;
		lockView.setImageResource(locked ? R.drawable.icon_media_lock_selector
				: R.drawable.icon_media_unlock_selector);

		// With lockVideoView false only the flag and icon change; otherwise locking forces
		// landscape and unlocking frees the orientation.
		if (lockVideoView) {
			if (locked) {
				videoView.lockToLandscape();
			} else {
				videoView.unlockOrientation();
			}
		}
	}

}
