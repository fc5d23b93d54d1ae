/*
 * Holds one channel record parsed from JSON by Gson, with each field mapped by its Java name, and
 * can nest child records through column to form a tree. arrayChannelBeanFromData turns a JSON
 * array string into a list of these beans. equals and hashCode compare only id, so lists and
 * hashed collections treat two beans with the same id as one channel. The type is Serializable, so
 * a bean and whatever its list fields reference are written together when it is serialized.
 */
package com.telnovel.game.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson creates instances through the implicit no-arg constructor, so any key missing from the JSON
 * leaves its field at the Java default: 0 for numbers, false for isSub, and null for strings and
 * lists.
 */
public class ChannelBean implements Serializable {

    private String otherName;
    private String picUrl;
    private int isFirstword;
    private String link;
    private String namePinyin;
    private int property;
    private long newsTimeStamp;
    private int id;
    private int isSubs;
    private long subColumnTimeStamp;
    private int parentId;
    private int typeProperty;
    private int typeId;
    private String name;
    private long videoTimeStamp;
    private int gamePlatform;

    private String columnContent;
    private int isMark;
    private String effectiveTime;
    private String subscribers;
    /**
     * The element type is a wildcard, so Gson fills this list with its generic representations
     * (maps for objects, doubles for numbers, strings) rather than typed beans, and readers must
     * cast each element accordingly.
     */
    private List<?> video;
    /**
     * Child channels of the same type; Gson recurses into each element, so the depth of the tree
     * follows the depth of the JSON.
     */
    private List<ChannelBean> column;

    private int channelType;
    private long columnInfoTimeStamp;
    private long gameCode;
    private int strategyId;
    /**
     * Gson binds this from the JSON key isSub by field name, whatever the isSub and setSub
     * accessor names are.
     */
    private boolean isSub;

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    /**
     * Java erases generic parameters at runtime, so the anonymous TypeToken subclass is what tells
     * Gson to build ChannelBean elements instead of generic maps. For input [{"id":3,"name":"a"}]
     * the result is a one-element ArrayList whose bean has id 3 and name "a". Null input yields
     * null, and malformed JSON throws Gson's JsonSyntaxException.
     */
    public static List<ChannelBean> arrayChannelBeanFromData(String str) {
        Type listType = new TypeToken<ArrayList<ChannelBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIsFirstword() {
        return isFirstword;
    }

    public void setIsFirstword(int isFirstword) {
        this.isFirstword = isFirstword;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public long getNewsTimeStamp() {
        return newsTimeStamp;
    }

    public void setNewsTimeStamp(long newsTimeStamp) {
        this.newsTimeStamp = newsTimeStamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsSubs() {
        return isSubs;
    }

    public void setIsSubs(int isSubs) {
        this.isSubs = isSubs;
    }

    public long getSubColumnTimeStamp() {
        return subColumnTimeStamp;
    }

    public void setSubColumnTimeStamp(long subColumnTimeStamp) {
        this.subColumnTimeStamp = subColumnTimeStamp;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getTypeProperty() {
        return typeProperty;
    }

    public void setTypeProperty(int typeProperty) {
        this.typeProperty = typeProperty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVideoTimeStamp() {
        return videoTimeStamp;
    }

    public void setVideoTimeStamp(long videoTimeStamp) {
        this.videoTimeStamp = videoTimeStamp;
    }

    public int getGamePlatform() {
        return gamePlatform;
    }

    public void setGamePlatform(int gamePlatform) {
        this.gamePlatform = gamePlatform;
    }

    public String getColumnContent() {
        return columnContent;
    }

    public void setColumnContent(String columnContent) {
        this.columnContent = columnContent;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public long getColumnInfoTimeStamp() {
        return columnInfoTimeStamp;
    }

    public void setColumnInfoTimeStamp(long columnInfoTimeStamp) {
        this.columnInfoTimeStamp = columnInfoTimeStamp;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public List<ChannelBean> getColumn() {
        return column;
    }

    public void setColumn(List<ChannelBean> column) {
        this.column = column;
    }

    public List<?> getVideo() {
        return video;
    }

    public void setVideo(List<?> video) {
        this.video = video;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public long getGameCode() {
        return gameCode;
    }

    public void setGameCode(long gameCode) {
        this.gameCode = gameCode;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }

    /**
     * Two channels are equal when their ids match, whatever their other fields hold. hashCode is
     * taken from the id as well, so equal beans land in the same hash bucket; list lookups such
     * as contains and remove go by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Comparing runtime classes means a subclass instance never equals a plain ChannelBean,
        // even when the ids match.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ChannelBean vo = (ChannelBean) obj;
        return this.getId() == vo.getId();
    }

    @Override
    public int hashCode() {
        // Hash and equality both depend on id alone. Changing id while the bean is a HashMap key
        // or a HashSet element leaves it in the wrong bucket, and lookups then miss it.
        return id;
    }
}
