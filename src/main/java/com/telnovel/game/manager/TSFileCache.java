/*
 * Persists TSFileBean rows in greenDAO through a singleton built when the class loads. It offers
 * replace-on-save, a plain update, delete, and a query that returns every row whose pid matches.
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.TSFileBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.TSFileBeanDao;

import java.util.List;

/**
 * ts文件及地址缓存到greenDao
 */
public class TSFileCache {
    private static TSFileCache instance = new TSFileCache();
    private TSFileBeanDao tsFileBeanDao;
    private DaoSession daoSession;

    public static TSFileCache getInstance() {
        return instance;
    }

    /**
     * The constructor is public, so other instances can be created, and each fetches its DAO from
     * the same application DaoSession.
     */
    public TSFileCache() {
        daoSession = MainApplication.getInstance().getDaoSession();
        tsFileBeanDao = daoSession.getTSFileBeanDao();
    }
    public void save(TSFileBean tsFileBean) {
        tsFileBeanDao.insertOrReplace(tsFileBean);
    }

    public void update(TSFileBean tsFileBean) {
        // update only changes an existing row matched by key, whereas save inserts or replaces.
        tsFileBeanDao.update(tsFileBean);
    }

    /**
     * 通过pid查找tsFileBean
     * @param pid tsFileBean有pid字段是1对多关系需要查询出来
     */
    public List<TSFileBean> loadByPid(long pid) {
        return tsFileBeanDao.queryBuilder()
                .where(TSFileBeanDao.Properties.Pid.eq(pid))
                .build()
                .list();
    }

    public void delete(TSFileBean tsFileBean) {
        tsFileBeanDao.deleteInTx(tsFileBean);
    }

}
