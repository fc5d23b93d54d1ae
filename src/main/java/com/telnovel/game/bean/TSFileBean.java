/*
 * Holds the data for one video segment: where it is fetched from, where it is saved, its duration,
 * and its download state and byte counts. Each field has a getter and setter, and toString gives a
 * text form for logs.
 */
package com.telnovel.game.bean;

/**
 * One .ts segment of a cached m3u8 video. pid is the id of the VideoDownloadTask it belongs to;
 * status 12 marks a segment that is fully downloaded.
 */
public class TSFileBean {
	/**
	 * Unlike the other numeric fields, this one is boxed, so it can be null until a row id is
	 * given. The four-argument constructor leaves it null.
	 */
	private Long id;
	private long pid;
	private int duration;
	private String downloadUrl;
	private String localPath;
	private int status;
	private long downloadedSize;
	private long totalSize;

	public TSFileBean() {
	}

	/**
	 * Builds a segment that has not started yet. The id stays null, and status, downloadedSize and
	 * totalSize keep their default of 0.
	 */
	public TSFileBean(long pid, int duration, String downloadUrl, String localPath) {
		this.pid = pid;
		this.duration = duration;
		this.downloadUrl = downloadUrl;
		this.localPath = localPath;
	}

	/**
	 * Sets every field, including id, for a segment whose full state is already known.
	 */
	public TSFileBean(Long id, long pid, int duration, String downloadUrl, String localPath, int status, long downloadedSize, long totalSize) {
		this.id = id;
		this.pid = pid;
		this.duration = duration;
		this.downloadUrl = downloadUrl;
		this.localPath = localPath;
		this.status = status;
		this.downloadedSize = downloadedSize;
		this.totalSize = totalSize;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * Prints each field. The two addresses are wrapped in single quotes so that an empty or spaced
	 * value stays visible.
	 */
	@Override
	public String toString() {
		return "TSFileBean{id=" + id + ", pid=" + pid + ", duration=" + duration + ", downloadUrl='" + downloadUrl + "', localPath='" + localPath + "', status=" + status + ", downloadedSize=" + downloadedSize + ", totalSize=" + totalSize + "}";
	}
}
