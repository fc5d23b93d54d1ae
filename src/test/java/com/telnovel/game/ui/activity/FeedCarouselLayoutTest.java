/*
 * Robolectric tests that go from the launcher's guide into the main screen's tabs and check the
 * layout of the fun-picture rows, the followed-channels header, the test schedule rows and the
 * home carousels by comparing view positions and sizes. One server is started for the class. Every
 * activity reached through follow has its controller recorded in opened. After each test,
 * closeScreens pauses, stops and destroys those screens, newest first, and clears the stored user,
 * so the next test starts without them. Slide animations are moved forward by drawing frames into
 * a bitmap.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.observer.UserObservable;
import com.telnovel.game.util.PreferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.bottom;
import static com.telnovel.game.UserPath.click;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.left;
import static com.telnovel.game.UserPath.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fun-picture rows, the followed channels' header, the test schedule rows and the home carousels. */
@RunWith(RobolectricTestRunner.class)
public class FeedCarouselLayoutTest {
    private static StandInServer server;
    /**
     * Controllers of the activities built by follow, in the order they were opened; emptied by
     * closeScreens after each test. Main screens started through UserPath.startMain are not added.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Closes the screens the test followed (their user observers are the app's shared ones) and signs out. */
    @After
    public void closeScreens() {
        // Torn down in reverse, newest screen first, the order in which a user would back out of
        // them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        // Clearing the stored user keeps a login made by logIn out of the next test; the observers
        // are not notified here.
        UserManager.getInstance().setUser(null);
    }

    @Test
    public void aFunPictureTakesTheRowsWidthUnderItsIndexAndTotalOnOneLine() throws Exception {
        MainActivity main = startMain(2);
        selectTab(main, "发现");
        Activity discovery = main.getLocalActivityManager().getCurrentActivity();
        // After selectTab, the 发现 tab's activity is the local activity manager's current one; the
        // click on its discoveryFunnyRelativeLayout is expected to open the set list.
        discovery.findViewById(R.id.discoveryFunnyRelativeLayout).performClick();
        Activity sets = follow(discovery, JiongPicActivity.class);
        click(sets, "Funny set 1");
        Activity detail = follow(sets, JiongDetailActivity.class);
        View[] photo = new View[1];
        // Polls until the first photo view exists and has a height, storing it in the array for
        // use after the wait.
        waitFor(() -> (photo[0] = detail.findViewById(R.id.iv_item_photo)) != null && photo[0].getHeight() > 0);
        View row = rowOf(photo[0]);
        // The picture must span the row's content width: in a row 1080 px wide with 16 px padding
        // on each side, the photo needs at least 1048 px.
        assertTrue("the picture takes the row's width", photo[0].getWidth() >= row.getWidth() - row.getPaddingLeft() - row.getPaddingRight());
        TextView index = row.findViewById(R.id.tvItemPhotoIndex);
        TextView total = row.findViewById(R.id.tvItemPhotoTotal);
        // The first picture of the opened set is expected to show index 1 of a total of 2.
        assertEquals("1", index.getText().toString());
        assertEquals("2", total.getText().toString());
        assertEquals("index and total on one line", top(index), top(total));
        // Strictly less than, so the index must end before the total begins, with no overlap.
        assertTrue("index before total", index.getRight() < total.getLeft());
    }

    @Test
    public void theFollowedChannelsHeaderSaysWhatItOpens() throws Exception {
        MainActivity main = startMain(1);
        click(main, "关注栏目");
        // The subscription below gives this user a followed channel, after which the header 关注更多栏目
        // is expected on the home.
        logIn("header-user");
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        View prompt = home.findViewById(R.id.channel_sub_text);
        waitFor(() -> prompt.isShown());
        prompt.performClick();
        Activity channels = follow(home, ChannelListActivity.class);
        View column = shown(channels, "Column 13");
        findText((View) column.getParent().getParent(), "订阅").performClick(); // the user subscribes a channel
        UserPath.idle();

        View header = shown(home, "关注更多栏目");
        // Each poll draws one frame and then checks that part of the header is on screen;
        // getGlobalVisibleRect returns false while the view is fully clipped.
        waitFor(() -> {
            drawFrame(main); // the pager slides to the 关注栏目 page as frames are drawn
            return header.getGlobalVisibleRect(new Rect());
        });
        assertTrue("the header's word has a size", header.getWidth() > 0 && header.getHeight() > 0);
        // Tapping the header must start the channel list again; follow fails if no start request
        // arrives within the wait.
        click(home, "关注更多栏目");
        follow(home, ChannelListActivity.class);
    }

    @Test
    public void testScheduleRowsStandOnOneLineOnTheHomeAndInTheScheduleTabs() throws Exception {
        // Choice 2 opens the mobile home, whose list holds the test schedule section.
        MainActivity main = startMain(2);
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // The first RecyclerView found under the home's window is taken as the home list.
        RecyclerView list = UserPath.find(home.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View[] name = new View[1];
        // Each poll either finds a shown, laid-out schedule row or scrolls the list 200 px further
        // and tries again. Scrolling stops as soon as a row is on screen, and the wait's limit
        // bounds how far it goes.
        waitFor(() -> {
            name[0] = list.findViewById(R.id.shouyou_test_name);
            if (name[0] != null && name[0].isShown() && name[0].getHeight() > 0) return true;
            list.scrollBy(0, 200); // the user scrolls down to 今日开测
            return false;
        });
        assertOneLineRow(name[0]);

        // The view with id more is looked up in the parent of the 今日开测 heading, so the click hits
        // that section's link.
        View head = findText(list, "今日开测");
        ((View) head.getParent()).findViewById(R.id.more).performClick();
        FragmentActivity schedule = follow(home, ShouYouTestListActivity.class);
        ViewPager pager = schedule.findViewById(R.id.viewPager);
        for (int tab = 0; tab < 2; tab++) { // 测试表 and 已经开测 list test rows (年度大作 lists year games)
            // Selecting the tab first lets the pager create that page; the fragment then comes
            // from the adapter, and its view is awaited until a schedule row is laid out.
            pager.setCurrentItem(tab);
            Fragment page = ((FragmentAdapter) pager.getAdapter()).getItem(tab);
            waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.shouyou_test_name) != null
                    && page.getView().findViewById(R.id.shouyou_test_name).getHeight() > 0);
            assertOneLineRow(page.getView().findViewById(R.id.shouyou_test_name));
        }
    }

    @Test
    public void carouselCaptionsShowInsideTheCarouselBelowThePcToolbar() throws Exception {
        MainActivity pc = startMain(1);
        HomeDyouActivity pcHome = (HomeDyouActivity) pc.getLocalActivityManager().getCurrentActivity();
        View carousel = pcHome.findViewById(R.id.carouselView);
        assertCaptionInside(carousel, "PC event");
        // Only the PC home gets this check: its toolbar's bottom edge must not reach below the
        // carousel's top.
        assertTrue("the toolbar leaves the carousel's top", bottom(pcHome.getToolbar()) <= top(carousel));

        // A second main screen, with choice 2, is started in the same test for the mobile home;
        // the PC screen is left as it is.
        MainActivity mobile = startMain(2);
        Activity mobileHome = mobile.getLocalActivityManager().getCurrentActivity();
        assertCaptionInside(mobileHome.findViewById(R.id.carouselView), "Mobile event");
    }

    // ---- checks ----

    /** The test row holding the name: its icon left of the name on the same line, its fields inside it, three rows or more a screen. */
    private static void assertOneLineRow(View name) {
        View row = (View) name.getParent().getParent().getParent(); // name + gift, the texts, the row
        View icon = row.findViewById(R.id.shouyou_test_icon);
        assertTrue("the icon shows", icon.isShown() && icon.getHeight() > 0);
        // Example: an icon at left 24 with width 120 ends at 144, so the name must start at 144 or
        // later.
        assertTrue("the icon is left of the name", left(icon) + icon.getWidth() <= left(name));
        // The two vertical ranges must overlap: an icon from 100 to 220 and a name from 130 to 170
        // pass, while a name starting at 220 fails.
        assertTrue("icon and name on one line", top(name) < bottom(icon) && top(icon) < bottom(name));
        for (int id : new int[]{R.id.shouyou_test_company, R.id.shouyou_test_clock, R.id.shouyou_test_download}) {
            View field = row.findViewById(id);
            // Only vertical containment is checked for the company, clock and download fields.
            assertTrue("a field inside the row", top(field) >= top(row) && bottom(field) <= bottom(row));
        }
        int screen = row.getRootView().getHeight();
        // A row must take less than a third of the root view's height: on a 1920 px root, a 600 px
        // row passes (1800) and a 640 px row fails (1920).
        assertTrue("three rows or more a screen, not " + row.getHeight() + " px of " + screen, 3 * row.getHeight() < screen);
    }

    /** The carousel's page with the caption turned to: the caption is drawn whole inside the carousel. */
    private static void assertCaptionInside(View carousel, String caption) throws Exception {
        ViewPager pager = UserPath.find(carousel, ViewPager.class);
        waitFor(() -> findText(carousel, caption) != null);
        View text = findText(carousel, caption);
        View page = text;
        // Climbs from the caption to the pager's direct child, the page that holds it; the caption
        // must lie inside the pager, or the cast fails past the top of the tree.
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        // Pages lie side by side at multiples of the pager's width, so the index is the page's
        // left edge divided by that width and rounded: left 2160 with width 1080 gives page 2.
        // Passing false jumps there without a slide.
        pager.setCurrentItem(Math.round((float) page.getLeft() / pager.getWidth()), false); // the user swipes to it
        UserPath.idle();
        Rect shown = new Rect();
        // A visible rect as tall as the view means no part of the caption is clipped vertically.
        assertTrue(caption + " is drawn", text.getGlobalVisibleRect(shown) && shown.height() == text.getHeight() && text.getHeight() > 0);
        assertTrue(caption + " inside the carousel", top(text) >= top(carousel) && bottom(text) <= bottom(carousel));
    }

    // ---- steps ----

    /** The launcher, the guide's choice (1: PC, 2: mobile), then the main screen. */
    private static MainActivity startMain(int choice) throws Exception {
        PreferenceUtils.getAppEditor().clear().commit(); // the guide offers its choice again
        MainActivity main = UserPath.startMain(choice);
        View overlay = main.findViewById(R.id.main_guide);
        // The guide overlay is tapped away only when it is present and shown, so choices that do
        // not show it pass straight through.
        if (overlay != null && overlay.isShown()) {
            overlay.performClick();
        }
        UserPath.idle();
        return main;
    }

    private static void selectTab(MainActivity main, String label) throws Exception {
        // Tabs are matched by the text in each custom tab view. The click goes to the custom
        // view's parent, the tab's own view, which selects the tab. A label that matches no tab
        // fails with AssertionError after every tab has been tried.
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.main_tab_text);
            // contentEquals compares the characters of the CharSequence, so styled tab text still
            // matches.
            if (label.contentEquals(text.getText())) {
                ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
                UserPath.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /** Logged in as the sign-in does: the user stored, then the observers told. */
    private static void logIn(String uid) {
        UserBean user = new UserBean();
        user.setUid(uid);
        // Stored first, then notified, so observers reading UserManager see the user; closeScreens
        // clears the stored user after the test.
        UserManager.getInstance().setUser(user);
        UserObservable.getInstance().notifyUserChanged(user);
    }

    /**
     * Waits for a start request on the activity or the application, then builds and sets up the
     * target from that intent. Its controller is recorded in opened so that closeScreens can
     * destroy it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<T> screen = Robolectric.buildActivity(type, UserPath.started(from, type)).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Waits for a view with the text anywhere in the window; it need not be visible.
     */
    private static View shown(Activity screen, String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findText(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Drawing the decor view into a bitmap of its own size runs a draw pass, during which
     * scrolling views advance. The decor view must already have a non-zero size, because
     * createBitmap rejects zero width or height.
     */
    private static void drawFrame(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Climbs to the ancestor whose parent is a RecyclerView, which is the list row; the view must
     * sit in a RecyclerView, or the cast fails past the top of the tree.
     */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Every wait in this class passes the same two arguments, 15000 and 50, to UserPath.waitFor.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        UserPath.waitFor(condition, 15000, 50);
    }
}
