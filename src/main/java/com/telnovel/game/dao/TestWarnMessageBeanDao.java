/*
 * Keeps TestWarnMessageBean objects in a one-column SQLite table through greenDAO's AbstractDao,
 * which sends inserts and updates through bindValues and query rows through readKey and
 * readEntity. The only column is _id, which is both the key and the whole payload of a row, so a
 * row's presence is the only thing it stores.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnovel.game.bean.TestWarnMessageBean;

/**
 * DAO for table "TEST_WARN_MESSAGE_BEAN": ids of test-opening reminders already shown.
 */
public class TestWarnMessageBeanDao extends AbstractDao<TestWarnMessageBean, Long> {

    public static final String TABLENAME = "TEST_WARN_MESSAGE_BEAN";

    /**
     * Properties of entity TestWarnMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged true as the primary key, is read at offset + 0 and bound at index 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
    }


    public TestWarnMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TestWarnMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The INTEGER PRIMARY KEY column is the SQLite rowid, so inserting a row with no id gives
        // it a new number.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_WARN_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: _id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_WARN_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestWarnMessageBean entity) {
        // Cleared first because compiled statements are reused. Otherwise an entity with a null id
        // would insert the last entity's id.
        stmt.clearBindings();

        Long id = entity.get_id();
        // A null id stays unbound, so NULL is inserted and SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestWarnMessageBean entity) {
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestWarnMessageBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. It is 0 for a plain
        // query.
        TestWarnMessageBean entity = new TestWarnMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // _id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TestWarnMessageBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TestWarnMessageBean entity, long rowId) {
        // Puts the new rowid into the bean. For example, rowId 3 makes get_id() return 3, so later
        // deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TestWarnMessageBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestWarnMessageBean entity) {
        // There is no null guard here, unlike getKey, so the entity argument must be non-null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
