/*
 * Drives the on-screen controls of the news video player. It finds the views in its layout,
 * registers itself as their click and seek listener, and keeps a seek bar scaled 0 to 1000, the
 * time labels, the play/pause icon and the quality label in step with the attached BaseVideoView.
 * The base class calls resetTimers and stopProgressUpdate, which switch playState and the play
 * icon, and calls onProgressUpdate and the seek callbacks, which convert between seek-bar progress
 * and the stored duration. The channel from MainApplication picks one of two colour and icon sets.
 * Favourite and download clicks are passed to the owning NewsVideoView, and pressing play from
 * idle can first ask for confirmation when not on Wi-Fi.
 */
package com.telnovel.game.ui.customview.media.newsvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.ui.customview.media.core.BaseMediaController;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;
import com.telnovel.game.ui.customview.media.core.RateMenu;
import com.telnovel.game.ui.customview.media.core.VerticalProgressTipView;

import java.util.ArrayList;

public class NewsVideoMediaController extends BaseMediaController {
    /**
     * Fields initialise in declaration order, so STATE_IDLE is already 0 when playState copies it
     * on the next line, and playState starts idle.
     */
    private int STATE_IDLE = 0;
    private int playState = STATE_IDLE;
    private int STATE_PLAYING = 1;
    private ImageView backButton;
    private ImageView playButton;
    private LinearLayout topBar;
    /**
     * While true, pressing play from idle goes through the network check. onTrafficConfirmed
     * clears it, so this controller does not show the dialog again.
     */
    private boolean showPlayVideoTips = true;
    private TextView currentTimeText;
    private TextView rateText;
    private ImageView favButton;
    private SeekBar progressSeekBar;
    private RateMenu rateMenu;
    private ImageView downloadButton;
    private TextView durationText;

    @Override
    protected int getContentView() {
        return R.layout.media_controller_news_video;
    }

    @Override
    protected void initView() {
        setEnableAutoHideControloler(true);
        setEnableProgressUpdate(true);
        setNeedAutoShowWhenChangeActivate(true);
        topBar = (LinearLayout) findViewById(R.id.v_temp_top);
        backButton = (ImageView) findViewById(R.id.iv_media_controller_back);
        backButton.setOnClickListener(this);

        playButton = (ImageView) findViewTyped(R.id.iv_media_controller_play);
        playButton.setOnClickListener(this);

        progressSeekBar = (SeekBar) findViewTyped(R.id.sb_media_controller_progress);
        // The bar runs in thousandths of the duration, and onProgressUpdate, onProgressChanged and
        // onSeekComplete all scale by 1000 to match.
        progressSeekBar.setMax(1000);
        progressSeekBar.setOnSeekBarChangeListener(this);
        // The bar stays disabled until resetTimers enables it at playback start. onPlaybackStopped
        // disables it again.
        progressSeekBar.setEnabled(false);

        // 时间显示
        durationText = (TextView) findViewTyped(R.id.tv_media_controller_duration_time);
        currentTimeText = (TextView) findViewTyped(R.id.tv_media_controller_current_time);

        rateText = (TextView) findViewTyped(R.id.tv_media_controller_rate);
        rateText.setOnClickListener(this);
        rateMenu = new RateMenu(getContext());
        favButton = (ImageView) findViewTyped(R.id.iv_media_controller_fav);
        favButton.setOnClickListener(this);
        downloadButton = (ImageView) findViewTyped(R.id.iv_media_controller_download);
        downloadButton.setOnClickListener(this);

        // Must run after topBar and backButton are assigned above, because it restyles both of
        // them.
        applyThemeStyle();
    }

    private void applyThemeStyle() {
        MainApplication.ChannelType channel = MainApplication.getChannel();
        // The DUANYOU channel gets its own top-bar colour and back icon with black title text.
        // Every other channel gets the alternate set with white text.
        if (channel == MainApplication.ChannelType.DUANYOU) {
            topBar.setBackgroundResource(R.color.dy_media_controller_top_bg);
            backButton.setBackgroundResource(R.mipmap.bg_dy_media_controller_back);
            getTitleTextView().setTextColor(Color.BLACK);
        } else {
            topBar.setBackgroundResource(R.color.sy_media_controller_top_bg);
            backButton.setBackgroundResource(R.mipmap.bg_sy_media_controller_back);
            getTitleTextView().setTextColor(Color.WHITE);
        }
    }

    @Override
    protected TextView getTitleTextView() {
        return (TextView) findViewTyped(R.id.tv_media_controller_title);
    }

    @Override
    protected VerticalProgressTipView getBrightView() {
        return (VerticalProgressTipView) findViewTyped(R.id.bright_view);
    }

    @Override
    protected VerticalProgressTipView getVolumeView() {
        return (VerticalProgressTipView) findViewTyped(R.id.volume_view);
    }

    public NewsVideoMediaController(Context context) {
        super(context);
    }

    public void setHasFav(boolean hasFav) {
        // Only swaps the icon. The favourite click itself is reported through
        // NewsVideoView.onFavClick.
        favButton.setImageResource(hasFav ? R.mipmap.icon_media_has_fav : R.mipmap.icon_media_fav);
    }

    /**
     * Enabled shows the "pressed" download icon and disabled shows the "normal" one, each in the
     * channel's icon set.
     */
    public void setDownloadViewEnable(boolean enabled) {
        downloadButton.setEnabled(enabled);
        MainApplication.ChannelType channel = MainApplication.getChannel();
        if (channel == MainApplication.ChannelType.DUANYOU) {
            downloadButton.setImageResource(enabled ? R.mipmap.icon_dy_video_controller_download_pressed :
                    R.mipmap.icon_dy_video_controller_download_normal);
        } else {
            downloadButton.setImageResource(enabled ? R.mipmap.icon_sy_video_controller_download_pressed :
                    R.mipmap.icon_sy_video_controller_download_normal);
        }
    }

    /**
     * Resets the download icon to the channel's normal image but leaves the button's enabled flag
     * unchanged.
     */
    public void init() {
        MainApplication.ChannelType channel = MainApplication.getChannel();
        if (channel == MainApplication.ChannelType.DUANYOU) {
            downloadButton.setImageResource(R.mipmap.icon_dy_video_controller_download_normal);
        } else {
            downloadButton.setImageResource(R.mipmap.icon_sy_video_controller_download_normal);
        }
    }

    public void setShowPlayVideoTips(boolean showPlayVideoTips) {
        this.showPlayVideoTips = showPlayVideoTips;
    }

    @Override
    public void setVideoView(BaseVideoView v) {
        super.setVideoView(v);
        // Gives rateMenu the same player, so both refer to one video view.
        rateMenu.setVideoView(v);
    }

    public void setM3U8List(ArrayList<M3u8> list) {
        rateMenu.setQualityList(list);
    }

    /**
     * 设置当前品质
     */
    void setCurrentRate(int level) {
        // Looks up the quality's display name by index. With three names, level 3 or -1 leaves the
        // label unchanged, but the level is still passed to rateMenu.selectQuality.
        String[] names = getResources().getStringArray(R.array.rate_name);
        int min = 0;
        if (level >= min && level < names.length) {
            String currentName = names[level];
            rateText.setText(currentName);
        }
        rateMenu.selectQuality(level);
    }

    @Override
    protected void onQualityChanged(String qualityName, int level) {
        rateText.setText(qualityName);
        rateMenu.selectQuality(level);
    }

    @Override
    public void pauseProgress() {
        super.pauseProgress();
        // The seek bar returns to 0 whenever progress updates are paused.
        progressSeekBar.setProgress(0);
    }

    /**
     * 初始化视频时长显示
     */
    @Override
    public void setDuration(int duration) {
        super.setDuration(duration);
        // The "/" prefix lets this label read as the total after the current-time label.
        durationText.setText("/" + BaseVideoView.formatTime(duration));
    }

    @Override
    public void onPlaybackStopped() {
        super.onPlaybackStopped();
        progressSeekBar.setEnabled(false);
    }

    @Override
    public void resetTimers() {
        super.resetTimers();
        // Playback is treated as running, so the icon becomes pause and the next press of the play
        // button pauses instead of starting.
        playState = STATE_PLAYING;
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            playButton.setImageResource(R.mipmap.icon_dy_media_pause);
        } else {
            playButton.setImageResource(R.mipmap.icon_sy_media_pause);
        }
        progressSeekBar.setEnabled(true);
    }

    @Override
    public void stopProgressUpdate() {
        super.stopProgressUpdate();
        // Back to idle with the play icon, so the next press of the play button starts playback
        // again.
        playState = STATE_IDLE;
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            playButton.setImageResource(R.mipmap.icon_dy_media_play);
        } else {
            playButton.setImageResource(R.mipmap.icon_sy_media_play);
        }
    }

    @Override
    protected void makeVisible() {
        setVisibility(View.VISIBLE);
        findViewById(R.id.v_temp_top).setVisibility(View.VISIBLE);
        findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
    }

    @Override
    protected void makeGone() {
        // 控制器本身保持可见，只隐藏顶部和底部栏
        setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bars' layout space, so the surrounding layout does
        // not shift when controls hide.
        findViewById(R.id.v_temp_top).setVisibility(View.INVISIBLE);
        findViewById(R.id.v_bottom).setVisibility(View.INVISIBLE);
        // Closes an open quality menu so it does not stay over the hidden bars.
        rateMenu.dismiss();
    }

    @Override
    public void onScrollStart(float start) {
        super.onScrollStart(start);
        LogUtils.verboseWithTag("ADAD","manualChangeProgress: " + start);
        // The scroll fraction becomes bar progress rounded to nearest. For example, 0.3456 gives
        // 345.6 + 0.5 = 346.1, which truncates to 346. This only moves the bar; no seek happens
        // yet.
        progressSeekBar.setProgress((int) ((progressSeekBar.getMax() * start) + 0.5f));
    }

    @Override
    public void onScrollEnd(float percent) {
        super.onScrollEnd(percent);
        progressSeekBar.setProgress((int) ((progressSeekBar.getMax() * percent) + 0.5));
        // Unlike onScrollStart, the end of a scroll commits the position through onSeekComplete,
        // which seeks the video.
        onSeekComplete(progressSeekBar);
    }

    @Override
    public void onProgressUpdate() {
        final int timeEllapsed = videoView.getCurrentPosition();
        // The 1000L makes the multiply long, so large positions do not overflow int. A zero
        // duration yields 0 instead of dividing by zero. For example, position 45000 of 180000
        // gives progress 250.
        progressSeekBar.setProgress(duration == 0 ? 0 : (int) (1000L * timeEllapsed / duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Maps progress back to a time for the label. For example, progress 250 with duration
        // 180000 gives 45000, which is formatted by formatTime.
        currentTimeText.setText(BaseVideoView.formatTime((progress * duration / 1000L)));
    }

    @Override
    protected void onSeekComplete(SeekBar seekBar) {
        super.onSeekComplete(seekBar);
        // Same scaling as the label. Progress 250 of 180000 seeks to 45000.
        videoView.seekTo(seekBar.getProgress() * duration / 1000L);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_media_controller_back: {
                // Back is handled by reporting completion to the player's event listener, the same
                // signal as the end of playback.
                videoView.getPlayerEventListener().onCompletion();
                break;
            }
            case R.id.iv_media_controller_play: {
                // From idle, play starts, through the network check if tips are still on.
                // Otherwise it pauses, but only when the player allows pausing.
                if (playState == STATE_IDLE) {
                    if (showPlayVideoTips) {
                        playWithNetworkCheck();
                    } else {
                        videoView.start();
                    }
                } else {
                    if (videoView.canPause()) {
                        videoView.pause();
                    }
                }
                break;
            }
            case R.id.tv_media_controller_rate: {
                showRateMenu();
                break;
            }
            case R.id.iv_media_controller_fav: {
                ((NewsVideoView) videoView).onFavClick();
                break;
            }
            case R.id.iv_media_controller_download: {
                ((NewsVideoView) videoView).onDownloadClick();
                break;
            }
        }
    }

    private void showRateMenu() {
        // The menu is anchored to the quality label, and the controller's height is passed along
        // for placement.
        rateMenu.showAt(rateText, getHeight());
    }

    private void playWithNetworkCheck() {
        String cautionStr = "亲，确认要使用流量看视频吗？";
        // The dialog appears only when the warning preference is on and the device is not on
        // Wi-Fi. Otherwise playback starts at once.
        if (isNetWarningEnabled() && !NetworkUtils.isWifi(getContext())) {
            DialogUtils.showConfirmDialog(getContext(), null, cautionStr, "确认",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onTrafficConfirmed(dialog, which);
                        }
                    }, "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only records the analytics event; playback is not started.
                            AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/取消");
                        }
                    });
        } else {
            videoView.start();
        }
    }

    void onTrafficConfirmed(DialogInterface dialog, int which) {
        AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/确认");
        // Clearing the flag makes later play presses on this controller start directly, even after
        // the network changes.
        showPlayVideoTips = false;
        videoView.start();
    }

    private boolean isNetWarningEnabled() {
        // Defaults to true, so the warning is on until the user turns the setting off.
        return PreferenceUtils.getDefaultPreferences().getBoolean(getContext().getString(R.string.key_netwaring_name), true);
    }
}
