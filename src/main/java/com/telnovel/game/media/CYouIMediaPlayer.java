package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Map;

/**
 * The player a CYouVideoView drives: the system MediaPlayer view or the FFmpeg software view. It
 * reports back through a CYouIMediaPlayerListener.
 */
interface CYouIMediaPlayer {

	void initPlayer();

	void setDataSource(Context context, Uri uri);

	void setDataSource(Context context, Uri uri, boolean isLive);

	void prepare();

	void prepareAsync();

	void start();

	void pause();

	void stop();

	void setWakeMode(Context context, int mode);

	void setScreenOnWhilePlaying(boolean screenOn);

	int getVideoWidth();

	int getVideoHeight();

	boolean isPlaying();

	void seekTo(int msec);

	int getDuration();

	int getCurrentPosition();

	Map<String, String> getMetadata();

	void reset();

	void release();

	void setAudioStreamType(int streamType);

	void setLooping(boolean looping);

	boolean isLooping();

	Bitmap getScreenShot();

	void setVolume(float leftVolume, float rightVolume);
}
