/*
 * Maps VideoBean objects to a 25-column SQLite table through greenDAO's AbstractDao: bindValues
 * copies each field into a compiled insert or update statement, readEntity builds or refreshes a
 * bean from a query row, and updateKeyAfterInsert puts the new rowid back into the bean. Every
 * field is a nullable wrapper, so each is bound only when non-null and read back as null when its
 * column is NULL. A field's Properties ordinal, its place in CREATE TABLE, its 1-based bind index
 * and its cursor offset must stay aligned across all six places that list the columns.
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

import com.telnovel.game.bean.VideoBean;

/**
 * DAO for table "VIDEO_BEAN": local video files.
 */
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Properties of entity VideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is ordinal 0 and the only property flagged as the primary key. Its column is named
         * _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PicUrl = new Property(1, String.class, "picUrl", false, "PIC_URL");
        public final static Property GameType = new Property(2, Integer.class, "gameType", false, "GAME_TYPE");
        public final static Property VideoUrl = new Property(3, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property AndroidUrl = new Property(4, String.class, "androidUrl", false, "ANDROID_URL");
        public final static Property Keyword = new Property(5, String.class, "keyword", false, "KEYWORD");
        public final static Property GameName = new Property(6, String.class, "gameName", false, "GAME_NAME");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Author = new Property(8, String.class, "author", false, "AUTHOR");
        /**
         * Long fields such as playedTimes map to INTEGER columns and are read with getLong.
         */
        public final static Property PlayedTimes = new Property(9, Long.class, "playedTimes", false, "PLAYED_TIMES");
        public final static Property TypeProperty = new Property(10, Integer.class, "typeProperty", false, "TYPE_PROPERTY");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        /**
         * Duration is a String here and goes in a TEXT column, so it is written and read with no
         * numeric conversion.
         */
        public final static Property Duration = new Property(12, String.class, "duration", false, "DURATION");
        public final static Property GameCode = new Property(13, Long.class, "gameCode", false, "GAME_CODE");
        public final static Property M3u8List = new Property(14, String.class, "m3u8List", false, "M3U8_LIST");
        public final static Property PlayerId = new Property(15, Long.class, "playerId", false, "PLAYER_ID");
        public final static Property VideoId = new Property(16, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Name = new Property(17, String.class, "name", false, "NAME");
        public final static Property VideoTimesStamp = new Property(18, Long.class, "videoTimesStamp", false, "VIDEO_TIMES_STAMP");
        public final static Property BigPicUrl = new Property(19, String.class, "bigPicUrl", false, "BIG_PIC_URL");
        public final static Property BigPicTitle = new Property(20, String.class, "bigPicTitle", false, "BIG_PIC_TITLE");
        public final static Property IosUrl = new Property(21, String.class, "iosUrl", false, "IOS_URL");
        public final static Property AddTime = new Property(22, String.class, "addTime", false, "ADD_TIME");
        /**
         * The property names Vts and Orderts keep their capital first letter, while their columns
         * are VTS and ORDERTS.
         */
        public final static Property Vts = new Property(23, Long.class, "Vts", false, "VTS");
        /**
         * Orderts is the last ordinal, 24, so it is bound at index 25 and read at offset + 24.
         */
        public final static Property Orderts = new Property(24, Long.class, "Orderts", false, "ORDERTS");
    }


    public VideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form attaches this DAO to a DaoSession. The config alone is enough for the
     * single-argument form.
     */
    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. Changing that order without changing the bind
        // indexes and cursor offsets would put values into the wrong columns. ifNotExists true
        // adds IF NOT EXISTS, so a second call does nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PIC_URL\" TEXT ," + // 1: picUrl
                "\"GAME_TYPE\" INTEGER ," + // 2: gameType
                "\"VIDEO_URL\" TEXT ," + // 3: videoUrl
                "\"ANDROID_URL\" TEXT ," + // 4: androidUrl
                "\"KEYWORD\" TEXT ," + // 5: keyword
                "\"GAME_NAME\" TEXT ," + // 6: gameName
                "\"CONTENT\" TEXT ," + // 7: content
                "\"AUTHOR\" TEXT ," + // 8: author
                "\"PLAYED_TIMES\" INTEGER ," + // 9: playedTimes
                "\"TYPE_PROPERTY\" INTEGER ," + // 10: typeProperty
                "\"TITLE\" TEXT ," + // 11: title
                "\"DURATION\" TEXT ," + // 12: duration
                "\"GAME_CODE\" INTEGER ," + // 13: gameCode
                "\"M3U8_LIST\" TEXT ," + // 14: m3u8List
                "\"PLAYER_ID\" INTEGER ," + // 15: playerId
                "\"VIDEO_ID\" TEXT ," + // 16: videoId
                "\"NAME\" TEXT ," + // 17: name
                "\"VIDEO_TIMES_STAMP\" INTEGER ," + // 18: videoTimesStamp
                "\"BIG_PIC_URL\" TEXT ," + // 19: bigPicUrl
                "\"BIG_PIC_TITLE\" TEXT ," + // 20: bigPicTitle
                "\"IOS_URL\" TEXT ," + // 21: iosUrl
                "\"ADD_TIME\" TEXT ," + // 22: addTime
                "\"VTS\" INTEGER ," + // 23: Vts
                "\"ORDERTS\" INTEGER );"); // 24: Orderts
    }

    /** Creates the table on a plain SQLiteDatabase, as the open helper's upgrade hands it over. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Delegates to the Database overload through StandardDatabase, so there is only one copy
        // of the DDL.
        createTable(new StandardDatabase(db), ifNotExists);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoBean entity) {
        // The base class reuses compiled statements. Clearing first turns every field skipped
        // below into SQL NULL instead of a value left over from the last bean.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound inserts NULL into the INTEGER PRIMARY KEY column, and SQLite then
            // chooses the rowid.
            stmt.bindLong(1, id);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            // Each later field binds at its ordinal plus one. For example, picUrl is ordinal 1 and
            // index 2.
            stmt.bindString(2, picUrl);
        }

        Integer gameType = entity.getGameType();
        if (gameType != null) {
            // Integer values are widened to long for bindLong, and readEntity narrows them back
            // with getInt.
            stmt.bindLong(3, gameType);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }

        String androidUrl = entity.getAndroidUrl();
        if (androidUrl != null) {
            stmt.bindString(5, androidUrl);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            // keyword, gameName, content and author are plain text fields bound at indexes 6 to 9.
            stmt.bindString(6, keyword);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(7, gameName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(9, author);
        }

        Long playedTimes = entity.getPlayedTimes();
        if (playedTimes != null) {
            // playedTimes is a Long bound at index 10 from ordinal 9.
            stmt.bindLong(10, playedTimes);
        }

        Integer typeProperty = entity.getTypeProperty();
        if (typeProperty != null) {
            // typeProperty is an Integer, stored in an INTEGER column at index 11.
            stmt.bindLong(11, typeProperty);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            // duration is bound with bindString, so it keeps whatever text the bean holds.
            stmt.bindString(13, duration);
        }

        Long gameCode = entity.getGameCode();
        if (gameCode != null) {
            // gameCode, playerId and videoTimesStamp are Longs bound at 14, 16 and 19.
            stmt.bindLong(14, gameCode);
        }

        String m3u8List = entity.getM3u8List();
        if (m3u8List != null) {
            // m3u8List is stored as a single TEXT value, exactly as given.
            stmt.bindString(15, m3u8List);
        }

        Long playerId = entity.getPlayerId();
        if (playerId != null) {
            stmt.bindLong(16, playerId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            // videoId is a String, unlike the Long playerId just before it, and goes into a TEXT
            // column at index 17.
            stmt.bindString(17, videoId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(18, name);
        }

        Long videoTimesStamp = entity.getVideoTimesStamp();
        if (videoTimesStamp != null) {
            stmt.bindLong(19, videoTimesStamp);
        }

        String bigPicUrl = entity.getBigPicUrl();
        if (bigPicUrl != null) {
            stmt.bindString(20, bigPicUrl);
        }

        String bigPicTitle = entity.getBigPicTitle();
        if (bigPicTitle != null) {
            // bigPicTitle, iosUrl and addTime are text at indexes 21 to 23. addTime is kept as a
            // string, not as an integer.
            stmt.bindString(21, bigPicTitle);
        }

        String iosUrl = entity.getIosUrl();
        if (iosUrl != null) {
            stmt.bindString(22, iosUrl);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(23, addTime);
        }

        Long vts = entity.getVts();
        if (vts != null) {
            // vts binds at index 24 from ordinal 23.
            stmt.bindLong(24, vts);
        }

        Long orderts = entity.getOrderts();
        if (orderts != null) {
            // orderts fills index 25, the highest parameter, so the statement must have all 25
            // placeholders.
            stmt.bindLong(25, orderts);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoBean entity) {
        // This overload takes the platform SQLiteStatement. It must bind the same 25 indexes as
        // the DatabaseStatement version, field for field.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(2, picUrl);
        }

        Integer gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindLong(3, gameType);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }

        String androidUrl = entity.getAndroidUrl();
        if (androidUrl != null) {
            stmt.bindString(5, androidUrl);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(6, keyword);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(7, gameName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(9, author);
        }

        Long playedTimes = entity.getPlayedTimes();
        if (playedTimes != null) {
            stmt.bindLong(10, playedTimes);
        }

        Integer typeProperty = entity.getTypeProperty();
        if (typeProperty != null) {
            stmt.bindLong(11, typeProperty);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(13, duration);
        }

        Long gameCode = entity.getGameCode();
        if (gameCode != null) {
            stmt.bindLong(14, gameCode);
        }

        String m3u8List = entity.getM3u8List();
        if (m3u8List != null) {
            stmt.bindString(15, m3u8List);
        }

        Long playerId = entity.getPlayerId();
        if (playerId != null) {
            stmt.bindLong(16, playerId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(17, videoId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(18, name);
        }

        Long videoTimesStamp = entity.getVideoTimesStamp();
        if (videoTimesStamp != null) {
            stmt.bindLong(19, videoTimesStamp);
        }

        String bigPicUrl = entity.getBigPicUrl();
        if (bigPicUrl != null) {
            stmt.bindString(20, bigPicUrl);
        }

        String bigPicTitle = entity.getBigPicTitle();
        if (bigPicTitle != null) {
            stmt.bindString(21, bigPicTitle);
        }

        String iosUrl = entity.getIosUrl();
        if (iosUrl != null) {
            stmt.bindString(22, iosUrl);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(23, addTime);
        }

        Long vts = entity.getVts();
        if (vts != null) {
            stmt.bindLong(24, vts);
        }

        Long orderts = entity.getOrderts();
        if (orderts != null) {
            stmt.bindLong(25, orderts);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, so the base class can get the key without building a whole
        // bean. A NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        // The arguments are passed by position, so they must follow the VideoBean constructor's
        // parameter order. For instance, offset + 12 for duration is read with getString, which
        // matches its TEXT column.
        VideoBean entity = new VideoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // picUrl
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // gameType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // androidUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // keyword
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gameName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // author
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // playedTimes
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // typeProperty
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // duration
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // gameCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // m3u8List
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // playerId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // videoId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // name
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // videoTimesStamp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bigPicUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // bigPicTitle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // iosUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // addTime
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // Vts
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24) // Orderts
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        // Refreshes a bean in place with the same columns and null checks as the constructor path.
        // Both methods must list the same 25 columns in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPicUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVideoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAndroidUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKeyword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGameName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayedTimes(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTypeProperty(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGameCode(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setM3u8List(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPlayerId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setVideoId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVideoTimesStamp(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBigPicUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBigPicTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIosUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAddTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVts(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setOrderts(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        // Stores the rowid from the insert in id. For example, 15 makes getId() return 15, so
        // hasKey then reports true and later updates reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoBean entity) {
        if(entity != null) {
            // A null entity gives a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoBean entity) {
        // There is no null guard here, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class refresh existing beans through the three-argument readEntity.
        return true;
    }
    
}
