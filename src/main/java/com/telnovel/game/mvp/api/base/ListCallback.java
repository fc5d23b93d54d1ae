/*
 * Base class for requests whose payload is a list. It unwraps the configured BaseApi response
 * envelope, checks the envelope's code against config.getResponseType(), and hands the envelope's
 * data, as a string, to the subclass's parseList. Cached JSON and live replies take the same path
 * but report problems differently: a cache problem yields a null list, while a live problem
 * becomes an onFail code. Both paths stop silently when the stored call is absent or cancelled.
 */
package com.telnovel.game.mvp.api.base;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.GsonUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ListCallback<DataType> extends BaseCallback {

    protected Call<DataType> call;
    protected DataCallback<DataType> listener;
    protected BaseApi config;

    public ListCallback(Call call, DataCallback<DataType> listener, BaseApi config) {
        this.call = call;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onCache(long cacheTime, String cacheJson) {
        // canceled
        if (call == null || call.isCanceled()) return;

        // A time of 0 marks that no cache exists, and ParallelLoader counts such a reply as a
        // failed request.
        if (TextUtils.isEmpty(cacheJson)) {
            listener.onCache(0, null);
        } else {

            BaseApi.ApiResponse apiResponse;
            try {
                apiResponse = (BaseApi.ApiResponse) GsonUtils.fromJson(cacheJson, config.getResponseClass());
            } catch (Exception e) {
                // Cache that cannot be read, has the wrong code or holds no data keeps the real
                // cacheTime but passes null. For example, a cache written at time 500 with the
                // wrong code reports onCache(500, null), which ParallelLoader counts as a success
                // that adds nothing.
                listener.onCache(cacheTime, null);
                return;
            }

            if (apiResponse == null) {
                listener.onCache(cacheTime, null);
            } else if (apiResponse.getCode() != config.getResponseType()) {
                listener.onCache(cacheTime, null);
            } else if (apiResponse.getData() == null) {
                listener.onCache(cacheTime, null);
            } else {
                List<DataType> dataTypes = parseList(apiResponse.getData().toString());
                if (dataTypes == null || dataTypes.size() == 0) {
                    listener.onCache(cacheTime, null);
                } else {
                    listener.onCache(cacheTime, dataTypes);
                }
            }
        }
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // canceled
        if (this.call == null || this.call.isCanceled()) return;

        if (!response.isSuccess()) {
            // error
            listener.onFail(response.code(), "At DefaultCallback#onResponse-> " + errorText(response));
        } else {
            // success
            try {
                // A null data field makes getData().toString() throw below, so it lands in the
                // generic catch rather than the JSON one.
                BaseApi.ApiResponse apiResponse = (BaseApi.ApiResponse) GsonUtils.fromJson(response.body().string(), config.getResponseClass());
                if (apiResponse.getCode() != config.getResponseType()) {
                    // error
                    listener.onFail(apiResponse.getCode(), apiResponse.getMessage());
                } else {
                    // success
                    List<DataType> dataTypes = parseList(apiResponse.getData().toString());
                    if (dataTypes != null && dataTypes.size() != 0) {
                        listener.onSuccess(dataTypes);
                    } else {
                        // A null or empty parsed list is reported as CODE_1002 with the subclass's
                        // message, and ParallelLoader treats that code as success.
                        listener.onFail(BaseApi.CODE_1002, getErrorMessage());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                listener.onFail(BaseApi.CODE_1001, "At DefaultCallback#onResponse-> Parse Error");
            } catch (Exception e) {
                e.printStackTrace();
                // When the HTTP status matches BaseApi.CODE_204, any non-JSON failure is reported
                // under that code instead of CODE_1003.
                if (response.code() == BaseApi.CODE_204) {
                    listener.onFail(BaseApi.CODE_204, "At DefaultCallback#onResponse-> No Content");
                } else {
                    listener.onFail(BaseApi.CODE_1003, "At DefaultCallback#onResponse-> Can't Find Object.Because JSONNull");
                }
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

    /**
     * Converts the envelope's data string into items; returning null or an empty list counts as no
     * data on both paths.
     */
    protected abstract List<DataType> parseList(String dataJson);

    protected abstract String getErrorMessage();
}
