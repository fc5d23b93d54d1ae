/*
 * Robolectric layout tests that check where views sit on the mobile home, the game tab and the
 * test schedule, comparing edges through UserPath's left, top and bottom helpers. Each test starts
 * at the launcher through the local startMain, which clears saved preferences, passes the guide's
 * choice to UserPath and dismisses the first-run overlay if it shows. Scrolling helpers call
 * scrollBy in 200-pixel steps inside the local waitFor, which polls the condition until the target
 * text or view is inside the list with a height. overlap checks that two views share vertical
 * space, and click climbs to an ancestor that takes clicks before clicking, then idles.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.bottom;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.left;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The mobile home's 今日开服 rows, the focus-ad carousel page, the 新网游 sections' 更多 and the 年度大作 rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsLayoutTest {
    /**
     * Static so that the class-level setup and teardown methods can start and stop it once around
     * all tests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Unlike the games test, account hosts are not pointed at this server.
        server = UserPath.startServer();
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
    public void todayServerRowsOnTheMobileHomeStandOnOneLine() throws Exception {
        RecyclerView list = homeList(startMain(2));
        View name = scrollTo(list, R.id.shouyou_server_name);
        assertNotNull("the 今日开服 header shows", findText(list, "今日开服"));
        // The climb depends on the row's layout depth; a changed nesting breaks the cast or picks
        // a wrong view.
        View row = (View) name.getParent().getParent().getParent(); // name + gift, the texts, the row
        View icon = row.findViewById(R.id.shouyou_server_icon);
        assertTrue("the icon shows", icon.isShown() && icon.getHeight() > 0);
        // The icon's right edge, left plus width, must not pass the name's left edge.
        assertTrue("the icon is left of the name", left(icon) + icon.getWidth() <= left(name));
        assertTrue("icon and name on one line", overlap(icon, name));
        for (int id : new int[]{R.id.shouyou_server_day, R.id.shouyou_server_server, R.id.shouyou_server_company,
                R.id.shouyou_server_clock, R.id.shouyou_server_download}) {
            View field = row.findViewById(id);
            // Each field must be visible and lie vertically within the row.
            assertTrue("a field inside the row", field.isShown() && top(field) >= top(row) && bottom(field) <= bottom(row));
        }
        assertTrue("the day left of the icon, the download right of the name",
                left(row.findViewById(R.id.shouyou_server_day)) < left(icon) && left(row.findViewById(R.id.shouyou_server_download)) > left(name));
        // For example, with a root view 1920 pixels high, the row must be under 640 pixels.
        assertTrue("three rows or more a screen", 3 * row.getHeight() < row.getRootView().getHeight());
    }

    @Test
    public void theFocusAdPageShowsItsPictureMarkAndCaptionInsideTheCarousel() throws Exception {
        Activity home = startMain(2).getLocalActivityManager().getCurrentActivity();
        View carousel = home.findViewById(R.id.carouselView);
        ViewPager pager = find(carousel, ViewPager.class);
        // Waits for the carousel's adapter to have pages before swiping.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        View[] caption = new View[1];
        // The loop stops at the first page where the carousel shows the text Ad.
        for (int i = 0; i < pager.getAdapter().getCount() && caption[0] == null; i++) {
            pager.setCurrentItem(i, false); // the user swipes through the carousel
            idle();
            caption[0] = findText(carousel, "Ad"); // the focus ad's title
        }
        assertNotNull("the focus ad's page", caption[0]);
        View page = (View) caption[0].getParent();
        ImageView picture = page.findViewById(R.id.carousel_img);
        ImageView mark = page.findViewById(R.id.carousel_ad);
        assertEquals("the picture takes the carousel's height", carousel.getHeight(), picture.getHeight());
        assertTrue("the caption is inside the carousel, over the picture's foot", caption[0].getHeight() > 0
                && top(caption[0]) >= top(carousel) && bottom(caption[0]) == bottom(carousel));
        assertTrue("the ad mark shows a picture inside the carousel", mark.isShown() && mark.getDrawable() != null
                && mark.getHeight() > 0 && top(mark) >= top(carousel) && bottom(mark) <= top(caption[0]));
    }

    @Test
    public void newOnlineGameSectionsShowMoreBesideTheirTitleAndOpenTheirLists() throws Exception {
        MainActivity main = startMain(1);
        // click climbs from the 游戏 label to its tab before clicking.
        click(findText(main.findViewById(R.id.tab), "游戏"));
        Activity games = main.getLocalActivityManager().getCurrentActivity();
        RecyclerView list = find(games.getWindow().getDecorView(), RecyclerView.class);

        View more = moreBeside(list, "新游入库");
        click(more);
        // Robolectric only records the start, so the list is built from the recorded intent.
        Activity newGames = Robolectric.buildActivity(NewGameGameListActivity.class, started(games, NewGameGameListActivity.class)).setup().get();
        waitFor(() -> findText(newGames.getWindow().getDecorView(), "New dragon") != null);

        click(moreBeside(list, "新游视频"));
        Activity videos = Robolectric.buildActivity(NewGameVideoListActivity.class, started(games, NewGameVideoListActivity.class)).setup().get();
        waitFor(() -> findText(videos.getWindow().getDecorView(), "Trailer 1") != null);
    }

    @Test
    public void yearGameRowsShowNameIntroAndSubscribeCompactly() throws Exception {
        MainActivity main = startMain(2);
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        RecyclerView list = homeList(main);
        waitFor(() -> {
            View head = findText(list, "今日开测");
            // A head above the list's top is clipped, so scrolling goes on until it is inside.
            if (head != null && top(head) >= top(list)) return true;
            list.scrollBy(0, 200); // the user scrolls down to 今日开测
            return false;
        });
        ((View) findText(list, "今日开测").getParent()).findViewById(R.id.more).performClick();
        idle();
        Activity schedule = Robolectric.buildActivity(ShouYouTestListActivity.class, started(home, ShouYouTestListActivity.class)).setup().get();
        click(findText(schedule.findViewById(R.id.tabLayout), "年度大作"));
        View[] name = new View[1];
        waitFor(() -> {
            name[0] = schedule.findViewById(R.id.shouyou_year_game_name);
            return name[0] != null && name[0].isShown() && name[0].getHeight() > 0;
        });
        assertEquals("Dragon quest", ((TextView) name[0]).getText().toString());
        // The name's grandparent is taken as the row that holds the intro and the subscribe
        // button.
        View row = (View) name[0].getParent().getParent();
        View intro = row.findViewById(R.id.shouyou_year_game_intro);
        View subscribe = row.findViewById(R.id.shouyou_year_game_subscribe);
        assertTrue("the intro shows under the name", intro.isShown() && intro.getHeight() > 0 && top(intro) >= bottom(name[0]));
        assertEquals("订阅", ((TextView) subscribe).getText().toString());
        assertTrue("订阅 right of the name and intro", left(subscribe) >= left(name[0]) + name[0].getWidth()
                && left(subscribe) >= left(intro) + intro.getWidth());
        assertTrue("订阅 on the name and intro's line", overlap(subscribe, name[0]) || overlap(subscribe, intro));
        // For example, with name 40, intro 30 and button 30 pixels high, the row must be under
        // 100.
        assertTrue("the fields do not stack one a line", row.getHeight() < name[0].getHeight() + intro.getHeight() + subscribe.getHeight());
    }

    // ---- steps ----

    /** The launcher, the guide's choice (1: PC, 2: mobile; offered again), then the main screen, its first-run overlay passed. */
    private static MainActivity startMain(int choice) throws Exception {
        // commit writes synchronously, so the cleared preferences are in place before the launcher
        // reads them.
        PreferenceUtils.getAppEditor().clear().commit();
        MainActivity main = UserPath.startMain(choice);
        View overlay = main.findViewById(R.id.main_guide);
        // The overlay is clicked only when it exists and shows.
        if (overlay != null && overlay.isShown()) {
            overlay.performClick();
        }
        idle();
        return main;
    }

    /** The home tab's list, once it has rows. */
    private static RecyclerView homeList(MainActivity main) throws Exception {
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // Takes the first RecyclerView in the home's view tree.
        RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Returns only after the adapter has at least one row.
        return list;
    }

    /** Scrolls the list down, as the user does, until a view with the id is shown with a height. */
    private static View scrollTo(RecyclerView list, int id) throws Exception {
        View[] found = new View[1];
        waitFor(() -> {
            // findViewById on the list searches only the rows bound at the moment, so scrolling
            // brings new rows in.
            found[0] = list.findViewById(id);
            if (found[0] != null && found[0].isShown() && found[0].getHeight() > 0) return true;
            list.scrollBy(0, 200);
            return false;
        });
        return found[0];
    }

    /** Scrolls to the section title; the 更多 in the same row, on its line and right of it. */
    private static View moreBeside(RecyclerView list, String title) throws Exception {
        View[] head = new View[1];
        waitFor(() -> {
            head[0] = findText(list, title);
            if (head[0] != null && top(head[0]) >= top(list) && head[0].getHeight() > 0) return true;
            list.scrollBy(0, 200); // the user scrolls down to the section
            return false;
        });
        // Searching only the head's parent keeps another section's 更多 from matching.
        View more = findText((View) head[0].getParent(), "更多");
        assertTrue(title + "'s 更多 shows", more != null && more.getWidth() > 0 && more.getHeight() > 0);
        assertTrue(title + " and 更多 on one line", overlap(head[0], more));
        assertTrue("更多 right of " + title, left(more) > left(head[0]) + head[0].getWidth());
        return more;
    }

    /** Taps the view: the click goes to it or the nearest parent that takes clicks. */
    private static void click(View view) throws Exception {
        // Stops at a view with a listener, a clickable view, or the top of the tree; the view
        // reached is clicked either way.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static boolean overlap(View a, View b) {
        // The inequalities are strict, so views that only touch do not overlap: spans 0–50 and
        // 50–80 give 50 < 50, which is false.
        return top(a) < bottom(b) && top(b) < bottom(a);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Every wait in this class goes through here, so all of them use the same two arguments.
        UserPath.waitFor(condition, 20000, 50);
    }
}
