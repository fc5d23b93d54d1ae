/*
 * Opens the PC new-game pages, the strategy pages and the video lists from intents built with the
 * same extras their callers use. Each test then checks what the screen shows, or which screen a
 * tap starts. `open` first starts the core services once per process so that the remote feature
 * flags are set. It then builds the activity through Robolectric and records its controller, and
 * `closeScreens` takes down every recorded controller after each test. `waitForText` polls the
 * shown view tree and, on a timeout, lists every visible text. The menu-routing tests call
 * `StrategyIntents` directly, without opening a screen.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.ui.fragment.NewGameRankFragment;
import com.telnovel.game.ui.fragment.NewGameServerFragment;
import com.telnovel.game.ui.fragment.NewGameTestFragment;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.StrategyIntents;
import com.zenlanor.platformsdk.PassportActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.pointAccountHosts;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PC (new) game pages, the strategy pages and the video lists, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class PcGamesStrategyTest {
    private static StandInServer server;
    /**
     * Holds the controllers that `open` created during one test, so that `closeScreens` can take
     * each of them down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
        pointAccountHosts(server);
    }

    /** Closes every screen the test opened (carousels and players run wall-clock timers). */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Each screen is paused before it is stopped, following the activity lifecycle order,
            // so its timers halt before anything else happens.
            screen.pause().stop();
            // Detaching the game detail's player view throws here (its embedded close icon does not decode, see the
            // report), so that screen is only stopped; the others are destroyed.
            if (!(screen.get() instanceof NewGameDetailActivity)) {
                screen.destroy();
            }
        }
        // The list is emptied so that controllers from this test are not closed a second time.
        opened.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // ---- F3 / F4 / F5: the game tab's ranking, test and server pages open the game's detail ----

    @Test
    public void rankTestAndServerPagesListTheGamesAndOpenTheirDetail() throws Exception {
        // This tab activity hosts the ranking, test and server fragments, which are looked up by
        // class below.
        TopTabActivity tab = (TopTabActivity) open(new Intent(app(), TopTabActivity.class));
        for (Class<?> page : new Class<?>[]{NewGameRankFragment.class, NewGameTestFragment.class, NewGameServerFragment.class}) {
            View root = fragment(tab, page).getView();
            View row = waitForText(root, "New dragon");
            click(row);
            Intent detail = started(tab, NewGameDetailActivity.class);
            // The page's class name is the failure message, so a failure shows which of the three
            // pages opened the wrong game.
            assertEquals(page.getSimpleName(), 4001, detail.getIntExtra("NEW_GAME_DETAIL_INTENT", 0));
            assertEquals("New dragon", detail.getStringExtra("NEW_GAME_GAME_NAME"));
        }
    }

    // ---- F6: detail, and the vote that needs a login ----

    /** The detail stacks a 200dp video header above its list: a tall screen leaves the list room. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void gameDetailShowsTheGameAndVotingAsksForLoginFirst() throws Exception {
        // No user is set, so the vote tap has to take the logged-out path.
        UserManager.getInstance().setUser(null);
        NewGameDetailActivity detail = (NewGameDetailActivity) open(gameDetail());
        // The vote button appears only after the detail has loaded.
        waitFor(() -> detail.findViewById(R.id.newgame_detail_vote).isShown());
        assertShows(detail, "New dragon");
        detail.findViewById(R.id.newgame_detail_vote).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The result is unused: the call is made to check that the login screen was started.
        started(detail, PassportActivity.class);
    }

    @Test
    public void loggedInUserVotesOnce() throws Exception {
        // The app's start checks the stored account first (none here: it logs out); the user comes after.
        shadowOf(Looper.getMainLooper()).idle();
        UserBean user = new UserBean();
        user.setUid("voter");
        UserManager.getInstance().setUser(user);
        try {
            NewGameDetailActivity detail = (NewGameDetailActivity) open(gameDetail());
            TextView vote = detail.findViewById(R.id.newgame_detail_vote);
            // The vote button has to be on screen before it is tapped, since the detail loads
            // first.
            waitFor(vote::isShown);
            vote.performClick();
            // The label changes only after the vote request completes, so it is polled rather than
            // read once.
            waitFor(() -> "已投票".contentEquals(vote.getText()));
            // After voting, the button no longer takes clicks, so a second vote cannot be sent.
            assertTrue(!vote.isClickable());
        } finally {
            // The user is cleared even if an assert fails, so later tests start logged out.
            UserManager.getInstance().setUser(null);
        }
    }

    // ---- F7: albums open the picture gallery ----

    @Test
    public void albumOpensTheGalleryWithItsPictures() throws Exception {
        // 4001 is the game id the server uses for "New dragon", the same id the ranking pages pass
        // on.
        Activity albums = open(new Intent(app(), NewGameAlbumListActivity.class).putExtra("NEW_GAME_ALBUM_INTENT", 4001));
        click(waitForText(root(albums), "Screens 1"));
        Intent gallery = started(albums, PicGalleryActivity.class);
        Activity pictures = open(gallery);
        // The first album holds two pictures, and the gallery starts on the first one.
        assertEquals("2", ((TextView) pictures.findViewById(R.id.tv_totalPages)).getText().toString());
        assertEquals("1", ((TextView) pictures.findViewById(R.id.tv_currentIndex)).getText().toString());
    }

    // ---- F8 / F9 / F10 ----

    @Test
    public void gameNewsOpenInTheWebView() throws Exception {
        Activity news = open(new Intent(app(), NewGameNewsActivity.class).putExtra("NEW_GAME_NEWS_INTENT", 4001));
        click(waitForText(root(news), "New game news 1"));
        assertEquals("http://a.gameportal.example/news/101.html",
                started(news, WebViewActivity.class).getStringExtra("url_address"));
    }

    @Test
    public void gameVideosPlay() throws Exception {
        Activity videos = open(new Intent(app(), NewGameVideoListActivity.class)
                .putExtra("NEW_GAME_VIDEO_INTENT", 4001).putExtra("NEW_GAME_VIDEO_LIST", true));
        click(waitForText(root(videos), "Trailer 1"));
        started(videos, VideoPlayActivity.class);
    }

    @Test
    public void gameLibraryOpensTheDetail() throws Exception {
        Activity library = open(new Intent(app(), NewGameGameListActivity.class));
        click(waitForText(root(library), "New castle"));
        // The library row for "New castle" must open the detail with that game's own id, 4002, not
        // 4001.
        assertEquals(4002, started(library, NewGameDetailActivity.class).getIntExtra("NEW_GAME_DETAIL_INTENT", 0));
    }

    // ---- G2 / G7: strategy detail tabs and the strategy zone ----

    @Test
    public void strategyDetailTabsAreTheTopMenus() throws Exception {
        // request_id 1 is the strategy id that `strategy()` also uses.
        Activity detail = open(new Intent(app(), StrategyDetailActivity.class).putExtra("request_id", 1));
        waitForText(root(detail), "News");
        waitForText(root(detail), "Videos");
        // The first tab's news item must load as well, not just the tab titles.
        waitForText(root(detail), "News 101: dragon update");
    }

    @Test
    public void strategyZoneListsTheMainMenusNews() throws Exception {
        Activity zone = open(new Intent(app(), StrategyZoneDetailActivity.class)
                .putExtra("request_id", 1).putExtra("strategy_name", "Dragon guide"));
        waitForText(root(zone), "News 104: puzzle update");
    }

    // ---- G3 / G4 / D2: menu routing, and the news and video lists it opens ----

    @Test
    public void eachMenuTypeOpensItsScreen() {
        StrategyInfo info = strategy();
        String[][] table = {
                // menu json, fromStrategy, expected screen (or none)
                {"{id:21,name:'News',type:1}", "true", "StrategyNewsListActivity"},
                {"{id:22,name:'Videos',type:2}", "true", "VideoListActivity"},
                {"{id:23,name:'Group',type:3}", "true", "StrategyGroupActivity"},
                {"{id:23,name:'Group',type:3}", "false", "StrategyGroupListActivity"},
                {"{id:24,name:'Page',type:4,pageUrl:'http://a.gameportal.example/p'}", "true", "WebViewActivity"},
                {"{id:25,name:'Page',type:16}", "true", null},
                {"{id:26,name:'Gift',type:10}", "true", "GiftListActivity"},
                {"{id:0,name:'Zero',type:1}", "true", null},
                {"{id:27,name:'Other',type:99}", "true", null},
        };
        // Each row is turned into a menu and routed, and the screen name is compared with the
        // third column, where null means no intent.
        for (String[] row : table) {
            Intent intent = StrategyIntents.createMenuIntent(app(), info, menu(row[0]), Boolean.parseBoolean(row[1]));
            // Everything up to the last dot is stripped, so a name such as
            // "com.example.app.VideoListActivity" or ".VideoListActivity" becomes
            // "VideoListActivity".
            String screen = intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
            // The menu's JSON is the failure message, so a failure shows which row broke.
            assertEquals(row[0], row[2], screen);
        }
        Intent gifts = StrategyIntents.createMenuIntent(app(), info, menu("{id:26,type:10}"), true);
        // With the two gifts from `strategy()`, a gift menu opens the list with gift type 3 and
        // the strategy's game code 2001.
        assertEquals(3, gifts.getIntExtra("GIFT_TYPE", 0));
        assertEquals(2001L, gifts.getLongExtra("GIFT_GAME_CODE", 0));
        // With the list cut to a single gift, the same menu opens that gift's detail instead of
        // the list.
        info.setGiftList(info.getGiftList().subList(0, 1));
        Intent gift = StrategyIntents.createMenuIntent(app(), info, menu("{id:26,type:10}"), true);
        assertEquals(GiftDetailActivity.class.getName(), gift.getComponent().getClassName());
        assertTrue(gift.getBooleanExtra("no_strategy", false));
    }

    @Test
    public void onlyTheFirstThreeTopMenusBecomeTabs() {
        List<StrategyMenu> menus = new ArrayList<>();
        // Builds six menus with ids 31, 35, 32, 40, 33 and 34 from their types, in this order.
        for (int type : new int[]{1, 5, 2, 10, 3, 4}) {
            menus.add(menu("{id:" + (30 + type) + ",type:" + type + "}"));
        }
        List<StrategyMenu> top = StrategyIntents.filterTopMenus(menus);
        assertEquals(3, top.size());
        // The third menu kept has type 3. Taking the first three in list order would have ended at
        // type 2, so the filter skips type 5 and type 10.
        assertEquals(3, top.get(2).getType());
        // The three menus that do not become tabs are what `excludeTopMenus` returns.
        assertEquals(3, StrategyIntents.excludeTopMenus(menus).size());
    }

    @Test
    public void newsMenuOpensTheStrategysNews() throws Exception {
        Intent intent = StrategyIntents.createMenuIntent(app(), strategy(), menu("{id:21,name:'News',type:1}"), true);
        // The intent from the routing method has to open a screen that actually lists the
        // strategy's news.
        waitForText(root(open(intent)), "News 104: puzzle update");
    }

    @Test
    public void videoMenuListsTheVideosThatPlay() throws Exception {
        Intent intent = StrategyIntents.createMenuIntent(app(), strategy(), menu("{id:22,name:'Videos',type:2}"), true);
        Activity videos = open(intent);
        click(waitForText(root(videos), "Video 204: puzzle play"));
        // The player must receive the tapped video as its VIDEO extra.
        assertTrue(started(videos, VideoPlayActivity.class).hasExtra("VIDEO"));
    }

    // ---- shared steps ----

    private static StrategyInfo strategy() {
        StrategyInfo info = new StrategyInfo();
        info.setId(1);
        info.setGameCode(2001);
        info.setName("Dragon guide");
        // Two gifts make the gift menu open the list; `eachMenuTypeOpensItsScreen` later cuts this
        // list down to one.
        info.setGiftList(new ArrayList<>(Arrays.asList(new GiftModel(), new GiftModel())));
        return info;
    }

    private static StrategyMenu menu(String json) {
        return GsonUtils.fromJson(json, StrategyMenu.class);
    }

    private static Intent gameDetail() {
        return new Intent(app(), NewGameDetailActivity.class)
                .putExtra("NEW_GAME_DETAIL_INTENT", 4001).putExtra("NEW_GAME_GAME_NAME", "New dragon");
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the core services as GuideActivity does, so the remote feature flags are in, then the screen. */
    private Activity open(Intent intent) throws Exception {
        // Only the first `open` in the process starts the core services; later calls find the
        // flags already set.
        if (FeatureFlags.systemFeatures == null) {
            ((MainApplication) app()).initCoreServices();
            waitFor(() -> FeatureFlags.systemFeatures != null);
        }
        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // `setup` runs the activity through create, start and resume until it is visible.
        ActivityController<Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Fragment fragment(TopTabActivity tab, Class<?> type) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // The test fails here if the tab holds no fragment of that type.
        throw new AssertionError(type.getSimpleName() + " not on the tab");
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Clicks the list row (or clickable parent) holding the view. */
    private static void click(View view) throws Exception {
        // The loop climbs to the nearest clickable ancestor. If none exists, it stops at the
        // topmost view and clicks that instead.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Waits (bounded) until a shown text view under the root holds the text. */
    private static View waitForText(View root, String text) throws Exception {
        List<View> found = new ArrayList<>();
        try {
            waitFor(() -> {
                // The list is cleared on every poll, so matches from an earlier pass cannot add
                // up.
                found.clear();
                find(root, text, found);
                return !found.isEmpty();
            });
        } catch (AssertionError e) {
            // On a timeout, the list is still empty because the last poll matched nothing. A null
            // text then collects every shown TextView, and their texts go into the error message.
            find(root, null, found);
            List<CharSequence> shown = new ArrayList<>();
            found.forEach(v -> shown.add(((TextView) v).getText()));
            throw new AssertionError(text + " not among " + shown);
        }
        // Returns the first match in depth-first order, which is the one that appears highest in
        // the view tree.
        return found.get(0);
    }

    private static void assertShows(Activity screen, String text) throws Exception {
        waitForText(root(screen), text);
    }

    private static void find(View view, String text, List<View> out) {
        // `isShown` also checks ancestors, so a hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Text is compared after trimming, and a null text matches every TextView, including
        // subclasses such as EditText.
        if (view instanceof TextView && (text == null || text.contentEquals(((TextView) view).getText().toString().trim()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }
}
