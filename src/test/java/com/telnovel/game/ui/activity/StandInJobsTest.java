/*
 * Runs user paths through the app's screens under Robolectric, one test per job, against a
 * StandInServer that is started once before the class and stopped after it. Each test starts from
 * the main screen or from a directly built screen and uses the private steps below. startMain
 * picks the channel, tab opens a bottom tab whose page is a local activity, and tap and scrollTo
 * find and click views. A screen reached through a started Intent is built from that Intent with
 * Robolectric. Signing in sets UserManager's shared user, which signOut clears after every test.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.AlarmScheduler;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.fragment.NewGameRankFragment;
import com.telnovel.game.ui.fragment.SummonFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import standin.StandInServer;

import static com.telnovel.game.UserPath.assertShows;
import static com.telnovel.game.UserPath.bottom;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.findTextContaining;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.intent;
import static com.telnovel.game.UserPath.left;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.top;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs that stood on what the stand-in's data answers (its pages, votes and strategy rows too), each from the start as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class StandInJobsTest {
    /**
     * The one server lives across all tests, so anything it records can carry over from one test
     * to the next; the vote test reads its starting figure rather than assuming one.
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

    @After
    public void signOut() {
        // Clears the user that signIn set, so the next test starts signed out whatever this one
        // did.
        UserManager.getInstance().setUser(null);
    }

    @Test
    public void pcStrategyTabListsTheStrategiesOfTheGamesSubscribedThroughBrowseWhoseZonesListTheirNews() throws Exception {
        MainActivity main = startMain(1);
        signIn("standin-user");
        tab(main, "攻略");
        // The tab's page runs as an activity inside MainActivity's LocalActivityManager, so its
        // views are read from that activity and not from main.
        Activity strategy = main.getLocalActivityManager().getCurrentActivity();
        // On this channel the browse screen is SubscribeSetActivity; the mobile test passes
        // StrategyShouyouActivity instead.
        pick(strategy, SubscribeSetActivity.class, "New dragon", "New castle");
        // Each pair is a tile's text and a news title that the tile's zone screen must list.
        String[][] tiles = {{"New dragon guide", "News 110: new dragon guide"}, {"New castle guide", "News 111: new castle guide"}};
        for (String[] tile : tiles) {
            assertShows(strategy, tile[0]);
            // With R.id.subscribe_icon, tap climbs from the tile's text to the nearest ancestor
            // holding that icon and clicks the icon, not the text.
            tap(findText(strategy.getWindow().getDecorView(), tile[0]), R.id.subscribe_icon);
            // started gives the Intent the strategy screen started for the zone screen, and open
            // turns that Intent into a running screen.
            Activity zone = UserPath.open(started(strategy, StrategyZoneDetailActivity.class), 20);
            assertShows(zone, tile[1]);
            // The retry text must be absent too, so the news line above is not passing beside a
            // failed load.
            assertNull(findText(zone.getWindow().getDecorView(), "加载失败，点击重试"));
        }
    }

    @Test
    public void newOnlineGamePageShowsItsAlbumsWhoseMoreListsEveryAlbumAndItsDemoOpensAPage() throws Exception {
        MainActivity main = startMain(1);
        tab(main, "游戏");
        Activity games = main.getLocalActivityManager().getCurrentActivity();
        // With a null text scrollTo looks for the id; it returns null if 60 rounds of scrolling
        // never bring the album's more button into view.
        RecyclerView list = scrollTo(games, R.id.new_online_game_album_more, null);
        assertTrue("the 新网游 page has its album section", list != null);
        list.findViewById(R.id.new_online_game_album_more).performClick();
        Activity albums = UserPath.open(started(games, NewGameAlbumListActivity.class), 20);
        assertShows(albums, "Screens 1");
        assertShows(albums, "Screens 2");

        // With id 0 scrollTo searches by text, and tap with 0 clicks the nearest ancestor of the
        // Demo text that has a click listener.
        tap(findText(scrollTo(games, 0, "Demo"), "Demo"), 0);
        // The WebView screen is given its page through the url_address extra, which the test reads
        // instead of loading a WebView.
        String page = started(games, WebViewActivity.class).getStringExtra("url_address");
        // The number in the path varies with the game, so only the host and the
        // newgame/<digits>/demo.html shape are fixed.
        assertTrue(page, page.matches("http://mobile\\.app\\.mobilegames\\.example/newgame/\\d+/demo\\.html"));
        // Fetching the link over HTTP checks that it leads to a page answering 200, not only that
        // it has the right shape.
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, c.getResponseCode());
        try (Scanner body = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token.
            String html = body.useDelimiter("\\A").next();
            assertTrue(html, html.contains("<h1>New ") && html.contains("<li>Demo</li>"));
        }
    }

    @Test
    public void summonFiltersNarrowTheResult() throws Exception {
        UserPath.startCoreServices(20);
        // A bare AppCompatActivity hosts the fragment, so it is reached without going through the
        // main screen's tabs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the fragment is added, since commitNow below inflates its views
        // at once.
        host.setTheme(R.style.AppTheme);
        SummonFragment summon = new SummonFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, summon).commitNow();
        View root = summon.getView();
        // The first query is started by hand, and its result arrives later, hence the waits on the
        // total below.
        summon.loadFirstPage();
        // The summon_total text counts the matching games: 6 with no filter, then 3, 2 and 1 as
        // each filter row narrows the set.
        waitFor(() -> "共6款".contentEquals(((TextView) root.findViewById(R.id.summon_total)).getText()));
        for (String choice : new String[]{"不限", "2D", "2.5D", "3D"}) {
            // getGlobalVisibleRect is true only when part of the view is on screen, so every view
            // choice must be visible without scrolling.
            assertTrue(choice + " on screen", findText(root.findViewById(R.id.summon_select_view), choice).getGlobalVisibleRect(new Rect()));
        }
        // choose scrolls the selector row sideways, up to 20 steps of 200 pixels, until the label
        // is found, then taps it.
        choose(root, R.id.summon_select_view, "3D");
        waitFor(() -> "共3款".contentEquals(((TextView) root.findViewById(R.id.summon_total)).getText()));
        choose(root, R.id.summon_select_theme, "魔幻");
        waitFor(() -> "共2款".contentEquals(((TextView) root.findViewById(R.id.summon_total)).getText()));
        choose(root, R.id.summon_select_type, "角色扮演");
        waitFor(() -> "共1款".contentEquals(((TextView) root.findViewById(R.id.summon_total)).getText()));
        // The single result must be New dragon, and New knight must no longer be listed.
        waitFor(() -> findText(root, "New dragon") != null && findText(root, "New knight") == null);
        View rpg = UserPath.clickable(findText(root.findViewById(R.id.summon_select_type), "角色扮演"));
        rpg.performClick();
        rpg.performClick(); // a second tap before the first one's reload: its rows are listed once
        // Gives any reloads the two taps started time to finish before the rows are counted.
        UserPath.idleFor(2500);
        RecyclerView rows = root.findViewById(R.id.recyclerView);
        // The adapter's data is counted rather than the drawn children, so a duplicate row lying
        // off screen would still fail.
        assertEquals(1, ((com.telnovel.game.ui.adapter.base.BaseAdapter<?, ?>) rows.getAdapter()).getData().size());
    }

    @Test
    public void newGameDetailShowsAReadableTestDate() throws Exception {
        ActivityController<NewGameDetailActivity> screen = pcGameDetail("New dragon");
        View detail = screen.get().getWindow().getDecorView();
        // 1700000000 is a count of seconds; times 1000 it is the milliseconds Date takes, and
        // yyyy-MM-dd in the default time zone gives the day the screen should show.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700000000L * 1000L));
        // The day and Beta must sit together in one text, with nothing between them.
        waitFor(() -> findTextContaining(detail, day + "Beta", true) != null);
        // The raw seconds figure must appear nowhere, so it is not shown beside or instead of the
        // formatted day.
        assertNull(findTextContaining(detail, "1700000000", false));
        // Pausing, stopping and destroying the screen keeps it from outliving the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void newGameDetailsRowsShowOnceTheHeaderScrollsAwayWithItsIntroOnceAndNoOtherGamesTrailers() throws Exception {
        ActivityController<NewGameDetailActivity> screen = pcGameDetail("New knight"); // a game with no trailers of its own
        View detail = screen.get().getWindow().getDecorView();
        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        waitFor(() -> findText(detail, "A new knight game.") != null);
        find(detail, AppBarLayout.class).setExpanded(false, false); // the user swipes the header up
        // Lets the collapse settle before sizes and visible areas are measured.
        idle();
        Rect shown = new Rect();
        // With the header collapsed, the list must show over more than half the window's height.
        assertTrue("the game's rows take the screen", rows.getGlobalVisibleRect(shown) && shown.height() > detail.getHeight() / 2);
        // frequency counts repeats, so an intro drawn both in the header and in a row would give 2
        // and fail.
        assertEquals("the intro shows once", 1, Collections.frequency(shownTexts(detail), "A new knight game."));
        tap(findText(scrollTo(screen.get(), 0, "查看全部简介"), "查看全部简介"), 0);
        // After expanding, the 查看全部简介 link itself must be gone from what is shown.
        assertFalse(shownTexts(detail).contains("查看全部简介"));
        assertEquals("the whole intro, once", 1, Collections.frequency(shownTexts(detail), "A new knight game."));
        // Each adapter item is checked by its class; any NewGameDetailVideoList item would mean
        // trailers were listed for a game that has none.
        for (Object row : ((com.telnovel.game.ui.adapter.base.BaseAdapter<?, ?>) rows.getAdapter()).getData()) {
            assertFalse("no trailer row", row instanceof NewGameBean.NewGameDetailVideoList);
        }
        screen.pause().stop().destroy();
    }

    @Test
    public void newGameDetailsSectionHeadersCarryTheirWordsAndARowsTitleOpensIt() throws Exception {
        NewGameDetailActivity detail = pcGameDetail("New dragon").get();
        find(detail.getWindow().getDecorView(), AppBarLayout.class).setExpanded(false, false); // the user swipes the header up
        // Each pair is a label to tap and the screen it must start; the first four are section
        // headers, the last is one news row's title.
        Object[][] sections = {{"Demo", WebViewActivity.class}, {"全部图集", NewGameAlbumListActivity.class},
                {"全部视频", NewGameVideoListActivity.class}, {"全部资讯", NewGameNewsActivity.class}, {"New game news 1", WebViewActivity.class}};
        for (Object[] section : sections) {
            // The list is never scrolled back, so each label is sought further down from where the
            // previous tap left the list.
            tap(findText(scrollTo(detail, 0, (String) section[0]), (String) section[0]), 0);
            started(detail, (Class<?>) section[1]);
        }
        View news4 = findText(scrollTo(detail, 0, "New game news 4"), "New game news 4");
        // The date is looked up inside the title's parent, so it is that row's own date and not a
        // neighbouring row's.
        assertEquals("the news' own date", "01/04", ((TextView) ((View) news4.getParent()).findViewById(R.id.newgame_detail_news_date)).getText().toString());
    }

    @Test
    public void newGameDetailWithoutATrailerShowsItsRankAsOneBadgeAndItsCommentCountInTheToolbar() throws Exception {
        NewGameDetailActivity detail = pcGameDetail("New puzzle").get();
        View badge = detail.findViewById(R.id.newgame_detail_header_rank);
        // The badge shows only once the header is filled, so the test polls until it does.
        waitFor(badge::isShown);
        // The same seconds-to-milliseconds step as the readable-date test, for this game's test
        // time.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700259200L * 1000L));
        assertEquals("热门榜", ((TextView) badge.findViewById(R.id.tv_rank_name)).getText().toString());
        // Only that some place is shown is checked, not which place.
        assertTrue("its place", ((TextView) badge.findViewById(R.id.tv_rank_num)).length() > 0);
        assertEquals(day + "Beta", ((TextView) badge.findViewById(R.id.tv_test_info)).getText().toString());
        // The count button is sought inside the Toolbar, so one placed elsewhere on the screen
        // would not pass.
        assertTrue(find(detail.getWindow().getDecorView(), Toolbar.class).findViewById(R.id.btn_comment_count) != null);
    }

    @Test
    public void giftDetailShowsTheGiftsOperator() throws Exception {
        MainActivity main = startMain(2);
        tab(main, "礼包");
        Activity gifts = main.getLocalActivityManager().getCurrentActivity();
        assertShows(gifts, "Starter pack 505");
        // tap with 0 climbs from the title to the first ancestor that takes clicks, the gift's
        // row.
        tap(findText(gifts.getWindow().getDecorView(), "Starter pack 505"), 0);
        Activity detail = UserPath.open(started(gifts, GiftDetailActivity.class), 20);
        assertShows(detail, "运营商：Studio");
    }

    @Test
    public void homeTodayTestRowsAreFilledTheirMoreOpensTheScheduleAndAClockSetsAReminder() throws Exception {
        MainActivity main = startMain(2);
        // No tab is tapped: on the mobile channel the current local activity is taken as the home
        // page.
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        RecyclerView list = scrollTo(home, R.id.shouyou_test_name, null);
        assertTrue("a 今日开测 row", list != null);
        List<String> names = new ArrayList<>();
        // collect gathers only shown name texts, so rows that are attached but hidden are not
        // counted.
        collect(list, R.id.shouyou_test_name, names);
        // No shown test row may have an empty name.
        assertFalse(names.contains(""));
        assertTrue(names.contains("Dragon quest"));

        View head = findText(list, "今日开测");
        // The more link is found beside the 今日开测 header, inside the header's parent.
        tap(((View) head.getParent()).findViewById(R.id.more), 0);
        // getNextStartedActivity takes the next Intent from Robolectric's started-activity queue,
        // which must be the schedule list.
        assertEquals(ShouYouTestListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Skipping selected clocks means the click sets a reminder rather than clearing one
        // already set.
        View clock = unsetTestClock(list);
        clock.performClick();
        idle();
        boolean set = false;
        // The clicked row's test id is not read, so each id from 600 through 605 is checked and
        // any one set passes.
        for (long id = 600; id <= 605; id++) {
            set |= AlarmScheduler.getInstance().hasTestWarn(id);
        }
        assertTrue("a reminder for a coming test", set);
    }

    @Test
    public void relatedVideosMoreListsEachVideoOnceAfterScrolling() throws Exception {
        // The player is opened straight from an Intent carrying a video id and a source path, not
        // through the main screen.
        Intent play = intent(VideoPlayActivity.class).putExtra("VIDEO_ID", 201L).putExtra("VIDEO_SOURCE_URI", "/ops/video/");
        Activity player = UserPath.open(play, 20);
        // Video 204 showing means the player's data has loaded before more is tapped.
        waitFor(() -> findText(player.getWindow().getDecorView(), "Video 204: puzzle play") != null);
        View more = player.findViewById(R.id.tv_more);
        more.performClick();
        Activity related = UserPath.open(started(player, VideoListActivity.class), 20);
        RecyclerView list = related.findViewById(R.id.recyclerView);
        // Scrolling starts only once an adapter with at least one row is present.
        waitFor(() -> list.getAdapter() != null && ((com.telnovel.game.ui.adapter.base.BaseAdapter) list.getAdapter()).getDataCount() > 0);
        // Four scrolls of 2000 pixels, each followed by idle(200), carry the list down and give
        // any further pages time to arrive.
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, 2000);
            idle(200);
        }
        List<?> shown = ((com.telnovel.game.ui.adapter.base.BaseAdapter) list.getAdapter()).getData();
        List<Long> ids = new ArrayList<>();
        for (Object v : shown) {
            ids.add(((Video) v).getId());
        }
        // A set drops repeated ids, so equal sizes mean no video is listed twice; the ids go in
        // the message to show which repeat.
        assertEquals("each related video once: " + ids, new HashSet<>(ids).size(), ids.size());
        assertTrue(ids.contains(204L));
    }

    @Test
    public void pcRankVoteFigureGoesUpAfterVotingAndReloading() throws Exception {
        MainActivity main = startMain(1);
        // The vote is cast as this signed-in user.
        signIn("rank-voter");
        tab(main, "游戏");
        TopTabActivity games = (TopTabActivity) main.getLocalActivityManager().getCurrentActivity();
        // The 排行榜 tab is found inside the game screen's own top tab strip.
        tap(findText(games.findViewById(R.id.tabLayout), "排行榜"), 0);
        View rank = rankPage(games);
        // votes gives 0 while the row is missing or its score lacks 票, so waiting for more than 0
        // waits for the row to load.
        waitFor(() -> votes(rank, "New castle") > 0);
        // The starting figure is read rather than assumed, so earlier votes on the shared server
        // do not matter.
        int before = votes(rank, "New castle");
        View row = rankRow(rank, "New castle");
        for (int id : new int[]{R.id.newgame_rank_position, R.id.newgame_rank_name, R.id.newgame_rank_score, R.id.newgame_rank_type, R.id.newgame_rank_subscribe}) {
            // overlap checks that the two views' vertical spans meet, so each field sits in the
            // icon's band rather than below it.
            assertTrue("beside the icon", overlap(row.findViewById(id), row.findViewById(R.id.newgame_rank_icon)));
        }
        // Stacked one per line, the row would be at least as tall as icon, name and subscribe
        // added up; it must be shorter than that sum.
        assertTrue("the fields do not stack one a line", row.getHeight() < row.findViewById(R.id.newgame_rank_icon).getHeight()
                + row.findViewById(R.id.newgame_rank_name).getHeight() + row.findViewById(R.id.newgame_rank_subscribe).getHeight());

        assertEquals("the game's type", "Puzzle", ((TextView) row.findViewById(R.id.newgame_rank_type)).getText().toString());
        tap(row, 0);
        // Robolectric only records the started Intent, so the detail screen is built from it here.
        ActivityController<NewGameDetailActivity> detail = Robolectric.buildActivity(NewGameDetailActivity.class, started(games, NewGameDetailActivity.class)).setup();
        TextView vote = detail.get().findViewById(R.id.newgame_detail_vote);
        waitFor(vote::isShown);
        vote.performClick();
        // The button's text becomes 已投票 once the vote goes through.
        waitFor(() -> "已投票".contentEquals(vote.getText()));
        detail.pause().stop().destroy(); // back to the rank

        // the user taps the rank's shown option again: the list loads anew
        RecyclerView options = rank.findViewById(R.id.newgame_rank_select);
        // selectedIndex, read from the NewGameRankFragment class, is the index of the option shown
        // now; tapping that child of the strip reloads the list.
        tap(options.getChildAt(NewGameRankFragment.selectedIndex), 0);
        // The figure must be exactly one higher: 12 before gives 13 after, with a score text of
        // 13票.
        waitFor(() -> votes(rank, "New castle") == before + 1);
        assertEquals((before + 1) + "票", ((TextView) rankRow(rank, "New castle").findViewById(R.id.newgame_rank_score)).getText().toString());
    }

    @Test
    public void pcRankOptionsShowAboveTheListAndEachRanksItsOwnOrder() throws Exception {
        MainActivity main = startMain(1);
        tab(main, "游戏");
        TopTabActivity games = (TopTabActivity) main.getLocalActivityManager().getCurrentActivity();
        tap(findText(games.findViewById(R.id.tabLayout), "排行榜"), 0);
        View rank = rankPage(games);
        // firstRanked is empty until the top row has a name, so this waits for the first load.
        waitFor(() -> !firstRanked(rank).isEmpty());
        String hot = firstRanked(rank); // Hot: by votes
        // The list's direct parent must be a SwipeRefreshLayout for a pull to refresh it.
        assertTrue("a pull on the list refreshes it", rank.findViewById(R.id.recyclerView).getParent() instanceof SwipeRefreshLayout);
        View strip = rank.findViewById(R.id.newgame_rank_select);
        for (String[] option : new String[][]{{"Expected", "New knight"}, {"Hot", hot}}) { // Expected: the latest test first
            View shown = findText(strip, option[0]);
            // A zero-height strip fails outright, and bottom(shown) <= bottom(strip) checks the
            // option does not hang below the strip.
            assertTrue(option[0] + " shows in the option strip", strip.getHeight() > 0 && bottom(shown) <= bottom(strip));
            tap(shown, 0);
            // Hot is tapped last, so its expected top game is the one read at the start, which
            // also proves switching back reloads the order.
            waitFor(() -> firstRanked(rank).equals(option[1]));
        }
    }

    @Test
    public void mobileStrategyTabShowsThePickedGamesStrategies() throws Exception {
        MainActivity main = startMain(2);
        signIn("mobile-picker");
        tab(main, "攻略");
        Activity strategy = main.getLocalActivityManager().getCurrentActivity();
        // On the mobile channel the browse screen is StrategyShouyouActivity.
        pick(strategy, StrategyShouyouActivity.class, "Dragon quest", "Castle quest");
        assertShows(strategy, "Dragon quest guide");
        assertShows(strategy, "Castle quest guide");
        // The 逛一逛 tile must still show beside the picked games' tiles.
        assertShows(strategy, "逛一逛");
    }

    @Test
    public void strategyGiftMenuOpensTheGameGiftList() throws Exception {
        MainActivity main = startMain(2);
        signIn("gift-reader");
        tab(main, "攻略");
        Activity strategy = main.getLocalActivityManager().getCurrentActivity();
        assertShows(strategy, "逛一逛");
        // Clears the Intents queued by the tab's own opening, so the Intent read below comes from
        // the tap.
        drainStarted();
        tap(findText(strategy.getWindow().getDecorView(), "逛一逛"), R.id.subscribe_icon);
        Activity browse = Robolectric.buildActivity(StrategyShouyouActivity.class, started(strategy, StrategyShouyouActivity.class)).setup().get();
        tap(findText(scrollTo(browse, 0, "Dragon quest guide"), "Dragon quest guide"), 0); // on the 推荐 page
        StrategyDetailActivity detail = Robolectric.buildActivity(StrategyDetailActivity.class, started(browse, StrategyDetailActivity.class)).setup().get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab);
        // The last tab is taken only after the tabs have loaded and there is more than one.
        waitFor(() -> tabs.getTabCount() > 1);
        ((View) tabs.getTabAt(tabs.getTabCount() - 1).getCustomView().getParent()).performClick(); // • • •
        idle();
        // The menu page runs as a local activity of the detail screen.
        Activity more = detail.getLocalActivityManager().getCurrentActivity();
        assertShows(more, "Gifts");
        for (String menu : new String[]{"Gifts", "下载游戏"}) {
            TextView name = (TextView) findText(more.getWindow().getDecorView(), menu);
            View icon = ((View) name.getParent()).findViewById(R.id.menu_icon);
            // Each label must fit on one line, start at or below the icon's bottom, and span the
            // icon sideways, its left edge at or left of the icon's and its right edge at or right
            // of it.
            assertTrue(menu + " on one line under its icon", name.getLineCount() == 1 && top(name) >= bottom(icon)
                    && left(name) <= left(icon) && left(icon) + icon.getWidth() <= left(name) + name.getWidth());
        }
        tap(findText(more.getWindow().getDecorView(), "Gifts"), 0);
        Activity gifts = UserPath.open(started(more, GiftListActivity.class), 20);
        // Two packs are checked, so a list holding only its first entry would fail.
        assertShows(gifts, "Starter pack 501");
        assertShows(gifts, "Starter pack 504");
    }

    // ---- steps ----

    /** From the launcher through the guide to the main screen, in the channel (1: PC, 2: mobile) picked at the guide or in the drawer. */
    private static MainActivity startMain(int channel) throws Exception {
        MainActivity main = UserPath.startMain(channel);
        View overlay = main.findViewById(R.id.main_guide);
        // The guide overlay gets one click only when it is present and shown; otherwise nothing is
        // clicked.
        if (overlay != null && overlay.isShown()) {
            overlay.performClick();
        }
        // The sides differ when the app is not on the channel asked for: channel 1 must be DUANYOU
        // and channel 2 must not. Channel 1 on another channel gives true != false, so the
        // drawer's tv_dyou is clicked.
        if ((channel == 1) != (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU)) {
            main.findViewById(channel == 1 ? R.id.tv_dyou : R.id.tv_syou).performClick(); // the drawer's channel switch
        }
        // Lets any channel switch and guide dismissal finish before the caller reads the screen.
        idle();
        return main;
    }

    private static void signIn(String uid) {
        // Only the uid is set before the user is handed to UserManager, where signOut clears it
        // after the test.
        UserBean user = new UserBean();
        user.setUid(uid);
        UserManager.getInstance().setUser(user);
    }

    private static void tab(MainActivity main, String label) throws Exception {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab);
        // Tabs are matched by the text inside their custom view, where their labels live.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.main_tab_text);
            if (label.contentEquals(text.getText())) {
                ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
                idle();
                return;
            }
        }
        // No tab carries the label, so the test fails and names it.
        throw new AssertionError("no tab " + label);
    }

    /** The 攻略 tab's 逛一逛 tile, the games picked on the browse screen's 全部 page, then 完成. */
    private static void pick(Activity strategy, Class<? extends Activity> browseScreen, String... games) throws Exception {
        assertShows(strategy, "逛一逛");
        drainStarted();
        tap(findText(strategy.getWindow().getDecorView(), "逛一逛"), R.id.subscribe_icon);
        // The browse screen is built from the Intent the tile tap started, as Robolectric only
        // records that start.
        Activity browse = Robolectric.buildActivity(browseScreen, started(strategy, browseScreen)).setup().get();
        View all = findText(browse.getWindow().getDecorView(), "全部");
        // When the browse screen has no 全部 page, the games are picked from the page shown first.
        if (all != null) {
            tap(all, 0); // the browse screen's 全部 page
        }
        for (String game : games) {
            assertShows(browse, game);
            tap(findText(browse.getWindow().getDecorView(), game), R.id.subscribe_icon);
        }
        // clickMenuItem fires action_finish as if it were picked from the options menu.
        shadowOf(browse).clickMenuItem(R.id.action_finish);
        idle();
    }

    /** Clicks the view with the id beside the view (0: the view's first clickable ancestor). */
    private static void tap(View view, int id) throws Exception {
        assertTrue("nothing to tap", view != null);
        View target = view;
        if (id != 0) {
            // Climbs from the view toward the root; findViewById also returns a view whose own id
            // matches, so the loop goes on while the hit is the start view or nothing. A tile's
            // text has no such id but its row does, so the row's icon is clicked.
            for (View v = view; target == view || target == null; v = (View) v.getParent()) {
                target = v.findViewById(id);
            }
        } else {
            // With id 0 the click goes to the view itself or its first ancestor that has a click
            // listener.
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
        }
        target.performClick();
        // Idles after the click so the work it posted has run before the caller looks.
        idle();
    }

    private static void drainStarted() {
        // Each call removes one Intent, so the empty loop body empties the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the first visit's own prompt to subscribe is not the user's tap
        }
    }

    /** Scrolls the screen's shown lists down until a view with the id (or the text) shows; the list holding it. */
    private static RecyclerView scrollTo(Activity screen, int id, String text) throws Exception {
        // At most 60 rounds: each idles so rows are laid out, checks every shown vertical list,
        // then scrolls them all 300 pixels. Lists are gathered again each round, since scrolling
        // can show or hide them.
        for (int i = 0; i < 60; i++) {
            idle();
            List<RecyclerView> lists = new ArrayList<>();
            lists(screen.getWindow().getDecorView(), lists);
            for (RecyclerView list : lists) {
                // A given text takes precedence over the id.
                View hit = text != null ? findText(list, text) : list.findViewById(id);
                // A hit that is attached but not shown does not count.
                if (hit != null && hit.isShown()) {
                    return list;
                }
            }
            for (RecyclerView list : lists) {
                list.scrollBy(0, 300);
            }
        }
        // Nothing showed in 60 rounds.
        return null;
    }

    private static void lists(View view, List<RecyclerView> out) {
        // A hidden view and everything under it are skipped.
        if (!view.isShown()) {
            return;
        }
        // Only lists whose layout manager scrolls vertically are kept, so horizontal strips are
        // not scrolled by scrollTo.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collect(View view, int id, List<String> out) {
        // A matching view is cast to TextView, so the id must belong to a text view; hidden
        // matches are not added.
        if (view.getId() == id && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** A shown test row's reminder clock not yet set, the list scrolled on to the coming tests. */
    private static View unsetTestClock(RecyclerView list) throws Exception {
        // Up to 30 rounds of 150 pixels each, looking only at the rows currently attached to the
        // list.
        for (int i = 0; i < 30; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                View clock = list.getChildAt(c).findViewById(R.id.shouyou_test_clock);
                if (clock != null && clock.isShown() && clock.hasOnClickListeners() && !clock.isSelected()) {
                    return clock;
                }
            }
            list.scrollBy(0, 150);
            idle();
        }
        throw new AssertionError("no test reminder to set");
    }

    /** Taps the choice in the summon selector row, scrolled along to it. */
    private static void choose(View root, int row, String label) throws Exception {
        RecyclerView choices = root.findViewById(row);
        View choice = null;
        // The assignment in the condition ends the loop once the label is found; after 20 misses
        // choice stays null and tap fails with nothing to tap.
        for (int i = 0; i < 20 && (choice = find(choices, label)) == null; i++) {
            choices.scrollBy(200, 0);
            idle();
        }
        tap(choice, 0);
    }

    /** The PC channel's 游戏 tab, the game's row tapped: its detail screen. */
    private static ActivityController<NewGameDetailActivity> pcGameDetail(String game) throws Exception {
        MainActivity main = startMain(1);
        tab(main, "游戏");
        Activity games = main.getLocalActivityManager().getCurrentActivity();
        // The game's row is found on the 游戏 page by scrolling to its name and is tapped at its
        // clickable ancestor.
        tap(findText(scrollTo(games, 0, game), game), 0);
        // setup drives the detail through create, start and resume; callers later destroy it or
        // just read it.
        return Robolectric.buildActivity(NewGameDetailActivity.class, started(games, NewGameDetailActivity.class)).setup();
    }

    /** The 排行榜 page's view on the game tab. */
    private static View rankPage(TopTabActivity games) throws Exception {
        // The first NewGameRankFragment among the game screen's attached fragments gives the rank
        // page.
        for (Fragment f : games.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewGameRankFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 排行榜 page");
    }

    private static String firstRanked(View rank) {
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        // Reads the first attached child, the top row now laid out; an empty list or a child
        // without a name gives "".
        TextView name = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.newgame_rank_name);
        return name == null ? "" : name.getText().toString();
    }

    /** The rank list's row naming the game, or null. */
    private static View rankRow(View rank, String game) {
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        // Only attached rows are searched, so a game scrolled out of view gives null, as does a
        // rank view without the list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.newgame_rank_name);
            if (name != null && game.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        UserPath.collectShownTexts(view, texts);
        return texts;
    }

    private static boolean overlap(View a, View b) {
        // The vertical spans must intersect: a from 10 to 40 and b from 30 to 80 overlap since 10
        // < 80 and 30 < 40, while a ending at 30 and b starting at 30 do not.
        return top(a) < bottom(b) && top(b) < bottom(a);
    }

    /** The 票 figure of the game's rank row (0 while it has no row). */
    private static int votes(View rank, String game) {
        View row = rankRow(rank, game);
        // A missing row gives an empty score, and so a figure of 0.
        String score = row == null ? "" : ((TextView) row.findViewById(R.id.newgame_rank_score)).getText().toString();
        // "12票" loses its last character and parses to 12; any text not ending in 票 gives 0.
        return score.endsWith("票") ? Integer.parseInt(score.substring(0, score.length() - 1)) : 0;
    }
}
