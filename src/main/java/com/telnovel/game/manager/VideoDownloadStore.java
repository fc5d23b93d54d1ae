/*
 * Persists video download tasks in a greenDAO table, converting each task to a row through
 * M3u8DownloadHelper. It answers lookups by video id and by completion state. A row counts as
 * finished only when its Progress column equals the string "100".
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.VideoDownloadBean;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.dao.VideoDownloadBeanDao;
import com.telnovel.game.download.M3u8DownloadHelper;
import com.telnovel.game.mvp.model.VideoDownloadTask;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class VideoDownloadStore {
    /**
     * Created when the class loads, so the application's DAO session must already exist before
     * first use.
     */
    private static VideoDownloadStore instance = new VideoDownloadStore();
    private DaoSession daoSession = MainApplication.getInstance().getDaoSession();
    private VideoDownloadBeanDao videoDownloadBeanDao = daoSession.getVideoDownloadBeanDao();

    public static VideoDownloadStore getInstance() {
        return instance;
    }

    public void save(VideoDownloadTask videoDownloadTask) {
        VideoDownloadBean downloadBean = M3u8DownloadHelper.toDownloadBean(videoDownloadTask);
        // insertOrReplace adds the row or overwrites one with the same key. update below only
        // changes an existing row.
        videoDownloadBeanDao.insertOrReplace(downloadBean);
    }

    public void update(VideoDownloadTask videoDownloadTask) {
        VideoDownloadBean downloadBean = M3u8DownloadHelper.toDownloadBean(videoDownloadTask);
        videoDownloadBeanDao.update(downloadBean);
    }

    public void deleteByVideoId(String videoId) {
        // Uses the video id directly as the row key.
        videoDownloadBeanDao.deleteByKey(videoId);
    }

    public VideoDownloadBean findByVideoId(String videoId) {
        QueryBuilder<VideoDownloadBean> builder = videoDownloadBeanDao.queryBuilder().where
                (VideoDownloadBeanDao.Properties.VideoId.eq(videoId));
        Query<VideoDownloadBean> query = builder.build();
        // unique returns null when no row matches and throws when more than one does.
        return query.unique();
    }

    public VideoDownloadBean findFinishedByVideoId(String videoId) {
        QueryBuilder<VideoDownloadBean> builder = videoDownloadBeanDao.queryBuilder().where
                (VideoDownloadBeanDao.Properties.VideoId.eq(videoId),
                        VideoDownloadBeanDao.Properties.Progress.eq("100"));
        Query<VideoDownloadBean> query = builder.build();
        return query.unique();
    }

    public List<VideoDownloadBean> getUnfinishedTasks() {
        // Unfinished tasks come back oldest-created first. Finished tasks below are ordered by
        // finish time instead.
        QueryBuilder<VideoDownloadBean> builder = videoDownloadBeanDao.queryBuilder().where
                (VideoDownloadBeanDao.Properties.Progress.notEq("100"))
                .orderAsc(VideoDownloadBeanDao.Properties.CreateTime);
        Query<VideoDownloadBean> query = builder.build();
        return query.list();
    }

    public List<VideoDownloadBean> getFinishedTasks() {
        QueryBuilder<VideoDownloadBean> builder = videoDownloadBeanDao.queryBuilder().where
                (VideoDownloadBeanDao.Properties.Progress.eq("100")).orderAsc
                (VideoDownloadBeanDao.Properties.FinishTime);
        Query<VideoDownloadBean> query = builder.build();
        return query.list();
    }
}
