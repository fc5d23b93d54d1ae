/*
 * Models one video item from a JSON feed. createFromJson turns a JSON object into a Video by
 * copying each scalar key into the field of the same name. m3u8List, uri and isSelect are not read
 * from JSON; they keep null, null and false until their setters are called. The URI constants are
 * path fragments with a slash at each end, kept apart from the per-instance uri field.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * resultType: cont/new_s/video 视频  ; cont/popgame/video 游戏视频  ; cont/strategy/video 攻略视频
 */
public class Video implements Serializable {
    /**
     * The three "/cont/..." paths match the result types in the class comment. Nothing in this
     * class copies a constant into uri, so callers must choose and set one themselves.
     */
    public static final String URI_GAME = "/cont/popgame/video/";
    public static final String URI_STRATEGY = "/cont/strategy/video/";
    public static final String URI_NEWS = "/cont/new_s/video/";
    public static final String URI_CHANNEL = "/ops/video/";
    /**
     * Each field from here to vts/orderts fills from the JSON key with the identical name, except
     * m3u8List. Strings default to "" and numbers to 0 when the key is absent.
     */
    private String picUrl;
    private int gameType;
    private String videoUrl;
    private String androidUrl;
    private String keyword;
    private String gameName;
    private long id;
    private String content;
    private String author;
    private long playedTimes;
    private int typeProperty;
    private String title;
    /**
     * Kept as the raw string the feed sends, never parsed into a number, so its format is whatever
     * the server supplies.
     */
    private String duration;
    private int gameCode;
    /**
     * Not filled by createFromJson; stays null until setM3u8List is called.
     */
    private ArrayList<M3u8> m3u8List;
    private long playerId;
    private String videoId;
    private String name;
    /**
     * videoTimeStamp, vts and orderts are plain longs with no unit conversion here; each reads 0
     * when its key is missing.
     */
    private long videoTimeStamp;
    private String bigPicUrl;
    private String bigPicTitle;
    private String iosUrl;
    /**
     * Like duration, addTime stays a string, so any date handling happens in the code that reads
     * it.
     */
    private String addTime;
    private long vts;
    private long orderts;
    private String uri;
    /**
     * Set only through setSelect, never by parsing, so a freshly parsed Video always starts
     * unselected.
     */
    private boolean isSelect;//是否被选中

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getPlayedTimes() {
        return playedTimes;
    }

    public void setPlayedTimes(long playedTimes) {
        this.playedTimes = playedTimes;
    }

    public int getTypeProperty() {
        return typeProperty;
    }

    public void setTypeProperty(int typeProperty) {
        this.typeProperty = typeProperty;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getGameCode() {
        return gameCode;
    }

    public void setGameCode(int gameCode) {
        this.gameCode = gameCode;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this Video.
     */
    public ArrayList<M3u8> getM3u8List() {
        return m3u8List;
    }

    public void setM3u8List(ArrayList<M3u8> m3u8List) {
        this.m3u8List = m3u8List;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public long getVts() {
        return vts;
    }

    public void setVts(long vts) {
        this.vts = vts;
    }

    public long getOrderts() {
        return orderts;
    }

    public void setOrderts(long orderts) {
        this.orderts = orderts;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }


    /**
     * Returns null for a null argument. Every read uses opt methods, so a missing key never
     * throws; it leaves "" or 0. Example: {"id":7,"title":"A"} gives id 7, title "A", gameType 0
     * and picUrl "".
     */
    public static Video createFromJson(JSONObject jSonObject) throws JSONException {
        if (jSonObject == null) {
            return null;
        }
        Video video = new Video();

        video.setPicUrl(jSonObject.optString("picUrl"));
        video.setGameType(jSonObject.optInt("gameType"));
        video.setVideoUrl(jSonObject.optString("videoUrl"));
        video.setAndroidUrl(jSonObject.optString("androidUrl"));
        video.setKeyword(jSonObject.optString("keyword"));
        video.setGameName(jSonObject.optString("gameName"));
        video.setId(jSonObject.optLong("id"));
        video.setContent(jSonObject.optString("content"));
        video.setAuthor(jSonObject.optString("author"));
        video.setPlayedTimes(jSonObject.optLong("playedTimes"));
        video.setTypeProperty(jSonObject.optInt("typeProperty"));
        video.setTitle(jSonObject.optString("title"));
        video.setDuration(jSonObject.optString("duration"));
        video.setGameCode(jSonObject.optInt("gameCode"));
        video.setPlayerId(jSonObject.optLong("playerId"));
        video.setVideoId(jSonObject.optString("videoId"));
        video.setName(jSonObject.optString("name"));
        video.setVideoTimeStamp(jSonObject.optLong("videoTimeStamp"));

        // These six keys follow the same opt rules; bigPicUrl and bigPicTitle stay "" when the
        // feed omits them.
        video.setBigPicUrl(jSonObject.optString("bigPicUrl"));
        video.setBigPicTitle(jSonObject.optString("bigPicTitle"));
        video.setIosUrl(jSonObject.optString("iosUrl"));
        video.setAddTime(jSonObject.optString("addTime"));
        video.setVts(jSonObject.optLong("vts"));
        video.setOrderts(jSonObject.optLong("orderts"));


        // Each scalar field is now set, but m3u8List, uri and isSelect still hold their defaults.
        return video;
    }
}
