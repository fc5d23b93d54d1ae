/*
 * Persists SubscribeBean objects in a seven-column SQLite table through greenDAO's AbstractDao,
 * which calls bindValues to fill insert and update statements and the readEntity pair to turn
 * query rows back into beans. One position links each field's Properties ordinal, its place in
 * CREATE TABLE, its 1-based bind index and its cursor offset, so adding or moving a field means
 * changing all of them together. Every field is a nullable wrapper: a null is left unbound, so it
 * is stored as SQL NULL, and it is read back as null.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnovel.game.bean.SubscribeBean;

/**
 * DAO for table "SUBSCRIBE_BEAN": subscribed games.
 */
public class SubscribeBeanDao extends AbstractDao<SubscribeBean, Long> {

    public static final String TABLENAME = "SUBSCRIBE_BEAN";

    /**
     * Properties of entity SubscribeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinal n is cursor offset n and bind index n + 1. For example, Code is ordinal 1, is
         * read at offset + 1 and is bound at index 2.
         */
        public final static Property Code = new Property(1, Long.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Add = new Property(3, Integer.class, "add", false, "ADD");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        /**
         * Sync is a Boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property Sync = new Property(5, Boolean.class, "sync", false, "SYNC");
        public final static Property SubscribePosition = new Property(6, String.class, "subscribePosition", false, "SUBSCRIBE_POSITION");
    }


    public SubscribeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The quoted table name must match TABLENAME. Passing ifNotExists true makes a repeat call
        // do nothing, while false lets SQLite raise an error if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIBE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"CODE\" INTEGER ," + // 1: code
                "\"NAME\" TEXT ," + // 2: name
                "\"ADD\" INTEGER ," + // 3: add
                "\"TYPE\" INTEGER ," + // 4: type
                "\"SYNC\" INTEGER ," + // 5: sync
                "\"SUBSCRIBE_POSITION\" TEXT );"); // 6: subscribePosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIBE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeBean entity) {
        // The base class reuses compiled statements, so the bindings are cleared first. Any field
        // skipped below because it is null then goes in as SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer add = entity.getAdd();
        if (add != null) {
            // Integer values are widened to long for bindLong, and getInt in readEntity narrows
            // them back, so add and type return unchanged.
            stmt.bindLong(4, add);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }

        Boolean sync = entity.getSync();
        if (sync != null) {
            // true is stored as 1L and false as 0L. readEntity reverses this with getShort(...) !=
            // 0, so any non-zero stored value reads back as true.
            stmt.bindLong(6, sync ? 1L: 0L);
        }

        String subscribePosition = entity.getSubscribePosition();
        if (subscribePosition != null) {
            stmt.bindString(7, subscribePosition);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeBean entity) {
        // This overload takes the platform SQLiteStatement. Its indexes must match the
        // DatabaseStatement version field for field.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer add = entity.getAdd();
        if (add != null) {
            stmt.bindLong(4, add);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }

        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(6, sync ? 1L: 0L);
        }

        String subscribePosition = entity.getSubscribePosition();
        if (subscribePosition != null) {
            stmt.bindString(7, subscribePosition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. It is 0 for a plain query and
        // larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubscribeBean readEntity(Cursor cursor, int offset) {
        // The arguments are passed by position, so this list must follow the SubscribeBean
        // constructor's parameter order.
        SubscribeBean entity = new SubscribeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // add
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // sync
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // subscribePosition
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubscribeBean entity, int offset) {
        // Refreshes an existing instance in place, one setter per column, with the same null
        // checks as the constructor path above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdd(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSync(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSubscribePosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubscribeBean entity, long rowId) {
        // Stores SQLite's rowid in _id after an insert, so that hasKey returns true and later
        // updates and deletes reach the same row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubscribeBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubscribeBean entity) {
        // Calls entity.get_id() with no null check, unlike getKey, so callers must pass a real
        // entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances with the three-argument
        // readEntity.
        return true;
    }
    
}
