/*
 * Shared logic for game-video controllers. Subclasses supply view ids and icons; initView binds
 * the start button, seek bar, download, display-mode and favourite views, then calls the subclass
 * init. The play state flips between two values: resetTimers marks playing and shows the pause
 * icon, stopProgressUpdate marks idle and shows the play icon, and the start button reads this to
 * start or pause. The seek bar works on a 0..1000 scale that position updates, drags and seeks
 * convert to and from the duration. Starting from idle may first pass through a mobile-data
 * confirmation dialog.
 */
package com.telnovel.game.ui.customview.media.gamevideo;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.ui.customview.media.core.BaseMediaController;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;
import com.telnovel.game.ui.customview.media.core.VerticalProgressTipView;

/**
 * 游戏视频的播放控制器
 */
public abstract class GameVideoMediaControllerAbs extends
		BaseMediaController {

	/**
	 * idleState and playingState are constants that playbackState is compared against.
	 */
	private int idleState  = 0;
	private int playingState = 1;
	private int playbackState = this.idleState;
	private ImageView displayModeView, startView;
	private SeekBar progressBar;
	private TextView currentTimeView, durationView;
	/**
	 * Package-private so the subclass in this package can swap their icons.
	 */
	ImageView downloadView, collectView;

	public GameVideoMediaControllerAbs(Context context) {
		super(context);
	}

	public GameVideoMediaControllerAbs(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameVideoMediaControllerAbs(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	protected abstract void init();

	protected abstract int getStartViewResId();

	protected abstract int getPlayButtonPlayResId();

	protected abstract int getPlayButtonPauseResId();

	protected abstract int getProgressViewResId();

	protected abstract int getDisplayModeViewResId();

	protected abstract int getDurationViewResId();

	protected abstract int getCurrentTimeViewResId();

	protected abstract int getDownloadViewResId();

	protected abstract int getCollectViewResId();

	@Override
	protected void initView() {
		this.setEnableAutoHideControloler(true);
		this.setEnableProgressUpdate(true);
		this.setNeedAutoShowWhenChangeActivate(true);
		this.startView = (ImageView) this.findViewTyped(this
				.getStartViewResId());
		this.startView.setOnClickListener(this);
		this.progressBar = (SeekBar) this.findViewTyped(this
				.getProgressViewResId());
		this.progressBar.setMax(1000);
		this.progressBar.setOnSeekBarChangeListener(this);
		// Stays disabled until resetTimers sees a video state other than 0 or 1, and is disabled
		// again when playback stops.
		this.progressBar.setEnabled(false);
		this.downloadView = (ImageView) this.findViewTyped(this
				.getDownloadViewResId());
		this.downloadView.setOnClickListener(this);
		this.displayModeView = (ImageView) this.findViewTyped(this
				.getDisplayModeViewResId());
		this.displayModeView.setOnClickListener(this);
		this.durationView = (TextView) this.findViewTyped(this
				.getDurationViewResId());
		this.currentTimeView = (TextView) this.findViewTyped(this
				.getCurrentTimeViewResId());
		this.collectView = (ImageView) this.findViewTyped(this
				.getCollectViewResId());
		this.collectView.setOnClickListener(this);
		// init runs last, so subclasses can restyle downloadView and collectView after they are
		// bound.
		this.init();
	}

	/**
	 * 设置下载按钮是否可用
	 */
	void setDownloadViewEnable(boolean status) {
		this.downloadView.setEnabled(status);
	}

	@Override
	public void onClick(View view) {
		if (view == this.startView) {
			// From idle, start, possibly after the network warning; otherwise pause, but only if
			// the video view allows it.
			if (this.playbackState == this.idleState) {
				if (this.videoView.isShowNetworkTips()) {
					this.showNetworkWarning();
				} else {
					this.videoView.start();
				}
			} else if (this.videoView.canPause()) {
				this.videoView.pause();
			}
		} else if (view == this.downloadView) {
			((GameVideoView) videoView).notifyM3u8Selected();
		} else if (view == this.displayModeView) {
			// The display-mode button toggles the orientation; the download and favourite clicks
			// are handed to the GameVideoView.
			this.videoView.toggleOrientation();
		} else if (view == this.collectView) {
			((GameVideoView) videoView).notifyFavClick();
		}
	}

	@Override
	public void pauseProgress() {
		super.pauseProgress();
		// Clears the bar back to 0 when progress is paused.
		this.progressBar.setProgress(0);
	}

	@Override
	public void setDuration(int duration) {
		super.setDuration(duration);
		// The total is shown with a leading slash after the current-time label.
		this.durationView.setText("/" + BaseVideoView.formatTime(duration));
	}

	@Override
	public void resetTimers() {
		super.resetTimers();
		this.playbackState = this.playingState;
		this.startView.setImageResource(this.getPlayButtonPauseResId());
		// States 0 and 1 leave the seek bar untouched; any other state enables seeking.
		if (this.videoView.getCurrentState() != 0 && this.videoView
				.getCurrentState() != 1) {
			this.progressBar.setEnabled(true);
		}
	}

	@Override
	public void onPlaybackStopped() {
		super.onPlaybackStopped();
		this.progressBar.setEnabled(false);
	}

	@Override
	public void stopProgressUpdate() {
		super.stopProgressUpdate();
		this.playbackState = this.idleState;
		this.startView.setImageResource(this.getPlayButtonPlayResId());
	}

	@Override
	protected void makeVisible() {
		// Shows the controller and both its top and bottom bars.
		this.setVisibility(View.VISIBLE);
		this.findViewById(R.id.v_temp_top).setVisibility(View.VISIBLE);
		this.findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
	}

	@Override
	protected void makeGone() {
		// The controller itself stays visible; only the top and bottom bars are hidden.
		this.setVisibility(View.VISIBLE);
		this.findViewById(R.id.v_temp_top).setVisibility(View.GONE);
		this.findViewById(R.id.v_bottom).setVisibility(View.GONE);
	}

	@Override
	public void onScrollStart(float progress) {
		super.onScrollStart(progress);
		// A drag fraction is mapped to the bar and rounded: 0.4567 gives 457.2, which becomes 457.
		this.progressBar.setProgress((int) (progress
				* this.progressBar.getMax()
				+ 0.5f));
	}

	@Override
	public void onScrollEnd(float progress) {
		super.onScrollEnd(progress);
		this.progressBar.setProgress((int) (progressBar.getMax() * progress + 0.5));
		// Sets the final bar position, then commits the seek through onSeekComplete.
		this.onSeekComplete(progressBar);
	}

	@Override
	public void onProgressUpdate() {
		// A zero or negative duration gives 0 and avoids division by zero. The 1000L literal makes
		// the product long, so large positions do not overflow int: position 30000 of 120000 gives
		// 250.
		this.progressBar
				.setProgress(this.duration <= 0L ? 0 : (int) (1000L
						* this.videoView.getCurrentPosition() / this.duration));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		super.onProgressChanged(seekBar, progress, fromUser);
		// Inverse of the update: bar value 250 with duration 120000 shows 30000.
		this.currentTimeView.setText(BaseVideoView.formatTime(progress * this.duration
				/ 1000L));
	}

	@Override
	protected void onSeekComplete(SeekBar seekBar) {
		super.onSeekComplete(seekBar);
		// Seeks to the same bar-to-time conversion shown in the label.
		this.videoView.seekTo(seekBar.getProgress() * this.duration / 1000L);
	}

	@Override
	protected VerticalProgressTipView getBrightView() {
		return (VerticalProgressTipView) this
				.findViewTyped(R.id.bright_view);
	}

	@Override
	protected VerticalProgressTipView getVolumeView() {
		return (VerticalProgressTipView) this
				.findViewTyped(R.id.volume_view);
	}

	private void showNetworkWarning() {
		// Starts at once when the warning preference is off or the device is on Wi-Fi; otherwise
		// it asks first, and only the confirm path starts playback.
		if (!this.shouldWarnNetwork() || NetworkUtils.isWifi(this.getContext())) {
			this.videoView.start();
			return;
		}
		DialogUtils.showConfirmDialog(
				this.getContext(),
				null,
				"亲，确认要使用流量看视频吗？",
				"确认",
				this::onConfirmTraffic,
				"取消",
				GameVideoMediaControllerAbs::onCancelTraffic);
	}

	void onConfirmTraffic(DialogInterface dialog, int which) {
		AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/确认");
		// Clearing the flag makes later start clicks skip the warning, since onClick checks
		// isShowNetworkTips.
		this.videoView.setShowNetworkTips(false);
		this.videoView.start();
	}

	static void onCancelTraffic(DialogInterface dialog, int which) {
		AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/取消");
	}

	private boolean shouldWarnNetwork() {
		// Defaults to true when the preference key was never stored.
		return PreferenceUtils.getDefaultPreferences().getBoolean(this.getContext()
				.getString(R.string.key_netwaring_name), true);
	}

	protected abstract void setHasCollect(boolean hasCollect);

	public ImageView getDisplayModeView() {
		return this.displayModeView;
	}

	public ImageView getCollectView() {
		return this.collectView;
	}
}
