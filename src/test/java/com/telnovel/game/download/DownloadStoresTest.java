/*
 * Exercises two download stores directly, without opening any screen. DownloadHistoryManager must
 * keep a single row per package and replace it when the same package is added again.
 * DownloadHelper enqueues an update download that a StandInServer answers as a proxy. The download
 * provider must report the finished download's local file, and removing the provider row must also
 * remove that file.
 */
package com.telnovel.game.download;

import android.database.Cursor;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.DownloadHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Game and update downloads: the history rows and the download provider's rows and files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoresTest {

    @Test
    public void downloadHistoryKeepsOneRowPerPackage() {
        AppBean app = new AppBean("com.example.game");
        app.setGameName("Game");
        app.setVersion("1.0");
        DownloadHistoryManager history = DownloadHistoryManager.getInstance();
        history.addHistory(app);
        app.setVersion("1.1");
        // The same bean is added twice with only its version changed, so a second row would mean
        // the store keys rows by something other than the package.
        history.addHistory(app);

        List<DownloadHistoryBean> rows = new ArrayList<>();
        // The history may hold rows for other packages, so only this package's rows are counted.
        for (DownloadHistoryBean row : history.loadHistory()) {
            if ("com.example.game".equals(row.getPackageName())) {
                rows.add(row);
            }
        }
        assertEquals(1, rows.size());
        // The kept row carries the later version, 1.1, so the second add replaced the first row's
        // data.
        assertEquals("1.1", rows.get(0).getVersion());
        history.deleteHistory(rows.get(0));
        assertFalse(history.loadHistory().contains(rows.get(0)));
    }

    @Test
    public void updateDownloadLandsInAFileAndCountsAsCompleted() throws Exception {
        StandInServer server = StandInServer.start(0);
        StandInServer.useAsProxy(server.port());
        try {
            String url = "http://a.gameportal.example/update/app-2.0.apk";
            long id = DownloadHelper.getInstance().enqueueDownload("update", url, false);
            android.app.Application app = RuntimeEnvironment.getApplication();
            DownloadManager provider = new DownloadManager(app.getContentResolver(), app.getPackageName());
            // Polls up to 100 times, 50 ms apart, so the download gets about 5 seconds to
            // complete.
            for (int i = 0; i < 100 && !DownloadHelper.getInstance().isCompletedUri(url); i++) {
                Thread.sleep(50);
            }
            assertTrue(DownloadHelper.getInstance().isCompletedUri(url));
            Cursor c = provider.query(new DownloadManager.Query().setFilterById(id));
            c.moveToFirst();
            // The provider's local URI is a file URI, and its path gives the downloaded file.
            File file = new File(android.net.Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
            c.close();
            assertEquals("stand-in package /update/app-2.0.apk", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));

            provider.remove(id);
            // Removing the row through the provider must delete the downloaded file too.
            assertFalse(file.exists());
        } finally {
            // The finally block stops the server even when an assertion fails.
            server.stop();
        }
    }
}
