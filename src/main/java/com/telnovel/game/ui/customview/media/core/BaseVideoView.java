/*
 * Implements an abstract FrameLayout video player around a CYouVideoView, with cover image,
 * loading view, message view, ad badges, a touch overlay, a pluggable media controller and
 * screen-orientation handling. Player callbacks go through PlayerCallbacks into eventHandler
 * messages, which run the onPrepared, onError, onCompletion, ad and progress hooks on the
 * handler's thread. start moves currentState from idle or error to preparing (1); onPrepared sets
 * 2 and calls start again, which sets playing (3); pause sets 4; stopPlayback returns to 0. The
 * static activeView lets only one instance play at a time, so creating a new view stops the
 * previous one. The host must call setActivity and forward its pause, resume and destroy events.
 */
package com.telnovel.game.ui.customview.media.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.media.CYouVideoView;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.goodye.GoodYe;
import com.telnovel.game.mvp.model.goodye.GoodYeCustomInfo;
import com.telnovel.game.util.AdRedirectHelper;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.Locale;

/**
 * 视频播放器基类，封装播放状态、前贴片/暂停广告以及横竖屏切换。
 */
public abstract class BaseVideoView extends FrameLayout {

    //静音
    private boolean muted;
    //Activity暂停时前贴片广告被暂停，恢复时需要重新开始
    private boolean adResumePending;
    //前贴片广告正在播放
    private boolean startAdPlaying;

    /**
     * Source handed to setVideoPath when preparing; setVideoUrl(String) reuses this object through
     * reset instead of replacing it.
     */
    private M3u8 currentM3u8;
    //第三方视频播放器
    protected CYouVideoView videoView;
    /**
     * Cached from getDuration in onPrepared and passed to the controller at that point.
     */
    protected int duration;

    // -1 出错, 0 空闲, 1 准备中, 2 已准备, 3 播放中, 4 暂停
    protected int currentState = 0;
    //前贴片广告标识
    protected ImageView adBadge;
    //暂停广告标识
    protected ImageView pauseAdBadge;
    /**
     * Full-size view that is visible only while setEnableTouchView is on and no ad badge is
     * showing; ad callbacks hide it and restore it afterwards.
     */
    protected View touchOverlay;
    protected BaseMediaController mediaController;
    //加载进度与状态管理
    private LoadingView loadingView;
    private ImageView coverImage;

    /**
     * Orientation the layout was last arranged for; onMeasure applies stableRatio only while this
     * is portrait.
     */
    protected int orientation;
    private Activity activity;
    //监听
    private OrientationChangeListener screenOrientationListener;
    /**
     * Sensor listener enabled by requestOrientation; it hands the screen back to the sensor once
     * the device physically reaches the forced orientation.
     */
    private AutoRotateListener orientationListener;
    private VideoAdListener adListener;

    protected PlayerEventListener playerEventListener;
    protected final String logTag = getClass().getSimpleName();

    private boolean touchViewEnabled;
    /**
     * Adds up the time between onStart and onHostPaused; getAccumulativePlayDuration reads it.
     */
    private PlayTimer playTimer;

    /**
     * Shared by every instance: the player most recently created or started. initViews stops the
     * previous holder, stopPlayback and detaching clear it, and onActivityResumed restarts from
     * scratch when this view no longer holds it.
     */
    protected static BaseVideoView activeView;
    protected static Flags flags = new Flags();

    /**
     * formatTime shares this buffer and Formatter; the Formatter appends into timeBuilder, so
     * formatTime empties it before each call.
     */
    private static StringBuilder timeBuilder = new StringBuilder();
    private static Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
    // 用户选择的清晰度，-1 表示未选择
    private static int preferredQuality = -1;
    /**
     * Set when setVideoUrl(String) replaces the URL of an existing source; the next start consumes
     * it and restarts through startNewVideo instead of resuming.
     */
    private boolean sourceChanged;

    /**
     * Recorded by onActivityPaused (preparing, prepared or playing) so that onActivityResumed
     * knows whether to call start.
     */
    private boolean wasPlayingBeforePause;
    private boolean skipNextPause;
    /**
     * While true, start refuses to resume a prepared or paused video; onActivityResumed clears it
     * before calling start.
     */
    private boolean activityPaused;
    /**
     * True between lockToLandscape and unlockOrientation; while set, requestOrientation does not
     * enable the sensor listener and handleBack unlocks instead of letting back through.
     */
    private boolean orientationLocked;
    /**
     * Set by each request for a concrete orientation and cleared by AutoRotateListener when the
     * device is first seen in a different state than the one requested.
     */
    private boolean pendingOrientationLock;

    /**
     * Handler created with the constructing thread's looper, so hooks run there. what 1 to 7 map
     * to loading progress, prepared, error, buffering, completion, start-ad begin and start-ad
     * end; arg1 and arg2 carry the percent or the error what and extra.
     */
    private Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onLoadingProgress(msg.arg1);
                    break;
                case 2:
                    onPrepared();
                    break;
                case 3:
                    onError(msg.arg1, msg.arg2);
                    break;
                case 4:
                    onBufferingUpdate(msg.arg1);
                    break;
                case 5:
                    onCompletion();
                    break;

                case 6:
                    onAdBegin();
                    break;
                case 7:
                    onAdEnd();
                    break;
            }
        }

    };

    private static boolean ignoreNextPause;
    //视频宽高比
    private float stableRatio = 0;
    /**
     * Last orientation passed to screenOrientationListener, -1 until the first report; used to
     * replay a change the listener missed.
     */
    private int reportedOrientation = -1;
    /**
     * First exact positive height from onMeasure; switchToPortrait restores it, and
     * onConfigurationChanged ignores changes until it is known.
     */
    private int portraitHeight = 0;

    //准备完成后需要跳转到的播放位置
    private int lastPlayPosition;

    // In case the duration can not be retrieved from video view
    private int durationOverride;
    // 是否直播
    private boolean liveMode;
    /**
     * True only after the resume branch of start has called videoView.start; reset by stopPlayback
     * and when preparation begins.
     */
    private boolean playStarted;
    //是否已经可以播放
    private boolean prepared;

    /**
     * When set, reportAdEvent attaches getADStatisticsID to the redirect info.
     */
    private boolean adStatisticsEnabled;
    private Context context;
    private TextView messageView;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * initViews runs inside the constructor, so subclass overrides of setupPrimaryViews,
     * setupSecondaryViews and initExtraViews run before the subclass's own field initializers.
     */
    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * 最近一次请求的屏幕方向，128 表示尚未请求过
     */
    private int lockedOrientation = 128;
    private boolean checkNetBeforePrepare = true;

    /**
     * Order matters: the player must exist before PlayerCallbacks registers on it, and
     * playerCallbacks before applyAdSettings uses it as the zoom listener. Children are added in
     * drawing order: video, ad badges, overlay, loading view, secondary views, cover, message,
     * primary views, so later ones draw on top.
     */
    protected void initViews() {
        log("init");

        //之前有播放就停止了
        if (activeView != null) {
            activeView.stopPlayback();
        }
        activeView = this;

        //方向传感器监听
        orientationListener = new AutoRotateListener(context);
        orientation = getResources().getConfiguration().orientation;
        //背景
        setBackgroundColor(0xff000000);
        videoView = new CYouVideoView(context);
        playerCallbacks = new PlayerCallbacks(videoView);

        applyAdSettings();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(videoView, params);

        adBadge = new ImageView(context);
        adBadge.setVisibility(GONE);
        //广告标志
        adBadge.setImageResource(R.mipmap.icon_media_ad_identification);
        adBadge.setBackgroundResource(R.color.ad_media_bg);

        params = new LayoutParams(DimenUtils.dpToPx(35.0F), DimenUtils.dpToPx(25.0F));
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        //广告提示 左下角
        addView(adBadge, params);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        pauseAdBadge = new ImageView(context);
        pauseAdBadge.setVisibility(GONE);
        //暂停广告标识
        pauseAdBadge.setImageResource(R.mipmap.icon_media_ad_identification);
        pauseAdBadge.setBackgroundResource(R.color.ad_media_bg);

        params = new LayoutParams(DimenUtils.dpToPx(35.0F), DimenUtils.dpToPx(25.0F));
        // Margins come from the display size at construction time; with 1080×1920 pixels,
        // topMargin = 1080/4 − 30 = 240 and leftMargin = 1920/4 + 30 = 510.
        params.topMargin = screenWidth / 4 - 30;
        params.leftMargin = screenHeight / 4 + 30;

        addView(pauseAdBadge, params);

        touchOverlay = new View(context);
        touchOverlay.setVisibility(GONE);
        //触摸遮罩
        addView(touchOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //等待的效果
        loadingView = new LoadingView(context);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        // Called before the loading view is added, so it starts hidden; hideLoadingView only needs
        // loadingView to exist.
        hideLoadingView();
        loadingView.setBackgroundResource(R.color.black);
        addView(loadingView, params);

        setupSecondaryViews();

        coverImage = new ImageView(getContext());
        coverImage.setScaleType(ScaleType.FIT_XY);
        coverImage.setVisibility(GONE);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        createMessageView();

        setupPrimaryViews();
        initExtraViews();

        // Created last in initViews, so getAccumulativePlayDuration and onStart need initViews to
        // have finished.
        playTimer = new PlayTimer();
        //首次布局完成后按当前方向调整
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    switchToLandscape();
                    return;
                }
                skipNextPortraitChange = true;
                switchToPortrait();
            }
        });
    }

    /**
     * The ad list URL and the zoom button are set only when ads are enabled; the start and pause
     * ads always follow the same flag.
     */
    private void applyAdSettings() {
        boolean adEnabled = isAdEnabled();
        log("HaoYe AD : " + (adEnabled ? "Enable" : "Disable"));
        if (adEnabled) {
            videoView.setAdUrl(CYouVideoView.CYAdAllYes, AppConfig.adListUrl);
            // Zoom button
            if (supportsZoomButton()) {
                videoView.setZoomButtonVisibility(true);
                videoView.setOnZoomButtonClickListener(playerCallbacks);
            } else {
                videoView.setZoomButtonVisibility(false);
            }
        }
        // 前贴片与暂停广告
        videoView.setStartAdEnabled(adEnabled);
        videoView.setPauseAdEnabled(adEnabled);
    }

    /**
     * Changes only the two ad types; the ad URL and the zoom button set by applyAdSettings stay as
     * they are.
     */
    public void setAdEnabled(boolean enable) {
        videoView.setStartAdEnabled(enable);
        videoView.setPauseAdEnabled(enable);
    }

    protected void createMessageView() {
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setBackgroundColor(0xff000000);
        messageView.setTextColor(0xffffffff);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void initExtraViews() {
    }

    protected boolean isAdEnabled() {
        return FeatureFlags.videoAd;
    }

    protected boolean supportsZoomButton() {
        return true;
    }

    public boolean isOrientationLocked() {
        return orientationLocked;
    }

    public void setStableRatio(float ratio) {
        log("setStableRatio: " + ratio);
        this.stableRatio = ratio;
    }

    private boolean showNetworkTips;

    public boolean isShowNetworkTips() {
        return showNetworkTips;
    }

    public void setShowNetworkTips(boolean show) {
        this.showNetworkTips = show;
    }

    /**
     * 获取当前播放位置，未准备好时返回 -1
     */
    public int getCurrentPosition() {
        // Before prepared is set this returns -1; negative player positions are clamped to 0.
        // switchQuality stores this value, and onPrepared seeks only when it is above 0.
        return prepared ? Math.max(videoView.getCurrentPosition(), 0) : -1;
    }

    protected String getADStatisticsID() {
        return null;
    }

    protected void log(String str) {
        LogUtils.verboseWithTag(logTag, str);
    }

    /**
     * 获取播放时长
     */
    public int getDuration() {
        // A nonzero value from setDuration takes the place of the player's duration; 0 means no
        // override.
        return durationOverride == 0 ? videoView.getDuration() : durationOverride;
    }

    /**
     * 设置播放时长
     */
    public void setDuration(int duration) {
        this.durationOverride = duration;
    }

    /**
     * Return the accumulated play time, in milliseconds.
     */
    public long getAccumulativePlayDuration() {
        return playTimer.getPlayTime();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * If {@link #start} resumed playback, return true. If {@link #stopPlayback} is called, return false.
     */
    public boolean isPlayStarted() {
        return playStarted;
    }

    public boolean canPause() {
        return videoView.canPause();
    }

    public boolean canSeek() {
        return true;
    }

    protected Window getCurrentWindow() {
        return activity != null ? activity.getWindow() : null;
    }

    /**
     * 设置屏幕方向变化监听
     */
    public void setOnScreenOrientationChangeListener(OrientationChangeListener listener) {
        // Replays a missed change only when the listener is non-null, something was reported
        // before and the configuration now differs, so a new listener set in a new orientation is
        // told at once.
        screenOrientationListener = listener;
        int currentOrientation = getResources().getConfiguration().orientation;
        if (listener != null && currentOrientation != reportedOrientation && reportedOrientation != -1) {
            reportedOrientation = currentOrientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                listener.onLandscape();
            } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                listener.onPortrait();
            }
        }
    }

    protected void showCoverImage() {
        coverImage.setVisibility(VISIBLE);
    }

    private void hideCoverImage() {
        coverImage.setVisibility(GONE);
    }

    /**
     * 设置覆盖图片
     *
     * @param coverImageUrl 图片地址
     */
    public void setCoverImageUrl(String coverImageUrl) {
        if (!TextUtils.isEmpty(coverImageUrl)) {
            ImageUtils.display(context, coverImage, ImageUtils.resizeUrl(coverImageUrl));
            showCoverImage();
        }
    }

    public void setCoverImageResource(int resourceId) {
        coverImage.setImageResource(resourceId);
        showCoverImage();
    }


    /**
     * 获取播放的 视频url
     */
    public M3u8 getVideoUrl() {
        return currentM3u8;
    }

    /**
     * The first call creates the source with quality -1. Later calls reset the same object and set
     * sourceChanged, so the next start stops the current video and restarts.
     */
    public void setVideoUrl(String url) {
        log("setVideoUrl: " + url);
        if (currentM3u8 == null) {
            currentM3u8 = new M3u8(-1, url);
        } else {
            sourceChanged = true;
            currentM3u8.reset(-1, url);
        }
    }

    /**
     * Does not set sourceChanged; switchQuality follows it with startNewVideo so the new source is
     * actually loaded.
     */
    public void setVideoUrl(M3u8 m3u8) {
        currentM3u8 = m3u8;
        log("setVideoUrl: " + m3u8);
    }

    /**
     * 质量不同地址数组
     */
    public void setVideoUrls(ArrayList<M3u8> m3u8s) {
        // Sorts the caller's list in place by M3u8's natural order. With a preferred quality of 2
        // and only network entries of quality 1, 2 and 3, matchIndex becomes 1; when none matches,
        // the preference is cleared and index 0 is used. Without a preference, index 0 is taken.
        if (m3u8s == null || m3u8s.size() == 0) {
            return;
        }
        Collections.sort(m3u8s);
        int matchIndex = 0;
        if (preferredQuality != -1) {
            matchIndex = -1;
            for (int i = 0, count = m3u8s.size(); i < count; i++) {
                M3u8 m3u8 = m3u8s.get(i);
                String url = m3u8.getUrl().toLowerCase();
                // A URL that does not start with "http:" or "https:" is taken as soon as it is
                // seen, before any quality match. Among network entries, the last one with the
                // preferred quality wins.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // 非网络地址直接使用
                    matchIndex = i;
                    break;
                }
                if (m3u8.getQuality() == preferredQuality) {
                    matchIndex = i;
                }
            }
            if (matchIndex == -1) {
                preferredQuality = -1;
                matchIndex = 0;
            }
        }
        M3u8 m3u8 = m3u8s.get(matchIndex);
        setVideoUrl(m3u8);
        //清晰度不同
        onQualityListChanged(m3u8s);
        // Quality is turned into a zero-based index, so quality 1 reports 0.
        setControllerDisplayRate(m3u8.getQuality() - 1);
    }

    // 清晰度列表发生变化
    protected void onQualityListChanged(ArrayList<M3u8> m3u8s) {
    }

    protected void setControllerDisplayRate(int qualityIndex) {
        // The base class only records the chosen index as an analytics event; subclasses may also
        // update their controller.
        AnalyticsUtils.onEventWithValue("详情页视频清晰度选择", "具体清晰度", String.valueOf(qualityIndex));
    }

    protected abstract void setupPrimaryViews();

    protected abstract void setupSecondaryViews();

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final PlayerEventListener getPlayerEventListener() {
        return playerEventListener;
    }

    /**
     * 设置状态变化监听器
     */

    public final void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    public BaseMediaController getMediaController() {
        return mediaController;
    }

    /**
     * 设置播放的控制器
     *
     * @param controller 播放控制器，传null时不做处理
     */
    public void setMediaController(BaseMediaController controller) {
        // The old controller is hidden but keeps its reference to this view. Progress updates stop
        // unless the video is playing or preparing.
        if (controller == null) {
            return;
        }
        //如果之前有，先隐藏掉
        if (mediaController != null) {
            mediaController.setVisibility(GONE);
        }

        controller.setVideoView(this);
        controller.setDuration(getDuration());

        if (!isPlaying() && currentState != 1) {
            controller.stopProgressUpdate();
        } else {
            //初始化
            controller.resetTimers();
        }
        controller.hide();
        //播放广告期间，不显示相关控制
        if (allowsMediaController() && !startAdPlaying && !videoView.isStartAdShown()
                && (mediaController == null || mediaController != null
                && (mediaController.isShown() || mediaController.isAutoShowOnActivate()))) {
            controller.show();
        }
        mediaController = controller;
    }

    protected boolean allowsMediaController() {
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //视频宽高比
        if (stableRatio > 0 && orientation == Configuration.ORIENTATION_PORTRAIT) {
            int parentWidth = View.MeasureSpec.getSize(widthSpec);
            int parentHeight = View.MeasureSpec.getSize(heightSpec);
            if (parentHeight != 0 && parentWidth / parentHeight != stableRatio) {
                int newHeight = (int) (parentWidth / stableRatio);
                if (newHeight * parentWidth > 0) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY);
                }
            }
        }

        // Measured after any forcing, so portraitHeight records the forced height (607 above) on
        // the first exact measure.
        super.onMeasure(widthSpec, heightSpec);

        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (portraitHeight == 0 && heightMode == View.MeasureSpec.EXACTLY && height > 0) {
            portraitHeight = height;
        }
    }

    @Override
    public void dispatchConfigurationChanged(Configuration configuration) {
        // Toggles the window's fullscreen flag on every configuration change, even before
        // portraitHeight is known, unlike onConfigurationChanged.
        super.dispatchConfigurationChanged(configuration);

        if (activity != null) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    protected void hideLoadingView() {
        log("hideLoadingView" + currentState + " - " + loadingView.getVisibility());
        loadingView.setVisibility(GONE);
    }

    /**
     * stopPlayback returns the state to 0, so the later start takes the prepare branch. Without
     * Wi-Fi, or with autoplay off (on by default), the view stays idle until start is called.
     */
    protected void startNewVideo() {
        loadingView.setBackgroundColor(0xff000000);
        log("playNewVideo");
        stopPlayback();
        if (isAdEnabled()) {
            videoView.startStartAd();
        }

        // WiFi 下且开启了自动播放时直接开始
        if (NetworkUtils.isWifi(getContext()) && isAutoPlayEnabled()) {
            start();
        }

    }

    private boolean isAutoPlayEnabled() {
        return PreferenceUtils.getDefaultPreferences().getBoolean(getContext().getString(R.string.key_autoplay_name), true);
    }

    /**
     * Uses the current configuration, not the requested orientation; undefined or square
     * configurations do nothing.
     */
    public void toggleOrientation() {
        int orientation;

        // Toggle orientation
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // Force the requested orientation and listen for the device to follow it
    public int requestOrientation(int orientation) {
        int oldOrientation = 0;
        if (activity != null) {
            oldOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(orientation);
            lockedOrientation = orientation;
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                orientationLocked = false;
                orientationListener.disable();
            } else {
                pendingOrientationLock = true;
                if (!orientationLocked && !orientationListener.isListening()) {
                    orientationListener.enable();
                }
            }
        }
        return oldOrientation;
    }

    /**
     * 锁定为横向
     */
    public void lockToLandscape() {
        // orientationLocked is set before the request, so requestOrientation leaves the sensor
        // listener off and the lock lasts until unlockOrientation. SENSOR_LANDSCAPE allows either
        // landscape side.
        orientationLocked = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    // Unlock orientation
    public void unlockOrientation() {
        // Because orientationLocked is cleared first, the SENSOR request enables the listener,
        // which turns itself off at the first physical rotation if system auto-rotate is on.
        orientationLocked = false;
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        orientation = config.orientation;
        // Until onMeasure has recorded portraitHeight, portrait could not be restored, so layout
        // switching is skipped; the orientation field is still updated.
        if (portraitHeight <= 0) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToLandscape();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToPortrait();
        }
    }

    /**
     * Goes fullscreen, hides the siblings drawn before this view, fills the parent and notifies
     * the listener; reportedOrientation changes only when a listener is set.
     */
    protected void switchToLandscape() {
        orientation = Configuration.ORIENTATION_LANDSCAPE;
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                applySystemUiVisibility(activity.getWindow().getDecorView(), 2);
            }
        }
        setSiblingsVisibility(GONE);

        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            params.height = LayoutParams.MATCH_PARENT;
            params.width = LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(params);

        log("screen change to landscape");
        if (screenOrientationListener != null) {
            screenOrientationListener.onLandscape();
            reportedOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * Called through reflection so the code also runs where View has no setSystemUiVisibility; any
     * failure is only logged.
     */
    private void applySystemUiVisibility(Object decorView, int visibility) {
        try {
            Method m = View.class.getMethod("setSystemUiVisibility", int.class);
            m.invoke(decorView, visibility);
        } catch (Exception e) {
            e.printStackTrace();
            log("changeSystemUIVisibility FAIL. " + e.getMessage());
        }
    }

    private boolean skipNextPortraitChange;

    protected void switchToPortrait() {
        log("screen change to portrait");
        // Consumes the one skip set by the first layout pass, leaving the initial portrait layout
        // unchanged.
        if (skipNextPortraitChange) {
            skipNextPortraitChange = false;
            return;
        }
        orientation = Configuration.ORIENTATION_PORTRAIT;
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (Build.VERSION.SDK_INT > 11) {
                applySystemUiVisibility(activity.getWindow().getDecorView(), View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        setSiblingsVisibility(VISIBLE);

        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Restores the height recorded by onMeasure, so the portrait size matches the first
            // exact measure.
            params = new LayoutParams(LayoutParams.MATCH_PARENT, portraitHeight);
        } else {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = portraitHeight;
        }
        setLayoutParams(params);

        if (screenOrientationListener != null) {
            screenOrientationListener.onPortrait();
            reportedOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Only children with a lower index than this view in the parent are changed; with this view at
     * index 2, children 0 and 1 are hidden or shown. Nothing happens when the view is detached or
     * the parent is not a ViewGroup.
     */
    private void setSiblingsVisibility(int visibility) {
        ViewParent parent = getParent();
        if (parent == null) {
            return;
        }
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentView = (ViewGroup) parent;
        int index = ((ViewGroup) parent).indexOfChild(this);
        for (int i = 0; i < index; i++) {
            View view = parentView.getChildAt(i);
            view.setVisibility(visibility);
        }
    }

    /**
     * 开始准备或恢复播放后调用
     */
    protected void onStart() {
        // Called from both branches of start, so the play timer also runs while the video is only
        // preparing.
        log("onStart");
        playTimer.start();
        if (mediaController != null) {
            mediaController.resetTimers();
        }
        hideCoverImage();

        if (playerEventListener != null) {
            playerEventListener.onStart();
        }
    }

    protected void onHostPaused() {
        log("onPaused");
        playTimer.stop();
        if (mediaController != null) {
            mediaController.stopProgressUpdate();

        }

        if (playerEventListener != null) {
            playerEventListener.onPause();
        }
    }

    /**
     * While preparing, 0 switches the loading view to indeterminate (-1) and 100 hides it; other
     * values are ignored. In any other state, 100 marks the video prepared and every value is
     * shown as progress.
     */
    protected void onLoadingProgress(int percent) {
        coverImage.setVisibility(GONE);
        if (currentState == 1) {
            if (percent == 0) {
                loadingView.setProgress(-1);
            } else if (percent == 100) {
                hideLoadingView();
            }
        } else {
            if (percent == 100) {
                prepared = true;
            }
            loadingView.setProgress(percent);
        }
    }


    /**
     * Called from eventHandler for message 2; state 2 makes the following start take the resume
     * branch and set state 3, unless the activity is paused.
     */
    protected void onPrepared() {
        log("onPrepared");

        currentState = 2;
        prepared = true;

        //准备好时长
        duration = getDuration();
        if (mediaController != null) {
            mediaController.setDuration(duration);
        }

        coverImage.setVisibility(GONE);

        //准备好马上开始播放
        start();

        //是否静音
        setEnableMute(muted);

        // A saved position is used once and then cleared; after switchQuality saves 42000 ms, the
        // new source seeks to 42000 ms once prepared.
        if (lastPlayPosition > 0) {
            seekTo(lastPlayPosition);
            lastPlayPosition = 0;
        }

        if (playerEventListener != null) {
            playerEventListener.onPrepared();
        }
    }

    protected void onCompletion() {
        log("onCompletion");
        // Back to idle, so the next start prepares the source again instead of resuming.
        currentState = 0;

        if (mediaController != null) {
            mediaController.pauseProgress();
        }

        if (playerEventListener != null) {
            playerEventListener.onCompletion();
        }
    }

    // When something we can't recover occurs.
    protected void onError(int what, int extra) {
        // State is set to -1 first, but stopPlayback then sees a non-idle state and resets it to
        // 0, so getCurrentState reads 0 when the listener is called.
        log("onError: " + what + ", " + extra);
        currentState = -1;

        hideCoverImage();
        hideLoadingView();
        // Send a message to media controller.
        if (mediaController != null) {
            mediaController.onPlaybackStopped();
        }
        stopPlayback();
        if (playerEventListener != null) {
            playerEventListener.onError(what, extra);
        }
    }

    /**
     * Shown on message 6; the controller stays hidden and the overlay is removed while the start
     * ad plays.
     */
    protected void onAdBegin() {
        startAdPlaying = true;
        log("onStartAdBegin");
        hideControllerForAd();
        adBadge.setVisibility(VISIBLE);
        touchOverlay.setVisibility(GONE);
    }

    /**
     * Shows the controller even if it was hidden before the ad; the overlay returns only if
     * setEnableTouchView enabled it.
     */
    protected void onAdEnd() {
        log("onStartAdEnd");
        startAdPlaying = false;
        showControllerAfterAd();
        adBadge.setVisibility(GONE);
        if (touchViewEnabled) {
            touchOverlay.setVisibility(VISIBLE);
        }
    }

    protected void onBufferingUpdate(int percent) {
        log("onBufferingUpdate: " + percent);
    }


    public int getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(int lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }

    /**
     * Checks run in order: no URL, pending source change (restart), preparing (ignored). Idle or
     * error prepares the source; prepared or paused resumes, unless the activity is paused.
     * onStart runs after either branch.
     */
    public void start() {
        log("start");
        if (currentM3u8 == null || TextUtils.isEmpty(currentM3u8.getUrl())) {
            log("start(): video url is null");
            return;
        }
        // 视频地址是否切换
        if (sourceChanged) {
            sourceChanged = false;
            startNewVideo();
            return;
        }

        if (currentState == 1) {
            log("start(): preparing, ignore this START");
            return;
        }
        activeView = this;
        if (currentState == 0 || currentState == -1) {
            playStarted = false;
            prepared = false;
            currentState = 1;
            hideMessage();
            // The offline refusal applies only to "http:" and "https:" URLs and only while
            // checkNetBeforePrepare is set. onError moves to state -1 and stops playback.
            if (checkNetBeforePrepare && !ScreenUtils.isNetworkConnected() && (currentM3u8.getUrl().toLowerCase().startsWith("http:") || currentM3u8.getUrl().toLowerCase().startsWith("https:"))) {
                log("start : REFUSED.no net");
                ToastUtils.showToast(R.string.no_net);
                onError(-1, -1);
                return;
            }
            log("start prepare: " + liveMode + " " + currentM3u8.getUrl());
            videoView.setVideoPath(currentM3u8.getUrl(), liveMode);
        } else {
            if (activityPaused) {
                log("start : REFUSED.because current activity is PAUSED");
                return;
            }
            currentState = 3;
            playStarted = true;
            videoView.start();
            hideCoverImage();
        }

        onStart();
    }

    /**
     * The flag is kept so that ad callbacks can restore the overlay after a start or pause ad goes
     * away.
     */
    public void setEnableTouchView(boolean enable) {
        touchViewEnabled = enable;
        touchOverlay.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setCheckNetBeforePrepare(boolean checkNetBeforePrepare) {
        this.checkNetBeforePrepare = checkNetBeforePrepare;
    }

    /**
     * Live mode forces the media-player decoding scheme; clearing it does not restore the previous
     * scheme.
     */
    protected void setLiveMode(boolean isLive) {
        log("isLive: " + isLive);
        this.liveMode = isLive;
        if (isLive) {
            videoView.setDecodingScheme(CYouVideoView.CYDecodingSchemeMediaPlayer);
        }
    }

    protected void setDecodingScheme(int decodingScheme) {
        videoView.setDecodingScheme(decodingScheme);
    }

    /**
     * When the player cannot pause, neither the state nor the play timer change.
     */
    public void pause() {
        log("pause");
        if (videoView.canPause()) {
            currentState = 4;
            videoView.pause();
            onHostPaused();
        }
    }

    /**
     * The long position is cast to int, so values above Integer.MAX_VALUE milliseconds wrap.
     */
    public void seekTo(long msec) {
        log("seekTo: " + msec + "/" + getDuration());
        videoView.seekTo((int) msec);
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        if (currentState == 0) {
            log("stopPlayback, currentState is IDLE,so REFUSED");
            return;
        }
        log("stopPlayback");
        currentState = 0;
        playStarted = false;
        prepared = false;
        onPlaybackReset();
        videoView.stopPlayback();
        if (activeView == this) {
            activeView = null;
        }
    }

    protected void onPlaybackReset() {
    }

    /**
     * Stored as well as applied, so onPrepared can reapply it to the next prepared session.
     */
    public void setEnableMute(boolean mute) {
        muted = mute;
        if (muted) {
            videoView.setVolume(0, 0);
        } else {
            videoView.setVolume(1, 1);

        }
    }

    protected void setEnableShowLoadingProgress(boolean show) {
        loadingView.setShowProgress(show);
    }

    protected void setEnableADStatistics(boolean enable) {
        adStatisticsEnabled = enable;
    }

    protected void hideControllerForAd() {
        if (mediaController != null) {
            mediaController.hide();
        }
    }

    protected void showControllerAfterAd() {
        if (mediaController != null) {
            mediaController.show();
        }
    }

    protected void hideMessage() {
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }

    }

    /**
     * Returns false when back was used to release the landscape lock, true when the caller should
     * handle back itself.
     */
    public boolean handleBack() {
        if (orientationLocked) {
            unlockOrientation();
            return false;
        }
        return true;
    }

    public void onRatioChanged(float ratio, boolean removed) {
    }

    public void onVideoReady() {
    }

    /**
     * 播放器回调
     */

    private PlayerCallbacks playerCallbacks;

    public void requestIgnoreNextPause() {
        log("requestIgnoreNextPauseAnyActivePlayerAction");
        ignoreNextPause = true;
    }

    /**
     * Records whether playback is running or about to run, then pauses and sets activityPaused so
     * start is refused. If ads are on and playback never started, the start ad is paused and
     * marked to resume.
     */
    public void onActivityPaused() {
        log("onActivityPause");

        if (skipNextPause) {
            skipNextPause = false;
            return;
        }

        wasPlayingBeforePause = currentState == 1 || currentState == 2
                || videoView.isPlaying();
        pause();
        activityPaused = true;

        if (isAdEnabled() && !isPlayStarted()) {
            adResumePending = true;
            videoView.pauseStartAd();
        }

    }

    /**
     * 当前Activity销毁时调用
     */
    public void onActivityDestroyed() {
        // Stops the sensor listener, and stops playback only while this view is the active one.
        log("onActivityDestroy");
        if (orientationListener != null && orientationListener.isListening()) {
            orientationListener.disable();
        }

        //停止播放
        if (activeView == this) {
            stopPlayback();
        }
    }

    /**
     * activityPaused is cleared before any start call. If another view took over, or this view was
     * stopped and cleared activeView, the video restarts through startNewVideo; otherwise a paused
     * start ad resumes and playback restarts when it was running before.
     */
    public void onActivityResumed() {
        log("onActivityResume");
        activityPaused = false;
        requestIgnoreNextPause();

        if (activeView != this) {
            startNewVideo();
        } else {
            if (isAdEnabled() && adResumePending) {
                adResumePending = false;
                videoView.startStartAd();
            }
            if (wasPlayingBeforePause) {
                start();
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log("onDetachedFromWindow");
        // The listener is dropped on detach, so a reattached view reports nothing until
        // setPlayerEventListener is called again.
        playerEventListener = null;
        if (currentState != 0) {
            stopPlayback();
        }

        if (activeView == this) {
            activeView = null;
        }
    }

    /**
     * The preferred quality is shared by all instances, so later setVideoUrls calls also choose
     * it. The position is saved before startNewVideo stops the player, and onPrepared seeks to it.
     */
    public void switchQuality(int qualityIndex, M3u8 m3u8) {
        preferredQuality = m3u8.getQuality();
        setControllerDisplayRate(qualityIndex);
        setVideoUrl(m3u8);
        setLastPlayPosition(getCurrentPosition());
        startNewVideo();
    }

    /**
     * 6032000 ms gives 6032 s: hours 1, minutes 6032/60 % 60 = 40, seconds 32, so "1:40:32"; 75000
     * ms gives "01:15". Fractions of a second are dropped.
     */
    public static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        timeBuilder.setLength(0);
        // 超过一个小时的格式是 1:40:32
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : timeFormatter.format(
                "%02d:%02d", minutes, seconds).toString();
    }

    public interface OrientationChangeListener {
        void onPortrait();

        void onLandscape();
    }

    public interface PlayerEventListener {
        void onStart();

        void onPause();

        void onError(int errorCode, int extra);

        void onPrepared();

        void onCompletion();
    }

    /**
     * No-op implementation, so callers can override only the events they need.
     */
    public static class PlayerEventAdapter implements PlayerEventListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onError(int errorCode, int extra) {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onCompletion() {

        }

    }

    //播放器各类回调，统一转发到主线程处理
    private final class PlayerCallbacks implements View.OnClickListener, CYouVideoView.Callback,
            CYouVideoView.OnBufferingUpdateListener, CYouVideoView.OnCompletionListener,
            CYouVideoView.OnErrorListener, CYouVideoView.OnInfoListener,

            CYouVideoView.OnLoadingPerListener, CYouVideoView.OnPauseAdEventsListener,
            CYouVideoView.OnPauseAdGoneListener,
            CYouVideoView.OnPauseAdShownListener, CYouVideoView.OnPreparedListener,
            CYouVideoView.OnSeekCompleteListener, CYouVideoView.OnStartAdCompletionListener,
            CYouVideoView.OnStartAdEventsListener,
            CYouVideoView.OnStartAdStartToPlayListener, CYouVideoView.OnVideoSizeChangedListener {


        @Override
        public void viewCreated(CYouVideoView view) {

        }

        @Override
        public void viewChanged(CYouVideoView view, int width, int height) {

        }

        @Override
        public void viewDestroyed(CYouVideoView view) {

        }

        /**
         * Registers this one object for every player event. Prepared, error, loading, buffering,
         * completion and start-ad begin and end are posted to eventHandler; info, seek and size
         * changes are only logged; the zoom button click toggles orientation.
         */
        private PlayerCallbacks(CYouVideoView cyVideoView) {
            //准备好 出错 加载 视频大小改变 监听器
            cyVideoView.setOnPreparedListener(this);
            cyVideoView.setOnErrorListener(this);
            cyVideoView.setOnLoadingPerListener(this);

            cyVideoView.setOnBufferingUpdateListener(this);
            cyVideoView.setOnCompletionListener(this);
            cyVideoView.setOnInfoListener(this);
            cyVideoView.setOnSeekCompleteListener(this);
            cyVideoView.setOnVideoSizeChangedListener(this);

            cyVideoView.setOnStartAdStartToPlayListener(this);
            cyVideoView.setOnStartAdCompletionListener(this);
            cyVideoView.setOnStartAdEventsListener(this);

            cyVideoView.setOnPauseAdShownListener(this);
            cyVideoView.setOnPauseAdGoneListener(this);
            cyVideoView.setOnPauseAdEventsListener(this);

            cyVideoView.addCallback(this);
        }

        @Override
        public void onBufferingUpdate(CYouVideoView view, int percent) {
            eventHandler.sendMessage(eventHandler.obtainMessage(4, percent, 0));
        }

        //播放视频完成时调用
        @Override
        public void onCompletion(CYouVideoView view) {
            eventHandler.sendEmptyMessage(5);
        }

        //出现错误时调用
        @Override
        public boolean onError(CYouVideoView view, int what, int extra) {
            eventHandler.sendMessage(eventHandler.obtainMessage(3, what, extra));
            return false;
        }

        //准备好时调用
        @Override
        public void onPrepared(CYouVideoView view) {
            eventHandler.sendEmptyMessage(2);
        }

        //播放信息回调，仅记录日志
        @Override
        public boolean onInfo(CYouVideoView view, int what, int extra) {
            log("onInfo: " + what + ", " + extra);
            return false;
        }

        //加载进度回调
        @Override
        public void onLoadingPer(CYouVideoView view, int percent) {
            eventHandler.sendMessage(eventHandler.obtainMessage(1, percent, 0));
        }

        //Seek操作结束时调用
        @Override
        public void onSeekComplete(CYouVideoView view) {
            log("onSeekComplete");
        }

        //视频大小改变时调用
        @Override
        public void onVideoSizeChanged(CYouVideoView view, int width, int height) {
            log("onVideoSizeChanged: " + width + ", " + height);
        }

        @Override
        public void onClick(View v) {
            toggleOrientation();
        }

        @Override
        public void onStartAdCompletion(CYouVideoView cyVideoView) {
            eventHandler.sendEmptyMessage(7);
        }

        @Override
        public void onStartAdStartToPlay(CYouVideoView cyVideoView, int adId, String title) {
            adListener.onStartAdStart();
            eventHandler.sendEmptyMessage(6);
            if (adStatisticsEnabled) {
            }
        }

        /**
         * 前贴片广告事件，按广告信息跳转
         */

        @Override
        public void onStartAdEvents(CYouVideoView cyVideoView, int redirectType, String redirectUrl,
                                    String app_title, String app_name, String app_icon, String bundle_identifer, int app_size) {
            // Records the ad title for analytics, then hands the redirect data to reportAdEvent.
            adListener.onStartAdEvent();
            AnalyticsUtils.onEventWithValue("广告视频前贴片", "具体标题", app_title);
            reportAdEvent(redirectType, redirectUrl, app_title, app_name, app_icon, bundle_identifer, app_size);
        }

        @Override
        public void onPauseAdEvents(CYouVideoView cyVideoView, int redirectType, String redirectUrl,
                                    String app_title, String app_name, String app_icon, String bundle_identifer, int app_size) {
            // Same path as the start ad, recorded under a separate analytics event for pause ads.
            adListener.onPauseAdEvent();
            AnalyticsUtils.onEventWithValue("广告视频暂停广告", "具体标题", app_title);
            reportAdEvent(redirectType, redirectUrl, app_title, app_name, app_icon, bundle_identifer, app_size);
        }

        @Override
        public void OnPauseAdShown(CYouVideoView cyVideoView, int adId, String title) {
            // While a pause ad shows, its badge is visible and the touch overlay is removed;
            // OnPauseAdGone reverses this.
            adListener.onPauseAdShown();
            pauseAdBadge.setVisibility(VISIBLE);
            touchOverlay.setVisibility(GONE);
            if (adStatisticsEnabled) {
            }
        }

        @Override
        public void OnPauseAdGone(CYouVideoView cyVideoView) {
            pauseAdBadge.setVisibility(GONE);
            if (touchViewEnabled) {
                touchOverlay.setVisibility(VISIBLE);
            }
        }

        /**
         * Does nothing without a redirect URL. Otherwise it builds the ad info with app_size as
         * text and the statistics id only when enabled and non-empty, then passes it to
         * AdRedirectHelper.
         */
        public void reportAdEvent(int redirectType, String redirectUrl,
                                  String app_title, String app_name, String app_icon, String bundle_identifer, int app_size) {
            log("onAdEvents: " + redirectType + ", " + redirectUrl + ", " + app_title + ", " + app_name + ", " +
                    app_icon + ", " + bundle_identifer + ", " + app_size);
            if (!TextUtils.isEmpty(redirectUrl)) {
                GoodYeCustomInfo customModel = new GoodYeCustomInfo();
                customModel.setRedirect_type(redirectType);
                customModel.setRedirect_url(redirectUrl);
                customModel.setAd_title(app_title);
                customModel.setApp_name(app_name);
                customModel.setApp_icon(app_icon);
                customModel.setBundle_identifer(bundle_identifer);
                customModel.setApp_size(app_size + "");
                GoodYe info = new GoodYe();
                info.setCustom(customModel);
                if (adStatisticsEnabled) {
                    String statisticsId = getADStatisticsID();
                    if (!TextUtils.isEmpty(statisticsId)) {
                        info.setStatisticsId(statisticsId);
                    }
                }
                //根据广告信息跳转
                AdRedirectHelper.handleRedirect(context, info);
            }
        }

    }

    /**
     * Measures with uptimeMillis, which does not advance in deep sleep. Calling start while
     * already running starts a new segment without adding the time since the previous start; stop
     * while stopped does nothing.
     */
    private static final class PlayTimer {
        // 本次开始播放的时间点
        long startMillis;
        // 累计播放时长
        long totalMillis;
        // 是否正在计时
        boolean running;

        public void start() {
            startMillis = SystemClock.uptimeMillis();
            running = true;
        }

        public void stop() {
            if (!running) {
                return;
            }
            running = false;
            long timeCost = SystemClock.uptimeMillis() - startMillis;
            if (timeCost > 0) {
                totalMillis += timeCost;
            }
        }

        /**
         * With 5000 ms stored and a segment started 2000 ms ago, this returns 7000.
         */
        public long getPlayTime() {
            // Returns the stored total plus the segment that is still running, if any.
            return totalMillis + (running ? SystemClock.uptimeMillis() - startMillis : 0);
        }
    }

    public static class Flags {
        public boolean lock;

        protected Flags() {
        }
    }

    /**
     * Turns sensor angles into 1 (near 0° or 180°) or 0 (near 90° or 270°). These match
     * ActivityInfo's PORTRAIT and LANDSCAPE values, so they can be compared with
     * lockedOrientation.
     */
    private class AutoRotateListener extends OrientationEventListener {
        /**
         * Last state already handled; a repeat reading of it is ignored.
         */
        private int pendingState = -1;
        /**
         * State in which the device was seen when the pending lock was taken over; readings of it
         * return at once until a different state appears.
         */
        private int appliedState = -1;
        private boolean listening = false;

        public AutoRotateListener(Context context) {
            super(context);
        }

        @Override
        public void enable() {
            log("enable Orientation Listener");
            super.enable();
            listening = true;
        }

        /**
         * Resets both states so that the next enable starts without old readings.
         */
        @Override
        public void disable() {
            log("disable Orientation Listener");
            super.disable();
            listening = false;
            pendingState = -1;
            appliedState = -1;
        }

        public boolean isListening() {
            return listening;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Ignored when the device is flat (ORIENTATION_UNKNOWN) or before any orientation has
            // been requested (128).
            if (orientation == ORIENTATION_UNKNOWN || lockedOrientation == 128) {
                return;
            }
            int state;
            // A reading of 100° falls in 45 to 135 and gives state 0; 200° falls in 135 to 225 and
            // gives state 1.
            if (orientation >= 0 && orientation < 45 || orientation >= 315 && orientation < 360 || orientation >= 135
                    && orientation < 225) {
                state = 1;
            } else if (orientation >= 45 && orientation < 135 || orientation >= 225 && orientation < 315) {
                state = 0;
            } else {
                return;
            }

            if (appliedState == state) {
                return;
            }
            // A different state has appeared, so the remembered one no longer applies.
            appliedState = -1;
            log("onOrientationChanged: " + state + ", " + pendingState + ", " + lockedOrientation);
            if (state == pendingState) {
                return;
            }
            pendingState = state;
            // Example: landscape (0) is forced while the device is held upright. The first reading
            // of 1 takes the else branch, clearing the pending lock. When the device turns to 0,
            // the states match and, with auto-rotate on, the sensor takes over and the listener
            // turns off.
            if (lockedOrientation == state || !pendingOrientationLock) {
                boolean shouldAutoRoate = true;
                try {
                    // Reads the system auto-rotate setting; a missing setting counts as off, so
                    // the forced orientation stays.
                    int value = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                    shouldAutoRoate = value == 1;
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    shouldAutoRoate = false;
                }
                if (shouldAutoRoate) {
                    // 开启自动旋转
                    requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    disable();
                }
            } else {
                pendingOrientationLock = false;
                appliedState = state;
            }
        }
    }

    /**
     * Every ad callback in PlayerCallbacks calls this listener.
     */
    public void setVideoADListener(VideoAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Callbacks for start-ad playback, pause-ad display and taps on either ad type.
     */
    public interface VideoAdListener {
        void onStartAdStart();

        void onPauseAdShown();

        void onStartAdEvent();

        void onPauseAdEvent();
    }

}
