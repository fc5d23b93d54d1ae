/*
 * Robolectric layout tests for the PC home's toolbar, the strategy detail's bar and tabs, the
 * subscription game picker's check mark and the Weibo editor's send button. The first test starts
 * at the launcher with the guide's choice 1, checks that the home toolbar draws its title, then
 * builds the strategy detail for request 1 and requires exactly one visible toolbar titled after
 * the strategy and tab labels whose text colour differs from their background. The picker test
 * toggles a game's mark with two icon clicks, and the Weibo test checks the send button's
 * description and drawable. shownToolbars walks the view tree and collects the visible toolbars.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.findText;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.intent;
import static com.telnovel.game.UserPath.open;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The 端游 home's title bar, the strategy detail's bar and tabs, the game picker's cells and the Weibo editor's send button. */
@RunWith(RobolectricTestRunner.class)
public class HomeStrategyLayoutTest {
    /**
     * Static so that the class-level setup and teardown methods can start and stop it once around
     * all tests.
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
    public void pcHomeToolbarShowsItsTitleAndStrategyDetailShowsOneBarAndAReadableSelectedTab() throws Exception {
        // Launcher, the guide's 端游 choice, the main screen: its home tab is the 端游 home.
        MainActivity main = UserPath.startMain(1);
        // With choice 1 the home tab's child activity is HomeDyouActivity; any other class fails
        // the cast.
        HomeDyouActivity home = (HomeDyouActivity) main.getLocalActivityManager().getCurrentActivity();
        idle();
        View title = findText(home.getToolbar(), "电脑游戏");
        // A width above zero shows that the title was laid out, not just set.
        assertTrue("the toolbar draws its title", title != null && title.getWidth() > 0);

        // The strategy detail in the 端游 channel, opened as its links open it.
        Activity detail = Robolectric.buildActivity(StrategyDetailActivity.class,
                new Intent(main, StrategyDetailActivity.class).putExtra("request_id", 1)).setup().get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab);
        // Both the tabs and the strategy's title have to arrive before the bars and tabs are
        // checked.
        waitFor(() -> tabs.getTabCount() > 1 && findText(detail.getWindow().getDecorView(), "Dragon guide") != null);
        List<Toolbar> bars = new ArrayList<>();
        shownToolbars(detail.getWindow().getDecorView(), bars);
        // A second visible toolbar, for example one from the detail's own layout, would make the
        // count 2.
        assertEquals(1, bars.size());
        assertEquals("Dragon guide", bars.get(0).getTitle().toString());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.strategy_tab_text);
            // getCurrent gives the drawable for the label's present state; the cast assumes that
            // state draws a plain colour.
            int background = ((ColorDrawable) label.getBackground().getCurrent()).getColor();
            // Only the first tab is selected when the screen opens.
            assertEquals(i == 0, label.isSelected());
            // Equal text and background colours would make the label unreadable, so they must
            // differ.
            assertNotEquals(label.getText() + " readable on its tab", background, label.getCurrentTextColor());
        }
    }

    @Test
    public void aPickedGameShowsItsMarkBesideItsOneLineName() throws Exception {
        Activity picker = open(intent(SubscribeSetActivity.class), 20);
        waitFor(() -> findText(picker.getWindow().getDecorView(), "New dragon") != null);
        idle();
        TextView name = (TextView) findText(picker.getWindow().getDecorView(), "New dragon");
        ViewGroup cell = (ViewGroup) name.getParent();
        ImageView mark = (ImageView) cell.findViewById(R.id.subscribe_check);
        // The name must fit on a single line in its cell.
        assertEquals(1, name.getLineCount());
        assertTrue(!mark.isShown());
        // Clicking the icon picks the game and shows its mark; the second click below unpicks it
        // and hides the mark again.
        cell.findViewById(R.id.subscribe_icon).performClick();
        idle();
        assertTrue("the picked game shows its mark", mark.isShown() && mark.getDrawable() != null && mark.getWidth() > 0);
        cell.findViewById(R.id.subscribe_icon).performClick();
        idle();
        assertTrue(!mark.isShown());
    }

    @Test
    public void weiboSendButtonHasItsWord() throws Exception {
        Activity share = Robolectric.buildActivity(WeiboShareActivity.class, intent(WeiboShareActivity.class)
                .putExtra("SHARE_TITLE", "News 101: dragon update").putExtra("SHARE_TEXT", "Dragon")).setup().get();
        ImageView send = (ImageView) share.findViewById(R.id.btn_share);
        // The button is an image, so its word is carried by its content description.
        assertEquals("发送", send.getContentDescription().toString());
        assertTrue(send.isShown() && send.getDrawable() != null && send.getWidth() > 0);
    }

    private static void shownToolbars(View view, List<Toolbar> out) {
        // A hidden view has no shown descendants, so its whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof Toolbar) {
            out.add((Toolbar) view);
        }
        // Recurses into the children in order, so toolbars are collected depth-first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownToolbars(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
