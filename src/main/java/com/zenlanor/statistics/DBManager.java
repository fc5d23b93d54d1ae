/*
 * Wraps the stored event table in four synchronized operations: insertEvent writes a batch and
 * returns the events it could read back with their generated ids, query reads the oldest rows in
 * id order, delete removes rows by id, and getCount counts all rows. Each method opens the
 * database through the shared DatabaseHelper and calls its close before returning, so the helper's
 * counter of open handles rises and falls in pairs and the real database is shut when that counter
 * returns to zero. Because eventid grows with each insert, calling query and then delete with the
 * same list works through stored events from oldest to newest.
 */
package com.zenlanor.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

class DBManager {
	/**
	 * Process-wide instance from DatabaseHelper.getInstance, so every DBManager in the process
	 * shares the same database and the same open-handle counter.
	 */
	private DatabaseHelper helper;

	/**
	 * 初始化DatabaseHelper对象
	 */
	public DBManager(Context context) {
		helper = DatabaseHelper.getInstance(context);
	}

	/**
	 * Inserts the events in list order and, after each successful insert, reads back the largest
	 * eventid to store on that event. Events whose insert returns -1 are skipped, so the returned
	 * list can be shorter than the input. A null or empty input gives an empty list.
	 */
	synchronized ArrayList<Event> insertEvent(ArrayList<Event> list) {
		ArrayList<Event> insetList = new ArrayList<Event>();
		SQLiteDatabase db = helper.getWriteDB();
		if (list != null && list.size() > 0) {
			for (Event event : list) {
				ContentValues cv = new ContentValues();
				cv.put(DatabaseHelper.KEY_CURRENTEVENT,
						event.getCurrentEvent());
				cv.put(DatabaseHelper.KEY_ISFIRST, event.getIsFirst());
				cv.put(DatabaseHelper.KEY_EVENTTIME, event.getEventTime());
				cv.put(DatabaseHelper.KEY_DURATION, event.getDuration());
				cv.put(DatabaseHelper.KEY_DEFINEID, event.getDefineId());
				cv.put(DatabaseHelper.KEY_PAGEID, event.getPageid());
				cv.put(DatabaseHelper.KEY_SESSIONID, event.getSessionId());
				cv.put(DatabaseHelper.KEY_PARAMS, event.getParams());
				cv.put(DatabaseHelper.KEY_PAGEDUR, event.getPagedur());
				cv.put(DatabaseHelper.KEY_PREPAGEID, event.getPrepageid());
				cv.put(DatabaseHelper.KEY_MODULEID, event.getModuleid());
				cv.put(DatabaseHelper.KEY_MODULECNT, event.getModulecnt());
				// insert returns the new row id, or -1 when the row could not be written.
				long index = db.insert(DatabaseHelper.TABLE_NAME, null, cv);
				if (index == -1) {
					helper.close();
					continue;
				}
				// Orders by eventid descending with limit "1" to fetch the largest id, which is
				// the row just added as long as no other insert runs in between.
				Cursor temp = db.query(DatabaseHelper.TABLE_NAME,
						new String[] { DatabaseHelper.KEY_EVENTID }, null,
						null, null, null, DatabaseHelper.KEY_EVENTID + " desc",
						"1");
				if (temp != null && temp.getCount() > 0) {
					temp.moveToFirst();
					event.setEventId(temp.getInt(temp
							.getColumnIndex(DatabaseHelper.KEY_EVENTID)));
					insetList.add(event);
				}
				if (temp != null) {
					temp.close();
				}
			}
		}
		helper.close();
		return insetList;
	}

	/**
	 * Returns up to num rows with the smallest eventid, oldest first; for example, with ids 5 to
	 * 12 stored and num 3 the list holds events 5, 6 and 7. Columns are read by fixed position, so
	 * the INDEX_ constants in DatabaseHelper must match the table's column order. Null is returned
	 * only when the cursor itself is null.
	 */
	synchronized ArrayList<Event> query(int num) {
		SQLiteDatabase db = helper.getReadDB();
		Cursor cursor = db.query(DatabaseHelper.TABLE_NAME, null, null, null,
				null, null, DatabaseHelper.KEY_EVENTID + " asc",
				String.valueOf(num));
		if (cursor != null) {
			ArrayList<Event> list = new ArrayList<Event>();
			while (cursor.moveToNext()) {
				Event event = new Event();
				event.setEventId(cursor
						.getInt(DatabaseHelper.INDEX_EVENTID));
				event.setCurrentEvent(cursor
						.getString(DatabaseHelper.INDEX_CURRENTEVENT));
				event.setIsFirst(cursor
						.getString(DatabaseHelper.INDEX_ISFIRST));
				event.setEventTime(cursor
						.getString(DatabaseHelper.INDEX_EVENTTIME));
				event.setDuration(cursor
						.getString(DatabaseHelper.INDEX_DURATION));
				event.setDefineId(cursor
						.getString(DatabaseHelper.INDEX_DEFINEID));
				event.setPageid(cursor.getString(DatabaseHelper.INDEX_PAGEID));
				event.setSessionId(cursor
						.getString(DatabaseHelper.INDEX_SESSIONID));
				event.setParams(cursor.getString(DatabaseHelper.INDEX_PARAMS));
				event.setPagedur(cursor
						.getString(DatabaseHelper.INDEX_PAGEDUR));
				event.setPrepageid(cursor
						.getString(DatabaseHelper.INDEX_PREPAGEID));
				event.setModuleid(cursor
						.getString(DatabaseHelper.INDEX_MODULEID));
				event.setModulecnt(cursor
						.getString(DatabaseHelper.INDEX_MODULECNT));
				list.add(event);
			}
			cursor.close();
			helper.close();
			return list;
		}
		helper.close();
		return null;
	}

	/**
	 * Deletes each event's row by eventid and adds up the rows removed, returning true only when
	 * that sum equals the list size. An id that is already gone, or the same event listed twice,
	 * makes the result false even though the other rows are removed; an empty list gives true.
	 */
	synchronized boolean delete(ArrayList<Event> list) {
		SQLiteDatabase db = helper.getWriteDB();
		int count = 0;
		if (list != null && list.size() > 0) {
			for (Event event : list) {
				count += db.delete(DatabaseHelper.TABLE_NAME,
						DatabaseHelper.KEY_EVENTID + " = ?",
						new String[] { String.valueOf(event.getEventId()) });
			}
		}
		if (count == list.size()) {
			CyouLog.d("clear data success");
			helper.close();
			return true;
		} else {
			CyouLog.d("clear data failed,count = " + count
					+ ",size = " + list.size());
			helper.close();
			return false;
		}
	}

	/**
	 * Counts rows by querying every row and taking the cursor's count; a null cursor leaves the
	 * count at 0.
	 */
	synchronized int getCount() {
		SQLiteDatabase db = helper.getReadDB();
		int count = 0;
		Cursor cursor = db.query(DatabaseHelper.TABLE_NAME, null, null, null,
				null, null, null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
			helper.close();
		} else {
			helper.close();
		}
		return count;
	}

}
