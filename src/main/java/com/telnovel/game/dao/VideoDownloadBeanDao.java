/*
 * Maps VideoDownloadBean objects to rows of the VIDEO_DOWNLOAD_BEAN table through greenDAO, where
 * all 18 fields are stored as TEXT columns and the primary key is the video id. Properties fixes
 * each field's ordinal and column name. createTable declares the columns in that same order,
 * bindValues binds each field at position ordinal + 1, and readEntity reads each one from cursor
 * column offset + ordinal. The row key is the entity's own videoId, not the SQLite rowid, so the
 * key methods all read that one field.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;

import com.telnovel.game.bean.VideoDownloadBean;

/**
 * DAO for table "VIDEO_DOWNLOAD_BEAN": cached (offline) videos, keyed by video id.
 */
public class VideoDownloadBeanDao extends AbstractDao<VideoDownloadBean, String> {

    /**
     * The same table name appears as a quoted literal in createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "VIDEO_DOWNLOAD_BEAN";

    /**
     * Properties of entity VideoDownloadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Id
         * has ordinal 0 but is not the key, so its column can hold duplicates or nulls.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        /**
         * This is the only property with the primary-key flag set. Its ordinal 2 is why readKey
         * reads cursor column offset + 2 and why bindValues binds videoId at position 3.
         */
        public final static Property VideoId = new Property(2, String.class, "videoId", true, "VIDEO_ID");
        public final static Property VideoQuality = new Property(3, String.class, "videoQuality", false, "VIDEO_QUALITY");
        public final static Property VideoTitle = new Property(4, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property VideoImgUrl = new Property(5, String.class, "videoImgUrl", false, "VIDEO_IMG_URL");
        public final static Property DownloadUrl = new Property(6, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property LocalPath = new Property(7, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property TotalDuration = new Property(8, String.class, "totalDuration", false, "TOTAL_DURATION");
        public final static Property TotalSize = new Property(9, String.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property DownloadedSize = new Property(10, String.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property FinishTime = new Property(12, String.class, "finishTime", false, "FINISH_TIME");
        public final static Property Control = new Property(13, String.class, "control", false, "CONTROL");
        public final static Property Progress = new Property(14, String.class, "progress", false, "PROGRESS");
        public final static Property GameName = new Property(15, String.class, "gameName", false, "GAME_NAME");
        public final static Property PlayedTimes = new Property(16, String.class, "playedTimes", false, "PLAYED_TIMES");
        public final static Property Uri = new Property(17, String.class, "uri", false, "URI");
    }


    /**
     * Builds the DAO from its table configuration alone, with no session attached.
     */
    public VideoDownloadBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the greenDAO base class together with the configuration.
     */
    public VideoDownloadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does
        // nothing. Without it, a second creation fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals. VIDEO_ID is declared NOT NULL PRIMARY
        // KEY, so an insert where videoId is null, or repeats an existing id, fails at the
        // database.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWNLOAD_BEAN\" (" + //
                "\"ID\" TEXT ," + // 0: id
                "\"STATUS\" TEXT ," + // 1: status
                "\"VIDEO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: videoId
                "\"VIDEO_QUALITY\" TEXT ," + // 3: videoQuality
                "\"VIDEO_TITLE\" TEXT ," + // 4: videoTitle
                "\"VIDEO_IMG_URL\" TEXT ," + // 5: videoImgUrl
                "\"DOWNLOAD_URL\" TEXT ," + // 6: downloadUrl
                "\"LOCAL_PATH\" TEXT ," + // 7: localPath
                "\"TOTAL_DURATION\" TEXT ," + // 8: totalDuration
                "\"TOTAL_SIZE\" TEXT ," + // 9: totalSize
                "\"DOWNLOADED_SIZE\" TEXT ," + // 10: downloadedSize
                "\"CREATE_TIME\" TEXT ," + // 11: createTime
                "\"FINISH_TIME\" TEXT ," + // 12: finishTime
                "\"CONTROL\" TEXT ," + // 13: control
                "\"PROGRESS\" TEXT ," + // 14: progress
                "\"GAME_NAME\" TEXT ," + // 15: gameName
                "\"PLAYED_TIMES\" TEXT ," + // 16: playedTimes
                "\"URI\" TEXT );"); // 17: uri
    }

    /** Creates the table on a plain SQLiteDatabase, as the open helper's upgrade hands it over. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Wraps the Android database in greenDAO's StandardDatabase adapter, so the CREATE
        // statement is written only once, in the Database overload.
        createTable(new StandardDatabase(db), ifNotExists);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not present does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWNLOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDownloadBean entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // If an entity with a status of "done" is followed by one whose status is null, the old
        // value would stay at position 2 without this clear; after the clear, that position reads
        // as NULL.
        stmt.clearBindings();

        // Bind positions are 1-based, so Id, with ordinal 0, goes to position 1. Each later field
        // follows as ordinal + 1.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            // If videoId is null, position 3 stays unbound and is written as NULL, which the NOT
            // NULL key constraint rejects.
            stmt.bindString(3, videoId);
        }

        String videoQuality = entity.getVideoQuality();
        if (videoQuality != null) {
            stmt.bindString(4, videoQuality);
        }

        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(5, videoTitle);
        }

        String videoImgUrl = entity.getVideoImgUrl();
        if (videoImgUrl != null) {
            stmt.bindString(6, videoImgUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(7, downloadUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }

        String totalDuration = entity.getTotalDuration();
        if (totalDuration != null) {
            stmt.bindString(9, totalDuration);
        }

        // Sizes, durations, times and progress are all stored as text, so an SQL ordering or
        // comparison on these columns is lexicographic: "100" sorts before "99".
        String totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindString(10, totalSize);
        }

        String downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindString(11, downloadedSize);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }

        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(13, finishTime);
        }

        String control = entity.getControl();
        if (control != null) {
            stmt.bindString(14, control);
        }

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(15, progress);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(16, gameName);
        }

        String playedTimes = entity.getPlayedTimes();
        if (playedTimes != null) {
            stmt.bindString(17, playedTimes);
        }

        String uri = entity.getUri();
        if (uri != null) {
            // Uri, with ordinal 17, takes the last position, 18. That count must match the 18
            // columns of the table.
            stmt.bindString(18, uri);
        }
    }

    /**
     * Performs the same binding for Android's own SQLiteStatement. Any column added to the other
     * overload must be added here with the same position.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDownloadBean entity) {
        // Clears the previous entity's values for the same reason as the other overload.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(3, videoId);
        }

        String videoQuality = entity.getVideoQuality();
        if (videoQuality != null) {
            stmt.bindString(4, videoQuality);
        }

        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(5, videoTitle);
        }

        String videoImgUrl = entity.getVideoImgUrl();
        if (videoImgUrl != null) {
            stmt.bindString(6, videoImgUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(7, downloadUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }

        String totalDuration = entity.getTotalDuration();
        if (totalDuration != null) {
            stmt.bindString(9, totalDuration);
        }

        String totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindString(10, totalSize);
        }

        String downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindString(11, downloadedSize);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }

        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(13, finishTime);
        }

        String control = entity.getControl();
        if (control != null) {
            stmt.bindString(14, control);
        }

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(15, progress);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(16, gameName);
        }

        String playedTimes = entity.getPlayedTimes();
        if (playedTimes != null) {
            stmt.bindString(17, playedTimes);
        }

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(18, uri);
        }
    }

    /**
     * offset is the first column of this entity within the cursor row. With offset 0 the key comes
     * from column 2; with offset 5 it comes from column 7.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public VideoDownloadBean readEntity(Cursor cursor, int offset) {
        // Passes all 18 columns to the constructor in ordinal order, turning each NULL column into
        // a null field. Swapping two arguments would silently put one field's text into another
        // field.
        VideoDownloadBean entity = new VideoDownloadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoQuality
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoImgUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downloadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // totalDuration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // totalSize
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // downloadedSize
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // finishTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // control
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // progress
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gameName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // playedTimes
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // uri
        );
        // Returns a new instance built entirely from the cursor row.
        return entity;
    }
     
    /**
     * Refills an existing instance in place, using the same offset and ordinal mapping as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, VideoDownloadBean entity, int offset) {
        // Each setter runs unconditionally, so a NULL column clears any value the entity held
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoQuality(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTotalDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTotalSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadedSize(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFinishTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setControl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProgress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGameName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPlayedTimes(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUri(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * The rowId from the insert is ignored. The key is the entity's own videoId, which the insert
     * already supplied.
     */
    @Override
    protected final String updateKeyAfterInsert(VideoDownloadBean entity, long rowId) {
        return entity.getVideoId();
    }
    
    @Override
    public String getKey(VideoDownloadBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoDownloadBean entity) {
        // Returns true exactly when videoId is non-null. The entity itself is dereferenced without
        // a check, so it must not be null.
        return entity.getVideoId() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh existing instances, which relies on the
     * in-place readEntity above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
