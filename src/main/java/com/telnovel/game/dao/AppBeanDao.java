/*
 * Maps AppBean objects to rows of one SQLite table through greenDAO, keyed by the package name
 * string. The Properties ordinals, the column order in createTable, the bind indices in both
 * bindValues methods and the cursor positions in both readEntity methods all follow the same
 * order. Writing binds property n at index n + 1, and reading takes it from column offset + n.
 * greenDAO calls bindValues when it inserts or updates, and calls readKey or readEntity when it
 * loads rows. Null fields round-trip as NULL, and the two Boolean columns are stored as 0 or 1.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnovel.game.bean.AppBean;

/**
 * DAO for table "APP_BEAN": the games the app knows (installed, downloading, updatable).
 */
public class AppBeanDao extends AbstractDao<AppBean, String> {

    /**
     * Table name used by greenDAO. It must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "APP_BEAN";

    /**
     * Properties of entity AppBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property marked as primary key (the true argument). Its text
         * column is the entity key.
         */
        public final static Property PackageName = new Property(0, String.class, "packageName", true, "PACKAGE_NAME");
        /**
         * Every property after the key is boxed, and each maps to a column below that allows NULL.
         */
        public final static Property GameCode = new Property(1, Long.class, "gameCode", false, "GAME_CODE");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property PackageUrl = new Property(4, String.class, "packageUrl", false, "PACKAGE_URL");
        public final static Property Size = new Property(5, Long.class, "size", false, "SIZE");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
        public final static Property VersionCode = new Property(7, Integer.class, "versionCode", false, "VERSION_CODE");
        public final static Property LocalVersion = new Property(8, String.class, "localVersion", false, "LOCAL_VERSION");
        public final static Property LocalVersionCode = new Property(9, Integer.class, "localVersionCode", false, "LOCAL_VERSION_CODE");
        public final static Property DownloadTime = new Property(10, Long.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property AddTime = new Property(11, Long.class, "addTime", false, "ADD_TIME");
        public final static Property GameType = new Property(12, String.class, "gameType", false, "GAME_TYPE");
        /**
         * The property name and the column are both MD5, matching the getMD5 and setMD5 accessors
         * used below.
         */
        public final static Property MD5 = new Property(13, String.class, "MD5", false, "MD5");
        /**
         * The same spelling is used in the property, the column and the accessors. A rename must
         * change all of them together with the stored column.
         */
        public final static Property DownloadPostion = new Property(14, String.class, "downloadPostion", false, "DOWNLOAD_POSTION");
        public final static Property DownloadId = new Property(15, Long.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property DownloadState = new Property(16, Integer.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property DownloadedSize = new Property(17, Long.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property ErrorReason = new Property(18, Integer.class, "errorReason", false, "ERROR_REASON");
        /**
         * Boolean properties are kept as INTEGER columns. bindValues writes 1 or 0, and readEntity
         * turns any non-zero value back into true.
         */
        public final static Property NeedUpdate = new Property(19, Boolean.class, "needUpdate", false, "NEED_UPDATE");
        public final static Property IgnoreUpdate = new Property(20, Boolean.class, "ignoreUpdate", false, "IGNORE_UPDATE");
        public final static Property LocalUri = new Property(21, String.class, "localUri", false, "LOCAL_URI");
        public final static Property DownloadType = new Property(22, Integer.class, "downloadType", false, "DOWNLOAD_TYPE");
        /**
         * Last property, ordinal 23. A new property would take ordinal 24, a new column at the end
         * of createTable, bind index 25 and cursor column offset + 24.
         */
        public final static Property Tag = new Property(23, String.class, "tag", false, "TAG");
    }


    /**
     * Builds the DAO from the table config alone, with no session attached.
     */
    public AppBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same, but passes the DaoSession on to AbstractDao.
     */
    public AppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except PACKAGE_NAME allows NULL. A row with a null package name breaks the
        // NOT NULL primary key, and the insert fails.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_BEAN\" (" + //
                "\"PACKAGE_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: packageName
                "\"GAME_CODE\" INTEGER ," + // 1: gameCode
                "\"GAME_NAME\" TEXT ," + // 2: gameName
                "\"PIC\" TEXT ," + // 3: pic
                "\"PACKAGE_URL\" TEXT ," + // 4: packageUrl
                "\"SIZE\" INTEGER ," + // 5: size
                "\"VERSION\" TEXT ," + // 6: version
                "\"VERSION_CODE\" INTEGER ," + // 7: versionCode
                "\"LOCAL_VERSION\" TEXT ," + // 8: localVersion
                "\"LOCAL_VERSION_CODE\" INTEGER ," + // 9: localVersionCode
                "\"DOWNLOAD_TIME\" INTEGER ," + // 10: downloadTime
                "\"ADD_TIME\" INTEGER ," + // 11: addTime
                "\"GAME_TYPE\" TEXT ," + // 12: gameType
                "\"MD5\" TEXT ," + // 13: MD5
                "\"DOWNLOAD_POSTION\" TEXT ," + // 14: downloadPostion
                "\"DOWNLOAD_ID\" INTEGER ," + // 15: downloadId
                "\"DOWNLOAD_STATE\" INTEGER ," + // 16: downloadState
                "\"DOWNLOADED_SIZE\" INTEGER ," + // 17: downloadedSize
                "\"ERROR_REASON\" INTEGER ," + // 18: errorReason
                "\"NEED_UPDATE\" INTEGER ," + // 19: needUpdate
                "\"IGNORE_UPDATE\" INTEGER ," + // 20: ignoreUpdate
                "\"LOCAL_URI\" TEXT ," + // 21: localUri
                "\"DOWNLOAD_TYPE\" INTEGER ," + // 22: downloadType
                "\"TAG\" TEXT );"); // 23: tag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a prepared insert or update statement. This is the variant that takes
     * greenDAO's DatabaseStatement wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppBean entity) {
        // Statements are reused across entities, so old values are cleared first. Any parameter
        // left unbound is then NULL rather than the previous entity's value.
        stmt.clearBindings();

        // Parameter 1 is the key column. If packageName is null it stays NULL, which the key
        // column rejects.
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }

        Long gameCode = entity.getGameCode();
        if (gameCode != null) {
            // Each boxed Long or Integer is unboxed into bindLong. The null check before it stops
            // a null from reaching the unboxing.
            stmt.bindLong(2, gameCode);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }

        String packageUrl = entity.getPackageUrl();
        if (packageUrl != null) {
            stmt.bindString(5, packageUrl);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }

        Integer versionCode = entity.getVersionCode();
        if (versionCode != null) {
            // Integer values also go through bindLong, because SQLite has one integer type; a
            // versionCode of 7 binds as 7L.
            stmt.bindLong(8, versionCode);
        }

        String localVersion = entity.getLocalVersion();
        if (localVersion != null) {
            stmt.bindString(9, localVersion);
        }

        Integer localVersionCode = entity.getLocalVersionCode();
        if (localVersionCode != null) {
            stmt.bindLong(10, localVersionCode);
        }

        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(11, downloadTime);
        }

        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(12, addTime);
        }

        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(13, gameType);
        }

        String mD5 = entity.getMD5();
        if (mD5 != null) {
            stmt.bindString(14, mD5);
        }

        String downloadPostion = entity.getDownloadPostion();
        if (downloadPostion != null) {
            stmt.bindString(15, downloadPostion);
        }

        Long downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindLong(16, downloadId);
        }

        // downloadState, downloadedSize and errorReason are written as plain integers with no
        // range check, so whatever value the entity holds is stored as it is.
        Integer downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindLong(17, downloadState);
        }

        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(18, downloadedSize);
        }

        Integer errorReason = entity.getErrorReason();
        if (errorReason != null) {
            stmt.bindLong(19, errorReason);
        }

        Boolean needUpdate = entity.getNeedUpdate();
        if (needUpdate != null) {
            // True binds 1 and false binds 0. A null Boolean skips the bind, so the column stays
            // NULL and reads back as null rather than false.
            stmt.bindLong(20, needUpdate ? 1L: 0L);
        }

        Boolean ignoreUpdate = entity.getIgnoreUpdate();
        if (ignoreUpdate != null) {
            stmt.bindLong(21, ignoreUpdate ? 1L: 0L);
        }

        String localUri = entity.getLocalUri();
        if (localUri != null) {
            stmt.bindString(22, localUri);
        }

        Integer downloadType = entity.getDownloadType();
        if (downloadType != null) {
            stmt.bindLong(23, downloadType);
        }

        String tag = entity.getTag();
        if (tag != null) {
            // Tag has ordinal 23, so it binds at index 24, the last parameter.
            stmt.bindString(24, tag);
        }
    }

    /**
     * Same bindings as the method above, but for a raw Android SQLiteStatement. Any change to one
     * method must also be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppBean entity) {
        stmt.clearBindings();

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }

        Long gameCode = entity.getGameCode();
        if (gameCode != null) {
            stmt.bindLong(2, gameCode);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }

        String packageUrl = entity.getPackageUrl();
        if (packageUrl != null) {
            stmt.bindString(5, packageUrl);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }

        Integer versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(8, versionCode);
        }

        String localVersion = entity.getLocalVersion();
        if (localVersion != null) {
            stmt.bindString(9, localVersion);
        }

        Integer localVersionCode = entity.getLocalVersionCode();
        if (localVersionCode != null) {
            stmt.bindLong(10, localVersionCode);
        }

        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(11, downloadTime);
        }

        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(12, addTime);
        }

        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(13, gameType);
        }

        String mD5 = entity.getMD5();
        if (mD5 != null) {
            stmt.bindString(14, mD5);
        }

        String downloadPostion = entity.getDownloadPostion();
        if (downloadPostion != null) {
            stmt.bindString(15, downloadPostion);
        }

        Long downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindLong(16, downloadId);
        }

        Integer downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindLong(17, downloadState);
        }

        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(18, downloadedSize);
        }

        Integer errorReason = entity.getErrorReason();
        if (errorReason != null) {
            stmt.bindLong(19, errorReason);
        }

        Boolean needUpdate = entity.getNeedUpdate();
        if (needUpdate != null) {
            stmt.bindLong(20, needUpdate ? 1L: 0L);
        }

        Boolean ignoreUpdate = entity.getIgnoreUpdate();
        if (ignoreUpdate != null) {
            stmt.bindLong(21, ignoreUpdate ? 1L: 0L);
        }

        String localUri = entity.getLocalUri();
        if (localUri != null) {
            stmt.bindString(22, localUri);
        }

        Integer downloadType = entity.getDownloadType();
        if (downloadType != null) {
            stmt.bindLong(23, downloadType);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(24, tag);
        }
    }

    /**
     * Reads the primary key from column offset, where offset is the position of this entity's
     * first column in the row. Returns null for a NULL column.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new AppBean from 24 consecutive columns starting at offset, passing null for each
     * NULL column. The arguments follow Properties order, so AppBean's constructor must take them
     * in that order.
     */
    @Override
    public AppBean readEntity(Cursor cursor, int offset) {
        AppBean entity = new AppBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packageName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gameCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // version
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // versionCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localVersion
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // localVersionCode
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // downloadTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // addTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gameType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // MD5
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // downloadPostion
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // downloadId
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // downloadState
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // downloadedSize
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // errorReason
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // needUpdate
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // ignoreUpdate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // localUri
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // downloadType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // tag
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing AppBean from the row, setting a field to null where
     * its column is NULL, so no older value survives the refresh.
     */
    @Override
    public void readEntity(Cursor cursor, AppBean entity, int offset) {
        // The setters follow ordinals 0 to 23, each reading column offset + ordinal; with offset
        // 5, for example, gameCode comes from column 6.
        entity.setPackageName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersionCode(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLocalVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalVersionCode(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDownloadTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setAddTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setGameType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMD5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDownloadPostion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDownloadId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDownloadState(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDownloadedSize(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setErrorReason(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        // getShort != 0 turns 1 into true and 0 into false. A NULL column gives null, so the three
        // states stay distinct.
        entity.setNeedUpdate(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIgnoreUpdate(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setLocalUri(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDownloadType(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setTag(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /**
     * The key is the package name, not the SQLite rowid, so rowId is ignored and the entity keeps
     * the key it was inserted with.
     */
    @Override
    protected final String updateKeyAfterInsert(AppBean entity, long rowId) {
        return entity.getPackageName();
    }
    
    /**
     * Returns null for a null entity instead of reading from it.
     */
    @Override
    public String getKey(AppBean entity) {
        if(entity != null) {
            return entity.getPackageName();
        } else {
            return null;
        }
    }

    /**
     * True when a package name is set, whether or not a row with that key exists yet.
     */
    @Override
    public boolean hasKey(AppBean entity) {
        return entity.getPackageName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
