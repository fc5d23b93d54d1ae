/*
 * Exercises video screens under Robolectric against a local HTTP server that UserPath starts once
 * for the class; the player's ad list URL is redirected to it. Each test builds an activity, then
 * polls for visible results with waitFor, which advances nothing itself. It answers confirmation
 * dialogs through confirm, which matches their message text, and finally pauses, stops and
 * destroys each controller it built. Failures are injected with server.failNext before the request
 * that should fail. Assertions read singleton stores such as VideoDownloadStore, TSFileCache and
 * UserManager, besides views and the intents that were started.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import barcode.mining.app.zxing.camera.CameraManager;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.TSFileBean;
import com.telnovel.game.download.DownloadManager;
import com.telnovel.game.download.M3u8DownloadHelper;
import com.telnovel.game.manager.TSFileCache;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.media.CYouVideoView;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoMediaControllerAbs;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.clickable;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findTextContaining;
import static com.telnovel.game.UserPath.qrBitmap;
import static com.telnovel.game.UserPath.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video jobs on the stand-ins: a video plays (pre-roll ad first) to its end and lands in the play history; the
 * news video; a new-game video; offline caching, playing and deleting a cached video and the cache queue's rules;
 * a scanned video; keeping a video from the player; the game trailer. Each player screen is left at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * Shared by all tests. failNext on it makes a later request for a path answer with the given
     * status and body.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
        // the player's ad client takes no proxy: the setting points it at the stand-in
        AppConfig.adListUrl = AppConfig.adListUrl.replace("http://ads.example", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aLeftFlingOnAVideoThatFailedToLoadIsIgnored() throws Exception {
        // Makes the video details request fail with 500, so the screen never gets video 201's
        // data.
        server.failNext("/ops/video/", 500, "{}");
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, byId(201)).setup();
        VideoPlayActivity play = screen.get();
        idle();
        // Down, move and up events at y 1200, from x 600 to 450 to 300 over 40 ms: a 300 px
        // leftward drag. The test then checks that no video title appears.
        long t = android.os.SystemClock.uptimeMillis();
        play.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, 1200, 0));
        play.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 450, 1200, 0));
        play.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 300, 1200, 0));
        assertFalse(titled(play, "Video 201: dragon play"));
        screen.pause().stop().destroy();
    }

    @Test
    public void aVideoPlaysAfterItsPreRollToTheEndAndLandsInThePlayHistory() throws Exception {
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, byId(201)).setup();
        VideoPlayActivity play = screen.get();
        // The title only shows once the video's details have arrived, so it gates the flow that
        // follows.
        assertTrue(waitFor(() -> titled(play, "Video 201: dragon play")));
        confirm("亲，确认要使用流量看视频吗？");
        GameVideoView video = play.findViewById(R.id.video_view);
        // Any TextView containing "秒" is taken as the pre-roll being on screen.
        assertTrue("the pre-roll from the ad answer shows", waitFor(() -> findText(play, "秒") != null));
        assertTrue("then the video plays", waitFor(video::isPlaying));
        // A position past 2000 ms shows that playback moved forward, not merely that it started.
        assertTrue(waitFor(() -> video.getCurrentPosition() > 2000));
        assertTrue("the end offers a replay", waitFor(() -> shown(play.findViewById(R.id.v_media_ask_replay))));
        View playButton = controller(play).findViewById(R.id.iv_media_controller_play);
        // Up to three taps at 10% of the width and 90% of the height, each followed by idle. The
        // loop stops early if the play button ever shows, which the next assertion then fails.
        for (int i = 0; i < 3 && !playButton.isShown(); i++) {
            UserPath.tapAt(video, 0.1f, 0.9f); // beside 重播: taps that reach the video show its controls, whose play button restarts it under the overlay
            idle();
        }
        assertFalse("the overlay takes the taps", playButton.isShown());
        screen.pause().stop().destroy();

        // Built only after the player is destroyed, so it reads whatever the player recorded.
        Activity history = Robolectric.buildActivity(VideoPlayRecordActivity.class).setup().get();
        assertNotNull(findText(history, "Video 201: dragon play"));
    }

    @Test
    public void aNewGameVideoFetchesItsSourceAndPlays() throws Exception {
        // Only the id is set. With VIDEO_NEW_GAME true, the title awaited below has to come from
        // the server.
        Video video = new Video();
        video.setId(203);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VIDEO", video).putExtra("VIDEO_NEW_GAME", true);
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        assertTrue(waitFor(() -> titled(screen.get(), "Video 203: racing play")));
        confirm("亲，确认要使用流量看视频吗？");
        assertTrue(waitFor(((GameVideoView) screen.get().findViewById(R.id.video_view))::isPlaying));
        screen.pause().stop().destroy();
    }

    @Test
    public void aNewsArticlesVideoOpensFullScreenAndPlays() throws Exception {
        WebView web = newsArticlesPage();
        // the reader taps the video link in the article
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://v.gameportal.example/hls/207-2.m3u8");
        // The intent the web client's override started; next() consumes it from the application's
        // queue.
        Intent open = next();
        assertEquals(NewsVideoPlayActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<NewsVideoPlayActivity> screen = Robolectric.buildActivity(NewsVideoPlayActivity.class, open).setup();
        confirm("亲，确认要使用流量看视频吗？");
        BaseVideoView video = find(screen.get().getWindow().getDecorView(), BaseVideoView.class);
        assertTrue(waitFor(video::isPlaying));
        assertTrue(waitFor(() -> video.getCurrentPosition() > 1000));
        // Opens the quality menu, which appears as the application's latest popup window.
        screen.get().findViewById(R.id.tv_media_controller_rate).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView served = menu.findViewById(R.id.tv_1); // the stand-in serves quality 2 only
        assertTrue("the menu names the served quality", served.isShown() && "高清".contentEquals(served.getText()));
        assertFalse("and no other", menu.findViewById(R.id.tv_0).isShown());
        screen.pause().stop().destroy();
    }

    @Test
    public void aNewsVideoLinkWithoutTheUsualIdAndLevelInItsNamePlaysToo() throws Exception {
        WebView web = newsArticlesPage();
        // The two links are run one after another. Each one goes through the web client, then its
        // started intent is played and that screen is destroyed before the next link is tried.
        for (String link : new String[] {"http://v.gameportal.example/hls/207.m3u8",
                "http://v.gameportal.example/hls/dragon-raid-207-2.m3u8"}) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
            ActivityController<NewsVideoPlayActivity> screen = Robolectric.buildActivity(NewsVideoPlayActivity.class, next()).setup();
            confirm("亲，确认要使用流量看视频吗？");
            BaseVideoView video = find(screen.get().getWindow().getDecorView(), BaseVideoView.class);
            assertTrue(link, waitFor(video::isPlaying));
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aVideoCachesShowsInTheOfflineCachePlaysFromThereAndIsDeleted() throws Exception {
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, byId(202)).setup();
        assertTrue(waitFor(() -> titled(player.get(), "Video 202: castle play")));
        ImageView download = controller(player.get()).findViewById(R.id.iv_media_controller_download);
        // A non-null drawable is the sign that the download button is offered for this video.
        assertNotNull("the download button shows", download.getDrawable());
        download.performClick();
        confirm("是否要使用数据流量下载视频？");
        // Waits until the store holds a finished download for video id "202".
        assertTrue(waitFor(() -> VideoDownloadStore.getInstance().findFinishedByVideoId("202") != null));
        player.pause().stop().destroy();

        ActivityController<VideoCacheActivity> cache = Robolectric.buildActivity(VideoCacheActivity.class).setup();
        ((ViewPager) cache.get().findViewById(R.id.viewPager)).setCurrentItem(1, false); // the 已完成 page
        // Waits until the finished page lists the row before clicking it.
        assertTrue(waitFor(() -> findText(cache.get(), "castle play") != null));
        clickable(findText(cache.get(), "castle play")).performClick();
        Intent local = next();
        ActivityController<VideoPlayActivity> replay = Robolectric.buildActivity(VideoPlayActivity.class, local).setup();
        GameVideoView video = replay.get().findViewById(R.id.video_view);
        assertTrue("a cached video plays without asking", waitFor(video::isPlaying));
        // A URL beginning with "/" is a local file path, so the replay uses the cached copy rather
        // than an http address.
        assertTrue(video.getVideoUrl().getUrl().startsWith("/"));
        replay.pause().stop().destroy();

        // Read before the deletion, because the record is gone afterwards and its parent folder is
        // checked below.
        String playlist = VideoDownloadStore.getInstance().findFinishedByVideoId("202").getLocalPath();
        // Enters delete mode, selects the row by tapping it, then presses the bottom delete button
        // once it shows.
        cache.get().findViewById(R.id.iv_video_del).performClick();
        assertTrue(waitFor(() -> shown(cache.get().findViewById(R.id.tv_video_bottom_del))));
        clickable(findText(cache.get(), "castle play")).performClick();
        idle();
        cache.get().findViewById(R.id.tv_video_bottom_del).performClick();
        confirm("亲，确认删除下载的视频？");
        assertTrue(waitFor(() -> VideoDownloadStore.getInstance().findByVideoId("202") == null
                && !new File(playlist).getParentFile().exists())); // its segments, .nomedia and folder too
        cache.pause().stop().destroy();
    }

    @Test
    public void afterACachedVideoFailsOnASegmentTheQueueMovesOnToTheNext() throws Exception {
        // Registers the segment failure under both the full path and the bare segment name.
        server.failNext("/hls/301_1.ts", 500, "{}");
        server.failNext("301_1.ts", 500, "{}");
        // the next one's playlist gives its segment lengths in fractions of a second, as HLS allows
        server.failNext("/hls/302.m3u8", 200, "#EXTM3U\n#EXTINF:4.5,\n302_0.ts\n#EXTINF:5.5,\n302_1.ts\n#EXT-X-ENDLIST\n");
        // Queued in this order, so 301 runs into the failing segment before 302 is fetched.
        cache(301);
        cache(302);
        assertTrue("the next video is fetched", waitFor(() -> VideoDownloadStore.getInstance().findFinishedByVideoId("302") != null));
        // The failed task remains in the store with control "9", the value this test treats as
        // paused.
        assertEquals("the failed one is paused", "9", VideoDownloadStore.getInstance().findByVideoId("301").getControl());
    }

    @Test
    public void tappingAPausedCachedVideoFetchesTheSegmentItLacks() throws Exception {
        server.failNext("/hls/303_1.ts", 500, "{}");
        server.failNext("303_1.ts", 500, "{}");
        cache(303);
        // Waits for the failed segment to leave the task with control "9" before the cache screen
        // opens.
        assertTrue(waitFor(() -> "9".equals(VideoDownloadStore.getInstance().findByVideoId("303").getControl())));

        ActivityController<VideoCacheActivity> cache = Robolectric.buildActivity(VideoCacheActivity.class).setup();
        // Waits until some text on the screen contains "暂停" before tapping the row.
        assertTrue(waitFor(() -> findText(cache.get(), "暂停") != null));
        clickable(findText(cache.get(), "Cached 303")).performClick();
        assertTrue(waitFor(() -> VideoDownloadStore.getInstance().findFinishedByVideoId("303") != null));
        // Every segment file stored for pid 303 must be 188 bytes long, including the one that
        // failed the first time.
        for (TSFileBean segment : TSFileCache.getInstance().loadByPid(303)) {
            assertEquals(188, new File(segment.getLocalPath()).length());
        }
        cache.pause().stop().destroy();
    }

    @Test
    public void aScannedVideoCodeOpensThatVideo() throws Exception {
        BarcodeActivity scanner = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        // Calls surfaceCreated directly with the scanner's own holder, so the camera path starts
        // within the test.
        scanner.surfaceCreated(scanner.surfaceView.getHolder());
        assertTrue(CameraManager.getInstance().onPreviewFrame(qrBitmap("video:///205")));
        Intent open = null;
        // Polls up to 500 times, sleeping 10 ms and idling the looper each time, for the scanner
        // to start an activity.
        for (int i = 0; i < 500 && open == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(scanner).getNextStartedActivity();
        }
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, open).setup();
        assertTrue(waitFor(() -> titled(screen.get(), "Video 205: legend play")));
        screen.pause().stop().destroy();
    }

    @Test
    public void thePlayersFavouriteButtonKeepsTheVideoAndFavouritesListIt() throws Exception {
        idle(); // the app's start-up account check finds no one signed in; then the user signs in
        UserBean user = new UserBean();
        user.setUid("10001");
        user.setNickname("tester");
        // The user is set after idle(), so the start-up check cannot overwrite it.
        UserManager.getInstance().setUser(user);
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, byId(204)).setup();
        assertTrue(waitFor(() -> titled(screen.get(), "Video 204: puzzle play")));
        // Taken before the dialog is confirmed. The wait below covers its showing up later.
        ImageView fav = controller(screen.get()).getCollectView();
        confirm("亲，确认要使用流量看视频吗？");
        assertTrue("the favourite button shows with the controls", waitFor(() -> fav.isShown() && fav.getDrawable() != null));
        fav.performClick();
        assertTrue(waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        screen.pause().stop().destroy();

        Activity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertTrue(waitFor(() -> findText(favourites, "Video 204: puzzle play") != null));
    }

    @Test
    public void theLandscapeFavouriteButtonAsksASignedOutUserToSignInOnce() throws Exception {
        idle();
        // Clears any user left by an earlier test so that the screen sees no one signed in.
        UserManager.getInstance().setUser(null);
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, byId(204)).setup();
        assertTrue(waitFor(() -> titled(screen.get(), "Video 204: puzzle play")));
        GameVideoView video = screen.get().findViewById(R.id.video_view);
        ((GameVideoMediaControllerAbs) video.getLandscapeController()).getCollectView().performClick();
        // Drains every intent the screen started and counts those whose class name ends in
        // ".PassportActivity". Exactly one may be there, so a single tap must not start sign-in
        // twice.
        int signIns = 0;
        for (Intent i; (i = shadowOf(screen.get()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().endsWith(".PassportActivity")) {
                signIns++;
            }
        }
        assertEquals(1, signIns);
        screen.pause().stop().destroy();
    }

    @Test
    public void theGameDetailsTrailerPlaysAndLeavingTheScreenIsQuiet() throws Exception {
        MainApplication.setChannel(MainApplication.ChannelType.SHOYOU); // the 手游 channel's game
        // The game code is passed as a long extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouYouGameDetailActivity.class).putExtra("gamecode", 3001L);
        ActivityController<ShouYouGameDetailActivity> screen = Robolectric.buildActivity(ShouYouGameDetailActivity.class, intent).setup();
        View play = screen.get().findViewById(R.id.video_play_view);
        assertTrue("the trailer is offered", waitFor(() -> play.isShown() && play.hasOnClickListeners()));
        TextView rank = screen.get().findViewById(R.id.tv_rank_num);
        assertTrue("with the game's 9-9 place", waitFor(() -> rank.isShown() && rank.getText().length() > 0));
        View box = screen.get().findViewById(R.id.game_short_video_view);
        // The two rects are reused: first they hold the play button's and the box's visible areas,
        // and later shown is overwritten with the video's area.
        Rect shown = new Rect(), frame = new Rect();
        assertTrue("the play picture shows on the trailer's cover", play.getGlobalVisibleRect(shown)
                && box.getGlobalVisibleRect(frame) && frame.contains(shown));
        play.performClick();
        confirm("亲，确认要使用流量看视频吗？");
        GameVideoView video = screen.get().findViewById(R.id.video_view);
        assertTrue(waitFor(video::isPlaying));
        // The video's visible rect must equal the box's rect exactly, not merely fit inside it.
        assertTrue("it plays in the box", waitFor(() -> video.getGlobalVisibleRect(shown) && shown.equals(frame)));
        assertFalse("the rank went with the cover", rank.isShown());
        // Compares the player's reported duration with the one reported by the CYouVideoView
        // inside it.
        assertEquals("the listed length is the stream's", find(video, CYouVideoView.class).getDuration(), video.getDuration());
        screen.pause().stop().destroy();
    }

    // ---- helpers ----

    private static Intent byId(long id) {
        // Passes the id as a long and "/ops/video/" as the source URI, the path the first test
        // makes fail.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VIDEO_ID", id).putExtra("VIDEO_SOURCE_URI", "/ops/video/");
    }

    /** Queues a video for the offline cache as the player's download button does. */
    private static void cache(long id) {
        // The "Cached <id>" name is what the cache screen shows, which later tests look up. The
        // single M3u8 has quality 2 and points at the server's hls path for the id. It is wrapped
        // in an ArrayList rather than passed as the immutable singleton list.
        Video video = new Video();
        video.setId(id);
        video.setVideoId(String.valueOf(id));
        video.setName("Cached " + id);
        video.setUri("/ops/video/");
        M3u8 m3u8 = new M3u8(2, "http://v.gameportal.example/hls/" + id + ".m3u8");
        video.setM3u8List(new ArrayList<>(Collections.singletonList(m3u8)));
        DownloadManager.getInstance().addTask(M3u8DownloadHelper.getInstance().createDownloadTask(video, m3u8));
    }

    private static GameVideoMediaControllerAbs controller(VideoPlayActivity play) {
        // The cast holds only while the player's view is a GameVideoView with a
        // GameVideoMediaControllerAbs attached.
        return (GameVideoMediaControllerAbs) ((GameVideoView) play.findViewById(R.id.video_view)).getMediaController();
    }

    /** The player's title; it sits in the controls' top bar, which shows only while the controls do. */
    private static boolean titled(VideoPlayActivity play, String title) {
        // Returns false instead of failing while the controller is absent, so it can be polled
        // through waitFor.
        return controller(play) != null
                && title.contentEquals(((TextView) controller(play).findViewById(R.id.tv_media_controller_title)).getText());
    }

    /** The article page of News 101, opened from the news list. */
    private static WebView newsArticlesPage() throws Exception {
        ((MainApplication) RuntimeEnvironment.getApplication()).initCoreServices();
        // Waits for the feature flags after initCoreServices, before any news screen is built.
        assertTrue("the app's features are fetched", waitFor(() -> FeatureFlags.systemFeatures != null));
        Activity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        assertTrue(waitFor(() -> findText(list, "News 101: dragon update") != null));
        clickable(findText(list, "News 101: dragon update")).performClick();
        // Opens the intent started by the tap on the list row.
        Activity article = Robolectric.buildActivity(NewsDetailActivity.class, next()).setup().get();
        return find(article.getWindow().getDecorView(), WebView.class);
    }

    private static void confirm(String question) throws Exception {
        // Waits until the latest dialog is showing and its tv_msg text equals the question
        // exactly. If another dialog is the latest one, the wait runs out and the question becomes
        // the failure message. Only then is btn_confirm clicked.
        assertTrue(question, waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && question.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private static Intent next() throws Exception {
        // A one-element array carries the intent out of the lambda, which can capture only
        // effectively final locals.
        Intent[] found = new Intent[1];
        assertTrue(waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return found[0];
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper by 500 ms of virtual time, then sleeps 100 ms of real time so
        // that background threads can post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(100);
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Delegates to UserPath.waitUntil with 200 and 30, returning its result so that callers
        // can assert it.
        return waitUntil(condition, 200, 30);
    }

    private static TextView findText(Activity activity, String text) {
        // Searches the whole window, starting from the decor view.
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        return findTextContaining(view, text, true);
    }
}
