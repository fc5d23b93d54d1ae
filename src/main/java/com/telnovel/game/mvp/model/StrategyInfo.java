/*
 * Serializable description of a strategy entry that also serves as an AppSource, turning its own
 * Android download fields into an AppBean. Unlike Strategy it keeps ids, counts and codes as ints
 * and also holds attached lists of focus images, gift models and style beans plus a linked
 * AppBean. Callers fill it through the setters, set statsPos if the download position should be
 * carried, then call createApp, which copies the current values into a new AppBean on every call.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import com.telnovel.game.download.AppSource;
import com.telnovel.game.bean.AppBean;

import java.io.Serializable;
import java.util.List;

/**
 * 攻略插件类
 */
public class StrategyInfo implements AppSource, Serializable
{
    /**
     * No field has an initializer, so reference fields start null and numeric ones 0, and getters
     * return null for any String or list never set. Java serialization also writes the lists,
     * gameApp and their contents, so every element type must be serializable for writing to
     * succeed; with no serialVersionUID declared, the JVM derives one from the class shape.
     */
    private int id;
    private String name;
    private String namezq;
    /**
     * Held as an int, whereas Strategy keeps its game code as a String; createApp widens this
     * value to long for AppBean.setGameCode.
     */
    private int gameCode;
    private int actualSub;
    private int externalSub;
    private int sort;
    private int type;
    private String alias;
    private String liveUrl;
    private int menuStyle;
    private int bgIconId;
    private int iconId;
    private String iconUrl;
    private String introduce;
    private long strategyTimeStamp;
    private String gameType;
    private String gameFeature;
    private String androidUrl;
    private String itunesUrl;
    private String namePinyin;
    private String androidUpdateInfo;
    private String itunesUpdateInfo;
    private String androidPackageName;
    private String itunesPackageName;
    private String androidVersion;
    private String itunesVersion;
    private String md5;
    private int status;
    private String skipUrl;
    //是否推荐
    private int isRecommend;
    /**
     * The list setters store the caller's list reference and the getters return that same
     * reference, so changes made through either side are seen by this object. The gameApp field is
     * separate from what createApp returns; createApp neither reads nor updates it.
     */
    private List<StrategyFocusImg> focusImages;
    //攻略页的礼包
    private List<GiftModel> giftList;
    //攻略对应游戏
    private AppBean gameApp;
    //攻略风格模式
    private List<StrategyStyleBean> styleList;

    //攻略点击统计字段
    private String statsPos;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getNamezq()
    {
        return namezq;
    }

    public void setNamezq(String namezq)
    {
        this.namezq = namezq;
    }

    /**
     * Returns the int game code, 0 when never set.
     */
    public int getGameCode()
    {
        return gameCode;
    }

    public void setGameCode(int gameCode)
    {
        this.gameCode = gameCode;
    }

    public int getActualSub()
    {
        return actualSub;
    }

    public void setActualSub(int actualSub)
    {
        this.actualSub = actualSub;
    }

    public int getExternalSub()
    {
        return externalSub;
    }

    public void setExternalSub(int externalSub)
    {
        this.externalSub = externalSub;
    }

    public int getSort()
    {
        return sort;
    }

    public void setSort(int sort)
    {
        this.sort = sort;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public String getLiveUrl()
    {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl)
    {
        this.liveUrl = liveUrl;
    }

    public int getMenuStyle()
    {
        return menuStyle;
    }

    public void setMenuStyle(int menuStyle)
    {
        this.menuStyle = menuStyle;
    }

    public int getBgIconId()
    {
        return bgIconId;
    }

    public void setBgIconId(int bgIconId)
    {
        this.bgIconId = bgIconId;
    }

    public int getIconId()
    {
        return iconId;
    }

    public void setIconId(int iconId)
    {
        this.iconId = iconId;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public String getIntroduce()
    {
        return introduce;
    }

    public void setIntroduce(String introduce)
    {
        this.introduce = introduce;
    }

    public long getStrategyTimeStamp()
    {
        return strategyTimeStamp;
    }

    public void setStrategyTimeStamp(long strategyTimeStamp)
    {
        this.strategyTimeStamp = strategyTimeStamp;
    }

    public String getGameType()
    {
        return gameType;
    }

    public void setGameType(String gameType)
    {
        this.gameType = gameType;
    }

    public String getGameFeature()
    {
        return gameFeature;
    }

    public void setGameFeature(String gameFeature)
    {
        this.gameFeature = gameFeature;
    }

    public String getAndroidUrl()
    {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl)
    {
        this.androidUrl = androidUrl;
    }

    public String getItunesUrl()
    {
        return itunesUrl;
    }

    public void setItunesUrl(String itunesUrl)
    {
        this.itunesUrl = itunesUrl;
    }

    public String getNamePinyin()
    {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin)
    {
        this.namePinyin = namePinyin;
    }

    public String getAndroidUpdateInfo()
    {
        return androidUpdateInfo;
    }

    public void setAndroidUpdateInfo(String androidUpdateInfo)
    {
        this.androidUpdateInfo = androidUpdateInfo;
    }

    public String getItunesUpdateInfo()
    {
        return itunesUpdateInfo;
    }

    public void setItunesUpdateInfo(String itunesUpdateInfo)
    {
        this.itunesUpdateInfo = itunesUpdateInfo;
    }

    public String getAndroidPackageName()
    {
        return androidPackageName;
    }

    public void setAndroidPackageName(String androidPackageName)
    {
        this.androidPackageName = androidPackageName;
    }

    public String getItunesPackageName()
    {
        return itunesPackageName;
    }

    public void setItunesPackageName(String itunesPackageName)
    {
        this.itunesPackageName = itunesPackageName;
    }

    public String getAndroidVersion()
    {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion)
    {
        this.androidVersion = androidVersion;
    }

    public String getItunesVersion()
    {
        return itunesVersion;
    }

    public void setItunesVersion(String itunesVersion)
    {
        this.itunesVersion = itunesVersion;
    }

    public String getMd5()
    {
        return md5;
    }

    public void setMd5(String md5)
    {
        this.md5 = md5;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getSkipUrl()
    {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl)
    {
        this.skipUrl = skipUrl;
    }

    public int getIsRecommend()
    {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend)
    {
        this.isRecommend = isRecommend;
    }

    public List<StrategyFocusImg> getFocusImages()
    {
        return focusImages;
    }

    public void setFocusImages(List<StrategyFocusImg> focusImages)
    {
        this.focusImages = focusImages;
    }

    public List<GiftModel> getGiftList()
    {
        return giftList;
    }

    public void setGiftList(List<GiftModel> giftList)
    {
        this.giftList = giftList;
    }

    public AppBean getGameApp()
    {
        return gameApp;
    }

    public void setGameApp(AppBean gameApp)
    {
        this.gameApp = gameApp;
    }

    public List<StrategyStyleBean> getStyleList()
    {
        return styleList;
    }

    public void setStyleList(List<StrategyStyleBean> styleList)
    {
        this.styleList = styleList;
    }

    /**
     * Includes focusImages through each element's own toString, but leaves out giftList, gameApp,
     * styleList and statsPos, so a logged value does not show them.
     */
    @Override
    public String toString()
    {
        return "StrategyInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", namezq='" + namezq + '\'' +
                ", gameCode=" + gameCode +
                ", actualSub=" + actualSub +
                ", externalSub=" + externalSub +
                ", sort=" + sort +
                ", type=" + type +
                ", alias='" + alias + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", menuStyle=" + menuStyle +
                ", bgIconId=" + bgIconId +
                ", iconId=" + iconId +
                ", iconUrl='" + iconUrl + '\'' +
                ", introduce='" + introduce + '\'' +
                ", strategyTimeStamp=" + strategyTimeStamp +
                ", gameType='" + gameType + '\'' +
                ", gameFeature='" + gameFeature + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", itunesUrl='" + itunesUrl + '\'' +
                ", namePinyin='" + namePinyin + '\'' +
                ", androidUpdateInfo='" + androidUpdateInfo + '\'' +
                ", itunesUpdateInfo='" + itunesUpdateInfo + '\'' +
                ", androidPackageName='" + androidPackageName + '\'' +
                ", itunesPackageName='" + itunesPackageName + '\'' +
                ", androidVersion='" + androidVersion + '\'' +
                ", itunesVersion='" + itunesVersion + '\'' +
                ", md5='" + md5 + '\'' +
                ", status=" + status +
                ", skipUrl='" + skipUrl + '\'' +
                ", isRecommend=" + isRecommend +
                ", focusImages=" + focusImages +
                '}';
    }

    /**
     * Copies only the Android-side package name, URL and version along with the game code, name,
     * icon, md5 and statsPos; iTunes fields, update info and the lists are not carried. Each call
     * builds a new AppBean from the values held at that moment, so later setter calls do not reach
     * an AppBean returned earlier.
     */
    @Override
    public AppBean createApp() {
        // TextUtils.isEmpty treats null and "" alike: with namezq "" and name "Foo" the app name
        // is "Foo", and with namezq "Bar" it is "Bar" whatever name holds.
        String gameName = TextUtils.isEmpty(getNamezq()) ? getName() : getNamezq();
        AppBean mApp = new AppBean();
        mApp.setGameCode((long) getGameCode());
        mApp.setGameName(gameName);
        mApp.setPic(getIconUrl());
        mApp.setPackageName(getAndroidPackageName());
        mApp.setPackageUrl(getAndroidUrl());
        mApp.setVersion(getAndroidVersion());
        // statsPos becomes the app's download position, so if setStatsPos was never called, null
        // is passed on here.
        mApp.setDownloadPostion(getStatsPos());
        mApp.setMD5(getMd5());
        return mApp;
    }

    /**
     * Must be called before createApp for the position to reach the AppBean it builds.
     */
    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    /**
     * Satisfies the AppSource accessor and returns whatever setStatsPos last stored, or null
     * before any call.
     */
    @Override
    public String getStatsPos(){
        return statsPos;
    }
}
