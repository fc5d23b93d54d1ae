/*
 * Fetches GoodYe entries over plain OkHttp, apart from the cached request base used by the other
 * loaders, either for one user or as a full list. Each fetch builds a new client, stores the call
 * in a field and enqueues it. The response callback reads the body, parses its "root" array into
 * GoodYeParent objects and passes them to the DataCallback, while HTTP errors and I/O failures go
 * to onFail with CODE_1003.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.api2.ImApi;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.goodye.GoodYeParent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodYePresenter {

    /**
     * Set once by the constructor through initConfig; fetchGoodYeByUser reads its base URL.
     */
    private ImApi appConfig;

    /**
     * Holds only the latest call; a new fetch replaces it, so cancel cannot reach an earlier call
     * that is still running.
     */
    private Call call;

    public GoodYePresenter() {
        initConfig();
    }

    protected void initConfig() {
        appConfig = (ImApi) ImApi.getInstance();
    }

    /**
     * 根据用户获取
     * @param userCustomId 用户ID
     * @param callback callback
     */
    public void fetchGoodYeByUser(String userCustomId, final DataCallback<GoodYeParent> callback) {
        String query = buildQuery(userCustomId);
        if(TextUtils.isEmpty(query)){
            callback.onFail(BaseApi.CODE_1003, "Param error");
            return;
        }
        // The URL is the IM API base plus the query, so user "u1" gives
        // base?stype=1&user=u1&db=<IM name>&border=0&local=list&os=1&t=129.
        call = new OkHttpClient().newCall(new Request.Builder()
                .url(appConfig.getBaseUrl() + "?" + query)
                .build());

        // OkHttp runs these callbacks on a background thread, so the DataCallback is also called
        // off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(ImApi.CODE_1003, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // string() reads the whole body and closes it; the error branch closes the
                    // body itself since it never reads it.
                    String result = response.body().string();
                    List<GoodYeParent> parents = parseGoodYe(result);
                    callback.onSuccess(parents);
                }else {
                    response.body().close();
                    callback.onFail(ImApi.CODE_1003, "请求失败");
                }
            }
        });
    }

    /**
     * 获取全部
     * @param callback callback
     */
    public void fetchGoodYe(final DataCallback<GoodYeParent> callback) {
        call = new OkHttpClient().newCall(new Request.Builder()
                .url(AppConfig.adListUrl)
                .build());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(ImApi.CODE_1003, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String result = response.body().string();
                    List<GoodYeParent> parents = parseGoodYe(result);
                    callback.onSuccess(parents);
                }else {
                    response.body().close();
                    callback.onFail(ImApi.CODE_1003, "请求失败");
                }
            }
        });
    }

    /**
     * 拼装参数
     */
    private String buildQuery(String userCustomId) {
        // userCustomId and ImApi.getImName() are inserted as given; the other five values are
        // fixed.
        StringBuffer query = new StringBuffer()
                .append("stype=1")
                .append("&user=" + userCustomId)
                .append("&db=" + ImApi.getImName())
                .append("&border=0")
                .append("&local=list")
                .append("&os=1")
                .append("&t=129");
        return  query.toString();
    }

    /**
     * 解析
     * @param result
     * @return GoodYeParent数组 为空表示服务端返回空数据/解析出错
     */
    private List<GoodYeParent> parseGoodYe(String result) {
        List<GoodYeParent> parents = new ArrayList<GoodYeParent>();
        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = json.optJSONArray("root");
            if(array != null) {
                int len = array.length();
                for (int i = 0; i < len; ++i) {
                    // optJSONObject gives null for an entry that is not an object. Entries for
                    // which createFromJSON returns null are left out, and if an exception is
                    // thrown part way, the parents already added are still returned.
                    GoodYeParent parent = GoodYeParent.createFromJSON(array.optJSONObject(i));
                    if(parent != null) {
                        parents.add(parent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  parents;
    }

    /**
     * 取消queue中的请求
     */
    public void cancel() {

        if(call != null) {
            // The isCanceled check avoids cancelling twice, and clearing the field afterwards
            // makes a second cancel do nothing.
            if (!call.isCanceled()) {
                call.cancel();
            }
            call = null;
        }
    }
}
