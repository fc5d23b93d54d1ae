/*
 * Robolectric tests that open each area's entry screen by an Intent and check that a text sent by
 * the server appears among the shown text views. open starts the core services, builds the Intent
 * from a screen class and key/value extras, and sets up the activity. assertShows then polls the
 * view tree, idling the looper between rounds up to a fixed bound. The strategy and favourites
 * tests first prepare shared state, a subscription or a logged-in user, and undo it in finally
 * blocks, so later tests do not inherit it.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.util.FavoriteRequests;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.ProfileCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.pointAccountHosts;
import static com.telnovel.game.UserPath.startCoreServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each area's entry screen, opened by the Intent its caller builds, shows what the server stand-in sent. */
@RunWith(RobolectricTestRunner.class)
public class AreaScreensTest {
    /**
     * Shared by every test in the class: started with the account hosts pointed at it, and stopped
     * after the last test.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
        pointAccountHosts(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void newsListShowsTheChannelsNews() throws Exception {
        assertShows(open(NewsListActivity.class), "News 101: dragon update");
    }

    @Test
    public void videoChannelsShowTheirVideos() throws Exception {
        assertShows(open(DiscoveryVideoActivity.class), "Video 201: dragon play");
    }

    @Test
    public void mobileGamesTabShowsCategoriesAndCollections() throws Exception {
        assertShows(open(ShouyouGameActivity.class), "Must play");
    }

    @Test
    public void pcGamesTabShowsTheNewGames() throws Exception {
        assertShows(open(TopTabActivity.class), "New dragon");
    }

    @Test
    public void strategyTabShowsTheSubscribedGamesStrategy() throws Exception {
        SubscribeBean game = new SubscribeBean();
        game.setCode(2001L);
        game.setName("Dragon");
        game.setType(1);
        // The strategy tab lists the strategy of subscribed games, so one game with code 2001 is
        // subscribed before opening it.
        SubscribeManager.getInstance().addSubscription(game);
        try {
            // request_type goes in as an int extra, because open passes Integer values unchanged.
            assertShows(open(PlusActivity.class, "request_type", 2), "Dragon guide");
        } finally {
            SubscribeManager.getInstance().clearAll();
        }
    }

    @Test
    public void giftTabShowsTheGifts() throws Exception {
        assertShows(open(ShouyouGiftMainActivity.class), "Starter pack 501");
    }

    @Test
    public void favouritesListTheNewsKeptByTheLoggedInUser() throws Exception {
        List<String> uid = new ArrayList<>();
        // Logs in through the SDK with a third-party login type. The callback adds the uid, or
        // null on error, to a list that the loop below polls.
        PassportSdk.loginWithType(PassportSdk2.LOGIN_TYPE, "open-fav", "fav-user", new ProfileCallback() {
            @Override
            public void onUserResolved(Long regtime, String username, String id, String ppinf, String ppmdig, String pprdig) {
                uid.add(id);
            }

            @Override
            public void onUserResolveError(String msg) {
                uid.add(null);
            }
        });
        List<Boolean> kept = new ArrayList<>();
        // At most 100 idles. If no answer came in that time, uid.get(0) throws and the test fails
        // there.
        for (int i = 0; i < 100 && uid.isEmpty(); i++) {
            idle();
        }
        UserBean user = new UserBean();
        user.setUid(uid.get(0));
        // FavoriteActivity lists the favourites of the current user, so this uid is made current
        // first.
        UserManager.getInstance().setUser(user);
        try {
            // The upload result reaches kept through kept::add. The assertion below requires it to
            // be true.
            FavoriteRequests.uploadNewsRecord(user.getUid(), "101", "key101@0", "Kept news 101", null, kept::add);
            for (int i = 0; i < 100 && kept.isEmpty(); i++) {
                idle();
            }
            assertTrue(kept.get(0));
            Activity favourites = open(FavoriteActivity.class);
            assertShows(favourites, "Kept news 101");
            // select all and delete on the video tab, where this user has kept nothing
            for (int button : new int[]{R.id.favorite_news_del, R.id.favorite_bottom_all, R.id.favorite_bottom_del}) {
                // enableClicks runs before each of the three clicks. The check after the loop is
                // that the select-all button is still shown.
                UserPath.enableClicks();
                favourites.findViewById(button).performClick();
                idle();
            }
            assertTrue(favourites.findViewById(R.id.favorite_bottom_all).isShown());
        } finally {
            // Clears the current user whatever the outcome, so later tests start logged out.
            UserManager.getInstance().setUser(null);
        }
    }

    @Test
    public void searchShowsTheHotWords() throws Exception {
        assertShows(open(SearchActivity.class), "dragon");
    }

    @Test
    public void messageCenterShowsThePushesAndATapOpensThePushsScreen() throws Exception {
        Activity center = open(MessageCenterActivity.class);
        assertShows(center, "Message 7"); // the newest first
        UserPath.click(center, "Message 7"); // a push without a link names its screen: a video
        Intent video = UserPath.started(center, VideoPlayActivity.class);
        // The started video screen must carry id 204 and the source path /ops/video/ taken from
        // the push.
        assertEquals(204L, video.getLongExtra("VIDEO_ID", 0));
        assertEquals("/ops/video/", video.getStringExtra("VIDEO_SOURCE_URI"));
    }

    @Test
    public void settingsListTheOptions() throws Exception {
        assertShows(open(SettingActivity.class), "清除缓存");
    }

    /** Starts the core services as GuideActivity does, so the remote feature flags are in. */
    private static Activity open(Class<? extends Activity> screen, Object... extras) throws Exception {
        startCoreServices(50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Reads extras as key/value pairs. Integer values become int extras and every other value
        // its String form, and an odd trailing key is skipped because i + 1 must be in range. For
        // example, ("request_type", 2) gives an int extra of 2.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], String.valueOf(extras[i + 1]));
            }
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle() throws InterruptedException {
        UserPath.idle(50);
    }

    /** Waits (bounded) until a shown text view holds the text. */
    private static void assertShows(Activity screen, String text) throws Exception {
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds. Each idles and then rebuilds the list from scratch, so texts that have
        // since gone away do not count.
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            idle();
            shown.clear();
            collectShownTexts(screen.getWindow().getDecorView(), shown);
        }
        // On failure, the message lists every text that was shown in the last round.
        assertTrue(text + " not among " + shown, shown.contains(text));
    }

    private static void collectShownTexts(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree
        // contributes nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
