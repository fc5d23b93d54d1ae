/*
 * Holds one video record as a plain mutable data object: twenty-five fields, three constructors
 * and one getter/setter pair per field, with no validation, defaults or derived values. Every
 * field is a boxed number or a String, so any of them may be null and callers must check before
 * unboxing. Text such as duration, addTime and m3u8List is stored exactly as given and never
 * parsed here.
 */
package com.telnovel.game.bean;

/**
 * equals and hashCode are inherited from Object, so two instances with the same id count as
 * different keys in sets and maps and compare unequal.
 */
public class VideoBean {
    /**
     * Stays null until it is set, unless a constructor that takes id is used; nothing here checks
     * that it is present or unique.
     */
    private Long id;
    private String picUrl;
    private Integer gameType;
    private String videoUrl;
    private String androidUrl;
    private String keyword;
    private String gameName;
    private String content;
    private String author;
    /**
     * A boxed Long, so an unset count reads as null rather than 0, and auto-unboxing a null here
     * throws NullPointerException.
     */
    private Long playedTimes;
    private Integer typeProperty;
    private String title;
    private String duration;
    private Long gameCode;
    /**
     * A single String despite the name; this class never splits or checks it.
     */
    private String m3u8List;
    private Long playerId;
    private String videoId;
    private String name;
    /**
     * Held as a Long while addTime below is a String; nothing converts between the two, so they
     * can disagree.
     */
    private Long videoTimesStamp;
    private String bigPicUrl;
    private String bigPicTitle;
    private String iosUrl;
    private String addTime;
    /**
     * Vts and Orderts start with a capital letter, unlike the other fields. Accessor-based bean
     * tools derive the properties vts and orderts from getVts and getOrderts, while tools that
     * read fields by name see Vts and Orderts, so renaming either side can change how these values
     * are mapped.
     */
    private Long Vts;
    private Long Orderts;

    /**
     * Leaves every field null; the setters fill it in afterwards.
     */
    public VideoBean() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public VideoBean(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and most are String or Long, so swapping two neighbours of the same
     * type, such as title and duration, compiles without error and stores the values in the wrong
     * fields.
     */
    public VideoBean(Long id, String picUrl, Integer gameType, String videoUrl, String androidUrl, String keyword, String gameName, String content, String author, Long playedTimes, Integer typeProperty, String title, String duration, Long gameCode, String m3u8List, Long playerId, String videoId, String name, Long videoTimesStamp, String bigPicUrl, String bigPicTitle, String iosUrl, String addTime, Long Vts, Long Orderts) {
        this.id = id;
        this.picUrl = picUrl;
        this.gameType = gameType;
        this.videoUrl = videoUrl;
        this.androidUrl = androidUrl;
        this.keyword = keyword;
        this.gameName = gameName;
        this.content = content;
        this.author = author;
        this.playedTimes = playedTimes;
        this.typeProperty = typeProperty;
        this.title = title;
        this.duration = duration;
        this.gameCode = gameCode;
        this.m3u8List = m3u8List;
        this.playerId = playerId;
        this.videoId = videoId;
        this.name = name;
        this.videoTimesStamp = videoTimesStamp;
        this.bigPicUrl = bigPicUrl;
        this.bigPicTitle = bigPicTitle;
        this.iosUrl = iosUrl;
        this.addTime = addTime;
        this.Vts = Vts;
        this.Orderts = Orderts;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getGameType() {
        return this.gameType;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAndroidUrl() {
        return this.androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getGameName() {
        return this.gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getPlayedTimes() {
        return this.playedTimes;
    }

    public void setPlayedTimes(Long playedTimes) {
        this.playedTimes = playedTimes;
    }

    public Integer getTypeProperty() {
        return this.typeProperty;
    }

    public void setTypeProperty(Integer typeProperty) {
        this.typeProperty = typeProperty;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Long getGameCode() {
        return this.gameCode;
    }

    public void setGameCode(Long gameCode) {
        this.gameCode = gameCode;
    }

    public String getM3u8List() {
        return this.m3u8List;
    }

    public void setM3u8List(String m3u8List) {
        this.m3u8List = m3u8List;
    }

    public Long getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getVideoTimesStamp() {
        return this.videoTimesStamp;
    }

    public void setVideoTimesStamp(Long videoTimesStamp) {
        this.videoTimesStamp = videoTimesStamp;
    }

    public String getBigPicUrl() {
        return this.bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getBigPicTitle() {
        return this.bigPicTitle;
    }

    public void setBigPicTitle(String bigPicTitle) {
        this.bigPicTitle = bigPicTitle;
    }

    public String getIosUrl() {
        return this.iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getAddTime() {
        return this.addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public Long getVts() {
        return this.Vts;
    }

    public void setVts(Long Vts) {
        this.Vts = Vts;
    }

    public Long getOrderts() {
        return this.Orderts;
    }

    public void setOrderts(Long Orderts) {
        this.Orderts = Orderts;
    }

}
