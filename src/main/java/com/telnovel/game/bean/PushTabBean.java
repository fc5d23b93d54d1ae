/*
 * Holds one push message for a message list: its click action, statistics source, icon, titles,
 * push type and time, the game or web page it points to, and list flags for deletion, read state
 * and checkbox selection. Every field is a String except isChecked, which is a Boolean with no
 * default. No constructor fills in defaults, so any field not passed in stays null. The
 * single-argument constructor sets only pushTime.
 */
package com.telnovel.game.bean;

public class PushTabBean {
	private String keyValueType;//信息的点击事件
	private String keyValueSource;//统计字段
	private String keyValueIconUrl;//信息图标
	private String messageTitle;//信息标题
	private String pushType;//推送接口类型
	/**
	 * Because the time is kept as a String, comparing two values directly gives text order, not
	 * time order, unless they are parsed first.
	 */
	private String pushTime;//推送时间
	private String keyValuePackageName;//游戏包名
	private String keyValueDownLoadUrl;//游戏下载url
	private String keyValueURL;//需要打开网页的url
	private String gameName;//游戏名称
	/**
	 * Both the delete marker and the read marker are free-form strings, and nothing here
	 * interprets their values.
	 */
	private String isDelete;//标识删除
	private String detailType;//icon样式
	private String reader;//标识已读未读
	/**
	 * The game id is a String here while AppBean.gameCode is a Long, so matching the two requires
	 * a conversion.
	 */
	private String keyValueId;//游戏id
	private String keyValueMd5;//游戏code
	/**
	 * Kept separately from messageTitle, and the two titles are set independently.
	 */
	private String keyValueTitle;//信息标题
	private String messageId;//信息id
	private String messageDetail;//信息内容
	private Boolean isChecked;//标示checkbox
	
	/**
	 * Leaves every field null, isChecked included.
	 */
	public PushTabBean() {}
	
	/**
	 * sortKey
	 * @param pushTime
	 */
	public PushTabBean(String pushTime) {
 		// Sets only pushTime, leaving every other field null.
 		this.pushTime = pushTime;
	}
	
	/**
	 * Copies all nineteen arguments exactly as given, with no defaults; many are adjacent Strings
	 * (messageTitle is fourth and keyValueTitle sixteenth), so swapping two of them still
	 * compiles.
	 */
	public PushTabBean(String keyValueType, String keyValueSource, String keyValueIconUrl, String messageTitle, String pushType, String pushTime, String keyValuePackageName, String keyValueDownLoadUrl, String keyValueURL, String gameName, String isDelete, String detailType, String reader, String keyValueId, String keyValueMd5, String keyValueTitle, String messageId, String messageDetail,Boolean isChecked) {
		
		this.keyValueType = keyValueType;
		this.keyValueSource = keyValueSource;
		this.keyValueIconUrl = keyValueIconUrl;
		this.messageTitle = messageTitle;
		this.pushType = pushType;
		this.pushTime = pushTime;
		this.keyValuePackageName = keyValuePackageName;
		this.keyValueDownLoadUrl = keyValueDownLoadUrl;
		this.keyValueURL = keyValueURL;
		this.gameName = gameName;
		this.isDelete = isDelete;
		this.detailType = detailType;
		this.reader = reader;
		this.keyValueId = keyValueId;
		this.keyValueMd5 = keyValueMd5;
		this.keyValueTitle = keyValueTitle;
		this.messageId = messageId;
		this.messageDetail = messageDetail;
		this.isChecked = isChecked;
	}

	public String getKeyValueType() {
		return keyValueType;
	}
	public void setKeyValueType(String keyValueType) {
		this.keyValueType = keyValueType;
	}
	public String getKeyValueSource() {
		return keyValueSource;
	}
	public void setKeyValueSource(String keyValueSource) {
		this.keyValueSource = keyValueSource;
	}
	public String getKeyValueIconUrl() {
		return keyValueIconUrl;
	}
	public void setKeyValueIconUrl(String keyValueIconUrl) {
		this.keyValueIconUrl = keyValueIconUrl;
	}
	public String getMessageTitle() {
		return messageTitle;
	}
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}
	public String getPushType() {
		return pushType;
	}
	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
	public String getPushTime() {
		return pushTime;
	}
	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
	public String getKeyValuePackageName() {
		return keyValuePackageName;
	}
	public void setKeyValuePackageName(String keyValuePackageName) {
		this.keyValuePackageName = keyValuePackageName;
	}
	public String getKeyValueDownLoadUrl() {
		return keyValueDownLoadUrl;
	}
	public void setKeyValueDownLoadUrl(String keyValueDownLoadUrl) {
		this.keyValueDownLoadUrl = keyValueDownLoadUrl;
	}
	public String getKeyValueURL() {
		return keyValueURL;
	}
	public void setKeyValueURL(String keyValueURL) {
		this.keyValueURL = keyValueURL;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public String getDetailType() {
		return detailType;
	}
	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}
	public String getReader() {
		return reader;
	}
	public void setReader(String reader) {
		this.reader = reader;
	}
	public String getKeyValueId() {
		return keyValueId;
	}
	public void setKeyValueId(String keyValueId) {
		this.keyValueId = keyValueId;
	}
	public String getKeyValueMd5() {
		return keyValueMd5;
	}
	public void setKeyValueMd5(String keyValueMd5) {
		this.keyValueMd5 = keyValueMd5;
	}
	public String getKeyValueTitle() {
		return keyValueTitle;
	}
	public void setKeyValueTitle(String keyValueTitle) {
		this.keyValueTitle = keyValueTitle;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getMessageDetail() {
		return messageDetail;
	}
	public void setMessageDetail(String messageDetail) {
		this.messageDetail = messageDetail;
	}
	/**
	 * May return null when isChecked was never set, and unboxing that null in a boolean test
	 * throws NullPointerException.
	 */
	public Boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
}
