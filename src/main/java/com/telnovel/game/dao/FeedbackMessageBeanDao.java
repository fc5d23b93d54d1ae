/*
 * Maps FeedbackMessageBean objects to a table keyed by a numeric _id that SQLite can assign on
 * insert. Nullable fields (_id, content, createDate) are bound only when set, and createDate
 * travels as epoch milliseconds. The four primitive fields are always bound and read back without
 * NULL checks because their columns are NOT NULL. After an insert, updateKeyAfterInsert copies the
 * new row id into the entity so later updates and deletes find the row.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnovel.game.bean.FeedbackMessageBean;

/**
 * DAO for table "FEEDBACK_MESSAGE_BEAN": feedback messages.
 */
public class FeedbackMessageBeanDao extends AbstractDao<FeedbackMessageBean, Long> {

    public static final String TABLENAME = "FEEDBACK_MESSAGE_BEAN";

    /**
     * Properties of entity FeedbackMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is both the field and the column name; as the primary key, its Long value is what
         * getKey, hasKey and the identity scope use.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Stored as INTEGER milliseconds: a Date 1500 ms after the epoch is bound as 1500 and read
         * back as new Date(1500).
         */
        public final static Property CreateDate = new Property(2, java.util.Date.class, "createDate", false, "CREATE_DATE");
        /**
         * The primitive types mean these four properties can never be null in the entity, which is
         * why their columns are declared NOT NULL.
         */
        public final static Property PreId = new Property(3, long.class, "preId", false, "PRE_ID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property Deleted = new Property(6, int.class, "deleted", false, "DELETED");
    }


    public FeedbackMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FeedbackMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an insert that leaves _id
        // unbound gets the next rowid from the database.
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"CONTENT\" TEXT ," + // 1: content
                "\"CREATE_DATE\" INTEGER ," + // 2: createDate
                "\"PRE_ID\" INTEGER NOT NULL ," + // 3: preId
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"DELETED\" INTEGER NOT NULL );"); // 6: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedbackMessageBean entity) {
        stmt.clearBindings();

        // A null id is left unbound, letting SQLite choose it; a set id is written as it is, and
        // inserting an id that is already stored conflicts with the key.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // Only the millisecond count is kept, so the Date's time zone plays no part in what is
            // stored.
            stmt.bindLong(3, createDate.getTime());
        }
        // Primitives are bound unconditionally, so a default value of 0 is stored as 0, never as
        // NULL.
        stmt.bindLong(4, entity.getPreId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getDeleted());
    }

    /**
     * Must mirror the DatabaseStatement overload binding for binding, or the two statement types
     * store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedbackMessageBean entity) {
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(3, createDate.getTime());
        }
        stmt.bindLong(4, entity.getPreId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FeedbackMessageBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the constructor of FeedbackMessageBean; only offsets 0 to 2 are
        // NULL-checked, since the last four columns are NOT NULL.
        FeedbackMessageBean entity = new FeedbackMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // createDate
            cursor.getLong(offset + 3), // preId
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // status
            cursor.getInt(offset + 6) // deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FeedbackMessageBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setPreId(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FeedbackMessageBean entity, long rowId) {
        // Writes the rowid of the new row into the entity: an insert with _id null that gets rowId
        // 7 leaves entity.get_id() equal to 7, and 7 is also returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FeedbackMessageBean entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one not yet inserted with _id unset.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedbackMessageBean entity) {
        // Requires a non-null entity; a bean not yet inserted, with _id null, reports no key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
