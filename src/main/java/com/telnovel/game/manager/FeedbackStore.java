/*
 * Reads and writes the FeedbackMessageBean table through the shared DaoSession. The instance is
 * created when the class loads, so MainApplication must already hold its session at that point.
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.FeedbackMessageBeanDao;

import java.util.List;

public class FeedbackStore {
    private static FeedbackStore instance = new FeedbackStore();

    private DaoSession daoSession = MainApplication.getInstance().getDaoSession();
    private FeedbackMessageBeanDao feedbackDao = daoSession.getFeedbackMessageBeanDao();

    public static FeedbackStore getInstance() {
        return instance;
    }

    private FeedbackStore() {

    }

    /**
     * Rows with existing keys are replaced, and the whole list is written in one transaction.
     */
    public void saveAll(List<FeedbackMessageBean> messages) {
        feedbackDao.insertOrReplaceInTx(messages);
    }

    public void save(FeedbackMessageBean messageBean) {
        feedbackDao.insertOrReplaceInTx(messageBean);
    }

    /**
     * Returns only rows whose Deleted value is 0, oldest CreateDate first; getAllSortedByDate uses
     * the same order but includes deleted rows.
     */
    public List<FeedbackMessageBean> getUndeleted() {
        return feedbackDao.queryBuilder().where(FeedbackMessageBeanDao.Properties.Deleted.eq(0)).orderAsc(FeedbackMessageBeanDao.Properties.CreateDate).build().list();
    }

    public List<FeedbackMessageBean> getAllSortedByDate() {
        return feedbackDao.queryBuilder().orderAsc(FeedbackMessageBeanDao.Properties.CreateDate).build().list();
    }


    public void delete(FeedbackMessageBean bean) {
        feedbackDao.deleteInTx(bean);
    }

}
