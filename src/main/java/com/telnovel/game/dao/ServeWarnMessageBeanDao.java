/*
 * Keeps ServeWarnMessageBean objects in a one-column SQLite table through greenDAO's AbstractDao.
 * The base class calls bindValues to fill compiled insert and update statements, and calls readKey
 * and the readEntity pair to turn query rows back into beans. The _id column is both the row key
 * and the only stored value, so a row records nothing except that an id is present.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnovel.game.bean.ServeWarnMessageBean;

/**
 * DAO for table "SERVE_WARN_MESSAGE_BEAN": ids of server-opening reminders already shown.
 */
public class ServeWarnMessageBeanDao extends AbstractDao<ServeWarnMessageBean, Long> {

    public static final String TABLENAME = "SERVE_WARN_MESSAGE_BEAN";

    /**
     * Properties of entity ServeWarnMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes _id the primary key. The same ordinal is the cursor
         * offset used in readKey and readEntity, and one more than it, 1, is the bind index.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
    }


    public ServeWarnMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ServeWarnMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so a row inserted with no bound id is
        // given a fresh number.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVE_WARN_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: _id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVE_WARN_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServeWarnMessageBean entity) {
        // Compiled statements are reused across entities. Clearing first stops a previous entity's
        // id from staying bound when this one has none.
        stmt.clearBindings();

        Long id = entity.get_id();
        // A null id is left unbound, which inserts NULL and lets SQLite choose the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServeWarnMessageBean entity) {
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
    public ServeWarnMessageBean readEntity(Cursor cursor, int offset) {
        ServeWarnMessageBean entity = new ServeWarnMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // _id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServeWarnMessageBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServeWarnMessageBean entity, long rowId) {
        // Writes the new rowid back into the bean. For example, an insert with a null id that
        // SQLite numbers 7 leaves the entity holding 7.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServeWarnMessageBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServeWarnMessageBean entity) {
        // Unlike getKey, this calls entity.get_id() with no null check, so the entity passed in
        // must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
