/*
 * Portrait playback controller that supplies its layout, view ids and channel-dependent play and
 * pause icons to GameVideoMediaControllerAbs, and adds an info panel filled by setInfo. initView
 * wires the info button, the close button and the panel itself, and onClick toggles or hides the
 * panel. makeGone hides the panel along with the rest of the controller. Touching the panel while
 * a video plays reschedules the controller's auto-hide.
 */
package com.telnovel.game.ui.customview.media.gamevideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;

/**
 * Portrait media controller with a collapsible info panel. The download and collect views show
 * their own state images.
 */
public class GameVideoMediaControllerP extends GameVideoMediaControllerAbs
        implements View.OnTouchListener {

    /**
     * Starts GONE in initView and is shown only through the info button once hasInfo is set.
     */
    private View infoPanel;
    private TextView infoTitleView;
    private TextView infoTimeView;
    private TextView infoContentView;
    /**
     * Set by setInfo when any of title, time or content is non-empty; onClick ignores the info
     * button while it is false.
     */
    private boolean hasInfo;

    public GameVideoMediaControllerP(Context context) {
        super(context);
    }

    public GameVideoMediaControllerP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameVideoMediaControllerP(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getStartViewResId() {
        return R.id.iv_media_controller_play;
    }

    @Override
    protected int getProgressViewResId() {
        return R.id.sb_media_controller_progress;
    }

    @Override
    protected int getDownloadViewResId() {
        return R.id.iv_media_controller_download;
    }

    @Override
    protected int getDisplayModeViewResId() {
        return R.id.iv_media_controller_display;
    }

    @Override
    protected TextView getTitleTextView() {
        return (TextView) findViewTyped(R.id.tv_media_controller_title);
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

    /**
     * No extra setup is done here; the view wiring happens in initView.
     */
    @Override
    protected void init() {
        // do nothing
    }

    /**
     * The base class applies the enabled state first; the icon then shows the normal image when
     * enabled and the pressed image when disabled.
     */
    @Override
    void setDownloadViewEnable(boolean enabled) {
        super.setDownloadViewEnable(enabled);
        downloadView.setImageResource(enabled ?
                R.mipmap.icon_video_controller_download_normal :
                R.mipmap.icon_video_controller_download_pressed);
    }

    @Override
    protected void setHasCollect(boolean hasCollect) {
        collectView.setImageResource(hasCollect ?
                R.mipmap.btn_videoplay_collect_hil :
                R.mipmap.btn_videoplay_collect_nor);
    }

    /**
     * Play and pause icons depend on MainApplication.getChannel: the DUANYOU channel gets its own
     * set and every other channel gets the other set.
     */
    @Override
    protected int getPlayButtonPlayResId() {
        return MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU ?
                R.mipmap.icon_dy_media_play :
                R.mipmap.icon_sy_media_play;
    }

    @Override
    protected int getPlayButtonPauseResId() {
        return MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU ?
                R.mipmap.icon_dy_media_pause :
                R.mipmap.icon_sy_media_pause;
    }

    @Override
    protected int getContentView() {
        return R.layout.media_controller_game_video_p;
    }

    /**
     * setOnClickListener(this) routes both info buttons to onClick below, which calls
     * super.onClick first so the base-class buttons keep working.
     */
    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_media_controller_info).setOnClickListener(this);
        infoPanel = findViewById(R.id.v_media_controller_info);
        infoPanel.setVisibility(GONE);
        findViewById(R.id.iv_media_controller_info_close).setOnClickListener(this);
        infoTitleView = (TextView) findViewTyped(R.id.tv_media_controller_info_text_title);
        infoPanel.setOnTouchListener(this);
        infoTimeView = (TextView) findViewTyped(R.id.tv_media_controller_info_text_time);
        infoContentView = (TextView) findViewTyped(R.id.tv_media_controller_info_text_content);
    }

    /**
     * Each field is handled on its own: a non-empty value is shown and marks hasInfo, while a null
     * or empty one hides its view, so setInfo("T", null, "") shows only the title.
     */
    public void setInfo(String title, String time, String content) {
        if (!TextUtils.isEmpty(title)) {
            hasInfo = true;
            infoTitleView.setText(title);
            infoTitleView.setVisibility(VISIBLE);
        } else {
            infoTitleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(time)) {
            hasInfo = true;
            infoTimeView.setText(time);
            infoTimeView.setVisibility(VISIBLE);
        } else {
            infoTimeView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            hasInfo = true;
            infoContentView.setText(content);
            infoContentView.setVisibility(VISIBLE);
        } else {
            infoContentView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_media_controller_info:
                // The info button does nothing until some info has been set; after that each click
                // flips the panel between VISIBLE and GONE.
                if (hasInfo) {
                    if (infoPanel.getVisibility() == VISIBLE) {
                        infoPanel.setVisibility(GONE);
                    } else {
                        infoPanel.setVisibility(VISIBLE);
                    }
                }
                break;
            case R.id.iv_media_controller_info_close:
                infoPanel.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Hiding the controls also closes the panel, so the panel is never left up on its own after
     * the controls hide.
     */
    @Override
    protected void makeGone() {
        super.makeGone();
        infoPanel.setVisibility(GONE);
    }

    /**
     * While the video plays, each touch on the panel calls scheduleAutoHide; returning false
     * leaves the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (videoView.isPlaying()) scheduleAutoHide();
        return false;
    }
}
