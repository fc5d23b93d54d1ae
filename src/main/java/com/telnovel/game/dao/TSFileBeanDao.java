/*
 * Stores TSFileBean records in an eight-column SQLite table through greenDAO's AbstractDao, which
 * fills insert and update statements with bindValues and rebuilds beans from query rows with
 * readEntity. pid, duration, status, downloadedSize and totalSize are primitives in NOT NULL
 * columns, so they are bound and read with no null checks; the key and the two text columns stay
 * nullable. Properties ordinals, column order, 1-based bind indexes and cursor offsets all line
 * up, so a new field must go in at the same position in each.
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

import com.telnovel.game.bean.TSFileBean;

/**
 * DAO for table "TSFILE_BEAN": the .ts segments of cached videos.
 */
public class TSFileBeanDao extends AbstractDao<TSFileBean, Long> {

    public static final String TABLENAME = "TSFILE_BEAN";

    /**
     * Properties of entity TSFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class marks a primitive field, and its column is declared NOT NULL below.
         */
        public final static Property Pid = new Property(1, long.class, "pid", false, "PID");
        public final static Property Duration = new Property(2, int.class, "duration", false, "DURATION");
        public final static Property DownloadUrl = new Property(3, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property LocalPath = new Property(4, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property DownloadedSize = new Property(6, long.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property TotalSize = new Property(7, long.class, "totalSize", false, "TOTAL_SIZE");
    }


    public TSFileBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TSFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is the rowid and may be left NULL on insert. The NOT NULL
        // columns reject a row that has no value for them.
        db.execSQL("CREATE TABLE " + constraint + "\"TSFILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PID\" INTEGER NOT NULL ," + // 1: pid
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"DOWNLOAD_URL\" TEXT ," + // 3: downloadUrl
                "\"LOCAL_PATH\" TEXT ," + // 4: localPath
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"DOWNLOADED_SIZE\" INTEGER NOT NULL ," + // 6: downloadedSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL );"); // 7: totalSize
    }

    /** Creates the table on a plain SQLiteDatabase, as the open helper's upgrade hands it over. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Wraps the raw database in greenDAO's StandardDatabase so that this overload uses the
        // single DDL string above.
        createTable(new StandardDatabase(db), ifNotExists);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TSFILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TSFileBean entity) {
        // Statements are reused, so the bindings are cleared first. Without this, a null
        // downloadUrl or localPath would keep the previous entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound every time. An int duration of 30, for example, is widened to
        // 30L, and a default 0 is stored as 0, not as NULL.
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getDuration());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(4, downloadUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }
        // status, downloadedSize and totalSize take indexes 6 to 8, one past their ordinals 5 to
        // 7.
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getDownloadedSize());
        stmt.bindLong(8, entity.getTotalSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TSFileBean entity) {
        // Must bind the same indexes in the same order as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getDuration());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(4, downloadUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getDownloadedSize());
        stmt.bindLong(8, entity.getTotalSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TSFileBean readEntity(Cursor cursor, int offset) {
        TSFileBean entity = new TSFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pid
            cursor.getInt(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downloadUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localPath
            cursor.getInt(offset + 5), // status
            cursor.getLong(offset + 6), // downloadedSize
            cursor.getLong(offset + 7) // totalSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TSFileBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The refresh path repeats the constructor arguments above with one setter per column, so
        // the two methods must change together.
        entity.setPid(cursor.getLong(offset + 1));
        entity.setDuration(cursor.getInt(offset + 2));
        entity.setDownloadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setDownloadedSize(cursor.getLong(offset + 6));
        entity.setTotalSize(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TSFileBean entity, long rowId) {
        // Copies the rowid SQLite assigned into id. For example, rowId 12 makes getId() return 12,
        // and hasKey then reports true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TSFileBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TSFileBean entity) {
        // The entity must not be null, because getId() is called here without the check that
        // getKey makes.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class refresh a loaded bean in place with the three-argument
        // readEntity.
        return true;
    }
    
}
