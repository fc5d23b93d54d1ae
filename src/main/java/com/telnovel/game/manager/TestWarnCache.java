/*
 * Keeps TestWarnMessageBean rows in greenDAO behind an eagerly built singleton. save inserts or
 * replaces, exists checks by _id, and delete removes one bean, each in its own transaction.
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.TestWarnMessageBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.TestWarnMessageBeanDao;

public class TestWarnCache {
    /**
     * Initialized when the class loads, so the application's DaoSession must be available before
     * first use.
     */
    private static TestWarnCache instance = new TestWarnCache();
    private TestWarnMessageBeanDao testWarnMessageBeanDao;
    private DaoSession daoSession;

    public static TestWarnCache getInstance() {
        return instance;
    }

    private TestWarnCache() {
        daoSession = MainApplication.getInstance().getDaoSession();
        testWarnMessageBeanDao = daoSession.getTestWarnMessageBeanDao();
    }

    public void save(TestWarnMessageBean testWarnMessageBean) {
        testWarnMessageBeanDao.insertOrReplaceInTx(testWarnMessageBean);
    }

    /**
     * 是否存在
     */
    public boolean exists(Long id) {
        // Returns true when a row with this _id is found and false otherwise.
        return testWarnMessageBeanDao.queryBuilder()
                .where(TestWarnMessageBeanDao.Properties._id.eq(id))
                .build()
                .unique() != null;
    }

    /**
     * 删除
     */
    public void delete(TestWarnMessageBean testWarnMessageBean) {
        testWarnMessageBeanDao.deleteInTx(testWarnMessageBean);
    }


}
