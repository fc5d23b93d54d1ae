/*
 * Robolectric tests that drive the app's mobile game, gift pack, strategy menu and one-cent
 * account verification screens against a server that UserPath.startServer starts once for the
 * class and that is stopped after the last test. A test either builds one screen with open, which
 * fills in the intent's target class and runs the full setup lifecycle, or starts at MainActivity
 * and switches bottom tabs with tab. UserManager's singleton user is shared state, so a test that
 * needs a signed-in user sets it itself. The two verification tests share giftNeedingVerification
 * to reach PayActivity and returnTo to check that the unpaid answer reaches GiftDetailActivity.
 * Fragments are found by their toString label, and clickable rows by walking up from a matched
 * text.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.StrategyIntents;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.ui.fragment.ShouyouServerFragment;
import com.zenlanor.platformsdk.PassportActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.assertShows;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.idleFor;
import static com.telnovel.game.UserPath.pointAccountHosts;
import static com.telnovel.game.UserPath.startMain;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mobile games, gifts, strategy and verification, each run from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamesGiftsJobsTest {
    /**
     * Static so that the class-level setup and teardown methods can start and stop it once around
     * all tests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
        // Points the account hosts at this same server, so account requests made during these
        // tests also reach it.
        pointAccountHosts(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void enableClicks() throws Exception {
        // Runs before each test, so the UserPath click setup applies whatever order the tests run
        // in.
        UserPath.enableClicks();
    }

    @Test
    public void grabClaimShowsTheClaimedCode() throws Exception {
        // Builds the gift detail directly for gift 502, without going through the main screen.
        GiftDetailActivity detail = open(GiftDetailActivity.class, new Intent().putExtra("gift_id", 502));
        assertShows(detail, "领取礼包");
        // a user as the other gift tests give one (set once the screen is up: the start clears it)
        UserBean user = new UserBean();
        user.setUid("grab-user");
        UserManager.getInstance().setUser(user);
        // The claim button has to be enabled before the click; the claim answer then arrives in a
        // dialog.
        assertTrue(detail.findViewById(R.id.btn_giftdetail_get).isEnabled());
        detail.findViewById(R.id.btn_giftdetail_get).performClick();
        // Polls until the newest dialog's view tree holds the claimed code text, because the
        // dialog fills in only after the server answers.
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GIFT-502-1") != null);
    }

    @Test
    public void categoryTabShowsTagsRecommendedGamesAndCollections() throws Exception {
        MainActivity main = startMain();
        tab(main, "分类");
        assertShows(main, "Action");
        assertShows(main, "Puzzle");
        assertShows(main, "Dragon quest");
        // Each bottom tab's content is a child activity run by LocalActivityManager, so the list
        // is looked up in the current child rather than in MainActivity.
        RecyclerView list = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.recyclerView);
        // Scrolling to the last position binds the collections row; idle lets the layout pass run
        // before the row is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        ViewGroup collections = list.findViewById(R.id.homesyou_collection_content);
        assertEquals(3 + 1, collections.getChildCount()); // three collections and the "more" entry
    }

    @Test
    public void giftTabFromTheStartListsGifts() throws Exception {
        MainActivity main = startMain();
        tab(main, "礼包");
        // The cast is needed because the gift tab's child keeps its pages as support fragments.
        android.support.v4.app.FragmentActivity gifts = (android.support.v4.app.FragmentActivity) main.getLocalActivityManager().getCurrentActivity();
        // recommended is called again on every poll, since the page and its adapter may not exist
        // yet, and its data may still be null before the list loads.
        waitFor(() -> recommended(gifts) != null && recommended(gifts).getData() != null
                && names(recommended(gifts)).contains("Starter pack 501"));
    }

    /** The adapter of the gift tab's 推荐 page, once its list is up. */
    private static com.telnovel.game.ui.adapter.base.BaseAdapter recommended(android.support.v4.app.FragmentActivity gifts) {
        // Returns null while the 推荐 page has no view, so a waitFor caller simply keeps polling.
        RecyclerView list = recommendedList(gifts);
        return list == null ? null : (com.telnovel.game.ui.adapter.base.BaseAdapter) list.getAdapter();
    }

    private static RecyclerView recommendedList(android.support.v4.app.FragmentActivity gifts) {
        // Matches a fragment whose toString equals the page label and skips one whose view is not
        // created yet; the first match wins.
        for (Fragment f : gifts.getSupportFragmentManager().getFragments()) {
            if ("推荐".equals(f.toString()) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * Keeps only GiftModel items, in adapter order, so an index in this list can differ from the
     * adapter position when other item types are present.
     */
    private static List<String> names(com.telnovel.game.ui.adapter.base.BaseAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Object item : adapter.getData()) {
            if (item instanceof GiftModel) {
                out.add(((GiftModel) item).getGiftName());
            }
        }
        return out;
    }

    @Test
    public void giftNeedingVerificationGetsTheUnpaidStatusFromTheAlipayReturn() throws Exception {
        // Returns once the 去验证 click has started PayActivity for a result.
        GiftDetailActivity detail = giftNeedingVerification();
        // The recorded intent both builds PayActivity and later identifies the request in
        // receiveResult.
        Intent payIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        server.failNext("getPayStatus", 500, "{}"); // the status asked as the screen opens fails: no result yet
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, payIntent).setup();
        PayActivity pay = controller.get();
        // Clearing the started-activity queue makes the next peek see only what the Alipay click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the payment SDK refuses requests within seconds of the device clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pay.findViewById(R.id.pay_alipay).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去验证").performClick();
        // Waits until some activity start is recorded, then checks that it is the Alipay web page.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.alipay.sdk.app.H5PayActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // No result has been set before the Alipay page returns.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        controller.pause().stop().restart().start().resume(); // the Alipay page returns
        TextView alipay = pay.findViewById(R.id.pay_alipay_type);
        // The Alipay status label shows only once the status answer after the return has arrived.
        waitFor(alipay::isShown);
        assertEquals(pay.getString(R.string.pay_verification_no), alipay.getText().toString());
        // The OK result is set after the label, so it is polled separately.
        waitFor(() -> shadowOf(pay).getResultCode() == Activity.RESULT_OK);
        returnTo(detail, payIntent, pay);
    }

    @Test
    public void giftNeedingVerificationGetsTheUnpaidStatusWhenWeChatIsMissing() throws Exception {
        GiftDetailActivity detail = giftNeedingVerification();
        Intent payIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Unlike the Alipay test, no status request is set to fail here.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.pay_wechat).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去验证").performClick();
        // The WeChat client is not installed in the Robolectric device, so choosing WeChat ends in
        // the install-tip toast instead of a payment.
        waitFor(() -> pay.getString(R.string.pay_wechat_install_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.findViewById(R.id.pay_wechat_type).isShown());
        returnTo(detail, payIntent, pay);
    }

    /** From the start: 礼包 tab, the gift that needs verification, claim, and the dialog's 去验证 (PayActivity for result). */
    private static GiftDetailActivity giftNeedingVerification() throws Exception {
        MainActivity main = startMain();
        tab(main, "礼包");
        android.support.v4.app.FragmentActivity gifts = (android.support.v4.app.FragmentActivity) main.getLocalActivityManager().getCurrentActivity();
        // Waits for gift 507, the one this path expects to need verification.
        waitFor(() -> recommended(gifts) != null && recommended(gifts).getData() != null
                && names(recommended(gifts)).contains("Starter pack 507"));
        com.telnovel.game.ui.adapter.base.BaseAdapter adapter = recommended(gifts);
        RecyclerView list = recommendedList(gifts);
        // Turns the gift's index among gifts into an adapter position by adding the number of
        // non-gift items, which is correct only when all of them come before the gifts; for
        // example, 10 items with 8 gifts and 507 as the third gift gives 2 + 10 - 8 = 4.
        list.scrollToPosition(names(adapter).indexOf("Starter pack 507") + adapter.getData().size() - names(adapter).size());
        idle();
        View row = findText(list, "Starter pack 507");
        // The matched text view carries no listener itself, so the loop climbs to the row that
        // does.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Robolectric only records the start, so the gift detail is built from the recorded
        // intent.
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, started(gifts, GiftDetailActivity.class)).setup().get();
        assertShows(detail, "领取礼包");
        // Set after the detail is up, as in the other gift tests.
        UserBean user = new UserBean(); // a user as the other gift tests give one
        user.setUid("payer");
        UserManager.getInstance().setUser(user);
        detail.findViewById(R.id.btn_giftdetail_get).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With this user, claiming asks for the one-cent verification instead of handing out a
        // code.
        assertTrue(findText(dialog, "验证账号需支付1分钱，是否去验证？") != null);
        findText(dialog, "去验证").performClick();
        return detail;
    }

    /** The user leaves the verification screen: the gift detail gets its unpaid answer and still asks for verification. */
    private static void returnTo(GiftDetailActivity detail, Intent payIntent, PayActivity pay) throws Exception {
        // getBooleanExtra defaults to true, so the next check also fails when the ISPAY extra is
        // missing.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(!shadowOf(pay).getResultIntent().getBooleanExtra("ISPAY", true));
        pay.onBackPressed();
        // Hands PayActivity's result back to the detail as its onActivityResult.
        shadowOf(detail).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Claiming again must bring the verification dialog back, because the answer was unpaid.
        detail.findViewById(R.id.btn_giftdetail_get).performClick();
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证账号需支付1分钱，是否去验证？") != null);
    }

    @Test
    public void crackButtonOpensTheCrackList() throws Exception {
        // gamecode is passed as a long; game 3001 has a crack version.
        ShouYouGameDetailActivity detail = open(ShouYouGameDetailActivity.class, new Intent().putExtra("gamecode", 3001L));
        assertShows(detail, "Dragon quest");
        View crack = detail.findViewById(R.id.btn_crack_game_download);
        assertTrue(crack.isShown());
        crack.performClick();
        Intent next = started(detail, ShouyouCrackGameListActivity.class);
        // The crack list must get the same game code; 0 is the default when the extra is missing.
        assertEquals(3001L, next.getLongExtra("game_code", 0));
    }

    @Test
    public void detailTabsListServersTestsAndVideos() throws Exception {
        ShouYouGameDetailActivity detail = open(ShouYouGameDetailActivity.class, new Intent().putExtra("gamecode", 3001L));
        assertShows(detail, "Dragon quest");
        ViewPager pages = detail.findViewById(R.id.viewPager);
        tabOf(detail, "开服开测").performClick();
        // Confirms that the tab click moved the pager to that page.
        assertEquals("开服开测", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        assertShows(detail, "Open beta");
        waitFor(() -> relatedVideos(detail) != null && relatedVideos(detail).getAdapter().getItemCount() > 1); // built beside 开服开测
        tabOf(detail, "礼包").performClick(); // the pager drops that page's view
        // Waiting for null confirms that the old view is gone, so the later check reads a freshly
        // built page.
        waitFor(() -> relatedVideos(detail) == null);
        tabOf(detail, "相关视频").performClick();
        waitFor(() -> relatedVideos(detail) != null && relatedVideos(detail).getAdapter().getItemCount() > 1);
        RecyclerView list = relatedVideos(detail);
        // The first adapter item must be the video that the server lists first.
        assertEquals("Video 207: quest trailer", ((Video) ((com.telnovel.game.ui.adapter.base.BaseAdapter) list.getAdapter()).getItem(0)).getTitle());
    }

    /** The 相关视频 page's list, or null while the page has no view; the pager gets no height here, so the list is read from its adapter rather than the screen. */
    private static RecyclerView relatedVideos(ShouYouGameDetailActivity detail) {
        // Same toString label match as recommendedList, here over the detail's own fragments.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if ("相关视频".equals(f.toString()) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void subscriberCountRisesAfterSubscribing() throws Exception {
        // Game 3002 starts with no subscribers.
        ShouYouGameDetailActivity detail = open(ShouYouGameDetailActivity.class, new Intent().putExtra("gamecode", 3002L));
        assertShows(detail, "订阅：0");
        UserBean user = new UserBean();
        user.setUid("subscriber");
        // A signed-in user is put in UserManager before the subscribe click.
        UserManager.getInstance().setUser(user);
        detail.findViewById(R.id.btn_subscribe).performClick();
        assertShows(detail, "订阅：1");
    }

    @Test
    public void serverListLoadMoreEndsWithNoMore() throws Exception {
        ShouyouServerListActivity screen = open(ShouyouServerListActivity.class, new Intent());
        // Gives the first page time to load before the fragments are read.
        idleFor(1500);
        ShouyouServerFragment servers = null;
        // Keeps the last ShouyouServerFragment found; servers stays null if there is none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShouyouServerFragment) {
                servers = (ShouyouServerFragment) f;
            }
        }
        // Calls the fragment's load-more handler directly with 2 instead of scrolling to trigger
        // it.
        servers.onLoadMore(2);
        idleFor(1000);
        RecyclerView list = servers.getView().findViewById(R.id.recyclerView);
        // Scrolling to the last position binds the footer that holds the end text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertShows(screen, "没有更多了");
    }

    @Test
    public void evaluationRetryAsksAgain() throws Exception {
        ShouyouGameEvaluationActivity screen = open(ShouyouGameEvaluationActivity.class,
                new Intent().putExtra("shouyou_evaluation_gameCode", "9999"));
        String error = screen.getString(R.string.state_error);
        assertShows(screen, error);
        View errorView = findText(screen.getWindow().getDecorView(), error);
        ((View) errorView.getParent()).performClick();
        assertTrue(findText(screen.getWindow().getDecorView(), error) == null); // loading while it asks
        assertShows(screen, error);
    }

    @Test
    public void strategyRecommendPagesListStrategies() throws Exception {
        // Both strategy screens must list the same strategy from the server.
        assertShows(open(StrategyActivity.class, new Intent()), "Dragon guide");
        assertShows(open(StrategyShouyouActivity.class, new Intent()), "Dragon guide");
    }

    @Test
    public void strategyMenuType11OpensItsPageUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a resolver for the page URL's VIEW intent, so the package manager reports an
        // app that can open it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bbs.portal.example/41"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        // A menu of type 11 that carries a pageUrl, parsed the way the app parses server JSON.
        StrategyMenu menu = GsonUtils.fromJson("{\"id\":41,\"name\":\"Forum\",\"type\":11,\"pageUrl\":\"http://bbs.portal.example/41\"}", StrategyMenu.class);
        StrategyInfo info = GsonUtils.fromJson("{\"id\":1,\"gameCode\":2001,\"name\":\"Dragon guide\"}", StrategyInfo.class);
        Intent intent = StrategyIntents.createMenuIntent(app, info, menu, true);
        // For this type, the created intent's data must be the menu's pageUrl.
        assertEquals("http://bbs.portal.example/41", intent.getDataString());
    }

    @Test
    public void dialogTextsSayWhatTheirButtonDoes() throws Exception {
        // With no user set, the my-gifts screen asks the user to sign in.
        UserManager.getInstance().setUser(null);
        MyGiftActivity mine = open(MyGiftActivity.class, new Intent().putExtra("pageStatistics", "手游礼包我的礼包"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(dialog, "查看我的礼包需要先登录，是否登录？") != null);
        findText(dialog, "登录").performClick();
        // started checks that the 登录 button started the passport screen.
        started(mine, PassportActivity.class);

        // An empty intent is enough to bring up the pay screen's dialog.
        PayActivity pay = open(PayActivity.class, new Intent());
        pay.findViewById(R.id.pay_alipay).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(dialog, "验证账号需支付1分钱，是否去验证？") != null);
        assertTrue(findText(dialog, "去验证") != null);
    }

    // ---- shared steps ----

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // Callers pass bare intents, so the target class is filled in here; setup runs create,
        // start and resume and makes the window visible.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The tab strip's entry with the label. */
    private static View tabOf(Activity screen, String label) {
        // Climbs from the label text to the ancestor with a click listener, which is the tab entry
        // itself.
        View v = findText(screen.getWindow().getDecorView(), label);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the main screen's bottom tab with the label. */
    private static void tab(MainActivity main, String label) throws Exception {
        // The search is limited to the bottom bar, so the same label elsewhere on the screen is
        // not matched.
        View v = findText(main.findViewById(R.id.tab), label);
        // Climbs to the view whose class is named TabView, which handles the click.
        while (!v.getClass().getSimpleName().equals("TabView")) {
            v = (View) v.getParent();
        }
        v.performClick();
        // idle lets the tab switch and the child activity's setup run.
        idle();
    }
}
