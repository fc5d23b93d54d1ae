/*
 * Reads a reply body as a JSON object and decides between success and failure from its status
 * fields, checked in a fixed order. The order is: errno equal to apiConfig's response type, then a
 * success flag, then errno with msg, then errno with message. On success the whole body, not just
 * a data part, goes to the subclass's parseList. Cache results are ignored, and replies are
 * dropped once the stored call is null or cancelled.
 */
package com.telnovel.game.mvp.api.base;

import com.google.gson.JsonSyntaxException;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ErrnoCallback<DataType> extends BaseCallback {

    protected Call<DataType> call;
    protected DataCallback<DataType> callback;
    protected BaseApi apiConfig;

    public ErrnoCallback(Call call, DataCallback<DataType> callback, BaseApi apiConfig) {
        this.call = call;
        this.callback = callback;
        this.apiConfig = apiConfig;
    }

    @Override
    public void onCache(long cacheMillis, String response) {

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (this.call == null || this.call.isCanceled()) return;

        if (!response.isSuccess()) {
            // A non-2xx reply reports its HTTP status as the error code.
            callback.onFail(response.code(), "At DefaultCallback#onResponse-> " + errorText(response));
            return;
        }
        try {


            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when errno is absent, so a body without errno takes this branch
            // when the expected response type is 0. The parsed list goes to onSuccess without an
            // empty check.
            if (jsonObject.optInt("errno") == apiConfig.getResponseType()) {

                List<DataType> list = parseList(result);

                callback.onSuccess(list);

            } else if (jsonObject.has("success")) {
                // Example: {"success":false,"errorMsg":"x"} reports CODE_1004 with x. If errorMsg
                // is missing, getString throws and the catch below handles it.
                if (jsonObject.optBoolean("success")) {
                    List<DataType> list = parseList(result);
                    callback.onSuccess(list);

                } else {
                    callback.onFail(BaseApi.CODE_1004, jsonObject.getString("errorMsg"));
                }

            } else if (jsonObject.has("msg")) {
                // getInt throws when errno is missing, which sends the reply to the generic
                // exception handler below.
                callback.onFail(jsonObject.getInt("errno"), jsonObject.getString("msg"));
            } else if (jsonObject.has("message")) {
                // A body that matches none of these branches is reported as a failure below.
                callback.onFail(jsonObject.getInt("errno"), jsonObject.getString("message"));
            } else {
                callback.onFail(BaseApi.CODE_1003, "At DefaultCallback#onResponse-> Unknown Response");
            }


        } catch (JsonSyntaxException e) {
            // org.json failures throw JSONException, not Gson's JsonSyntaxException, so they land
            // in the next catch. In the shown code, this catch only sees what parseList throws.
            e.printStackTrace();

            callback.onFail(BaseApi.CODE_1001, "At DefaultCallback#onResponse-> Parse Error");

        } catch (Exception e) {

            e.printStackTrace();
            // Any other exception on a reply whose status equals CODE_204 reports No Content;
            // otherwise CODE_1003.
            if (response.code() == BaseApi.CODE_204) {
                callback.onFail(BaseApi.CODE_204, "At DefaultCallback#onResponse-> No Content");
            } else {

                callback.onFail(BaseApi.CODE_1003, "At DefaultCallback#onResponse-> Can't Find Object.Because JSONNull");
            }
        }
    }

    /**
     * 子类需要实现的解析策略：
     * 主要处理一些表层的奇怪的结构，最终返回只包含数据对象的数组
     *
     * @param json 网络返回Json
     */
    protected abstract List<DataType> parseList(String json);

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (this.call == null || this.call.isCanceled()) return;
        // Transport failures are reported as CODE_1001.
        callback.onFail(BaseApi.CODE_1001, "At DefaultCallback#onFailure-> " + t.toString());
    }
}
