/*
 * Holds one news item as mutable fields with plain getters and setters. The two picture lists are
 * the exception: they are stored as JSON array strings, and picListCreateFromJSON parses them into
 * a fresh List on every get. Identity is the id alone, since equals and hashCode read only getId.
 * The class is Serializable, and all its fields are primitives or Strings.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 新闻实体类
 */
public class NewsItemBean implements Serializable {

    private int property;
    private int scale;
    private String author;
    private int id;
    private String keyword;
    /**
     * Stored as a long, but setTopicId takes an int. Only values within int range can be set
     * through the setter, while getTopicId returns a long.
     */
    private long topicId;
    private String uri;
    private String tag;
    private int gameType;
    private String title1;
    private int pics;
    private String title3;
    private String gameCode;
    private String newsTitle;
    private String title2;
    private String newsUrl;
    private String columnName;
    private String gameName;
    private String content;
    private String androidUrl;
    /**
     * addTime is a String, while nts and orderts are longs; none of the three is derived from
     * another here.
     */
    private String addTime;
    private long nts;
    private String newsPicTitle;
    private long orderts;
    private String newsKey;
    private int longpic;
    private String lead;
    private String kindName;
    private String picUrl;
    /**
     * contentVpicList and contentPicList hold JSON array text such as ["a.jpg","b.jpg"], not
     * lists. Their getters return List<String>, while their setters take a String.
     */
    private String contentVpicList;
    private String contentPicList;
    private String newsClass;
    private String newsChannel;
    private String hasLive;
    private boolean isTop;
    private String createUser;
    /**
     * commentNumber and hasLive are Strings, so any counting or true/false check on them needs
     * parsing by the caller.
     */
    private String commentNumber;
    private String topicName;
    private String title;

    /**
     * 首页大图
     */
    private String bigPicUrl;

    /**
     * 首页大图新闻标题
     */
    private String bigPicTitle;

    private String iosUrl;

    /**
     * 已读
     */
    private boolean isRead;

    /**
     * The read flag starts false and changes only through setRead; isTop behaves the same way
     * through setTop.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getPics() {
        return pics;
    }

    public void setPics(int pics) {
        this.pics = pics;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getNts() {
        return nts;
    }

    public void setNts(long nts) {
        this.nts = nts;
    }

    public int getLongpic() {
        return longpic;
    }

    public void setLongpic(int longpic) {
        this.longpic = longpic;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public List<String> getContentPicList() {
        // Parses on each call and returns a new list, so editing the result doesn't change the
        // stored string. A null field yields null rather than an empty list.
        return picListCreateFromJSON(contentPicList);
    }

    public void setContentPicList(String contentPicList) {
        // Stores the text without checking it. Malformed JSON shows up only later, as a null from
        // getContentPicList.
        this.contentPicList = contentPicList;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getNewsChannel() {
        return newsChannel;
    }

    public void setNewsChannel(String newsChannel) {
        this.newsChannel = newsChannel;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public long getOrderts() {
        return orderts;
    }

    public void setOrderts(long orderts) {
        this.orderts = orderts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getContentVpicList() {
        return picListCreateFromJSON(contentVpicList);
    }

    public void setContentVpicList(String contentVpicList) {
        this.contentVpicList = contentVpicList;
    }

    public String getNewsClass() {
        return newsClass;
    }

    public void setNewsClass(String newsClass) {
        this.newsClass = newsClass;
    }

    public String getNewsKey() {
        return newsKey;
    }

    public void setNewsKey(String newsKey) {
        this.newsKey = newsKey;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getNewsPicTitle() {
        return newsPicTitle;
    }

    public void setNewsPicTitle(String newsPicTitle) {
        this.newsPicTitle = newsPicTitle;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getBigPicTitle() {
        return bigPicTitle;
    }

    public void setBigPicTitle(String bigPicTitle) {
        this.bigPicTitle = bigPicTitle;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getHasLive() {
        return hasLive;
    }

    public void setHasLive(String hasLive) {
        this.hasLive = hasLive;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public boolean equals(Object obj) {
        // Rejects null and any other runtime class, including subclasses, before the cast.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        NewsItemBean newsItemBean = (NewsItemBean) obj;
        // Only id is compared. Two items with id 42 but different titles are equal, so a HashSet
        // or a contains check treats them as one.
        return getId() == newsItemBean.getId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals: equal ids give equal hashes.
        return getId();
    }

    /**
     * 将json字符串还原为List
     */
    public static List<String> picListCreateFromJSON(String picJSON) {
        List<String> picList = null;
        JSONArray picArray = null;
        int len = 0;
        try {
            // Treats null, an empty string and the literal text null alike as no data, so the
            // method returns null for all three.
            if (!(TextUtils.isEmpty(picJSON) || picJSON.equals("null"))) {
                // The list is created before parsing, so [] gives an empty list rather than null,
                // unlike an empty input string.
                picList = new ArrayList<>();
                picArray = new JSONArray(picJSON);
                len = picArray.length();
                for (int i = 0; i < len; i++) {
                    // optString turns each element into text. ["a.jpg","b.jpg"] becomes a two-item
                    // list in the same order, and a numeric element such as 5 comes back as the
                    // text 5.
                    picList.add(picArray.optString(i));
                }
            }
        } catch (Exception e) {
            // Any exception, such as text that isn't a JSON array, discards the list built so far
            // and returns null. Callers therefore can't tell bad JSON from missing data.
            picList = null;
        }

        // Callers must handle three outcomes: null for absent or unparsable text, an empty list
        // for [], or the parsed strings.
        return picList;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null prints as the text null. The picture
        // lists appear as their stored JSON text, not as parsed lists.
        return "NewsItemBean{" +
                "scale=" + scale +
                ", newsUrl='" + newsUrl + '\'' +
                ", gameType=" + gameType +
                ", tag='" + tag + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", lead='" + lead + '\'' +
                ", gameName='" + gameName + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", id=" + id +
                ", author='" + author + '\'' +
                ", pics=" + pics +
                ", gameCode='" + gameCode + '\'' +
                ", title='" + title + '\'' +
                ", nts=" + nts +
                ", longpic=" + longpic +
                ", kindName='" + kindName + '\'' +
                ", contentPicList='" + contentPicList + '\'' +
                ", topicName='" + topicName + '\'' +
                ", newsChannel='" + newsChannel + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title1='" + title1 + '\'' +
                ", title3='" + title3 + '\'' +
                ", title2='" + title2 + '\'' +
                ", keyword='" + keyword + '\'' +
                ", property=" + property +
                ", orderts=" + orderts +
                ", content='" + content + '\'' +
                ", contentVpicList='" + contentVpicList + '\'' +
                ", newsClass='" + newsClass + '\'' +
                ", newsKey='" + newsKey + '\'' +
                ", topicId=" + topicId +
                ", newsPicTitle='" + newsPicTitle + '\'' +
                ", bigPicUrl='" + bigPicUrl + '\'' +
                ", bigPicTitle='" + bigPicTitle + '\'' +
                ", iosUrl='" + iosUrl + '\'' +
                ", addTime='" + addTime + '\'' +
                ", hasLive='" + hasLive + '\'' +
                ", createUser='" + createUser + '\'' +
                ", commentNumber='" + commentNumber + '\'' +
                ", isTop=" + isTop +
                ", uri='" + uri + '\'' +
                ", columnName='" + columnName + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}
