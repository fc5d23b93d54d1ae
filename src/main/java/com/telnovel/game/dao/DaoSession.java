/*
 * Binds one database connection to eleven entity DAOs and gives callers one place to reach them.
 * The constructor takes the per-DAO configurations prepared elsewhere and copies each one. It
 * gives each copy an identity scope of the requested type, builds the matching DAO around that
 * copy and this session, then registers the DAO under its entity class so the generic entity
 * methods of AbstractDaoSession can find it. The session keeps the copies so that clear() can
 * empty every identity scope at once, and the getters hand out the same DAO instances for the
 * session's whole life.
 */
package com.telnovel.game.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.CacheBean;
import com.telnovel.game.bean.DownloadHistoryBean;
import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.bean.PushTabBean;
import com.telnovel.game.bean.ServeWarnMessageBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.bean.TSFileBean;
import com.telnovel.game.bean.TestWarnMessageBean;
import com.telnovel.game.bean.VideoBean;
import com.telnovel.game.bean.VideoDownloadBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the DAO configurations, each holding the identity scope its DAO
     * uses, which is why clear() works through these fields rather than through the DAOs.
     */
    private final DaoConfig appBeanDaoConfig;
    private final DaoConfig cacheBeanDaoConfig;
    private final DaoConfig downloadHistoryBeanDaoConfig;
    private final DaoConfig feedbackMessageBeanDaoConfig;
    private final DaoConfig pushTabBeanDaoConfig;
    private final DaoConfig serveWarnMessageBeanDaoConfig;
    private final DaoConfig subscribeBeanDaoConfig;
    private final DaoConfig tSFileBeanDaoConfig;
    private final DaoConfig testWarnMessageBeanDaoConfig;
    private final DaoConfig videoBeanDaoConfig;
    private final DaoConfig videoDownloadBeanDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor; because every getter returns the
     * same instance, all callers share this session's database and identity scopes.
     */
    private final AppBeanDao appBeanDao;
    private final CacheBeanDao cacheBeanDao;
    private final DownloadHistoryBeanDao downloadHistoryBeanDao;
    private final FeedbackMessageBeanDao feedbackMessageBeanDao;
    private final PushTabBeanDao pushTabBeanDao;
    private final ServeWarnMessageBeanDao serveWarnMessageBeanDao;
    private final SubscribeBeanDao subscribeBeanDao;
    private final TSFileBeanDao tSFileBeanDao;
    private final TestWarnMessageBeanDao testWarnMessageBeanDao;
    private final VideoBeanDao videoBeanDao;
    private final VideoDownloadBeanDao videoDownloadBeanDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the eleven DAO classes used below,
     * otherwise get returns null and the clone call throws NullPointerException. The type argument
     * decides for every DAO whether loaded entities are cached per key (IdentityScopeType.Session)
     * or not (IdentityScopeType.None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database in the base session, whose transaction helpers and generic entity
        // calls run against it.
        super(db);

        // The shared map entry is cloned so that this session's identity scope lives in its own
        // config; a second session built from the same map gets separate caches instead of sharing
        // this one.
        appBeanDaoConfig = daoConfigMap.get(AppBeanDao.class).clone();
        // Must run before the matching DAO is constructed below, because the DAO takes its
        // identity scope from the config it is given.
        appBeanDaoConfig.initIdentityScope(type);

        cacheBeanDaoConfig = daoConfigMap.get(CacheBeanDao.class).clone();
        cacheBeanDaoConfig.initIdentityScope(type);

        downloadHistoryBeanDaoConfig = daoConfigMap.get(DownloadHistoryBeanDao.class).clone();
        downloadHistoryBeanDaoConfig.initIdentityScope(type);

        feedbackMessageBeanDaoConfig = daoConfigMap.get(FeedbackMessageBeanDao.class).clone();
        feedbackMessageBeanDaoConfig.initIdentityScope(type);

        pushTabBeanDaoConfig = daoConfigMap.get(PushTabBeanDao.class).clone();
        pushTabBeanDaoConfig.initIdentityScope(type);

        serveWarnMessageBeanDaoConfig = daoConfigMap.get(ServeWarnMessageBeanDao.class).clone();
        serveWarnMessageBeanDaoConfig.initIdentityScope(type);

        subscribeBeanDaoConfig = daoConfigMap.get(SubscribeBeanDao.class).clone();
        subscribeBeanDaoConfig.initIdentityScope(type);

        tSFileBeanDaoConfig = daoConfigMap.get(TSFileBeanDao.class).clone();
        tSFileBeanDaoConfig.initIdentityScope(type);

        testWarnMessageBeanDaoConfig = daoConfigMap.get(TestWarnMessageBeanDao.class).clone();
        testWarnMessageBeanDaoConfig.initIdentityScope(type);

        videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);

        videoDownloadBeanDaoConfig = daoConfigMap.get(VideoDownloadBeanDao.class).clone();
        videoDownloadBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives its own scoped config plus this session, which it keeps as its owning
        // session.
        appBeanDao = new AppBeanDao(appBeanDaoConfig, this);
        cacheBeanDao = new CacheBeanDao(cacheBeanDaoConfig, this);
        downloadHistoryBeanDao = new DownloadHistoryBeanDao(downloadHistoryBeanDaoConfig, this);
        feedbackMessageBeanDao = new FeedbackMessageBeanDao(feedbackMessageBeanDaoConfig, this);
        pushTabBeanDao = new PushTabBeanDao(pushTabBeanDaoConfig, this);
        serveWarnMessageBeanDao = new ServeWarnMessageBeanDao(serveWarnMessageBeanDaoConfig, this);
        subscribeBeanDao = new SubscribeBeanDao(subscribeBeanDaoConfig, this);
        tSFileBeanDao = new TSFileBeanDao(tSFileBeanDaoConfig, this);
        testWarnMessageBeanDao = new TestWarnMessageBeanDao(testWarnMessageBeanDaoConfig, this);
        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig, this);
        videoDownloadBeanDao = new VideoDownloadBeanDao(videoDownloadBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so base-session calls such as
        // insert(entity) or load(Class, key) choose the DAO by the entity's class; an entity class
        // not registered here has no DAO in this session.
        registerDao(AppBean.class, appBeanDao);
        registerDao(CacheBean.class, cacheBeanDao);
        registerDao(DownloadHistoryBean.class, downloadHistoryBeanDao);
        registerDao(FeedbackMessageBean.class, feedbackMessageBeanDao);
        registerDao(PushTabBean.class, pushTabBeanDao);
        registerDao(ServeWarnMessageBean.class, serveWarnMessageBeanDao);
        registerDao(SubscribeBean.class, subscribeBeanDao);
        registerDao(TSFileBean.class, tSFileBeanDao);
        registerDao(TestWarnMessageBean.class, testWarnMessageBeanDao);
        registerDao(VideoBean.class, videoBeanDao);
        registerDao(VideoDownloadBean.class, videoDownloadBeanDao);
    }

    /**
     * Empties the identity scope of every DAO, so later loads build fresh entity objects from the
     * database instead of returning cached instances; no rows are changed.
     */
    public void clear() {
        appBeanDaoConfig.clearIdentityScope();
        cacheBeanDaoConfig.clearIdentityScope();
        downloadHistoryBeanDaoConfig.clearIdentityScope();
        feedbackMessageBeanDaoConfig.clearIdentityScope();
        pushTabBeanDaoConfig.clearIdentityScope();
        serveWarnMessageBeanDaoConfig.clearIdentityScope();
        subscribeBeanDaoConfig.clearIdentityScope();
        tSFileBeanDaoConfig.clearIdentityScope();
        testWarnMessageBeanDaoConfig.clearIdentityScope();
        videoBeanDaoConfig.clearIdentityScope();
        videoDownloadBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, never a new one, so any state kept by
     * a DAO is shared by all callers of this session.
     */
    public AppBeanDao getAppBeanDao() {
        return appBeanDao;
    }

    public CacheBeanDao getCacheBeanDao() {
        return cacheBeanDao;
    }

    public DownloadHistoryBeanDao getDownloadHistoryBeanDao() {
        return downloadHistoryBeanDao;
    }

    public FeedbackMessageBeanDao getFeedbackMessageBeanDao() {
        return feedbackMessageBeanDao;
    }

    public PushTabBeanDao getPushTabBeanDao() {
        return pushTabBeanDao;
    }

    public ServeWarnMessageBeanDao getServeWarnMessageBeanDao() {
        return serveWarnMessageBeanDao;
    }

    public SubscribeBeanDao getSubscribeBeanDao() {
        return subscribeBeanDao;
    }

    public TSFileBeanDao getTSFileBeanDao() {
        return tSFileBeanDao;
    }

    public TestWarnMessageBeanDao getTestWarnMessageBeanDao() {
        return testWarnMessageBeanDao;
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

    public VideoDownloadBeanDao getVideoDownloadBeanDao() {
        return videoDownloadBeanDao;
    }

}
