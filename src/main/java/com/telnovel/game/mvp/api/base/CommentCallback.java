/*
 * Parses a successful reply body whole through the subclass's parseList and reports either the
 * list or a coded failure to a DataCallback. Cache results are ignored, and replies are dropped
 * once the stored call is null or cancelled.
 */
package com.telnovel.game.mvp.api.base;

import com.google.gson.JsonSyntaxException;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class CommentCallback<DataType> extends BaseCallback {

    protected Call<DataType> call;
    protected DataCallback<DataType> callback;
    protected BaseApi apiConfig;

    public CommentCallback(Call call, DataCallback<DataType> callback, BaseApi apiConfig) {
        this.call = call;
        this.callback = callback;
        this.apiConfig = apiConfig;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The guard checks the stored call, not the one Retrofit passes in, so cancelling the
        // stored call silences this callback.
        if (this.call == null || this.call.isCanceled()) return;

        if (!response.isSuccess()) {
            // A non-2xx reply passes its HTTP status code through as the error code.
            callback.onFail(response.code(), "At CommentCallback#onResponse-> " + errorText(response));
            return;
        }
        try {


            /**
             * 解析json
             */
            List<DataType> list = parseList(response.body().string());
            // A null or empty list is reported as CODE_1002 rather than as success.
            if (list == null || list.size() == 0) {
                callback.onFail(BaseApi.CODE_1002, "At CommentCallback#onResponse-> No More");

            } else {
                callback.onSuccess(list);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            // Only a JsonSyntaxException, for example one from parseList, is reported as a parse
            // error.
            callback.onFail(BaseApi.CODE_1001, "At CommentCallback#onResponse-> Parse Error");

        } catch (Exception e) {

            e.printStackTrace();
            // Any other exception, including one from a null body, becomes CODE_1003.
            callback.onFail(BaseApi.CODE_1003, "At CommentCallback#onResponse-> Can't Find Object.Because JSONNull");
        }
    }

    /**
     * 子类需要实现的解析策略
     *
     * @param json 网络返回Json
     */
    protected abstract List<DataType> parseList(String json);

    @Override
    public void onCache(long cacheMillis, String response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (this.call == null || this.call.isCanceled()) return;
        // Transport failures are reported as CODE_1003 with the throwable's text.
        callback.onFail(BaseApi.CODE_1003, "At CommentCallback#onFailure-> " + t.toString());
    }
}
