/*
 * Defines the SQLite schema for stored events and hands out one process-wide helper over the
 * statistics.db file. Column names are the KEY_ constants, and their positions in a full-row query
 * are the INDEX_ constants, which follow the order of the create statement. getReadDB and
 * getWriteDB each raise a shared counter and close lowers it, shutting the real database only when
 * the counter reaches zero, so each open has to be matched by exactly one close.
 */
package com.zenlanor.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

	protected static final String TABLE_NAME = "event";
	protected static final String KEY_EVENTID = "eventid";
	protected static final String KEY_CURRENTEVENT = "currevent";
	protected static final String KEY_ISFIRST = "isfirst";
	protected static final String KEY_EVENTTIME = "eventtime";
	protected static final String KEY_DURATION = "duration";
	protected static final String KEY_DEFINEID = "defineid";
	protected static final String KEY_PAGEID = "activityid";
	protected static final String KEY_SESSIONID = "sessionid";
	protected static final String KEY_PARAMS = "params";
	protected static final String KEY_PAGEDUR = "pagedur";
	protected static final String KEY_PREPAGEID = "prepageid";
	protected static final String KEY_MODULEID = "moduleid";
	protected static final String KEY_MODULECNT = "modulecnt";

	/**
	 * Singleton created lazily in getInstance.
	 */
	private static DatabaseHelper helper = null;
	/**
	 * Number of getReadDB and getWriteDB calls not yet matched by close; it only changes inside
	 * synchronized methods of the single helper.
	 */
	private static int openConnections = 0;
	private final static String DB_NAME = "statistics.db";
	/**
	 * Schema version passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing
	 * databases with their older number.
	 */
	private final static int version = 4;

	/**
	 * Column positions in a query with a null projection. They match the order in onCreate and the
	 * order in which onUpgrade appends columns.
	 */
	protected static final int INDEX_EVENTID = 0;
	protected final static int INDEX_CURRENTEVENT = 1;
	protected final static int INDEX_ISFIRST = 2;
	protected final static int INDEX_EVENTTIME = 3;
	protected final static int INDEX_DURATION = 4;
	protected final static int INDEX_DEFINEID = 5;
	protected final static int INDEX_PAGEID = 6;
	protected final static int INDEX_SESSIONID = 7;
	protected final static int INDEX_PARAMS = 8;
	protected final static int INDEX_PAGEDUR = 9;
	protected final static int INDEX_PREPAGEID = 10;
	protected final static int INDEX_MODULEID = 11;
	protected final static int INDEX_MODULECNT = 12;

	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, version);
	}

	/**
	 * Keeps the application context rather than the caller's, so a short-lived Activity passed in
	 * is not held by the static field. The method is synchronized so that two first callers cannot
	 * build two helpers.
	 */
	protected synchronized static DatabaseHelper getInstance(Context context) {
		if (helper == null) {
			helper = new DatabaseHelper(context.getApplicationContext());
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// eventid is an autoincrement integer primary key, so each new row gets a larger id than
		// any earlier row; DBManager relies on this to read back ids and to return rows oldest
		// first. The "if not exists" clause lets onUpgrade call this again without error.
		String sql = "create table if not exists " + TABLE_NAME + " ("
				+ KEY_EVENTID + " integer primary key autoincrement ,"
				+ KEY_CURRENTEVENT + " varchar(20)," + KEY_ISFIRST
				+ " varchar(20)," + KEY_EVENTTIME + " varchar(20),"
				+ KEY_DURATION + " varchar(20)," + KEY_DEFINEID
				+ " varchar(64)," + KEY_PAGEID + " varchar(40)," + KEY_SESSIONID
				+ " varchar(64)," + KEY_PARAMS + " varchar(100)," + KEY_PAGEDUR
				+ " varchar(20)," 
				+ KEY_PREPAGEID + " varchar(40)," 
				+ KEY_MODULEID + " varchar(20)," 
				+ KEY_MODULECNT
				+ " varchar(100)" + ")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each branch appends exactly the columns missing at that old version, in the same order
		// as onCreate, so column positions end up the same as on a fresh install. For example, a
		// database at version 3 gains moduleid and then modulecnt.
		if (oldVersion == 1) {
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_PARAMS + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_PAGEDUR + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_PREPAGEID + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_MODULEID + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_MODULECNT + " varchar");
		} else if (oldVersion == 2) {
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_PAGEDUR + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_PREPAGEID + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_MODULEID + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_MODULECNT + " varchar");
		} else if (oldVersion == 3) {
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_MODULEID + " varchar");
			db.execSQL("alter table " + TABLE_NAME + " add column "
					+ KEY_MODULECNT + " varchar");
		}
		// The table already exists here, so the create statement leaves an upgraded table as it
		// is.
		onCreate(db);
	}

	/**
	 * Left empty, which replaces SQLiteOpenHelper's default of throwing on a downgrade. A database
	 * with a newer version number keeps its schema unchanged.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 获得只读的SQLiteDatabase对象
	 */
	public synchronized SQLiteDatabase getReadDB() {
		openConnections++;
		return super.getReadableDatabase();
	}

	/**
	 * 获得可以读写的数据库对象
	 */
	public synchronized SQLiteDatabase getWriteDB() {
		openConnections++;
		return super.getWritableDatabase();
	}

	/**
	 * 关闭数据库
	 */
	@Override
	public synchronized void close() {
		// Only the last matching close shuts the database, and earlier closes just lower the
		// count. For example, two getWriteDB calls followed by one close leave the count at 1 and
		// the database open.
		openConnections--;
		if (openConnections == 0)
			super.close();
	}

}
