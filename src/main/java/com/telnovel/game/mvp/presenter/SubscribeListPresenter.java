/*
 * Fetches the column subscriptions of a passport and returns them as ChannelsBean.SubscribeBean
 * items. loadSubscriptions passes the passport to getColumnSubscribe and the call to execute. The
 * DefaultCallback from createCallback pulls the "subscribe" member out of the response object and
 * parses that member as an array.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;
import static com.telnovel.game.util.ListUtils.newList;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.ChannelsBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class SubscribeListPresenter extends CachedRequest<ChannelsBean.SubscribeBean> {
    private MainApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        requestHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadSubscriptions(DataCallback<ChannelsBean.SubscribeBean> callback, boolean reimportant,String passport){
        // The passport goes unchanged to getColumnSubscribe, and the reimportant flag goes
        // unchanged to execute.
        execute(api.getColumnSubscribe(passport), callback, reimportant);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                 DataCallback<ChannelsBean.SubscribeBean> callback) {
        return new DefaultCallback<ChannelsBean.SubscribeBean>(call, callback, requestHelper) {
            @Override
            protected List<ChannelsBean.SubscribeBean> parseList(String responseStr) {
                try {
                    JSONObject j = new JSONObject(responseStr);
                    // getString throws a JSONException when "subscribe" is missing or null, and
                    // the JSONObject constructor throws on a body that is not an object. Either
                    // exception, or any exception from fromJson, is caught below, and the method
                    // then returns null instead of a list.
                    String s = j.getString("subscribe");
                    return newList(fromJson(s, ChannelsBean.SubscribeBean[].class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }
}
