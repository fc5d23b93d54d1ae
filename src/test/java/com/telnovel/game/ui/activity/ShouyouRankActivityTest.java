/*
 * Starts ShouyouRankActivity under Robolectric, clicks the tab whose text is 上升最快榜, then checks
 * that the pager moved to page 2 and that the clickE log tag recorded 2级手游上升最快榜标签.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShouyouRankActivityTest {

    @Test
    public void tappingATabTurnsThePagerAndReportsTheTab() {
        ShouyouRankActivity activity = Robolectric.buildActivity(ShouyouRankActivity.class).setup().get();
        ArrayList<View> tab = new ArrayList<>();
        activity.tabLayout.findViewsWithText(tab, "上升最快榜", View.FIND_VIEWS_WITH_TEXT);

        tab.get(0).performClick();
        // Runs any work the click posted to the main looper, so the pager position and the log are
        // read only after that work has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("clickE").stream().anyMatch(l -> l.msg.equals("2级手游上升最快榜标签")));
    }
}
