package com.telnovel.game.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A start-ad overlay that plays the ad through its own software player view and counts down the ad
 * duration on a handler. Subviews stay hidden and the view stays disabled until the player reports
 * 100% loaded; becoming visible opens the ad, and becoming hidden releases the player.
 */
class CYouStartADUtil extends RelativeLayout implements CYouIMediaPlayerListener{
	
	/** debugging tag */
    private static final String TAG = "CYouStartADUtil";
    
    /** whether the zoom view visible */
    private boolean mZoomViewVisibility = true;
    
    /** url of start ad */
    private String mUrl;
    
    /** duration of start ad */
    private int mDuration;
    
    /** whether the start ad is video */
    private boolean mIsVideo = false;
    
    /** whether the start ad is playing */
    private boolean mIsPlaying = false;
    
    /** whether the subviews of start ad is shown  */
    private boolean mIsSubviewsShown = false;
    
    /** whether the ad is buffering */
    private boolean mIsBuffering = true;
    
    /** remaining time of the ad, in seconds */
    private int mCurrentTime = 0;
    
    /** message id for ad video count down */
    private static final int MSG_COUNT = 34;
    
    /** whether to retry to play */
    private boolean mIsRetrying = false;
    
    /** whether the ad is paused */
    private boolean mPaused = false;
    
    /** whether the ffmpeg native player is releasing */
    private boolean mIsPlayerReleasing = false;
    
    /** whether to open an ad video when the ffmpeg native player is releasing */
    private boolean mIsOpenVideoDuringReleasing = false;
    
    /** video container for play ad */  
    private CYouFFmpegSoftwarePlayerView mVideoView = null;
    
    /** the bitmap of the "time" icon */
    private Bitmap mTimeBitmap = null;
    
    /** the view of the time left text */
    private TextView mTimeView = null;
    
    /** the bitmap of the "zoom in" icon */
    private Bitmap mZoomInBitmap = null;
    
    /** the bitmap of the "zoom out" icon */
    private Bitmap mZoomOutBitmap = null;
    
    /** the view of the "zoom in/out" icon */
    private ImageView mZoomView = null;
    
    /** the bitmap of the "detail" text */
    private Bitmap mDetailBitmap = null;
    
    /** the view of the "detail" text */
    private ImageView mDetailView = null;
    
    /** listener interface for start ad completion */
    public interface OnStartAdCompletionListener {
    	
    	/**
         * Called when the start ad is completed.
         * @param ad  The ad that is completed
         */
        void onStartAdCompletion(CYouStartADUtil ad);
    }
    
    /** listener for start ad completion */
    private OnStartAdCompletionListener mOnStartAdCompletionListener = null;
    
    /** listener interface for start ad start to play */
    public interface OnStartAdStartToPlayListener {
    	
    	/**
         * Called when the start ad is playing.
         * @param ad  The ad that is playing
         */
        void onStartAdStartToPlay(CYouStartADUtil ad);
    }
    
    /** listener for start ad start to play */
    private OnStartAdStartToPlayListener mOnStartAdStartToPlayListener = null;
    
    /** listener interface for error of start ad */
    public interface OnStartAdErrorListener {
    	
    	/**
         * Called when an error happened of the start ad.
         * @param ad  The ad that has an error happened
         */
        void onStartAdError(CYouStartADUtil ad);
    }
    
    /** listener for error of start ad */
    private OnStartAdErrorListener mOnStartAdErrorListener = null;
    
    /** listener interface for start ad buffering start */
    public interface OnStartAdBufferingStartListener {
    	
    	/**
         * Called when the start ad is started to buffer.
         * @param ad  The ad that is started to buffer
         */
        void onStartAdBufferingStart(CYouStartADUtil ad);
    }
    
    /** listener for start ad buffering start */
    private OnStartAdBufferingStartListener mOnStartAdBufferingStartListener = null;
    
    /** listener interface for start ad buffering end */
    public interface OnStartAdBufferingEndListener {
    	
    	/**
         * Called when the start ad is ended to buffer.
         * @param ad  The ad that is ended to buffer
         */
        void onStartAdBufferingEnd(CYouStartADUtil ad);
    }
    
    /** listener for start ad buffering end */
    private OnStartAdBufferingEndListener mOnStartAdBufferingEndListener = null;

    /** context which created this view */
    private Context mContext;
    
    /** timer handler */
    private EventHandler mHandler;
    
    /**
     * constructor
     * @param ctx  context
     */
	public CYouStartADUtil(Context ctx) {
		super(ctx);
		
		// context of App
        mContext = ctx;
        
        // set background color of this view
        setBackgroundColor(Color.TRANSPARENT);
        
        // disabled until the ad has buffered
        setEnabled(false);
        
        // "video container" for play ad 
        mVideoView = new CYouFFmpegSoftwarePlayerView(mContext, this);
        android.widget.RelativeLayout.LayoutParams vvlp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
        vvlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(vvlp);
        mVideoView.setId(1);
        mVideoView.setVisibility(View.GONE);
        
        // time view
        mTimeBitmap = getImageFromBase64String(CYOUPLAYER_START_AD_TIME);        
        mTimeView = new TextView(ctx);
        mTimeView.setBackgroundDrawable(new BitmapDrawable(mTimeBitmap));
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
        mTimeView.setGravity(Gravity.CENTER);
        // Sized to the decoded bitmap, so a decode failure, which returns null, would fail here.
        android.widget.RelativeLayout.LayoutParams tvlp = new android.widget.RelativeLayout.LayoutParams(mTimeBitmap.getWidth(), mTimeBitmap.getHeight());
        tvlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mTimeView.setLayoutParams(tvlp);
        mTimeView.setId(2);
        mTimeView.setVisibility(View.GONE);
        
        // zooom view
        mZoomInBitmap = getImageFromBase64String(CYOUPLAYER_START_AD_ZOOMIN);
        mZoomOutBitmap = getImageFromBase64String(CYOUPLAYER_START_AD_ZOOMOUT);
        mZoomView = new ImageView(ctx);
        if(ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        	mZoomView.setBackgroundDrawable(new BitmapDrawable(mZoomInBitmap));
        } else {
        	mZoomView.setBackgroundDrawable(new BitmapDrawable(mZoomOutBitmap));
        }
        // Both zoom bitmaps are sized from the zoom-in icon, so the two icons are assumed to share
        // dimensions.
        android.widget.RelativeLayout.LayoutParams zvlp = new android.widget.RelativeLayout.LayoutParams(mZoomInBitmap.getWidth(), mZoomInBitmap.getHeight());
        zvlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        zvlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mZoomView.setLayoutParams(zvlp);
        mZoomView.setId(3);
        mZoomView.setVisibility(View.GONE);
        
        // detail view
        mDetailBitmap = getImageFromBase64String(CYOUPLAYER_START_AD_DETAIL);
        mDetailView = new ImageView(ctx);
        mDetailView.setBackgroundDrawable(new BitmapDrawable(mDetailBitmap));
        android.widget.RelativeLayout.LayoutParams dvlp = new android.widget.RelativeLayout.LayoutParams(mDetailBitmap.getWidth(), mDetailBitmap.getHeight());
        dvlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The detail view is anchored to the zoom icon when the icon is shown, and to the right
        // edge otherwise. setZoomVisibility rebuilds the same rule.
        if(mZoomViewVisibility)
        	dvlp.addRule(RelativeLayout.LEFT_OF, mZoomView.getId());
        else
        	dvlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mDetailView.setLayoutParams(dvlp);
        mDetailView.setId(4);
        mDetailView.setVisibility(View.GONE);
        
        // The video goes at index 0 so the overlays draw above it. Each overlay is inserted at
        // index 1, so the last one added ends up just above the video.
        addView(mVideoView, 0);
        addView(mTimeView, 1);
        addView(mZoomView, 1);
        addView(mDetailView, 1);
        // surface view of ad is on top of the background
        mVideoView.setZOrderMediaOverlay(true);

        mHandler = new EventHandler();
	}
	
	/**
     * set the url, duration and type of start ad
     * @param url  url of the start ad
     * @param duration  duration of the start ad
     * @param video  whether the start ad is video
     */
	public void setAdParas(String url, int duration, boolean video)
	{
		mUrl = url;
		if(mUrl == null)
			mUrl = "";
		mDuration = duration;
		mIsVideo = video;
	}
			
	/** base64 image for time view background */
	private static final String CYOUPLAYER_START_AD_TIME = 
			"iVBORw0KGgoAAAANSUhEUgAAAHIAAAA/CAMAAAALxWz9AAAAHlBMVEUAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAC3KG9qAAAACnRSTlOZBoWXdwBOTVCYXXFLCwAAAExJREFUeNrt2UEBADEIxMAFSmn9Gz4X23tkDERA1LGzZFK5oxVLVis0MhulzFIlsxIAAAAAAAAAAPi9sgdffJIts3nxvDpOXpncPNEfo2oAmPX4YcEAAAAASUVORK5CYII=";

	/** base64 image for "zoom in" icon */
	private static final String CYOUPLAYER_START_AD_ZOOMIN = 
			"iVBORw0KGgoAAAANSUhEUgAAAD8AAAA/CAQAAAD9VthUAAABkklEQVR4Ae2Yv0rzUBiHf18hU6z4p0NE0iGR0iFzliCW9hK8gHbxEnTS0lGw4A3USXBsLTgIDlEnB80VBNEOhQ/abkUJtMcOdnnhdDvvcTjP7wKeZ3vhheEvYDAYCggQSRaiCKVsO5VRIiRkk1YDNhQSjF7FCuI2HCgkWoqmn2mfLumUasix6Oez3il8MhcWoFw//ZjPfgM8MED0afe2yRtA9PC5A4geHnMA0YM9gOgBr3fGGkD07AFUTwPY9TSAXc8YEGZjIZIruICOALfViNt+FRYgC7g+xiaUYcMhV40EDB9Rhha8m5Ph0/kRNqCJLZSp3GDQxz+daq9wgD2sQQs7z5di/n6X30ceGigNHsSCwb0kIAcHNpSxXj/8GkoDLL8at1sNuFDG7ooAN+kIkY0RAjoC/LQrFiACuAOInjuA6LkDiJ49gOj5A7j1JIBfTwK49SQg7fPqScDsm0NvwaWfoGWAen2uVEs6aZ/u/wuP3okvxApGbwigELtZzyZSeeJUUIBSiggRSRZQucFgMGjhBwM3NFMgzp3rAAAAAElFTkSuQmCC";

	/** base64 image for "zoom out" icon */
	private static final String CYOUPLAYER_START_AD_ZOOMOUT = 
			"iVBORw0KGgoAAAANSUhEUgAAAD8AAAA/CAQAAAD9VthUAAABsklEQVR4Ae2WrU4jURSAvzSpquFP1AzijqlogqupgNAXqeERQBWeoI8ASRWSZD0JYFpDEPUQUMUwAsyI6RzY3ZtJdnYP7p5Zcb/7AN93TuakJfI/EIlENuix1Zj88ii7uznB0Qi97FZE1vNTJaBFlw7B2Lw+lrUa0N4/XE5nYxKC4eaTnwHlvwKSxwuR4o0BBA1QNpCuruQLhtBEQPpa6Q0DlOntAqz1PqCsAmz0yhUsznDmer+BKkD59Kw2YDy9xy2qACu9cgX5s4W+TUL65/NXIOH1rdHo6Xz1o/7yFxt9dzmVb/i4p09AOrNxkYnC+8PeAdsEZZcBQ+X12QEikcgOffVOBuwSlO29g/cHUSiy2ZgOAel/3Ms3LKd0CchQPPnL378TT+ejES0TfbmeT0hrL6ENwfX5s/9XPMFhiNevrhZn5a+AhXGA15P6ANMNeP3rlx73O6D0AcbTA85iA7oe3PxUqg3Y66sAvwFLvRJg9OmhBBhPbxowKN5EHi9IoB5gcQXJbLyc7h/Spk61getjNglGhy4tAC0gu6VHI7ibk+zu8ogNGmKLni6PRCIRQz4BtT47qxG2BHwAAAAASUVORK5CYII=";

	/**
	 * get a bitmap from base64 encoded string
	 * @param base64EncodedString  base64 encoded string
	 * @return a bitmap from base64 encoded string, or null if failed to decode
	 */
	private Bitmap getImageFromBase64String(String base64EncodedString)
	{
		Bitmap bmp = null;
		try {
			// Any decode failure is logged and turned into a null return instead of being thrown.
			byte[] binaryData = Base64.decode(base64EncodedString, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);  
        } catch(Exception e) {  
            e.printStackTrace();
        }
		
		return bmp;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
	    int width  = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
	    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

	    // Margins scale from a 720x400 reference layout. At an actual width of 1440, the 14-unit
	    // right margin becomes 28 px. The margins are set before super.onMeasure so this pass
	    // already uses them.
	    if (width > 0 && height > 0) {	    	
	    	float onePixelW = width / 720.f;
	    	float onePixelH = height / 400.f;
	    	
	    	// set margin of subviews by the size of current view
	    	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTimeView.getLayoutParams();
	    	lp.rightMargin = (int)(onePixelW * 14);
	    	lp = (RelativeLayout.LayoutParams) mTimeView.getLayoutParams();
	    	lp.topMargin = (int)(onePixelH * 20);
	    	
	    	lp = (RelativeLayout.LayoutParams) mZoomView.getLayoutParams();
	    	lp.rightMargin = (int)(onePixelW * 14);
	    	lp = (RelativeLayout.LayoutParams) mZoomView.getLayoutParams();
	    	lp.bottomMargin = (int)(onePixelH * 16);
	    	
	    	lp = (RelativeLayout.LayoutParams) mDetailView.getLayoutParams();
	    	// The detail view sits left of the zoom icon, so its margin doubles when the icon is
	    	// shown.
	    	if(mZoomViewVisibility)
	    		lp.rightMargin = (int)(onePixelW * 28);
	    	else
	    		lp.rightMargin = (int)(onePixelW * 14);
	    	lp = (RelativeLayout.LayoutParams) mDetailView.getLayoutParams();
	    	lp.bottomMargin = (int)(onePixelH * 16);
	    }

	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void onPrepared(CYouIMediaPlayer mp) {
		// start to play ad automatically
		if(!mPaused)
			mVideoView.start();
		
		if(mIsVideo)
		{
			if(mIsRetrying)
			{
				mIsRetrying = false;
				// after retrying to play, skip to the position 
				// that retry is needed
				mVideoView.seekTo((mDuration - mCurrentTime) * 1000);
			}
			else
			{
				// reset the ad duration used to play, if the actual duration of
				// video is lesser
				int currentDuration = mp.getDuration() / 1000;
				if(currentDuration < mDuration)
					mDuration = currentDuration;
				
				mCurrentTime = mDuration;
			}
		}
		else
			mCurrentTime = mDuration;
	}

	public void onCompletion(CYouIMediaPlayer mp) {
		
	}

	public void onBufferingUpdate(CYouIMediaPlayer mp, int percent) {
		
	}

	public void onSeekComplete(CYouIMediaPlayer mp) {
		
	}

	public void onVideoSizeChanged(CYouIMediaPlayer mp, int width, int height) {
		
	}

	public boolean onError(CYouIMediaPlayer mp, int what, int extra) {
		// the ad should be retried to play, in duration of the ad to play
		if(mIsVideo && mCurrentTime != 0)
		{
			mIsBuffering = true;
			if(mOnStartAdBufferingStartListener != null)
				mOnStartAdBufferingStartListener.onStartAdBufferingStart
				(CYouStartADUtil.this);
			
			mVideoView.reset();
			mVideoView.setDataSource(mContext, Uri.parse(mUrl));
			mVideoView.setScreenOnWhilePlaying(true);
			mVideoView.prepareAsync();
			
			mIsRetrying = true;
		}
		// not in duration of the ad to play
		else
		{
			if(mOnStartAdErrorListener != null)
				mOnStartAdErrorListener.onStartAdError(CYouStartADUtil.this);
			mIsPlaying = false;
		}
		
		// Returning false leaves the error as unhandled for the player.
		return false;
	}

	public boolean onInfo(CYouIMediaPlayer mp, int what, int extra) {	
		return false;
	}

	public void onLoadingPer(CYouIMediaPlayer mp, int per) {
		// current ad is buffering finished, we can start to play it
		if(per == 100)
		{
			setEnabled(true);
			mIsBuffering = false;
			if(mOnStartAdBufferingEndListener != null)
				mOnStartAdBufferingEndListener.onStartAdBufferingEnd
				(CYouStartADUtil.this);
			
			// Guards the first full load after each open: subviews are shown and the countdown
			// starts only once, even if 100% is reported again after a retry. setVisibility resets
			// the flag when the view is hidden.
			if(!mIsSubviewsShown)
			{
				mIsPlaying = true;
				mIsSubviewsShown = true;
				mVideoView.setVisibility(View.VISIBLE);
				mTimeView.setVisibility(View.VISIBLE);
				if(mZoomViewVisibility)
					mZoomView.setVisibility(View.VISIBLE);
				mDetailView.setVisibility(View.VISIBLE);
				// Starts the one-second countdown loop; further ticks are scheduled by the handler
				// itself.
				mHandler.sendEmptyMessage(MSG_COUNT);
				// notify that the ad starts to play
				if(mOnStartAdStartToPlayListener != null)
					mOnStartAdStartToPlayListener.onStartAdStartToPlay
						(CYouStartADUtil.this);
				// The background stays transparent until the ad is actually showing.
				setBackgroundColor(Color.BLACK);
			}
		}
		// current ad should start to buffer
		else if(per == 0)
		{
			mIsBuffering = true;
			if(mOnStartAdBufferingStartListener != null)
				mOnStartAdBufferingStartListener.onStartAdBufferingStart
					(CYouStartADUtil.this);
		}
		// current ad is buffering now
		else
		{
			mIsBuffering = true;
		}
	}

	public void onPlayerReleased(CYouIMediaPlayer mp) {
		mIsPlayerReleasing = false;
		
		// Performs the open that setVisibility deferred while release was still running; the steps
		// match the normal open path there.
		if(mIsOpenVideoDuringReleasing)
		{
			mIsOpenVideoDuringReleasing = false;
			mVideoView.initPlayer();
			mVideoView.setDataSource(mContext, Uri.parse(mUrl));
			mVideoView.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mVideoView.setScreenOnWhilePlaying(true);
			mVideoView.prepareAsync();
		}
	}

	public void viewChanged(int width, int height) {
		
	}

	public void viewCreated() {
		
	}

	public void viewDestroyed() {
		
	}
	
	protected void onDetachedFromWindow() {
		// Releases the native player and drops the view, which turns later start, pause and
		// visibility calls into no-ops.
		mVideoView.release();
		mVideoView = null;
		
		mIsOpenVideoDuringReleasing = false;
		if(!mTimeBitmap.isRecycled())
		{
			mTimeBitmap.recycle();
			mTimeBitmap = null;
		}
		if(!mZoomInBitmap.isRecycled())
		{
			mZoomInBitmap.recycle();
			mZoomInBitmap = null;
		}
		if(!mZoomOutBitmap.isRecycled())
		{
			mZoomOutBitmap.recycle();
			mZoomOutBitmap = null;
		}
		if(!mDetailBitmap.isRecycled())
		{
			mDetailBitmap.recycle();
			mDetailBitmap = null;
		}
		
		removeAllViews();
		// Pending countdown ticks are removed so none fires after detach.
		mHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
	
	public void setVisibility(int visibility) {
		// Repeating the same visibility does nothing, so the player is not reopened or released
		// twice.
		if(getVisibility() == visibility)
		{
			// Do nothing
		}
		else 
		{
			super.setVisibility(visibility);
	
			// nothing to play without the video view or the ad url
			if(mVideoView == null || mUrl == null)
			{
				return;
			}
			
			
			if(visibility == View.VISIBLE)
			{
				// Native player is releasing, should open an ad video
				if(mIsPlayerReleasing)
				{
					// The player cannot be reopened until onPlayerReleased fires, so the open is
					// deferred to that callback instead of being done here.
					mIsOpenVideoDuringReleasing = true;
				}
				// start an ad video
				else
				{
					// Clears any countdown left from an earlier showing, so two countdown loops
					// never run at once.
					mHandler.removeCallbacksAndMessages(null);
					
					mVideoView.initPlayer();
					mVideoView.setDataSource(mContext, Uri.parse(mUrl));
					mVideoView.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mVideoView.setScreenOnWhilePlaying(true);
					mVideoView.prepareAsync();
				}
			}
			else
			{
				// disabled until the ad has buffered again
				setEnabled(false);
				
				// Set before release() so that a visible call arriving before the release callback
				// queues the open instead of reusing a player that is still releasing.
				mIsPlayerReleasing = true;
				mIsOpenVideoDuringReleasing = false;
				mVideoView.release();				
				
				mVideoView.setVisibility(View.GONE);
				mTimeView.setVisibility(View.GONE);
				mZoomView.setVisibility(View.GONE);
				mDetailView.setVisibility(View.GONE);
				mIsSubviewsShown = false;
				
				mHandler.removeCallbacksAndMessages(null);
			}
		}
	}
	
	/**
	 * Starts or resumes playing ad
	 */
	public void start()
	{
		// Playback is only controlled while the video view is still a child. Once removeAllViews
		// runs on detach, this call only updates the paused flag.
		if(mVideoView != null && findViewById(mVideoView.getId()) != null)
		{
			mVideoView.start();
			mIsPlaying = true;
		}
		mPaused = false;
	}
	
	/**
	 * Pauses the ad video playing
	 */
	public void pause()
	{
		if(mVideoView != null && findViewById(mVideoView.getId()) != null)
		{
			mVideoView.pause();
			mIsPlaying = false;
		}
		mPaused = true;
	}
	
	/**
	 * Checks the ad is playing
	 * @return true or false depending on whether ad is playing or not
	 */
	public boolean isPlaying()
	{
		return mIsPlaying;
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Swaps the zoom icon to match the new orientation: zoom-in in portrait, zoom-out in
		// landscape. Other orientations keep the current icon.
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mZoomView.setBackgroundDrawable(new BitmapDrawable(mZoomInBitmap));
		} else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mZoomView.setBackgroundDrawable(new BitmapDrawable(mZoomOutBitmap));
		}
		super.onConfigurationChanged(newConfig);
	}
	
	/**
     * Sets listener for start ad completion
     * @param listener The callback that is called when start ad is completed
     */
    public void setOnStartAdCompletionListener(OnStartAdCompletionListener listener) {
    	mOnStartAdCompletionListener = listener;
    }
    
    /**
     * Sets listener for start ad start to play
     * @param listener The callback that is called when start ad is start to play
     */
    public void setOnStartAdStartToPlayListener(OnStartAdStartToPlayListener listener) {
    	mOnStartAdStartToPlayListener = listener;
    }
    
    /**
     * Sets listener for error of start ad
     * @param listener The callback that is called when an error happened
     * of current start ad
     */
    public void setOnStartAdErrorListener(OnStartAdErrorListener listener) {
    	mOnStartAdErrorListener = listener;
    }
    
    /**
     * Sets listener for start ad buffering start
     * @param listener The callback that is called when current start ad
     * is started to buffer
     */
    public void setOnStartAdBufferingStartListener(OnStartAdBufferingStartListener listener) {
    	mOnStartAdBufferingStartListener = listener;
    }
    
    /**
     * Sets listener for start ad buffering end
     * @param listener The callback that is called when current start ad
     * is ended to buffer
     */
    public void setOnStartAdBufferingEndListener(OnStartAdBufferingEndListener listener) {
    	mOnStartAdBufferingEndListener = listener;
    }
    
    /**
     * Sets listener for start ad zoom in/out imageview
     * @param listener The callback that is called when current start ad
     * zoom in/out imageview is clicked
     */
    public void setOnZoomClickListener(OnClickListener listener) {
    	if(mZoomView != null)
    		mZoomView.setOnClickListener(listener);
    }
    
    /**
     * Sets listener for start ad detail imageview
     * @param listener The callback that is called when current start ad
     * detail imageview is clicked
     */
    public void setOnDetailClickListener(OnClickListener listener) {
    	if(mDetailView != null)
    		mDetailView.setOnClickListener(listener);
    }
    
    /**
     * Sets listener for start ad videoview
     * @param listener The callback that is called when current start ad
     * videoview is clicked
     */
    public void setOnVideoViewClickListener(OnClickListener listener) {
    	if(mVideoView != null)
    		mVideoView.setOnClickListener(listener);
    }
    
    /**
     * Sets visibility for start ad zoom in/out imageview
     * @param visibility Visibility for start ad zoom in/out imageview
     */
    public void setZoomVisibility(boolean visibility) {
    	if(visibility != mZoomViewVisibility)
    	{
    		mZoomViewVisibility = visibility;
    		
    		// A fresh LayoutParams drops the old anchor rule, since RelativeLayout rules cannot be
    		// toggled individually. Margins are reapplied on the next measure.
    		android.widget.RelativeLayout.LayoutParams dvlp = new android.widget.RelativeLayout.LayoutParams(mDetailBitmap.getWidth(), mDetailBitmap.getHeight());
    		dvlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(mZoomViewVisibility)
            	dvlp.addRule(RelativeLayout.LEFT_OF, mZoomView.getId());
            else
            	dvlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mDetailView.setLayoutParams(dvlp);
    	}
    }
    
    /**
     * timer handler
     * This custom handler of start ad is called to process the count down
     * for start ad completion.
     */
    private class EventHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_COUNT:
            	if(mCurrentTime > 0)
            	{
            		mTimeView.setText(mCurrentTime+"秒");
            		// The displayed number keeps updating, but time only elapses while the ad
            		// plays and is not buffering. Pauses and stalls therefore extend the
            		// wall-clock length of the ad.
            		if(mIsPlaying && !mIsBuffering)
            			mCurrentTime--;
            		// The loop ends only when the count reaches zero or messages are removed on
            		// hide or detach.
            		mHandler.sendEmptyMessageDelayed(MSG_COUNT, 1000);
            	}
            	else
            	{
            		// count down finished, notify ad completion
            		if(mOnStartAdCompletionListener != null)
            			mOnStartAdCompletionListener.onStartAdCompletion(CYouStartADUtil.this);
            		mIsPlaying = false;
            	}
                break;
            }
        }
    }
    
    /** base64 image for detail view background */
    private static final String CYOUPLAYER_START_AD_DETAIL = "iVBORw0KGgoAAAANSUhEUgAAAMIAAAA/CAMAAACFM+fEAAAAt1BMVEUAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAADBwcH29vZycnL////9/f1zc3OHh4c3NzdycnJZWVm2traoqKh2dnb9/f35+fnNzc3p6enh4eF4eHj8/Pzx8fF5eXnX19fDw8N7e3t7e3v7+/twcHCZmZl9fX1wcHBubm5/f3+AgIBsbGyBgYH+/v5ra2tqamqCgoL+/v6urq68vLzExMRpaWltbW13d3d0dHTz8/O4uLj09PQAAAD2npQaAAAAPXRSTlMFTYOXmQB2BoXb+br//bu0oK2nycK8/vjW6+S9/fG93c+9vv26u7+5ub+/uMD+uLfA/9PZ3be5vLv31/eEJSGvnAAAA4xJREFUeAHszwsRAEEIQ7ECXe7n3+/peDONg0jVY6rp0tGabS+ZrviFm18YGY9TSCGFFFJIIYXn/eiFnxb7a3LThsIwfvNepW9zQEddiZMSSFLSNmmb/u/3/2ZdjOGMF+EYL/vc7JjRLPyE5AG/4revX4wgFW7Kh8nlcamxFDSi2HcPbjiaUKUUsJ1mTGXGWcCmhie01YdCbx74/ev9hEq28imNy0mjmRfnS2Kex50NVUvG/QS8fTR8s5sg3Eow17LTsQDlkl+kLoaelPPfHpcE5zdMTybBe+eGQwnqR4KIsJGxxgfkxWBspv/ZYEVQrlI87f0DP/xwxELSRKYaUyExikjPaUNUNIyZE2DLCuqr0zJKFbB/Ibnh2dtZSVrw6+tOW5qKsYEdxkjfsFXbBOOqi6sebiPg46Phx2cS6oZM6p5p9rv5xM1ECSS8usI2QUVoSl2N0E3DT88hVEqyC5gTslHVnsyqgmBMQR9r2KKYriaZJrTApFOZrU4Jiv3shnsI0pJpgFe1iUtdPu2RRPqorxKEWWh+fPxwvU+Phs93EqqeZPdkKw7MIqRIZiKtBqKqxvMo0bFwhRCpQkOVGGVM2cgcyv3ihr2EjmxXkytUgASUmmU65OdWjskVQqaMBGEhbBl+5Yff7iKY34IyAYCG6RP8LkyEqKdsWeqYaomRELQQrhm+3EdQrBJfSApEZiecmwhWnuJAOxF29vsfbjiAsKSAsS4Ttu6CtDoT7LL+a4aHP1/iLkjpEaS8F7yZwMsMV/uLfHUAYbUXmucRsD2usBv49wsQlN3qWo4m+PfqPzie0DGFEuH4hfTJBQcQlEtditggKAutCOa1ZYI/Y3zBgYTGjBxPqgH7CXcspI8uOITQU5a9YMWVMBIQb1lI4mXaNcFnHEgwhhsISjlqL7x3wX5CUyBUTFgI2FhIg/EmgnpG2xb8izsJgQVCZP46gUzDQV+q7/xtYQ+h1lMtOeBpLQWAGaCMRYKQbAJ2Evoy4a2/d+4iCM81W28wozCxLhKMzMDtBLExsse6Nzt/wfB4KuWq8Aoh0y4hmVEk1IzYQ6h5qqmw6j8X7CXIWECpAWNRVQeUCQjwEAtPoPV0zM44HRtQFNzxa97/G0xAFOyDoewFC/Co8JD2giWl8wsDD6ysuUfn2sgAo14Y9cKoF0a9MOqFUS+MrpAcXafKOBzWbDMw2gzhlfM2wJXzAEqtFvfVPLQDAAAAAElFTkSuQmCC";

}
