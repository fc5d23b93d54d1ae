/*
 * Wraps an Android MediaPlayer in a SurfaceView that implements CYouIMediaPlayer, and keeps its
 * own state number in mCurrentState alongside the player's. Before the player gets a source,
 * doHttpRequest opens the address over HTTP and keeps the URL the connection ends at in mNewUri.
 * MediaPlayer callbacks, surface callbacks, the 500 ms buffering timer and the background prepare,
 * retry and release threads all report through postMessage. EventHandler then applies the state
 * changes and calls the CYouIMediaPlayerListener on its own thread. Errors, live-stream completion
 * and a surface lost during playback reset and re-prepare the player on a retry thread, which
 * restores the pause state and, for non-live sources, the position. Calls go initPlayer,
 * setDataSource, prepare or prepareAsync, then start; release hands the old player to a thread,
 * and a static counter makes later prepareAsync calls wait for releases still in progress.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class CYouSystemMediaPlayerView extends SurfaceView implements CYouIMediaPlayer {
    private String             TAG                   = "CYouSystemMediaPlayerView";
    private MediaPlayer        mMediaPlayer          = null;
    /**
     * Receives every event; all calls to it are made from EventHandler, never directly from a
     * MediaPlayer, timer or worker thread, and each is skipped while it is null.
     */
    private CYouIMediaPlayerListener mIListener           = null;
    /**
     * Set to this in initPlayer and passed as the player argument of every listener callback.
     */
    private CYouIMediaPlayer        mIMediaPlayer         = null;

    /**
     * Video size from onVideoSizeChanged; onMeasure fits the view to this aspect ratio only while
     * both values are above zero.
     */
    private int                mVideoWidth           = 0;
    private int                mVideoHeight          = 0;

    /**
     * mUri is the address given to setDataSource. mNewUri is the one the MediaPlayer actually
     * opens: doHttpRequest sets it to mUri, or to the different URL the connection reports, and
     * non-live retries reuse it without a new request.
     */
    private Uri                mUri                  = null;
    private Uri                mNewUri               = null;

    /**
     * Live sources ignore seekTo, store "0" as g_duration, retry on completion and have no retry
     * count; they stop retrying only on a 400 or 404 answer or on release.
     */
    private boolean            mIsLive               = false;
    /**
     * Set when a retry re-prepares the player, so the next MEDIA_PREPARED resumes playback instead
     * of delivering onPrepared again; cleared on every MEDIA_PREPARED.
     */
    private boolean            mIsRetry              = false;
    /**
     * The caller's pause request; it survives a retry, so a re-prepared player stays paused rather
     * than starting.
     */
    private boolean            mIsPaused             = false;
    /**
     * Counts non-live retries; onError retries while it is below 3, so the fourth error in a row
     * reaches the listener. It is set back to 0 once a prepare and a video size have both been
     * seen.
     */
    private int                mNonLiveRetryCount    = 0;

    private Timer              mTimer                = null;

    private Context            mContext              = null;
    /**
     * Set only by release and cleared by initPlayer; the prepare and retry threads check it after
     * each blocking step and return early when it is set.
     */
    private boolean            mIsCancel             = false;
    /**
     * Held while doHttpRequest runs, so that stopMediaPlayer or reset on another thread can
     * disconnect a pending request.
     */
    private HttpURLConnection  mConn                 = null;
    private EventHandler       mEventHandler         = null;
    private SurfaceHolder      mSurfaceHolder        = null;
    /**
     * Mirrors setScreenOnWhilePlaying; retries keep the screen on only while this is true.
     */
    private boolean            mScreenOn             = true;
    /**
     * True after a MEDIA_LOADING_PER of 0 has been posted and false after one of 100, so that
     * start and end of buffering are each reported once.
     */
    private boolean            mIsBuffering          = false;
    private Map<String, String> mMetadata            = null;
    /**
     * The g_duration metadata is written only once both flags are true, by whichever of
     * MEDIA_PREPARED or MEDIA_SET_VIDEO_SIZE arrives second.
     */
    private boolean            mIsVideoHasPrepared   = false;
    private boolean            mIsVideoSizeKnown     = false;
    /**
     * Position saved before a non-live retry resets the player; getCurrentPosition reports it
     * during the retry, and the player seeks back to it after re-preparing.
     */
    private int                mCurrentPosition      = 0;
    private float              mLeftVolume           = 1.0f;
    private float              mRightVolume          = 1.0f;
    private boolean            mIsPlayerReleasing    = false;
    /**
     * Set when the surface goes away while the player is in PLAYING or a later state.
     * surfaceCreated then starts a retry, and start skips the native start while it is set.
     */
    private boolean            mIsSurfaceDestroyedRetry = false;
    /**
     * Whether onPrepared has already been delivered for the current source; reset and release
     * clear it.
     */
    private boolean            mIsPostPrepared       = false;
    /**
     * Kept so the release thread can join them before it releases the player.
     */
    private Thread			   mPrepareThread        = null;
    private Thread		       mRetryThread          = null;
    /**
     * Number of MediaPlayer.release calls in progress across all instances, changed only under the
     * class lock.
     */
    public static int          mMediaPlayerReleasing = 0;

    /**
     * Written from caller threads, retry threads and EventHandler. RETRYING is set when a retry
     * thread starts and RETRYED once that thread has re-prepared; MEDIA_PREPARED then moves it to
     * PREPARED, PLAYING or PAUSED.
     */
    private int                mCurrentState         = STATE_IDLE;

    /**
     * The order of these values matters: isInPlaybackState accepts PREPARED and every later value,
     * including both retry states, and rejects ERROR through PREPARING. The buffering timer acts
     * only above PREPARED, and surfaceDestroyed flags a retry from PLAYING upward.
     */
    private static final int   STATE_ERROR           = -1;
    private static final int   STATE_IDLE            = 0;
    private static final int   STATE_INITIALIZED     = 1;
    private static final int   STATE_PREPARING       = 2;
    private static final int   STATE_PREPARED        = 3;
    private static final int   STATE_PLAYING         = 4;
    private static final int   STATE_PAUSED          = 5;
    private static final int   STATE_PLAYBACK_COMPLETED  = 6;
    private static final int   STATE_RETRYING        = 7;
    private static final int   STATE_RETRYED         = 8;

    /**
     * The what codes carried by postMessage and dispatched in EventHandler.handleMessage.
     */
    private static final int   MEDIA_NOP             = 0;
    private static final int   MEDIA_PREPARED        = 1;
    private static final int   MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int   MEDIA_BUFFERING_UPDATE = 3;
    private static final int   MEDIA_SEEK_COMPLETE   = 4;
    private static final int   MEDIA_SET_VIDEO_SIZE  = 5;
    private static final int   VIEW_CREATED          = 10;
    private static final int   VIEW_CHANGED          = 20;
    private static final int   VIEW_DESTROYED        = 40;
    private static final int   MEDIA_ERROR           = 100;
    private static final int   MEDIA_INFO            = 200;
    private static final int   MEDIA_LOADING_PER     = 400;
    private static final int   MEDIA_RELEASED_OK     = 800;

    /**
     * Only stores the listener; initPlayer must run before any other call, because it creates the
     * player, handler and metadata map that the other methods use.
     */
    public CYouSystemMediaPlayerView(Context context, CYouIMediaPlayerListener l) {
        super(context);
        mIListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the video size only
        // when the spec is UNSPECIFIED. The cross-multiplication then shrinks one side to keep the
        // video's aspect ratio: for a 1920x1080 video in a 1000x1000 spec, 1920*1000 is greater
        // than 1000*1080, so the height becomes 1000*1080/1920 = 562.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
          if ( mVideoWidth * height  > width * mVideoHeight ) {
              height = width * mVideoHeight / mVideoWidth;
          } else if ( mVideoWidth * height  < width * mVideoHeight ) {
              width = height * mVideoWidth / mVideoHeight;
          }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void initPlayer() {
        // Returns every per-source field to its start value so the view can be used again after
        // release. Volume fields are left alone, so the last setVolume values apply to the new
        // player.
        mVideoWidth           = 0;
        mVideoHeight          = 0;
        mUri                  = null;
        mNewUri               = null;
        mIsLive               = false;
        mIsRetry              = false;
        mIsPaused             = false;
        mNonLiveRetryCount    = 0;
        mTimer                = null;
        mIsCancel             = false;
        mConn                 = null;
        mSurfaceHolder        = null;
        mScreenOn             = true;
        mIsBuffering          = false;
        mMetadata             = null;
        mIsVideoHasPrepared   = false;
        mIsVideoSizeKnown     = false;
        mCurrentPosition      = 0;
        mIsPlayerReleasing    = false;
        mIsSurfaceDestroyedRetry = false;
        mIsPostPrepared       = false;
        mPrepareThread        = null;
        mRetryThread          = null;
        mMediaPlayer          = new MediaPlayer();
        // Handler's no-argument constructor binds to the Looper of the calling thread, so listener
        // callbacks run on the thread that called initPlayer, and that thread needs a Looper.
        mEventHandler         = new EventHandler();
        mMetadata             = new HashMap<String,String>();
        mIMediaPlayer         = this;
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registers the surface callbacks, which attach the display and drive the
        // surface-destroyed retry.
        getHolder().addCallback(mSHCallback);
        mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        setOnPreparedListener();
        setOnCompletionListener();
        setOnBufferingUpdateListener();
        setOnSeekCompleteListener();
        setOnVideoSizeChangedListener();
        setOnErrorListener();
        setOnInfoListener();
        // Besides registering callbacks, this starts the 500 ms buffering timer, which runs until
        // stopMediaPlayer cancels it.
        setOnLoadingPerListener();
        mCurrentState = STATE_IDLE;
    }

    private void setOnPreparedListener() {
        if (mMediaPlayer != null) {
            MediaPlayer.OnPreparedListener l = new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Posted rather than handled here, so the state change and the listener call
                    // run on the handler's thread; the other MediaPlayer callbacks below do the
                    // same.
                    postMessage(MEDIA_PREPARED, 0, 0);
                }

            };
            mMediaPlayer.setOnPreparedListener(l);
        }
    }

    private void setOnCompletionListener() {
        if (mMediaPlayer != null) {
            MediaPlayer.OnCompletionListener l = new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG,"onCompletion " + mCurrentState);
                    // A live stream has no real end, so completion is treated as a dropped
                    // connection and re-opened.
                    if (!mIsLive ) {
                        postMessage(MEDIA_PLAYBACK_COMPLETE,0,0);
                    } else {
                        handleRetry();
                    }
                }

            };
            mMediaPlayer.setOnCompletionListener(l);
        }
    }

    private void setOnBufferingUpdateListener() {
        if (mMediaPlayer != null) {
            MediaPlayer.OnBufferingUpdateListener l = new MediaPlayer.OnBufferingUpdateListener() {

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    postMessage(MEDIA_BUFFERING_UPDATE, percent,percent);
                }

            };
            mMediaPlayer.setOnBufferingUpdateListener(l);
        }
    }

    private void setOnSeekCompleteListener() {
        if (mMediaPlayer != null) {
            MediaPlayer.OnSeekCompleteListener l = new MediaPlayer.OnSeekCompleteListener() {

                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    postMessage(MEDIA_SEEK_COMPLETE,0,0);
                }

            };
            mMediaPlayer.setOnSeekCompleteListener(l);
        }
    }

    private void setOnVideoSizeChangedListener() {
        if (mMediaPlayer != null) {
            MediaPlayer.OnVideoSizeChangedListener l = new MediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(
                        MediaPlayer mp,
                        int width,
                        int height) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                    // A zero size skips resizing the surface but is still posted; setFixedSize and
                    // requestLayout make onMeasure fit the new size.
                    if (mVideoWidth != 0 && mVideoHeight != 0) {
                        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                        requestLayout();
                    }
                    postMessage(MEDIA_SET_VIDEO_SIZE, width, height);
                }
            };
            mMediaPlayer.setOnVideoSizeChangedListener(l);
        }
    }

    private void setOnErrorListener() {
        if (mMediaPlayer != null) {
            MediaPlayer.OnErrorListener l = new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Errors arriving in IDLE, such as during stop or reset, are dropped.
                    if (mCurrentState != STATE_IDLE) {
                        Log.d(TAG,"error: " + what + "," + extra);
                        if (!mIsLive) {
                            // The count rises inside handleNonLiveRetry, so values 0, 1 and 2
                            // allow three retries before the error is reported.
                            if (mNonLiveRetryCount < 3) {
                                handleRetry();
                            } else {
                                postMessage(MEDIA_ERROR,what,extra);
                            }
                        } else {
                            handleRetry();
                        }
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;

                }

            };
            mMediaPlayer.setOnErrorListener(l);
        }

    }

    private void setOnInfoListener() {
        if (mMediaPlayer != null) {
            MediaPlayer.OnInfoListener l = new MediaPlayer.OnInfoListener() {

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Info codes are forwarded unchanged as arg1 and arg2.
                    postMessage(MEDIA_INFO, what, extra);
                    return true;
                }

            };
            mMediaPlayer.setOnInfoListener(l);
        }
    }

    private void setOnLoadingPerListener() {
        if (mMediaPlayer != null) {
            // Runs on the Timer's own thread and infers buffering from position changes, apart
            // from MediaPlayer's buffering callback. The first tick after the state passes
            // PREPARED reports buffering start (0). Later ticks report the end (100) once progress
            // is seen. Four ticks in a row without progress, about two seconds at 500 ms, report a
            // new start.
            final TimerTask task = new TimerTask() {
                int count = 0;
                int mPrevPosition = 0;
                boolean mIsFirstStart = true;
                @Override
                public void run() {
                    if (mMediaPlayer != null && mCurrentState > STATE_PREPARED ) {
                        // mIsFirstStart belongs to this task, so stop, which schedules a new task,
                        // makes the next source report buffering start again.
                        if (mIsFirstStart) {
                            mIsFirstStart = false;
                            if (!mIsBuffering) {
                                mIsBuffering = true;
                                postMessage(MEDIA_LOADING_PER, 0, 0);
                            }
                        } else {
                            // Paused, completed or a moved position counts as progress
                            if (mCurrentState != STATE_RETRYING
                                    && (mCurrentState == STATE_PAUSED
                                            || mCurrentState == STATE_PLAYBACK_COMPLETED
                                            || getCurrentPosition() != mPrevPosition)) {
                                count = 0;
                                if (mIsBuffering) {
                                    mIsBuffering = false;
                                    postMessage(MEDIA_LOADING_PER, 100, 100);
                                }
                            } else {
                                // While RETRYING, a tick never counts as progress, so a long retry
                                // is reported as buffering.
                                count++;
                                // Report buffering after four ticks without progress
                                if (count == 4) {
                                    if (!mIsBuffering) {
                                        mIsBuffering = true;
                                        postMessage(MEDIA_LOADING_PER, 0, 0);
                                    }
                                    count = 0;
                                }
                            }
                            // Updated only from the second active tick on, so that tick compares
                            // against zero and any nonzero position counts as progress.
                            mPrevPosition = getCurrentPosition();
                        }
                    }
                }
            };

            // Delay 0 and period 500 ms; each call makes a new Timer thread.
            mTimer = new Timer();
            mTimer.schedule(task, 0, 500);
         }
    }

    /**
     * Resolves the address the player should open and returns the HTTP response code, or -1 when
     * any step throws. The call blocks on the calling thread for up to the 5 s connect timeout
     * plus the response, and for an extra second after a failure.
     */
    private int doHttpRequest() {
        int code = -1;
        // Preset so that a failed request leaves the original address in use.
        mNewUri = mUri;
        try {
            URL url = new URL(mUri.toString());
            mConn = (HttpURLConnection)url.openConnection();
            mConn.setConnectTimeout(5000);
            mConn.connect();
            mConn.setInstanceFollowRedirects(true);
            code = mConn.getResponseCode();
            // The connection's URL can differ from the requested one after a followed redirect;
            // only then is mNewUri replaced.
            if (!mConn.getURL().toString().equals(mUri.toString())) {
                mNewUri = Uri.parse(mConn.getURL().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            try
            {
                // Pauses one second after a failure so that retry loops do not spin.
                Thread.sleep(1000);
            }
            catch (Exception e1){}
        } finally {
            // Runs on success and on failure, so mConn is always null again when this returns.
            if(mConn!=null){
                mConn.disconnect();
                mConn=null;
            }
        }
        return code;
    }

    /**
     * Can be called from MediaPlayer callbacks and from surfaceCreated. The work moves to a new
     * thread because reset, the HTTP request and setDataSource block.
     */
    private void handleRetry() {
        if (mSurfaceHolder != null && mScreenOn) {
            mSurfaceHolder.setKeepScreenOn(true);
        }
        // Only one retry thread starts while in RETRYING; once a retry reaches RETRYED, another
        // error starts a new one.
        if (mCurrentState != STATE_RETRYING) {
            mCurrentState = STATE_RETRYING;
            mRetryThread = new Thread() {
                @Override
                public void run() {
                    if (!mIsLive) {
                        handleNonLiveRetry();
                    } else {
                        handleLiveRetry();
                    }
                }
            };
            mRetryThread.start();
        }
    }

    /**
     * Rebuilds a non-live player from mNewUri without a new HTTP request. It ends in RETRYED, and
     * MEDIA_PREPARED later resumes playback, restoring the pause state and seeking to
     * mCurrentPosition.
     */
    private void handleNonLiveRetry() {
        mNonLiveRetryCount++;
        if (!mIsBuffering) {
            mIsBuffering = true;
            postMessage(MEDIA_LOADING_PER, 0, 0);
        }
        // A position of 0 is not saved, so a retry following an earlier retry keeps the position
        // saved first.
        int pos = mMediaPlayer.getCurrentPosition();
        if (pos>0) {
            mCurrentPosition = pos;
        }
        Log.d(TAG,"reset");
        mMediaPlayer.reset();
        Log.d(TAG,"reset ok");
        // Checked after reset, which can block, so that a release during the reset stops the retry
        // before a new source is set.
        if (mIsCancel) {
            return;
        }
        mIsVideoHasPrepared = false;
        mIsVideoSizeKnown = false;
        mIsRetry = true;
        if (mSurfaceHolder != null && mScreenOn) {
            mSurfaceHolder.setKeepScreenOn(true);
        }
        try {
            Log.d(TAG,"non-live retry " + mNonLiveRetryCount);
            mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
            mMediaPlayer.setDataSource(mContext, mNewUri);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // arg1 of 1 with arg2 of 0 marks a failure to set or prepare the source.
            postMessage(MEDIA_ERROR, 1, 0);
            return;
        }
        mCurrentState = STATE_RETRYED;
    }

    /**
     * Asks the server again before each live retry, so a stream that has moved to another URL is
     * followed.
     */
    private void handleLiveRetry() {
        if (!mIsBuffering) {
            mIsBuffering = true;
            postMessage(MEDIA_LOADING_PER, 0, 0);
        }
        Log.d(TAG,"reset");
        mMediaPlayer.reset();
        Log.d(TAG,"reset ok");
        if (mIsCancel) {
            return;
        }
        if (mSurfaceHolder != null && mScreenOn) {
            mSurfaceHolder.setKeepScreenOn(true);
        }
        int code = doHttpRequest();
        if (mIsCancel) {
            return;
        }
        // Only a direct answer of 400 or 404 from the original address ends the stream; a failed
        // request (-1) or any other code leads to another retry.
        if (mUri.toString().equals(mNewUri.toString()) && (code == 404||code==400)) {
            Log.d(TAG,"live over");
            if (mIsBuffering) {
                mIsBuffering = false;
                postMessage(MEDIA_LOADING_PER, 100, 100);
            }
            // The listener gets the code offset by 7000 as arg2: 404 becomes 7404 and 400 becomes
            // 7400.
            code += 7000;
            postMessage(MEDIA_ERROR, 1, code);
        } else {
            Log.d(TAG,"live retry");
            mIsRetry = true;
            try {
                mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
                mMediaPlayer.setDataSource(mContext, mNewUri);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                postMessage(MEDIA_ERROR, 1, 0);
                return;
            }
            mCurrentState = STATE_RETRYED;
        }
    }

    /**
     * Stops the timer, any pending HTTP request and keep-screen-on; the MediaPlayer itself is left
     * untouched.
     */
    private void stopMediaPlayer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mConn != null) {
            mConn.disconnect();
            mConn = null;
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(false);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        if (mCurrentState != STATE_IDLE || context == null || uri == null) {
            return;
        }
        mContext = context;
        mUri = uri;
        mIsLive = false;
        mMetadata.put("g_url", mUri.toString());
        Log.d(TAG, "setDataSource:" + uri.toString());
        mCurrentState = STATE_INITIALIZED;
    }

    @Override
    public void setDataSource(Context context, Uri uri, boolean isLive) {
        if (mCurrentState != STATE_IDLE || context == null || uri == null) {
            return;
        }
        mContext = context;
        mUri = uri;
        mIsLive = isLive;
        mMetadata.put("g_url", mUri.toString());
        Log.d(TAG, "setDataSource:" + uri.toString() + " isLive:" + isLive);
        mCurrentState = STATE_INITIALIZED;
    }

    @Override
    public void prepare() {
        if (mCurrentState != STATE_INITIALIZED) {
            return;
        }
        mCurrentState = STATE_PREPARING;
        Log.d(TAG,"prepare");
        doHttpRequest();
        if (mIsCancel) {
            Log.d(TAG,"prepare return");
            return;
        }
        try {
            Log.d(TAG,"set real url:" + mNewUri.toString());
            mMediaPlayer.setDataSource(mContext, mNewUri);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            postMessage(MEDIA_ERROR, 1, 0);
            return;
        }
        Log.d(TAG,"prepare ok");
        mCurrentState = STATE_PREPARED;
    }

    @Override
    public void prepareAsync() {
        if (mCurrentState != STATE_INITIALIZED) {
            return;
        }
        mCurrentState = STATE_PREPARING;
        mPrepareThread = new Thread() {
            @Override
            public void run() {
                Log.d(TAG,"prepareAsync");
                doHttpRequest();
                Log.d(TAG,"wait for " + mMediaPlayerReleasing + " players to release");
                long startT = System.currentTimeMillis();
                // Polls every 500 ms while any player release is still in progress, giving up
                // after 20 seconds or on release of this view.
                while (mMediaPlayerReleasing != 0 && !mIsCancel && (System.currentTimeMillis() - startT < 20*1000)) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mIsCancel) {
                    Log.d(TAG,"prepareAsync return");
                    return;
                }
                try {
                    Log.d(TAG,"set real url:" + mNewUri.toString());
                    mMediaPlayer.setDataSource(mContext, mNewUri);
                    mMediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    postMessage(MEDIA_ERROR, 1, 0);
                }
                Log.d(TAG,"prepareAsync ok");
            }
        };
        mPrepareThread.start();
    }

    @Override
    public void start() {
        if (!isInPlaybackState()) {
            return;
        }
        mIsPaused = false;
        try {
            Log.d(TAG,"start");
            // After the surface was destroyed, playback resumes through the retry in surfaceCreated
            if (!mIsSurfaceDestroyedRetry) {
                mMediaPlayer.start();
            }
            // The state becomes PLAYING even when the native start was skipped for a pending
            // surface retry; if MediaPlayer.start throws, the state stays unchanged.
            mCurrentState = STATE_PLAYING;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        if (!isInPlaybackState()) {
            return;
        }
        // Recorded even when the player is not playing, such as during a retry, so that the
        // re-prepared player stays paused. The state moves to PAUSED only if it was actually
        // playing.
        mIsPaused = true;
        if (mMediaPlayer.isPlaying()) {
            try {
                Log.d(TAG,"pause");
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        if (mMediaPlayer == null) {
            return;
        }
        Log.d(TAG,"stop");
        stopMediaPlayer();
        // stopMediaPlayer cancelled the timer, so a fresh task is scheduled for the next source.
        setOnLoadingPerListener();
        mIsSurfaceDestroyedRetry = false;
        try {
            mMediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reset();
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }
        mCurrentState = STATE_IDLE;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mMediaPlayer == null) {
            return;
        }
        // Remembered so that retries keep the screen on only when this was requested.
        mScreenOn = screenOn;
        mMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        // Gives 0 until the player has been prepared.
        if (isInPlaybackState()) {
            return mMediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        boolean bRet = false;
        if (mMediaPlayer != null) {
            // During a retry the MediaPlayer has been reset, so "playing" means the caller has not
            // paused.
            if (mCurrentState == STATE_RETRYING || mCurrentState == STATE_RETRYED) {
                if (!mIsPaused) {
                    bRet = true;
                }
            } else {
                bRet = mMediaPlayer.isPlaying();
            }
        }
        return bRet;
    }

    @Override
    public void seekTo(int msec) {
        if (!mIsLive) {
            // The hour, minute and second values only format the log line: 3725000 ms gives 3725
            // s, which is 1:2:5.
            int seconds = msec / 1000;
            int hour    = seconds / 3600;
            int minute  = seconds % 3600 / 60;
            int second  = seconds % 60;
            if (isInPlaybackState()) {
                try {
                    Log.d(TAG,"seekTo:(" + hour + ":" + minute + ":" + second + ")");
                    mMediaPlayer.seekTo(msec);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getDuration() {
        // A player reset for retry has no duration, so 0 is returned until it is prepared again.
        if (isInPlaybackState() && mCurrentState != STATE_RETRYING && mCurrentState != STATE_RETRYED) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        int msec = 0;
        if (isInPlaybackState()) {
            // During a retry a non-live source reports the saved position and a live one reports
            // 0, since the player has been reset.
            if (!mIsLive && (mCurrentState == STATE_RETRYING || mCurrentState == STATE_RETRYED)) {
                msec = mCurrentPosition;
            } else if (mIsLive && (mCurrentState == STATE_RETRYING || mCurrentState == STATE_RETRYED)) {
                msec = 0;
            } else {
                msec = mMediaPlayer.getCurrentPosition();
            }
        }
        return msec;
    }

    @Override
    public Map<String, String> getMetadata() {
        // Returns the map itself, holding g_url, g_duration, v_width and v_height as they are
        // written; null after release has cleared the player.
        return mMediaPlayer == null ? null : mMetadata;
    }

    @Override
    public void reset() {
        // Disconnects any pending HTTP request, then clears the per-source flags and queued
        // messages. mUri, the retry count and the timer are kept.
        if (mConn != null) {
            mConn.disconnect();
            mConn = null;
        }
        mMediaPlayer.reset();
        mIsVideoHasPrepared = false;
        mIsVideoSizeKnown = false;
        mIsSurfaceDestroyedRetry = false;
        mIsPaused = false;
        mIsPostPrepared = false;
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }
        mCurrentState = STATE_IDLE;
    }

    @Override
    public void release() {
        // Set first so that running prepare and retry threads stop at their next check.
        mIsCancel = true;
        mIsSurfaceDestroyedRetry = false;
        // A second call while the release thread is still running is ignored.
        if (mMediaPlayer != null && !mIsPlayerReleasing) {
            mIsPlayerReleasing = true;
            // The thread releases this player, even when initPlayer has made a new one meanwhile.
            final MediaPlayer player = mMediaPlayer;
            Thread t = new Thread() {
                @Override
                public void run() {
                    Log.d(TAG,"release");
                    // Joining first ensures no worker thread is still using the player when it is
                    // released.
                    if(mPrepareThread!= null && mPrepareThread.isAlive()) {
                        Log.d(TAG,"join prepare thread");
                        try {
                            mPrepareThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if(mRetryThread!= null && mRetryThread.isAlive()) {
                        Log.d(TAG,"join retry thread");
                        try {
                            mRetryThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A new player keeps its own timer, connection and field.
                    if (mMediaPlayer == player) {
                        stopMediaPlayer();
                    }
                    // Counts releases in progress; prepareAsync waits until none remain
                    synchronized (CYouSystemMediaPlayerView.class) {
                        mMediaPlayerReleasing++;
                    }
                    player.release();
                    synchronized (CYouSystemMediaPlayerView.class) {
                        mMediaPlayerReleasing--;
                    }
                    // Cleared only after the native release returns, so repeat calls stay blocked
                    // until then.
                    mIsPlayerReleasing = false;
                    if (mMediaPlayer == player) {
                        mMediaPlayer = null;
                    }
                    // Posted after the player is gone, so onPlayerReleased marks the point where a
                    // new player can be made.
                    postMessage(MEDIA_RELEASED_OK, 0, 0);
                    Log.d(TAG,"release ok");
                }
            };
            t.start();
            // The caller sees IDLE at once, and messages queued so far are dropped so that the old
            // player's events do not reach the listener.
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
            }
            mIsPostPrepared = false;
            mCurrentState = STATE_IDLE;
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioStreamType(streamType);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public boolean isLooping() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isLooping();
        }
        return false;
    }

    @Override
    public Bitmap getScreenShot() {
        // No frame capture is done here; callers always get null.
        return null;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Stored even without a player, because initPlayer and every retry apply these values to
        // the new or reset player.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }

    private boolean isInPlaybackState() {
        // True for PREPARED and every later state, including both retry states, and false once the
        // player field is null.
        return mMediaPlayer != null && mCurrentState >= STATE_PREPARED;
    }

    /**
     * Runs on the Looper of the thread that called initPlayer. Every state change caused by player
     * events happens here, and every listener call is made from here.
     */
    private class EventHandler extends Handler {

        public EventHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_PREPARED:
                    // PREPARED is set first; the retry branch below may move it on to PLAYING or
                    // PAUSED.
                    mCurrentState = STATE_PREPARED;
                    mIsVideoHasPrepared = true;
                    if (mIsVideoHasPrepared && mIsVideoSizeKnown) {
                        if (mIsLive) {
                            mMetadata.put("g_duration", "0");
                        } else {
                            mMetadata.put("g_duration", Integer.toString(getDuration()));
                        }
                        mNonLiveRetryCount = 0;
                    }
                    // After a retry, playback resumes in the state the caller last asked for. A
                    // non-live source also seeks back, which triggers a seek-complete callback.
                    if (mIsRetry && mIsPostPrepared) {
                        if (!mIsPaused) {
                            mMediaPlayer.start();
                            mCurrentState = STATE_PLAYING;
                        } else {
                            mCurrentState = STATE_PAUSED;
                        }
                        // Only non-live streams resume from the saved position
                        if (!mIsLive) {
                            mMediaPlayer.seekTo(mCurrentPosition);
                        }
                    } else if (!mIsPostPrepared) {
                        // On the first prepare, a player that already reports playing is started
                        // and paused, so it is not playing when onPrepared is delivered.
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.start();
                            mMediaPlayer.pause();
                        }
                        // Delivered once per source; mIsPostPrepared stays set until reset or
                        // release.
                        if (mIListener != null) {
                            mIListener.onPrepared(mIMediaPlayer);
                        }
                        mIsPostPrepared = true;
                    }
                    mIsRetry = false;
                    break;
                case MEDIA_PLAYBACK_COMPLETE:
                    // Only non-live sources reach here; live completion goes to a retry instead.
                    mCurrentState = STATE_PLAYBACK_COMPLETED;
                    if (mIListener != null) {
                        mIListener.onCompletion(mIMediaPlayer);
                    }
                    break;
                case MEDIA_BUFFERING_UPDATE:
                    if (mIListener != null) {
                        mIListener.onBufferingUpdate(mIMediaPlayer, msg.arg1);
                    }
                    break;
                case MEDIA_SEEK_COMPLETE:
                    if (mIListener != null) {
                        mIListener.onSeekComplete(mIMediaPlayer);
                    }
                    break;
                case MEDIA_SET_VIDEO_SIZE:
                    mMetadata.put("v_width", Integer.toString(msg.arg1));
                    mMetadata.put("v_height", Integer.toString(msg.arg2));
                    mIsVideoSizeKnown = true;
                    if (mIsVideoHasPrepared && mIsVideoSizeKnown) {
                        if (mIsLive) {
                            mMetadata.put("g_duration", "0");
                        } else {
                            mMetadata.put("g_duration", Integer.toString(getDuration()));
                        }
                        mNonLiveRetryCount = 0;
                    }
                    if (mIListener != null) {
                        mIListener.onVideoSizeChanged(mIMediaPlayer, msg.arg1, msg.arg2);
                    }
                    break;
                case VIEW_CREATED:
                    if (mIListener != null) {
                        mIListener.viewCreated();
                    }
                    break;
                case VIEW_CHANGED:
                    if (mIListener != null) {
                        mIListener.viewChanged(msg.arg1, msg.arg2);
                    }
                    break;
                case VIEW_DESTROYED:
                    if (mIListener != null) {
                        mIListener.viewDestroyed();
                    }
                    break;
                case MEDIA_ERROR:
                    // ERROR falls outside isInPlaybackState, so start, pause and seekTo are
                    // ignored until stop or reset.
                    mCurrentState = STATE_ERROR;
                    if (mIListener != null) {
                        mIListener.onError(mIMediaPlayer, msg.arg1, msg.arg2);
                    }
                    break;
                case MEDIA_INFO:
                    if (mIListener != null) {
                        mIListener.onInfo(mIMediaPlayer, msg.arg1, msg.arg2);
                    }
                    break;
                // arg1 is 0 when buffering starts and 100 when it ends.
                case MEDIA_LOADING_PER:
                    if (mIListener != null) {
                        mIListener.onLoadingPer(mIMediaPlayer, msg.arg1);
                    }
                    break;
                case MEDIA_RELEASED_OK:
                    if (mIListener != null) {
                        mIListener.onPlayerReleased(mIMediaPlayer);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Can be called from any thread, since Handler.sendMessage queues across threads. Before
     * initPlayer creates the handler, the message is dropped.
     */
    private void postMessage(int what, int arg1, int arg2) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        if (mEventHandler != null) {
            mEventHandler.sendMessage(msg);
        }
    }

    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A new surface is attached to the player each time one is created.
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
            // Restart playback that was running when the previous surface was destroyed
            if (mIsSurfaceDestroyedRetry) {
                handleRetry();
                mIsSurfaceDestroyedRetry = false;
            }
            postMessage(VIEW_CREATED, 0, 0);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            postMessage(VIEW_CHANGED, w,h);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared so that retries do not touch a holder that no longer has a surface.
            mSurfaceHolder = null;
            postMessage(VIEW_DESTROYED, 0, 0);
            // Covers PLAYING, PAUSED, PLAYBACK_COMPLETED and both retry states.
            if (mCurrentState >= STATE_PLAYING) {
                mIsSurfaceDestroyedRetry = true;
            }
        }
    };
}
