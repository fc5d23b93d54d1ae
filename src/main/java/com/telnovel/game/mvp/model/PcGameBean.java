/*
 * Holds one game record of twenty fields, sixteen strings and four ints, filled through setters
 * and read through getters with no checks, conversions or defaults. The only logic is toString,
 * which joins every field into a single line for logs; nothing here parses the time strings,
 * validates the URLs or keeps rank and rankChange in step with each other.
 */
package com.telnovel.game.mvp.model;

public class PcGameBean {

    private String currTestName;
    private String testName;
    /**
     * Kept as text, like addTime and currTestTime, so whatever was set is returned unchanged;
     * sorting or comparing records by these fields would compare strings character by character,
     * so a caller wanting time order must parse them first.
     */
    private String updateTime;
    private String gameFrameName;
    /**
     * An int, so an unset value reads as 0 rather than null and cannot be told apart from a real
     * 0.
     */
    private int heats;
    private String gameThemeName;
    private String gameName;
    private String showPicUrl;
    private String fightModeName;
    /**
     * Also an int defaulting to 0; unlike the long id in SearchMobileGameBean it is 32-bit, so a
     * code above Integer.MAX_VALUE cannot be held here without overflowing.
     */
    private int gameCode;
    /**
     * rank and rankChange are stored independently: setting one never updates the other, nothing
     * limits either to a range, and rankChange may be negative, zero or positive.
     */
    private int rank;
    private int rankChange;
    private String gameTypeName;
    private String logoPicUrl;
    private String gameIntro;
    private String devCompanyName;
    private String primarySpName;//运营方
    private String addTime;
    private String gameStyleName;
    private String currTestTime;

    public String getCurrTestName() {
        return currTestName;
    }

    public void setCurrTestName(String currTestName) {
        this.currTestName = currTestName;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getGameFrameName() {
        return gameFrameName;
    }

    public void setGameFrameName(String gameFrameName) {
        this.gameFrameName = gameFrameName;
    }

    public int getHeats() {
        return heats;
    }

    public void setHeats(int heats) {
        this.heats = heats;
    }

    public String getGameThemeName() {
        return gameThemeName;
    }

    public void setGameThemeName(String gameThemeName) {
        this.gameThemeName = gameThemeName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getShowPicUrl() {
        return showPicUrl;
    }

    public void setShowPicUrl(String showPicUrl) {
        this.showPicUrl = showPicUrl;
    }

    /**
     * @return 获取战斗模式
     */
    public String getFightModeName() {
        return fightModeName;
    }

    public void setFightModeName(String fightModeName) {
        this.fightModeName = fightModeName;
    }

    public int getGameCode() {
        return gameCode;
    }

    public void setGameCode(int gameCode) {
        this.gameCode = gameCode;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRankChange() {
        return rankChange;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }

    /**
     * @return 游戏的类型
     */
    public String getGameTypeName() {
        return gameTypeName;
    }

    public void setGameTypeName(String gameTypeName) {
        this.gameTypeName = gameTypeName;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }

    public String getGameIntro() {
        return gameIntro;
    }

    public void setGameIntro(String gameIntro) {
        this.gameIntro = gameIntro;
    }

    public String getDevCompanyName() {
        return devCompanyName;
    }

    public void setDevCompanyName(String devCompanyName) {
        this.devCompanyName = devCompanyName;
    }

    public String getPrimarySpName() {
        return primarySpName;
    }

    public void setPrimarySpName(String primarySpName) {
        this.primarySpName = primarySpName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGameStyleName() {
        return gameStyleName;
    }

    public void setGameStyleName(String gameStyleName) {
        this.gameStyleName = gameStyleName;
    }

    public String getCurrTestTime() {
        return currTestTime;
    }

    public void setCurrTestTime(String currTestTime) {
        this.currTestTime = currTestTime;
    }

    @Override
    public String toString() {
        // The output is labelled PcGameTempBean, not with this class's name, so searching logs for
        // this record must use that label; null strings print as null, and the single quotes
        // around string fields make an empty string show as '' so it can be told apart from null.
        return "PcGameTempBean{" +
                "currTestName='" + currTestName + '\'' +
                ", testName='" + testName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", gameFrameName='" + gameFrameName + '\'' +
                ", heats=" + heats +
                ", gameThemeName='" + gameThemeName + '\'' +
                ", gameName='" + gameName + '\'' +
                ", showPicUrl='" + showPicUrl + '\'' +
                ", fightModeName='" + fightModeName + '\'' +
                ", gameCode=" + gameCode +
                ", rank=" + rank +
                ", rankChange=" + rankChange +
                ", gameTypeName='" + gameTypeName + '\'' +
                ", logoPicUrl='" + logoPicUrl + '\'' +
                ", gameIntro='" + gameIntro + '\'' +
                ", devCompanyName='" + devCompanyName + '\'' +
                ", primarySpName='" + primarySpName + '\'' +
                ", addTime='" + addTime + '\'' +
                ", gameStyleName='" + gameStyleName + '\'' +
                ", currTestTime='" + currTestTime + '\'' +
                '}';
    }
}
