/*
 * Holds the state of one cached m3u8 video as a mutable record: the playlist url, where it is
 * written locally, the list of .ts segments, and counters of bytes and duration done against the
 * totals. Every field has a plain getter and setter with no checks, so keeping downloadedSize
 * within totalSize, or the progress number in step with the counters, is left to the code that
 * updates them.
 */
package com.telnovel.game.mvp.model;

import com.telnovel.game.bean.TSFileBean;
import java.util.ArrayList;

/**
 * An m3u8 video being cached: the playlist, its .ts segments and the progress.
 * Stored as a VideoDownloadBean (see M3u8DownloadHelper.toDownloadBean/toDownloadTask).
 */
public class VideoDownloadTask {
    private long id;
    private long videoId;
    private int status;
    private int quality;
    private String videoTitle;
    private String videoImgUrl;
    private String downloadUrl;
    /**
     * A file path and a directory path are kept as two independent fields; nothing here checks
     * that the file lies in the directory.
     */
    private String downloadLocalFilePath;
    private String downloadLocalDirectoryPath;
    /**
     * totalDuration is an int while downloadedDuration is a long, so comparing them widens the
     * int.
     */
    private int totalDuration;
    /**
     * Both size counters are longs, so large totals do not overflow an int.
     */
    private long totalSize;
    private long downloadedSize;
    private long downloadedDuration;
    /**
     * No unit is fixed here for these times; finishTime stays 0 until it is set.
     */
    private long createTime;
    private long finishTime;
    private int control;
    /**
     * progressNumber is stored, not derived: setting downloadedSize leaves it unchanged, so
     * whoever updates one must update the other.
     */
    private int progressNumber;
    private String gameName;
    private long playedTimes;
    private String uri;
    /**
     * setTsList stores the given list itself, so later changes to that list show up in this task.
     */
    private ArrayList<TSFileBean> tsList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadLocalFilePath() {
        return downloadLocalFilePath;
    }

    public void setDownloadLocalFilePath(String downloadLocalFilePath) {
        this.downloadLocalFilePath = downloadLocalFilePath;
    }

    public String getDownloadLocalDirectoryPath() {
        return downloadLocalDirectoryPath;
    }

    public void setDownloadLocalDirectoryPath(String downloadLocalDirectoryPath) {
        this.downloadLocalDirectoryPath = downloadLocalDirectoryPath;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getDownloadedDuration() {
        return downloadedDuration;
    }

    public void setDownloadedDuration(long downloadedDuration) {
        this.downloadedDuration = downloadedDuration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getProgressNumber() {
        return progressNumber;
    }

    public void setProgressNumber(int progressNumber) {
        this.progressNumber = progressNumber;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getPlayedTimes() {
        return playedTimes;
    }

    public void setPlayedTimes(long playedTimes) {
        this.playedTimes = playedTimes;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public ArrayList<TSFileBean> getTsList() {
        return tsList;
    }

    public void setTsList(ArrayList<TSFileBean> tsList) {
        this.tsList = tsList;
    }
}
