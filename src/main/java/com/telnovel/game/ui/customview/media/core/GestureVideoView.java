/*
 * Turns touches on the video's touch overlay into seek previews, music volume changes and window
 * brightness changes. initViews forwards overlay touches to onTouchEvent. That method records the
 * down point and picks a mode on the first move past the touch slop. It then feeds per-move
 * deltas, as fractions of the view size, to seekByGesture, adjustVolume or adjustBrightness. Seek
 * previews go to the media controller and the centered slide tip view, while volume and brightness
 * results go to the abstract hooks. A tap with no mode toggles the controller, and every lift or
 * cancel clears the gesture state.
 */
package com.telnovel.game.ui.customview.media.core;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Touch gestures over the video. Mode 0 is undecided, 1 is a horizontal seek, 2 is volume on the
 * right two-fifths, and 3 is brightness on the left two-fifths. The mode is locked until
 * ACTION_UP or ACTION_CANCEL.
 */
public abstract class GestureVideoView extends BaseVideoView {
    /**
     * 滑动的最小像素
     */
    private int touchSlop;

    private float downX;
    private float downY;
    /**
     * Reference x for the step-by-step seek delta; downY plays the same role vertically once a
     * mode is set.
     */
    private float lastX;
    private int gestureMode = 0;
    /**
     * The unclamped brightness from the last step, reset to -1 when the gesture ends.
     */
    private float brightness = -1;
    private int viewWidth;
    private int viewHeight;
    /**
     * Offset added to the current position, built up over the current drag.
     */
    private int seekOffset;
    private ProgressSlideTipView slideTipView;

    private int maxVolume;
    /**
     * Fractional volume steps carried over between moves.
     */
    private float volumeAccumulator;

    private AudioManager audioManager;

    public GestureVideoView(Context context) {
        super(context);
    }

    public GestureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setupSecondaryViews() {
        slideTipView = new ProgressSlideTipView(getContext());
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(slideTipView, params);
    }

    @Override
    protected void initViews() {
        super.initViews();

        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();

        // In the layout editor no AudioManager is fetched, so maxVolume stays 0.
        if (!isInEditMode()) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        touchOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return GestureVideoView.this.onTouchEvent(event);
            }
        });
    }

    protected boolean canSeekGesture() {
        // Gestures are off while currentState is 0, and subclasses may override these to narrow
        // them further.
        return currentState != 0;
    }

    protected boolean canVolumeGesture() {
        return currentState != 0;
    }

    protected boolean canBrightnessGesture() {
        return currentState != 0;
    }

    @Override
    protected void onPrepared() {
        super.onPrepared();

        // The tip view needs the duration to show the seek target.
        slideTipView.setDuration(duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        final int action = event.getAction();
        final int mask = action & MotionEvent.ACTION_MASK;

        switch (mask) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                lastX = downX;
                downY = event.getY();

                // The size is cached at down, so every move in the gesture divides by the same
                // width and height.
                viewWidth = getWidth();
                viewHeight = getHeight();
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            if (gestureMode == 1) {
                onVideoReady();

                if (null != mediaController) {
                    mediaController.onScrollEnd(slideTipView.getLastValue());
                }
            } else if (gestureMode == 0 && mask == MotionEvent.ACTION_UP) {
                // Only a lift with no mode counts as a tap; a cancel never toggles the controller.
                toggleControllerVisibility();
            }

            gestureMode = 0;
            brightness = -1;
            seekOffset = 0;
            volumeAccumulator = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            float currentX = event.getX();
            float currentY = event.getY();
            float deltaX = currentX - lastX;
            // This is positive when the finger moves up. Before a mode is chosen, lastX and downY
            // still hold the down point, so the tests measure total travel.
            float deltaY = downY - currentY;
            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);

            // Seek is tested first, then volume, then brightness. For example, on a 1000 px wide
            // view, vertical drags starting right of 600 px change volume, those left of 400 px
            // change brightness, and those in between pick no mode.
            if (gestureMode == 1 || (canSeekGesture() && absDeltaX > touchSlop
                    && absDeltaY < touchSlop && gestureMode == 0)) {
                gestureMode = 1;
                seekByGesture(deltaX / viewWidth);
            } else if (gestureMode == 2 || (canVolumeGesture() &&
                    absDeltaX < touchSlop && absDeltaY > touchSlop
                    && downX > viewWidth * 3.0 / 5.0 && gestureMode == 0)) {
                gestureMode = 2;
                adjustVolume(deltaY / viewHeight);
            } else if (gestureMode == 3 || (canBrightnessGesture() &&
                    absDeltaX < touchSlop && absDeltaY > touchSlop
                    && downX < viewWidth * 2.0 / 5.0 && gestureMode == 0)) {
                gestureMode = 3;
                adjustBrightness(deltaY / viewHeight);
            }

            if (gestureMode != 0) {
                lastX = currentX;
                // Moving the reference points makes each later delta the change since the previous
                // move.
                downY = currentY;
            }

            break;
        }

        return true;
    }

    private void toggleControllerVisibility() {
        // No toggle happens without a controller or when the video can't seek.
        if (null == mediaController || !canSeek()) {
            return;
        }

        if (mediaController.isShown()) {
            hideControllerForAd();
        } else {
            showControllerAfterAd();
        }
    }

    private void seekByGesture(float deltaX) {
        // Guards the division by duration below.
        if (duration == 0) {
            return;
        }

        // a full-width swipe seeks by up to 180000 ms
        int newOffset = seekOffset + (int) (180000.0F * deltaX);
        // For example, a swipe of 0.1 of the width adds 18000 ms to the offset. A target outside
        // 0..duration is clamped and the offset is not stored, so it stays at its last in-range
        // value.
        int newPosition = getCurrentPosition() + newOffset;
        if (newPosition < 0) {
            newPosition = 0;
        } else if (newPosition > duration) {
            newPosition = duration;
        } else {
            seekOffset = newOffset;
        }

        // In this class onRatioChanged only moves the tip, so the gesture previews the target and
        // marks the controller as scrolling.
        onSeekProgress(newPosition * 1.0f / duration, deltaX > 0);
    }

    protected void onSeekProgress(float ratio, boolean increase) {
        if (null != mediaController) {
            mediaController.onScrollStart(ratio);
        }

        onRatioChanged(ratio, increase);
    }

    /**
     * 滑动改变播放进度的时候显示
     */
    @Override
    public void onRatioChanged(float ratio, boolean increase) {
        slideTipView.updateSlideProgress(ratio, increase);
    }

    @Override
    public void onVideoReady() {
        slideTipView.hide();
    }

    private void adjustVolume(float deltaY) {
        // For example, with maxVolume 15, moves of 0.04 of the height add 0.6 each. After two
        // moves the sum is 1.2, so the volume rises by 1 and 0.2 carries over.
        volumeAccumulator += (maxVolume * deltaY);
        if (Math.abs(volumeAccumulator) < 0.5) {
            return;
        }

        int volume = (int) volumeAccumulator + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The cast truncates toward zero, so negative sums step down the same way and keep their
        // fraction.
        volumeAccumulator -= (int) volumeAccumulator;
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        // Flags of 0 set the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        onVolumeChanged(volume * 1.0f / maxVolume);
    }

    private void adjustBrightness(float deltaY) {
        // Without a window, brightness is left alone.
        Window window = getCurrentWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness = lp.screenBrightness;

        // 初始化时如果是自动调节亮度模式，此时该值为-1.0f，调节时需特殊处理
        if (brightness < 0) {
            try {
                int current = android.provider.Settings.System.getInt(getContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                // Scales the 0 to 255 system setting to the window's 0 to 1 range, so 128 gives
                // about 0.502. If the setting can't be read, 0.5 is used.
                brightness = current * 1.0f / 255;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                brightness = 0.5f;
            }
        }

        // Each step starts from the window's current value, so the steps add up over the drag.
        this.brightness = brightness + deltaY;

        if (this.brightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (this.brightness < 0.01f) {
            // The value is clamped to 0.01..1.0 and applies to this window's attributes only, not
            // to the system setting.
            lp.screenBrightness = 0.01f;
        } else {
            lp.screenBrightness = this.brightness;
        }

        window.setAttributes(lp);
        onBrightnessChanged(lp.screenBrightness);
    }

    protected abstract void onBrightnessChanged(float brightness);

    protected abstract void onVolumeChanged(float volume);
}
