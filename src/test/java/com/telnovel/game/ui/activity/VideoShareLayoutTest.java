/*
 * Drives the app in Robolectric from the main screen to the video player and to a gift detail, and
 * checks where views sit on the screen. Each video test takes the same path through fromDiscovery:
 * the discovery tab, its video row, the first listed video, and then a VideoPlayActivity built
 * from the intent that row started. A local server is started once for the class and answers the
 * app's requests. Before any test runs, the ad list URL is rewritten to that server's port.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.AppConfig;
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

import standin.StandInServer;

import static com.telnovel.game.UserPath.assertShows;
import static com.telnovel.game.UserPath.bottom;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.startMain;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.top;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * What the player and the gift detail show: the video directly under the toolbar with the share row beneath it, full
 * screen in the same player at the same place, and the gift's share row beneath the gift's content.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShareLayoutTest {
    /**
     * Shared by every test in the class. It is started before the first test and stopped after the
     * last.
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
    public void thePlayerShowsTheVideoUnderTheToolbarAndTheShareRowBeneathIt() throws Exception {
        VideoPlayActivity play = fromDiscovery().get();
        View video = play.findViewById(R.id.video_view);
        // Layout finishes only after setup, so the checks wait until the video view is visible and
        // has a real height. Measuring before then would compare the edges of a view that has not
        // been laid out.
        waitFor(() -> video.isShown() && video.getHeight() > 0);
        // Exact equality, so any margin or extra view between the toolbar and the video fails this
        // check.
        assertEquals("directly under the toolbar", bottom(play.findViewById(R.id.toolbar)), top(video));
        // The five share buttons. The first one is the reference, and every other button must have
        // the same top edge.
        int[] row = {R.id.share_QQ, R.id.share_QZone, R.id.share_moment, R.id.share_wechat, R.id.share_weibo};
        for (int id : row) {
            View share = play.findViewById(id);
            assertTrue(share.isShown() && share.getWidth() > 0);
            assertEquals("one row", top(play.findViewById(row[0])), top(share));
            // Checks both bounds: the row starts at or below the video's bottom and ends within
            // the decor view's height, so it is visible without scrolling.
            assertTrue("beneath the video, on the first screen", top(share) >= bottom(video)
                    && bottom(share) <= play.getWindow().getDecorView().getHeight());
        }
    }

    @Test
    public void fullScreenTurnsTheSamePlayerWithoutStartingOver() throws Exception {
        // Keeps the controller, not just the activity, because the configuration change and the
        // teardown below both go through it.
        ActivityController<VideoPlayActivity> screen = fromDiscovery();
        VideoPlayActivity play = screen.get();
        // On mobile data the player asks before it plays, so the test waits for that dialog and
        // then confirms it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog asked = ShadowDialog.getLatestDialog(); // 亲，确认要使用流量看视频吗？
        asked.findViewById(R.id.btn_confirm).performClick(); // use mobile data
        GameVideoView video = play.findViewById(R.id.video_view);
        // Waits until playback is past 2000 ms, so the later position check can tell continued
        // playback from a restart at zero.
        waitFor(() -> video.isPlaying() && video.getCurrentPosition() > 2000);
        View fullScreen = play.findViewById(R.id.iv_media_controller_display);
        // The controls may already be shown or may be hidden, so the tap is made only when the
        // full-screen button is not visible.
        if (!fullScreen.isShown()) {
            UserPath.tapAt(video, 0.5f, 0.5f); // a tap shows the controls
        }
        waitFor(fullScreen::isShown);
        fullScreen.performClick();
        // The click only requests landscape; the actual turn of the device is simulated below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        long before = video.getCurrentPosition();

        // Switches the resource qualifiers to landscape, then delivers the matching configuration,
        // so the activity receives the change a real rotation would give.
        RuntimeEnvironment.setQualifiers("+land"); // the device turns as asked
        screen.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        idle();
        // assertSame shows that the activity handled the change itself; if the activity were
        // recreated, this check would fail.
        assertSame("the same screen goes on", play, screen.get());
        assertEquals(View.GONE, play.findViewById(R.id.toolbar).getVisibility());
        assertEquals("the video fills the window", play.getWindow().getDecorView().getHeight(), video.getHeight());
        // A position at or past the value read before rotation shows that the same playback went
        // on.
        assertTrue(video.isPlaying() && video.getCurrentPosition() >= before);
        // The latest dialog is still the one confirmed earlier, so rotating did not raise the
        // question again.
        assertSame("no second data-use question", asked, ShadowDialog.getLatestDialog());
        // Ends the lifecycle explicitly, because this test built the controller itself.
        screen.pause().stop().destroy();
    }

    @Test
    public void theGiftsShareRowSitsBeneathTheGiftsContent() throws Exception {
        // Opens gift 502, whose content is expected to show the "100 coins" text checked next.
        Activity detail = UserPath.open(UserPath.intent(GiftDetailActivity.class).putExtra("gift_id", 502), 20);
        assertShows(detail, "100 coins");
        View share = detail.findViewById(R.id.share_QQ);
        assertEquals("one row", top(share), top(detail.findViewById(R.id.share_weibo)));
        // The residue line may touch the share row (>=), but the gift content must end strictly
        // above it (>).
        assertTrue(top(share) >= bottom(detail.findViewById(R.id.tv_giftdetail_residue)));
        assertTrue(top(share) > bottom(detail.findViewById(R.id.tvGiftContent)));
    }

    /** From the start: 发现, its 视频 row, the first video of the list. */
    private static ActivityController<VideoPlayActivity> fromDiscovery() throws Exception {
        MainActivity main = startMain();
        // findText returns the label view. The loop climbs through its parents to the view whose
        // class simple name is TabView, and the click is made on that view.
        View tab = findText(main.findViewById(R.id.tab), "发现");
        while (!tab.getClass().getSimpleName().equals("TabView")) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        idle();
        // The main screen hosts its tab contents as embedded activities, so the discovery screen
        // is read from the LocalActivityManager.
        Activity discovery = main.getLocalActivityManager().getCurrentActivity();
        discovery.findViewById(R.id.discoveryVideoRelativeLayout).performClick();
        // The click only records an intent. The video list is built from the intent that
        // started(...) returns for the discovery screen.
        Activity videos = Robolectric.buildActivity(DiscoveryVideoActivity.class, started(discovery, DiscoveryVideoActivity.class)).setup().get();
        // The list fills in asynchronously, so the row's title is polled for before the row is
        // used.
        waitFor(() -> findText(videos.getWindow().getDecorView(), "Video 201: dragon play") != null);
        View row = findText(videos.getWindow().getDecorView(), "Video 201: dragon play");
        // Climbs from the title text to its first ancestor that has a click listener, and that
        // ancestor is the row that gets clicked.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Returns the controller after setup, so callers can drive configuration changes and
        // teardown.
        return Robolectric.buildActivity(VideoPlayActivity.class, started(videos, VideoPlayActivity.class)).setup();
    }
}
