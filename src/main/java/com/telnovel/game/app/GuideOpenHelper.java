/*
 * Handles schema upgrades for the greenDAO database that MainApplication opens.
 */
package com.telnovel.game.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telnovel.game.dao.DaoMaster;
import com.telnovel.game.dao.TSFileBeanDao;
import com.telnovel.game.dao.VideoBeanDao;
import com.telnovel.game.dao.VideoDownloadBeanDao;

/**
 * 数据库升级类
 */
public class GuideOpenHelper extends DaoMaster.OpenHelper {
	public GuideOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade from version 1 adds the three tables, each created only if missing so
		// existing rows stay; any other old version leaves the schema unchanged.
		switch (oldVersion) {
			case 1:

				TSFileBeanDao.createTable(db, true);

				VideoBeanDao.createTable(db, true);
				VideoDownloadBeanDao.createTable(db, true);
				break;
			default:
				break;
		}


	}
}
