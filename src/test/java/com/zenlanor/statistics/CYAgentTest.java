/*
 * Gives the application meta-data CY_APP_ID and CY_CHANNEL_ID, then calls CYAgent.launchApp and
 * onEvent with debug on. It then polls DBManager for up to 10 s until no rows remain. A zero
 * count, together with a "post data success" log line, shows the event was stored, sent and
 * deleted.
 */
package com.zenlanor.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.telnovel.game.UserPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** Statistics events are stored, posted to the stats path and removed once the server took them. */
@RunWith(RobolectricTestRunner.class)
public class CYAgentTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // The proxy system properties are cleared so later tests in the same JVM do not inherit
        // them.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void eventIsPostedToTheStatsPath() throws Exception {
        server = UserPath.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The app's own mutable ApplicationInfo is edited, creating the meta-data Bundle if it is
        // null.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = info.metaData == null ? new Bundle() : info.metaData;
        info.metaData.putString("CY_APP_ID", "test-app");
        info.metaData.putString("CY_CHANNEL_ID", "test-channel");

        CYAgent.DEBUG = true;
        CYAgent.launchApp(app);
        CYAgent.onEvent(app, "open_news");

        DBManager db = new DBManager(app);
        long end = System.currentTimeMillis() + 10000;
        // Stops as soon as the count is zero or 10 s have passed. The assertion after it tells the
        // two apart.
        while (db.getCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(0, db.getCount());
        boolean posted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any single log line that contains "post data success" is enough.
            posted |= item.msg.contains("post data success");
        }
        assertTrue(posted);
    }
}
