/*
 * Holds one game entry of a strategy list, filled through its setters, and turns it into the two
 * objects the download and subscribe features take. createApp copies the Android-side name, icon,
 * package, URL, version and checksum into a new AppBean, while createSubscribe copies code, name
 * and type into a new SubscribeBean. Both factories read the same statsPos, so it must be set
 * before either is called for the position to be carried along. The remaining fields are only
 * stored and returned within this class.
 */
package com.telnovel.game.mvp.model;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.download.AppSource;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

/**
 * Meets AppSource through createApp and Subscribable through createSubscribe and getStatsPos;
 * nothing else here depends on either interface.
 */
public class StrategyListBean implements AppSource,Subscribable{
	private String androidVersion;
	private String gameType;
	private String alias;
	private String iconUrl;
	private String androidUrl;
	private String itunesPackageName;
	private String namePinyin;
	private String introduce;
	private String itunesUrl;
	/**
	 * The same int reaches both factories in two forms: as a number in createSubscribe and as a
	 * decimal string tag in createApp, so 3 becomes "3".
	 */
	private int type;
	private long strategyTimeStamp;
	private String gameFeature;
	private int id;
	/**
	 * Held as int, but both factories widen it to long, so every value carries over without loss,
	 * negatives included.
	 */
	private int gameCode;
	private String androidPackageName;
	private String androidUpdateInfo;
	private String itunesUpdateInfo;
	private String name;
	private String md5;
	private String itunesVersion;
	private String skipUrl;
	/**
	 * Read by both factories; its accessors sit next to them rather than with the other accessors.
	 */
	private String statsPos;
	private long actualSub;
	private long externalSub;
	private int isRecommend;
	private long syncSub;
	private int isZone;
	private String picUrl;

	public String getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public String getItunesPackageName() {
		return itunesPackageName;
	}

	public void setItunesPackageName(String itunesPackageName) {
		this.itunesPackageName = itunesPackageName;
	}

	public String getNamePinyin() {
		return namePinyin;
	}

	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getItunesUrl() {
		return itunesUrl;
	}

	public void setItunesUrl(String itunesUrl) {
		this.itunesUrl = itunesUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getStrategyTimeStamp() {
		return strategyTimeStamp;
	}

	public void setStrategyTimeStamp(long strategyTimeStamp) {
		this.strategyTimeStamp = strategyTimeStamp;
	}

	public String getGameFeature() {
		return gameFeature;
	}

	public void setGameFeature(String gameFeature) {
		this.gameFeature = gameFeature;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGameCode() {
		return gameCode;
	}

	public void setGameCode(int gameCode) {
		this.gameCode = gameCode;
	}

	public String getAndroidPackageName() {
		return androidPackageName;
	}

	public void setAndroidPackageName(String androidPackageName) {
		this.androidPackageName = androidPackageName;
	}

	public String getAndroidUpdateInfo() {
		return androidUpdateInfo;
	}

	public void setAndroidUpdateInfo(String androidUpdateInfo) {
		this.androidUpdateInfo = androidUpdateInfo;
	}

	public String getItunesUpdateInfo() {
		return itunesUpdateInfo;
	}

	public void setItunesUpdateInfo(String itunesUpdateInfo) {
		this.itunesUpdateInfo = itunesUpdateInfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getItunesVersion() {
		return itunesVersion;
	}

	public void setItunesVersion(String itunesVersion) {
		this.itunesVersion = itunesVersion;
	}

	public String getSkipUrl() {
		return skipUrl;
	}

	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}

	public long getActualSub() {
		return actualSub;
	}

	public void setActualSub(long actualSub) {
		this.actualSub = actualSub;
	}

	public long getExternalSub() {
		return externalSub;
	}

	public void setExternalSub(long externalSub) {
		this.externalSub = externalSub;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public long getSyncSub() {
		return syncSub;
	}

	public void setSyncSub(long syncSub) {
		this.syncSub = syncSub;
	}

	public int getIsZone() {
		return isZone;
	}

	public void setIsZone(int isZone) {
		this.isZone = isZone;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	@Override
	public AppBean createApp() {

		// Each call builds a fresh AppBean from the current field values, so later setter calls
		// here do not reach an AppBean made earlier, and changes to the returned bean do not reach
		// this one.
		AppBean bean = new AppBean();
		bean.setGameCode((long) getGameCode());
		bean.setGameName(getName());
		bean.setPic(getIconUrl());
		// Only the Android package, URL and version are used; the iTunes package, URL and version
		// never reach the AppBean.
		bean.setPackageName(getAndroidPackageName());
		bean.setPackageUrl(getAndroidUrl());
		bean.setVersion(getAndroidVersion());
		// If setStatsPos was never called, the download position passed on is null.
		bean.setDownloadPostion(getStatsPos());
		// String.valueOf on an int never yields null, so the tag is always a numeric string, "0"
		// when type was never set.
		bean.setTag(String.valueOf(getType()));
		bean.setMD5(getMd5());
		return bean;
	}

	@Override
	public SubscribeBean createSubscribe() {
		// Fresh per call like createApp; unlike there, type passes through as an int instead of a
		// string tag.
		SubscribeBean bean=new SubscribeBean();
		// Widened the same way as in createApp, so the subscribe code and app game code for one
		// entry match.
		bean.setCode((long) getGameCode());
		bean.setName(getName());
		
		bean.setType(getType());
		bean.setSubscribePosition(getStatsPos());
		return bean;
	}

	public void setStatsPos(String statsPos) {
		this.statsPos = statsPos;
	}

	@Override
	public String getStatsPos() {
		return statsPos;
	}

	@Override
	public String toString() {
		// Prints most fields as name=value pairs in declaration order; string fields are wrapped
		// in single quotes, so a null prints as 'null'.
		return "StrategyListBean{" +
				"androidVersion='" + androidVersion + '\'' +
				", gameType='" + gameType + '\'' +
				", alias='" + alias + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", androidUrl='" + androidUrl + '\'' +
				", itunesPackageName='" + itunesPackageName + '\'' +
				", namePinyin='" + namePinyin + '\'' +
				", introduce='" + introduce + '\'' +
				", itunesUrl='" + itunesUrl + '\'' +
				", type=" + type +
				", strategyTimeStamp=" + strategyTimeStamp +
				", gameFeature='" + gameFeature + '\'' +
				", id=" + id +
				", gameCode=" + gameCode +
				", androidPackageName='" + androidPackageName + '\'' +
				", androidUpdateInfo='" + androidUpdateInfo + '\'' +
				", itunesUpdateInfo='" + itunesUpdateInfo + '\'' +
				", name='" + name + '\'' +
				", md5='" + md5 + '\'' +
				", itunesVersion='" + itunesVersion + '\'' +
				", skipUrl='" + skipUrl + '\'' +
				", statsPos='" + statsPos + '\'' +
				", actualSub=" + actualSub +
				", externalSub=" + externalSub +
				", isRecommend=" + isRecommend +
				", isZone=" + isZone +
				", picUrl=" + picUrl +
				'}';
	}
}
