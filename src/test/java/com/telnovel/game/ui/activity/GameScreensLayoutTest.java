/*
 * Robolectric tests that reach the game screens from the main screen's home list, or open one
 * directly, and check what a user would see: the mobile game detail's gift and info pages, the
 * rank list and the server list header. Each screen after the home is built from the intent the
 * previous screen started, read with UserPath.started, and set up with Robolectric. Visibility is
 * judged with getGlobalVisibleRect after frames are drawn into a bitmap, because the pager's slide
 * and the list's relayout advance with each draw. Positions inside a scrolling page come from
 * top(view, page).
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.ui.adapter.FragmentAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.waitFor;
import static com.telnovel.game.UserPath.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The game screens' layouts as a user meets them: the mobile game detail's pages, the rank rows, the 开服 headers. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensLayoutTest {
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
    public void theGameDetailsGiftPageShowsItsGiftsOnceTheHeaderScrollsAway() throws Exception {
        ShouYouGameDetailActivity detail = detailFromHome("Dragon quest");
        // The 礼包 tab is awaited in the detail's tab strip and then tapped through its nearest
        // clickable ancestor.
        waitFor(() -> findText(detail.findViewById(R.id.tabLayout), "礼包") != null);
        clickRow(findText(detail.findViewById(R.id.tabLayout), "礼包"));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The gift page is the pager's second item, index 1.
        assertEquals(1, pager.getCurrentItem());
        View gifts = ((FragmentAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> findText(gifts, "Starter pack 504") != null);
        find(root(detail), AppBarLayout.class).setExpanded(false, false); // the user swipes the header up
        // Each poll draws a frame; the slide is done once the pager's scroll reaches one page
        // width, the left edge of item 1.
        waitFor(() -> {
            drawFrame(detail); // the pager slides to the page as frames are drawn
            return pager.getScrollX() >= pager.getWidth();
        });
        for (String gift : new String[]{"Starter pack 501", "Starter pack 504"}) {
            // For each gift, waitUntil draws a frame and checks that the gift's text has a height
            // and is at least partly on screen; its boolean result is asserted, so a gift that
            // never shows fails with its name.
            assertTrue(gift + " on screen", waitUntil(() -> { // the list lays out again as frames are drawn
                drawFrame(detail);
                View shown = findText(gifts, gift);
                return shown.getHeight() > 0 && shown.getGlobalVisibleRect(new Rect());
            }, 50, 20));
        }
    }

    @Test
    public void theGameInfoPageScrollsToItsRelatedNewsAndRecommendationsAndItsLongIntroOpens() throws Exception {
        ShouYouGameDetailActivity detail = detailFromHome("Castle quest");
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The info page is item 0, and its fragment view may not exist at first, so the wait
        // checks both the adapter and the view.
        waitFor(() -> pager.getAdapter() != null && ((FragmentAdapter) pager.getAdapter()).getItem(0).getView() != null);
        View info = ((FragmentAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView recommend = info.findViewById(R.id.rv_game_recommend);
        // Both the related news and the recommendation list must be filled before the intro and
        // sections are checked.
        waitFor(() -> findText(info, "Castle quest patch notes") != null && recommend.getChildCount() > 0);
        TextView intro = info.findViewById(R.id.tv_game_intro), toggle = info.findViewById(R.id.tv_game_info_extend_btn);
        waitFor(() -> intro.getMaxLines() == 2); // the long intro is capped at two lines
        assertTrue(toggle.getHeight() > 0 && toggle.isShown());
        assertEquals("展开", toggle.getText().toString());
        // The toggle flips between 展开 and 收起 on each tap; after one tap it reads 收起 and the intro
        // is no longer capped at two lines.
        clickRow(toggle);
        assertEquals("收起", toggle.getText().toString());
        assertTrue("the whole intro", intro.getMaxLines() > 2);
        find(root(detail), AppBarLayout.class).setExpanded(false, false); // the user swipes the header up
        // For each of the three sections, the page is scrolled to the section's top within the
        // page, and the section must then have a height and be at least partly visible.
        for (int id : new int[]{R.id.tv_more, R.id.rv_game_relative_news, R.id.rv_game_recommend}) {
            View section = info.findViewById(id);
            info.scrollTo(0, top(section, info)); // and scrolls the page down to it
            UserPath.idle();
            assertTrue(section.getHeight() > 0 && section.getGlobalVisibleRect(new Rect()));
        }
        assertEquals("更多", ((TextView) info.findViewById(R.id.tv_more)).getText().toString());
    }

    @Test
    public void rankRowsShowNoMoreLinkAndSeveralGamesFitTheScreen() throws Exception {
        Activity home = scrolledHomeTo("Dragon quest");
        // The rank header is the parent of the 热门榜 text, and its view with id more opens the full
        // rank list.
        View header = (View) findText(root(home), "热门榜").getParent();
        header.findViewById(R.id.more).performClick(); // the home's rank header opens the full rank list
        Activity rank = Robolectric.buildActivity(ShouyouRankActivity.class, started(home, ShouyouRankActivity.class)).setup().get();
        waitFor(() -> findText(root(rank), "Racing quest") != null);
        // findText over the whole rank screen returns null only when no 更多 text appears anywhere
        // on it.
        assertNull("no 更多 on a rank row", findText(root(rank), "更多"));
        for (String game : new String[]{"Dragon quest", "Castle quest", "Racing quest"}) {
            assertTrue(game + " on the first screen", findText(root(rank), game).getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void serverHeadersShowTheirCountBeforeTheirWords() throws Exception {
        // The server list is opened directly from an intent instead of through the home.
        Activity servers = UserPath.open(UserPath.intent(ShouyouServerListActivity.class), 20);
        waitFor(() -> findText(root(servers), "款游戏今日开服") != null);
        TextView words = (TextView) findText(root(servers), "款游戏今日开服");
        // The count view is looked up inside the parent of the header words.
        TextView count = ((View) words.getParent()).findViewById(R.id.shouyou_server_count);
        assertEquals("1", count.getText().toString());
        assertTrue(count.isShown() && count.getWidth() > 0);
        // Equal tops, plus the count's right edge at or before the words' left edge, put the count
        // first on the same line.
        assertEquals("on one line", words.getTop(), count.getTop());
        assertTrue("before the words", count.getRight() <= words.getLeft());
    }

    /** 召唤神兽 has no screen that hosts it in the app: it is shown in a plain activity. */
    // ---- steps ----

    /** The launcher, the guide, the main screen's home tab scrolled down until the text shows. */
    private static Activity scrolledHomeTo(String text) throws Exception {
        MainActivity main = UserPath.startMain();
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        waitFor(() -> findText(root(home), "手游新闻") != null, 20000);
        RecyclerView list = find(root(home), RecyclerView.class);
        // Scrolls at most 40 times by 200 px, up to 8000 px, and stops as soon as the text is
        // found. The home is returned either way, and callers then get null from findText if the
        // text never showed.
        for (int i = 0; i < 40 && findText(root(home), text) == null; i++) {
            list.scrollBy(0, 200);
            UserPath.idle();
        }
        return home;
    }

    /** The home's row of the game, tapped: its detail screen. */
    private static ShouYouGameDetailActivity detailFromHome(String game) throws Exception {
        Activity home = scrolledHomeTo(game);
        // The tap on the game's row starts the detail screen, which is then built from that
        // intent.
        clickRow(findText(root(home), game));
        return Robolectric.buildActivity(ShouYouGameDetailActivity.class, started(home, ShouYouGameDetailActivity.class)).setup().get();
    }

    private static void clickRow(View view) throws Exception {
        // Climbs from the view to its nearest clickable ancestor, or to the topmost View if none
        // is clickable, and taps that view.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        UserPath.idle();
    }

    private static void drawFrame(Activity screen) {
        // Draws the decor view into a bitmap of its own size to run a draw pass; the decor view
        // must have a non-zero size.
        root(screen).draw(new Canvas(Bitmap.createBitmap(root(screen).getWidth(), root(screen).getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The view's top within the page. */
    private static int top(View view, View page) {
        // Adds each getTop while climbing until page is reached: a section at 40 inside a block
        // whose top is 300 in the page gives 340. page must be an ancestor of view, or the
        // recursion passes the top of the tree and the cast fails.
        return view == page ? 0 : view.getTop() + top((View) view.getParent(), page);
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }
}
