/*
 * Maps DownloadHistoryBean objects to rows of one SQLite table whose primary key is the package
 * name text, so that AbstractDao can insert, update, load and delete them. createTable and
 * dropTable manage the table. bindValues writes an entity's eleven fields into a prepared
 * statement in column order, and the two readEntity methods read a cursor row back in that same
 * order. The key methods expose packageName as the identity, which the DAO's identity scope uses
 * to cache entities. Column positions must agree across Properties, the CREATE TABLE text, every
 * bind index and every cursor offset.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnovel.game.bean.DownloadHistoryBean;

/**
 * DAO for table "DOWNLOAD_HISTORY_BEAN": finished game downloads.
 */
public class DownloadHistoryBeanDao extends AbstractDao<DownloadHistoryBean, String> {

    /**
     * Table name used when SQL is built for this DAO; it must equal the name written literally in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_HISTORY_BEAN";

    /**
     * Properties of entity DownloadHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the column ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal equals the cursor offset in readEntity and is one less than the
         * bind index, so packageName is ordinal 0, offset 0 and bind index 1.
         */
        public final static Property PackageName = new Property(0, String.class, "packageName", true, "PACKAGE_NAME");
        /**
         * Boxed Long rather than long, so a game code can be absent and is then stored as NULL.
         */
        public final static Property GameCode = new Property(1, Long.class, "gameCode", false, "GAME_CODE");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property Version = new Property(3, String.class, "version", false, "VERSION");
        /**
         * Declared as Integer but kept in an SQLite INTEGER column; bindValues widens it with
         * bindLong and readEntity narrows it back with getInt.
         */
        public final static Property VersionCode = new Property(4, Integer.class, "versionCode", false, "VERSION_CODE");
        public final static Property DownloadTime = new Property(5, Long.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property LocalUri = new Property(6, String.class, "localUri", false, "LOCAL_URI");
        public final static Property Size = new Property(7, Long.class, "size", false, "SIZE");
        public final static Property Pic = new Property(8, String.class, "pic", false, "PIC");
        public final static Property PackageUrl = new Property(9, String.class, "packageUrl", false, "PACKAGE_URL");
        /**
         * Last ordinal, 10, which maps to cursor offset 10 and bind index 11; a new property would
         * take ordinal 11 and must be added at the same position everywhere else.
         */
        public final static Property DownloadType = new Property(10, Integer.class, "downloadType", false, "DOWNLOAD_TYPE");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form instead.
     */
    public DownloadHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // leaves an existing table alone; with false, a second call fails because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PACKAGE_NAME is NOT NULL; every other column accepts NULL, which matches the
        // skip-on-null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_HISTORY_BEAN\" (" + //
                "\"PACKAGE_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: packageName
                "\"GAME_CODE\" INTEGER ," + // 1: gameCode
                "\"GAME_NAME\" TEXT ," + // 2: gameName
                "\"VERSION\" TEXT ," + // 3: version
                "\"VERSION_CODE\" INTEGER ," + // 4: versionCode
                "\"DOWNLOAD_TIME\" INTEGER ," + // 5: downloadTime
                "\"LOCAL_URI\" TEXT ," + // 6: localUri
                "\"SIZE\" INTEGER ," + // 7: size
                "\"PIC\" TEXT ," + // 8: pic
                "\"PACKAGE_URL\" TEXT ," + // 9: packageUrl
                "\"DOWNLOAD_TYPE\" INTEGER );"); // 10: downloadType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table throws; with true it does nothing. Every
        // stored download-history row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadHistoryBean entity) {
        // The prepared statement is reused between entities, so old bindings are cleared first;
        // any field left unbound below is then written as SQL NULL rather than as a value from the
        // previous entity.
        stmt.clearBindings();

        // A null packageName stays unbound and becomes NULL, which the NOT NULL primary key
        // rejects on insert.
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }

        // Long fields are bound directly, and the same skip-on-null pattern holds for every
        // nullable column down to index 11.
        Long gameCode = entity.getGameCode();
        if (gameCode != null) {
            stmt.bindLong(2, gameCode);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }

        Integer versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(5, versionCode);
        }

        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(6, downloadTime);
        }

        String localUri = entity.getLocalUri();
        if (localUri != null) {
            stmt.bindString(7, localUri);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(8, size);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(9, pic);
        }

        String packageUrl = entity.getPackageUrl();
        if (packageUrl != null) {
            stmt.bindString(10, packageUrl);
        }

        Integer downloadType = entity.getDownloadType();
        if (downloadType != null) {
            stmt.bindLong(11, downloadType);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, applied to the Android statement type; both
     * must change together or the two paths write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadHistoryBean entity) {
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

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }

        Integer versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(5, versionCode);
        }

        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(6, downloadTime);
        }

        String localUri = entity.getLocalUri();
        if (localUri != null) {
            stmt.bindString(7, localUri);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(8, size);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(9, pic);
        }

        String packageUrl = entity.getPackageUrl();
        if (packageUrl != null) {
            stmt.bindString(10, packageUrl);
        }

        Integer downloadType = entity.getDownloadType();
        if (downloadType != null) {
            stmt.bindLong(11, downloadType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first selected column at the given offset; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DownloadHistoryBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the DownloadHistoryBean constructor. Each column is tested
        // with isNull first, so SQL NULL becomes a Java null rather than whatever getLong or
        // getInt would return for it.
        DownloadHistoryBean entity = new DownloadHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packageName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gameCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // versionCode
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // downloadTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localUri
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // size
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pic
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packageUrl
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // downloadType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadHistoryBean entity, int offset) {
        // Overwrites every field of an existing instance from the row at offset, key included, so
        // a reloaded entity stays the same object with fresh values.
        entity.setPackageName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersionCode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDownloadTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLocalUri(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DownloadHistoryBean entity, long rowId) {
        // The key is the package name, not SQLite's rowid, so rowId is ignored and the entity is
        // left unchanged. Inserting a package name already stored conflicts with the primary key
        // unless insertOrReplace is used.
        return entity.getPackageName();
    }
    
    @Override
    public String getKey(DownloadHistoryBean entity) {
        // Tolerates null: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPackageName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadHistoryBean entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null; an entity whose
        // packageName is null counts as keyless.
        return entity.getPackageName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets refresh and update operate on existing rows of this entity.
        return true;
    }
    
}
