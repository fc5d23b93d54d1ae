/*
 * Carries one cached video's record as plain text fields: ids, quality, title, image and source
 * addresses, local path, duration and size counts, times, control and progress values, game name,
 * play count and uri. It also has a check flag for list screens. Nothing here converts these
 * strings, so callers must parse any number they need. The only logic is in the three
 * constructors, which fill none, one or all eighteen stored fields.
 */
package com.telnovel.game.bean;

/**
 * The stored form of a VideoDownloadTask (see M3u8DownloadHelper.toDownloadBean/toDownloadTask):
 * every value is kept as text. Keyed by videoId; progress "100" marks a finished download.
 * select is only the check state in the cache lists and is not stored.
 */
public class VideoDownloadBean {
	/**
	 * Kept separate from videoId. The full constructor sets both, and nothing here ties one to the
	 * other.
	 */
	private String id;
	private String status;
	private String videoId;
	private String videoQuality;
	private String videoTitle;
	private String videoImgUrl;
	private String downloadUrl;
	private String localPath;
	private String totalDuration;
	/**
	 * Sizes and counts are strings, so comparing them as text puts "9" after "10"; parse them
	 * before comparing.
	 */
	private String totalSize;
	private String downloadedSize;
	private String createTime;
	private String finishTime;
	private String control;
	private String progress;
	private String gameName;
	private String playedTimes;
	private String uri;
	/**
	 * This field is primitive, so it starts false. No constructor sets it, so every new bean
	 * starts unchecked.
	 */
	private boolean select;

	public VideoDownloadBean() {
	}

	/**
	 * Fills only videoId and leaves every other text field null, so code that reads this bean must
	 * handle null.
	 */
	public VideoDownloadBean(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * Takes the eighteen stored values in field order. select is not among them and stays false.
	 */
	public VideoDownloadBean(String id, String status, String videoId, String videoQuality, String videoTitle, String videoImgUrl, String downloadUrl, String localPath, String totalDuration, String totalSize, String downloadedSize, String createTime, String finishTime, String control, String progress, String gameName, String playedTimes, String uri) {
		this.id = id;
		this.status = status;
		this.videoId = videoId;
		this.videoQuality = videoQuality;
		this.videoTitle = videoTitle;
		this.videoImgUrl = videoImgUrl;
		this.downloadUrl = downloadUrl;
		this.localPath = localPath;
		this.totalDuration = totalDuration;
		this.totalSize = totalSize;
		this.downloadedSize = downloadedSize;
		this.createTime = createTime;
		this.finishTime = finishTime;
		this.control = control;
		this.progress = progress;
		this.gameName = gameName;
		this.playedTimes = playedTimes;
		this.uri = uri;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoQuality() {
		return videoQuality;
	}

	public void setVideoQuality(String videoQuality) {
		this.videoQuality = videoQuality;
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

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(String totalDuration) {
		this.totalDuration = totalDuration;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}

	public String getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(String downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getControl() {
		return control;
	}

	public void setControl(String control) {
		this.control = control;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getPlayedTimes() {
		return playedTimes;
	}

	public void setPlayedTimes(String playedTimes) {
		this.playedTimes = playedTimes;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * Changes only this in-memory flag, which is not one of the eighteen values the full
	 * constructor takes.
	 */
	public void setSelect(boolean select) {
		this.select = select;
	}
}
