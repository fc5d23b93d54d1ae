package com.telnovel.game.media;

import android.os.SystemClock;

/**
 * Stopwatch of the time a video has really played: start and pause may be called repeatedly, and
 * only the running spans add up.
 */
class CYouClock {

	private long mElapsed = 0;
	private long mStartedAt = -1;

	public void start() {
		if (mStartedAt < 0) {
			mStartedAt = SystemClock.elapsedRealtime();
		}
	}

	public void pause() {
		if (mStartedAt >= 0) {
			mElapsed += SystemClock.elapsedRealtime() - mStartedAt;
			mStartedAt = -1;
		}
	}

	public void reset() {
		mElapsed = 0;
		mStartedAt = -1;
	}

	/** Played time in milliseconds, including the span running now. */
	public long getCurrentTime() {
		return mStartedAt < 0 ? mElapsed : mElapsed + SystemClock.elapsedRealtime() - mStartedAt;
	}
}
