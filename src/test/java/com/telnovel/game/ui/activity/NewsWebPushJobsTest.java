/*
 * Robolectric tests that drive the app's screens as a user would, against one server that is
 * started before the first test and stopped after the last. Most tests begin in startMain, which
 * clears preferences, grants the requested permissions and walks the launch guide to MainActivity.
 * Then follow drains the queue of started activities and builds the last one. The article page's
 * script is played by two helpers: pageScript runs the main looper one task at a time until a
 * script loaded into the WebView matches a pattern, and pageCalls invokes a JavaScript interface
 * method by reflection with string arguments. Every wait goes through waitFor.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.CrashHandler;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.CacheBean;
import com.telnovel.game.manager.ResponseCache;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoView;
import com.telnovel.game.ui.customview.warn.WarnButton;
import com.telnovel.game.ui.fragment.GiftListFragment;
import com.telnovel.game.ui.fragment.SearchNewsListFragment;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ShareHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static com.telnovel.game.UserPath.click;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findTagged;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.unselectedClock;
import static com.telnovel.game.UserPath.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article game block, followed channels, search, settings, sharing, crash recovery, push, reminders and the response cache. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebPushJobsTest {
    /**
     * Shared by all tests and static, because the JUnit class hooks that start and stop it must be
     * static.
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

    @Before
    public void enableClicks() throws Exception {
        // Runs before every test, so each test starts with whatever UserPath.enableClicks sets up,
        // whatever an earlier test left.
        UserPath.enableClicks();
    }

    @Test
    public void theArticlesGameBlockOpensTheGameDetailOfItsType() throws Exception {
        // Choice 1 takes the guide's PC side, the side whose list shows this article.
        MainActivity main = startMain(1);
        click(main, "News 107: arena update");
        NewsDetailActivity article = follow(NewsDetailActivity.class);
        WebView web = find(article.getWindow().getDecorView(), WebView.class);
        // The script holds escaped quotes, so each \\\\' in the Java literal matches a backslash
        // and then a quote. For enterGameDetail(\'2001\',\'Game 2001\',2) the groups are "2001",
        // "Game 2001" and "2": the id is digits, the name runs up to the next backslash, and the
        // type is a single digit.
        Matcher found = pageScript(web, Pattern.compile("enterGameDetail\\(\\\\'(\\d+)\\\\',\\\\'([^\\\\]*)\\\\',(\\d)\\)"));
        assertNotNull("the page gets its game block", found);
        // The "Comment" interface is the activity itself, so it can be cast and called directly
        // rather than through reflection.
        NewsDetailBaseActivity bridge = (NewsDetailBaseActivity) shadowOf(web).getJavascriptInterface("Comment");
        bridge.enterGameDetail(found.group(1), found.group(2), found.group(3));
        // getNextStartedActivity removes the intent it returns, so the second call further down
        // sees only the intent started by the second bridge call.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Integer.parseInt(found.group(1)), detail.getIntExtra("NEW_GAME_DETAIL_INTENT", 0));
        assertEquals(found.group(2), detail.getStringExtra("NEW_GAME_GAME_NAME"));
        // With type "1" the id must arrive as a long under "gamecode" on
        // ShouYouGameDetailActivity, while the page's own type expects an int extra on
        // NewGameDetailActivity.
        bridge.enterGameDetail("1001", "Dragon quest", "1");
        detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShouYouGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("gamecode", 0));
    }

    @Test
    public void theArticlesOpinionsReachItsPageWhoseTapsPublishSupportAndListThem() throws Exception {
        MainActivity main = startMain(1);
        click(main, "News 107: arena update");
        // Built with a controller instead of follow, so that the test can later pause and resume
        // this same article.
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        WebView web = find(article.get().getWindow().getDecorView(), WebView.class);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // Kept as a plain Object; its methods are reached through pageCalls, the way the page's
        // script would reach them.
        Object attitude = shadowOf(web).getJavascriptInterface("attitude");
        pageCalls(attitude, "publish"); // the page's 我要表态
        OpinionPublishActivity publish = follow(OpinionPublishActivity.class);
        GridView popular = (GridView) publish.findViewById(R.id.gvPopular);
        GridView classic = (GridView) publish.findViewById(R.id.gvClassic);
        // Lets the grids lay out their children before the test reads child positions.
        shadowOf(Looper.getMainLooper()).idle();
        for (GridView faces : new GridView[]{popular, classic}) {
            // Each grid must show at least three faces, with the second on the same top as the
            // first, starting at or after the first one's right edge, and with a non-zero height.
            // This is what several faces on one row means.
            assertTrue("several faces a row", faces.getChildCount() > 2 && faces.getChildAt(1).getTop() == faces.getChildAt(0).getTop()
                    && faces.getChildAt(1).getLeft() > faces.getChildAt(0).getRight() - 1 && faces.getChildAt(0).getHeight() > 0);
        }
        assertTrue("face 90, chosen from the start, shows its mark over it", markedOver(popular.getChildAt(0)));
        // Position 2 with id 2, the third face of the classic grid.
        classic.performItemClick(classic.getChildAt(2), 2, 2); // a tap on face 03
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the mark moves to the tapped face", markedOver(classic.getChildAt(2)));
        assertTrue("and leaves face 90", !popular.getChildAt(0).findViewById(R.id.relativeLogo).isShown());
        ((EditText) publish.findViewById(R.id.edt_subopinion)).setText("Well said");
        publish.findViewById(R.id.tv_send).performClick();
        // Sending finishes the publish screen. The opinion list it starts is then drained and
        // closed, so that the article is in front again.
        assertTrue(waitFor(publish::isFinishing));
        follow(OpinionListActivity.class).finish();

        // Pausing and resuming the article is what makes it hand the new opinion to its page.
        article.pause().resume(); // back on the article, its page gets the opinion
        // The opinion text is expected to be the typed words, a pipe, and the tapped face's
        // number, with a praising total of 1.
        Matcher opinion = pageScript(web, Pattern.compile("attitudeUpdate\\(\\{\"praisingTotal\":1,\"opinionList\":\\[\\{\"id\":\"\\d+\",\"opinion\":\"Well said\\|03"));
        assertNotNull("the page gets the opinion with the tapped face, and that this reader has given one", opinion);
        // A support on the reader's own opinion must be refused with the toast below.
        pageCalls(attitude, "support"); // a tap on it
        assertEquals("你已经支持过该观点!", ShadowToast.getTextOfLatestToast());
        pageCalls(attitude, "showMore"); // the page's 更多观点
        OpinionListActivity list = follow(OpinionListActivity.class);
        assertTrue(waitFor(() -> findText(list.getWindow().getDecorView(), "1人赞同") != null));
        // The list's own publish button must lead back to the publish screen, checked by the
        // follow below.
        click(list, "我要表态");
        follow(OpinionPublishActivity.class);
    }

    @Test
    public void anArticleNamingAPcAndAMobileGameGetsBothBlocks() throws Exception {
        WebView web = openReview("News 106: knight update");
        // Group 1 is the quoted HTML, matched greedily up to the last "',2)", so it spans both
        // blocks.
        Matcher blocks = pageScript(web, Pattern.compile("loadAdvList\\('(.*)',2\\)"));
        assertNotNull("the page gets two game blocks", blocks);
        // Only the start of each heading is checked, because a gift mark may follow the name
        // inside the same heading.
        assertTrue(blocks.group(1).contains("<h3>Game 2001") && blocks.group(1).contains("<h3>Dragon quest")); // a gift mark may follow a name
        NewsDetailActivity article = (NewsDetailActivity) shadowOf(web).getJavascriptInterface("Comment");
        // With two games named, the single-game bottom bar stays hidden.
        assertEquals("no one-game bottom bar", View.GONE, article.findViewById(R.id.relativeBottomState).getVisibility());
    }

    @Test
    public void aPcGameBlockOpensThatGamesDetail() throws Exception {
        WebView web = openReview("News 106: knight update");
        // The id and type are pinned to 2001 and 2, so only the PC game's block matches, not the
        // mobile one.
        Matcher block = pageScript(web, Pattern.compile("enterGameDetail\\(\\\\'(2001)\\\\',\\\\'([^\\\\]*)\\\\',(2)\\)"));
        assertNotNull("the page gets the PC game's block", block);
        // Passes the three captured values exactly as the page's onclick would.
        pageCalls(shadowOf(web).getJavascriptInterface("Comment"), "enterGameDetail", block.group(1), block.group(2), block.group(3));
        NewGameDetailActivity detail = follow(NewGameDetailActivity.class);
        RecyclerView rows = find(detail.getWindow().getDecorView(), RecyclerView.class);
        assertTrue("the detail shows the game's name", waitFor(() -> findText(rows, "Game 2001") != null));
        // A load failure would show its retry text even if the name had been drawn by then, so
        // that text must be absent.
        assertNull(findText(detail.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    @Test
    public void aGiftBlockOffersItsGiftAndOpensIt() throws Exception {
        WebView web = openReview("News 109: castle review");
        // Six quoted arguments, the last one a single digit, followed by the link text, so only a
        // gift button's call matches.
        Matcher block = pageScript(web, Pattern.compile("getGift\\(\\\\'(\\d+)\\\\',\\\\'([^\\\\]*)\\\\',\\\\'(\\d+)\\\\',"
                + "\\\\'(\\d+)\\\\',\\\\'([^\\\\]*)\\\\',\\\\'(\\d)\\\\'\\)\" >领取礼包"));
        assertNotNull("the page gets a 领取礼包 block", block);
        // The six groups go through in order as the six string parameters of getGift.
        pageCalls(shadowOf(web).getJavascriptInterface("Comment"), "getGift", block.group(1), block.group(2), block.group(3),
                block.group(4), block.group(5), block.group(6));
        GiftDetailActivity gift = follow(GiftDetailActivity.class);
        assertTrue("the gift screen shows it", waitFor(() -> findText(gift.getWindow().getDecorView(), "Beta pack 508") != null));
    }

    @Test
    public void anArticlesPictureTapsOpenTheGalleryAtTheTappedPicture() throws Exception {
        WebView web = openReview("News 106: knight update");
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // The HTML the activity built, read back from the last loadDataWithBaseURL.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Pictures wrapped in a link. Their href is the address a tap loads.
        Matcher linked = Pattern.compile("<a href=\"([^\"]+)\"><span class=\"imgholder\"><img data-src").matcher(page);
        // A picture right after a paragraph end, with no link. Its data-src is the address a tap
        // loads.
        Matcher plain = Pattern.compile("</p><span class=\"imgholder\"><img data-src=\"([^\"]+)\"").matcher(page);
        assertTrue(linked.find() && plain.find());
        // The first linked picture opens at 1 of 2, and the second linked one at 2 of 2.
        assertEquals("1 / 2", galleryAt(web, linked.group(1))); // a tap on a linked picture follows its viewpic link
        // Moves the linked matcher on to the second linked picture.
        assertTrue(linked.find());
        assertEquals("2 / 2", galleryAt(web, linked.group(1)));
        // The plain picture opens a gallery of 3 at its last picture, a different total from the
        // linked ones.
        assertEquals("3 / 3", galleryAt(web, plain.group(1))); // a tap on the plain one loads its data-src address
    }

    @Test
    public void followedChannelsWhileLoggedOutShowTheFollowPrompt() throws Exception {
        MainActivity main = startMain(1);
        // startMain cleared preferences, so no user is logged in when the channel tab opens.
        click(main, "关注栏目");
        // The main screen hosts its tabs through a LocalActivityManager, so the tab's views live
        // in the current child activity.
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // A one-slot array lets the lambda hand the found view back, since captured locals must
        // stay effectively final.
        View[] prompt = new View[1];
        assertTrue("the follow prompt shows", waitFor(() -> (prompt[0] = home.findViewById(R.id.channel_sub_text)) != null && prompt[0].isShown()));
        prompt[0].performClick();
        assertEquals(ChannelListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchResultTabsListWhatMatchesTheKeyword() throws Exception {
        // Choice 2 takes the mobile side, whose main screen carries the search menu item.
        MainActivity main = startMain(2);
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.actv_keyword)).setText("Game");
        search.findViewById(R.id.tv_search).performClick();
        SearchResultActivity results = follow(SearchResultActivity.class);
        click(results, "资讯");
        // Tab contents load asynchronously, so the check is polled until the fragment of that
        // exact class shows the text.
        assertTrue("news results", waitFor(() -> tabShows(results, SearchNewsListFragment.class, "News 101: dragon update")));
        click(results, "礼包");
        assertTrue("gift results", waitFor(() -> tabShows(results, GiftListFragment.class, "Starter pack 501")));
    }

    @Test
    public void turningTheDataWarningOffLetsATrailerPlayOnMobileDataWithoutAsking() throws Exception {
        MainActivity main = startMain(1);
        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = follow(SettingActivity.class);
        ListView rows = find(settings.getWindow().getDecorView(), ListView.class);
        // Climbs from the matched text view to the list's direct child, because performItemClick
        // needs the row view itself to find its position.
        View row = findText(rows, "非WiFi网络播放提醒");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        int position = rows.getPositionForView(row);
        // A tap on the row switches the mobile-data warning off.
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));

        // Opens game 4001 directly by id. The settings screen stays open and is only the context
        // for the intent.
        Intent byId = new Intent(settings, NewGameDetailActivity.class).putExtra("NEW_GAME_DETAIL_INTENT", 4001);
        NewGameDetailActivity game = Robolectric.buildActivity(NewGameDetailActivity.class, byId).setup().get();
        View play = game.findViewById(R.id.video_play_view);
        // The play button must be visible and clickable before the tap below means anything.
        assertTrue("the trailer is offered", waitFor(() -> play.isShown() && play.hasOnClickListeners()));
        // Clears earlier dialogs, so the check below sees only a dialog raised by this tap.
        ShadowDialog.reset();
        play.performClick();
        // The play view hides once the player takes over.
        assertTrue("the trailer is handed to the player", waitFor(() -> !play.isShown()));
        Dialog asked = ShadowDialog.getLatestDialog();
        // A dialog may exist but must not be showing.
        assertTrue("no data-use question", asked == null || !asked.isShowing());
    }

    @Test
    public void giftAndFunPictureSharesReachTheSharePlatform() throws Exception {
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class)
                .putExtra("gift_id", 501).putExtra("gift_name", "Starter pack 501");
        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class, byId).setup().get();
        assertTrue(waitFor(() -> findText(gift.getWindow().getDecorView(), "Starter pack 501") != null));
        gift.findViewById(R.id.share_wechat).performClick();
        // lastShare reads the message ShareSDK logged for the latest share.
        String shared = lastShare();
        // The gift share titles itself with the gift's game and points at the share host's gift
        // path for id 501.
        assertTrue(shared, shared.startsWith("Wechat ShareParams[title=Game 3001, text=我在17173手机客户端上领取了Game 3001, "
                + "imageUrl=http://pic.portal.example/img/gift501.png, imagePath=null, url=" + AppConfig.shareHost + "gift/501"));

        JiongPicActivity list = Robolectric.buildActivity(JiongPicActivity.class).setup().get();
        click(list, "Funny set 1");
        JiongDetailActivity pictures = follow(JiongDetailActivity.class);
        View[] share = new View[1];
        RecyclerView rows = find(pictures.getWindow().getDecorView(), RecyclerView.class);
        // The next row to scroll to. It is kept in an array so the lambda can advance it.
        int[] next = {0};
        assertTrue("the share row comes up", waitFor(() -> {
            if ((share[0] = pictures.findViewById(R.id.share_wechat)) != null) return true;
            // The modulus wraps the scrolling through all rows. Math.max keeps it away from a
            // division by zero while the adapter is still empty.
            rows.scrollToPosition(next[0]++ % Math.max(1, rows.getAdapter().getItemCount())); // the user scrolls through the rows
            return false;
        }));
        share[0].performClick();
        shared = lastShare();
        assertTrue(shared, shared.startsWith("Wechat ShareParams[title=Funny set 1, text=我分享了有趣的囧图【Funny set 1"));
        // The title goes into the share url form-encoded, so its spaces become plus signs.
        assertTrue(shared, shared.contains("url=" + AppConfig.shareHost + "jiongPhotos/") && shared.contains("&title=Funny+set+1"));
        View[] empty = new View[1];
        assertTrue("the empty comment word shows", waitFor(() -> {
            if ((empty[0] = findText(pictures.getWindow().getDecorView(), "暂无评论")) != null && empty[0].isShown()) return true;
            // Scrolls 400 pixels per poll until the empty-comment text is on screen.
            rows.scrollBy(0, 400); // down to the comments, none yet
            return false;
        }));
        CommentView section = find(pictures.getWindow().getDecorView(), CommentView.class);
        // The comment section must be exactly as tall as its empty view, with no space below it.
        assertEquals("no blank band under it", section.findViewById(R.id.ll_empty_comment).getHeight(), section.getHeight());
    }

    @Test
    public void aWebPagesShareGoesOutWithItsTextUrlAndImage() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url_address", "http://www.gameportal.example/event.html").putExtra("title", "Event page");
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The page reaches the activity through its "appNative" interface.
        Object bridge = shadowOf(find(browser.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("appNative");
        java.lang.reflect.Method share = bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class);
        // Needed when the interface's class is not public, even though getMethod only finds public
        // methods.
        share.setAccessible(true);
        Throwable[] failed = new Throwable[1];
        // The call is made off the main thread, as a page's calls into a JavaScript interface are,
        // so the bridge must post its UI work itself.
        Thread bridgeThread = new Thread(() -> {
            try {
                share.invoke(bridge, "Event", "Come and play", "http://www.gameportal.example/event.html", "http://pic.portal.example/e.png");
            } catch (Exception e) {
                // Method.invoke wraps the bridge's exception, so its cause is kept, or null for a
                // failure with none.
                failed[0] = e.getCause();
            }
        });
        bridgeThread.start();
        // Joining before the assertion makes sure the thread's result is visible and the call has
        // finished.
        bridgeThread.join();
        assertNull(failed[0]);
        // Runs the UI work the bridge posted, which shows the share popup.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is read from ShareHelper's static field, the only handle the test has on it.
        ShareHelper.sharePopup.getContentView().findViewById(R.id.share_wechat).performClick();
        // A web share goes out with the page's own title, text, image and url, and shareType 4.
        assertEquals("Wechat ShareParams[title=Event, text=Come and play, imageUrl=http://pic.portal.example/e.png, imagePath=null, "
                + "url=http://www.gameportal.example/event.html, titleUrl=null, siteUrl=null, shareType=4]", lastShare());
    }

    @Test
    public void aCrashOnAWorkerThreadRestartsTheApp() throws Exception {
        // Clears stored preferences before the crash is handled, so nothing saved by an earlier
        // test is still there.
        PreferenceUtils.getAppEditor().clear().commit();
        List<String> exits = new ArrayList<>();
        // An application object made only for this test. The instance initializer gives it the
        // Robolectric application as its base context, so system services and preferences work.
        MainApplication app = new MainApplication() {
            {
                // Must run before the handler uses the object, because getSystemService below
                // depends on the base context.
                attachBaseContext(RuntimeEnvironment.getApplication());
            }

            /** All of exitApp but ending the process, which would end the test run. */
            @Override
            public void exitApp() {
                shutdownServices();
                exits.add("exit");
            }
        };
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker crash");
            });
            // The handler is set on this thread only, so the crash cannot reach the test runner's
            // own handler.
            worker.setUncaughtExceptionHandler(new CrashHandler(app));
            worker.start();
            // After join the handler has run, so exits and the alarm can be checked at once.
            worker.join();
            // The crash must lead to exactly one exit.
            assertEquals(1, exits.size());
            // The restart is an alarm whose PendingIntent targets the splash screen.
            ShadowAlarmManager.ScheduledAlarm restart = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            assertEquals(SplashActivity.class.getName(), shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
        } finally {
            // In a finally block, so later tests find the Robolectric application as
            // MainApplication.instance even when an assertion above fails.
            MainApplication.instance = (MainApplication) RuntimeEnvironment.getApplication();
        }
    }

    @Test
    public void pushesRouteByTheirOwnTypeOneAfterAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Used twice: as a clicked notification that should open a dialog, and as a message that
        // should raise a notification.
        String unknownApp = "{\"p\":\"40006\",\"i\":\"3009\",\"t\":\"New app\",\"k\":\"com.example.unknown\"}";
        // Each row holds the custom JSON, the activity it must open, then an extra key and its
        // expected value, or nulls when no extra is checked.
        Object[][] pushes = {
                {"{\"p\":\"40003\",\"t\":\"Downloads\"}", DownloadManagerActivity.class, null, null},
                {"{\"p\":\"3\",\"i\":\"55\",\"s\":\"news\"}", NewsDetailActivity.class, "i", "55"},
                {"{\"p\":\"13\",\"i\":\"7\",\"t\":\"Gift\"}", GiftDetailActivity.class, "gift_id", 7},
                {unknownApp, DialogWrapperActivity.class, "request_type", 4},
        };
        // Each push is sent, the looper is idled and the started activity is taken before the next
        // is sent, so one route cannot be mistaken for the next.
        for (Object[] push : pushes) {
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED)
                    .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, (String) push[0]));
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals((String) push[0], ((Class<?>) push[1]).getName(), opened.getComponent().getClassName());
            if (push[2] != null) {
                // Extras are compared with equals, so the expected value must have the extra's own
                // type: "55" as a String, 7 and 4 as Integers.
                assertEquals((String) push[0], push[3], opened.getExtras().get((String) push[2]));
            }
        }
        // A message push for an app the device doesn't know must become a notification, not an
        // opened screen.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "New app").putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "Get it")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, unknownApp));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.NotificationManager notes = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's content intent carries the app's details for download.
        Intent download = shadowOf(shadowOf(notes).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("New app", ((AppBean) download.getSerializableExtra("MobileGameModel")).getGameName());
    }

    @Test
    public void aCancelledServerReminderDoesNotFire() throws Exception {
        ShouyouServerListActivity list = Robolectric.buildActivity(ShouyouServerListActivity.class).setup().get();
        WarnButton[] clock = new WarnButton[1];
        // Waits until the list shows a server row whose clock is not yet set.
        assertTrue(waitFor(() -> (clock[0] = unselectedClock(list.getWindow().getDecorView())) != null));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) list.getSystemService(Context.ALARM_SERVICE));
        clock[0].performClick();
        // The first tap schedules exactly one reminder alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        clock[0].performClick();
        // The second tap on the same clock must remove it again.
        assertTrue("the reminder is cancelled", alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void aListsAnswerIsCachedAndShownFromTheCacheAtTheNextOpen() throws Exception {
        Activity first = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        assertTrue(waitFor(() -> findText(first.getWindow().getDecorView(), "News 101: dragon update") != null));
        CacheBean stored = null;
        // Keeps the last stored entry whose url names the column's news list, or null if none
        // does.
        for (CacheBean entry : ResponseCache.getInstance().loadAll()) {
            stored = entry.getUrl().contains("column/11/news") ? entry : stored;
        }
        assertTrue("the list's answer is stored", stored != null && stored.getResponse().contains("News 101: dragon update"));

        // The next request for this path fails with 500, so the second screen can only show the
        // item from the cache.
        server.failNext("column/11/news", 500, "{}");
        Activity second = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        assertTrue("shown from the cache", waitFor(() -> findText(second.getWindow().getDecorView(), "News 101: dragon update") != null));
        // Sends one request, so the armed fault is used up even if the second screen never asked
        // the server, and cannot leak into a later test.
        try {
            // HttpURLConnection throws IOException when it reads a 500, which is the expected
            // outcome while the fault is still armed.
            new URL("http://a.gameportal.example/cms/v4/rest/ops/column/11/news").openStream().close();
        } catch (IOException servedTheFault) {
            // the armed fault is used up here if the second open never asked the server
        }
    }

    // ---- helpers ----

    /** Starts the app as the launcher does and takes the guide's choice (1: PC games, 2: mobile games). */
    private static MainActivity startMain(int choice) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so the guide runs from its start and no login survives from an earlier test.
        PreferenceUtils.getAppEditor().clear().commit();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the manifest requests, so no permission prompt stops the launch.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        // Runs the launch work posted on the main looper, so the splash and guide have had their
        // turn.
        shadowOf(Looper.getMainLooper()).idle();
        if (guide.findViewById(R.id.tv_splash_skip) != null) { // the splash may have timed out on its wall-clock timer
            guide.findViewById(R.id.tv_splash_skip).performClick();
        }
        View[] button = new View[1];
        // The guide's buttons share one id and are told apart by their tag, which must equal the
        // choice.
        assertTrue("the guide offers its choices", waitFor(() -> (button[0] = findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, choice)) != null));
        button[0].performClick();
        return follow(MainActivity.class);
    }

    /** From the start on the PC side: the 电脑游戏 main screen's PC reviews tab, one of its articles, and the article's page. */
    private static WebView openReview(String title) throws Exception {
        // PC side, then its reviews tab, then the article with the given title.
        MainActivity main = startMain(1);
        click(main, "PC reviews");
        click(main, title);
        return find(follow(NewsDetailActivity.class).getWindow().getDecorView(), WebView.class);
    }

    /** The page's tap on a picture (the address it loads), and where the gallery it starts stands: index / total. */
    private static String galleryAt(WebView web, String url) throws Exception {
        // Replays the page's tap as the WebView would: the client is asked about the url the
        // picture loads.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        AlbumGalleryActivity gallery = follow(AlbumGalleryActivity.class);
        // Reads the gallery's current-index and total text views and joins them with " / ".
        String at = ((TextView) gallery.findViewById(R.id.tv_currentIndex)).getText() + " / " + ((TextView) gallery.findViewById(R.id.tv_totalPages)).getText();
        // Finished so that the next call's follow finds only the gallery started by that call.
        gallery.finish();
        return at;
    }

    /** Runs the main looper until a script the app hands the article's page matches (each is looked at before the next replaces it). */
    private static Matcher pageScript(WebView web, Pattern pattern) throws Exception {
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // Reporting the page as finished is what makes the app start sending scripts to it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // Gives up after 30 seconds of wall-clock time and then returns null.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            // Sleeps only when nothing is queued, so background work has a chance to post its
            // results.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            }
            // One task at a time, because each loaded script replaces the last one, and a larger
            // step could skip a match.
            shadowOf(Looper.getMainLooper()).runOneTask();
            String script = shadowOf(web).getLastLoadedUrl();
            // Null until the app has loaded anything into the page.
            Matcher found = script == null ? null : pattern.matcher(script);
            if (found != null && found.find()) {
                return found;
            }
        }
        return null;
    }

    /** What the page's script calls on an interface the app hands it. */
    private static void pageCalls(Object javascriptInterface, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        // Every parameter is a String, as all the page's arguments are, so the lookup needs
        // exactly that many String types.
        Arrays.fill(types, String.class);
        Method called = javascriptInterface.getClass().getMethod(method, types);
        // Lets a public method on a non-public class be invoked.
        called.setAccessible(true);
        called.invoke(javascriptInterface, (Object[]) args);
    }

    /** The face's picture shows and its selected mark shows over it. */
    private static boolean markedOver(View face) {
        View logo = face.findViewById(R.id.ivFaceLogo);
        View mark = face.findViewById(R.id.relativeLogo);
        // The face must show a drawable, and the mark must show with a background, come later in
        // the child order so it draws on top, and cover the picture's bounds on all four sides.
        return ((ImageView) logo).getDrawable() != null && logo.isShown() && mark.isShown() && mark.getBackground() != null
                && ((ViewGroup) face).indexOfChild(mark) > ((ViewGroup) face).indexOfChild(logo)
                && mark.getLeft() <= logo.getLeft() && mark.getRight() >= logo.getRight() && mark.getTop() <= logo.getTop() && mark.getBottom() >= logo.getBottom();
    }

    /**
     * Drains every started intent, keeps the last one, fails unless it targets the given type, and
     * builds that activity through the full setup lifecycle.
     */
    private static <T extends Activity> T follow(Class<T> type) {
        Intent next = null;
        // Each call removes one intent, so the loop ends when the queue is empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            next = i;
        }
        assertNotNull(type.getSimpleName() + " is started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String lastShare() throws Exception {
        // Polls until ShareSDK has logged anything, so a share posted off the current task is
        // still seen.
        assertTrue("a share reached the platform", waitFor(() -> !ShadowLog.getLogsForTag("ShareSDK").isEmpty()));
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareSDK");
        // The newest message, so shares logged earlier in the test are skipped.
        return shares.get(shares.size() - 1).msg;
    }

    private static boolean tabShows(Activity screen, Class<? extends Fragment> tab, String text) {
        for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            // The class must match exactly, not a subclass, and a fragment with no view yet is
            // skipped.
            if (tab == f.getClass() && f.getView() != null && findText(f.getView(), text) != null) return true;
        }
        return false;
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Every wait in these tests uses the same two settings for UserPath.waitUntil and returns
        // its result for the caller to assert.
        return waitUntil(condition, 200, 50);
    }
}
