/*
 * Turns a video and one of its m3u8 variants into a download task, saves the playlist under a
 * directory named by the MD5 hex of its URL, and rewrites that playlist so each segment line
 * points at a local file while the task collects the segment entries and the total duration. Order
 * of use: createDownloadTask builds the task, downloadM3u8 saves the file, and parsePlaylist
 * rewrites the file that downloadM3u8 returned. Tasks are also converted to and from stored beans,
 * with the segment list kept in TSFileCache keyed by task id. Deletion runs on background threads
 * and goes through a single synchronized worker.
 */
package com.telnovel.game.download;

import android.text.TextUtils;

import com.telnovel.game.bean.TSFileBean;
import com.telnovel.game.bean.VideoDownloadBean;
import com.telnovel.game.manager.TSFileCache;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.util.ByteEncoder;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.model.VideoDownloadTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class M3u8DownloadHelper {

    /**
     * 单例
     */
    private static M3u8DownloadHelper instance = new M3u8DownloadHelper();
    public static M3u8DownloadHelper getInstance(){
        return instance;
    }

    /**
     * Returns null if either argument is null; otherwise a fresh task with status 0, progress 0
     * and the current time in milliseconds. The video id string is parsed to a long, and a
     * non-numeric id throws NumberFormatException to the caller. Quality and download URL come
     * from the chosen m3u8, the rest from the video.
     */
    public VideoDownloadTask createDownloadTask(Video v, M3u8 m3u8){
        if(v == null || m3u8 == null){
            return null;
        }
        VideoDownloadTask task = new VideoDownloadTask();
        task.setId(v.getId());
        task.setVideoId(Long.parseLong(v.getVideoId()));
        task.setStatus(0);
        task.setQuality(m3u8.getQuality());
        task.setVideoTitle(v.getName());
        task.setVideoImgUrl(v.getPicUrl());
        task.setDownloadUrl(m3u8.getUrl());
        task.setCreateTime(new Date().getTime());
        task.setProgressNumber(0);
        task.setGameName(v.getGameName());
        task.setPlayedTimes(v.getPlayedTimes());
        task.setUri(v.getUri());
        return task;
    }

    /**
     * Returns the saved playlist file, or null when any exception occurs. Only the connect timeout
     * is set (10 s), so reads use the connection's default. The file is stored as <download
     * path>/17173/video/<md5>/<md5>.m3u8, where md5 is the hex digest of the URL.
     */
    public File downloadM3u8(String url){
        HttpURLConnection conn = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setConnectTimeout(10 * 1000);
            InputStream is = conn.getInputStream();
            if (is != null) {
                String dir = ScreenUtils.getDownloadPath("/17173/video");
                String path = urlKey(url);
                File file = new File(dir + "/" + path);
                // The directory gets an empty .nomedia file only when it is first created, which
                // tells the Android media scanner to skip it.
                if (!file.exists()) {
                    file.mkdirs();

                    File nomediaFile = new File(file, ".nomedia");
                    nomediaFile.createNewFile();
                }
                file = new File(file, path + ".m3u8");
                // An existing copy is removed, and FileOutputStream creates the file again in both
                // branches, so a second download overwrites the first.
                if (file.exists()) {
                    file.delete();
                } else {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[1024];
                    int num;
                    while ((num = is.read(buf)) != -1) {
                        fos.write(buf, 0, num);
                    }
                } finally {
                    try {
                        is.close();
                    } finally {
                        fos.close();
                    }
                }
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    private static String urlKey(String url) {
        return hashUrl(url);
    }

    /**
     * Returns the MD5 hex of the string, or null if encoding throws.
     */
    private static String hashUrl(String uri) {
        String key = null;
        try {
            key = ByteEncoder.md5Hex(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Any exception, or a playlist with no segments, makes this return false. The segment list is
     * reset first, so earlier entries never survive a reparse. The rewritten copy is written to a
     * file named "temp" beside the playlist and replaces it only on success.
     */
    public static boolean parsePlaylist(File playlist, VideoDownloadTask task) {
        BufferedReader br = null;
        FileOutputStream fos = null;
        task.setTsList(new ArrayList<>());
        try {
            // 新建临时m3u8文件
            File filtered = new File(playlist.getParent(), "temp");
            filtered.createNewFile();
            fos = new FileOutputStream(filtered);

            br = new BufferedReader(new InputStreamReader(new FileInputStream(playlist)));
            boolean durationBool = false;
            String line;
            int duration = 0;
            long totalDuration = 0;
            String baseUrl = task.getDownloadUrl().substring(
                    0, task.getDownloadUrl().lastIndexOf("/") + 1);

            while (br.ready()) {
                line = br.readLine();
                if(durationBool){
                    String lowerLine = line.toLowerCase(Locale.getDefault());
                    if(!lowerLine.startsWith("http:") && !lowerLine.startsWith("https:")){
                        line = baseUrl + line;
                    }
                    TSFileBean tsFile = new TSFileBean(task.getId(),duration, line,
                            buildLocalPath(line, task.getDownloadLocalDirectoryPath()));
                    task.getTsList().add(tsFile);
                    fos.write((tsFile.getLocalPath() + "\n").getBytes());
                    totalDuration += duration;
                    durationBool = false;
                }
                else{
                    // Tags and other lines are copied unchanged.
                    fos.write((line + "\n").getBytes());
                }
                // Checked after the write, so the tag line itself is copied and the flag applies
                // to the following line.
                if(line.toUpperCase(Locale.getDefault()).startsWith("#EXTINF:")){
                    // The duration is rounded to whole seconds, e.g. "#EXTINF:10," gives 10 and
                    // "#EXTINF:9.6," gives 10; a tag without a comma throws and makes the whole
                    // parse return false.
                    duration = (int) Math.round(Double.parseDouble(
                            line.substring("#EXTINF:".length(),  line.indexOf(",")).trim()));
                    durationBool = true;
                }
            }
            // Streams are closed before the rename; the second close in finally does no harm.
            br.close();
            fos.close();
            // With no segments the original playlist is kept and the temp file stays on disk.
            if(task.getTsList().size() == 0){
                return false;
            }
            // After the rename, the playlist path holds the copy that lists local segment paths.
            playlist.delete();
            filtered.renameTo(playlist);
            task.setTotalDuration((int) totalDuration);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
        }
        return true;
    }

    /**
     * The same URL always maps to the same file name, <localDir>/<md5 hex of url>.
     */
    public static String buildLocalPath(String url, String localDir) {
        String fileName = localFileName(url);
        return localDir + "/" + fileName;
    }

    private static String localFileName(String url) {
        return hashUrl(url);
    }

    /**
     * Starts one thread per id and returns without waiting; the synchronized worker runs the
     * deletions one at a time.
     */
    public static void deleteVideos(List<String> list){
        for (final String videoId : list) {
            new Thread() {
                @Override
                public void run() {
                    deleteVideoFiles(videoId);
                };
            }.start();
        }
    }

    /**
     * The record is read before deleteByVideoId removes it, because its local path and task id are
     * needed afterwards. The task is cancelled before its files are deleted. The task id string is
     * parsed as a long for the segment cache lookup.
     */
    private synchronized static void deleteVideoFiles(String id) {
        VideoDownloadBean record = VideoDownloadStore.getInstance().findByVideoId(id);
        String localFilePath = record.getLocalPath();
        String taskId = record.getId();
        DownloadManager.getInstance().cancelTask(Long.parseLong(id));
        VideoDownloadStore.getInstance().deleteByVideoId(id);
        LogUtils.infoWithTag("VideoDownloadHelper", "删除M3U8文件" + localFilePath + ";" + deleteFile(localFilePath));
        List<TSFileBean> tsList = TSFileCache.getInstance().loadByPid(Long.valueOf(taskId));
        if (tsList != null && tsList.size() > 0) {
            LogUtils.infoWithTag("VideoDownloadHelper", "开始删除TS文件" + tsList.toString());
            // Each segment file is deleted and its cache entry removed together.
            for (TSFileBean item : tsList) {
                LogUtils.infoWithTag("VideoDownloadHelper", "删除TS文件" + item.getLocalPath());
                deleteFile(item.getLocalPath());
                TSFileCache.getInstance().delete(item);
            }
            tsList.clear();
        }else{
            LogUtils.infoWithTag("VideoDownloadHelper", "不删除TS文件" + ", tsList为null");
        }
        if(localFilePath != null){
            // The directory holding the playlist is removed last, with its .nomedia marker;
            // File.delete only succeeds on an empty directory.
            String dir = localFilePath.substring(0, localFilePath.lastIndexOf("/"));
            deleteFile(dir + "/.nomedia");
            LogUtils.infoWithTag("VideoDownloadHelper", "删除目录" + dir + ";" + deleteFile(dir));
        }
    }

    /**
     * Returns false for a null or empty path and true when nothing exists there, so an
     * already-missing file counts as deleted. Otherwise it returns the result of File.delete.
     */
    private static boolean deleteFile(String localFilePath) {
        if (TextUtils.isEmpty(localFilePath)) {
            return false;
        }
        File file = new File(localFilePath);
        // 文件或文件夹已经不存在了
        if (!file.exists()) {
            return true;
        }
        return file.delete();
    }

    /**
     * Every numeric field is stored as its decimal string, and the local path comes from the
     * task's playlist file path. The segment list is not copied, since it lives in TSFileCache.
     */
    public static VideoDownloadBean toDownloadBean(VideoDownloadTask task){
        VideoDownloadBean bean = new VideoDownloadBean();
        bean.setId(String.valueOf(task.getId()));
        bean.setStatus(String.valueOf(task.getStatus()));
        bean.setVideoId(String.valueOf(task.getVideoId()));
        bean.setVideoQuality(String.valueOf(task.getQuality()));
        bean.setVideoTitle(task.getVideoTitle());
        bean.setVideoImgUrl(task.getVideoImgUrl());
        bean.setDownloadUrl(task.getDownloadUrl());
        bean.setLocalPath(task.getDownloadLocalFilePath());
        bean.setTotalDuration(String.valueOf(task.getTotalDuration()));
        bean.setTotalSize(String.valueOf(task.getTotalSize()));
        bean.setDownloadedSize(String.valueOf(task.getDownloadedSize()));
        bean.setCreateTime(String.valueOf(task.getCreateTime()));
        bean.setFinishTime(String.valueOf(task.getFinishTime()));
        bean.setControl(String.valueOf(task.getControl()));
        bean.setProgress(String.valueOf(task.getProgressNumber()));
        bean.setGameName(task.getGameName());
        bean.setPlayedTimes(String.valueOf(task.getPlayedTimes()));
        bean.setUri(task.getUri());
        return bean;
    }

    public static VideoDownloadTask toDownloadTask(VideoDownloadBean bean){
        VideoDownloadTask task = new VideoDownloadTask();
        task.setId(Long.parseLong(bean.getId()));
        task.setStatus(Integer.parseInt(bean.getStatus()));
        task.setVideoId(Long.parseLong(bean.getVideoId()));
        task.setQuality(Integer.parseInt(bean.getVideoQuality()));
        task.setVideoTitle(bean.getVideoTitle());
        task.setVideoImgUrl(bean.getVideoImgUrl());
        task.setDownloadUrl(bean.getDownloadUrl());
        task.setDownloadLocalFilePath(bean.getLocalPath());
        task.setTotalDuration(Integer.parseInt(bean.getTotalDuration()));
        task.setTotalSize(Long.parseLong(bean.getTotalSize()));
        task.setDownloadedSize(Long.parseLong(bean.getDownloadedSize()));
        task.setCreateTime(Long.parseLong(bean.getCreateTime()));
        task.setFinishTime(Long.parseLong(bean.getFinishTime()));
        task.setControl(Integer.parseInt(bean.getControl()));
        task.setProgressNumber(Integer.parseInt(bean.getProgress()));
        task.setGameName(bean.getGameName());
        task.setPlayedTimes(Long.parseLong(bean.getPlayedTimes()));
        task.setUri(bean.getUri());
        // The cast expects the cache to return an ArrayList. A null or empty result gets a new
        // empty list, so the task's segment list is never null.
        ArrayList<TSFileBean> tsList = (ArrayList<TSFileBean>) TSFileCache.getInstance().loadByPid(task.getId());
        if(tsList != null && tsList.size() > 0){
            task.setTsList(tsList);
        }else{
            task.setTsList(new ArrayList<TSFileBean>());
        }
        return task;
    }
}
