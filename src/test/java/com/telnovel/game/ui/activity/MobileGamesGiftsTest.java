/*
 * Opens mobile-game and gift screens straight from intents and checks the texts they show once
 * data arrives from the class-wide server, including a retry after a forced error and the login
 * prompt of my gifts. open passes each intent to UserPath.open with 50, and most checks go through
 * waitForText, which idles and re-reads the shown texts up to 100 times before asserting. Tests
 * that need a user set one through logIn, and logOut clears it after each test so the next one
 * starts without one. Pager screens are read page by page through pageOf, which finds each page's
 * fragment by the tag FragmentPagerAdapter gives it.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.UserBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.StandInServer;

import static com.telnovel.game.UserPath.collectShownTexts;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.intent;
import static com.telnovel.game.UserPath.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mobile-game lists, detail, schedules and rankings, and the gift lists, my gifts and gift passwords. */
@RunWith(RobolectricTestRunner.class)
public class MobileGamesGiftsTest {
    /**
     * Set once before the first test and stopped after the last; tests also use it to force a
     * failed answer.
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
    public void logOut() {
        // Clearing the user after each test keeps one set by logIn from reaching the next test.
        UserManager.getInstance().setUser(null);
    }

    // ---- E2 / E3: category and collections ----

    @Test
    public void categoryListsOnlyItsTypesGames() throws Exception {
        Activity list = open(intent(GameCategoryListActivity.class).putExtra("category_type", 1).putExtra("category_name", "Action"));
        // Category type 1 must list Dragon quest and Racing quest but not Castle quest.
        List<String> shown = waitForText(list.getWindow().getDecorView(), "Dragon quest");
        assertTrue(shown.contains("Racing quest"));
        assertFalse(shown.contains("Castle quest"));
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so the list below the collection's header has room for all its games
    public void collectionOpensItsDetailWithItsGames() throws Exception {
        Activity list = open(intent(CollectionListActivity.class));
        waitForText(list.getWindow().getDecorView(), "Collection 2");
        // rowOf climbs from the title to the RecyclerView's direct child, the row that takes the
        // click.
        rowOf(find(list.getWindow().getDecorView(), "Collection 2")).performClick();
        Intent detail = started(list, CollectionDetailActivity.class);
        // The -1 default makes a missing extra fail the match; 1002 is the id that Collection 2
        // carries.
        assertEquals(1002, detail.getIntExtra("collectionId", -1));
        List<String> shown = waitForText(open(detail).getWindow().getDecorView(), "Puzzle quest");
        assertTrue(shown.contains("Castle quest"));
        assertFalse(shown.contains("Dragon quest"));
    }

    // ---- E4 / E5: game detail, its tabs and cracked versions ----

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so the pager below the game's header gets room
    public void gameDetailTabsShowTheGameAndItsGifts() throws Exception {
        ShouYouGameDetailActivity detail = open(intent(ShouYouGameDetailActivity.class).putExtra("gamecode", 3001L));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Page 0 shows the game's description and page 1 its gifts; each page is read only after
        // pageOf turns to it.
        waitForText(pageOf(detail, pager, 0), "A dragon game.");
        waitForText(pageOf(detail, pager, 1), "Starter pack 504");
    }

    @Test
    public void aGameDetailThatFailsToLoadOffersARetryThatLoadsIt() throws Exception {
        // The first getGameInfo call gets status 500, so the screen shows its retry text; the
        // retry click then loads the game.
        server.failNext("getGameInfo", 500, "{}");
        ShouYouGameDetailActivity detail = open(intent(ShouYouGameDetailActivity.class).putExtra("gamecode", 3001L));
        waitForText(detail.getWindow().getDecorView(), "加载失败，点击重试");
        UserPath.click(detail, "加载失败，点击重试");
        waitForText(detail.getWindow().getDecorView(), "Dragon quest");
    }

    @Test
    public void crackButtonListsTheCrackedVersions() throws Exception {
        ShouYouGameDetailActivity detail = open(intent(ShouYouGameDetailActivity.class).putExtra("gamecode", 3002L));
        waitForText(detail.getWindow().getDecorView(), "Castle quest");
        detail.findViewById(R.id.btn_crack_game_download).performClick();
        // started checks the crack list was the screen started and returns its intent, which open
        // then builds.
        Activity crack = open(started(detail, ShouyouCrackGameListActivity.class));
        waitForText(crack.getWindow().getDecorView(), "Castle quest");
    }

    // ---- E6 / E7 / E8: rankings and schedules, every tab filled ----

    @Test
    public void everyRankListIsFilled() throws Exception {
        assertEveryTabListsGames(open(intent(ShouyouRankActivity.class)));
    }

    @Test
    public void everyTestScheduleTabIsFilled() throws Exception {
        assertEveryTabListsGames(open(intent(ShouYouTestListActivity.class)));
    }

    @Test
    public void everyServerScheduleTabIsFilled() throws Exception {
        assertEveryTabListsGames(open(intent(ShouyouServerListActivity.class)));
    }

    // ---- I4 / I5 / I7: gift lists, my gifts, gift password ----

    @Test
    public void giftListOfAGameShowsItsGifts() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("TITLE", "Castle quest");
        extras.putLong("GIFT_GAME_CODE", 3002L);
        extras.putInt("GIFT_TYPE", 3);
        Activity list = open(intent(GiftListActivity.class).putExtras(extras));
        List<String> shown = waitForText(list.getWindow().getDecorView(), "Starter pack 505");
        // Only the gifts of game 3002 are listed, so a gift of another game must be absent.
        assertFalse(shown.contains("Starter pack 504"));
    }

    @Test
    public void myGiftsListTheUsersGiftsAndAskForLoginWithoutUser() throws Exception {
        open(intent(MyGiftActivity.class).putExtra("pageStatistics", "手游礼包我的礼包"));
        // With no user, opening my gifts shows a dialog asking for login.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the latest dialog makes the closing assertNull see only dialogs from the second
        // opening.
        ShadowDialog.reset();
        logIn();
        Activity mine = open(intent(MyGiftActivity.class).putExtra("pageStatistics", "手游礼包我的礼包"));
        waitForText(mine.getWindow().getDecorView(), "Starter pack 501");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void giftPasswordIsRedeemedForItsCodeAndBlankIsRefused() throws Exception {
        logIn();
        GiftPasswordActivity screen = open(intent(GiftPasswordActivity.class));
        screen.findViewById(R.id.giftpwd_submit).performClick();
        // A blank password shows the gift_password_no_null toast and opens no dialog.
        assertEquals(screen.getString(R.string.gift_password_no_null), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        idle(); // the click debouncer lets the button take the next click
        ((EditText) screen.findViewById(R.id.giftpwd_et)).setText("spring");
        screen.findViewById(R.id.giftpwd_submit).performClick();
        // Waits up to 100 idle rounds for the dialog holding the redeemed code.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            idle();
        }
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.tv_gift_account);
        // The password spring must come back as the code SPRING.
        assertEquals("SPRING", code.getText().toString());
    }

    // ---- shared steps ----

    private static void logIn() {
        // The app's start checks the stored account first (none here: it logs out); the user comes after.
        shadowOf(Looper.getMainLooper()).idle();
        // A user with only the uid set is enough for the gift screens to treat someone as logged
        // in.
        UserBean user = new UserBean();
        user.setUid("gift-user");
        UserManager.getInstance().setUser(user);
    }

    /** Starts the core services as GuideActivity does (once), so the remote feature flags are in, then the screen. */
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return UserPath.open(intent, 50);
    }

    /** Turns the pager to each tab in turn and waits until that tab's page lists a game of the stand-in. */
    private static void assertEveryTabListsGames(Activity screen) throws Exception {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Any shown text ending in " quest" counts as a listed game; the label names the tab
            // in the failure message.
            waitForText(pageOf((android.support.v4.app.FragmentActivity) screen, pager, i), t -> t.endsWith(" quest"), "tab " + i + ": a game");
        }
    }

    private static View pageOf(android.support.v4.app.FragmentActivity screen, ViewPager pager, int index) throws Exception {
        // Waits up to 100 rounds for an adapter with more than index pages before turning to that
        // page.
        for (int i = 0; i < 100 && (pager.getAdapter() == null || pager.getAdapter().getCount() <= index); i++) {
            idle();
        }
        pager.setCurrentItem(index);
        // For pager id 42 and index 1 the tag is android:switcher:42:1.
        String tag = "android:switcher:" + pager.getId() + ":" + index; // FragmentPagerAdapter's tag
        for (int i = 0; i < 100 && page(screen, tag) == null; i++) {
            idle();
        }
        // Null when the fragment is not found within the wait or has no view yet.
        return page(screen, tag);
    }

    private static View page(android.support.v4.app.FragmentActivity screen, String tag) {
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment found by tag but without a created view also yields null.
        return page == null ? null : page.getView();
    }

    private static View rowOf(View view) {
        // The loop stops at the view whose parent is the RecyclerView, so the result is the row,
        // not the text inside it.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void idle() throws InterruptedException {
        UserPath.idle(50);
    }

    /** Waits (bounded) until a shown text view under the root holds the text; returns the texts shown. */
    private static List<String> waitForText(View root, String text) throws Exception {
        return waitForText(root, text::equals, text);
    }

    private static List<String> waitForText(View root, Predicate<String> wanted, String what) throws Exception {
        List<String> shown = new ArrayList<>();
        // The list starts empty, so at least one idle and one read always happen before the check
        // passes.
        for (int i = 0; i < 100 && !shown.stream().anyMatch(wanted); i++) {
            idle();
            shown.clear();
            collectShownTexts(root, shown);
        }
        // On failure the message lists the texts shown on the last read.
        assertTrue(what + " not among " + shown, shown.stream().anyMatch(wanted));
        return shown;
    }
}
