/*
 * Registers the eleven DAO classes of the schema, creates sessions from them, and offers static
 * helpers that create or drop all their tables in one call. The constructor calls registerDaoClass
 * for each DAO, which fills daoConfigMap, and newSession hands that map and the open database to a
 * DaoSession. OpenHelper links schema creation to Android's database opening by passing
 * SCHEMA_VERSION and creating all tables when the file is new.
 */
package com.telnovel.game.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 2): knows all DAOs.
 * Version 2 added the TS_FILE_BEAN, VIDEO_BEAN and VIDEO_DOWNLOAD_BEAN tables (see the app's GuideOpenHelper).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper. Android compares it with the version stored
     * in the database file to decide between creating and upgrading.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists throws, and the tables after
        // it are not created.
        AppBeanDao.createTable(db, ifNotExists);
        CacheBeanDao.createTable(db, ifNotExists);
        DownloadHistoryBeanDao.createTable(db, ifNotExists);
        FeedbackMessageBeanDao.createTable(db, ifNotExists);
        PushTabBeanDao.createTable(db, ifNotExists);
        ServeWarnMessageBeanDao.createTable(db, ifNotExists);
        SubscribeBeanDao.createTable(db, ifNotExists);
        TSFileBeanDao.createTable(db, ifNotExists);
        TestWarnMessageBeanDao.createTable(db, ifNotExists);
        VideoBeanDao.createTable(db, ifNotExists);
        VideoDownloadBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppBeanDao.dropTable(db, ifExists);
        CacheBeanDao.dropTable(db, ifExists);
        DownloadHistoryBeanDao.dropTable(db, ifExists);
        FeedbackMessageBeanDao.dropTable(db, ifExists);
        PushTabBeanDao.dropTable(db, ifExists);
        ServeWarnMessageBeanDao.dropTable(db, ifExists);
        SubscribeBeanDao.dropTable(db, ifExists);
        TSFileBeanDao.dropTable(db, ifExists);
        TestWarnMessageBeanDao.dropTable(db, ifExists);
        VideoBeanDao.dropTable(db, ifExists);
        VideoDownloadBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppBeanDao.class);
        registerDaoClass(CacheBeanDao.class);
        registerDaoClass(DownloadHistoryBeanDao.class);
        registerDaoClass(FeedbackMessageBeanDao.class);
        registerDaoClass(PushTabBeanDao.class);
        registerDaoClass(ServeWarnMessageBeanDao.class);
        registerDaoClass(SubscribeBeanDao.class);
        registerDaoClass(TSFileBeanDao.class);
        registerDaoClass(TestWarnMessageBeanDao.class);
        registerDaoClass(VideoBeanDao.class);
        registerDaoClass(VideoDownloadBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope, for example none to get a fresh object on each
     * load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false makes CREATE TABLE fail if a table already exists. onCreate runs only
            // when the database file is new, so none exist yet.
            createAllTables(db, false);
        }
    }

}
