/*
 * Wraps a native media player: Java methods forward to native calls, and native events arrive
 * through postEventFromNative, which queues them on an EventHandler. The handler runs on the
 * creating thread's looper, or on the main looper, and passes each event to the registered
 * listener. Native code also calls the static hooks, each passing a weak reference to the player:
 * initAudioTrack, writeAudioTrack and releaseAudioTrack play PCM through an AudioTrack, and
 * javaDraw paints the shared RGB_565 bitmap onto the SurfaceHolder. The wake lock and
 * keep-screen-on flag follow playback through stayAwake, which start, stop, pause, reset, release
 * and the completion and error events call.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

class CYouPlayer {
	/**
	 * Event codes matched against msg.what in EventHandler.handleMessage; MEDIA_NOP and any
	 * unlisted code are ignored there.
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
	
	public native void setDataSource(String path,boolean ignoreCache) throws IOException, IllegalArgumentException, IllegalStateException;
	
	public native void prepare() throws IOException, IllegalStateException;
	
	public native void prepareAsync() throws IllegalStateException;
	
	private native void _start() throws IllegalStateException;
	private native void _stop() throws IllegalStateException;
	private native void _pause() throws IllegalStateException;
	public native boolean isPlaying();
	
	public native void seekTo(int msec) throws IllegalStateException;
	
	public native int getCurrentPosition();
	
	private native void _reset();
	
	private native void _release();
	
	private native void _setBitmap(Bitmap bm);
	
	/*
	 * Metadata getters
	 */

	public native int getDuration();
	
	public native int getVideoWidth();

	public native int getVideoHeight();
	
	public native Map<String, String> getMetadata();
	
	private native void setLocalLogable(boolean logable);
	
	public static native String getVersion();
	/*
	 * Loads the native library
	 */
	static {
		// Runs once when the class loads, before any native method can be called; an exception
		// from constructing CYouLoadlib is only printed, and the instance is discarded.
		try {
			CYouLoadlib loadlib = new CYouLoadlib();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Bound to the looper chosen in the constructor; when it is null, postEventFromNative drops
	 * every event.
	 */
	private EventHandler mEventHandler;
	/**
	 * Sized to the video by the MEDIA_SET_VIDEO_SIZE event and used as the dirty region for
	 * lockCanvas in javaDraw and setDisplay; it stays null until that event.
	 */
	public Rect mRect = null;
	
	private PowerManager.WakeLock mWakeLock = null;
	private boolean mScreenOnWhilePlaying;
	private boolean mStayAwake;
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public CYouPlayer() {
		// The calling thread's looper is preferred, so listener callbacks run on the thread that
		// created the player.
		Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }
		// The weak reference lets the player be collected even while native code holds it; the
		// static callbacks unwrap the reference they receive with get() and skip the work once it
		// returns null.
		native_init();
		native_setup(new WeakReference(this));
		setLocalLogable(mLocalLogable);
	}
	
	/**
	 * Entry point for native events: the values are copied unchanged into a Message and sent, so
	 * listeners run later on the handler's thread, not on the calling thread.
	 */
	private static void postEventFromNative(Object cyouplayer_ref,
                                            int what, int arg1, int arg2, Object obj) {
		CYouPlayer mp = (CYouPlayer)((WeakReference)cyouplayer_ref).get();
        if (mp == null) {
            return;
        }
        if (mp.mEventHandler != null) {
            Message m = mp.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mp.mEventHandler.sendMessage(m);
        }
	}
	
	/**
	 * stayAwake comes first, so the wake lock and screen flag are already set when native playback
	 * begins.
	 */
	public void start() throws IllegalStateException {
        stayAwake(true);
        _start();
    }
	
	public void stop() throws IllegalStateException {
        stayAwake(false);
        _stop();
    }
	
	public void pause() throws IllegalStateException {
        stayAwake(false);
        _pause();
    }
	
	public void setDataSource(Context context, Uri uri) throws IllegalArgumentException,
	                           IllegalStateException,
	                           IOException {
		setDataSource(context, uri, false);
	}
	
	public void setDataSource(Context context, Uri uri ,boolean ignore)throws IllegalArgumentException,
	                           IllegalStateException,
	                           IOException {
		// The Uri reaches native code only as its toString() form; the context is stored but not
		// passed on.
		mContext = context;
		
		setDataSource(uri.toString(),ignore);
	  }
	
	public void setAudioStreamType(int streamtype) {
		// Read only in initAudioTrack, so a change takes effect only for an AudioTrack created
		// afterwards.
		mAudioStreamType = streamtype;
	}
	
	public void release() {
		stayAwake(false);
		updateSurfaceScreenOn();
		// Clearing the listeners makes any events still queued in the handler do nothing;
		// mOnLoadingPerListener is left as it is.
		mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        _release();
        // The bitmap is recycled only after the native release, and the field is nulled so
        // getScreenShot and javaDraw stop using it.
        if (mBitmap!=null&&!mBitmap.isRecycled()) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}
	
	public Bitmap getScreenShot(){
		// Returns the same Bitmap that was handed to native code through _setBitmap, not a copy;
		// it is null before the first size event with a listener, and null after release.
		return this.mBitmap;
	}
	
	public void reset() {
		stayAwake(false);
        _reset();
        // Drops queued events so that nothing from before the reset reaches the listeners.
        mEventHandler.removeCallbacksAndMessages(null);
	}
	
	public void setWakeMode(Context context, int mode) {
        // If the old lock was held, the replacement is acquired, so the held state survives a
        // change of mode.
        boolean washeld = false;
        
        if (mWakeLock != null) {
        	if (mWakeLock.isHeld()) {
        		washeld = true;
                mWakeLock.release();
			}
        	mWakeLock = null;
        }
        
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(mode|PowerManager.ON_AFTER_RELEASE, CYouPlayer.class.getName());
        // Not reference-counted, so a single release undoes any number of acquire calls, which
        // stayAwake relies on.
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
    }
	
	public void setScreenOnWhilePlaying(boolean screenOn) {
        // The surface is updated only when the value actually changes.
        if (mScreenOnWhilePlaying != screenOn) {
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }
	
	private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            // Acquires or releases only when the held state differs, so repeated start or pause
            // calls leave the lock unchanged.
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        // Recorded even without a wake lock, so the keep-screen-on flag still follows playback.
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }
	
	/**
	 * Remembered so initAudioTrack can apply them to a track created later; volume set before
	 * audio starts is not lost.
	 */
	private float mLeftVolume = (float)1.0;
	private float mRightVolume = (float)1.0;
	
	public void setVolume(float leftVol, float rightVol) {
		if (mTrack!=null&&mTrack.getState()==AudioTrack.STATE_INITIALIZED) {
			mTrack.setStereoVolume(leftVol, rightVol);
		}
		mLeftVolume = leftVol;
		mRightVolume = rightVol;
	}
	
	private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            // The screen stays on only when both flags are true; for example,
            // setScreenOnWhilePlaying(true) while paused gives false.
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }
	
	/*
	 *  Listener interfaces for player events.
	 */
	
	public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(CYouPlayer mp, int width, int height);
    }
	
	public interface OnSeekCompleteListener {
        void onSeekComplete(CYouPlayer mp);
    }
	
	public interface OnPreparedListener {
        void onPrepared(CYouPlayer mp);
    }
	
	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(CYouPlayer mp, int percent);
	}
	
	public interface OnLoadingPerListener {
		void onLoadingPer(CYouPlayer mp, int percent);
	}
	
	public interface OnCompletionListener {
		void onCompletion(CYouPlayer mp);
	}
	
	/**
	 * Returning true stops the MEDIA_ERROR handling from also calling the completion listener.
	 */
	public interface OnErrorListener {
		boolean onError(CYouPlayer mp, int what, int extra); 
	}

	public interface OnInfoListener {
		boolean onInfo(CYouPlayer mp, int what, int extra);
	}
	
	private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	private OnSeekCompleteListener mOnSeekCompleteListener;
	private OnPreparedListener mOnPreparedListener;
	private OnBufferingUpdateListener mOnBufferingUpdateListener;
	private OnLoadingPerListener mOnLoadingPerListener;
	private OnCompletionListener mOnCompletionListener;
	private OnErrorListener mOnErrorListener;
	private OnInfoListener mOnInfoListener;
	
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}
	
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}
	
	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}
	
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}
	
	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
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
	
	private final native void native_setup(Object cyouplayer_this);
	private final native void native_init() throws RuntimeException;
	
	private class EventHandler extends Handler {
		private CYouPlayer mMediaPlayer;
		
		public EventHandler(CYouPlayer cyouPlayer, Looper looper) {
			super(looper);
			mMediaPlayer = cyouPlayer;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// While mNativeContext is 0, every event, including errors, is discarded before any
			// listener sees it.
			if (mMediaPlayer.mNativeContext == 0) {
                return;
            }
			switch (msg.what) {
			case MEDIA_PREPARED:
				if (mOnPreparedListener != null)
					mOnPreparedListener.onPrepared(mMediaPlayer);
				return;
				
			case MEDIA_SET_VIDEO_SIZE:
				// The rect and bitmap are created only when a size listener is registered; without
				// one javaDraw has no bitmap to paint. Example: arg1 640 and arg2 360 give rect
				// (0,0,640,360) and a 640x360 RGB_565 bitmap of 460,800 bytes at 2 bytes per
				// pixel.
				if (mOnVideoSizeChangedListener != null) {
					
					/* Screen shot target sized to the video */
					if (mRect==null) {
						mRect = new Rect();
					};
					mRect.set(0, 0, msg.arg1, msg.arg2);
					mBitmap = Bitmap.createBitmap(msg.arg1, msg.arg2, Bitmap.Config.RGB_565);
					_setBitmap(mBitmap);
					mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
				}
				return;
			
			case MEDIA_BUFFERING_UPDATE:
				if (mOnBufferingUpdateListener != null)
					mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, msg.arg1);
				return;
			
			case MEDIA_LOADING_PER:
				if (mOnLoadingPerListener != null) 
					mOnLoadingPerListener.onLoadingPer(mMediaPlayer, msg.arg1);
				
				return;
			
			case MEDIA_SEEK_COMPLETE:
				if (mOnSeekCompleteListener != null)
					mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
				return;
				
			case MEDIA_PLAYBACK_COMPLETE:
				if (mOnCompletionListener != null)
					mOnCompletionListener.onCompletion(mMediaPlayer);
				// The wake lock is released after the listener runs, so the listener may call
				// start again; stayAwake(false) comes afterwards and would release the lock that
				// start took.
				stayAwake(false);
				return;
				
			case MEDIA_INFO:
				if (mOnInfoListener != null)
					mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
				return;
				
			case MEDIA_ERROR:
				boolean error_was_handled = false;
				if (mOnErrorListener != null) {
					error_was_handled = mOnErrorListener.onError(mMediaPlayer, msg.arg1, msg.arg2);
				}
				// The completion listener runs only when the error was not handled; either way the
				// wake lock is released.
				if (mOnCompletionListener != null && !error_was_handled) {
					mOnCompletionListener.onCompletion(mMediaPlayer);
				}
				stayAwake(false);
				return;
				
			case MEDIA_NOP:
				return;
				
		  default:
              return;
			}
		}
	}
	
	private int mAudioStreamType = AudioManager.STREAM_MUSIC;
	private AudioTrack mTrack;
	
	/* Called from native code to set up audio output */
	public static boolean initAudioTrack(Object weakThis, int samplerate, int channelConfig) throws IOException {
		CYouPlayer cyouplayer = (CYouPlayer)((WeakReference)weakThis).get();
		if (cyouplayer==null) {
			return false;
		}else{
			// Uses a streaming 16-bit PCM track at the minimum buffer size for the given rate and
			// channel config, on mAudioStreamType. It returns false if the player was collected or
			// the track failed to initialise; otherwise it applies the stored volume and starts
			// play, so later writes are heard at once.
			int bufsize = AudioTrack.getMinBufferSize(samplerate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
			cyouplayer.mTrack = new AudioTrack(cyouplayer.mAudioStreamType, samplerate, channelConfig, AudioFormat.ENCODING_PCM_16BIT , bufsize, AudioTrack.MODE_STREAM);
			if (cyouplayer.mTrack.getState()!=AudioTrack.STATE_INITIALIZED) {
				return false;
			}else{
				cyouplayer.mTrack.setStereoVolume(cyouplayer.mLeftVolume, cyouplayer.mRightVolume);
				cyouplayer.mTrack.play();
				return true;
			}
		}
	}
	
	/* Called from native code with decoded audio data */
	public static void writeAudioTrack(Object weakThis, byte[] audioData, int sizeInBytes) throws IOException {
		CYouPlayer cyouplayer = (CYouPlayer)((WeakReference)weakThis).get();
		if (cyouplayer!=null) {
			// In streaming mode AudioTrack.write blocks until the bytes are queued, so this call
			// paces the native caller.
			cyouplayer.mTrack.write(audioData, 0, sizeInBytes);
		}
	}
	public static void releaseAudioTrack(Object weakThis) throws IOException {
		CYouPlayer cyouplayer = (CYouPlayer)((WeakReference)weakThis).get();
		if (cyouplayer!=null&&cyouplayer.mTrack!=null) {
			// stop is called only on an initialised track; release always runs, and mTrack is
			// nulled so setVolume skips it afterwards.
			if (cyouplayer.mTrack.getState()==AudioTrack.STATE_INITIALIZED) {
				cyouplayer.mTrack.stop();
			}
			cyouplayer.mTrack.release();
			cyouplayer.mTrack = null;
		}
	}
	public static void javaDraw(Object weakThis) throws IOException {
		CYouPlayer cyouplayer = (CYouPlayer)((WeakReference)weakThis).get();
		if (cyouplayer != null && cyouplayer.mBitmap != null && !cyouplayer.mBitmap.isRecycled() && cyouplayer.mSurfaceHolder != null) {
			// Draws the bitmap at the origin inside mRect; the canvas is posted only if the
			// surface still exists and is valid.
			Canvas canvas = cyouplayer.mSurfaceHolder.lockCanvas(cyouplayer.mRect);
			if (canvas != null) {
				canvas.drawBitmap(cyouplayer.mBitmap , 0, 0, null);
				if (!(cyouplayer.mSurfaceHolder.getSurface() == null || !cyouplayer.mSurfaceHolder.getSurface().isValid())) {
					cyouplayer.mSurfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	
	/**
	 * Checked by handleMessage; events are dropped while it is 0.
	 */
	private int mNativeContext;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Read only in the constructor, so it fixes native logging once per player.
	 */
	private boolean mLocalLogable = true;
	
	public Bitmap mBitmap = null; 
	
	private Context mContext;
	
	public void setDisplay(SurfaceHolder sh) {
		mSurfaceHolder = sh;
		updateSurfaceScreenOn();
		
        // Repaints the last frame onto the new holder right away, so the surface is not blank
        // while it waits for the next javaDraw.
        if (mBitmap != null && !mBitmap.isRecycled() && mSurfaceHolder != null) {
            Canvas canvas = mSurfaceHolder.lockCanvas(mRect);
            if (canvas != null) {
                canvas.drawBitmap(mBitmap , 0, 0, null);
                if (!(mSurfaceHolder.getSurface() == null || !mSurfaceHolder.getSurface().isValid())) {
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
	}
}
