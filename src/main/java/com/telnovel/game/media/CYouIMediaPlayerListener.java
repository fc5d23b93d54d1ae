package com.telnovel.game.media;

/**
 * Callbacks from a CYouIMediaPlayer, delivered on the thread of the player's Handler, plus the
 * life of the player's surface.
 */
interface CYouIMediaPlayerListener {

	void onPrepared(CYouIMediaPlayer mp);

	void onCompletion(CYouIMediaPlayer mp);

	void onBufferingUpdate(CYouIMediaPlayer mp, int percent);

	void onSeekComplete(CYouIMediaPlayer mp);

	void onVideoSizeChanged(CYouIMediaPlayer mp, int width, int height);

	boolean onError(CYouIMediaPlayer mp, int what, int extra);

	boolean onInfo(CYouIMediaPlayer mp, int what, int extra);

	void onLoadingPer(CYouIMediaPlayer mp, int percent);

	void onPlayerReleased(CYouIMediaPlayer mp);

	void viewCreated();

	void viewChanged(int width, int height);

	void viewDestroyed();
}
