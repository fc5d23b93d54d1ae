/*
 * Video view that plays a Video's m3u8 sources through a portrait and a landscape
 * GameVideoMediaControllerAbs, forwarding title, favorite and download state to both. loadVideo
 * clears any completion screen, pushes metadata to the controllers, swaps the URL list and
 * restarts playback only when needed. On completion it overlays a replay/next view for the current
 * orientation and posts message 1, which after ten seconds asks the listener for the next video if
 * auto-play applies. Orientation switches move that overlay across and carry the landscape lock
 * state in flags.lock.
 */
package com.telnovel.game.ui.customview.media.gamevideo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.telnovel.game.R;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.customview.media.core.BaseMediaController;
import com.telnovel.game.ui.customview.media.core.ControllerVideoView;

import java.util.ArrayList;

public class GameVideoView extends ControllerVideoView implements View.OnClickListener {

    /**
     * Host callbacks; every call is guarded by a null check on buttonListener, so nothing is
     * reported before setOnButtonClickListener.
     */
    public interface OnButtonClickListener {
        void onFavClick();

        void onUrlSelected(M3u8 m3u8);

        void onNextRequested();
    }

    /**
     * Set per video by loadVideo; it decides both whether the next button is shown and whether
     * message 1 advances.
     */
    private boolean autoPlayNext = false;
    /**
     * True while activeCompleteView is attached; each path that removes the overlay clears it
     * first.
     */
    private boolean completeViewShown;
    private View portraitCompleteView;
    private View landscapeCompleteView;
    private View activeCompleteView;
    private OnButtonClickListener buttonListener;

    /**
     * Handles the delayed message 1 posted by onCompletion; loadVideo and onClick remove that
     * message so an old timer does not advance after the user has acted.
     */
    private Handler autoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // All three must hold: this video allows auto-next, the autoplay preference is
                    // on (true when unset), and a listener exists.
                    if (autoPlayNext && PreferenceUtils.getDefaultPreferences().getBoolean("key_autoplay_name", true) && buttonListener != null) {
                        log("auto play next video");
                        if (completeViewShown) {
                            completeViewShown = false;
                            removeView(activeCompleteView);
                        }
                        buttonListener.onNextRequested();
                    }
                    break;
            }
        }
    };

    @Override
    protected BaseMediaController createPortraitController() {
        return newPortraitController();
    }

    @Override
    protected BaseMediaController createLandscapeController() {
        return newLandscapeController();
    }

    public GameVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The media controller is withheld while currentState is 0 or 1.
     */
    @Override
    protected boolean allowsMediaController() {
        return currentState != 0 && currentState != 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setEnableADStatistics(true);
    }

    /**
     * The statistics ID combines the orientation (portrait or landscape page) with whether
     * currentState is 1, choosing between two fixed ad labels.
     */
    @Override
    protected String getADStatisticsID() {
        return "视频" + (orientation == Configuration.ORIENTATION_PORTRAIT ? "详情页广告/" : "横屏页广告/") +
                (currentState == 1 ? "前贴片" : "暂停贴片");
    }

    @Override
    protected void initExtraViews() {
        // Both overlays are built once up front, so orientation switches only swap which one is
        // attached.
        portraitCompleteView = inflateCompleteView(R.layout.media_ask_after_complete_portrait);
        landscapeCompleteView = inflateCompleteView(R.layout.media_ask_after_complete_landscape);
    }

    /**
     * The replay and next buttons in either layout share this view's onClick.
     */
    private View inflateCompleteView(int layoutId) {
        View cv = inflate(getContext(), layoutId, null);
        cv.findViewById(R.id.v_media_ask_replay).setOnClickListener(this);
        cv.findViewById(R.id.v_media_ask_next).setOnClickListener(this);
        return cv;
    }

    /**
     * Applied to both overlays so the next button matches autoPlayNext whichever orientation is
     * active at completion.
     */
    private void updateNextVisibility() {
        if (autoPlayNext) {
            portraitCompleteView.findViewById(R.id.v_media_ask_next).setVisibility(VISIBLE);
            landscapeCompleteView.findViewById(R.id.v_media_ask_next).setVisibility(VISIBLE);
        } else {
            portraitCompleteView.findViewById(R.id.v_media_ask_next).setVisibility(GONE);
            landscapeCompleteView.findViewById(R.id.v_media_ask_next).setVisibility(GONE);
        }
    }

    @Override
    protected void onCompletion() {
        super.onCompletion();
        completeViewShown = true;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activeCompleteView = portraitCompleteView;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activeCompleteView = landscapeCompleteView;
        }
        // The overlay fills the whole view; then message 1 is posted with a 10 * 1000 = 10000 ms
        // delay, leaving ten seconds to pick replay or next.
        addView(activeCompleteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 设定自动播放时间
        autoPlayHandler.sendEmptyMessageDelayed(1, 10 * 1000);
    }

    @Override
    protected void switchToLandscape() {
        super.switchToLandscape();
        // Moves the overlay to the landscape layout so a rotation after completion keeps the
        // replay/next choice on screen.
        if (completeViewShown) {
            removeView(portraitCompleteView);
            addView(landscapeCompleteView);
            activeCompleteView = landscapeCompleteView;
        }
        log("check whether need force lock: STATE.lock=" + flags.lock);
        // A set flags.lock, such as one kept by onPlaybackReset, is reapplied to the landscape
        // controller on entering landscape.
        if (flags.lock) {
            ((GameVideoMediaControllerL) getLandscapeController()).setLocked(true, true);
        }
    }

    /**
     * Leaving landscape always unlocks the landscape controller and clears flags.lock.
     */
    @Override
    protected void switchToPortrait() {
        super.switchToPortrait();
        if (completeViewShown) {
            removeView(landscapeCompleteView);
            addView(portraitCompleteView);
            activeCompleteView = portraitCompleteView;
        }
        ((GameVideoMediaControllerL) getLandscapeController()).setLocked(false, false);
        flags.lock = false;
    }

    protected GameVideoMediaControllerAbs newPortraitController() {
        return new GameVideoMediaControllerP(getContext());
    }

    /**
     *  横屏播放控制
     */
    protected GameVideoMediaControllerAbs newLandscapeController() {
        return new GameVideoMediaControllerL(getContext());

    }


    public void setTitle(String title) {
        ((GameVideoMediaControllerAbs) getPortraitController()).setTitle(title);
        ((GameVideoMediaControllerAbs) getLandscapeController()).setTitle(title);
    }
    /**
     * Order matters: the current URL is read before setVideoUrls replaces the list, so
     * restartPlayback can compare old and new. Duration arrives in seconds as a string, so "125"
     * becomes 125000 ms; a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public void loadVideo(Video video, int lastPlayPosition, boolean autoPlayNext) {
        // Cancels a pending auto-next and drops the completion overlay left from the previous
        // video.
        autoPlayHandler.removeMessages(1);
        if (completeViewShown) {
            completeViewShown = false;
            removeView(activeCompleteView);
        }
        ((GameVideoMediaControllerP) getPortraitController()).setInfo(video.getName(), video.getAddTime(), video.getContent());
        setTitle(video.getTitle());
        setCoverImageUrl(video.getPicUrl());
        setLastPlayPosition(lastPlayPosition);
        setDuration(Integer.parseInt(video.getDuration()) * 1000);
        M3u8 usedUrl = getVideoUrl();
        setVideoUrls(video.getM3u8List());
        this.autoPlayNext = autoPlayNext;
        updateNextVisibility();
        restartPlayback(usedUrl);
    }

    @Override
    protected void onQualityListChanged(ArrayList urls) {
        ((GameVideoMediaControllerL)getLandscapeController()).setM3U8List(urls);
    }

    @Override
    protected void setControllerDisplayRate(int rate) {
        ((GameVideoMediaControllerAbs)getLandscapeController()).setCurrentQualityIndex(rate);
    }


    /**
     * Playback is stopped when there was no previous URL and autoplay is on, or when the new
     * current URL differs from the old one ignoring case, so "A.m3u8" followed by "a.m3u8" keeps
     * playing. After a stop it starts again only on Wi-Fi with autoplay enabled; otherwise it
     * stays stopped.
     */
    private void restartPlayback(M3u8 usedUrl) {
        boolean autoPlay = PreferenceUtils.getDefaultPreferences().getBoolean("key_autoplay_name", true);
        boolean hasTheSameUrl = usedUrl != null && !TextUtils.isEmpty(usedUrl.getUrl());
        if ((!hasTheSameUrl && autoPlay) || (hasTheSameUrl && !getVideoUrl().getUrl().equalsIgnoreCase(usedUrl.getUrl()))) {
            stopPlayback();
            if (NetworkUtils.isWifi(getContext()) && isAutoPlayEnabled()) {
                start();
            }
        }
    }

    /**
     * Reads the autoplay flag under the key held in the string resource, defaulting to true.
     */
    private boolean isAutoPlayEnabled() {
        return PreferenceUtils.getDefaultPreferences().getBoolean(getContext().getString(R.string.key_autoplay_name), true);
    }

    /**
     * Both controllers are updated so the favorite icon matches whichever orientation is shown.
     */
    public void setHasFav(boolean hasFav) {
        ((GameVideoMediaControllerAbs) getLandscapeController()).setHasCollect(hasFav);
        ((GameVideoMediaControllerAbs) getPortraitController()).setHasCollect(hasFav);
    }

    public void setVideoDownloadEnable(boolean isEnable) {
        ((GameVideoMediaControllerAbs) getPortraitController()).setDownloadViewEnable(isEnable);
        ((GameVideoMediaControllerAbs) getLandscapeController()).setDownloadViewEnable(isEnable);
    }

    public void setAdZoomVisible(boolean isVisible) {
        videoView.setZoomButtonVisibility(isVisible);
    }

    /**
     * Unlike the other setters, this touches only the controller returned by getMediaController.
     */
    public void setFavVisible(boolean isVisible) {
        ((GameVideoMediaControllerAbs) getMediaController()).getCollectView().setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void resetControllers() {
        ((GameVideoMediaControllerAbs) getLandscapeController()).resetTimers();
        ((GameVideoMediaControllerAbs) getPortraitController()).resetTimers();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonListener = listener;
    }

    /**
     * Reports the URL currently chosen by getVideoUrl.
     */
    void notifyM3u8Selected() {
        if (buttonListener != null) buttonListener.onUrlSelected(getVideoUrl());
    }

    void notifyFavClick() {
        if (buttonListener != null) buttonListener.onFavClick();
    }

    /**
     * Any overlay click first cancels the pending auto-next and removes the overlay; replay then
     * calls startNewVideo and next asks the listener.
     */
    @Override
    public void onClick(View v) {
        autoPlayHandler.removeMessages(1);
        if (completeViewShown) {
            completeViewShown = false;
            removeView(activeCompleteView);
        }
        switch (v.getId()) {
            case R.id.v_media_ask_replay:
                startNewVideo();
                break;
            case R.id.v_media_ask_next:
                if (buttonListener != null) buttonListener.onNextRequested();
                break;
        }
    }



    @Override
    protected void onPlaybackReset() {
        super.onPlaybackReset();
        // flags.lock is refreshed from isOrientationLocked only when a controller exists, so
        // switchToLandscape can restore the lock after the reset.
        if (mediaController != null)
            flags.lock = isOrientationLocked(); // 强制横屏的状态在重置后保留
        log("onSaveState: " + mediaController + ", " + flags.lock);
    }

}
