/*
 * A plain holder that the statistics package fills with the device and app description and the
 * list of events to post. Every value except the event list is stored as a String exactly as the
 * setter receives it, with no parsing or checks, and reads back null until set. The accessors are
 * package-private, so only classes of this package can fill or read it.
 */
package com.zenlanor.statistics;

import java.util.ArrayList;

/**
 * The device ("client") block of a stats post and the events sent with it.
 */
class AnalysisData {
    private String appid;
    private String appver;
    private String channel;
    private String sdkver;
    private String userId;
    private String guid;
    private String imei;
    private String module;
    private String sr;
    private String density;
    private String mac;
    private String udid;
    private String advertid;
    private String vendorid;
    /**
     * Kept as a String, not a boolean, so its text is whatever the caller wrote.
     */
    private String ismobile;
    private String isp;
    private String ip;
    /**
     * netType and netStatus are separate strings set independently; neither is derived from the
     * other.
     */
    private String netType;
    private String netStatus;
    private String sim;
    private String tel;
    /**
     * The coordinates are text too; no number format is enforced here.
     */
    private String longitude;
    private String latitude;
    private String platform;
    private String os;
    /**
     * Like ismobile, this is a String flag whose values are left to the caller.
     */
    private String iscrack;
    private String ln;
    private String timezone;
    /**
     * setEvent stores the list reference as given, so later changes to that list show through
     * getEvents; it stays null until set.
     */
    private ArrayList<Event> events;

    ArrayList<Event> getEvents() {
        return events;
    }

    /**
     * Named in the singular, but it replaces the whole list that getEvents returns.
     */
    void setEvent(ArrayList<Event> events) {
        this.events = events;
    }

    String getAppid() {
        return appid;
    }

    void setAppid(String appid) {
        this.appid = appid;
    }

    String getAppver() {
        return appver;
    }

    void setAppver(String appver) {
        this.appver = appver;
    }

    String getChannel() {
        return channel;
    }

    void setChannel(String channel) {
        this.channel = channel;
    }

    String getSdkver() {
        return sdkver;
    }

    void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    String getGuid() {
        return guid;
    }

    void setGuid(String guid) {
        this.guid = guid;
    }

    String getImei() {
        return imei;
    }

    void setImei(String imei) {
        this.imei = imei;
    }

    String getModule() {
        return module;
    }

    void setModule(String module) {
        this.module = module;
    }

    String getSr() {
        return sr;
    }

    void setSr(String sr) {
        this.sr = sr;
    }

    String getDensity() {
        return density;
    }

    void setDensity(String density) {
        this.density = density;
    }

    String getMac() {
        return mac;
    }

    void setMac(String mac) {
        this.mac = mac;
    }

    String getUdid() {
        return udid;
    }

    void setUdid(String udid) {
        this.udid = udid;
    }

    String getAdvertid() {
        return advertid;
    }

    void setAdvertid(String advertid) {
        this.advertid = advertid;
    }

    String getVendorid() {
        return vendorid;
    }

    void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    String getIsmobile() {
        return ismobile;
    }

    void setIsmobile(String ismobile) {
        this.ismobile = ismobile;
    }

    String getIsp() {
        return isp;
    }

    void setIsp(String isp) {
        this.isp = isp;
    }

    String getIp() {
        return ip;
    }

    void setIp(String ip) {
        this.ip = ip;
    }

    String getNetType() {
        return netType;
    }

    void setNetType(String netType) {
        this.netType = netType;
    }

    String getNetStatus() {
        return netStatus;
    }

    void setNetStatus(String netStatus) {
        this.netStatus = netStatus;
    }

    String getSim() {
        return sim;
    }

    void setSim(String sim) {
        this.sim = sim;
    }

    String getTel() {
        return tel;
    }

    void setTel(String tel) {
        this.tel = tel;
    }

    String getLongitude() {
        return longitude;
    }

    void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    String getLatitude() {
        return latitude;
    }

    void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    String getPlatform() {
        return platform;
    }

    void setPlatform(String platform) {
        this.platform = platform;
    }

    String getOs() {
        return os;
    }

    void setOs(String os) {
        this.os = os;
    }

    String getIscrack() {
        return iscrack;
    }

    void setIscrack(String iscrack) {
        this.iscrack = iscrack;
    }

    String getLn() {
        return ln;
    }

    void setLn(String ln) {
        this.ln = ln;
    }

    String getTimezone() {
        return timezone;
    }

    void setTimezone(String timezone) {
        this.timezone = timezone;
    }

}
