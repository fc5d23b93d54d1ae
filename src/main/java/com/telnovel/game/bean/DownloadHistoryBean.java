/*
 * Plain record of one download-history entry. Every field is set through the eleven-argument
 * constructor or its setter and read back unchanged, with no checks or derived values. All fields
 * are boxed or references, so each can be null.
 */
package com.telnovel.game.bean;

/**
 * A finished download, copied from the AppBean that was downloaded. Keyed by package name like
 * AppBean, so downloading a package again replaces its history row.
 */
public class DownloadHistoryBean {
	private String packageName;
	private Long gameCode;
	private String gameName;
	private String version;
	private Integer versionCode;
	/**
	 * No unit is fixed here. Unboxing it into a long throws NullPointerException while it is
	 * unset.
	 */
	private Long downloadTime;
	private String localUri;
	private Long size;
	private String pic;
	private String packageUrl;
	private Integer downloadType;

	/**
	 * Leaves every field null, including the packageName key.
	 */
	public DownloadHistoryBean() {
	}

	/**
	 * Sets only the key, leaving every other field null.
	 */
	public DownloadHistoryBean(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Arguments are assigned in field order. Swapping two of the same type, such as gameName and
	 * version or pic and packageUrl, still compiles and silently stores them in the wrong fields.
	 */
	public DownloadHistoryBean(String packageName, Long gameCode, String gameName, String version, Integer versionCode, Long downloadTime, String localUri, Long size, String pic, String packageUrl, Integer downloadType) {
		this.packageName = packageName;
		this.gameCode = gameCode;
		this.gameName = gameName;
		this.version = version;
		this.versionCode = versionCode;
		this.downloadTime = downloadTime;
		this.localUri = localUri;
		this.size = size;
		this.pic = pic;
		this.packageUrl = packageUrl;
		this.downloadType = downloadType;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Long getGameCode() {
		return gameCode;
	}

	public void setGameCode(Long gameCode) {
		this.gameCode = gameCode;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public Long getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(Long downloadTime) {
		this.downloadTime = downloadTime;
	}

	public String getLocalUri() {
		return localUri;
	}

	public void setLocalUri(String localUri) {
		this.localUri = localUri;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPackageUrl() {
		return packageUrl;
	}

	public void setPackageUrl(String packageUrl) {
		this.packageUrl = packageUrl;
	}

	public Integer getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(Integer downloadType) {
		this.downloadType = downloadType;
	}
}
