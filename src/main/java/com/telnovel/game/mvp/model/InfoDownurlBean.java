/*
 * Describes a downloadable package using mostly string fields, and converts itself into the
 * AppBean and SubscribeBean used by download and subscription code. createApp and createSubscribe
 * return an instance supplied through setApp or setSub if one was set. Otherwise they build a new
 * bean from the fields via getApp or getSub. Those builders parse numeric text, reading null or
 * empty as 0, and copy the shared statsPos in at call time.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.download.AppSource;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

/**
 * Unlike GiftModel, this class does not implement Serializable.
 */
public class InfoDownurlBean implements AppSource, Subscribable {
    private String rel_id;
    private String company_id;
    private String company_name;
    private String info_platform;
    private String info_compatible;
    private String info_sysversion;
    private String down_id;
    private String down_path;
    private String info_itunes_url;
    private String info_itunes_appid;
    private String info_package;
    private String info_yyb_package;
    /**
     * down_info_size is the only field copied into the AppBean without conversion, straight into
     * its size.
     */
    private long down_info_size;
    private String down_info_version_name;
    private String down_info_version;
    /**
     * Held as text and parsed with Integer.parseInt in getApp, so the value must be empty, null or
     * a decimal that fits the int range.
     */
    private String down_info_versioncode;
    private String down_uptime;
    /**
     * Held as text. getApp and getSub parse it with Long.parseLong, treating null or empty as 0.
     */
    private String game_code;
    private int crack;
    private int recommand;


    public String getDown_id() {
        return down_id;
    }

    public void setDown_id(String down_id) {
        this.down_id = down_id;
    }

    public String getRel_id() {
        return rel_id;
    }

    public void setRel_id(String rel_id) {
        this.rel_id = rel_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getInfo_platform() {
        return info_platform;
    }

    public void setInfo_platform(String info_platform) {
        this.info_platform = info_platform;
    }

    public String getInfo_compatible() {
        return info_compatible;
    }

    public void setInfo_compatible(String info_compatible) {
        this.info_compatible = info_compatible;
    }

    public String getInfo_sysversion() {
        return info_sysversion;
    }

    public void setInfo_sysversion(String info_sysversion) {
        this.info_sysversion = info_sysversion;
    }

    public String getDown_path() {
        return down_path;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public String getInfo_itunes_url() {
        return info_itunes_url;
    }

    public void setInfo_itunes_url(String info_itunes_url) {
        this.info_itunes_url = info_itunes_url;
    }

    public String getInfo_itunes_appid() {
        return info_itunes_appid;
    }

    public void setInfo_itunes_appid(String info_itunes_appid) {
        this.info_itunes_appid = info_itunes_appid;
    }

    public String getInfo_package() {
        return info_package;
    }

    public void setInfo_package(String info_package) {
        this.info_package = info_package;
    }

    public String getInfo_yyb_package() {
        return info_yyb_package;
    }

    public void setInfo_yyb_package(String info_yyb_package) {
        this.info_yyb_package = info_yyb_package;
    }

    public long getDown_info_size() {
        return down_info_size;
    }

    public void setDown_info_size(long down_info_size) {
        this.down_info_size = down_info_size;
    }

    public String getDown_info_version_name() {
        return down_info_version_name;
    }

    public void setDown_info_version_name(String down_info_version_name) {
        this.down_info_version_name = down_info_version_name;
    }

    public String getDown_info_version() {
        return down_info_version;
    }

    public void setDown_info_version(String down_info_version) {
        this.down_info_version = down_info_version;
    }

    public String getDown_info_versioncode() {
        return down_info_versioncode;
    }

    public void setDown_info_versioncode(String down_info_versioncode) {
        this.down_info_versioncode = down_info_versioncode;
    }

    public String getDown_uptime() {
        return down_uptime;
    }

    public void setDown_uptime(String down_uptime) {
        this.down_uptime = down_uptime;
    }

    public String getGame_code() {
        return game_code;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public int getCrack() {
        return crack;
    }

    public void setCrack(int crack) {
        this.crack = crack;
    }

    public int getRecommand() {
        return recommand;
    }

    public void setRecommand(int recommand) {
        this.recommand = recommand;
    }

    /**
     * An optional override. Once it is set, createApp returns it unchanged and the fields below
     * are not consulted.
     */
    private AppBean app;

    /**
     * Ignores the app field and builds a new bean on every call. For example, game_code "1024"
     * with an empty versioncode gives gameCode 1024 and versionCode 0.
     */
    public AppBean getApp() {
        AppBean appBean = new AppBean();
        // TextUtils.isEmpty is true for both null and "", so either one yields 0. A non-numeric
        // value such as "abc" makes Long.parseLong throw NumberFormatException.
        appBean.setGameCode(TextUtils.isEmpty(getGame_code()) ? 0 : Long.parseLong(getGame_code()));
        appBean.setPackageName(getInfo_package());
        appBean.setPackageUrl(getDown_path());
        appBean.setSize(getDown_info_size());
        appBean.setVersion(getDown_info_version());
        // Parsed as an int, so a code outside the int range throws NumberFormatException rather
        // than wrapping around.
        appBean.setVersionCode(TextUtils.isEmpty(getDown_info_versioncode()) ? 0 : Integer.parseInt(getDown_info_versioncode()));
        appBean.setDownloadPostion(getStatsPos());
        return appBean;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    @Override
    public AppBean createApp() {
        // Falls back to a freshly built bean only when no override was set. Setting app back to
        // null restores the field-based result.
        return this.app == null ? getApp() : this.app;
    }

    /**
     * sub is an optional override for createSubscribe. statsPos is shared by both builders.
     */
    private SubscribeBean sub;
    private String statsPos;

    /**
     * Sets only the code, type 1 and position. Unlike GiftModel.createSubscribe, no name is set.
     */
    public SubscribeBean getSub() {
        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.setCode(TextUtils.isEmpty(getGame_code()) ? 0 : Long.parseLong(getGame_code()));
        subscribeBean.setType(1);
        subscribeBean.setSubscribePosition(getStatsPos());
        return subscribeBean;
    }

    public void setSub(SubscribeBean sub) {
        this.sub = sub;
    }

    @Override
    public SubscribeBean createSubscribe() {
        // Returns the override when present. Otherwise it builds a new bean on every call.
        return this.sub == null ? getSub() : sub;
    }

    /**
     * Affects only beans built after this call by getApp or getSub. An override passed to setApp
     * or setSub keeps whatever position it already had.
     */
    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    @Override
    public String getStatsPos() {
        return statsPos;
    }
}
