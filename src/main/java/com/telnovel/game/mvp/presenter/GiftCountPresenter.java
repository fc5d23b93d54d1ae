/*
 * Counts gifts per game for the user's installed and subscribed games in one game API request.
 * loadGiftCounts joins both id lists into one comma-separated parameter and keeps the lists in
 * fields. createCallback copies them so its parser can split the reply, a JSON object keyed by
 * game id, back into an installed group of type 0 and a subscribed group of type 1.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftCountBean;
import com.telnovel.game.mvp.model.MobileGiftCountBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 我的礼包数量
 */

public class GiftCountPresenter extends CachedRequest{

    private GameApi service;
    private BaseApi responseHandler;

    /**
     * These hold the id lists from the last load call; each callback keeps the lists that were
     * current when it was created, so its parser splits the response of its own call.
     */
    private List<String> installedGames = new ArrayList<>();
    private List<String> subscribedGames = new ArrayList<>();

    @Override
    protected void initialize() {
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadGiftCounts(DataCallback<GiftCountBean> callback, List<String> install,List<String> subscribed,boolean useCache){
        // Assigned before the request is issued, so the callback made for it sees this call's
        // lists rather than those of an earlier call.
        installedGames = install;
        subscribedGames = subscribed;
        StringBuilder request = new StringBuilder();
        for(String param : install){
            request.append(param).append(',');
        }
        for(String param : subscribed){
            request.append(param).append(',');
        }
        // Each id adds a trailing comma, so the last one is cut off: installed ["12","15"] and
        // subscribed ["7"] build "12,15,7," and send "12,15,7". An id in both lists is sent twice,
        // and with both lists empty nothing is cut and an empty id string is sent.
        if(request.length() != 0) {
            String gameIds = request.toString().substring(0,request.length() - 1);
            execute(service.getGiftCount(gameIds,1),callback,useCache);
        }else{
            execute(service.getGiftCount("",1),callback,useCache);
        }
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        // Local copies, so a later loadGiftCounts that reassigns the fields cannot change what
        // this callback parses.
        final List<String> installed = installedGames;
        final List<String> subscribed = subscribedGames;
        return new DefaultCallback<GiftCountBean>(call,callback,responseHandler){
            @Override
            protected List<GiftCountBean> parseList(String jsonData) {
                List<GiftCountBean> result = new ArrayList<>();
                try {
                    GiftCountBean bean = new GiftCountBean();
                    List<MobileGiftCountBean> beans = new ArrayList<>();
                    for(String id : installed) {
                        // The reply is parsed again for each id; ids missing from the reply or not
                        // mapping to an object are skipped, so a group can hold fewer beans than
                        // it has ids.
                        JSONObject object = new JSONObject(jsonData).optJSONObject(id);
                        if(object != null) {
                            beans.add(GsonUtils.fromJson(object.toString(), MobileGiftCountBean.class));
                        }
                    }
                    bean.setList(beans);
                    bean.setType(0);
                    bean.setName("安装的游戏");
                    result.add(bean);

                    GiftCountBean subscribedBean = new GiftCountBean();
                    List<MobileGiftCountBean> subscribedBeans = new ArrayList<>();
                    for(String id : subscribed) {
                        JSONObject object = new JSONObject(jsonData).optJSONObject(id);
                        if(object != null) {
                            subscribedBeans.add(GsonUtils.fromJson(object.toString(), MobileGiftCountBean.class));
                        }
                    }
                    subscribedBean.setList(subscribedBeans);
                    subscribedBean.setType(1);
                    subscribedBean.setName("订阅的游戏");
                    result.add(subscribedBean);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                return  result;
            }
        };
    }

}
