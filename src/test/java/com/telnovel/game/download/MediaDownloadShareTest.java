/*
 * Opens video, download, history and payment screens directly by intent, against a StandInServer
 * shared by the class. Each test then polls with waitFor until the screen shows what the server
 * sent. There is no per-test reset, so preferences, the signed-in user and the static started
 * field carry over between tests. The helpers build VideoPlayActivity for a video id, reach its
 * media controller and sign a user in. starts() drains the started-activity queue into started,
 * and the game-download test then builds the activity from that field.
 */
package com.telnovel.game.download;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.VideoBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.manager.VideoCache;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.service.GameDownloadService;
import com.telnovel.game.ui.activity.DialogWrapperActivity;
import com.telnovel.game.ui.activity.DownloadManagerActivity;
import com.telnovel.game.ui.activity.PayActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.activity.VideoPlayRecordActivity;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoMediaControllerAbs;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoView;
import com.telnovel.game.util.PreferenceUtils;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.findTextContaining;
import static com.telnovel.game.UserPath.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video play, offline caching and play history; game and app downloads; sharing; payment; favourites. */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadShareTest {
    /**
     * One server for the whole class: it is started once before the first test and stopped after
     * the last.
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

    // ---- video: play, cache, history ----

    @Test
    public void playByIdShowsTheVideoTitleAndItsRelatedVideos() throws Exception {
        VideoPlayActivity play = playById(201);
        assertNotNull(findText(play.getWindow().getDecorView(), "Video 201: dragon play"));
        // Related videos count as listed once the tl_table view is visible and has at least one
        // child.
        assertTrue("the related videos are listed", waitFor(() -> play.findViewById(R.id.tl_table) != null
                && play.findViewById(R.id.tl_table).getVisibility() == View.VISIBLE
                && ((ViewGroup) play.findViewById(R.id.tl_table)).getChildCount() > 0));
    }

    @Test
    public void thePlayersDownloadButtonCachesThePlaylistAndItsSegmentsIntoFiles() throws Exception {
        VideoPlayActivity play = playById(202);
        // The download button sits on the player's media controller, not in the activity's own
        // layout.
        controller(play).findViewById(R.id.iv_media_controller_download).performClick();
        // The latest dialog must ask whether to download the video over mobile data; confirming it
        // starts the cache.
        Dialog askData = ShadowDialog.getLatestDialog();
        assertEquals("是否要使用数据流量下载视频？", ((TextView) askData.findViewById(R.id.tv_msg)).getText().toString());
        askData.findViewById(R.id.btn_confirm).performClick();
        // The store holds an entry for the video only after every part has been fetched, so the
        // test polls for it.
        assertTrue(waitFor(() -> VideoDownloadStore.getInstance().findFinishedByVideoId("202") != null));
        File playlist = new File(VideoDownloadStore.getInstance().findFinishedByVideoId("202").getLocalPath());
        int segments = 0;
        // Lines starting with "#" are playlist tags, and every other line is a local segment path.
        // Each segment file must be 188 bytes long, and exactly two must be listed.
        for (String line : Files.readAllLines(playlist.toPath())) {
            if (!line.startsWith("#")) {
                assertEquals("the local playlist names each fetched segment", 188, new File(line).length());
                segments++;
            }
        }
        assertEquals(2, segments);
    }

    @Test
    public void leavingAVideoRecordsItInThePlayHistory() throws Exception {
        // The controller is kept so the test can move the activity to paused, the step that writes
        // the play record.
        ActivityController<VideoPlayActivity> play = Robolectric.buildActivity(VideoPlayActivity.class, byId(203)).setup();
        assertTrue(waitFor(() -> findText(play.get().getWindow().getDecorView(), "Video 203: racing play") != null));
        play.pause();
        VideoPlayRecordActivity history = Robolectric.buildActivity(VideoPlayRecordActivity.class).setup().get();
        assertNotNull(findText(history.getWindow().getDecorView(), "Video 203: racing play"));
    }

    @Test
    public void anEmptyPlayHistoryShowsItsEmptyTextNotTheLoadError() throws Exception {
        List<Long> ids = new ArrayList<>();
        // Every stored play record is deleted first, so the history screen has nothing to list.
        for (VideoBean bean : VideoCache.getInstance().loadAll()) {
            ids.add(bean.getId());
        }
        VideoCache.getInstance().deleteByIds(ids);
        VideoPlayRecordActivity history = Robolectric.buildActivity(VideoPlayRecordActivity.class).setup().get();
        // The screen must show its empty text, "暂无播放记录" (no play history), rather than a
        // load-failure message.
        UserPath.assertShows(history, "暂无播放记录");
    }

    @Test
    public void theFavouriteButtonAddsAndThenRemovesTheVideoForTheSignedInUser() throws Exception {
        // Favourites need a signed-in user, so the user is set before the player opens.
        signIn();
        VideoPlayActivity play = playById(204);
        controller(play).getCollectView().performClick();
        // The first click adds the video, shown by the "收藏成功" (saved) toast. The second click
        // removes it, shown by "取消收藏" (removed).
        assertTrue(waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        controller(play).getCollectView().performClick();
        assertTrue(waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledShowsTheAppsFailureMessage() throws Exception {
        VideoPlayActivity play = playById(205);
        // Clearing earlier toasts ensures the toast checked next comes from the share click.
        ShadowToast.reset();
        play.findViewById(R.id.share_wechat).performClick();
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("the first commit's message text is empty", "", ShadowToast.getTextOfLatestToast());
    }

    // ---- game downloads, the download manager screen ----

    @Test
    public void anApkLinkWithAGameIdDownloadsThatGameAndTheManagerListsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storing 1 under this key has the same effect as picking internal storage, so the
        // download skips the storage picker and only the mobile-data dialog follows.
        PreferenceUtils.getAppEditor().putInt("key_download_internal_or_external", 1).commit();
        // an id that is not a number opens the link as a page, as a link without an id does
        String named = "http://mobile.app.mobilegames.example/apk/dragon.apk?id=dragon";
        Robolectric.buildService(GameDownloadService.class, new Intent(app, GameDownloadService.class)
                .putExtra("download_url", named)).create().startCommand(0, 1);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(named, page.getDataString());
        Intent link = new Intent(app, GameDownloadService.class)
                .putExtra("download_url", "http://mobile.app.mobilegames.example/apk/dragon.apk?id=3001");
        // With the numeric id 3001 the service downloads Dragon quest and first starts the dialog
        // host.
        Robolectric.buildService(GameDownloadService.class, link).create().startCommand(0, 1);
        assertTrue("the download asks its dialog host first", waitFor(() -> starts(DialogWrapperActivity.class)));
        // Builds the dialog host from the intent that starts() kept in the static field.
        Robolectric.buildActivity(DialogWrapperActivity.class, started).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_download).performClick();
        assertTrue("the download finished", waitFor(() -> dragon() != null && dragon().getDownloadState() == 8));
        // The local URI points at the downloaded apk, which must not be empty.
        File apk = new File(Uri.parse(dragon().getLocalUri()).getPath());
        assertTrue(apk.length() > 0);

        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        assertTrue(waitFor(() -> findText(manager.getWindow().getDecorView(), "Dragon quest") != null));
    }

    // ---- payment (account verification) ----

    @Test
    public void theVerificationScreenShowsBothWaysUnverifiedWhenBillingAnswersUnpaid() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("wechatVer", 0).putExtra("alipayVer", 0);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView alipay = pay.findViewById(R.id.pay_alipay_type);
        TextView wechat = pay.findViewById(R.id.pay_wechat_type);
        // The labels become visible only after the billing answer, so the test polls for both.
        assertTrue(waitFor(() -> alipay.getVisibility() == View.VISIBLE && wechat.getVisibility() == View.VISIBLE));
        assertEquals("未认证", alipay.getText().toString());
        assertEquals("未认证", wechat.getText().toString());
        // An unverified payment way stays clickable, so the user can still start verification.
        assertTrue("an unverified way stays open", pay.findViewById(R.id.pay_alipay).isClickable());
    }

    // ---- helpers ----

    private static Intent byId(long id) {
        // The source path is passed with the id, and the player requests the video under it.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VIDEO_ID", id).putExtra("VIDEO_SOURCE_URI", "/ops/video/");
    }

    private static VideoPlayActivity playById(long id) throws Exception {
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, byId(id)).setup().get();
        // The title starts with "Video " and the id, so any title the server sends for this id
        // matches.
        assertTrue("the video the server sent is on screen", waitFor(() -> findText(play.getWindow().getDecorView(), "Video " + id) != null));
        return play;
    }

    private static GameVideoMediaControllerAbs controller(VideoPlayActivity play) {
        // The media controller is reached through the video view; the cast relies on the player
        // using the game-video controller.
        return (GameVideoMediaControllerAbs) ((GameVideoView) play.findViewById(R.id.video_view)).getMediaController();
    }

    private static void signIn() {
        // The app's start checks the stored account first (none here: it logs out); the user comes after.
        shadowOf(Looper.getMainLooper()).idle();
        UserBean user = new UserBean();
        user.setUid("10001");
        user.setNickname("tester");
        // Setting the user only after the start's stored-account check keeps that check from
        // logging this user out.
        UserManager.getInstance().setUser(user);
    }

    private static AppBean dragon() {
        return AppManager.getInstance().getAppByPackage("com.example.dragon");
    }

    /**
     * Holds the last started intent that has a component. Only starts() overwrites it, so it keeps
     * its value across calls and across tests.
     */
    private static Intent started;

    /** Whether the app has started an activity of this type (kept in {@code started}). */
    private static boolean starts(Class<? extends Activity> type) {
        // Drains the whole started-activity queue and keeps the last intent that names a
        // component, skipping implicit ones such as ACTION_VIEW.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) started = next;
        }
        // True only when that last kept intent is for the asked type, so an earlier matching start
        // followed by another start does not count.
        return started != null && started.getComponent().getClassName().equals(type.getName());
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Differs from the download tests' wrapper only in the first number passed to waitUntil.
        return waitUntil(condition, 100, 50);
    }

    private static TextView findText(View view, String text) {
        // The false flag is passed to findTextContaining, unlike the true that the download-job
        // tests pass.
        return findTextContaining(view, text, false);
    }
}
