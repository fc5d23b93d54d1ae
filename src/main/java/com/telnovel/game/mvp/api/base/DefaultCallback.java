/*
 * Parses replies wrapped in an envelope. The body is read into apiConfig's response class, its
 * code must equal apiConfig's expected response type, and only its data element is handed to the
 * subclass's parseList. onResponse reports the list or a coded failure. onCache applies the same
 * checks to a cached string but reports each failed check as a null list instead. Both methods
 * drop their result once the stored call is cancelled.
 */
package com.telnovel.game.mvp.api.base;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.GsonUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class DefaultCallback<DataType> extends BaseCallback {

    protected Call<DataType> call;
    protected DataCallback<DataType> callback;
    protected BaseApi apiConfig;

    public DefaultCallback(Call call, DataCallback<DataType> callback, BaseApi baseApi) {
        this.call = call;
        this.callback = callback;
        this.apiConfig = baseApi;
    }

    @Override
    public void onCache(long cacheMillis, String response) {
        // A cancelled call gets no cache callback at all, not even a null one.
        if (call == null || call.isCanceled()) return;

        if(TextUtils.isEmpty(response)) {
            // The time is reset to 0 here, while the later null results keep cacheMillis.
            callback.onCache(0, null);
            return;
        }

        BaseApi.ApiResponse rspConstructor = null;

        try {
            // A cached string that fails to parse is offered as a null list rather than as an
            // error.
            rspConstructor = (BaseApi.ApiResponse) GsonUtils.fromJson(response, apiConfig.getResponseClass());
        } catch (Exception e) {
            callback.onCache(cacheMillis, null);
            return;
        }

        if (rspConstructor == null) {
            callback.onCache(cacheMillis, null);
            return;
        }

        // A cached reply whose code differs from the expected response type is not offered as
        // data.
        if (rspConstructor.getCode() != apiConfig.getResponseType()) {
            //API errno not match the api.getResponseType().
            callback.onCache(cacheMillis, null);
            return;
        }

        // Because && binds tighter than ||, the test below treats these as empty: a missing
        // element, JSON null, an empty array, or an element whose text is empty. Example: data []
        // counts as empty, while data {} goes on to parseList as the text {}.
        JsonElement element = rspConstructor.getData();

        //如果缓存data结构数据为空，则回调null
        if (element == null || element.isJsonArray() && element.getAsJsonArray().size() == 0 || element.isJsonNull()
                || TextUtils.isEmpty(element.toString())) {

            callback.onCache(cacheMillis, null);
        } else {
            /**
             * 离线数据有数据
             */
            List<DataType> list = parseList(rspConstructor.getData().toString());

            //离线数据传入
            callback.onCache(cacheMillis, list);
        }


    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (this.call.isCanceled()) return;
        // A non-2xx reply reports its HTTP status as the error code.
        if (!response.isSuccess()) {
            callback.onFail(response.code(), "At DefaultCallback#onResponse-> " + errorText(response));
            return;
        }
        // Kept outside the try, so the parse-error message can include the raw body.
        String result = "";
        try {

            result = response.body().string();

            BaseApi.ApiResponse rspConstructor = (BaseApi.ApiResponse) GsonUtils.fromJson(result, apiConfig.getResponseClass());
            // On a code mismatch, the envelope's own code and message are passed through as the
            // failure.
            if (rspConstructor.getCode() != apiConfig.getResponseType()) {
                //API errno not match the api.getResponseType().
                callback.onFail(rspConstructor.getCode(), rspConstructor.getMessage());
                return;
            }

            JsonElement element = rspConstructor.getData();
            if (element == null || element.isJsonArray() && element.getAsJsonArray().size() == 0 || element.isJsonNull()
                    || TextUtils.isEmpty(element.toString())) {

                // An empty data element and an empty parsed list are both reported as CODE_1002.
                callback.onFail(BaseApi.CODE_1002, "At DefaultCallback#onResponse-> No More");
            } else {
                List<DataType> list = parseList(rspConstructor.getData().toString());

                if(list == null || list.size()==0) {
                    callback.onFail(BaseApi.CODE_1002, "At DefaultCallback#onResponse-> No More");

                }else {
                    callback.onSuccess(list);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onFail(BaseApi.CODE_1001, "At DefaultCallback#onResponse-> Parse Error:"+result);
        } catch (Exception e) {

            e.printStackTrace();
            // Any other exception on a reply whose status equals CODE_204 is reported as CODE_204;
            // otherwise it is reported as CODE_1003.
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
        // Transport failures use CODE_1001 here, while CommentCallback uses CODE_1003.
        callback.onFail(BaseApi.CODE_1001, "At DefaultCallback#onFailure-> " + t.toString());
    }
}
