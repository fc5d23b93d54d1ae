/*
 * Walks one user through the app under Robolectric, from the news list on the main screen to
 * playing a downloaded video from the cache screen. The main screen's list opens an article. The
 * article's WebView passes a video URL to the player, whose download button saves the video, and
 * the cache screen's finished tab plays it back. Robolectric does not launch the activities a
 * click starts, so each next screen is built from the intent its predecessor started. Two
 * mobile-data confirmation dialogs must be accepted in order: the first for watching, the second
 * for downloading.
 */
package com.telnovel.game.download;

import android.view.View;
import android.webkit.WebView;

import com.telnovel.game.HostDevice;
import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.activity.NewsVideoPlayActivity;
import com.telnovel.game.ui.activity.VideoCacheActivity;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A news video cached from its article plays from the offline cache (离线缓存 → 已下载), on the device's storage. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoCacheTest {
    /**
     * Started once for the whole class and stopped after the last test, so the test shares one
     * server.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aNewsVideoCachedFromItsArticlePlaysFromTheOfflineCache() throws Exception {
        HostDevice.apply(RuntimeEnvironment.getApplication());
        MainActivity main = UserPath.startMain(1);
        // The news list loads in the background, so the title must appear before it can be
        // clicked.
        UserPath.waitFor(() -> UserPath.findText(main.getWindow().getDecorView(), "News 107: arena update") != null);
        // findText returns the text view itself, which may not take clicks, so clickable climbs to
        // the row that does.
        clickable(UserPath.findText(main.getWindow().getDecorView(), "News 107: arena update")).performClick();
        // The click only records the start request; the article screen is built here from the
        // intent that main started.
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class,
                UserPath.started(main, NewsDetailActivity.class)).setup().get();
        WebView web = UserPath.find(article.getWindow().getDecorView(), WebView.class);
        // Waits until the article HTML has been handed to the WebView, so its client is set before
        // it is used.
        UserPath.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null); // the article shows
        // Calling the WebViewClient directly acts as the page following its video link; the player
        // that the app starts for it is built next.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://v.gameportal.example/hls/207-2.m3u8"); // its video
        // Kept as a controller rather than an activity so it can be paused, stopped and destroyed
        // before the cache screen is opened.
        ActivityController<NewsVideoPlayActivity> player = Robolectric.buildActivity(NewsVideoPlayActivity.class,
                UserPath.started(article, NewsVideoPlayActivity.class)).setup();
        // The watching dialog must be accepted before the download button is used; the download
        // asks its own question next.
        confirm("亲，确认要使用流量看视频吗？");
        player.get().findViewById(R.id.iv_media_controller_download).performClick();
        confirm("是否要使用数据流量下载视频？");
        // Downloading runs in the background, so this waits up to 20000 ms for a finished record;
        // the id 207 is the one seen in the m3u8 URL above.
        UserPath.waitFor(() -> VideoDownloadStore.getInstance().findFinishedByVideoId("207") != null, 20000);
        // The network player is torn down before the cached copy is played, so the two do not
        // overlap.
        player.pause().stop().destroy();

        // Uses the same main activity as before, whose cache entry opens the cache screen.
        main.findViewById(R.id.tv_video_cache).performClick();
        VideoCacheActivity cache = Robolectric.buildActivity(VideoCacheActivity.class,
                UserPath.started(main, VideoCacheActivity.class)).setup().get();
        UserPath.findText(cache.getWindow().getDecorView(), "已下载").performClick();
        // The finished list loads asynchronously, like the news list earlier.
        UserPath.waitFor(() -> UserPath.findText(cache.getWindow().getDecorView(), "News 107: arena update") != null);
        clickable(UserPath.findText(cache.getWindow().getDecorView(), "News 107: arena update")).performClick();
        ActivityController<NewsVideoPlayActivity> local = Robolectric.buildActivity(NewsVideoPlayActivity.class,
                UserPath.started(cache, NewsVideoPlayActivity.class)).setup();
        BaseVideoView video = UserPath.find(local.get().getWindow().getDecorView(), BaseVideoView.class);
        UserPath.waitFor(video::isPlaying);
        // The played URL must equal the stored local path, which shows playback comes from the
        // downloaded file and not from the network address.
        assertEquals(VideoDownloadStore.getInstance().findFinishedByVideoId("207").getLocalPath(), video.getVideoUrl().getUrl());
        local.pause().stop().destroy();
    }

    /**
     * Waits until the latest dialog is showing and holds the given question, then presses its
     * confirm button; matching on the text keeps an older dialog from being confirmed.
     */
    private static void confirm(String question) throws Exception {
        UserPath.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && UserPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    private static View clickable(View view) {
        // Climbs parents until a clickable view is found; if none is clickable, it stops at the
        // topmost View ancestor and returns that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
