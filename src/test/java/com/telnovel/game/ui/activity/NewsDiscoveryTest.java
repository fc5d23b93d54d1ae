/*
 * Builds news, picture and browser screens from intents like those their callers make, and checks
 * shown texts, gallery pages, photo counts and what each WebView loaded. Screens that need the
 * remote feature flags call loadFlags first, which starts core services only while
 * FeatureFlags.systemFeatures is still null. assertShows and the article and picture loops idle
 * for a fixed number of rounds before asserting. The tests that build MainActivity or
 * HomeDyouActivity tear them down in finally, and the channel test also removes key_syou so later
 * tests start without it.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.synnapps.carouselview.CarouselView;
import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.JiongDetailBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.clickable;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, pictures and the in-app browser, each opened by the Intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class NewsDiscoveryTest {
    /**
     * Started once before the first test and stopped after the last; the screens load their data
     * from it.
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
    public void drawerSwitchesFromPcToMobileChannel() throws Exception {
        loadFlags();
        // false puts MainActivity on the PC channel, where a tab reads 游戏; tapping tv_syou moves
        // to the mobile channel, where a tab reads 分类.
        PreferenceUtils.getAppEditor().putBoolean("key_syou", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            assertShows(main, "游戏");
            main.findViewById(R.id.tv_syou).performClick();
            // The switch is stored, so key_syou reads true afterwards.
            assertTrue(PreferenceUtils.getAppPreferences().getBoolean("key_syou", false));
            assertShows(main, "分类");
            assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HomeSyouActivity);
        } finally {
            // finally runs even when an assertion fails, so the activity is torn down and the
            // preference removed either way.
            controller.pause().stop().destroy();
            PreferenceUtils.getAppEditor().remove("key_syou").commit();
        }
    }

    @Test
    public void pcHomeShowsCarouselAndChannelNews() throws Exception {
        loadFlags();
        ActivityController<HomeDyouActivity> controller = Robolectric.buildActivity(HomeDyouActivity.class).setup();
        try {
            HomeDyouActivity home = controller.get();
            assertShows(home, "PC news");
            assertShows(home, "News 107: arena update");
            CarouselView carousel = find(home.getWindow().getDecorView(), CarouselView.class);
            assertEquals(View.VISIBLE, carousel.getVisibility());
            // The carousel's inner ViewPager must hold at least one page.
            assertTrue(find(carousel, ViewPager.class).getAdapter().getCount() > 0);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void newsFromTheListOpensTheArticle() throws Exception {
        loadFlags();
        Activity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        assertShows(list, "News 101: dragon update");
        // clickable finds the view that takes the tap for the news title.
        clickable(findText(list.getWindow().getDecorView(), "News 101: dragon update")).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        WebView web = find(detail.getWindow().getDecorView(), WebView.class);
        // Waits up to 100 rounds until the article body is in the data loaded with a base URL; the
        // title is checked in the same data.
        for (int i = 0; i < 100 && !loaded(web, "About the dragon game."); i++) {
            idle();
        }
        assertTrue(loaded(web, "News 101: dragon update"));
    }

    @Test
    public void galleryOpensOnTheGivenImage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumGalleryActivity.class);
        intent.putExtra("allurl", new ArrayList<>(Arrays.asList(
                "http://pic.portal.example/a.jpg", "http://pic.portal.example/b.jpg", "http://pic.portal.example/c.jpg")));
        // With initIndex 1 the pager starts on the second of the three addresses.
        intent.putExtra("initIndex", 1);
        Activity gallery = Robolectric.buildActivity(AlbumGalleryActivity.class, intent).setup().get();
        idle();
        ViewPager pager = find(gallery.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertShows(gallery, "2");
        // The texts 2 and 3 must be shown on screen.
        assertShows(gallery, "3");
    }

    @Test
    public void funPicturesOpenThePhotoSet() throws Exception {
        Activity list = Robolectric.buildActivity(JiongPicActivity.class).setup().get();
        assertShows(list, "Funny set 1");
        View title = findText(list.getWindow().getDecorView(), "Funny set 1");
        clickable(title).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JiongDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(JiongDetailActivity.class, next).setup().get();
        RecyclerView photos = find(detail.getWindow().getDecorView(), RecyclerView.class);
        // Up to 200 rounds, more than elsewhere, for both photos of the set to reach the adapter.
        for (int i = 0; i < 200 && pictures(photos) < 2; i++) {
            idle();
        }
        assertEquals("both photos of the set arrive", 2, pictures(photos));
        assertShows(detail, "Funny set 1");
    }

    @Test
    public void browserShowsTitleAndLoadsTheAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url_address", "http://www.gameportal.example/event.html");
        intent.putExtra("title", "Event page");
        Activity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        idle();
        assertShows(browser, "Event page");
        WebView web = find(browser.getWindow().getDecorView(), WebView.class);
        // The browser loads the address exactly as passed in url_address.
        assertEquals("http://www.gameportal.example/event.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Starts the core services as GuideActivity does, so the remote feature flags are in. */
    private static void loadFlags() throws Exception {
        if (FeatureFlags.systemFeatures == null) {
            ((MainApplication) RuntimeEnvironment.getApplication()).initCoreServices();
            // Up to 100 rounds for the flags to load after core services start.
            for (int i = 0; i < 100 && FeatureFlags.systemFeatures == null; i++) {
                idle();
            }
        }
    }

    private static int pictures(RecyclerView list) {
        int count = 0;
        // Counts only JiongDetailBean entries of the adapter's data; rows of any other type add
        // nothing.
        for (Object row : ((BaseAdapter<?, ?>) list.getAdapter()).getData()) {
            count += row instanceof JiongDetailBean ? 1 : 0;
        }
        return count;
    }

    private static boolean loaded(WebView web, String text) {
        // Null until the WebView gets a loadDataWithBaseURL call; the check then looks for the
        // text in that call's data.
        return shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text);
    }

    private static void idle() throws InterruptedException {
        UserPath.idle(50);
    }

    /** Waits (bounded) until a shown text view holds the text. */
    private static void assertShows(Activity screen, String text) throws Exception {
        View found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            idle();
            // findText returns null while the text is missing, which keeps the loop going.
            found = findText(screen.getWindow().getDecorView(), text);
        }
        List<String> shown = new ArrayList<>();
        // The shown texts are gathered only for the failure message.
        collectTexts(screen.getWindow().getDecorView(), shown);
        assertNotNull(text + " not among " + shown, found);
    }

    private static void collectTexts(View view, List<String> out) {
        // isShown needs the view and all its ancestors visible, so texts under a hidden parent are
        // left out.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
