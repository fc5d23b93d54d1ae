/*
 * Maps PushTabBean objects, each with nineteen fields, to a table whose primary key is the
 * PUSH_TIME text in the sixth column rather than the first. Eighteen fields are strings stored as
 * TEXT, and one Boolean is stored as an INTEGER 1 or 0. Writes go through the two bindValues
 * overloads, which skip null fields so they land as SQL NULL. Reads go through readKey and the two
 * readEntity methods, which turn NULL back into null. Every key method uses pushTime, so two
 * messages with the same pushTime text cannot be stored as separate rows.
 */
package com.telnovel.game.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnovel.game.bean.PushTabBean;

/**
 * DAO for table "PUSH_TAB_BEAN": received push messages, keyed by push time.
 */
public class PushTabBeanDao extends AbstractDao<PushTabBean, String> {

    /**
     * Name of the table this DAO queries; createTable and dropTable repeat it literally, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "PUSH_TAB_BEAN";

    /**
     * Properties of entity PushTabBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 18 and give both the cursor offset and, plus one, the bind index;
         * keyValueType is ordinal 0 but is not the key.
         */
        public final static Property KeyValueType = new Property(0, String.class, "keyValueType", false, "KEY_VALUE_TYPE");
        public final static Property KeyValueSource = new Property(1, String.class, "keyValueSource", false, "KEY_VALUE_SOURCE");
        public final static Property KeyValueIconUrl = new Property(2, String.class, "keyValueIconUrl", false, "KEY_VALUE_ICON_URL");
        public final static Property MessageTitle = new Property(3, String.class, "messageTitle", false, "MESSAGE_TITLE");
        public final static Property PushType = new Property(4, String.class, "pushType", false, "PUSH_TYPE");
        /**
         * The only property flagged as primary key; its ordinal of 5 is why readKey reads offset
         * plus 5 and bindValues binds it at index 6.
         */
        public final static Property PushTime = new Property(5, String.class, "pushTime", true, "PUSH_TIME");
        public final static Property KeyValuePackageName = new Property(6, String.class, "keyValuePackageName", false, "KEY_VALUE_PACKAGE_NAME");
        public final static Property KeyValueDownLoadUrl = new Property(7, String.class, "keyValueDownLoadUrl", false, "KEY_VALUE_DOWN_LOAD_URL");
        public final static Property KeyValueURL = new Property(8, String.class, "keyValueURL", false, "KEY_VALUE_URL");
        public final static Property GameName = new Property(9, String.class, "gameName", false, "GAME_NAME");
        /**
         * Kept as text, not as a Boolean, so its values are whatever strings callers put in; no
         * conversion happens in this DAO.
         */
        public final static Property IsDelete = new Property(10, String.class, "isDelete", false, "IS_DELETE");
        public final static Property DetailType = new Property(11, String.class, "detailType", false, "DETAIL_TYPE");
        public final static Property Reader = new Property(12, String.class, "reader", false, "READER");
        public final static Property KeyValueId = new Property(13, String.class, "keyValueId", false, "KEY_VALUE_ID");
        public final static Property KeyValueMd5 = new Property(14, String.class, "keyValueMd5", false, "KEY_VALUE_MD5");
        public final static Property KeyValueTitle = new Property(15, String.class, "keyValueTitle", false, "KEY_VALUE_TITLE");
        public final static Property MessageId = new Property(16, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageDetail = new Property(17, String.class, "messageDetail", false, "MESSAGE_DETAIL");
        /**
         * The only property that is not a string: a Boolean kept in an INTEGER column, stored as 1
         * for true and 0 for false, with null left as NULL.
         */
        public final static Property IsChecked = new Property(18, Boolean.class, "isChecked", false, "IS_CHECKED");
    }


    /**
     * Builds the DAO without a session; DaoSession calls the two-argument constructor so the DAO
     * shares the session and its scoped config.
     */
    public PushTabBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes a config already cloned and given an identity scope.
     */
    public PushTabBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, calling createTable on
        // an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match Properties, bindValues and readEntity; PUSH_TIME sits sixth
        // and is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_TAB_BEAN\" (" + //
                "\"KEY_VALUE_TYPE\" TEXT ," + // 0: keyValueType
                "\"KEY_VALUE_SOURCE\" TEXT ," + // 1: keyValueSource
                "\"KEY_VALUE_ICON_URL\" TEXT ," + // 2: keyValueIconUrl
                "\"MESSAGE_TITLE\" TEXT ," + // 3: messageTitle
                "\"PUSH_TYPE\" TEXT ," + // 4: pushType
                "\"PUSH_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 5: pushTime
                "\"KEY_VALUE_PACKAGE_NAME\" TEXT ," + // 6: keyValuePackageName
                "\"KEY_VALUE_DOWN_LOAD_URL\" TEXT ," + // 7: keyValueDownLoadUrl
                "\"KEY_VALUE_URL\" TEXT ," + // 8: keyValueURL
                "\"GAME_NAME\" TEXT ," + // 9: gameName
                "\"IS_DELETE\" TEXT ," + // 10: isDelete
                "\"DETAIL_TYPE\" TEXT ," + // 11: detailType
                "\"READER\" TEXT ," + // 12: reader
                "\"KEY_VALUE_ID\" TEXT ," + // 13: keyValueId
                "\"KEY_VALUE_MD5\" TEXT ," + // 14: keyValueMd5
                "\"KEY_VALUE_TITLE\" TEXT ," + // 15: keyValueTitle
                "\"MESSAGE_ID\" TEXT ," + // 16: messageId
                "\"MESSAGE_DETAIL\" TEXT ," + // 17: messageDetail
                "\"IS_CHECKED\" INTEGER );"); // 18: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table together with all stored push messages; with ifExists false, this
        // throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_TAB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushTabBean entity) {
        // Clearing first matters because the statement is reused: a field that is null on this
        // entity would otherwise keep the value bound for the previous one.
        stmt.clearBindings();

        String keyValueType = entity.getKeyValueType();
        if (keyValueType != null) {
            stmt.bindString(1, keyValueType);
        }

        String keyValueSource = entity.getKeyValueSource();
        if (keyValueSource != null) {
            stmt.bindString(2, keyValueSource);
        }

        String keyValueIconUrl = entity.getKeyValueIconUrl();
        if (keyValueIconUrl != null) {
            stmt.bindString(3, keyValueIconUrl);
        }

        String messageTitle = entity.getMessageTitle();
        if (messageTitle != null) {
            stmt.bindString(4, messageTitle);
        }

        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(5, pushType);
        }

        // A null pushTime stays unbound, so an insert puts NULL into the NOT NULL primary key and
        // the database rejects the row.
        String pushTime = entity.getPushTime();
        if (pushTime != null) {
            stmt.bindString(6, pushTime);
        }

        String keyValuePackageName = entity.getKeyValuePackageName();
        if (keyValuePackageName != null) {
            stmt.bindString(7, keyValuePackageName);
        }

        String keyValueDownLoadUrl = entity.getKeyValueDownLoadUrl();
        if (keyValueDownLoadUrl != null) {
            stmt.bindString(8, keyValueDownLoadUrl);
        }

        String keyValueURL = entity.getKeyValueURL();
        if (keyValueURL != null) {
            stmt.bindString(9, keyValueURL);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }

        // Every string field follows the same rule: it is bound with bindString at its ordinal
        // plus one when present, and left as NULL when absent.
        String isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindString(11, isDelete);
        }

        String detailType = entity.getDetailType();
        if (detailType != null) {
            stmt.bindString(12, detailType);
        }

        String reader = entity.getReader();
        if (reader != null) {
            stmt.bindString(13, reader);
        }

        String keyValueId = entity.getKeyValueId();
        if (keyValueId != null) {
            stmt.bindString(14, keyValueId);
        }

        String keyValueMd5 = entity.getKeyValueMd5();
        if (keyValueMd5 != null) {
            stmt.bindString(15, keyValueMd5);
        }

        String keyValueTitle = entity.getKeyValueTitle();
        if (keyValueTitle != null) {
            stmt.bindString(16, keyValueTitle);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(17, messageId);
        }

        String messageDetail = entity.getMessageDetail();
        if (messageDetail != null) {
            stmt.bindString(18, messageDetail);
        }

        // Booleans become 1L or 0L: true is stored as 1, false as 0, and a null Boolean is left
        // unbound as NULL.
        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            stmt.bindLong(19, isChecked ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on the Android statement type; a change
     * to any column must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushTabBean entity) {
        stmt.clearBindings();

        String keyValueType = entity.getKeyValueType();
        if (keyValueType != null) {
            stmt.bindString(1, keyValueType);
        }

        String keyValueSource = entity.getKeyValueSource();
        if (keyValueSource != null) {
            stmt.bindString(2, keyValueSource);
        }

        String keyValueIconUrl = entity.getKeyValueIconUrl();
        if (keyValueIconUrl != null) {
            stmt.bindString(3, keyValueIconUrl);
        }

        String messageTitle = entity.getMessageTitle();
        if (messageTitle != null) {
            stmt.bindString(4, messageTitle);
        }

        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(5, pushType);
        }

        String pushTime = entity.getPushTime();
        if (pushTime != null) {
            stmt.bindString(6, pushTime);
        }

        String keyValuePackageName = entity.getKeyValuePackageName();
        if (keyValuePackageName != null) {
            stmt.bindString(7, keyValuePackageName);
        }

        String keyValueDownLoadUrl = entity.getKeyValueDownLoadUrl();
        if (keyValueDownLoadUrl != null) {
            stmt.bindString(8, keyValueDownLoadUrl);
        }

        String keyValueURL = entity.getKeyValueURL();
        if (keyValueURL != null) {
            stmt.bindString(9, keyValueURL);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }

        String isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindString(11, isDelete);
        }

        String detailType = entity.getDetailType();
        if (detailType != null) {
            stmt.bindString(12, detailType);
        }

        String reader = entity.getReader();
        if (reader != null) {
            stmt.bindString(13, reader);
        }

        String keyValueId = entity.getKeyValueId();
        if (keyValueId != null) {
            stmt.bindString(14, keyValueId);
        }

        String keyValueMd5 = entity.getKeyValueMd5();
        if (keyValueMd5 != null) {
            stmt.bindString(15, keyValueMd5);
        }

        String keyValueTitle = entity.getKeyValueTitle();
        if (keyValueTitle != null) {
            stmt.bindString(16, keyValueTitle);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(17, messageId);
        }

        String messageDetail = entity.getMessageDetail();
        if (messageDetail != null) {
            stmt.bindString(18, messageDetail);
        }

        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            stmt.bindLong(19, isChecked ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset plus 5, not offset plus 0, because PUSH_TIME is the sixth
        // column; with offset 0, that is cursor column 5.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }    

    @Override
    public PushTabBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow PushTabBean's declared parameter order; every column is
        // NULL-checked, since only PUSH_TIME is NOT NULL.
        PushTabBean entity = new PushTabBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyValueType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyValueSource
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // keyValueIconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pushType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pushTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // keyValuePackageName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // keyValueDownLoadUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // keyValueURL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gameName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isDelete
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // detailType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // reader
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // keyValueId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // keyValueMd5
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // keyValueTitle
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // messageId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // messageDetail
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0 // isChecked
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the row, pushTime included, using the same column offsets
     * as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, PushTabBean entity, int offset) {
        entity.setKeyValueType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setKeyValueSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeyValueIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPushType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPushTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeyValuePackageName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKeyValueDownLoadUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKeyValueURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGameName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDelete(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDetailType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReader(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKeyValueId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setKeyValueMd5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setKeyValueTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMessageId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMessageDetail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Any non-zero INTEGER reads as true: stored 1 gives true, stored 0 gives false, and NULL
        // gives null.
        entity.setIsChecked(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(PushTabBean entity, long rowId) {
        // rowId is ignored because the key is the pushTime text, which the caller supplies before
        // inserting; the returned key is whatever the entity already holds.
        return entity.getPushTime();
    }
    
    @Override
    public String getKey(PushTabBean entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getPushTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushTabBean entity) {
        // Dereferences entity, so the entity must be non-null; an entity whose pushTime is null
        // counts as keyless.
        return entity.getPushTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update and refresh to find rows of this entity by their pushTime key.
        return true;
    }
    
}
