/*
 * Holds one game package's catalog data, its new and installed version names and codes, and the
 * state of its DownloadManager download, and can be serialized, sorted and cloned. Every
 * constructor ends with setDefault, which turns null numeric and Boolean fields into 0 or false,
 * so getType, compareTo and parserCursor can unbox them as long as no setter later passes null.
 * String fields such as packageName, MD5 and localUri are left as given. parserCursor copies one
 * DownloadManager query row into the download fields. getType fills downloadType from the type
 * query parameter of packageUrl while it is still 0. compareTo orders beans by addTime.
 */
package com.telnovel.game.bean;

import android.app.DownloadManager;
import android.database.Cursor;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用存储工具类
 *
 */
public class AppBean implements Serializable, Comparable<AppBean>, Cloneable{
	private String packageName;      //游戏包名
	private Long gameCode;//游戏id
	private String gameName;//游戏名称
	private String pic;//logo
	/**
	 * getType reads the type query parameter from this URL when downloadType is 0.
	 */
	private String packageUrl;  //下载地址，非真正下载地址
	private Long size;//app大小
	private String version;//新app版本名
	private Integer versionCode;//新app版本号
	private String localVersion;//当前app版本名
	private Integer localVersionCode;//当前app版本号

	private Long downloadTime;
	private Long addTime;//入库时间
	private String gameType;
	private String MD5;//真正Md5值
	private String downloadPostion;
	//downloadManager带来的还存储相关的字段
	private Long downloadId;//downloadManager检索id
	private Integer downloadState;//downloadManager状态
	private Long downloadedSize;//已下载多少size
	private Integer errorReason;//下载失败返回的失败代码
	private Boolean needUpdate;
	private Boolean ignoreUpdate;
	private String localUri;//下载完成后，本地包的路径

	/**
	 * A value of 0 means the type is not yet known, and getType may replace it with the value
	 * parsed from packageUrl.
	 */
	private Integer downloadType;
	//downloadType为0时，尝试从packageUrl的type参数中解析
	public int getType() {
		// URL parsing happens only while the cached type is 0; once a nonzero value has been
		// parsed or set, the URL is not scanned again.
		if(downloadType == 0){
			if(packageUrl != null && packageUrl.contains("type")){
				Pattern r = Pattern.compile("(\\?|&)?(\\w+)=([^&]+)(&|$)?");  
				Matcher m = r.matcher(packageUrl);
				// Every match is checked, so if type appears several times the last one wins.
				while(m.find()){
					if("type".equals(m.group(2))){
						// The parsed value is cached in the field; a non-numeric value such as
						// type=apk makes parseInt throw NumberFormatException.
						downloadType = Integer.parseInt(m.group(3));
					}
				}
			}
		}
		return downloadType;
	}
	/**
	 * Returns the stored field as it is, without trying packageUrl, so it can still be 0 where
	 * getType would return a parsed type.
	 */
	public Integer getDownloadType() {
		return downloadType;
	}
	public void setDownloadType(Integer downloadType) {
		this.downloadType = downloadType;
	}
	private String tag;//标记字段
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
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
	public Long getSize() {
		return size;
	}
	public void setSize(Long size) {
		this.size = size;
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
	public String getLocalVersion() {
		return localVersion;
	}
	public void setLocalVersion(String localVersion) {
		this.localVersion = localVersion;
	}
	public Integer getLocalVersionCode() {
		return localVersionCode;
	}
	public void setLocalVersionCode(Integer localVersionCode) {
		this.localVersionCode = localVersionCode;
	}
	public Long getDownloadTime() {
		return downloadTime;
	}
	public void setDownloadTime(Long downloadTime) {
		this.downloadTime = downloadTime;
	}
	public Long getAddTime() {
		return addTime;
	}
	public void setAddTime(Long addTime) {
		this.addTime = addTime;
	}
	public String getGameType() {
		return gameType;
	}
	public void setGameType(String gameType) {
		this.gameType = gameType;
	}
	public String getMD5() {
		return MD5;
	}
	public void setMD5(String mD5) {
		MD5 = mD5;
	}
	public String getDownloadPostion() {
		return downloadPostion;
	}
	public void setDownloadPostion(String downloadPostion) {
		this.downloadPostion = downloadPostion;
	}
	public Long getDownloadId() {
		return downloadId;
	}
	public void setDownloadId(Long downloadId) {
		this.downloadId = downloadId;
	}
	public Integer getDownloadState() {
		return downloadState;
	}
	public void setDownloadState(Integer downloadState) {
		this.downloadState = downloadState;
	}
	public Long getDownloadedSize() {
		return downloadedSize;
	}
	public void setDownloadedSize(Long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}
	public Integer getErrorReason() {
		return errorReason;
	}
	public void setErrorReason(Integer errorReason) {
		this.errorReason = errorReason;
	}
	public Boolean getNeedUpdate() {
		return needUpdate;
	}
	public void setNeedUpdate(Boolean needUpdate) {
		this.needUpdate = needUpdate;
	}
	public Boolean getIgnoreUpdate() {
		return ignoreUpdate;
	}
	public void setIgnoreUpdate(Boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}
	public String getLocalUri() {
		return localUri;
	}
	public void setLocalUri(String localUri) {
		this.localUri = localUri;
	}
	/**
	 * String fields stay null, and numeric and Boolean fields become 0 or false.
	 */
	public AppBean(){
		setDefault();
	}
	
	
	public AppBean(String packageName){
		this.packageName = packageName;
		setDefault();
	}
	
	/**
	 * Arguments are stored first and setDefault runs last, so a null numeric or Boolean argument
	 * ends up as 0 or false; for example, size null gives size 0.
	 */
	public AppBean(String packageName,Long gameCode, String gameName, String pic, String packageUrl, Long size, String version, Integer versionCode, String localVersion, Integer localVersionCode, Long downloadTime,
			Long addTime, String gameType, String mD5, String downloadPostion, Long downloadId, Integer downloadState, Long downloadedSize, Integer errorReason, Boolean needUpdate, Boolean ignoreUpdate, String localUri,Integer downloadType,String tag){
		this.packageName = packageName;
		this.gameCode = gameCode;
		this.gameName = gameName;
		this.pic = pic;
		this.packageUrl = packageUrl;
		this.size = size;
		this.version = version;
		this.versionCode = versionCode;
		this.localVersion = localVersion;
		this.localVersionCode = localVersionCode;
		this.downloadTime = downloadTime;
		this.addTime = addTime;
		this.gameType = gameType;
		this.MD5 = mD5;
		this.downloadPostion = downloadPostion;
		this.downloadId = downloadId;
		this.downloadState = downloadState;
		this.downloadedSize = downloadedSize;
		this.errorReason = errorReason;
		this.needUpdate = needUpdate;
		this.ignoreUpdate = ignoreUpdate;
		this.localUri = localUri;
		this.downloadType = downloadType;
		this.tag = tag;
		setDefault();
	}
	/**
	 * Replaces only null values and keeps non-null ones, so calling it again is harmless; Strings,
	 * including downloadPostion and tag, are never touched.
	 */
	public void setDefault(){
		gameCode = (gameCode == null?0:gameCode);//游戏id
		size = (size == null?0:size);//app大小
		versionCode = (versionCode == null?0:versionCode);//新app版本号
		localVersionCode = (localVersionCode== null?0:localVersionCode);//当前app版本号
		downloadTime = (downloadTime == null?0:downloadTime);
		addTime = (addTime == null?0:addTime);//入库时间
		downloadId = (downloadId == null?0:downloadId);//downloadManager检索id
		downloadState = (downloadState == null?0:downloadState);//downloadManager状态
		downloadedSize = (downloadedSize == null?0:downloadedSize);//已下载多少size
		errorReason = (errorReason == null?0:errorReason);//下载失败返回的失败代码
		needUpdate = (needUpdate == null?false:needUpdate);
		ignoreUpdate = (ignoreUpdate == null?false:ignoreUpdate);
		downloadType = (downloadType == null?0:downloadType);
	}
	
	@Override
	public String toString() {
		// Lists every field except packageUrl.
		return "AppBean{packageName='" + packageName + "', gameCode=" + gameCode + ", gameName='" + gameName + "', pic='" + pic + "', size=" + size + ", version='" + version + "', versionCode="
				+ versionCode + ", localVersion='" + localVersion + "', localVersionCode=" + localVersionCode + ", downloadTime=" + downloadTime + ", addTime=" + addTime + ", gameType='" + gameType
				+ "', MD5='" + MD5 + "', downloadPostion='" + downloadPostion + "', downloadId=" + downloadId + ", downloadState=" + downloadState + ", downloadedSize=" + downloadedSize + ", errorReason="
				+ errorReason + ", needUpdate=" + needUpdate + ", ignoreUpdate=" + ignoreUpdate + ", localUri='" + localUri + "', downloadType=" + downloadType + ", tag='" + tag + "'}";
	}
	//对downloadManager查到的数据进行解析赋值
	public void parserCursor(Cursor c){
		// A null cursor resets only the state to 0, and the other download fields keep their
		// previous values.
		if(c == null){
			setDownloadState(0);
		}else{
			// Reads the cursor's current row, so the cursor must already be positioned on a row.
			setDownloadState(c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)));
			long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			// A total that is not positive keeps the existing size; for example, a total of -1
			// with size 5000 leaves size at 5000.
			totalSize = (totalSize > 0?totalSize:getSize());
			setSize(totalSize);//totalSize无效时保留原有的包体大小
			setDownloadedSize(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));//已经下载的字节总数。
			setDownloadTime(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)));//上次更改的时间戳。
			setErrorReason(c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)));//上次失败的错误代码。
			setLocalUri(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));//下载完成后，本地包的路径
		}
		
	}
	/**
	 * 实现compareTo方法，根据addTime排序
	 */
	@Override
	public int compareTo(AppBean anotherApp) {
		// Gives ascending order by addTime, so 100 sorts before 200, and equal times return 0;
		// Long.compare avoids the overflow a subtraction could cause.
		return Long.compare(getAddTime(), anotherApp.getAddTime());
	}
	
	/**
	 * 对象拷贝
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies each field, and because all of them are Strings or immutable
		// wrappers, the copy shares no mutable state with the original.
		return super.clone();
	}
}
