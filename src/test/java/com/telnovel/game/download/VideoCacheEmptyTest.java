/*
 * Opens the video cache screen from the main screen's drawer entry while nothing is cached. It
 * checks that both pages of its view pager show the empty text 暂无内容 and not the load-failure text
 * 加载失败，点击重试. The server runs once for the class.
 */
package com.telnovel.game.download;

import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.activity.VideoCacheActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline cache (离线缓存) with nothing cached, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheEmptyTest {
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
    public void withNothingCachedBothTabsShowTheEmptyTextNotTheLoadError() throws Exception {
        MainActivity main = UserPath.startMain();
        main.findViewById(R.id.tv_video_cache).performClick();
        VideoCacheActivity cache = Robolectric.buildActivity(VideoCacheActivity.class,
                UserPath.started(main, VideoCacheActivity.class)).setup().get();
        // Lets the first page finish loading before the tab switch.
        UserPath.idle();
        UserPath.findText(cache.getWindow().getDecorView(), "已下载").performClick(); // the tab
        // Lets the second page finish its own load before its texts are read.
        UserPath.idle();
        ViewGroup pages = cache.findViewById(R.id.viewPager);
        // Both pages must be attached for the loop below to check each of them.
        assertEquals(2, pages.getChildCount()); // 未完成 and 已下载
        for (int i = 0; i < pages.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            UserPath.collectShownTexts(pages.getChildAt(i), shown);
            // The collected texts become the failure message, so a failing run shows what the page
            // displayed.
            assertTrue(shown.toString(), shown.contains("暂无内容") && !shown.contains("加载失败，点击重试"));
        }
    }
}
