/*
 * Holds one downloadable game's record in flat snake_case fields, and, like the search bean, turns
 * itself into an AppBean for download and a SubscribeBean for subscription, both tagged with
 * statsPos. It is Serializable, so an instance can be written whole, including the list it holds.
 * The id arrives as the string game_code and is parsed to a long in both conversions, so that
 * string must be numeric before either runs.
 */
package com.telnovel.game.mvp.model;

import com.telnovel.game.download.AppSource;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies written before the change then fail to load with
 * InvalidClassException.
 */
public class ShouYouCrackGameBean implements AppSource, Subscribable, Serializable {

    private String down_id;
    private String game_code;
    private int info_new_version;
    private String down_info_version;
    /**
     * A long handed straight to the AppBean size, so unlike the search bean no parsing is needed
     * here, and an unset size reads as 0.
     */
    private long down_info_size;
    private String down_path;
    private String statsPos;

    private String down_info_versioncode;
    private String down_hwlink_filepath;
    private String info_package;
    private String info_yyb_package;
    private String down_createtime;
    private String info_itunes_url;
    private String info_itunes_appid;
    private int crack;
    private String down_intro;
    private String pic;
    private String gameName;
    /**
     * The element type is left open; serializing this object succeeds only if the list and every
     * element in it are themselves serializable, otherwise writeObject throws
     * NotSerializableException.
     */
    private List<?> down_hwlink_datafile;

    public String getDown_id() {
        return down_id;
    }

    public void setDown_id(String down_id) {
        this.down_id = down_id;
    }

    public String getGame_code() {
        return game_code;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public int getInfo_new_version() {
        return info_new_version;
    }

    public void setInfo_new_version(int info_new_version) {
        this.info_new_version = info_new_version;
    }

    public String getDown_info_version() {
        return down_info_version;
    }

    public void setDown_info_version(String down_info_version) {
        this.down_info_version = down_info_version;
    }

    public long getDown_info_size() {
        return down_info_size;
    }

    public void setDown_info_size(long down_info_size) {
        this.down_info_size = down_info_size;
    }

    public String getDown_path() {
        return down_path;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public String getDown_info_versioncode() {
        return down_info_versioncode;
    }

    public void setDown_info_versioncode(String down_info_versioncode) {
        this.down_info_versioncode = down_info_versioncode;
    }

    public String getDown_hwlink_filepath() {
        return down_hwlink_filepath;
    }

    public void setDown_hwlink_filepath(String down_hwlink_filepath) {
        this.down_hwlink_filepath = down_hwlink_filepath;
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

    public String getDown_createtime() {
        return down_createtime;
    }

    public void setDown_createtime(String down_createtime) {
        this.down_createtime = down_createtime;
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

    public int getCrack() {
        return crack;
    }

    public void setCrack(int crack) {
        this.crack = crack;
    }

    public String getDown_intro() {
        return down_intro;
    }

    public void setDown_intro(String down_intro) {
        this.down_intro = down_intro;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public List<?> getDown_hwlink_datafile() {
        return down_hwlink_datafile;
    }

    public void setDown_hwlink_datafile(List<?> down_hwlink_datafile) {
        this.down_hwlink_datafile = down_hwlink_datafile;
    }

    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    @Override
    public String getStatsPos() {
        return statsPos;
    }

    @Override
    public AppBean createApp() {
        AppBean appBean = new AppBean();
        // game_code must hold a decimal long such as "1024", which becomes 1024L; null, empty or
        // non-numeric text throws NumberFormatException, and no AppBean is returned.
        appBean.setGameCode(Long.parseLong(getGame_code()));
        appBean.setGameName(getGameName());
        appBean.setPic(getPic());
        appBean.setPackageName(getInfo_package());
        appBean.setPackageUrl(getDown_path());
        // The version comes from down_info_version and the package from info_package;
        // down_info_versioncode, info_new_version and info_yyb_package are not read by either
        // conversion.
        appBean.setVersion(getDown_info_version());
        appBean.setSize(getDown_info_size());
        appBean.setDownloadPostion(getStatsPos());
        return appBean;
    }

    @Override
    public SubscribeBean createSubscribe() {
        SubscribeBean subscribeBean = new SubscribeBean();
        // Uses the same parse as createApp, so for one record the subscription code and the
        // download code always match; the subscription type is fixed at 1.
        subscribeBean.setCode(Long.parseLong(getGame_code()));
        subscribeBean.setName(getGameName());
        subscribeBean.setType(1);
        subscribeBean.setSubscribePosition(getStatsPos());
        return subscribeBean;
    }
}
