/*
 * Builds a media control overlay. The constructor inflates the subclass layout into this frame,
 * fetches the optional brightness, volume and title views, then calls initView. A private Handler
 * runs three timed jobs: 0x01 refreshes progress every 1000 ms until removed, 0x02 hides the
 * controller after hideDelay when the video can seek, and 0x03 hides the brightness and volume
 * tips 1 s after the last change. show, hide and the seek bar and scroll callbacks start and
 * cancel these messages and call back into the BaseVideoView. That view must be set through
 * setVideoView before any of them run.
 */
package com.telnovel.game.ui.customview.media.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.util.LogUtils;

public abstract class BaseMediaController extends FrameLayout implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The field is static, so setDelayTimeHideController changes the delay for every controller
     * instance.
     */
    private static int hideDelay = 5000;
    protected BaseVideoView videoView;
    private VerticalProgressTipView brightView;
    private VerticalProgressTipView volumeView;
    private TextView titleView;
    /**
     * Controller is visible or not.
     */
    private boolean visible = true;
    /**
     * User is dragging the seekbar or not.
     */
    private boolean seeking = false;
    private boolean autoHideEnabled = false;
    private boolean progressUpdateEnabled = false;
    private boolean autoShowOnActivate = false;

    /**
     * The last seek bar value seen, used to tell the drag direction.
     */
    private int lastProgress;
    /**
     * At zero or below, refreshProgress and onStopTrackingTouch do nothing.
     */
    protected long duration;

    public BaseMediaController(Context context) {
        this(context, null);
    }

    public BaseMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMediaController(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // init runs during subclass construction, so subclass fields are not yet set when the
        // overrides it calls run. The handler field here is already set, because this class's
        // field initializers run before this body.
        init();
    }

    private void init() {
        View toolbarView = inflate(getContext(), getContentView(), null);
        addView(toolbarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brightView = getBrightView();
        if (null != brightView) {
            brightView.setVisibility(View.GONE);
        }
        volumeView = getVolumeView();
        if (null != volumeView) {
            volumeView.setVisibility(View.GONE);
        }
        titleView = getTitleTextView();
        // initView runs last so that it can use the views fetched above.
        initView();
    }

    public void setVideoView(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    protected void setDelayTimeHideController(int delayMillis) {
        hideDelay = delayMillis;
    }

    protected void setEnableProgressUpdate(boolean enableProgressUpdate) {
        this.progressUpdateEnabled = enableProgressUpdate;
    }

    protected void setEnableAutoHideControloler(boolean enableHide) {
        this.autoHideEnabled = enableHide;
    }

    protected void setNeedAutoShowWhenChangeActivate(boolean need) {
        this.autoShowOnActivate = need;
    }

    public boolean isAutoShowOnActivate() {
        return autoShowOnActivate;
    }

    public void setTitle(CharSequence text) {
        if (null != titleView) {
            titleView.setText(text);
            LogUtils.verboseWithTag("BaseMediaController", titleView.getText().toString());
        }
    }

    public void setCurrentQualityIndex(int index) {
        final String rateName[] = getResources().getStringArray(R.array.rate_name);
        // Out-of-range indices are ignored; for example, with three names, index 3 does nothing.
        if (index >= 0 && index < rateName.length) {
            this.onQualityChanged(rateName[index], index);
        }
    }

    protected VerticalProgressTipView getBrightView() {
        return null;
    }

    protected VerticalProgressTipView getVolumeView() {
        return null;
    }

    protected void onQualityChanged(final String text, final int index) {
    }

    protected TextView getTitleTextView() {
        return null;
    }

    protected <T extends View> T findViewTyped(int id) {
        return (T) findViewById(id);
    }

    /**
     * 设置视频长度
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void resetTimers() {
        if (progressUpdateEnabled) {
            // Removing first keeps a single progress loop, since each 0x01 message reposts itself.
            handler.removeMessages(0x01);
            handler.sendEmptyMessage(0x01);
        }
        if (autoHideEnabled) {
            handler.removeMessages(0x02);
            handler.sendEmptyMessageDelayed(0x02, hideDelay);
        }
    }

    public void stopProgressUpdate() {
        handler.removeMessages(0x01);
    }

    public final void show() {
        LogUtils.verboseWithTag("BaseMediaController", "show");
        visible = true;
        makeVisible();
        handler.removeMessages(0x01);
        // Ticks start only while playing, so a paused video shows the controller without a
        // progress loop.
        if (progressUpdateEnabled && videoView.isPlaying()) {
            handler.sendEmptyMessage(0x01);
        }
        handler.removeMessages(0x02);
        if (autoHideEnabled) {
            handler.sendEmptyMessageDelayed(0x02, hideDelay);
        }
    }

    protected void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    protected void scheduleAutoHide() {
        handler.removeMessages(0x02);
        handler.sendEmptyMessageDelayed(0x02, hideDelay);
    }

    public final void hide() {
        LogUtils.verboseWithTag("BaseMediaController", "hide");
        visible = false;
        makeGone();
        handler.removeMessages(0x01);
        // In GestureVideoView this hides the slide tip.
        videoView.onVideoReady();
    }

    protected void makeGone() {
        setVisibility(View.GONE);
    }

    @Override
    public boolean isShown() {
        // Returns the flag set by show and hide, not the View's own visibility chain.
        return visible;
    }

    public void onScrollStart(float seekProgress) {
        seeking = true;
        // Auto-hide is cancelled while the user drags, and onScrollEnd does not re-arm it.
        handler.removeMessages(0x02);
    }

    public void onScrollEnd(float seekProgress) {
        seeking = false;
    }

    protected abstract void initView();

    protected abstract int getContentView();

    public final void refreshProgress() {
        // Skipped while dragging, so the timer does not move the bar under the finger, and also
        // until the duration is known.
        if (!seeking && duration > 0) {
            onProgressUpdate();
        }
    }

    public void setBrightnessProgress(float progress) {
        if (null != brightView) {
            // Each call restarts the 1 s timer, so the tip stays up while the gesture goes on, and
            // the other tip is hidden.
            handler.removeMessages(0x03);
            brightView.setProgress(progress);
            volumeView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(0x03, 1000);
        }
    }

    public void setVolumeProgress(float progress) {
        if (null != volumeView) {
            handler.removeMessages(0x03);
            volumeView.setProgress(progress);
            brightView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(0x03, 1000);
        }
    }

    public void onProgressUpdate() {
    }

    public void pauseProgress() {
        stopProgressUpdate();
    }

    public void onPlaybackStopped() {
        stopProgressUpdate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser && progressUpdateEnabled) {
            // The ratio is progress over the bar's maximum, so 250 of 1000 gives 0.25. The
            // direction comes from comparing with the previous value.
            videoView.onRatioChanged(progress * 1.0f / seekBar.getMax(), progress > lastProgress);
        }
        // Updated on every change, including changes not made by the user, so the next comparison
        // uses the bar's latest position.
        lastProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        handler.removeMessages(0x02);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        // With no duration, ending a drag only clears seeking.
        if (duration > 0) {
            onSeekComplete(seekBar);
            handler.removeMessages(0x01);
            // Refreshes progress at once and then restarts the loop after the seek.
            handler.sendEmptyMessage(0x01);
            handler.removeMessages(0x02);
            if (autoHideEnabled) {
                handler.sendEmptyMessageDelayed(0x02, hideDelay);
            }
            videoView.onVideoReady();
        }
    }

    protected void onSeekComplete(SeekBar seekBar) {
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0x01:
                    refreshProgress();
                    // Reposts itself, so the loop runs until 0x01 is removed by
                    // stopProgressUpdate, show or hide.
                    sendEmptyMessageDelayed(0x01, 1000);
                    break;
                case 0x02:
                    // The controller hides only when the video can seek; otherwise it stays up.
                    if (videoView.canSeek()) {
                        hide();
                    }
                    break;
                case 0x03:
                    if (null != brightView) {
                        brightView.setVisibility(View.GONE);
                    }
                    if (null != volumeView) {
                        volumeView.setVisibility(View.GONE);
                    }
                    break;
            }
        };
    };
}
