package com.telnovel.game.download;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.model.VideoDownloadTask;
import com.telnovel.game.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Keeps at most one running download at a time; everything else sits in the waiting list until
 * startNextTask promotes it.
 */
public class DownloadManager {
    /**
     * 运行中
     */
    private List<VideoDownloadThread> runningThreads = new Vector<>();
    /**
     * 等待中
     */
    private List<VideoDownloadThread> waitingThreads = new Vector<>();
    private long lastVideoId;

    /**
     * 单例实现
     */

    public static DownloadManager getInstance() {
        // This is lazy and has no lock, so two threads calling it at the same moment could each
        // create an instance.
        if( MainApplication.settings==null){
            MainApplication.settings=new DownloadManager();
        }
        return MainApplication.settings;
    }

    public synchronized void addTask(VideoDownloadTask task) {
        if (isTaskAdded(task)) {
            LogUtils.verbose("videoId = " + task.getVideoId() + "is exist");
        } else {
            VideoDownloadStore.getInstance().save(task);
            VideoDownloadThread videoDownloadThread = new VideoDownloadThread(task);

            // A limit of one makes downloads run one after another; a new task only starts when
            // the running list is empty.
            if (runningThreads.size() < 1) {
                runningThreads.add(videoDownloadThread);
                videoDownloadThread.startDownload();
            } else {
                waitingThreads.add(videoDownloadThread);
                videoDownloadThread.markWaiting();
            }
        }
    }

    public synchronized void restartTask(long videoId) {
        VideoDownloadThread videoDownloadThread = null;
        videoDownloadThread = findWaitingThread(videoId);
        if (videoDownloadThread != null) {
            waitingThreads.remove(videoDownloadThread);
            // A thread object can only start once, so addTask builds a new thread for the same
            // task.
            addTask(videoDownloadThread.getTask());
        }
    }

    public synchronized void resumeTask(long videoId) {
        VideoDownloadThread videoDownloadThread = findRunningThread(videoId);
        if (videoDownloadThread != null) {
            runningThreads.remove(videoDownloadThread);
            waitingThreads.add(videoDownloadThread);
            // The thread is moved to the waiting list before it is paused, which keeps
            // startNextTask from picking the same video again.
            videoDownloadThread.pauseAndNext();
        }
    }

    public synchronized void finishTask(long videoId) {
        VideoDownloadThread videoDownloadThread = findRunningThread(videoId);
        if (videoDownloadThread != null) {
            runningThreads.remove(videoDownloadThread);
            videoDownloadThread.finishAndNext();
        }
    }

    public synchronized void cancelTask(long videoId) {
        VideoDownloadThread videoDownloadThread = null;
        videoDownloadThread = findRunningThread(videoId);
        if (videoDownloadThread != null) {
            runningThreads.remove(videoDownloadThread);
            videoDownloadThread.cancel();
        } else {
            videoDownloadThread = findWaitingThread(videoId);
            if (videoDownloadThread != null) {
                waitingThreads.remove(videoDownloadThread);
                videoDownloadThread.cancel();
            }
        }
    }

    public synchronized void startNextTask(long videoId) {
        if (waitingThreads != null && waitingThreads.size() > 0) {
            Iterator<VideoDownloadThread> it = waitingThreads.iterator();
            while (it.hasNext()) {
                VideoDownloadThread thread = it.next();
                // The task that just finished or stopped is skipped, so it is not started again
                // right away.
                if (thread.getTask().getVideoId() != videoId) {
                    // 控制值 7 为等待中
                    if (7 == thread.getTask().getControl()) {
                        // Removing through the list rather than the iterator is fine only because
                        // the loop breaks at once.
                        waitingThreads.remove(thread);
                        addTask(thread.getTask());
                        break;
                    }
                }
            }
        }

    }

    /**
     * Not synchronized; it depends on the Vector locks alone, so the answer may be out of date by
     * the time the caller uses it.
     */
    public boolean isTaskAdded(VideoDownloadTask task) {
        if (task == null) {
            return false;
        }
        return containsTask(task.getVideoId());
    }

    public boolean containsTask(long videoId) {
        return findRunningThread(videoId) != null || findWaitingThread(videoId) != null;
    }

    public synchronized void pauseAll() {
        //暂停所有任务,下载中的任务移入等待队列
        if (waitingThreads != null && waitingThreads.size() > 0) {
            for (VideoDownloadThread thread : waitingThreads) {
                thread.pause();
            }
        }
        if (runningThreads != null && runningThreads.size() > 0) {
            // A copy is iterated because the loop removes items from runningThreads.
            for (VideoDownloadThread thread : new ArrayList<>(runningThreads)) {
                // Only the last running video is kept, which with one running slot is the one just
                // paused.
                lastVideoId = thread.getTask().getVideoId();
                thread.pause();
                runningThreads.remove(thread);
                waitingThreads.add(thread);
            }
        }
    }

    public long getLastVideoId() {
        return lastVideoId;
    }


    public VideoDownloadThread findRunningThread(long videoId) {
        Iterator<VideoDownloadThread> it = runningThreads.iterator();
        while (it.hasNext()) {
            VideoDownloadThread thread = it.next();
            if (videoId == thread.getTask().getVideoId()) {
                return thread;
            }
        }
        return null;
    }

    public VideoDownloadThread findWaitingThread(long videoId) {
        Iterator<VideoDownloadThread> it = waitingThreads.iterator();
        while (it.hasNext()) {
            VideoDownloadThread thread = it.next();
            if (videoId == thread.getTask().getVideoId()) {
                return thread;
            }
        }
        return null;
    }


}
