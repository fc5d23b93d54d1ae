/*
 * Wraps the greenDAO PushTabBean table behind an eagerly created singleton that takes its DAO from
 * the application's DaoSession. Saves replace rows that have the same key, and lookups go by
 * pushTime or by the delete flag.
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.PushTabBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.PushTabBeanDao;

import java.util.List;

public class PushTabCache {
    /**
     * Built when the class loads, so MainApplication must already have its DaoSession before
     * getInstance is first called.
     */
    private static PushTabCache instance = new PushTabCache();
    private PushTabBeanDao pushTabBeanDao;
    private DaoSession daoSession;

    public static PushTabCache getInstance() {
        return instance;
    }

    private PushTabCache() {
        daoSession = MainApplication.getInstance().getDaoSession();
        pushTabBeanDao = daoSession.getPushTabBeanDao();
    }

    /**
     * 批量保存pushTabs
     */
    public void saveAll(List<PushTabBean> pushTabBeans) {
        pushTabBeanDao.insertOrReplaceInTx(pushTabBeans);
    }

    /**
     * 保存pushTab
     */
    public void save(PushTabBean pushTabBean) {
        pushTabBeanDao.insertOrReplaceInTx(pushTabBean);
    }

    /**
     * 通过pushTime查找
     */
    public PushTabBean findByPushTime(String pushTime) {
        // unique() returns null when no row has this pushTime and throws if more than one row
        // does.
        return pushTabBeanDao.queryBuilder()
                .where(PushTabBeanDao.Properties.PushTime.eq(pushTime))
                .build()
                .unique();
    }

    /**
     * 查找被删除的列表项
     */
    public List<PushTabBean> loadDeletedTabs() {
        return pushTabBeanDao.queryBuilder()
                .where(PushTabBeanDao.Properties.IsDelete.eq(1))
                .orderDesc(PushTabBeanDao.Properties.PushTime)
                .build()
                .list();
    }

}
