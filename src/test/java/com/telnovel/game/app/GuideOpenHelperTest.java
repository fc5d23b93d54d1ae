/*
 * Checks that GuideOpenHelper upgrades an existing version-1 database file rather than creating a
 * new one. A bare SQLiteOpenHelper first builds the file with only the APP_BEAN table and closes
 * it. GuideOpenHelper then reopens the same file name, so its upgrade path runs. The test asserts
 * the new version number and uses the DAOs for the TS file, video and video-download tables, which
 * only work if the upgrade created those tables.
 */
package com.telnovel.game.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telnovel.game.bean.TSFileBean;
import com.telnovel.game.dao.DaoMaster;
import com.telnovel.game.dao.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GuideOpenHelperTest {

    /** A version-1 database: the video tables did not exist yet. */
    @Test
    public void upgradeFromVersionOneAddsTheVideoTables() {
        Context context = RuntimeEnvironment.getApplication();
        // Closing this helper before GuideOpenHelper opens the same name leaves a file stamped
        // version 1, so the second open upgrades it instead of calling onCreate.
        new SQLiteOpenHelper(context, "old-guide.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE \"APP_BEAN\" (\"PACKAGE_NAME\" TEXT PRIMARY KEY NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();

        SQLiteDatabase db = new GuideOpenHelper(context, "old-guide.db", null).getWritableDatabase();
        assertEquals(2, db.getVersion());
        DaoSession session = new DaoMaster(db).newSession();
        // An insert and a read-back through TSFileBeanDao show the new table has the columns the
        // DAO writes, not just that a table of that name exists.
        session.getTSFileBeanDao().insert(new TSFileBean(7L, 3, "http://v.example/a.ts", "/tmp/a"));
        assertEquals(1, session.getTSFileBeanDao().loadAll().size());
        // A count of zero on each video table proves the table exists and that the upgrade left it
        // empty.
        assertEquals(0, session.getVideoBeanDao().count());
        assertEquals(0, session.getVideoDownloadBeanDao().count());
    }
}
