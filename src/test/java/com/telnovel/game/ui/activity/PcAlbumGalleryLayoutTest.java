/*
 * Walks the app from its start screen through real taps to three screens and checks where their
 * views sit: the 更多 row of the album section on the 端游 game tab, the picture gallery's top bar and
 * its share popup, and the tab strip of the strategy detail. Robolectric only records the activity
 * a screen starts, so each next screen is built from the intent that `UserPath.started` returns
 * for the previous one. One server runs for the whole class and supplies the lists, titles and
 * pictures. `waitFor` and `idle` run the main looper until loads and layout settle, and the
 * `top`/`bottom`/`left` helpers give the positions that the asserts compare.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import standin.StandInServer;

import static com.telnovel.game.UserPath.bottom;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.left;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.top;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 新网游 album section's more-row, the PC picture gallery's bar and the strategy detail's tab strip, reached from the start. */
@RunWith(RobolectricTestRunner.class)
public class PcAlbumGalleryLayoutTest {
    /**
     * One server for every test in the class: it is started before the first test and stopped
     * after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
        // The account hosts are pointed at the server only after it has started.
        UserPath.pointAccountHosts(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void enableClicks() throws Exception {
        UserPath.enableClicks();
    }

    @Test
    public void newOnlineAlbumMoreRowShowsItsTitleAndMoreAndOpensTheAlbums() throws Exception {
        Activity games = pcGames();
        View more = games.findViewById(R.id.new_online_game_album_more);
        View title = findText(more, "新游截图");
        View word = findText(more, "更多");
        // Every view must have been laid out with a height, not just be present in the tree.
        assertTrue("the row shows its title and 更多", title != null && word != null && title.getHeight() > 0 && word.getHeight() > 0);
        // This is a vertical overlap check: each top lies above the other's bottom. A title
        // spanning 100–140 and a 更多 spanning 105–135 pass even though their heights differ.
        assertTrue("title and 更多 on one line", top(title) < bottom(word) && top(word) < bottom(title));
        // The left edge must lie past the title's right edge, so text that touches or overlaps the
        // title fails.
        assertTrue("更多 right of the title", left(word) > left(title) + title.getWidth());
        // The row is tapped only after the layout checks, because the tap opens the album list on
        // top of this screen.
        Activity albums = albumsFrom(games);
        waitFor(() -> findText(root(albums), "Screens 1") != null);
    }

    @Test
    public void pcGalleryShowsBackAndShareAndIndexTotalAndCommentsInOneBarAndItsShareOffersTargets() throws Exception {
        Activity albums = albumsFrom(pcGames());
        // The album list loads asynchronously, so the first album's title is awaited before it is
        // tapped.
        waitFor(() -> findText(root(albums), "Screens 1") != null);
        click(findText(root(albums), "Screens 1"));
        // The gallery is built from the intent the album tap started, so it receives the album's
        // extras.
        Activity gallery = Robolectric.buildActivity(PicGalleryActivity.class, started(albums, PicGalleryActivity.class)).setup().get();
        TextView index = (TextView) gallery.findViewById(R.id.tv_currentIndex);
        TextView total = (TextView) gallery.findViewById(R.id.tv_totalPages);
        TextView comments = (TextView) gallery.findViewById(R.id.tv_comment_count);
        // The comment count is awaited because it comes from a separate load. The idle that
        // follows lets the layout settle before positions are read.
        waitFor(comments::isShown);
        idle();
        for (int id : new int[]{R.id.pic_gallery_back, R.id.ivPicShare}) {
            ImageView button = (ImageView) gallery.findViewById(id);
            // Checking the drawable and the size together rules out a button that is visible but
            // empty or collapsed to zero.
            assertTrue("back and share show a picture", button.isShown() && button.getDrawable() != null
                    && button.getWidth() > 0 && button.getHeight() > 0);
        }
        // The album has two pictures, and the gallery opens on the first one.
        assertEquals("1", index.getText().toString());
        assertEquals("2", total.getText().toString());
        // The separator is searched for only inside the index's parent, so text elsewhere on the
        // screen cannot match it.
        View slash = find((View) index.getParent(), " / ");
        assertTrue("1 / 2", slash != null && slash.isShown() && left(index) < left(slash) && left(slash) < left(total));
        View pictures = gallery.findViewById(R.id.viewpager);
        // Each bar item must overlap the index vertically, which puts the whole bar on one line.
        for (View v : new View[]{slash, total, comments, gallery.findViewById(R.id.ivPicShare), gallery.findViewById(R.id.pic_gallery_back)}) {
            assertTrue("one line with the index", top(v) < bottom(index) && top(index) < bottom(v));
        }
        assertTrue("index, total, comments in a row", left(index) < left(total) && left(total) < left(comments));
        // The comparison is <=, so a bar whose bottom edge touches the top of the pager still
        // passes.
        assertTrue("the bar above the pictures", bottom(index) <= top(pictures) && bottom(comments) <= top(pictures));
        // Log capture starts here so that only output from the share tap is checked afterwards.
        UserPath.captureLog();
        gallery.findViewById(R.id.ivPicShare).performClick(); // 分享
        idle();
        // The popup is not part of the activity's views, so it is fetched from Robolectric's
        // application shadow.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the share popup shows", share != null && share.isShowing());
        View panel = share.getContentView();
        // Five share targets plus the close button are checked.
        int[] targets = {R.id.share_QQ, R.id.share_QZone, R.id.share_moment, R.id.share_wechat, R.id.share_weibo, R.id.share_pop_close};
        Set<Drawable.ConstantState> seen = new HashSet<>();
        for (int id : targets) {
            ImageView target = (ImageView) panel.findViewById(id);
            // The picture must be no wider than its view, so an icon that would be cut off fails.
            assertTrue("each target shows a picture", target.isShown() && target.getWidth() > 0 && target.getHeight() > 0
                    && target.getDrawable() != null && target.getDrawable().getIntrinsicWidth() <= target.getWidth());
            seen.add(target.getDrawable().getConstantState());
        }
        // A set keyed by drawable constant state counts the distinct pictures. If two targets
        // shared one picture, the set would hold 5 entries against 6 targets and the check would
        // fail.
        assertEquals("each target its own picture", targets.length, seen.size());
        panel.findViewById(R.id.share_wechat).performClick();
        // The tap is verified through the captured log, which is why capture started before the
        // popup opened.
        assertTrue("a target tap reaches the popup's handler, which names the target", UserPath.loggedText().contains("share_wechat"));
        panel.findViewById(R.id.share_pop_close).performClick();
        idle();
        // After the popup closes, the share button must still be on screen.
        assertTrue("关闭 closes it and 分享 shows again", !share.isShowing() && gallery.findViewById(R.id.ivPicShare).isShown());
        gallery.findViewById(R.id.pic_gallery_back).performClick();
        assertTrue("back leaves the gallery", gallery.isFinishing());
    }

    @Test
    public void strategyDetailTabStripSitsBeneathTheTitleBar() throws Exception {
        // Choice 2 picks 手游 in the guide, whose main screen has the 攻略 tab.
        MainActivity main = startMain(2);
        tab(main, "攻略");
        // The tab screens run as child activities, so the one currently on screen is fetched from
        // the local activity manager.
        Activity strategies = main.getLocalActivityManager().getCurrentActivity();
        waitFor(() -> findText(root(strategies), "逛一逛") != null);
        ((ViewGroup) findText(root(strategies), "逛一逛").getParent()).findViewById(R.id.subscribe_icon).performClick();
        idle();
        Activity list = Robolectric.buildActivity(StrategyShouyouActivity.class, started(strategies, StrategyShouyouActivity.class)).setup().get();
        waitFor(() -> findText(root(list), "Dragon guide") != null);
        click(findText(root(list), "Dragon guide"));
        Activity detail = Robolectric.buildActivity(StrategyDetailActivity.class, started(list, StrategyDetailActivity.class)).setup().get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab);
        // The wait lasts until more than one tab, the strategy's title and the News tab are all
        // present, so the checks below do not see a half-built strip.
        waitFor(() -> tabs.getTabCount() > 1 && findText(root(detail), "Dragon guide") != null && findText(tabs, "News") != null);
        idle();
        // The toolbar is found by type inside the content view, because no id is used to look it
        // up.
        Toolbar bar = find(((ViewGroup) detail.findViewById(R.id.activity_content)), Toolbar.class);
        assertEquals("Dragon guide", bar.getTitle().toString());
        assertTrue("the title bar and the tabs are on screen", bar.isShown() && bar.getHeight() > 0 && tabs.isShown() && tabs.getHeight() > 0);
        // The comparison is >=, so a strip that starts exactly at the bar's bottom edge passes.
        assertTrue("the tab strip sits beneath the title bar", top(tabs) >= bottom(bar));
        assertTrue("the tab strip is within the window", bottom(tabs) <= root(detail).getHeight());
    }

    // ---- shared steps ----

    /** The launcher, the guide's choice (1: 端游, 2: 手游; offered again), then the main screen. */
    private static MainActivity startMain(int choice) throws Exception {
        // Stored preferences are cleared before each start, so a choice saved by an earlier test
        // does not carry over.
        PreferenceUtils.getAppEditor().clear().commit();
        return UserPath.startMain(choice);
    }

    /** 端游 main screen, its 游戏 tab, whose first page is 新网游, once the album section is up. */
    private static Activity pcGames() throws Exception {
        MainActivity main = startMain(1);
        tab(main, "游戏");
        Activity games = main.getLocalActivityManager().getCurrentActivity();
        // The limit here is 20000 ms, as this wait covers the first loads after the main screen
        // starts.
        waitFor(() -> findText(root(games), "Screens 1") != null, 20000);
        idle();
        return games;
    }

    /** The album section's more-row, tapped, opens the album list. */
    private static Activity albumsFrom(Activity games) throws Exception {
        games.findViewById(R.id.new_online_game_album_more).performClick();
        idle();
        // The list screen is built from the intent the tap started, so it carries the game the row
        // belongs to.
        return Robolectric.buildActivity(NewGameAlbumListActivity.class, started(games, NewGameAlbumListActivity.class)).setup().get();
    }

    /** Clicks the main screen's bottom tab with the label. */
    private static void tab(MainActivity main, String label) throws Exception {
        // The label text is not the clickable part, so the loop climbs to the ancestor whose class
        // is named TabView and clicks that.
        View v = findText(main.findViewById(R.id.tab), label);
        while (!v.getClass().getSimpleName().equals("TabView")) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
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

    private static View root(Activity screen) {
        // Searching from the decor view also covers views outside the content area, such as
        // toolbars.
        return screen.getWindow().getDecorView();
    }
}
