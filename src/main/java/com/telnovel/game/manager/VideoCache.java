/*
 * Records local video file entries in greenDAO through a singleton created when the class loads.
 * It offers insert-or-replace saving, loading of every row, and batch deletion by primary key.
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.VideoBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.VideoBeanDao;

import java.util.List;

/**
 * 本地视屏文件地址缓存
 */
public class VideoCache {

    private static VideoCache instance = new VideoCache();
    private VideoBeanDao videoBeanDao;
    private DaoSession daoSession;

    public static VideoCache getInstance() {
        return instance;
    }

    public VideoCache() {
        daoSession = MainApplication.getInstance().getDaoSession();
        videoBeanDao = daoSession.getVideoBeanDao();
    }
    public void save(VideoBean mp4FileBean) {
        videoBeanDao.insertOrReplace(mp4FileBean);
    }
    /**
     * 获取mp4文件实体列表
     */
    public List<VideoBean> loadAll(){
        return videoBeanDao.loadAll();
    }

    /**
     * 根据id批量删除实体列表
     */
    public void deleteByIds(List<Long> ids) {
        // All the given keys are deleted in one transaction; keys that have no row change nothing.
        videoBeanDao.deleteByKeyInTx(ids);
    }
}
