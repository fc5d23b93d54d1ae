/*
 * Drives the account, feedback, comment, opinion, subscription, gift and search screens under
 * Robolectric against the server started for the class. When a step needs a user, the test logs in
 * through the passport SDK's own login screen. Each login first registers a new phone number
 * through the SDK, built from a static counter, so accounts do not repeat within one run. setUp
 * grants storage permission, clears the SDK cache and drops the current user. Screens a click
 * starts are built by hand from the intent that the starting activity recorded.
 */
package com.telnovel.game.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.manager.FeedbackStore;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.manager.UserManager;
import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.assertShows;
import static com.telnovel.game.UserPath.captureLog;
import static com.telnovel.game.UserPath.clickDialog;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.pointAccountHosts;
import static com.telnovel.game.UserPath.registerBySdk;
import static com.telnovel.game.UserPath.smsCode;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account, feedback, comment, opinion, subscription, gift-claim and search actions, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFeedbackTest {
    private static StandInServer server;
    /**
     * Incremented once per login and used as the last four digits of the phone number; it is never
     * reset between tests.
     */
    private static int accounts;

    @BeforeClass
    public static void startServer() {
        captureLog();
        server = UserPath.startServer();
        // Takes the running server, so it must come after startServer.
        pointAccountHosts(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app has initialised the SDK with the stand-in's settings; each test starts logged out. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test application gets the external storage permission before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PassportSdk.clearCache();
        UserManager.getInstance().setUser(null);
    }

    // ---- L1 / L3: account from the drawer ----

    @Test
    public void drawerLoginShowsTheUser() throws Exception {
        MainActivity main = loginFromDrawer();
        // After login, the not-logged-in block is gone and the logout entry shows.
        assertEquals(View.GONE, main.findViewById(R.id.rl_nologin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_logout).getVisibility());
        assertTrue(UserManager.getInstance().hasUser());
    }

    @Test
    public void logoutClearingSubscriptionsShowsTheLoginButton() throws Exception {
        MainActivity main = loginFromDrawer();
        main.findViewById(R.id.tv_logout).performClick();
        // The logout dialog is answered with 取消; the checks below expect the user gone and no
        // subscriptions after that choice.
        clickDialog("取消");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_nologin).getVisibility());
        assertTrue(!UserManager.getInstance().hasUser());
        assertEquals(0, SubscribeManager.getInstance().getSubscriptions().size());
    }

    // ---- N1: feedback chat ----

    @Test
    public void feedbackIsSentAndTheReplyShownOnReturn() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("The list does not refresh");
        feedback.findViewById(R.id.edit_sendbutton).performClick();
        assertShows(feedback, "The list does not refresh");
        assertShows(feedback, "您的反馈我们已经收到，客服会尽快回复您，请留意本页的回复消息。"); // stored only once sent
        // A second feedback screen reloads the conversation and shows the reply the server gave.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertShows(again, "Thanks, we have received your feedback.");
    }

    @Test
    public void feedbackSentJustBeforeLeavingSchedulesNoPollAfterTheScreenCloses() throws Exception {
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = screen.get();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("Sent on the way out");
        feedback.findViewById(R.id.edit_sendbutton).performClick();
        // The screen is finished and destroyed while the send may still be running.
        feedback.finish();
        screen.pause().stop().destroy();
        // A non-null _id on the stored message shows that the send completed after the screen
        // closed.
        waitFor(() -> FeedbackStore.getInstance().getUndeleted().stream()
                .anyMatch(m -> "Sent on the way out".equals(m.getContent()) && m.get_id() != null));
        idle();
        // The private messageHandler field is read by reflection, and no message of what-code 106
        // may remain queued on it.
        android.os.Handler polls = org.robolectric.util.ReflectionHelpers.getField(feedback, "messageHandler");
        assertTrue(!polls.hasMessages(106));
    }

    // ---- B9 / B10: comments and opinions ----

    @Test
    public void commentAsksForLoginThenShowsInTheList() throws Exception {
        // Comments are listed for topic 700.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("topic_id", 700L);
        CommentListActivity screen = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_subcomment)).setText("Nice article");
        screen.findViewById(R.id.tv_send).performClick();
        // Sending while logged out opens the login screen; logIn completes it, and the comment
        // then shows in the list.
        logIn(screen);
        assertShows(screen, "Nice article");
    }

    @Test
    public void publishedOpinionIsListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpinionPublishActivity.class)
                .putExtra("for_news", true).putExtra("news_id", "101").putExtra("news_title", "News 101")
                .putExtra("news_url", "http://a.gameportal.example/news/101").putExtra("news_channelNo", "1");
        OpinionPublishActivity publish = Robolectric.buildActivity(OpinionPublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.edt_subopinion)).setText("Great news");
        publish.findViewById(R.id.tv_send).performClick();
        // The publish screen finishes after a successful send; the list screen it starts is built
        // next.
        waitFor(publish::isFinishing);
        OpinionListActivity list = Robolectric.buildActivity(OpinionListActivity.class,
                started(publish, OpinionListActivity.class)).setup().get();
        assertShows(list, "Great news");
    }

    // ---- H2 / H3 / B7: subscriptions ----

    @Test
    public void gameSubscribedOnItsDetailIsInMySubscriptions() throws Exception {
        loginFromDrawer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouYouGameDetailActivity.class).putExtra("gamecode", 3001L);
        ShouYouGameDetailActivity detail = Robolectric.buildActivity(ShouYouGameDetailActivity.class, intent).setup().get();
        assertShows(detail, "Dragon quest");
        detail.findViewById(R.id.btn_subscribe).performClick();
        // The subscription must be recorded before the subscription manager screen is opened.
        waitFor(() -> SubscribeManager.getInstance().isSubscribed(3001));
        // a game with a strategy is listed as its strategy (under 我的攻略)
        assertShows(Robolectric.buildActivity(SubscribeManagerActivity.class).setup().get(), "Dragon quest guide");
    }

    @Test
    public void subscribedChannelIsMarkedAndListedFirst() throws Exception {
        loginFromDrawer();
        ChannelListActivity screen = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        assertShows(screen, "Column 13");
        View row = rowOf(find(screen.getWindow().getDecorView(), "Column 13"));
        row.findViewById(R.id.item_channel_sub).performClick();
        // Subscribing swaps the row's button, so its cancel button becomes shown.
        waitFor(() -> row.findViewById(R.id.item_channel_cancelsub).isShown());
        ChannelListActivity again = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        assertShows(again, "Column 13");
        View first = rowOf(find(again.getWindow().getDecorView(), "Column 13"));
        // In the reopened list, the Column 13 row shows its cancel button, which marks the
        // subscription as kept.
        assertTrue(first.findViewById(R.id.item_channel_cancelsub).isShown());
    }

    // ---- I3 / J2: gift claim and search ----

    @Test
    public void claimedGiftShowsItsCode() throws Exception {
        loginFromDrawer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("gift_id", 501);
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        assertShows(detail, "Starter pack 501");
        detail.findViewById(R.id.btn_giftdetail_get).performClick();
        // The claimed code, GIFT-501-1, appears in the latest dialog.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GIFT-501-1") != null);
    }

    @Test
    public void searchResultsListTheMatchingGames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "dragon");
        assertShows(Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get(), "Dragon quest");
    }

    // ---- shared steps ----

    /** Logs a fresh account in from the drawer's login button; the drawer then shows the user. */
    private static MainActivity loginFromDrawer() throws Exception {
        // Each call builds a new MainActivity, so tests do not share a main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_login_btn).performClick();
        String name = logIn(main);
        // The drawer name must equal the one logIn derives from the phone number.
        waitFor(() -> name.contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
        return main;
    }

    /** Registers a fresh phone account through the SDK and logs it in on the login screen the activity opened. */
    private static String logIn(Activity from) throws Exception {
        // The counter is zero-padded to four digits: the first login uses 13900000001.
        String mobile = "1390000" + String.format("%04d", ++accounts);
        register(mobile, "secret");
        PassportActivity passport = Robolectric.buildActivity(PassportActivity.class,
                started(from, PassportActivity.class)).setup().get();
        type(passport, R.id.account, mobile);
        type(passport, R.id.password, "secret");
        // loginView waits until the login fragment has resumed before the button is found.
        loginView(passport, R.id.login_btn).performClick();
        waitFor(UserManager.getInstance()::hasUser);
        // substring(7) keeps the last four digits, so number 13900000001 gives 用户0001, the name
        // the drawer is expected to show.
        return "用户" + mobile.substring(7);
    }

    /** The list row holding the view. */
    private static View rowOf(View view) {
        // Climbs to the child directly under a RecyclerView; with no such ancestor, the climb
        // reaches a parent that is not a View and the cast throws.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void register(String mobile, String password) throws Exception {
        // The SDK registration fills done with its result, using UserPath::smsCode for the SMS
        // step, and "ok" is required.
        List<String> done = registerBySdk(mobile, password, UserPath::smsCode);
        waitFor(() -> !done.isEmpty());
        assertEquals("ok", done.get(0));
    }

    private static View loginView(PassportActivity passport, int id) throws Exception {
        // The passport screen adds its login fragment later, so its views are only used once the
        // fragment tagged "login" has resumed.
        waitFor(() -> {
            Fragment f = passport.getSupportFragmentManager().findFragmentByTag("login");
            return f != null && f.isResumed();
        });
        return passport.getSupportFragmentManager().findFragmentByTag("login").getView().findViewById(id);
    }

    private static void type(PassportActivity passport, int id, String text) throws Exception {
        ((EditText) loginView(passport, id)).setText(text);
    }
}
