/*
 * Handles a reply whose data is not needed. The body is read into apiConfig's response class, and
 * only its code is checked against the expected response type. A match yields a one-element list
 * holding true. A mismatch yields a failure with the envelope's code and a fixed message saying
 * the opinion was already supported.
 */
package com.telnovel.game.mvp.api.base;

import com.google.gson.JsonSyntaxException;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class OpinionCallback extends BaseCallback {

    protected DataCallback callback;
    protected BaseApi apiConfig;

    public OpinionCallback(DataCallback callback, BaseApi baseApi) {
        this.callback = callback;
        this.apiConfig = baseApi;
    }

    /**
     * Cached replies are ignored.
     */
    @Override
    public void onCache(long cacheMillis, String response) {
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // validity checking
        if (call == null || call.isCanceled()) return;

        // A non-2xx reply reports its HTTP status as the error code.
        if (!response.isSuccess()) {
            callback.onFail(response.code(), "At OpinionCallback#onResponse-> " + errorText(response));
            return;
        }

        try {

            String result = response.body().string();
            // The raw body is printed to standard output before parsing.
            System.out.println("观点内容"+result);
            BaseApi.ApiResponse rspConstructor = (BaseApi.ApiResponse) GsonUtils.fromJson(result, apiConfig.getResponseClass());
            // The server's own message is not used; every mismatching code gets the same fixed
            // text.
            if (rspConstructor.getCode() != apiConfig.getResponseType()) {
                //API errno not match the api.getResponseType().
                callback.onFail(rspConstructor.getCode(), "你已经支持过该观点!");
                return;
            }

            List<Boolean> list = new ArrayList<>();
            // Any data in the envelope is ignored, so in the shown code success is reported only
            // as [true].
            list.add(true);
            callback.onSuccess(list);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            callback.onFail(BaseApi.CODE_1001, "At OpinionCallback#onResponse-> Parse Error");

        } catch (Exception e) {

            e.printStackTrace();
            // Any other exception on a reply whose status equals CODE_204 reports No Content;
            // otherwise CODE_1003.
            if (response.code() == BaseApi.CODE_204) {
                callback.onFail(BaseApi.CODE_204, "At OpinionCallback#onResponse-> No Content");
            } else {

                callback.onFail(BaseApi.CODE_1003, "At OpinionCallback#onResponse-> Can't Find Object.Because JSONNull");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // validity checking
        if (call == null || call.isCanceled()) return;

        // Transport failures are reported as CODE_1003.
        callback.onFail(BaseApi.CODE_1003, "At OpinionCallback#onFailure-> " + t.toString());
    }
}
