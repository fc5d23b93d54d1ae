/*
 * Stores download history through the DAO session from MainApplication, converting an app record
 * into a history record field by field before an insert-or-replace. Loading, deleting one record
 * and clearing all go straight to the same DAO. The single instance is built when the class loads,
 * so the application and its DAO session must exist by then.
 */
package com.telnovel.game.download;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.DownloadHistoryBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.DownloadHistoryBeanDao;

import java.util.List;

//下载历史
public class DownloadHistoryManager {
    private static DownloadHistoryManager instance = new DownloadHistoryManager();
    private DaoSession daoSession = MainApplication.getInstance().getDaoSession();
    private DownloadHistoryBeanDao historyDao = daoSession.getDownloadHistoryBeanDao();

    private DownloadHistoryManager() {

    }

    public static DownloadHistoryManager getInstance() {
        return instance;
    }

    public void saveHistory(DownloadHistoryBean history) {
        // insertOrReplace overwrites a row with the same key instead of failing on it.
        historyDao.insertOrReplace(history);
    }

    public void addHistory(AppBean app) {
        DownloadHistoryBean his = toHistoryBean(app);
        saveHistory(his);
    }

    public List<DownloadHistoryBean> loadHistory() {
        return historyDao.loadAll();
    }

    public void deleteHistory(DownloadHistoryBean item) {
        historyDao.delete(item);
    }

    public void clearHistory() {
        historyDao.deleteAll();
    }

    /**
     * Copies eleven fields, with the app's type stored as downloadType; a null app throws
     * NullPointerException.
     */
    public static DownloadHistoryBean toHistoryBean(AppBean app) {
        DownloadHistoryBean his = new DownloadHistoryBean();
        his.setGameCode(app.getGameCode());
        his.setGameName(app.getGameName());
        his.setVersion(app.getVersion());
        his.setVersionCode(app.getVersionCode());
        his.setDownloadTime(app.getDownloadTime());
        his.setLocalUri(app.getLocalUri());
        his.setSize(app.getSize());
        his.setPic(app.getPic());
        his.setPackageName(app.getPackageName());
        his.setPackageUrl(app.getPackageUrl());
        his.setDownloadType(app.getType());
        return his;
    }
}
