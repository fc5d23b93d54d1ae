/*
 * Turns a raw HTTP reply into a yes-or-no outcome for a DataCallback of Boolean. No data is ever
 * delivered: onSuccess always receives null, and only the result code matters. A reply succeeds
 * when the HTTP status is successful and the body is either empty or parses, through the
 * configured response class, into a code equal to config.getResponseType(). Cached replies are
 * ignored, and no callback reaches the listener once the stored call is absent or cancelled.
 */
package com.telnovel.game.mvp.api.base;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.GsonUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class BooleanCallback extends BaseCallback {

    protected Call<Boolean> call;
    protected DataCallback<Boolean> listener;
    protected BaseApi config;

    public BooleanCallback(Call call, DataCallback<Boolean> listener, BaseApi config) {
        this.call = call;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onCache(long cacheTime, String cacheJson) {
        // not cache for boolean
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // canceled
        if (this.call == null || this.call.isCanceled()) return;

        if (!response.isSuccess()) {
            // error
            listener.onFail(response.code(), "At DefaultCallback#onResponse-> " + errorText(response));
        } else {
            // Declared outside the try so the JsonSyntaxException handler can include the raw body
            // in its message.
            String json = "";
            // success
            try {
                json = response.body().string();
                if (TextUtils.isEmpty(json)) {
                    listener.onSuccess(null);
                    return;
                }

                // The cast needs config.getResponseClass() to produce a BaseApi.ApiResponse; a
                // null result makes getCode throw, which the generic catch turns into CODE_1003.
                BaseApi.ApiResponse apiResponse = (BaseApi.ApiResponse) GsonUtils.fromJson(json, config.getResponseClass());
                if (apiResponse.getCode() != config.getResponseType()) {
                    // error
                    listener.onFail(apiResponse.getCode(), apiResponse.getMessage());
                } else {
                    // success
                    listener.onSuccess(null);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                listener.onFail(BaseApi.CODE_1001, "At DefaultCallback#onResponse-> Parse Error:" + json);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFail(BaseApi.CODE_1003, "At DefaultCallback#onResponse-> Can't Find Object.Because JSONNull");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // canceled
        if (this.call == null || this.call.isCanceled()) return;

        // error
        listener.onFail(BaseApi.CODE_1001, "At DefaultCallback#onFailure-> " + t.toString());
    }

}
