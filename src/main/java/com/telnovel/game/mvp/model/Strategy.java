/*
 * Serializable bean for one strategy entry and the game it points to: names, a pinyin name,
 * download URLs and package names for two platforms, an md5, an icon and display flags. Instances
 * are filled through the setters or by createFromGameContentJSON, which reads one JSON object and
 * sets a subset of fields, leaving the rest at their field defaults. Identity rests only on sid,
 * because equals and hashCode both read it and nothing else. getIntroduce is the one getter that
 * filters its value, while toString prints every field raw.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 攻略
 */
public class Strategy implements Serializable {
	/**
	 * Fixed serial version, so Java serialization keeps reading stored copies while the field
	 * layout stays compatible; changing this value makes older serialized copies fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1072625212468316443L;
	/**
	 * Sole input to equals and hashCode; createFromGameContentJSON fills it from the "id" key and
	 * leaves it as an empty string when that key is absent.
	 */
	private String sid = "";       //id
    private String name = ""; //游戏名称
    private String namezq = "";  //攻略名称
    private String gamecode = "";
    private String isRecommend = "";    // 是否推荐
    private String actualSub = "";   //实际关注人数
    private String externalSub = "";  //炫耀人数
    private String sort = "";
    private String gameType = "";   //游戏类型
    private int type = 0;
    private String alias = "";
    private String liveUrl = "";      //攻略主播url
    private String menuStyle = "";    //菜单样式
    private String bgiconurl = "";    //顶部背景url
    private String iconUrl = ""; 	 //logo图标
    private String channel = "";
    private String bubble = "";      //气泡 
    /**
     * Time values are kept as strings that start at "0" rather than as numbers, so any comparison
     * or arithmetic needs the caller to parse them first.
     */
    private String ts = "0";      // 攻略tag更新时间
    private String bts = "0";      // 攻略气泡时间
    private String introduce = "";     //简介信息
    /**
     * Starts as a single space rather than an empty string; createFromGameContentJSON overwrites
     * it from the required "namePinyin" key.
     */
    private String namePinyin = " ";
    // 游戏红点,0为无红点，1为有红点
    private String isRed = "0";
    // 攻略里是否有新主播直播
    private String isHasLive = "";
    // 是否有新礼包
    private String isHasGift = "";
    private String isReco = "0";
    /**
     * Boxed Boolean, unlike the primitive isEnd; it starts as false and holds null only if
     * setIsNew is given null.
     */
    private Boolean isNew = false;          //是否新配置
    private String androidUrl = "";
    private String itunesUrl = "";
    private String updateInfo = "";
    private String androidPackageName = "";
    private String itunesPackageName = "";
    private String bubbleCount = "0";       //气泡显示次数
    private String androidVersion = "";
    private String md5 = "";
    private boolean isEnd = false;
    /**
     * Plain long times default to 0, which is what an entry that was never given a time reports.
     */
    private long sTime = 0L;
    private long topTime = 0L;    //一键置顶时间
    private long desktopTime = 0L;    //一键添加游戏桌面
    private int orderIndex = 0;

    @Override
    public boolean equals(Object obj) {
        // Equality rests on sid alone, so two objects with the same sid but different other fields
        // compare equal. hashCode is also derived from sid, so equal objects land in the same
        // bucket of a HashSet or HashMap; a null sid set through setSid makes this call throw
        // when another Strategy is compared.
        return obj != null && (this == obj || obj instanceof Strategy && ((Strategy) obj).sid.equals(this.sid));

    }

    /**
     * Returns 0 for a null sid so hashing itself does not throw, and otherwise hashes sid only,
     * matching equals; any change to what equals compares has to be made here as well.
     */
    @Override
    public int hashCode() {
        return sid != null ? sid.hashCode() : 0;
    }

	
	public String getSid() {
		return sid;
	}

	
	/**
	 * Changing sid changes both equality and hash code, so an object already stored as a HashMap
	 * key or HashSet element can no longer be found there after this call.
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	
	public String getName() {
		return name;
	}

	
	public void setName(String name) {
		this.name = name;
	}

	
	public String getNamezq() {
		return namezq;
	}

	
	public void setNamezq(String namezq) {
		this.namezq = namezq;
	}

	
	public String getGamecode() {
		return gamecode;
	}

	
	public void setGamecode(String gamecode) {
		this.gamecode = gamecode;
	}

	
	public String getIsRecommend() {
		return isRecommend;
	}

	
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	
	public String getActualSub() {
		return actualSub;
	}

	
	public void setActualSub(String actualSub) {
		this.actualSub = actualSub;
	}

	
	public String getExternalSub() {
		return externalSub;
	}

	
	public void setExternalSub(String externalSub) {
		this.externalSub = externalSub;
	}

	
	public String getSort() {
		return sort;
	}

	
	public void setSort(String sort) {
		this.sort = sort;
	}

	
	public Boolean getIsNew() {
		return isNew;
	}

	
	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

	
	public String getAlias() {
		return alias;
	}

	
	public void setAlias(String alias) {
		this.alias = alias;
	}

	
	public String getLiveUrl() {
		return liveUrl;
	}

	
	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	
	public String getMenuStyle() {
		return menuStyle;
	}

	
	public void setMenuStyle(String menuStyle) {
		this.menuStyle = menuStyle;
	}

	
	public String getBgiconurl() {
		return bgiconurl;
	}

	
	public void setBgiconurl(String bgiconurl) {
		this.bgiconurl = bgiconurl;
	}

	
	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	
	public String getBubble() {
		return bubble;
	}

	
	public void setBubble(String bubble) {
		this.bubble = bubble;
	}

	
	public String getTs() {
		return ts;
	}

	
	public void setTs(String ts) {
		this.ts = ts;
	}

	
	public String getBts() {
		return bts;
	}

	
	public void setBts(String bts) {
		this.bts = bts;
	}

	
	/**
	 * Returns "" when the stored text is null, empty or the literal four-letter string "null", so
	 * callers can display the result directly; for example a stored "null" yields "", while
	 * "Hello" is returned unchanged.
	 */
	public String getIntroduce() {
		return !TextUtils.isEmpty(introduce) && !introduce.equals("null") ? introduce : "";
	}

	
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	
	public long getsTime() {
		return sTime;
	}

	
	public void setsTime(long sTime) {
		this.sTime = sTime;
	}

	
	public long getTopTime() {
		return topTime;
	}

	
	public void setTopTime(long topTime) {
		this.topTime = topTime;
	}

	
	public long getDesktopTime() {
		return desktopTime;
	}

	
	public void setDesktopTime(long desktopTime) {
		this.desktopTime = desktopTime;
	}

	
	public String getAndroidUrl() {
		return androidUrl;
	}

	
	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	
	public String getItunesUrl() {
		return itunesUrl;
	}

	
	public void setItunesUrl(String itunesUrl) {
		this.itunesUrl = itunesUrl;
	}

	
	public String getUpdateInfo() {
		return updateInfo;
	}

	
	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	
	public String getAndroidPackageName() {
		return androidPackageName;
	}

	public void setAndroidPackageName(String androidPackageName) {
		this.androidPackageName = androidPackageName;
	}

	
	public String getItunesPackageName() {
		return itunesPackageName;
	}

	
	public void setItunesPackageName(String itunesPackageName) {
		this.itunesPackageName = itunesPackageName;
	}

	
	public String getBubbleCount() {
		return bubbleCount;
	}

	
	public void setBubbleCount(String bubbleCount) {
		this.bubbleCount = bubbleCount;
	}

	
	public String getAndroidVersion() {
		return androidVersion;
	}

	
	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	
	public String getMd5() {
		return md5;
	}

	
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getNamePinyin() {
		return namePinyin;
	}

	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}

	
	public boolean isEnd() {
		return isEnd;
	}


	
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	
	public String getIsRed() {
		return isRed;
	}

	
	public void setIsRed(String isRed) {
		this.isRed = isRed;
	}

	
	public String getIsHasLive() {
		return isHasLive;
	}

	
	public void setIsHasLive(String isHasLive) {
		this.isHasLive = isHasLive;
	}

	
	public String getIsHasGift() {
		return isHasGift;
	}

	
	public void setIsHasGift(String isHasGift) {
		this.isHasGift = isHasGift;
	}

	public String getIsReco() {
		return isReco;
	}

	
	public void setIsReco(String isReco) {
		this.isReco = isReco;
	}

	
	public int getOrderIndex() {
		return orderIndex;
	}

	
	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

    /**
     * Builds a Strategy from a JSON object, or returns null when jo is null. Keys read with
     * optString (androidVersion, gameType, alias, iconUrl, id) are optional and become "" when
     * missing. Keys read with getString or getInt (androidUrl, namePinyin, itunesPackageName,
     * introduce, itunesUrl, type, gameCode, androidPackageName, name, md5) are required, and any
     * one of them being absent makes the method throw JSONException. Fields that no key feeds keep
     * their defaults, so ts and bts stay "0".
     */
    public static Strategy createFromGameContentJSON(JSONObject jo) throws JSONException {
		Strategy strategy = null;
		if (null != jo) {
			strategy = new Strategy();
			
			String androidVersion = jo.optString("androidVersion");
			strategy.setAndroidVersion(androidVersion);
			
			String gameType = jo.optString("gameType");
			strategy.setGameType(gameType);
			
			String alias = jo.optString("alias");
			strategy.setAlias(alias);
			
			String iconUrl = jo.optString("iconUrl");
			strategy.setIconUrl(iconUrl);
			
			String androidUrl = jo.getString("androidUrl");
			strategy.setAndroidUrl(androidUrl);
			
			String namePinyin = jo.getString("namePinyin");
			strategy.setNamePinyin(namePinyin);
			
			String itunesFileName = jo.getString("itunesPackageName");
			strategy.setItunesPackageName(itunesFileName);
			
			String introduce = jo.getString("introduce");
			strategy.setIntroduce(introduce);
			
			String itunesUrl = jo.getString("itunesUrl");
			strategy.setItunesUrl(itunesUrl);
			
			String id = jo.optString("id");
			strategy.setSid(id);
			
			// getInt throws JSONException when "type" is missing or cannot be read as an int, so a
			// non-numeric value such as "abc" ends the whole parse.
			int type = jo.getInt("type");
			strategy.setType(type);
			
			// id
			strategy.setSid(jo.optString("id"));
			
			//游戏gameCode
			String gameCode = jo.getString("gameCode");
			// The JSON key is spelled "gameCode" while the field is gamecode; renaming either side
			// breaks the mapping.
			strategy.setGamecode(gameCode);
			
			// 游戏包名
			String packageName = jo.getString("androidPackageName");
			strategy.setAndroidPackageName(packageName);
			
			// 名称
			String name = jo.getString("name");
			strategy.setName(name);
			
			String md5 = jo.getString("md5");		//游戏MD5
			strategy.setMd5(md5);
		}
		// Either a fully read object or null reaches this return; when a required key fails, the
		// exception leaves before this point and the partly filled Strategy is dropped.
		return strategy;
	}

	
	/**
	 * Prints the raw introduce field, so a stored "null" shows up here even though getIntroduce
	 * hides it.
	 */
	@Override
	public String toString() {
		return "Strategy{" + "sid='" + sid + '\'' + ", name='" + name + '\'' + ", namezq='" + namezq + '\'' + ", gamecode='" + gamecode + '\'' + ", isRecommend='" + isRecommend + '\'' + ", actualSub='" + actualSub + '\'' + ", externalSub='"
		        + externalSub + '\'' + ", sort='" + sort + '\'' + ", gameType='" + gameType + '\'' + ", type=" + type + ", alias='" + alias + '\'' + ", liveUrl='" + liveUrl + '\'' + ", menuStyle='" + menuStyle + '\'' + ", bgiconurl='"
		        + bgiconurl + '\'' + ", iconUrl='" + iconUrl + '\'' + ", channel='" + channel + '\'' + ", bubble='" + bubble + '\'' + ", ts='" + ts + '\'' + ", bts='" + bts + '\'' + ", introduce='" + introduce + '\'' + ", namePinyin='"
		        + namePinyin + '\'' + ", isRed='" + isRed + '\'' + ", isHasLive='" + isHasLive + '\'' + ", isHasGift='" + isHasGift + '\'' + ", isReco='" + isReco + '\'' + ", isNew=" + isNew + ", androidUrl='" + androidUrl + '\''
		        + ", itunesUrl='" + itunesUrl + '\'' + ", updateInfo='" + updateInfo + '\'' + ", androidPackageName='" + androidPackageName + '\'' + ", itunesPackageName='" + itunesPackageName + '\'' + ", bubbleCount='"
		        + bubbleCount + '\'' + ", androidVersion='" + androidVersion + '\'' + ", md5='" + md5 + '\'' + ", isEnd=" + isEnd + ", sTime=" + sTime + ", topTime=" + topTime + ", desktopTime=" + desktopTime
		        + ", orderIndex=" + orderIndex + '}';
	}

}
