/*
 * Reads a reply's boolean success field and delivers it through onSuccess as a one-element list,
 * whether it is true or false, so the caller must check the value. Cache results are ignored, and
 * the guard checks the call Retrofit passes in.
 */
package com.telnovel.game.mvp.api.base;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OnlySuccessCallback extends BaseCallback {

    protected DataCallback callback;
    protected BaseApi apiConfig;

    public OnlySuccessCallback(DataCallback callback, BaseApi apiConfig) {
        this.callback = callback;
        this.apiConfig = apiConfig;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // validity checking
        if (call == null || call.isCanceled()) return;

        // A non-2xx reply reports its HTTP status as the error code.
        if (!response.isSuccess()) {
            callback.onFail(response.code(), "At OnlySuccessCallback#onResponse-> " + errorText(response));
            return;
        }

        /**
         * 构造List,与有data的回调一致
         */
        List list = new ArrayList<Boolean>();

        // Declared outside the try, so the parse-error message can include the body text.
        String ret = "";
        try {
            ret = response.body().string();
            // An empty body is reported as onSuccess(null) before any parsing.
            if (TextUtils.isEmpty(ret)) {
                callback.onSuccess(null);
                return;
            } else {
                JSONObject result;
                try {
                    result = new JSONObject(ret);
                } catch (JSONException je) {
                    // Rewrapping the org.json failure sends a malformed body to the CODE_1001
                    // branch, with the body text, instead of to CODE_1003.
                    throw new JsonSyntaxException(je);
                }
                // A missing success field throws JSONException here, outside the inner try, so it
                // becomes CODE_1003. Example: {"success":false} yields onSuccess([false]).
                list.add(result.getBoolean("success"));
            }
            callback.onSuccess(list);
            return;

        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            callback.onFail(BaseApi.CODE_1001, "At OnlySuccessCallback#onResponse-> Parse Error:"+ret);

        } catch (Exception e) {

            e.printStackTrace();
            callback.onFail(BaseApi.CODE_1003, "At OnlySuccessCallback#onResponse-> Can't Find Object.Because JSONNull");
        }
    }

    @Override
    public void onCache(long cacheMillis, String response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // validity checking
        if (call == null || call.isCanceled()) {
            return;
        }

        // Transport failures are reported as CODE_1003.
        callback.onFail(BaseApi.CODE_1003, "At OnlySuccessCallback#onFailure-> " + t.toString());
    }
}
