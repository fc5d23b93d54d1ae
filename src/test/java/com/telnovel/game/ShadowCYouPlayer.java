/*
 * Lets Robolectric tests drive the player class without its native library by answering its native
 * methods in plain Java. setDataSource stores a path, and prepare or prepareAsync runs read() on
 * it to get a duration in ms. Every result goes back through the player class's static
 * postEventFromNative, using the reference kept by native_setup, so native_setup must run before
 * any event is posted. Playback is only a saved position plus the uptime when it resumed, and a
 * main-looper Handler fires completion once the remaining time has passed. The session counter
 * ties each background read to the source it started for.
 */
package com.telnovel.game;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (not the real thing) for the native part of the app's player, the cyouplayer library, a renderer that
 * can't be had here: the native methods of com.telnovel.game.media.CYouPlayer. It reads the source it is given
 * (an m3u8 playlist over http or from a file: its duration is the sum of the #EXTINF lines, and its first segment
 * must be readable; anything else readable is one still frame), reports through the class's own
 * postEventFromNative path (prepared, buffered, seek complete, completion, or an error when the source can't be
 * read), and keeps the position on the host's clock while playing. It decodes and draws nothing.
 */
@Implements(className = "com.telnovel.game.media.CYouPlayer", isInAndroidSdk = false)
public class ShadowCYouPlayer {
    /**
     * These are the what values passed to postEventFromNative; the player class reads them as its
     * own event codes.
     */
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_ERROR = 100;
    private static final int MEDIA_LOADING_PER = 400;

    @RealObject
    private Object player;
    private Object weakThis;
    /**
     * Because the Handler is on the main looper, completion only fires when the test idles that
     * looper.
     */
    private final Handler clock = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the pending completion.
     */
    private final Runnable end = this::complete;
    /** Bumped by reset and release, so a read still running for an older source reports nothing. */
    private volatile int session;
    private String source;
    /**
     * Volatile because the prepareAsync thread writes this.
     */
    private volatile int duration;
    private volatile boolean prepared;
    private boolean playing;
    private boolean buffered;
    /**
     * Position is the ms reached at the last pause, seek or stop, and since is the uptime when
     * counting from it began; getCurrentPosition combines them.
     */
    private int position;
    private long since;

    @Implementation
    protected void native_init() {
    }

    @Implementation
    protected void native_setup(Object cyouplayerThis) {
        weakThis = cyouplayerThis;
        // A nonzero context marks the player as set up, and _release puts it back to 0.
        ReflectionHelpers.setField(player, "mNativeContext", 1);
    }

    @Implementation
    protected void setLocalLogable(boolean logable) {
    }

    @Implementation
    protected static String getVersion() {
        return "stand-in";
    }

    @Implementation
    protected void setDataSource(String path, boolean ignoreCache) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("no data source");
        source = path;
    }

    @Implementation
    protected void prepare() throws IOException {
        // The read runs on the caller's thread, and an IOException reaches the caller with no
        // MEDIA_ERROR posted.
        duration = read(source);
        prepared = true;
        post(MEDIA_PREPARED, 0);
    }

    @Implementation
    protected void prepareAsync() {
        if (source == null) throw new IllegalStateException("no data source");
        // If _reset runs during the read, for example moving session from 0 to 1, the thread sees
        // the mismatch and reports nothing.
        final int mine = session;
        final String path = source;
        new Thread(() -> {
            try {
                int d = read(path);
                if (mine != session) return;
                duration = d;
                prepared = true;
                post(MEDIA_PREPARED, 0);
            } catch (IOException e) {
                if (mine == session) post(MEDIA_ERROR, 1);
            }
        }, "stand-in player").start();
    }

    @Implementation
    protected void _start() {
        // A repeated call while playing returns here, so a second completion is never queued.
        if (!prepared || playing) return;
        playing = true;
        since = SystemClock.uptimeMillis();
        // The buffering event is posted once per source, until _reset clears the flag.
        if (!buffered) {
            buffered = true;
            post(MEDIA_LOADING_PER, 100);
        }
        // With duration 30000 and position 12000, completion fires after 18000 ms; a still frame
        // (duration 0) completes on the next idle.
        clock.postDelayed(end, duration - position);
    }

    @Implementation
    protected void _pause() {
        if (!playing) return;
        // The position is frozen first, because getCurrentPosition only adds elapsed time while
        // playing is still true.
        position = getCurrentPosition();
        playing = false;
        clock.removeCallbacks(end);
    }

    @Implementation
    protected void _stop() {
        _pause();
        // Once stopped, _start does nothing until the player is prepared again.
        prepared = false;
        position = 0;
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected void seekTo(int msec) {
        // The target is clamped, so seekTo(-5) gives 0 and seekTo(40000) with duration 30000 gives
        // 30000.
        position = Math.max(0, Math.min(msec, duration));
        since = SystemClock.uptimeMillis();
        if (playing) {
            clock.removeCallbacks(end);
            clock.postDelayed(end, duration - position);
        }
        post(MEDIA_SEEK_COMPLETE, 0);
    }

    @Implementation
    protected int getCurrentPosition() {
        // With position 5000 and 1200 ms since the last start, this gives 6200, never more than
        // the duration.
        return playing ? (int) Math.min(duration, position + SystemClock.uptimeMillis() - since) : position;
    }

    @Implementation
    protected int getDuration() {
        return duration;
    }

    @Implementation
    protected int getVideoWidth() {
        return 0;
    }

    @Implementation
    protected int getVideoHeight() {
        return 0;
    }

    @Implementation
    protected Map<String, String> getMetadata() {
        Map<String, String> m = new HashMap<>();
        m.put("g_url", source);
        // The duration is in whole seconds by integer division, so 29500 ms becomes "29".
        m.put("g_duration", String.valueOf(duration / 1000));
        return m;
    }

    @Implementation
    protected void _setBitmap(Bitmap bm) {
    }

    @Implementation
    protected void _reset() {
        session++;
        clock.removeCallbacks(end);
        source = null;
        duration = 0;
        prepared = false;
        playing = false;
        buffered = false;
        position = 0;
    }

    @Implementation
    protected void _release() {
        _reset();
        // Clearing the context after _reset marks the player as released.
        ReflectionHelpers.setField(player, "mNativeContext", 0);
    }

    private void complete() {
        position = duration;
        playing = false;
        post(MEDIA_PLAYBACK_COMPLETE, 0);
    }

    private void post(int what, int arg1) {
        // The event is sent with the saved reference, the event code, arg1, 0 for arg2 and a null
        // object.
        ReflectionHelpers.callStaticMethod(player.getClass(), "postEventFromNative",
                ClassParameter.from(Object.class, weakThis), ClassParameter.from(int.class, what),
                ClassParameter.from(int.class, arg1), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, null));
    }

    /** The source's length in ms: a playlist's #EXTINF total, 0 for a still frame. */
    private static int read(String path) throws IOException {
        // The whole source is read into memory; anything that does not start with #EXTM3U counts
        // as a still frame.
        String text = new String(readAll(open(path, null)), StandardCharsets.UTF_8);
        if (!text.startsWith("#EXTM3U")) return 0;
        double seconds = 0;
        String first = null;
        boolean segment = false;
        // Each #EXTINF arms the segment flag, so the next non-blank, non-comment line counts as
        // its URI, and only the first URI is kept.
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                int comma = line.indexOf(',');
                // For "#EXTINF:9.5,title" the text between the colon and the comma adds 9.5
                // seconds.
                seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma).trim());
                segment = true;
            } else if (segment && !line.isEmpty() && !line.startsWith("#")) {
                if (first == null) first = line;
                segment = false;
            }
        }
        if (first == null) throw new IOException("no segment in " + path);
        // The first segment is only opened and closed, which proves it is reachable without
        // reading it.
        open(first, path).close();
        // Segments of 9.5 s and 10.0 s give 19500 ms.
        return (int) Math.round(seconds * 1000);
    }

    private static InputStream open(String ref, String base) throws IOException {
        // A full URL opens directly, a relative reference resolves against an http base, and
        // otherwise it is a file relative to the playlist's directory.
        if (ref.contains("://")) return new URL(ref).openStream();
        if (base != null && base.contains("://")) return new URL(new URL(base), ref).openStream();
        File f = new File(ref);
        if (!f.isAbsolute() && base != null) f = new File(new File(base).getParentFile(), ref);
        return new FileInputStream(f);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
