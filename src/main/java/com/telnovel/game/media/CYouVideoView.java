/*
 * Hosts a video surface plus logo and advertisement overlays in one RelativeLayout, driving
 * whichever of two embedded player views openVideo picks and exposing it as a MediaController
 * control. Player callbacks update mCurrentState and the buffering, clock and ad flags, then call
 * postMessage, and EventHandler turns each code into client listener calls on the thread that
 * built the view. A configured start ad is fetched on a background thread and holds back
 * prepareAsync and the completion of onPrepared until it plays, fails or ends. stopPlayback
 * releases asynchronously; an open requested before onPlayerReleased is replayed from there.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import java.util.Map;

public class CYouVideoView extends RelativeLayout implements
		MediaController.MediaPlayerControl, CYouIMediaPlayerListener {

	private static String TAG = "CYouVideoView";

	/**
	 * Scheme hints for setDecodingScheme: openVideo routes both the software and the codec hint to
	 * the FFmpeg view and only the player hint to the system view, and on SDK levels below 14 the
	 * player hint is rewritten to the software hint.
	 */
	public static int CYDecodingSchemeFFmpegSoftware = 0;
	public static int CYDecodingSchemeMediaPlayer = 1;
	public static int CYDecodingSchemeMediaCodec = 2;

	/**
	 * Any mAdType other than CYAdNone makes openVideo request ads from mAdUrl before preparing the
	 * main video.
	 */
	public static int CYAdNone = 0;
	public static int CYAdAllYes = 1;

	/**
	 * Codes posted through postMessage and dispatched by EventHandler; arg1 and arg2 carry the
	 * payload, e.g. width and height for MEDIA_SET_VIDEO_SIZE or the percentage for
	 * MEDIA_LOADING_PER.
	 */
	private static final int MEDIA_NOP = 0;
	private static final int MEDIA_PREPARED = 1;
	private static final int MEDIA_PLAYBACK_COMPLETE = 2;
	private static final int MEDIA_BUFFERING_UPDATE = 3;
	private static final int MEDIA_SEEK_COMPLETE = 4;
	private static final int MEDIA_SET_VIDEO_SIZE = 5;
	private static final int MEDIA_ERROR = 100;
	private static final int MEDIA_INFO = 200;
	private static final int MEDIA_LOADING_PER = 400;
	private static final int MEDIA_SHOW_START_AD = 900;
	private static final int MEDIA_STARTAD_START_TO_PLAY = 901;
	private static final int MEDIA_STARTAD_COMPLETION = 902;
	private static final int MEDIA_PAUSEAD_SHOWN = 903;
	private static final int MEDIA_PAUSEAD_GONE = 904;
	private static final int MEDIA_STARTAD_EVENTS = 905;
	private static final int MEDIA_PAUSEAD_EVENTS = 906;

	// all possible internal states
	private static final int STATE_ERROR = -1;
	/**
	 * isInPlaybackState treats every state except ERROR, IDLE and PREPARING as one where the
	 * player may be queried or controlled, so PLAYBACK_COMPLETED still allows start, seekTo and
	 * getDuration.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_PLAYBACK_COMPLETED = 5;

	/**
	 * Progress of the start ad; while the ad is enabled and valid, only PLAYBACK_COMPLETED and
	 * ERROR let onPrepared and onError finish, and setStartAdEnabled is honoured only in IDLE.
	 */
	private static final int AD_STATE_IDLE = 0;
	private static final int AD_STATE_BUFFERING = 1;
	private static final int AD_STATE_PLAYING = 2;
	private static final int AD_STATE_PLAYBACK_COMPLETED = 3;
	private static final int AD_STATE_ERROR = 4;

	/**
	 * Ids given to the five child views in initPlayerViews.
	 */
	static private final int ID_SYSTEM_PLAYER_VIEW = 0;
	static private final int ID_FFMPEG_PLAYER_VIEW = 1;
	static private final int ID_START_LOGO_VIEW = 2;
	static private final int ID_START_AD_VIEW = 3;
	static private final int ID_PAUSE_AD_VIEW = 4;

	/**
	 * Set in openVideo to one of the two player views; null after release or stopPlayback until
	 * the next open, which is why isInPlaybackState checks it first.
	 */
	private CYouIMediaPlayer mMediaPlayer = null;
	private CYouSystemMediaPlayerView mSystemPlayerView = null;
	private CYouFFmpegSoftwarePlayerView mFFmpegPlayerView = null;

	// settings
	private Uri mUri = null;
	/**
	 * Measures time actually spent playing: started by start and by a loading value of 100, paused
	 * on pause, buffering, completion, error and stop; collectData reports its reading. Created
	 * lazily in openVideo, so null until the first open reaches that point.
	 */
	private CYouClock mClock = null;
	/**
	 * True from each reset until a loading value of 100 arrives; while true, start does not run
	 * the clock.
	 */
	private boolean mIsBuffering = true;
	/**
	 * Set when a LOADING_PER value of 0 has been posted to the client; whoever clears it posts the
	 * matching 100, so the client sees each 0 closed by one 100.
	 */
	private boolean mIsPreBuffering = false;
	private boolean mIsLive = false;
	private boolean mIsVideoHasPrepared = false;
	private boolean mIsVideoSizeKnown = false;
	private boolean mIsErrorOccur = false;
	/**
	 * Set once both onPrepared and onVideoSizeChanged have run, in either order; stopPlayback then
	 * calls collectData once and clears it.
	 */
	private boolean mIsNeedToCollectData = false;
	/**
	 * Seek position requested before the player was playable, applied by onPrepared; a direct seek
	 * in a playable state clears it.
	 */
	private int mSeekWhenPrepared;

	// media controller
	private MediaController mMediaController = null;
	/**
	 * Capability flags stay false until onPrepared completes and are cleared again by release and
	 * stopPlayback.
	 */
	private boolean mCanPause = false;
	private boolean mCanSeekBack = false;
	private boolean mCanSeekForward = false;
	private int mCurrentBufferPercentage = 0;

	// decode and loop
	private int mDecodingSchemeHint = CYDecodingSchemeFFmpegSoftware;
	private boolean mIsLooping = false;

	// event handler
	private EventHandler mEventHandler = null;
	/**
	 * Release handshake: stopPlayback sets mIsPlayerReleasing, an openVideo called meanwhile only
	 * sets mIsOpenVideoDuringReleasing, and onPlayerReleased clears both and reopens mUri.
	 */
	private boolean mIsPlayerReleasing = false;
	private boolean mIsOpenVideoDuringReleasing = false;
	/**
	 * Ensures the first prepareAsync for the current open is issued once, whichever of openVideo,
	 * preloadAds or the start ad callbacks gets there first.
	 */
	private boolean mIsMediaPlayerStartToPrepare = false;

	// volume
	private float mLeftVolume = 1.0f;
	/**
	 * Last requested volumes, reapplied to each new player in openVideo; stopPlayback resets both
	 * to 1.0.
	 */
	private float mRightVolume = 1.0f;

	private Context mContext;
	private CYouStartLogoImageUtil mStartLogoView = null;

	private String mAdUrl = null;
	private int mAdType = CYAdNone;
	private CYouStartADUtil mStartAdView = null;
	private CYouPauseADUtil mPauseAdView = null;
	private boolean mStartAdPaused = false;
	private boolean mStartAdValid = false;
	private boolean mPauseAdValid = false;
	/**
	 * mStartAdEnabled is the working flag, which stopPlayback may switch off; mStartAdEnabledTmp
	 * keeps the value last given to setStartAdEnabled and is restored from it.
	 */
	private boolean mStartAdEnabled = true;
	private boolean mStartAdEnabledTmp = true;
	private boolean mPauseAdEnabled = true;
	/**
	 * Refreshed on measure, configuration change and open; pause shows the pause ad only while
	 * this is false, and a change to portrait hides it.
	 */
	private boolean mIsPortrait = false;
	private int mStartAdState = AD_STATE_IDLE;
	private boolean mIsPauseAdShown = false;

	/**
	 * mCurrentState is what the player has reached; mTargetState is what the client asked for, so
	 * a start before preparation is honoured by onPrepared.
	 */
	private int mCurrentState = STATE_IDLE;
	private int mTargetState = STATE_IDLE;

	// surface view create
	private boolean mViewVisibility = false;
	private boolean mWindowVisibility = false;
	private boolean mRequestedVisible = false;
	private boolean mVisible = false;
	private boolean mViewCreated = false;
	private boolean mHaveFrame = false;

	private OnPreparedListener mOnPreparedListener = null;
	private OnCompletionListener mOnCompletionListener = null;
	private OnBufferingUpdateListener mOnBufferingUpdateListener = null;
	private OnSeekCompleteListener mOnSeekCompleteListener = null;
	private OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
	private OnErrorListener mOnErrorListener = null;
	private OnInfoListener mOnInfoListener = null;
	private OnLoadingPerListener mOnLoadingPerListener = null;

	private CYouADUtil mAdUtil;
	private CYouImageUtil mStartAdImageUtil;
	private CYouImageUtil mStartAdAppIconImageUtil;

	private CYouImageUtil mPauseAdImageUtil;
	private CYouImageUtil mPauseAdAppIconImageUtil;

	private OnStartAdEventsListener mOnStartAdEventsListener;
	private OnPauseAdEventsListener mOnPauseAdEventsListener;
	private OnStartAdStartToPlayListener mOnStartAdStartToPlayListener;
	private OnStartAdCompletionListener mOnStartAdCompletionListener;
	private OnPauseAdShownListener mOnPauseAdShownListener;
	private OnPauseAdGoneListener mOnPauseAdGoneListener;

	public interface OnPreparedListener {
		void onPrepared(CYouVideoView mp);
	}

	public interface OnCompletionListener {
		void onCompletion(CYouVideoView mp);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(CYouVideoView mp, int percent);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(CYouVideoView mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(CYouVideoView video_view, int width, int height);
	}

	public interface OnErrorListener {
		boolean onError(CYouVideoView video_view, int framework_err, int impl_err);
	}

	public interface OnInfoListener {
		boolean onInfo(CYouVideoView video_view, int what, int extra);
	}

	public interface OnLoadingPerListener {
		void onLoadingPer(CYouVideoView video_view, int per);
	}

	/**
	 * Callback
	 * 
	 */
	public interface Callback {

		public void viewCreated(CYouVideoView video_view);

		public void viewChanged(CYouVideoView video_view, int width, int height);

		public void viewDestroyed(CYouVideoView video_view);
	}

	/**
	 * Only one callback is kept; addCallback replaces any earlier one.
	 */
	private Callback mCallback = null;

	public CYouVideoView(Context context) {
		super(context);
		mContext = context;

		initPlayerViews();
	}

	public CYouVideoView(Context context, AttributeSet attributes) {
		super(context, attributes);
		mContext = context;

		initPlayerViews();
	}

	public CYouVideoView(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
		mContext = context;

		initPlayerViews();
	}

	/**
	 * Builds the five full-size children, all hidden, plus the ad image downloaders, the event
	 * handler and the ad requester; every constructor calls it, so these fields are non-null for
	 * the view's life.
	 */
	private void initPlayerViews() {

		mFFmpegPlayerView = new CYouFFmpegSoftwarePlayerView(mContext, this);
		mFFmpegPlayerView.setId(ID_FFMPEG_PLAYER_VIEW);
		RelativeLayout.LayoutParams params_ffmpeg_player = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params_ffmpeg_player.addRule(RelativeLayout.CENTER_IN_PARENT);
		mFFmpegPlayerView.setLayoutParams(params_ffmpeg_player);
		mFFmpegPlayerView.setVisibility(GONE);

		mSystemPlayerView = new CYouSystemMediaPlayerView(mContext, this);
		mSystemPlayerView.setId(ID_SYSTEM_PLAYER_VIEW);
		RelativeLayout.LayoutParams params_system_player = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params_system_player.addRule(RelativeLayout.CENTER_IN_PARENT);
		mSystemPlayerView.setLayoutParams(params_system_player);
		mSystemPlayerView.setVisibility(GONE);

		mStartLogoView = new CYouStartLogoImageUtil(mContext);
		mStartLogoView.setId(ID_START_LOGO_VIEW);
		RelativeLayout.LayoutParams params_start_logo_image = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params_start_logo_image.addRule(RelativeLayout.CENTER_IN_PARENT);
		mStartLogoView.setLayoutParams(params_start_logo_image);
		mStartLogoView.setVisibility(GONE);

		mStartAdView = new CYouStartADUtil(mContext);
		mStartAdView.setId(ID_START_AD_VIEW);
		RelativeLayout.LayoutParams params_start_ad = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params_start_ad.addRule(RelativeLayout.CENTER_IN_PARENT);
		mStartAdView.setLayoutParams(params_start_ad);
		mStartAdView.setVisibility(GONE);

		mPauseAdView = new CYouPauseADUtil(mContext);
		mPauseAdView.setId(ID_PAUSE_AD_VIEW);
		RelativeLayout.LayoutParams params_pause_ad = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params_pause_ad.addRule(RelativeLayout.CENTER_IN_PARENT);
		mPauseAdView.setLayoutParams(params_pause_ad);
		mPauseAdView.setVisibility(GONE);

		// child indices in stacking order
		addView(mFFmpegPlayerView, 0);
		// RelativeLayout draws later children on top, so the pause ad covers the start ad, which
		// covers the logo, which covers both players.
		addView(mSystemPlayerView, 1);
		addView(mStartLogoView, 2);
		addView(mStartAdView, 3);
		addView(mPauseAdView, 4);

		// Separate downloaders for each ad image and app icon, so stopDownload can cancel each one
		// independently.
		mStartAdImageUtil = new CYouImageUtil(mContext);
		mStartAdAppIconImageUtil = new CYouImageUtil(mContext);

		mPauseAdImageUtil = new CYouImageUtil(mContext);
		mPauseAdAppIconImageUtil = new CYouImageUtil(mContext);

		// A Handler built without a Looper binds to the constructing thread's looper, normally the
		// UI thread, so every client listener runs there even when the event came from a player or
		// ad thread.
		mEventHandler = new EventHandler();
		mAdUtil = new CYouADUtil(mContext);

	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring re-reads the orientation so mIsPortrait follows the current configuration
		// before pause decides whether to show the pause ad.
		mIsPortrait = mContext.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onConfigurationChanged(Configuration newConfig) {
		// Turning to portrait hides a visible pause ad and posts MEDIA_PAUSEAD_GONE only if the ad
		// had reported itself shown, so the client gets one gone event per shown event.
		if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
			mIsPortrait = true;
			if (mPauseAdEnabled && mPauseAdValid && (mPauseAdView != null)
					&& mPauseAdView.isShown()) {
				mPauseAdView.setVisibility(GONE);
				if (mIsPauseAdShown) {
					mIsPauseAdShown = false;
					postMessage(MEDIA_PAUSEAD_GONE, 0, 0);
				}
			}
		} else if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
			mIsPortrait = false;
		}

		super.onConfigurationChanged(newConfig);
	}

	// surface view create
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Records only the view's own visibility; the window's visibility arrives through
		// onWindowVisibilityChanged, which is what can trigger viewCreated.
		mViewVisibility = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Forcing the requested visibility off before updateWindow lets a created view report
		// viewDestroyed; clearing mHaveFrame afterwards means a reattached view needs a new
		// non-empty layout before viewCreated fires again.
		mRequestedVisible = false;
		updateWindow();
		mHaveFrame = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		mWindowVisibility = visibility == View.VISIBLE;
		// The view counts as visible only when both it and its window are visible.
		mRequestedVisible = mWindowVisibility && mViewVisibility;
		updateWindow();
	}

	private void updateWindow() {
		// Does nothing until there is a non-zero frame or the view is already created. Example:
		// after layout gives 1280 by 720 and the window becomes visible, mVisible flips from false
		// to true, so viewCreated and viewChanged with 1280 by 720 are sent; a later hide flips it
		// back and sends viewDestroyed.
		if (mHaveFrame || mViewCreated) {

			boolean visibility_changed = mVisible != mRequestedVisible;
			mVisible = mRequestedVisible;

			if (!mViewCreated && mVisible && visibility_changed) {
				// our surface view is created
				mViewCreated = true;
				if (mCallback != null) {
					mCallback.viewCreated(this);
					mCallback.viewChanged(this, getWidth(), getHeight());
				}
			}
			if (mViewCreated && !mVisible && visibility_changed) {
				mViewCreated = false;
				if (mCallback != null) {
					mCallback.viewDestroyed(this);
				}
			}
		}

	}

	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		mViewVisibility = visibility == View.VISIBLE;
		// Requesting layout on a change makes onLayout recompute mHaveFrame and run updateWindow
		// again.
		boolean newRequestedVisible = mWindowVisibility && mViewVisibility;
		if (newRequestedVisible != mRequestedVisible) {
			requestLayout();
		}
		mRequestedVisible = newRequestedVisible;
		updateWindow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A zero width or height leaves mHaveFrame false, so an unsized view never reports
		// viewCreated.
		mHaveFrame = getWidth() > 0 && getHeight() > 0;
		updateWindow();
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mHaveFrame = getWidth() > 0 && getHeight() > 0;
		updateWindow();

		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}

	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}

	public void setOnLoadingPerListener(OnLoadingPerListener listener) {
		mOnLoadingPerListener = listener;
	}

	/**
	 * Listener callback for finished preparation; the start ad completion callback also calls it
	 * when the video was ready before the ad ended.
	 */
	public void onPrepared(CYouIMediaPlayer mp) {
		mIsVideoHasPrepared = true;

		// While an enabled, valid start ad is still buffering or playing, only mIsVideoHasPrepared
		// is recorded and the state stays PREPARING, so the controller and client hear nothing
		// until the ad ends.
		if (!mStartAdEnabled || !mStartAdValid
				|| mStartAdState == AD_STATE_PLAYBACK_COMPLETED
				|| mStartAdState == AD_STATE_ERROR) {
			mCurrentState = STATE_PREPARED;
			mCanSeekForward = true;
			mCanSeekBack = true;
			mCanPause = true;
			mStartLogoView.setVisibility(GONE);

			if (mIsVideoHasPrepared && mIsVideoSizeKnown)
				mIsNeedToCollectData = true;

			// seekTo runs after mCurrentState becomes PREPARED, so it reaches the player and
			// clears mSeekWhenPrepared.
			if (mSeekWhenPrepared != 0)
				seekTo(mSeekWhenPrepared);

			if (mMediaController != null)
				mMediaController.setEnabled(true);

			// Honours a start requested before preparation, as recorded by start in mTargetState.
			if (mTargetState == STATE_PLAYING)
				start();

			// Closes the loading value of 0 posted by openVideo or an ad callback.
			if (mIsPreBuffering) {
				mIsPreBuffering = false;
				postMessage(MEDIA_LOADING_PER, 100, 100);
			}

			postMessage(MEDIA_PREPARED, 0, 0);
		}
	}

	public void onCompletion(CYouIMediaPlayer mp) {
		// Both states become PLAYBACK_COMPLETED, which still counts as playable, so a later start
		// still reaches the player.
		mCurrentState = STATE_PLAYBACK_COMPLETED;
		mTargetState = STATE_PLAYBACK_COMPLETED;
		if (mMediaController != null)
			mMediaController.hide();

		mClock.pause();

		postMessage(MEDIA_PLAYBACK_COMPLETE, 0, 0);
	}

	public void onBufferingUpdate(CYouIMediaPlayer mp, int surplus) {
		// The value is kept for getBufferPercentage and posted as both arguments; the client
		// listener receives arg1.
		mCurrentBufferPercentage = surplus;
		postMessage(MEDIA_BUFFERING_UPDATE, surplus, surplus);
	}

	public void onSeekComplete(CYouIMediaPlayer mp) {
		postMessage(MEDIA_SEEK_COMPLETE, 0, 0);
	}

	public void onVideoSizeChanged(CYouIMediaPlayer mp, int width, int height) {
		// Size may arrive before or after onPrepared, so the collection flag is checked in both
		// places.
		mIsVideoSizeKnown = true;
		if (mIsVideoHasPrepared && mIsVideoSizeKnown)
			mIsNeedToCollectData = true;
		postMessage(MEDIA_SET_VIDEO_SIZE, width, height);
	}

	public boolean onError(CYouIMediaPlayer mp, int framework_err, int impl_err) {
		// The error state takes the view out of playback, so controls, position queries and start
		// are ignored until the next open.
		mCurrentState = STATE_ERROR;
		mTargetState = STATE_ERROR;
		mIsErrorOccur = true;
		// the clock is created only once opening succeeded
		if (mClock != null)
			mClock.pause();

		// Same gate as onPrepared: while the start ad still runs, the error is only recorded in
		// mIsErrorOccur, and the ad error and completion callbacks reset and re-prepare the player
		// from that flag instead of reporting it.
		if (!mStartAdEnabled || !mStartAdValid
				|| mStartAdState == AD_STATE_PLAYBACK_COMPLETED
				|| mStartAdState == AD_STATE_ERROR) {

			mStartLogoView.setVisibility(GONE);
			if (mMediaController != null) {
				mMediaController.hide();
			}
			if (mIsPreBuffering) {
				mIsPreBuffering = false;
				postMessage(MEDIA_LOADING_PER, 100, 100);
			}

			Log.d(TAG, "Error: " + framework_err + "," + impl_err);
			postMessage(MEDIA_ERROR, framework_err, impl_err);
		}

		// Always reports the error as handled.
		return true;
	}

	public boolean onInfo(CYouIMediaPlayer mp, int info, int extra) {
		// Every info event is forwarded and reported as handled.
		postMessage(MEDIA_INFO, info, extra);
		return true;
	}

	public void onLoadingPer(CYouIMediaPlayer mp, int per) {
		// A value of 0 marks the start of loading and stops the clock; 100 marks its end and
		// restarts the clock only when playable and not paused; values in between change no state.
		if (per == 0) {
			mIsBuffering = true;
			mClock.pause();
		} else if (per == 100) {
			mIsBuffering = false;
			if (isInPlaybackState() && mCurrentState != STATE_PAUSED)
				mClock.start();
		}

		// Loading values during preparation are not forwarded; openVideo's own 0 and onPrepared's
		// 100 cover that phase.
		if (isInPlaybackState())
			postMessage(MEDIA_LOADING_PER, per, per);
	}

	public void onPlayerReleased(CYouIMediaPlayer mp) {
		// Finishes the release started by stopPlayback; an open deferred meanwhile is replayed
		// with the stored mUri and live flag, which also resets mSeekWhenPrepared.
		mIsPlayerReleasing = false;
		if (mIsOpenVideoDuringReleasing) {
			mIsOpenVideoDuringReleasing = false;
			setVideoURI(mUri, mIsLive);
		}
	}

	public void addCallback(Callback callback) {
		mCallback = callback;
	}

	/**
	 * Forwards the given size to the client callback, if one is set.
	 */
	public void viewChanged(int width, int height) {
		if (mCallback != null) {
			mCallback.viewChanged(this, width, height);
		}
	}

	public void viewCreated() {

	}

	/**
	 * Hides the controller when the surface goes away; viewCreated needs no action.
	 */
	public void viewDestroyed() {
		if (mMediaController != null) {
			mMediaController.hide();
		}
	}

	private boolean isInPlaybackState() {
		return (mMediaPlayer != null) && (mCurrentState != STATE_ERROR)
				&& (mCurrentState != STATE_IDLE)
				&& (mCurrentState != STATE_PREPARING);
	}

	private void collectData() {
		// Skipped when the clock never ran or metadata is unavailable because the player has left
		// the playable state. Width and height are joined as, e.g., 1280*720; if either is missing
		// that field is passed as null.
		if (mClock.getCurrentTime() > 0) {
			Map<String, String> metaD = getMetadata();
			if (metaD != null) {
				String play_time = Long.toString(mClock.getCurrentTime());

				String video_duration = metaD.get("g_duration");
				String zplaydomain1 = metaD.get("g_url");
				String zbitrate1 = metaD.get("g_bitrate");

				String video_width = metaD.get("v_width");
				String video_height = metaD.get("v_height");
				String zsizevideo1 = null;

				if (video_width != null && video_height != null) {
					zsizevideo1 = new StringBuilder(video_width).append("*")
							.append(video_height).toString();
				}

				String zformatvideo1 = metaD.get("g_format");
				String zformataudio1 = metaD.get("a_format");
				String zcodecvideo1 = metaD.get("v_format");
				String zpixelfmt = metaD.get("v_pixfmt");
				String zrefs = metaD.get("v_refs");
				String zprofile = metaD.get("v_profile");

				CYouSPD spd = new CYouSPD(mContext);
				spd.setPlayerData("pv", play_time, video_duration, zplaydomain1,
						zbitrate1, zsizevideo1, zformatvideo1, zformataudio1,
						zcodecvideo1, zpixelfmt, zrefs, zprofile);

			}
		}
	}

	private void attachMediaController() {
		if (mMediaPlayer != null && mMediaController != null) {

			mMediaController.setMediaPlayer(this);
			// The controller anchors to the parent view when there is one, otherwise to this view.
			View anchor_view = getParent() instanceof View ? (View) getParent()
					: this;
			mMediaController.setAnchorView(anchor_view);
			// Disabled until the player is playable; onPrepared enables it.
			mMediaController.setEnabled(isInPlaybackState());

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (isInPlaybackState()) {
			if (mMediaController != null) {
				toggleMediaControlsVisiblity();
			}
		}

		// Returning false leaves the touch unconsumed, so unless a child claims the gesture the
		// rest of it is not delivered here and the controller toggles once per touch.
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (isInPlaybackState()) {
			if (mMediaController != null) {
				toggleMediaControlsVisiblity();
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back, volume, menu and call keys are never intercepted and go straight to the
		// superclass.
		boolean is_keycode_supported = keyCode != KeyEvent.KEYCODE_BACK
				&& keyCode != KeyEvent.KEYCODE_VOLUME_UP
				&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
				&& keyCode != KeyEvent.KEYCODE_MENU
				&& keyCode != KeyEvent.KEYCODE_CALL
				&& keyCode != KeyEvent.KEYCODE_ENDCALL;

		if (isInPlaybackState() && is_keycode_supported && mMediaController != null) {
			// Headset hook and play/pause toggle playback, showing the controller on pause and
			// hiding it on resume, and consume the key.
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
					|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (mMediaPlayer.isPlaying()) {
					pause();
					mMediaController.show();
				} else {
					start();
					mMediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
				if (mMediaPlayer.isPlaying()) {
					pause();
					mMediaController.show();
				}
				return true;
			} else {
				// Other supported keys toggle the controller and then still reach the superclass.
				toggleMediaControlsVisiblity();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	private void toggleMediaControlsVisiblity() {

		if (mMediaController.isShowing()) {
			mMediaController.hide();
		} else {
			mMediaController.show();
		}

	}

	public void setMediaController(MediaController controller) {
		// The previous controller is hidden so it is not left on screen once replaced.
		if (mMediaController != null) {
			mMediaController.hide();
		}
		mMediaController = controller;
		attachMediaController();
	}

	public void setDecodingScheme(int scheme_hint) {
		mDecodingSchemeHint = scheme_hint;
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path), false);
	}

	public void setVideoURI(Uri uri) {
		setVideoURI(uri, false);
	}

	public void setVideoPath(String path, boolean live_streaming) {
		setVideoURI(Uri.parse(path), live_streaming);
	}

	public void setVideoURI(Uri uri, boolean live_streaming) {
		mIsLive = live_streaming;
		mUri = uri;
		// Each new source drops any pending seek; openVideo then tears down the old player and
		// starts the new one.
		mSeekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	public void stopPlayback() {

		// Stopping mid-playback turns the start ad off for the next open; stopping from any other
		// state restores the setting last given to setStartAdEnabled.
		if (isInPlaybackState() && (mCurrentState != STATE_PLAYBACK_COMPLETED)) {
			mStartAdEnabled = false;
		} else {
			mStartAdEnabled = mStartAdEnabledTmp;
		}
		if (mMediaPlayer != null) {
			if (mClock != null)
				mClock.pause();
			// Data is collected before stop and release, while the player can still supply
			// metadata and the clock its time.
			if (mIsNeedToCollectData) {
				mIsNeedToCollectData = false;
				collectData();
			}

			mMediaPlayer.stop();
			// The flag is set before release so an openVideo arriving before onPlayerReleased is
			// deferred.
			mIsPlayerReleasing = true;
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mCurrentState = STATE_IDLE;
		mTargetState = STATE_IDLE;
		// Any deferred open is dropped, as stopping cancels it.
		mIsOpenVideoDuringReleasing = false;

		if (mFFmpegPlayerView != null) {
			mFFmpegPlayerView.setVisibility(GONE);
		}
		if (mSystemPlayerView != null) {
			mSystemPlayerView.setVisibility(GONE);
		}
		if (mStartLogoView != null) {
			mStartLogoView.setVisibility(GONE);
		}
		if (mStartAdView != null) {
			mStartAdView.setVisibility(GONE);
		}
		if (mPauseAdView != null) {
			mPauseAdView.setVisibility(GONE);
			if (mIsPauseAdShown) {
				mIsPauseAdShown = false;
				postMessage(MEDIA_PAUSEAD_GONE, 0, 0);
			}
		}
		if (mStartAdImageUtil != null) {
			mStartAdImageUtil.stopDownload();
		}
		if (mPauseAdImageUtil != null) {
			mPauseAdImageUtil.stopDownload();
		}
		if (mStartAdAppIconImageUtil != null) {
			mStartAdAppIconImageUtil.stopDownload();
		}

		if (mPauseAdAppIconImageUtil != null) {
			mPauseAdAppIconImageUtil.stopDownload();
		}

		if (mAdUtil != null) {
			mAdUtil.stopRequest();
		}

		// Per-open flags are reset as in release, but here volume also returns to 1.0 while
		// looping is kept.
		mIsBuffering = true;
		mIsVideoHasPrepared = false;
		mIsVideoSizeKnown = false;
		mIsErrorOccur = false;
		mIsNeedToCollectData = false;
		mCanPause = false;
		mCanSeekBack = false;
		mCanSeekForward = false;
		mCurrentBufferPercentage = 0;

		mStartAdValid = false;
		mPauseAdValid = false;
		mIsPortrait = false;
		mStartAdState = AD_STATE_IDLE;

		mIsMediaPlayerStartToPrepare = false;
		mLeftVolume = 1.0f;
		mRightVolume = 1.0f;

	}

	private void openVideo() {
		// Without a URI nothing happens; during a pending release only the deferral flag is set
		// and onPlayerReleased reopens later.
		if (mUri != null) {
			if (mIsPlayerReleasing) {
				mIsOpenVideoDuringReleasing = true;
			} else {

				// Broadcasts the music service pause command so a music player listening for that
				// intent is asked to stop before the video starts.
				Intent intent = new Intent("com.android.music.musicservicecommand");
				intent.putExtra("command", "pause");
				mContext.sendBroadcast(intent);

				// release(false) resets the previous player and per-open state but keeps
				// mTargetState, so a start requested before this open still applies after
				// preparation.
				release(false);

				// If the SDK string cannot be parsed, the level stays 0 and is handled as an old
				// device.
				int sdk_version = 0;
				try {
					sdk_version = Integer.valueOf(android.os.Build.VERSION.SDK);
				} catch (Exception ex) {

				}

				try {
					// Example: on SDK level 10 a CYDecodingSchemeMediaPlayer hint becomes
					// CYDecodingSchemeFFmpegSoftware, and the change stays in mDecodingSchemeHint
					// for later opens.
					if (sdk_version < 14) {
						if (mDecodingSchemeHint == CYDecodingSchemeMediaPlayer) {
							mDecodingSchemeHint = CYDecodingSchemeFFmpegSoftware;
						}
					}
					// The chosen view becomes visible; the other stays hidden from release.
					if (mDecodingSchemeHint == CYDecodingSchemeFFmpegSoftware
							|| mDecodingSchemeHint == CYDecodingSchemeMediaCodec) {
						mMediaPlayer = mFFmpegPlayerView;
						mMediaPlayer.initPlayer();
						mFFmpegPlayerView.setVisibility(VISIBLE);
					} else if (mDecodingSchemeHint == CYDecodingSchemeMediaPlayer) {
						mMediaPlayer = mSystemPlayerView;
						mMediaPlayer.initPlayer();
						mSystemPlayerView.setVisibility(VISIBLE);
					}
					// Looping and volume set before the player existed are applied here.
					mMediaPlayer.setLooping(mIsLooping);
					mMediaPlayer.setVolume(mLeftVolume, mRightVolume);

					mMediaPlayer.setDataSource(mContext, mUri, mIsLive);
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mMediaPlayer.setScreenOnWhilePlaying(true);

					// PREPARING keeps isInPlaybackState false until onPrepared, so loading events
					// and controls are held back.
					mCurrentState = STATE_PREPARING;

					if (mStartLogoView.isShowStartLogo()) {
						mStartLogoView.setVisibility(VISIBLE);
					}
					mIsPreBuffering = true;
					// Tells the client loading has begun; mIsPreBuffering makes sure one matching
					// 100 follows.
					postMessage(MEDIA_LOADING_PER, 0, 0);

					// With ads configured, preparation waits for the ad request: preloadAds runs
					// on a background thread and either shows the start ad or prepares directly. A
					// stop during the request leaves mCurrentState IDLE, and then nothing more is
					// done.
					if (mAdType != CYAdNone) {

						new Thread() {
							public void run() {
								mAdUtil.startRequest(mAdUrl);
								if (mCurrentState != STATE_IDLE) {
									preloadAds();
								}
							}
						}.start();

					} else if (!mIsMediaPlayerStartToPrepare) {
						// Without ads the main video is prepared at once.
						mIsMediaPlayerStartToPrepare = true;
						mMediaPlayer.prepareAsync();
					}

					mIsPortrait = mContext.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;

					// One clock serves all opens; reset clears the time measured for the previous
					// video.
					if (mClock == null)
						mClock = new CYouClock();
					mClock.reset();

					attachMediaController();

				} catch (Exception ex) {
					ex.printStackTrace();
					// Any exception during setup is reported through onError with framework code 1
					// and implementation code 0, which posts MEDIA_ERROR unless a start ad is
					// pending.
					onError(mMediaPlayer, 1, 0);

				}
			}
		}
	}

	/**
	 * Runs on the ad request thread after mAdUtil.startRequest returns and reads its results from
	 * mAdUtil. The start ad and the pause ad are set up independently, so a missing start ad still
	 * lets the pause ad be configured.
	 */
	private void preloadAds() {
		String startAdUrl = mAdUtil.getStartAdUrl();
		int startAdType = mAdUtil.getStartAdType();
		int startAdDuration = mAdUtil.getStartAdDuration();
		String startAdAppIconUrl = mAdUtil.getStartAdAppIconUrl();

		// A start ad counts only if enabled, with a non-empty URL and a positive duration;
		// otherwise the main video is prepared here instead.
		if (mStartAdEnabled && !TextUtils.isEmpty(startAdUrl)
				&& startAdDuration > 0) {
			mStartAdValid = true;
			mStartAdState = AD_STATE_BUFFERING;
			boolean isAdVideo = false;

			// Type 1 is an image whose URL is replaced by the downloader's getImageCache result
			// before reaching the ad view; type 2 is a video played from the URL; any other type
			// is passed unchanged as a non-video URL.
			if (startAdType == 1) {
				Log.d("AD", "前贴片广告 图片开始下载");
				mStartAdImageUtil.startDownload(startAdUrl, 0);
				Log.d("AD", "前贴片广告 图片结束下载");
				startAdUrl = mStartAdImageUtil.getImageCache();
			} else if (startAdType == 2) {
				isAdVideo = true;
			}

			if (!TextUtils.isEmpty(startAdAppIconUrl)) {
				mStartAdAppIconImageUtil.startDownload(startAdAppIconUrl, 2);
			}
			if (mStartAdView != null) {

				mStartAdView
						.setAdParas(startAdUrl, startAdDuration, isAdVideo);
				// The detail button and a tap on the ad itself both record a click through
				// doStartAdCc and post MEDIA_STARTAD_EVENTS.
				mStartAdView.setOnDetailClickListener(new OnClickListener() {

					public void onClick(View v) {
						mAdUtil.doStartAdCc();
						postMessage(MEDIA_STARTAD_EVENTS, 0, 0);
					}
				});
				mStartAdView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						mAdUtil.doStartAdCc();
						postMessage(MEDIA_STARTAD_EVENTS, 0, 0);
					}
				});

			}

			// Showing the ad and wiring its callbacks is posted to the handler thread instead of
			// done on this background thread.
			postMessage(MEDIA_SHOW_START_AD, 0, 0);

		} else if (!mIsMediaPlayerStartToPrepare) {
			mIsMediaPlayerStartToPrepare = true;
			mMediaPlayer.prepareAsync();
		}

		String pauseAdUrl = mAdUtil.getPauseAdUrl();
		String pauseAdAppIconUrl = mAdUtil.getPauseAdAppIconUrl();
		// The pause ad is valid whenever its URL is non-empty; its image is downloaded now and
		// shown later by pause.
		if (!TextUtils.isEmpty(pauseAdUrl)) {

			mPauseAdValid = true;
			mPauseAdView.setOnAdClickListener(new OnClickListener() {

				public void onClick(View v) {
					mAdUtil.doPauseAdCc();
					postMessage(MEDIA_PAUSEAD_EVENTS, 0, 0);
				}
			});
			// Shown and gone events are paired through mIsPauseAdShown, so MEDIA_PAUSEAD_GONE is
			// posted only after a shown event.
			mPauseAdView
					.setOnPauseAdStartToPlayListener(new CYouPauseADUtil.OnPauseAdStartToPlayListener() {
						public void onPauseAdStartToPlay(CYouPauseADUtil pause_view) {
							mIsPauseAdShown = true;
							mAdUtil.doPauseAdSc();
							postMessage(MEDIA_PAUSEAD_SHOWN, 0, 0);
						}
					});
			mPauseAdView
					.setOnPauseAdGoneListener(new CYouPauseADUtil.OnPauseAdGoneListener() {
						public void onPauseAdGone(CYouPauseADUtil pause_view) {
							if (mIsPauseAdShown) {
								mIsPauseAdShown = false;
								postMessage(MEDIA_PAUSEAD_GONE, 0, 0);
							}
						}
					});

			Log.d("AD", "暂停贴片广告 图片开始下载");
			mPauseAdImageUtil.startDownload(pauseAdUrl, 1);
			Log.d("AD", "暂停贴片广告 图片结束下载");
			if (!TextUtils.isEmpty(pauseAdAppIconUrl)) {
				mPauseAdAppIconImageUtil.startDownload(pauseAdAppIconUrl, 3);
			}
		}
	}

	/**
	 * Resets rather than releases the current player, so no onPlayerReleased round trip is
	 * involved, and clears all per-open state; openVideo passes false to keep mTargetState.
	 */
	private void release(boolean clear_target_state) {
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
			mMediaPlayer = null;
		}
		mCurrentState = STATE_IDLE;

		if (clear_target_state)
			mTargetState = STATE_IDLE;

		if (mFFmpegPlayerView != null) {
			mFFmpegPlayerView.setVisibility(GONE);
		}
		if (mSystemPlayerView != null) {
			mSystemPlayerView.setVisibility(GONE);
		}
		if (mStartLogoView != null) {
			mStartLogoView.setVisibility(GONE);
		}
		if (mStartAdView != null) {
			mStartAdView.setVisibility(GONE);
		}
		if (mPauseAdView != null) {
			mPauseAdView.setVisibility(GONE);
			if (mIsPauseAdShown) {
				mIsPauseAdShown = false;
				postMessage(MEDIA_PAUSEAD_GONE, 0, 0);
			}
		}

		if (mStartAdImageUtil != null) {
			mStartAdImageUtil.stopDownload();
		}

		if (mPauseAdImageUtil != null) {
			mPauseAdImageUtil.stopDownload();
		}

		if (mStartAdAppIconImageUtil != null) {
			mStartAdAppIconImageUtil.stopDownload();
		}

		if (mPauseAdAppIconImageUtil != null) {
			mPauseAdAppIconImageUtil.stopDownload();
		}

		if (mAdUtil != null) {
			mAdUtil.stopRequest();
		}

		mIsBuffering = true;
		mIsVideoHasPrepared = false;
		mIsVideoSizeKnown = false;
		mIsErrorOccur = false;
		mIsNeedToCollectData = false;

		mSeekWhenPrepared = 0;
		mCanPause = false;
		mCanSeekBack = false;
		mCanSeekForward = false;
		mCurrentBufferPercentage = 0;

		mStartAdValid = false;
		mPauseAdValid = false;
		mIsPortrait = false;
		mStartAdState = AD_STATE_IDLE;
		mIsMediaPlayerStartToPrepare = false;
	}

	// implemente on media controller interface
	public void start() {

		// Outside a playable state only mTargetState changes, and onPrepared starts playback
		// later.
		if (isInPlaybackState()) {
			mMediaPlayer.start();
			// While loading is in progress the clock stays paused; onLoadingPer starts it on 100.
			if (!mIsBuffering)
				mClock.start();
			// Resuming hides the pause ad and, if it had reported itself shown, posts one gone
			// event.
			if (mPauseAdEnabled && mPauseAdValid && mPauseAdView != null) {
				mPauseAdView.setVisibility(GONE);
				if (mIsPauseAdShown) {
					mIsPauseAdShown = false;
					postMessage(MEDIA_PAUSEAD_GONE, 0, 0);
				}
			}

			mCurrentState = STATE_PLAYING;

		}
		mTargetState = STATE_PLAYING;
	}

	public void pause() {

		if (isInPlaybackState() && (mCurrentState != STATE_PLAYBACK_COMPLETED)) {
			// Only a playing video is paused; pausing an already paused or completed one changes
			// nothing but mTargetState.
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
				mClock.pause();
				// The pause ad appears only in landscape, using the image cached by preloadAds.
				if (!mIsPortrait && mPauseAdEnabled && mPauseAdValid) {
					mPauseAdView.setAdParas(mPauseAdImageUtil.getImageCache());
					mPauseAdView.setVisibility(VISIBLE);
				}
				mCurrentState = STATE_PAUSED;
			}

		}
		// Recorded even before preparation, so onPrepared does not start playback on its own.
		mTargetState = STATE_PAUSED;

	}

	@Override
	public boolean canPause() {
		return mCanPause;
	}

	/** The players do not expose their audio session, so none is reported. */
	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public boolean canSeekBackward() {
		return mCanSeekForward;
	}

	@Override
	public boolean canSeekForward() {
		return mCanSeekBack;
	}

	@Override
	public int getBufferPercentage() {
		return mCurrentBufferPercentage;
	}

	@Override
	public int getCurrentPosition() {
		// Before preparation or after an error the position reads 0 and, below, the duration -1
		// instead of querying the player.
		if (isInPlaybackState()) {
			return mMediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			return mMediaPlayer.getDuration();
		}
		return -1;
	}

	@Override
	public boolean isPlaying() {
		return (isInPlaybackState() && mMediaPlayer.isPlaying());
	}

	@Override
	public void seekTo(int msec) {
		// Example: seekTo(30000) while PREPARING stores 30000 and onPrepared seeks to it; once
		// playable the seek goes straight to the player.
		if (isInPlaybackState()) {
			mMediaPlayer.seekTo(msec);
			mSeekWhenPrepared = 0;
		} else {
			mSeekWhenPrepared = msec;
		}
	}

	public int getVideoWidth() {
		if (isInPlaybackState())
			return mMediaPlayer.getVideoWidth();
		return 0;
	}

	public int getVideoHeight() {
		if (isInPlaybackState())
			return mMediaPlayer.getVideoHeight();
		return 0;
	}

	// interface media player
	public Map<String, String> getMetadata() {
		if (isInPlaybackState())
			return mMediaPlayer.getMetadata();
		return null;
	}

	public void setLooping(boolean enabled) {
		// Stored as well, so openVideo applies it to the next player.
		if (mMediaPlayer != null)
			mMediaPlayer.setLooping(enabled);
		mIsLooping = enabled;
	}

	public boolean isLooping() {
		return mIsLooping;
	}

	public Bitmap getScreenShot() {
		if (isInPlaybackState())
			return mMediaPlayer.getScreenShot();

		return null;
	}

	public static String getVersion() {
		return CYouPlayer.getVersion();
	}

	public void setVolume(float left_Volume, float right_Volume) {
		if (mMediaPlayer != null)
			mMediaPlayer.setVolume(left_Volume, right_Volume);
		mLeftVolume = left_Volume;
		mRightVolume = right_Volume;
	}

	public void setAdUrl(int adType, String adUrl) {
		// Takes effect at the next openVideo.
		mAdType = adType;
		mAdUrl = adUrl;
	}

	public void setStartAdEnabled(boolean enabled) {
		// Ignored once the start ad has begun buffering, playing, finished or failed for the
		// current open; both copies are updated so stopPlayback can restore this value.
		if (mStartAdState == AD_STATE_IDLE) {
			mStartAdEnabled = enabled;
			mStartAdEnabledTmp = enabled;
		}
	}

	public void setPauseAdEnabled(boolean enabled) {
		// Disabling while the pause ad is on screen hides it at once and posts a gone event if it
		// had been shown.
		if (mPauseAdEnabled && mPauseAdValid && mPauseAdView.isShown()
				&& !enabled) {
			mPauseAdView.setVisibility(GONE);
			if (mIsPauseAdShown) {
				mIsPauseAdShown = false;
				postMessage(MEDIA_PAUSEAD_GONE, 0, 0);
			}
		}
		mPauseAdEnabled = enabled;
	}

	public boolean getStartAdEnabled() {
		return mStartAdEnabled;
	}

	public boolean getPauseAdEnabled() {
		return mPauseAdEnabled;
	}

	public void pauseStartAd() {
		if (mStartAdEnabled && mStartAdValid && mStartAdView != null) {
			mStartAdView.pause();
		}
		// Recorded even when no ad is active yet, so MEDIA_SHOW_START_AD pauses the ad instead of
		// starting it when it first appears.
		mStartAdPaused = true;
	}

	public void startStartAd() {
		if (mStartAdEnabled && mStartAdValid && mStartAdView != null) {
			mStartAdView.start();
		}
		mStartAdPaused = false;
	}

	public boolean isStartAdPlaying() {
		// These ad queries report false while the respective ad is disabled or not valid for the
		// current open.
		return (mStartAdEnabled && mStartAdValid && mStartAdView != null)
				? mStartAdView.isPlaying()
				: false;
	}

	public boolean isStartAdShown() {
		return (mStartAdEnabled && mStartAdValid && mStartAdView != null)
				? mStartAdView.isShown()
				: false;
	}

	public boolean isPauseAdShown() {
		return (mPauseAdEnabled && mPauseAdValid && mPauseAdView != null)
				? mPauseAdView.isShown()
				: false;
	}

	public void setOnZoomButtonClickListener(OnClickListener l) {
		// The zoom button belongs to the start ad view, so these calls do nothing else.
		if (mStartAdView != null)
			mStartAdView.setOnZoomClickListener(l);
	}

	public void setZoomButtonVisibility(boolean isShow) {
		if (mStartAdView != null)
			mStartAdView.setZoomVisibility(isShow);
	}

	public interface OnStartAdEventsListener {
		void onStartAdEvents(CYouVideoView mp, int jumpType, String jumpUrl,
				String title, String appName, String appIcon,
				String appBundleId, int appSize);
	}

	public interface OnPauseAdEventsListener {
		void onPauseAdEvents(CYouVideoView mp, int jumpType, String jumpUrl,
				String title, String appName, String appIcon,
				String appBundleId, int appSize);
	}

	public interface OnStartAdStartToPlayListener {
		void onStartAdStartToPlay(CYouVideoView mp, int id, String title);
	}

	public interface OnStartAdCompletionListener {
		void onStartAdCompletion(CYouVideoView mp);
	}

	public interface OnPauseAdShownListener {
		void OnPauseAdShown(CYouVideoView mp, int id, String title);
	}

	public interface OnPauseAdGoneListener {
		void OnPauseAdGone(CYouVideoView mp);
	}

	public void setOnStartAdEventsListener(OnStartAdEventsListener listener) {
		mOnStartAdEventsListener = listener;
	}

	public void setOnPauseAdEventsListener(OnPauseAdEventsListener listener) {
		mOnPauseAdEventsListener = listener;
	}

	public void setOnStartAdStartToPlayListener(
			OnStartAdStartToPlayListener listener) {
		mOnStartAdStartToPlayListener = listener;
	}

	public void setOnStartAdCompletionListener(
			OnStartAdCompletionListener listener) {
		mOnStartAdCompletionListener = listener;
	}

	public void setOnPauseAdShownListener(OnPauseAdShownListener listener) {
		mOnPauseAdShownListener = listener;
	}

	public void setOnPauseAdGoneListener(OnPauseAdGoneListener listener) {
		mOnPauseAdGoneListener = listener;
	}

	private void postMessage(int what, int arg1, int arg2) {
		// A fresh Message per event; messages are delivered in posting order on the handler's
		// thread.
		Message m = new Message();
		m.what = what;
		m.arg1 = arg1;
		m.arg2 = arg2;
		if (mEventHandler != null) {
			mEventHandler.sendMessage(m);
		}
	}

	// handle media event
	private class EventHandler extends Handler {

		/**
		 * Each code maps to one client listener, and a missing listener drops the event;
		 * MEDIA_SHOW_START_AD is the only case that acts on the view itself.
		 */
		public void handleMessage(Message msg) {

			switch (msg.what) {

				case MEDIA_NOP :
					break;
				case MEDIA_PREPARED :
					if (mOnPreparedListener != null)
						mOnPreparedListener.onPrepared(CYouVideoView.this);
					break;
				case MEDIA_PLAYBACK_COMPLETE :
					if (mOnCompletionListener != null)
						mOnCompletionListener.onCompletion(CYouVideoView.this);
					break;
				case MEDIA_BUFFERING_UPDATE :
					if (mOnBufferingUpdateListener != null)
						mOnBufferingUpdateListener.onBufferingUpdate(
								CYouVideoView.this, msg.arg1);
					break;
				case MEDIA_SEEK_COMPLETE :
					if (mOnSeekCompleteListener != null) {
						mOnSeekCompleteListener.onSeekComplete(CYouVideoView.this);
					}
					break;
				case MEDIA_SET_VIDEO_SIZE :
					if (mOnVideoSizeChangedListener != null)
						mOnVideoSizeChangedListener.onVideoSizeChanged(
								CYouVideoView.this, msg.arg1, msg.arg2);
					break;
				case MEDIA_ERROR :
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(CYouVideoView.this, msg.arg1,
								msg.arg2);
					}
					break;

				case MEDIA_INFO :
					if (mOnInfoListener != null) {
						mOnInfoListener.onInfo(CYouVideoView.this, msg.arg1,
								msg.arg2);
					}
					break;
				case MEDIA_LOADING_PER :
					if (mOnLoadingPerListener != null)
						mOnLoadingPerListener.onLoadingPer(CYouVideoView.this,
								msg.arg1);
					break;

				case MEDIA_SHOW_START_AD :
					if (mStartAdView != null) {
						mStartAdView.setVisibility(VISIBLE);
						Log.d("AD", "前贴片广告 开始请求");
						// Honours a pauseStartAd call made before the ad appeared.
						if (mStartAdPaused) {
							mStartAdView.pause();
						} else {
							mStartAdView.start();
						}

						mStartAdView
								.setOnStartAdBufferingStartListener(new CYouStartADUtil.OnStartAdBufferingStartListener() {

									public void onStartAdBufferingStart(
											CYouStartADUtil start_view) {
										// Each ad callback ignores events once mCurrentState is
										// IDLE, as after stopPlayback. Buffering start and end
										// post 0 and 100 only when they change mIsPreBuffering, so
										// repeated signals produce no duplicates.
										if (mCurrentState != STATE_IDLE
												&& !mIsPreBuffering) {
											mIsPreBuffering = true;
											postMessage(MEDIA_LOADING_PER, 0, 0);
										}

									}
								});

						mStartAdView
								.setOnStartAdBufferingEndListener(new CYouStartADUtil.OnStartAdBufferingEndListener() {
									public void onStartAdBufferingEnd(
											CYouStartADUtil start_view) {
										if (mCurrentState != STATE_IDLE
												&& mIsPreBuffering) {
											mIsPreBuffering = false;
											postMessage(MEDIA_LOADING_PER, 100,
													100);
										}
									}
								});

						mStartAdView
								.setOnStartAdErrorListener(new CYouStartADUtil.OnStartAdErrorListener() {
									public void onStartAdError(
											CYouStartADUtil start_view) {
										// On ad failure the main video takes over: preparation
										// starts if it has not, or, if the main player already
										// failed while the ad held back its error, the player is
										// reset, given the source again and re-prepared.
										if (mCurrentState != STATE_IDLE) {
											Log.d("AD", "前贴片广告 请求失败");
											mStartAdState = AD_STATE_ERROR;
											mStartAdView.setVisibility(GONE);
											if (!mIsMediaPlayerStartToPrepare) {
												mIsMediaPlayerStartToPrepare = true;
												mMediaPlayer.prepareAsync();
											} else if (mIsErrorOccur) {
												mMediaPlayer.reset();
												mMediaPlayer.setDataSource(mContext,
														mUri, mIsLive);
												mMediaPlayer
														.setScreenOnWhilePlaying(true);
												mMediaPlayer.prepareAsync();
											}
											if (!mIsPreBuffering) {
												mIsPreBuffering = true;
												postMessage(MEDIA_LOADING_PER, 0,
														0);
											}

										}
									}
								});

						mStartAdView
								.setOnStartAdStartToPlayListener(new CYouStartADUtil.OnStartAdStartToPlayListener() {
									public void onStartAdStartToPlay(
											CYouStartADUtil start_view) {
										// The main video is prepared while the ad plays, so it may
										// be ready by the time the ad ends.
										if (mCurrentState != STATE_IDLE) {
											Log.d("AD", "前贴片广告 请求成功，开播");

											postMessage(MEDIA_STARTAD_START_TO_PLAY, 0, 0);

											mStartAdState = AD_STATE_PLAYING;
											mStartLogoView.setVisibility(GONE);
											if (mIsPreBuffering) {
												mIsPreBuffering = false;
												postMessage(MEDIA_LOADING_PER, 100,
														100);
											}
											mAdUtil.doStartAdSc();

											if (!mIsMediaPlayerStartToPrepare) {
												mIsMediaPlayerStartToPrepare = true;
												mMediaPlayer.prepareAsync();
											}
										}
									}
								});

						mStartAdView
								.setOnStartAdCompletionListener(new CYouStartADUtil.OnStartAdCompletionListener() {

									public void onStartAdCompletion(
											CYouStartADUtil start_view) {
										// Marking the ad completed opens the gate in onPrepared.
										if (mCurrentState != STATE_IDLE) {
											Log.d("AD", "前贴片广告 播放完成");
											postMessage(MEDIA_STARTAD_COMPLETION, 0,
													0);

											mStartAdState = AD_STATE_PLAYBACK_COMPLETED;
											mStartAdView.setVisibility(GONE);

											// If the video became ready during the ad, onPrepared
											// is re-run now to finish; otherwise loading is shown
											// and a player error recorded during the ad triggers a
											// fresh prepare.
											if (mIsVideoHasPrepared) {
												onPrepared(mMediaPlayer);
											} else {
												if (!mIsPreBuffering) {
													mIsPreBuffering = true;
													postMessage(MEDIA_LOADING_PER, 0,
															0);
												}
												if (mIsErrorOccur) {
													mMediaPlayer.reset();
													mMediaPlayer
															.setDataSource(mContext,
																	mUri, mIsLive);
													mMediaPlayer
															.setScreenOnWhilePlaying(true);
													mMediaPlayer.prepareAsync();
												}

											}

										}
									}
								});
					}
					break;

				case MEDIA_STARTAD_START_TO_PLAY :
					// The ad id and title are read from mAdUtil at dispatch time.
					if (mOnStartAdStartToPlayListener != null
							&& mAdUtil != null) {
						mOnStartAdStartToPlayListener.onStartAdStartToPlay(
								CYouVideoView.this, mAdUtil.getStartAdId(),
								mAdUtil.getStartAdTitle());
					}

					break;
				case MEDIA_STARTAD_COMPLETION :
					if (mOnStartAdCompletionListener != null) {
						mOnStartAdCompletionListener
								.onStartAdCompletion(CYouVideoView.this);
					}
					break;
				case MEDIA_PAUSEAD_SHOWN :
					if (mOnPauseAdShownListener != null && mAdUtil != null) {
						mOnPauseAdShownListener.OnPauseAdShown(
								CYouVideoView.this, mAdUtil.getPauseAdId(),
								mAdUtil.getPauseAdTitle());
					}

					break;

				case MEDIA_PAUSEAD_GONE :
					if (mOnPauseAdGoneListener != null) {
						mOnPauseAdGoneListener.OnPauseAdGone(CYouVideoView.this);
					}
					break;
				case MEDIA_STARTAD_EVENTS :
					if (mOnStartAdEventsListener != null && mAdUtil != null) {
						// Click events pass the jump details from mAdUtil and, for the icon, the
						// icon downloader's getImageCache result instead of its URL.
						mOnStartAdEventsListener.onStartAdEvents(
								CYouVideoView.this, mAdUtil.getStartAdJumpType(),
								mAdUtil.getStartAdJumpUrl(),
								mAdUtil.getStartAdTitle(),
								mAdUtil.getStartAdAppName(),
								mStartAdAppIconImageUtil.getImageCache(),
								mAdUtil.getStartAdAppBundleId(),
								mAdUtil.getStartAdAppSize());
					}
					break;
				case MEDIA_PAUSEAD_EVENTS :
					if (mOnPauseAdEventsListener != null && mAdUtil != null) {
						mOnPauseAdEventsListener.onPauseAdEvents(
								CYouVideoView.this, mAdUtil.getPauseAdJumpType(),
								mAdUtil.getPauseAdJumpUrl(),
								mAdUtil.getPauseAdTitle(),
								mAdUtil.getPauseAdAppName(),
								mPauseAdAppIconImageUtil.getImageCache(),
								mAdUtil.getPauseAdAppBundleId(),
								mAdUtil.getPauseAdAppSize());
					}
					break;
				default :
					break;
			}
		}
	}

}
