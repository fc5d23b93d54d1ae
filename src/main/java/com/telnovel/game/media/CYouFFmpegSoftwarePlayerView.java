/*
 * Wraps a CYouPlayer in a SurfaceView so video is drawn on the view's surface and the player is
 * exposed through the CYouIMediaPlayer interface. Player callbacks and surface lifecycle events
 * are never forwarded directly: each becomes a Message through postMessage and is delivered by
 * EventHandler, which calls the CYouIMediaPlayerListener on the handler's thread. initPlayer must
 * run before the other methods, since it creates the player and the handler and attaches every
 * listener. release hands the player to a background thread and reports the end through a
 * MEDIA_RELEASED_OK message, while the releasing flag and the cleared mMediaPlayer field make
 * EventHandler drop most player events in the meantime.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Map;

class CYouFFmpegSoftwarePlayerView extends SurfaceView implements CYouIMediaPlayer {
	
    /**
     * Message codes for EventHandler; player events, surface events and release share one what
     * space, so every value here must stay distinct.
     */
    private static final int MEDIA_NOP = 0;
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_BUFFERING_UPDATE = 3;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_SET_VIDEO_SIZE = 5;
    private static final int MEDIA_ERROR = 100;
    private static final int MEDIA_INFO = 200;
    private static final int VIEW_CREATED = 10;
    private static final int VIEW_CHANGED = 20;
    private static final int VIEW_DESTROYED = 40;
    private static final int MEDIA_LOADING_PER = 400;
    private static final int MEDIA_RELEASED_OK = 800;

	private CYouPlayer mMediaPlayer = null;
	private CYouIMediaPlayerListener mIListener = null;
	/**
	 * Points at this view once initPlayer runs, and is the instance passed to every listener
	 * callback.
	 */
	private CYouIMediaPlayer mIMediaPlayer = null;
	private int mVideoWidth = 0;
	private int	mVideoHeight = 0;
	private EventHandler mEventHandler = null;
	/**
	 * Kept only in this view; when set, EventHandler calls start after a completion message
	 * instead of the underlying player looping by itself.
	 */
	private boolean mIsLooping = false;
	/**
	 * True from the start of release until the background thread returns from player.release();
	 * EventHandler checks it to drop most player events during that window.
	 */
	private boolean mIsPlayerReleasing = false;
	
    public CYouFFmpegSoftwarePlayerView(Context context, CYouIMediaPlayerListener listener) {
        super(context);
        mIListener = listener;
    }
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only when the spec is UNSPECIFIED; otherwise the
        // parent's size is taken, and one side is shrunk below to keep the aspect.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Cross-multiplying compares aspect ratios without division: for 1920x1080 video in a
            // 1000x1000 box, 1920*1000 > 1080*1000, so height becomes 1000*1080/1920 = 562 with
            // integer division.
            if ( mVideoWidth * height > mVideoHeight * width ) {
                height = width * mVideoHeight / mVideoWidth;
            } else if ( mVideoWidth * height < mVideoHeight * width ) {
            	// Here the video is narrower than the box, so the width shrinks instead; equal
            	// ratios, or a zero video size, leave both values untouched.
            	width = height * mVideoWidth / mVideoHeight;
            } 
        }
        setMeasuredDimension(width, height);
    }

	@Override
    public void initPlayer() {
		// Resets all state so a view can be set up again after release; a fresh player and handler
		// replace any earlier ones.
		mVideoWidth = 0;
		mVideoHeight = 0;
		mIsLooping = false;
		mIsPlayerReleasing = false;
    	mMediaPlayer = new CYouPlayer();
		// The no-argument Handler binds to the looper of the thread calling initPlayer, so
		// listener callbacks run on that thread, and a thread without a looper makes this throw.
		mEventHandler = new EventHandler();
		mIMediaPlayer = this;
		// From now on, surface creation hands the holder to the player and surface events reach
		// the listener.
		getHolder().addCallback(mSHCallback);
		setOnPreparedListener();
		setOnCompletionListener();
		setOnBufferingUpdateListener();
		setOnSeekCompleteListener();
		setOnVideoSizeChangedListener();
		setOnErrorListener();
		setOnInfoListener();
		setOnLoadingPerListener();
	}
	
	/**
	 * Each setOn...Listener method follows one pattern: the player callback only posts a message,
	 * so the listener is reached through EventHandler rather than from the player's callback.
	 */
	private void setOnPreparedListener(){
		if (null != mMediaPlayer) {
			CYouPlayer.OnPreparedListener listener = new CYouPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(CYouPlayer mp) {
					postMessage(MEDIA_PREPARED, 0, 0);
				}
			};
			mMediaPlayer.setOnPreparedListener(listener);
		}
	}
	
	private void setOnCompletionListener(){
		if (null != mMediaPlayer) {
			CYouPlayer.OnCompletionListener listener = new CYouPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(CYouPlayer mp) {
					postMessage(MEDIA_PLAYBACK_COMPLETE, 0, 0);
				}
			};
			mMediaPlayer.setOnCompletionListener(listener);
		}
	}
	
	private void setOnBufferingUpdateListener(){
		if (null != mMediaPlayer) {
			CYouPlayer.OnBufferingUpdateListener listener = new CYouPlayer.OnBufferingUpdateListener() {
				@Override
				public void onBufferingUpdate(CYouPlayer mp, int percent) {
					// Percent goes into both arguments, but EventHandler reads only arg1.
					postMessage(MEDIA_BUFFERING_UPDATE, percent, percent);
				}
			};
			mMediaPlayer.setOnBufferingUpdateListener(listener);
		}
	}
	
	private void setOnSeekCompleteListener(){
		if (null != mMediaPlayer) {
			CYouPlayer.OnSeekCompleteListener listener = new CYouPlayer.OnSeekCompleteListener() {
				@Override
				public void onSeekComplete(CYouPlayer mp) {
					postMessage(MEDIA_SEEK_COMPLETE, 0, 0);
				}
			};
			mMediaPlayer.setOnSeekCompleteListener(listener);
		}
	}
	
	private void setOnVideoSizeChangedListener(){
		if (null != mMediaPlayer) {
			CYouPlayer.OnVideoSizeChangedListener listener = new CYouPlayer.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(CYouPlayer mp, int width,
						int height) {
					// The size is stored and applied before posting, so the surface buffer matches
					// the video resolution and onMeasure sees the new aspect on the requested
					// layout; a zero dimension skips both steps but is still reported.
					mVideoWidth = width;
			        mVideoHeight = height;
			        if (mVideoWidth != 0 && mVideoHeight != 0) {
			            getHolder().setFixedSize(mVideoWidth, mVideoHeight);
			            requestLayout();
			        }
			        postMessage(MEDIA_SET_VIDEO_SIZE, width, height);
				}
			};
			mMediaPlayer.setOnVideoSizeChangedListener(listener);
		}
	}
	
	private void setOnErrorListener(){
	    if (null != mMediaPlayer) {
	        CYouPlayer.OnErrorListener listener = new CYouPlayer.OnErrorListener() {
	            @Override
	            public boolean onError(CYouPlayer mp, int what, int extra) {
	                postMessage(MEDIA_ERROR, what, extra);
	                return true;
	            }
	        };
	        mMediaPlayer.setOnErrorListener(listener);
	    }
	}
	
	private void setOnInfoListener(){
	    if (null != mMediaPlayer) {
	        CYouPlayer.OnInfoListener listener = new CYouPlayer.OnInfoListener() {
	            @Override
	            public boolean onInfo(CYouPlayer mp, int what, int extra) {
	                postMessage(MEDIA_INFO, what, extra);
	                return true;
	            }
	        };
	        mMediaPlayer.setOnInfoListener(listener);
	    }
	}
	
	private void setOnLoadingPerListener(){
	    if (null != mMediaPlayer) {
            CYouPlayer.OnLoadingPerListener listener = new CYouPlayer.OnLoadingPerListener() {
                @Override
                public void onLoadingPer(CYouPlayer mp, int percent) {
                    postMessage(MEDIA_LOADING_PER, percent, percent);
                }

            };
            mMediaPlayer.setOnLoadingPerListener(listener);
	    }
	}
	
	@Override
	public void setDataSource(Context context, Uri uri) {
		// Null input returns silently, so the listener gets no onError for it.
		if(context == null || uri == null) {
			return;
		}
    	try {
			mMediaPlayer.setDataSource(context, uri);
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are reported as an error with what=1 and extra=0, the same code used by
			// both prepare paths.
			postMessage(CYouFFmpegSoftwarePlayerView.MEDIA_ERROR, 1, 0);
		}
	}
	
	@Override
	public void setDataSource(Context context, Uri uri, boolean isUseLocalServer) {
		if(context == null || uri == null) {
			return;
		}
    	try {
			mMediaPlayer.setDataSource(context, uri, isUseLocalServer);
		} catch (Exception e) {
			e.printStackTrace();
			postMessage(CYouFFmpegSoftwarePlayerView.MEDIA_ERROR, 1, 0);
		}
	}

	@Override
	public void prepare() {
		if(mMediaPlayer != null) {
		    try {
		        mMediaPlayer.prepare();
		    } catch (Exception e) {
		        e.printStackTrace();
		        postMessage(CYouFFmpegSoftwarePlayerView.MEDIA_ERROR, 1, 0);
		    }
		}
	}
	
	@Override
	public void prepareAsync() {
		if(mMediaPlayer != null) {
		    try {
		        mMediaPlayer.prepareAsync();
		    } catch (Exception e) {
		        postMessage(CYouFFmpegSoftwarePlayerView.MEDIA_ERROR, 1, 0);
		    }
		}
	}

	@Override
	public void start() {
		if(mMediaPlayer != null) {
		    try {
	            // Exceptions from start, pause, stop and seekTo are only logged; unlike the
	            // prepare paths, no error message is posted.
	            mMediaPlayer.start();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	}

	@Override
	public void pause() {
	    if(mMediaPlayer != null) {
	        try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
	    }
	}
	
	@Override
	public void stop() {
	    if(mMediaPlayer != null) {
	        try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
	    }
	}

	@Override
	public void setWakeMode(Context context, int mode) {
		if(mMediaPlayer != null) {
			mMediaPlayer.setWakeMode(context, mode);
		}
	}
	
	@Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
		if(mMediaPlayer != null) {
			mMediaPlayer.setScreenOnWhilePlaying(screenOn);
		}
    }
	
	@Override
	public int getVideoWidth() {
		// The getters fall back to 0, false or null when no player exists, for example after
		// release.
		int ret = 0;
		if(mMediaPlayer != null) {
			ret = mMediaPlayer.getVideoWidth();
		}
		return ret;
	}

	@Override
	public int getVideoHeight() {
		int ret = 0;
		if(mMediaPlayer != null) {
			ret = mMediaPlayer.getVideoHeight();
		}
		return ret;
	}

	@Override
    public boolean isPlaying() {
		boolean ret = false;
		if(mMediaPlayer != null) {
			ret = mMediaPlayer.isPlaying();
		}
		return ret;
	}

	@Override
	public void seekTo(int msec) {
		if(mMediaPlayer != null) {
		    try {
                mMediaPlayer.seekTo(msec);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
	
    @Override
    public int getDuration() {
        int ret = 0;
        if(mMediaPlayer != null) {
            ret = mMediaPlayer.getDuration();
        }
        return ret;
    }

    @Override
    public int getCurrentPosition() {
        int ret = 0;
        if(mMediaPlayer != null) {
            ret = mMediaPlayer.getCurrentPosition();
        }
        return ret;
    }

    @Override
    public Map<String, String> getMetadata() {
    	Map<String, String> ret = null;
        if(mMediaPlayer != null) {
            ret = mMediaPlayer.getMetadata();
        }
        return ret;
    }

    @Override
    public void reset() {
        if(mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    @Override
    public void release() {
    	// With no player and no release running (never set up, or already released), completion is
    	// reported at once so the caller still gets onPlayerReleased.
    	if(mMediaPlayer == null && !mIsPlayerReleasing) {
    		postMessage(MEDIA_RELEASED_OK, 0, 0);
    	}
    	else {
	        // A second call during a release does nothing; the running thread posts the single
	        // completion message.
	        if(!mIsPlayerReleasing) {
	        	mIsPlayerReleasing = true;
	        	final CYouPlayer player = mMediaPlayer;
	        	// Clearing the field first turns the other methods into no-ops and makes
	        	// EventHandler drop player events from here on.
	        	mMediaPlayer = null;
	            if(mEventHandler != null) {
	            	// Pending messages are cleared right before the thread starts, so queued events
	            	// from the player being released are not delivered.
	            	mEventHandler.removeCallbacksAndMessages(null);
		    	}
	        	// release the native player off the calling thread
	            Thread t = new Thread() {
		            @Override
		            public void run() {
		            	player.release();
		            	// The flag is cleared before posting so a later release or initPlayer sees
		            	// a finished state; sendMessage may be called from this background thread.
		            	mIsPlayerReleasing = false;
		            	postMessage(MEDIA_RELEASED_OK, 0, 0);
		            }
	            };
	        	t.start();
	        }
    	}
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        if(mMediaPlayer != null) {
            mMediaPlayer.setAudioStreamType(streamtype);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // Only the flag changes; the player itself is not told, and looping relies on EventHandler
        // calling start on completion.
        mIsLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mIsLooping;
    }
    
    @Override
    public Bitmap getScreenShot() {
        Bitmap ret = null;
        if(mMediaPlayer != null) {
            ret = mMediaPlayer.getScreenShot();
        }
        
        return ret;
    }
	
	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		if(mMediaPlayer != null){
			mMediaPlayer.setVolume(leftVolume, rightVolume);
		}
	}

	/**
	 * Surface events come from the view, not the player, so they are forwarded whether or not a
	 * player exists.
	 */
	private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (mMediaPlayer != null) {
				// The player draws into this holder from now on.
				mMediaPlayer.setDisplay(holder);
			}
			postMessage(VIEW_CREATED, 0, 0);
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int w,	int h) {
			postMessage(VIEW_CHANGED, w, h);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			postMessage(VIEW_DESTROYED, 0, 0);
		}
	};
	
    /**
     * Messages posted before initPlayer creates the handler are dropped silently.
     */
    private void postMessage(int what, int arg1, int arg2) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        if(mEventHandler != null) {
        	mEventHandler.sendMessage(message);
    	}
    }

	/**
	 * Runs on the thread whose looper created it and is the one place where listener methods are
	 * invoked.
	 */
	private class EventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MEDIA_NOP:
            	//do nothing
                break;
            case MEDIA_PREPARED:
                // Player events pass only while a player exists and no release is running, so
                // events still queued from a player being released are dropped.
                if (mIListener != null && mMediaPlayer != null && !mIsPlayerReleasing) {
                	mIListener.onPrepared(mIMediaPlayer);
                }
                break;
            case MEDIA_PLAYBACK_COMPLETE:
                if (mIListener != null && mMediaPlayer != null && !mIsPlayerReleasing) {
                	mIListener.onCompletion(mIMediaPlayer);
                }
                // Looping restarts through start, which does nothing if the player is gone; the
                // completion callback still runs first.
                if(mIsLooping) {
                    start();
                }
                break;
            case MEDIA_BUFFERING_UPDATE:
                if (mIListener != null && mMediaPlayer != null && !mIsPlayerReleasing) {
                    mIListener.onBufferingUpdate(mIMediaPlayer, msg.arg1);
                }
                break;
            case MEDIA_SEEK_COMPLETE:
                // Seek completion skips the player and releasing checks, so it can still reach the
                // listener during a release.
                if (mIListener != null) {
                    mIListener.onSeekComplete(mIMediaPlayer);
                }
                break;
            case MEDIA_SET_VIDEO_SIZE:
                if (mIListener != null && mMediaPlayer != null && !mIsPlayerReleasing) {
                    mIListener.onVideoSizeChanged(mIMediaPlayer, msg.arg1, msg.arg2);
                }
                break;
            case MEDIA_ERROR:
            	if(mIListener != null && mMediaPlayer != null && !mIsPlayerReleasing) {
                	mIListener.onError(mIMediaPlayer, msg.arg1, msg.arg2);
            	}
                break;
            case MEDIA_INFO:
                if (mIListener != null && mMediaPlayer != null && !mIsPlayerReleasing) {
                    mIListener.onInfo(mIMediaPlayer, msg.arg1, msg.arg2);
                }
                break;
            case MEDIA_LOADING_PER:
                if (mIListener != null && mMediaPlayer != null && !mIsPlayerReleasing) {
                    mIListener.onLoadingPer(mIMediaPlayer, msg.arg1);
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
            case MEDIA_RELEASED_OK:
                // Reports with mIMediaPlayer, the view itself, because the player field is already
                // null by this point.
                if (mIListener != null) {
                    mIListener.onPlayerReleased(mIMediaPlayer);
                }
                break;
             default:
                 break;
            }
        }
    }
}
