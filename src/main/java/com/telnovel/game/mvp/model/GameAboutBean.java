/*
 * Gathers game-detail counts and two nested beans parsed from an org.json JSONObject.
 * newsCreateFromJSON reads plain ints with optInt, so missing keys become 0. It converts the
 * popgame and strategy sub-objects to PcGameBean and StrategyListBean by turning them back into
 * JSON text and handing that to GsonUtils. The parser never reads activity, so that field stays 0
 * unless it is set directly.
 */
package com.telnovel.game.mvp.model;

import com.telnovel.game.util.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAboutBean {

    private int gameSubCount; //游戏订阅数
    private int gameRec; //游戏资讯推荐
    private PcGameBean popgame; //热门游戏
    private StrategyListBean strategy; //游戏攻略
    private int activity; //活动
    private int live;//直播

    public int getGameSubCount() {
        return gameSubCount;
    }

    public void setGameSubCount(int gameSubCount) {
        this.gameSubCount = gameSubCount;
    }

    public int getGameRec() {
        return gameRec;
    }

    public void setGameRec(int gameRec) {
        this.gameRec = gameRec;
    }

    public PcGameBean getPopgame() {
        return popgame;
    }

    public void setPopgame(PcGameBean popgame) {
        this.popgame = popgame;
    }

    public StrategyListBean getStrategy() {
        return strategy;
    }

    public void setStrategy(StrategyListBean strategy) {
        this.strategy = strategy;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    /**
     * 获取游戏详情游戏有关信息
     */
    public static GameAboutBean newsCreateFromJSON(JSONObject json) throws JSONException {
        // The result stays null when json is null, so callers must handle a null return.
        GameAboutBean bean=null;
        if(json!=null){
            bean = new GameAboutBean();
            bean.setLive(json.optInt("live"));
            bean.setGameRec(json.optInt("gameRec"));
            // has() is true even when the value is JSON null or not an object; optJSONObject then
            // returns null and the field is set to null. When the key is absent, the field is left
            // as it was.
            if(json.has("popgame")){
                JSONObject gameObj=json.optJSONObject("popgame");
                bean.setPopgame(gameObj!=null?GsonUtils.fromJson(gameObj.toString(),PcGameBean.class):null);
            }
            if(json.has("strategy")){
                JSONObject strategyObj=json.optJSONObject("strategy");
                bean.setStrategy(strategyObj!=null?GsonUtils.fromJson(strategyObj.toString(),StrategyListBean.class):null);
            }
            bean.setGameSubCount(json.optInt("gameSubCount"));
        }
        return bean;
    }

    @Override
    public String toString() {
        return "GameAboutBean{" +
                "gameSubCount=" + gameSubCount +
                ", gameRec=" + gameRec +
                ", popgame=" + popgame +
                ", strategy=" + strategy +
                ", activity=" + activity +
                ", live=" + live +
                '}';
    }
}
