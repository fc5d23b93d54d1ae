/*
 * Holds the download details of one game: name, package, store and package URLs, size, counts,
 * charge info and text fields. createFromJson fills each of its nineteen fields from the JSON key
 * of the same name. GoodYeCustomInfo also builds one by hand, setting gameId to -1 and copying the
 * app name, bundle id, redirect URL, icon, size and download count from an ad's custom block.
 * Missing keys give "" for strings and 0 for numbers, so no field is null after createFromJson.
 */
package com.telnovel.game.mvp.model.goodye;

import org.json.JSONObject;

public class GameLoadInfo {
    private int gameId;
    private String gameName;
    private String storeUrl;
    private String packageUrl;
    private String pic;
    private String version;
    private String packageName;
    /**
     * A long, so sizes beyond the int range fit. In the hand-built path it stays 0 when app_size
     * is not a plain integer.
     */
    private long gameSize;
    private String introduce;
    private String typeId;
    private String categoryName;
    /**
     * A string, not a boolean, kept exactly as the server sends it. No value is interpreted here.
     */
    private String isOnline;
    private String chargeModeName;
    /**
     * chargeModeName, chargeNode and chargeKind are all opaque strings copied straight from JSON.
     */
    private String chargeNode;
    private String chargeKind;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }


    public String getEvaluationTitle() {
        return evaluationTitle;
    }

    public void setEvaluationTitle(String evaluationTitle) {
        this.evaluationTitle = evaluationTitle;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    /**
     * These four fields sit below the accessors but are ordinary members. createFromJson fills
     * them like the others, and downloadCount reads 0 when absent.
     */
    private String evaluationTitle;
    private int downloadCount;
    private String scoreLevel;
    private String developerCompany;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(String scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public long getGameSize() {
        return gameSize;
    }

    public void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }

    public String getDeveloperCompany() {
        return developerCompany;
    }

    public void setDeveloperCompany(String developerCompany) {
        this.developerCompany = developerCompany;
    }


    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getChargeModeName() {
        return chargeModeName;
    }

    public void setChargeModeName(String chargeModeName) {
        this.chargeModeName = chargeModeName;
    }

    public String getChargeKind() {
        return chargeKind;
    }

    public void setChargeKind(String chargeKind) {
        this.chargeKind = chargeKind;
    }


    public String getChargeNode() {
        return chargeNode;
    }

    public void setChargeNode(String chargeNode) {
        this.chargeNode = chargeNode;
    }


    /**
     * jsonObject must be non-null, because no null check comes before the first optInt call.
     * Example: {"gameId":12,"gameSize":2048} gives gameId 12, gameSize 2048, downloadCount 0 and
     * an empty string for every text field.
     */
    public static GameLoadInfo createFromJson(JSONObject jsonObject) {
        GameLoadInfo ret = new GameLoadInfo();
        ret.setGameId(jsonObject.optInt("gameId"));
        ret.setPic(jsonObject.optString("pic"));
        ret.setScoreLevel(jsonObject.optString("scoreLevel"));
        ret.setGameSize(jsonObject.optLong("gameSize"));
        ret.setDeveloperCompany(jsonObject.optString("developerCompany"));
        ret.setTypeId(jsonObject.optString("typeId"));
        ret.setIsOnline(jsonObject.optString("isOnline"));
        ret.setGameName(jsonObject.optString("gameName"));
        ret.setDownloadCount(jsonObject.optInt("downloadCount"));
        ret.setIntroduce(jsonObject.optString("introduce"));
        ret.setCategoryName(jsonObject.optString("categoryName"));
        ret.setStoreUrl(jsonObject.optString("storeUrl"));
        ret.setPackageUrl(jsonObject.optString("packageUrl"));
        ret.setPackageName(jsonObject.optString("packageName"));
        ret.setEvaluationTitle(jsonObject.optString("evaluationTitle"));
        ret.setVersion(jsonObject.optString("version"));
        ret.setChargeModeName(jsonObject.optString("chargeModeName"));
        ret.setChargeKind(jsonObject.optString("chargeKind"));
        ret.setChargeNode(jsonObject.optString("chargeNode"));
        return ret;
    }
}
