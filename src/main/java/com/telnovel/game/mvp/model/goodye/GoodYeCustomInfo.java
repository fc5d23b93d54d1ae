/*
 * Holds the creative and target-app details from an ad's "custom" JSON block: format, type, URLs,
 * app data and device identifiers. createFromJSON copies each key with opt methods, and when
 * download_count is non-empty and not "0" it also builds a GameLoadInfo from the app fields. A
 * parse error is logged, and the partly filled object is still returned. isShow and position are
 * never read from JSON; they start as false and ACTION_INSTALL and change only through their
 * setters.
 */
package com.telnovel.game.mvp.model.goodye;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class GoodYeCustomInfo implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * The default value of position for every new instance, since no parse step sets position.
     */
    public final static int ACTION_INSTALL = 1;
	private String ad_fmt;
	private int ad_type;// 广告类型
	private String ad_title;// 游戏标题
	private String ad_url;
	private int ad_duration;// 展示时长
	private int redirect_type;// 点击动作
	private String redirect_url;// 点击地址
	private String app_name;
	private String app_icon;// URL
	private String bundle_identifer;
	private String app_size;
	private String udid;
	private String openudid;
	private String mac_address;
	private String idfa;
	private boolean isShow;
	/**
	 * Public, and read from the key "download_count", not from a key matching the field name. It
	 * is kept as a string and parsed only when copied into GameLoadInfo.
	 */
	public String downLoad_count;
	private int position = ACTION_INSTALL;
	/**
	 * Stays null unless createFromJSON sees a download_count other than "" and "0".
	 */
	private GameLoadInfo gameLoadInfo;
	public GameLoadInfo getGameLoadInfo()
    {
        return gameLoadInfo;
    }

    public void setGameLoadInfo(GameLoadInfo gameLoadInfo)
    {
        this.gameLoadInfo = gameLoadInfo;
    }

    public String getDownLoad_count()
    {
        return downLoad_count;
    }

    public void setDownLoad_count(String downLoad_count)
    {
        this.downLoad_count = downLoad_count;
    }

    public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getAd_title() {
		return ad_title;
	}

	public void setAd_title(String ad_title) {
		this.ad_title = ad_title;
	}

	public String getAd_fmt() {
		return ad_fmt;
	}

	public void setAd_fmt(String ad_fmt) {
		this.ad_fmt = ad_fmt;
	}

	public int getAd_type() {
		return ad_type;
	}

	public void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}

	public String getAd_url() {
		return ad_url;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public int getAd_duration() {
		return ad_duration;
	}

	public void setAd_duration(int ad_duration) {
		this.ad_duration = ad_duration;
	}

	public int getRedirect_type() {
		return redirect_type;
	}

	public void setRedirect_type(int redirect_type) {
		this.redirect_type = redirect_type;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getApp_icon() {
		return app_icon;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public String getBundle_identifer() {
		return bundle_identifer;
	}

	public void setBundle_identifer(String bundle_identifer) {
		this.bundle_identifer = bundle_identifer;
	}

	public String getApp_size() {
		return app_size;
	}

	public void setApp_size(String app_size) {
		this.app_size = app_size;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getOpenudid() {
		return openudid;
	}

	public void setOpenudid(String openudid) {
		this.openudid = openudid;
	}

	public String getMac_address() {
		return mac_address;
	}

	public void setMac_address(String mac_address) {
		this.mac_address = mac_address;
	}

	public String getIdfa() {
		return idfa;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	/**
	 * Returns null only for a null argument; otherwise it always returns an object, even after an
	 * exception.
	 */
	public static GoodYeCustomInfo createFromJSON(JSONObject customObjectJSOn) {
		if (customObjectJSOn == null) {
			return null;
		}
		final GoodYeCustomInfo goodYeCustomInfo = new GoodYeCustomInfo();
		try { 
			goodYeCustomInfo.setAd_fmt(customObjectJSOn.optString("ad_fmt"));
			goodYeCustomInfo.setAd_type(customObjectJSOn.optInt("ad_type"));
			goodYeCustomInfo.setAd_url(customObjectJSOn.optString("ad_url"));
			goodYeCustomInfo.setAd_duration(customObjectJSOn
					.optInt("ad_duration"));
			goodYeCustomInfo.setRedirect_type(customObjectJSOn
					.optInt("redirect_type"));
			goodYeCustomInfo
					.setRedirect_url(customObjectJSOn.optString("redirect_url"));
			goodYeCustomInfo.setApp_name(customObjectJSOn.optString("app_name"));
			goodYeCustomInfo
					.setApp_icon(customObjectJSOn.optString("app_icon"));
			goodYeCustomInfo.setApp_size(customObjectJSOn.optString("app_size"));
			goodYeCustomInfo.setBundle_identifer(customObjectJSOn
					.optString("bundle_identifer"));
			goodYeCustomInfo.setUdid(customObjectJSOn.optString("udid"));
			goodYeCustomInfo.setOpenudid(customObjectJSOn.optString("openudid"));
			goodYeCustomInfo.setMac_address(customObjectJSOn
					.optString("mac_address"));
			goodYeCustomInfo.setIdfa(customObjectJSOn.optString("idfa"));
			goodYeCustomInfo.setAd_title(customObjectJSOn.optString("ad_title"));
			
			goodYeCustomInfo.setDownLoad_count(customObjectJSOn.optString("download_count"));
			// TextUtils.isEmpty treats null and "" alike. The check compares text exactly, so "0"
			// skips the block while "00" still builds a GameLoadInfo whose count parses to 0.
			if (!TextUtils.isEmpty(goodYeCustomInfo.getDownLoad_count())
			        && !"0".equals(goodYeCustomInfo.getDownLoad_count())) {
			    GameLoadInfo gameLoadInfo = new GameLoadInfo();
			    // -1 is used in place of a server game id, because this object is built from ad
			    // data and not from a game record.
			    gameLoadInfo.setGameId(-1);
			    gameLoadInfo.setGameName(goodYeCustomInfo.getApp_name());
			    gameLoadInfo.setPackageName(goodYeCustomInfo.getBundle_identifer());
			    // The redirect URL becomes the package URL, so the ad's click target doubles as
			    // the download link.
			    gameLoadInfo.setPackageUrl(goodYeCustomInfo.getRedirect_url());
			    gameLoadInfo.setPic(goodYeCustomInfo.getApp_icon());
                // A non-numeric app_size leaves gameSize 0; the download count is parsed on its
                // own, e.g. app_size "12MB" gives size 0 with the count kept, and the object is
                // still attached.
                try {
                    gameLoadInfo.setGameSize(Long.parseLong(goodYeCustomInfo.getApp_size()));
                } catch (Exception e) {}
                try {
                    gameLoadInfo.setDownloadCount(Integer.parseInt(goodYeCustomInfo.getDownLoad_count()));
                } catch (Exception e) {}
			    goodYeCustomInfo.setGameLoadInfo(gameLoadInfo);
			}
		} catch (Exception e) {
			// Fields set before the exception keep their values and later ones stay at defaults,
			// because the method goes on to return the object.
			Log.e("createFromJSON", e.getMessage());
		}
		return goodYeCustomInfo;
	}

	@Override
	public String toString() {
		return "GoodYeCustomInfo [ad_fmt=" + ad_fmt + ", ad_type=" + ad_type
				+ ", ad_title=" + ad_title + ", ad_url=" + ad_url
				+ ", ad_duration=" + ad_duration + ", redirect_type="
				+ redirect_type + ", redirect_url=" + redirect_url
				+ ", app_name=" + app_name + ", app_icon=" + app_icon
				+ ", bundle_identifer=" + bundle_identifer + ", app_size="
				+ app_size + ", udid=" + udid + ", openudid=" + openudid
				+ ", mac_address=" + mac_address + ", idfa=" + idfa + "]";
	}

}
