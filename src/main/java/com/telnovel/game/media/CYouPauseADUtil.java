/*
 * Shows a video ad from a URL in a child player view, with a close button laid over its top-right
 * corner. Calling setVisibility with VISIBLE opens and prepares the player, and onPrepared starts
 * playback. When onLoadingPer reaches 100, the video and close button are revealed and the start
 * listener is notified. Hiding the view releases the player. A show request that comes before
 * onPlayerReleased is held in mIsOpenVideoDuringReleasing and run from there. setAdParas must come
 * before showing, because a null mUrl skips all player work.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class CYouPauseADUtil extends RelativeLayout implements CYouIMediaPlayerListener{
	
	/**
	 * Encoded image bytes for the close button, decoded once in the constructor by
	 * getImageFromBase64String.
	 */
	private static String CYOUPLAYER_PAUSE_AD_CLOCE = 
			"iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAAeUlEQVR42u3YwQ0AIQhEUZuk/1K0gM0aXVmYwSHh/o7wW6s6ZtZ3FhIVivXCuSO9Ya7Qv3FHyCjcJ2Q0bguZhVtGQgOzcVMkCu4VKeAJEA33QAoooIACCihgcaCumSuA8Ce/vroKv3Gd9EERjyjyG0XApEnAFBE9YwbvQjdISPQSwwAAAABJRU5ErkJggg==";
	
	private CYouFFmpegSoftwarePlayerView mVideoView;
	private Bitmap mCloseBitmap;
	private ImageView mCloseView;
	private String mUrl;
	private Context mContext;
	
	/**
	 * Makes onLoadingPer reveal the subviews and fire the start listener once per showing; hiding
	 * resets it.
	 */
	private boolean mIsSubviewsShown = false;
	private int mVideoWidth = 0;
	private int mVideoHeight = 0;
	/**
	 * Last positive measured size, reused by onVideoSizeChanged; while still zero the computed
	 * scale is 0 and the video gets zero size.
	 */
	private int mMeasureWidth = 0;
	private int mMeasureHeight = 0;
	
	/**
	 * Set just before release() and cleared in onPlayerReleased, so a show request made in between
	 * is deferred instead of reopening a player still being released.
	 */
	private boolean mIsPlayerReleasing = false;
	private boolean mIsOpenVideoDuringReleasing = false;

	private OnPauseAdStartToPlayListener mOnPauseAdStartToPlayListener = null;
	private OnPauseAdGoneListener mOnPauseAdGoneListener = null;
	
	public CYouPauseADUtil(Context context) {
		super(context);
		
		mContext = context;
		
		setBackgroundColor(Color.TRANSPARENT); 
		// Stays disabled until onLoadingPer reports 100, and is disabled again on hide.
		setEnabled(false);
		
		mVideoView = new CYouFFmpegSoftwarePlayerView(mContext, this);
		RelativeLayout.LayoutParams videoViewParams = 
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
		videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mVideoView.setLayoutParams(videoViewParams);
		// The ids 1 and 2 let onLoadingPer anchor the close view to the video view with ALIGN
		// rules.
		mVideoView.setId(1);
		mVideoView.setVisibility(View.GONE);
		
		mCloseBitmap = getImageFromBase64String(CYOUPLAYER_PAUSE_AD_CLOCE);
		mCloseView = new ImageView(mContext);
		RelativeLayout.LayoutParams closeViewParams = 
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		mCloseView.setBackgroundDrawable(new BitmapDrawable(mCloseBitmap));
		mCloseView.bringToFront();
		mCloseView.setLayoutParams(closeViewParams);
		mCloseView.setId(2);
		mCloseView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The overridden setVisibility also releases the player, so closing stops playback
				// before the gone listener runs.
				setVisibility(View.GONE);
				if (mOnPauseAdGoneListener != null) {
					mOnPauseAdGoneListener.onPauseAdGone(CYouPauseADUtil.this);
				}
			}
		});
		mCloseView.setVisibility(View.GONE);
		
		// Index 1 for the close view draws it above the video view.
		addView(mVideoView, 0);
		addView(mCloseView, 1);
		
		mVideoView.setZOrderMediaOverlay(true);
		
	}
	
	public void setAdParas(String url) {
		mUrl = url;
		// A null url is stored as an empty string, so setVisibility's null check no longer skips
		// the player; only an instance never given setAdParas skips it.
		if (mUrl == null) {
			mUrl = "";
		}
	}
	
	/**
	 * Returns null if decoding fails, since the exception is only printed.
	 */
	private Bitmap getImageFromBase64String(String base64String) {
		
		Bitmap image = null;
		try {
			byte[] b = Base64.decode(base64String, Base64.DEFAULT);
			image = BitmapFactory.decodeByteArray(b, 0, b.length);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return image;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

		if (viewWidth > 0 && viewHeight > 0) {
			
			mMeasureWidth = viewWidth;
			mMeasureHeight = viewHeight;
			
			// scale relative to a 1280x720 reference layout
			float scale1 = viewWidth / 1280.0f;
			float scale2 = viewHeight / 720.0f;
			// The smaller axis ratio wins. For a 1280x800 view, scale1 is 1.0 and scale2 is about
			// 1.11, so scale is 1.0 and the close bitmap keeps its pixel size with 10px margins.
			float scale = (scale1 < scale2) ? scale1 : scale2;
			
			mCloseView.getLayoutParams().width = (int)(mCloseBitmap.getWidth() * scale);
			mCloseView.getLayoutParams().height = (int)(mCloseBitmap.getHeight() * scale);
			((RelativeLayout.LayoutParams) mCloseView.getLayoutParams()).rightMargin = (int) (10.0f * scale);
			((RelativeLayout.LayoutParams) mCloseView.getLayoutParams()).topMargin = (int) (10.0f * scale);
			
			if (mVideoHeight > 0 && mVideoWidth > 0) {
				
				// fit the video into a 654x400 box of the reference layout
				float scaleWidth = (int)(654.0f * scale) / (float) mVideoWidth;
				float scaleHeight = (int)(400.0f * scale) / (float) mVideoHeight;
				// The video keeps its aspect ratio. With scale 1.5 the box is 981x600; for a
				// 640x360 video, scaleWidth ≈ 1.533 and scaleHeight ≈ 1.667, so about 1.533 is
				// used, giving about 981x551.
				float scaleVideo = (scaleWidth > scaleHeight) ? scaleHeight : scaleWidth;
				
				mVideoView.getLayoutParams().width = (int)(mVideoWidth * scaleVideo);
				mVideoView.getLayoutParams().height = (int)(mVideoHeight * scaleVideo);

			}
		}

		// Runs after the child layout params are updated, so the children are measured with the
		// new sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public void viewCreated() {
		
	}

	@Override
	public void viewChanged(int width, int height) {
		
	}

	@Override
	public void viewDestroyed() {
		
	}

	@Override
	public void onBufferingUpdate(CYouIMediaPlayer mp, int percent) {
		
	}

	@Override
	public void onCompletion(CYouIMediaPlayer mp) {
		
	}

	@Override
	public boolean onError(CYouIMediaPlayer mp, int what, int extra) {
		
		return false;
	}

	@Override
	public boolean onInfo(CYouIMediaPlayer mp, int what, int extra) {
		
		return false;
	}

	@Override
	public void onPrepared(CYouIMediaPlayer mp) {
		
		// Playback starts at once, but the video view stays GONE until onLoadingPer reports 100.
		mVideoView.start();
	}

	@Override
	public void onSeekComplete(CYouIMediaPlayer mp) {
		
	}

	@Override
	public void onVideoSizeChanged(CYouIMediaPlayer mp, int width, int height) {
		
		mVideoWidth = width;
		mVideoHeight = height;

		// Same box-fitting as onMeasure, using the stored mMeasureWidth and mMeasureHeight instead
		// of a fresh measure.
		if (mVideoHeight > 0 && mVideoWidth > 0) {
			
			float scale1 = mMeasureWidth / 1280.0f;
			float scale2 = mMeasureHeight / 720.0f;
			float scale = (scale1 < scale2) ? scale1 : scale2;
			
			float scaleWidth = (int)(654.0f * scale) / (float) mVideoWidth;
			float scaleHeight = (int)(400.0f * scale) / (float) mVideoHeight;
			float scaleVideo = (scaleWidth > scaleHeight) ? scaleHeight : scaleWidth;
			
			mVideoView.getLayoutParams().width = (int)(mVideoWidth * scaleVideo);
			mVideoView.getLayoutParams().height = (int)(mVideoHeight * scaleVideo);

		}

	}

	@Override
	public void onLoadingPer(CYouIMediaPlayer mp, int per) {
		
		if (per == 100 && !mIsSubviewsShown) {
			
			setEnabled(true);
			
			mIsSubviewsShown = true;
			((RelativeLayout.LayoutParams) mCloseView.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, mVideoView.getId());
			((RelativeLayout.LayoutParams) mCloseView.getLayoutParams()).addRule(RelativeLayout.ALIGN_RIGHT, mVideoView.getId());
			mCloseView.setVisibility(View.VISIBLE);
			mVideoView.setVisibility(View.VISIBLE);
			if (mOnPauseAdStartToPlayListener != null) {
				mOnPauseAdStartToPlayListener.onPauseAdStartToPlay(this);
			}
		}
		
	}
	
	@Override
	public void onPlayerReleased(CYouIMediaPlayer mp) {
		
		mIsPlayerReleasing = false;
		// open the video that was requested while the player was still releasing
		if (mIsOpenVideoDuringReleasing) {
			mIsOpenVideoDuringReleasing = false;
			mVideoView.initPlayer();
			mVideoView.setDataSource(mContext, Uri.parse(mUrl));
			mVideoView.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mVideoView.setScreenOnWhilePlaying(true);
			mVideoView.prepareAsync();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// mVideoView is nulled after release, so later setVisibility and setOnAdClickListener
		// calls skip all player work.
		mVideoView.release();
		mVideoView = null;
		mIsOpenVideoDuringReleasing = false;
		if (!mCloseBitmap.isRecycled()) {
			mCloseBitmap.recycle();
			mCloseBitmap = null;
		}
		removeAllViews();
		super.onDetachedFromWindow();
	}
	
	@Override
	public void setVisibility(int visibility) {
		
		// Acts only on a real change, so repeated VISIBLE calls do not reopen the player.
		if (getVisibility() != visibility) {
			
			
			super.setVisibility(visibility);

			if (mVideoView != null && mUrl != null) {
				
				if (visibility == View.VISIBLE) {
					if (mIsPlayerReleasing) {
						mIsOpenVideoDuringReleasing = true;
					} else {
						mVideoView.initPlayer();
						mVideoView.setDataSource(mContext, Uri.parse(mUrl));
						mVideoView.setAudioStreamType(AudioManager.STREAM_MUSIC);
						mVideoView.setScreenOnWhilePlaying(true);
						mVideoView.prepareAsync();
					}
				} else {
					setEnabled(false);
					// Set before release() so that a VISIBLE call before onPlayerReleased is
					// deferred; a pending deferred open is also cancelled here.
					mIsPlayerReleasing = true;
					mIsOpenVideoDuringReleasing = false;
					mVideoView.release();
					mVideoView.setVisibility(View.GONE);
					mCloseView.setVisibility(View.GONE);
					mIsSubviewsShown = false;
				}
				
			}
		}

		
	}
	
	/**
	 * Clicks go to the video view only, and only while it exists, so this must be called before
	 * the view is detached.
	 */
	public void setOnAdClickListener(View.OnClickListener listener) {
		
		if (mVideoView != null) {
			mVideoView.setOnClickListener(listener);
		}
	}
	
	public void setOnPauseAdStartToPlayListener(OnPauseAdStartToPlayListener listener) {
		mOnPauseAdStartToPlayListener = listener;
	}
	
	public void setOnPauseAdGoneListener(OnPauseAdGoneListener listener) {
		mOnPauseAdGoneListener = listener;
	}
	
	/**
	 * Called from onLoadingPer at most once per showing, when the video first becomes visible.
	 */
	public interface OnPauseAdStartToPlayListener {
		
		public void onPauseAdStartToPlay(CYouPauseADUtil ad);
	}
	
	/**
	 * Called only from the close button's click handler, not when the view is hidden by other
	 * code.
	 */
	public interface OnPauseAdGoneListener {
		
		public void onPauseAdGone(CYouPauseADUtil ad);
	}

}
