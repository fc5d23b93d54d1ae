/*
 * Resumes unfinished video downloads: on its first start the service launches a background thread
 * that reads unfinished tasks from VideoDownloadStore, converts them to download tasks and queues
 * them with DownloadManager. Destroying the service pauses all downloads.
 */
package com.telnovel.game.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.support.annotation.Nullable;

import com.telnovel.game.bean.VideoDownloadBean;
import com.telnovel.game.download.DownloadManager;
import com.telnovel.game.download.M3u8DownloadHelper;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.model.VideoDownloadTask;
import com.telnovel.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadService extends Service {

    private LoadThread downloadThread;

    private List<VideoDownloadBean> downloadBeans = new ArrayList<VideoDownloadBean>();

    @Override
    public void onStart(Intent intent, int startId) {
        startDownloadThread();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only starting is supported; binding throws.
        throw new UnsupportedOperationException("Can't bind to Download Manager Service");
    }

    @Override
    public void onDestroy() {
        LogUtils.infoWithTag("videoService", "pauseAllTask");
        // Pauses every download in DownloadManager when the service goes away.
        DownloadManager.getInstance().pauseAll();
        super.onDestroy();
    }

    private void startDownloadThread() {
        synchronized (this) {
            // The field is never cleared, so only the first start queues tasks and later starts do
            // nothing.
            if (downloadThread == null) {
                downloadThread = new LoadThread();
                downloadThread.start();
            }
        }
    }

    private class LoadThread extends Thread {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Replaces the initial empty list; a null or empty result ends the thread without
            // queuing anything.
            downloadBeans = VideoDownloadStore.getInstance().getUnfinishedTasks();
            if(downloadBeans == null || downloadBeans.size() <= 0){
                return;
            }
            for (VideoDownloadBean bean : downloadBeans) {
                VideoDownloadTask task = M3u8DownloadHelper.toDownloadTask(bean);
                LogUtils.infoWithTag("videoService",bean.getId() + " " + bean.getLocalPath() + " " + bean.getProgress());
                // Beans that M3u8DownloadHelper can't convert come back as null and are skipped.
                if (task != null) {
                    DownloadManager.getInstance().addTask(task);
                }
            }
        }
    }
}
