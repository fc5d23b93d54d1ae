/*
 * Downloads one HLS video task on its own background thread, driven by DownloadManager's queue.
 * run first advances the task through numbered stages: fetch the m3u8 playlist, parse it into TS
 * segment records saved in TSFileCache, then reload those records. It then fetches each unfinished
 * segment in order, saving task and segment state through VideoDownloadStore and TSFileCache after
 * each one. Pause and cancel arrive as control values written on the shared task by other threads;
 * the copy loop polls them after every chunk and unwinds through private exceptions, and the
 * thread reports back to DownloadManager so the next waiting task can start.
 */
package com.telnovel.game.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.TSFileBean;
import com.telnovel.game.manager.TSFileCache;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.mvp.model.VideoDownloadTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoDownloadThread extends Thread {
    /**
     * Estimated bytes per unit of duration: multiplied by the total duration to guess the size
     * before any segment is done, then replaced by the measured average after each finished
     * segment.
     */
    private long bytesPerDuration = 104448L;

    private static final String LOGTAG = "VideoDownloadThread";

    /**
     * ________________________________________________________________________________________________________MEMBERS
     */

    private VideoDownloadTask task;

    private TSFileCache tsFileDao;

    private VideoDownloadStore taskDao;

    private TSFileBean tsBean;

    /**
     * The queue singleton; this thread calls it when it finishes, fails or is cancelled.
     */
    private DownloadManager manager;

    /**
     * Receives progress updates; every call is skipped while it is null.
     */
    private ProgressListener listener;

    /************** METHODS *************************************************************************/
    /**
     * 下载线程
     *
     * @param task
     */
    public VideoDownloadThread(VideoDownloadTask task) {
        this.task = task;
        manager = DownloadManager.getInstance();
        tsFileDao = TSFileCache.getInstance();
        taskDao = VideoDownloadStore.getInstance();
        tsBean = new TSFileBean();
    }

    public VideoDownloadTask getTask() {
        return this.task;
    }

    @Override
    public void run() {
        // Background priority keeps the copy loop from competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        prepareDownload();
        downloadAllTs();
    }

    /**
     * Status records how far preparation got, so a restarted task resumes partway: 0 is new, 1
     * fetches the playlist, 2 parses the saved playlist file, and 3 only needs the segment list.
     * Example: a task saved at status 2 skips the fetch and rebuilds the File from its stored
     * path. A failed stage breaks out, and every stage sets control 8.
     */
    private void prepareDownload() {
        File localM3u8File = null;
        // 没有break的分支会依次执行下一阶段
        switch (task.getStatus()) {
            case 0:
                task.setStatus(1);
                task.setControl(8);

            case 1:
                task.setControl(8);
                localM3u8File = M3u8DownloadHelper.getInstance().downloadM3u8(task.getDownloadUrl());
                LogUtils.infoWithTag(LOGTAG, "m3u8文件下载完成");
                // A missing playlist ends the task: cleanupFailed takes it out of the queue and
                // deletes its record, and the user gets a toast.
                if (localM3u8File == null || !localM3u8File.exists()) {
                    cleanupFailed();
                    notifyError();
                    LogUtils.infoWithTag(LOGTAG, "-------------M3U8文件下载失败" + task.toString());
                    break;
                } else {
                    task.setDownloadLocalFilePath(localM3u8File.getAbsolutePath());
                    task.setDownloadLocalDirectoryPath(localM3u8File.getParent());
                    task.setStatus(2);
                    saveTask();
                    LogUtils.infoWithTag(LOGTAG, "-------------M3U8文件下载成功" + task.getDownloadUrl() + "->" + task.getDownloadLocalFilePath());
                }

            case 2:
                task.setControl(8);

                // Null only when entering directly at status 2; the path saved at status 1 is used
                // then.
                if (localM3u8File == null) {
                    localM3u8File = new File(task.getDownloadLocalFilePath());
                }

                if (!localM3u8File.exists()) {
                    cleanupFailed();
                    LogUtils.infoWithTag(LOGTAG, "-------------M3U8文件不存在,任务暂停" + task.toString());
                    break;
                }
                if (M3u8DownloadHelper.parsePlaylist(localM3u8File, task)) {
                    // First size estimate from the default rate, e.g. a duration of 600 gives 600
                    // × 104448 = 62668800 bytes; downloadAllTs refines it.
                    task.setTotalSize(task.getTotalDuration() * bytesPerDuration);
                    LogUtils.info("估计大小为:" + task.getTotalSize() + "=" + task.getTotalDuration() + "*" + bytesPerDuration);
                    task.setStatus(3);
                    saveTask();
                    saveTsList();
                    LogUtils.infoWithTag(LOGTAG, "-------------TS信息入库完成" + task.toString());
                } else {
                    cleanupFailed();
                    LogUtils.infoWithTag(LOGTAG, "-------------TS信息解析失败" + task.toString());
                    notifyError();
                    break;
                }

            case 3:
                task.setControl(8);
                // The list is reloaded from TSFileCache by the task's id, not its video id,
                // whenever it is empty, as after a restart.
                if (task.getTsList() == null || task.getTsList().size() == 0) {
                    if (task.getTsList() == null) {
                        task.setTsList(new ArrayList<TSFileBean>());
                    }

                    task.setTsList(loadTsList(task.getId()));
                }
                LogUtils.infoWithTag("VideoDownloadThread", "-------------TS地址已分析入库,开始下载TS");
                break;
            default:
                break;
        }

    }

    /**
     * Walks the segments in order. After each written segment it recomputes the rate as downloaded
     * bytes over downloaded duration and rescales the total; e.g. 5000000 bytes over duration 50
     * gives 100000, a total duration of 600 gives 60000000, and progress is 8. Progress only grows
     * and is held at 99 until the finish step sets 100. A pause, cancel or error breaks the loop,
     * and with a non-empty list startNextTask runs at the end in each case.
     */
    private void downloadAllTs() {
        LogUtils.infoWithTag(LOGTAG, "即将开始依次下载TS文件");
        int stopped = -1;//0完成/1暂停/2取消/3异常
        TsDownloadJob job = new TsDownloadJob();
        ArrayList<TSFileBean> tsList = task.getTsList();
        if (tsList != null && tsList.size() > 0) {
            for (TSFileBean seg : tsList) {
                // 12 marks a segment written in an earlier run; it is not fetched again.
                if (seg.getStatus() != 12) {
                    LogUtils.infoWithTag(LOGTAG, "TSFile download start! " + seg.toString());
                    job.prepare(seg);
                    try {
                        downloadSegment(job, seg);
                    } catch (PausedException e) {
                        LogUtils.infoWithTag(LOGTAG, "文件下载被暂停" + task.getVideoId() + "," + job.localPath);
                        job.completed = false;
                        stopped = 1;
                        break;
                    } catch (CancelledException e) {
                        LogUtils.infoWithTag(LOGTAG, "文件下载被取消" + task.getVideoId() + "," + job.localPath);
                        job.completed = false;
                        // Status 5 is set on the object only; cancel() already deleted the stored
                        // record, and saveTask is skipped below for this case.
                        task.setStatus(5);
                        manager.cancelTask(task.getVideoId());
                        stopped = 2;
                        break;
                    } catch (Exception e) {
                        LogUtils.infoWithTag(LOGTAG, "文件下载出错" + task.getVideoId() + "," + job.localPath);
                        e.printStackTrace();
                        job.completed = false;
                        stopped = 3;
                        notifyError();
                        // Leaves the running slot as a paused task, so the queue moves on.
                        manager.resumeTask(task.getVideoId());
                        break;
                    }
                    LogUtils.infoWithTag(LOGTAG, "文件下载结束," + task.getVideoId() + "," + stopped + "," + job.completed);
                    if (!job.completed) {
                        // 删除没有下载完全的本地TS文件
                        new File(seg.getLocalPath()).delete();
                        continue;
                    }
                    // Set to 0 after each written segment, and a later break replaces it, so 0 at
                    // the end means at least one segment was written and the loop ran to the end.
                    stopped = 0;
                    seg.setStatus(12);
                    seg.setTotalSize(job.bytesWritten);
                    seg.setDownloadedSize(job.bytesWritten);
                    task.setDownloadedDuration(task.getDownloadedDuration() + seg.getDuration());
                    // Guards the division; the rate is whole-number division of bytes by duration.
                    if (task.getDownloadedDuration() != 0) {
                        bytesPerDuration = task.getDownloadedSize() / task.getDownloadedDuration();
                    }
                    task.setTotalSize(bytesPerDuration * task.getTotalDuration());
                    if (task.getTotalSize() != 0) {
                        int progress = (int) ((task.getDownloadedSize() * 1.0 / task.getTotalSize()) * 100);
                        if (progress > task.getProgressNumber()) {
                            task.setProgressNumber(progress);
                            // Held below 100 so that only the finish step reports completion.
                            if (task.getProgressNumber()>=99){
                                task.setProgressNumber(99);
                            }
                            if (listener != null) {
                                listener.onProgress(task.getProgressNumber());
                            }
                        }
                    }
                    saveTask();
                    saveTs(seg);
                    LogUtils.infoWithTag(LOGTAG, "TSFile download finished! " + seg.toString());
                } else {
                    LogUtils.infoWithTag(LOGTAG, "下载跳过" + seg.getLocalPath());
                }
            }
            // All segments done: status 4 and control 11 are stored, the total becomes the real
            // byte count, and finishTask frees the running slot and promotes the next task. If
            // every segment was already 12 at the start, stopped stays -1 and this step does not
            // run.
            if (stopped == 0) {
                task.setStatus(4);
                task.setControl(11);
                task.setTotalSize(task.getDownloadedSize());
                LogUtils.info("视频实际总大小是"+task.getDownloadedSize());
                task.setFinishTime(new Date().getTime());
                task.setProgressNumber(100);
                if (listener != null) {
                    listener.onProgress(task.getProgressNumber());
                }
                notifyFinished();
            }

            // A cancelled task's record was deleted by cancel(), so it is not written back.
            if (stopped != 2) {
                saveTask();
            }


            // The own video id is passed so this task is never the one promoted.
            manager.startNextTask(task.getVideoId());
        }
    }

    /**
     * Rewrites the task's playlist file without the entry whose URI line equals segmentUrl,
     * ignoring case: each #EXTINF line is held back until the next line is read, then both lines
     * are written or both are dropped. Example: "#EXTINF:10," followed by "a.ts", with segmentUrl
     * "a.ts", drops both lines and keeps the rest. The output goes to a file named temp beside the
     * playlist, which then replaces the original; errors are only printed.
     */
    private void removeSegmentLine(String segmentUrl) {
        BufferedReader reader = null;
        FileOutputStream fos = null;
        try {
            File file = new File(task.getDownloadLocalFilePath());
            reader = new BufferedReader(new FileReader(file));
            // 创建名字为"temp"的临时文件
            File tempFile = new File(file.getParent(), "temp");
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            fos = new FileOutputStream(tempFile);

            String nextLineForCus = null;
            boolean isCustomizedNextTime = false;
            String infoLine, realLine;
            while (reader.ready()) {
                infoLine = reader.readLine();
                if (nextLineForCus != null) {

                    //判断是否是当前需要移除的片段地址行
                    if (!infoLine.equalsIgnoreCase(segmentUrl)) {
                        //输出到新M3U8
                        fos.write((nextLineForCus + "\n").getBytes());

                        fos.write((infoLine + "\n").getBytes());
                    }

                    nextLineForCus = null;
                    // Set so the else branch below does not write this URI line a second time.
                    isCustomizedNextTime = true;
                }

                realLine = infoLine.toUpperCase(Locale.getDefault());
                if (realLine.startsWith("#EXTINF:")) {
                    nextLineForCus = infoLine;
                } else {
                    if (!isCustomizedNextTime) {
                        //输出到新M3U8
                        fos.write((infoLine + "\n").getBytes());
                    }
                    isCustomizedNextTime = false;
                }
            }
            //删除原文件并重命名新文件
            file.delete();
            tempFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 下载单个TS片段,出错时重试一次
     */
    private void downloadSegment(TsDownloadJob job, TSFileBean segment) throws Exception {

        Exception exception = null;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        int duringWhat = 0;
        long segmentWrote = 0;

        // Sizes from before the first attempt; each attempt restores them, so bytes from a failed
        // attempt are not counted twice.
        long downloadedSizeOfSegmentOrigin = segment.getDownloadedSize();
        long downloadedSizeOfVideoTaskOrigin = task.getDownloadedSize();

        // Two attempts, with countOfRetry 1 and then 0. Pause and cancel are rethrown at once
        // without a retry, and a second ordinary failure is thrown on to downloadAllTs.
        for (int countOfRetry = 1; countOfRetry >= 0; countOfRetry--) {
            try {
                segment.setDownloadedSize(downloadedSizeOfSegmentOrigin);
                task.setDownloadedSize(downloadedSizeOfVideoTaskOrigin);
                segmentWrote = 0;
                duringWhat = 0;

                byte[] b = new byte[1024];
                conn = (HttpURLConnection) new URL(job.url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                InputStream inputStream = conn.getInputStream();
                if (inputStream != null) {
                    // Each attempt starts the segment file from scratch, so a partial file from
                    // the first try is discarded.
                    new File(job.localPath).delete();
                    fos = new FileOutputStream(job.localPath);
                    bis = new BufferedInputStream(inputStream);
                    int len;
                    duringWhat = 0;
                    while ((len = bis.read(b)) > 0) {
                        fos.write(b, 0, len);
                        segmentWrote += len;
                        segment.setDownloadedSize(segmentWrote);
                        task.setDownloadedSize(task.getDownloadedSize() + len);
                        // Progress against the current estimated total, held at 99; a value equal
                        // to the stored one is reported again.
                        int progress = (int) ((task.getDownloadedSize() * 1.0 / task.getTotalSize()) * 100);
                        if (progress >= task.getProgressNumber()) {
                            task.setProgressNumber(progress);
                            if (task.getProgressNumber()>=99){
                                task.setProgressNumber(99);
                            }
                            if (listener != null) {
                                listener.onProgress(task.getProgressNumber());
                            }
                        }
                        // Polled after every chunk, so a pause or cancel written by another thread
                        // takes effect within one 1024-byte read.
                        checkControl();
                    }
                    saveTs(segment);
                    job.completed = true;
                    duringWhat = 0;
                    LogUtils.infoWithTag("VideoDownloadThread", "TS下载完成" + job.localPath);
                    // 下载成功则通知系统扫描
                    scanMedia(job.localPath);
                    return;
                }
                // Reached only when getInputStream returns null; it counts as a failed attempt.
                throw new Exception("返回码不是200");

            } catch (PausedException e) {
                duringWhat = -1;
                throw e;

            } catch (CancelledException e) {
                duringWhat = -2;
                throw e;

            } catch (Exception e) {
                duringWhat = -10;
                LogUtils.infoWithTag(LOGTAG, "catch exception: countOfRetry=" + countOfRetry);
                if (countOfRetry <= 0) {
                    LogUtils.infoWithTag(LOGTAG, "catch exception: throw e");
                    exception = e;
                    throw exception;
                }
            } finally {
                LogUtils.infoWithTag(LOGTAG, "try-catch-finally");
                // After the first failed attempt the streams are closed here before the next
                // attempt opens new ones.
                if (duringWhat == -10 && countOfRetry > 0) {
                    LogUtils.infoWithTag(LOGTAG, "countOfRetry=" + (countOfRetry - 1) + ", retry");
                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (IOException e) {
                        }
                        bis = null;
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                        fos = null;
                    }
                    if (conn != null) {
                        conn.disconnect();
                        conn = null;
                    }
                } else {

                    if (segmentWrote == 0) {
                        // 未写入任何数据,从本地M3U8中移除该片段
                        removeSegmentLine(job.localPath);
                    } else if (duringWhat == 0) {
                        // Success only: the task's byte count is saved, and bytesWritten hands the
                        // segment size to downloadAllTs. After a pause or cancel with bytes
                        // written, nothing is saved here.
                        saveTask();
                        job.bytesWritten = segmentWrote;

                    }

                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (IOException e) {

                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                    if (conn != null) {
                        LogUtils.infoWithTag(LOGTAG, "Http-disconnect");
                        conn.disconnect();
                    }
                }
            }
        }
    }

    /**
     * 开始下载任务
     */
    public void startDownload() {
        // A Thread can be started only once, which is why DownloadManager builds a new thread each
        // time a task is re-added.
        super.start();
    }

    /**
     * 修改状态为等待状态
     */
    public void markWaiting() {
        // Control 7 is the only value startNextTask promotes from the waiting list.
        task.setControl(7);
        saveTask();
    }


    /**
     * 取消任务
     */
    public void cancel() {
        // The copy loop sees 10 at its next chunk and throws CancelledException; the stored task
        // is deleted by video id right away.
        task.setControl(10);
        taskDao.deleteByVideoId(String.valueOf(task.getVideoId()));
    }

    private void notifyFinished() {
        this.manager.finishTask(this.task.getVideoId());
    }

    /**
     * Picks the message by connectivity: no network shows no_net, otherwise video_download_fail.
     */
    private void notifyError() {
        if (ScreenUtils.isNetworkConnected()) {
            showToast(R.string.video_download_fail);
        } else {
            showToast(R.string.no_net);
        }
    }

    private void showToast(int resId) {
        // Posted to the main looper because this code runs on the download thread.
        new Handler(Looper.getMainLooper()).post(ToastRunnable.of(resId));
    }


    /**
     * cancelTask drops this thread from the queue lists and deletes its record; startNextTask then
     * starts another waiting task.
     */
    private void cleanupFailed() {
        manager.cancelTask(task.getVideoId());
        manager.startNextTask(task.getVideoId());
    }


    /**
     * 暂停
     */
    public void pause() {
        // Control 9 makes checkControl throw PausedException at the next chunk, and startNextTask
        // passes over tasks with this value.
        task.setControl(9);
        saveTask();
    }

    /**
     * 暂停并开始下一个任务
     */
    public void pauseAndNext() {
        task.setControl(9);
        saveTask();
        manager.startNextTask(task.getVideoId());
    }

    /**
     * 任务完结
     */
    public void finishAndNext() {
        // Called by DownloadManager.finishTask after it has freed the running slot.
        task.setControl(11);
        saveTask();
        manager.startNextTask(task.getVideoId());
    }

    /**
     * DAO 操作
     * ______________________________________________________________________________________
     */

    private void saveTask() {
        taskDao.update(task);
    }

    private void saveTsList() {
        if (task.getTsList() != null) {
            for (TSFileBean tsFile : task.getTsList()) {
                tsFileDao.save(tsFile);
            }
        }
    }

    /**
     * Copies the cached segments of parent id pid into a new list; with no records the result is
     * empty, never null.
     */
    private ArrayList<TSFileBean> loadTsList(long pid) {
        ArrayList<TSFileBean> arrayList = new ArrayList<>();
        List<TSFileBean> list = tsFileDao.loadByPid(pid);
        if (list != null) {
            for (TSFileBean tsFileBean : list) {
                arrayList.add(tsFileBean);
            }
        }
        return arrayList;
    }


    private void saveTs(TSFileBean segment) {
        tsFileDao.update(segment);
    }

    // 控制值 10 为取消, 9 为暂停
    private void checkControl() throws PausedException, CancelledException {
        // Cancel is checked before pause; any other control value returns normally.
        if (task.getControl() == 10) {
            LogUtils.info("检查status,需要取消" + task.getVideoId());
            throw new CancelledException();

        } else if (task.getControl() == 9) {
            LogUtils.info("检查status,需要暂停" + task.getVideoId());
            throw new PausedException();
        }
    }


    /**
     * 文件下载完成,执行系统扫描
     * @param localPath
     */
    private void scanMedia(String localPath) {
        // The media scanner broadcast lets the system index each finished segment file.
        Uri uri = Uri.fromFile(new File(localPath));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        MainApplication.getInstance().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Used only as a signal: thrown by checkControl, then rethrown by downloadSegment and handled
     * in downloadAllTs.
     */
    private class CancelledException extends Exception {
    }

    private class PausedException extends Exception {
    }

    /**
     * Holds the state of the current segment; one instance is reused for all segments, and prepare
     * overwrites url and localPath and resets bytesWritten.
     */
    private static class TsDownloadJob {
        private String url;
        private String localPath;
        public long bytesWritten;
        /**
         * Set true only by downloadSegment on success; prepare does not reset it, and each catch
         * in downloadAllTs sets it false.
         */
        public boolean completed = false;

        public void prepare(TSFileBean tsFileBean) {
            this.url = tsFileBean.getDownloadUrl();
            this.localPath = tsFileBean.getLocalPath();
            this.bytesWritten = 0;
        }

    }

    /**
     * Receives progress from 0 to 99 during the download and 100 when it finishes, called on the
     * download thread.
     */
    public interface ProgressListener {
        void onProgress(int progressNumber);
    }

}
