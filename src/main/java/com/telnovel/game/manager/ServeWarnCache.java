/*
 * Stores ServeWarnMessageBean rows through greenDAO from an eagerly built singleton. It offers
 * replace-on-save, an existence check by primary key and deletion, each running in its own
 * transaction.
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.ServeWarnMessageBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.ServeWarnMessageBeanDao;

public class ServeWarnCache {
    /**
     * Created when the class loads, which requires MainApplication's DaoSession to be ready at
     * that point.
     */
    private static ServeWarnCache instance = new ServeWarnCache();
    private ServeWarnMessageBeanDao serveWarnMessageBeanDao;
    private DaoSession daoSession;

    public static ServeWarnCache getInstance() {
        return instance;
    }

    private ServeWarnCache() {
        daoSession = MainApplication.getInstance().getDaoSession();
        serveWarnMessageBeanDao = daoSession.getServeWarnMessageBeanDao();
    }

    public void save(ServeWarnMessageBean serveWarnMessageBean) {
        serveWarnMessageBeanDao.insertOrReplaceInTx(serveWarnMessageBean);
    }

    public boolean exists(Long id) {
        // Looks up the row by _id and returns true if one is found.
        return serveWarnMessageBeanDao.queryBuilder()
                .where(ServeWarnMessageBeanDao.Properties._id.eq(id))
                .build()
                .unique() != null;
    }

    public void delete(ServeWarnMessageBean messageBean) {
        serveWarnMessageBeanDao.deleteInTx(messageBean);
    }
}
