package com.telnovel.game.api.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.ResponseCache;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device info headers to every request of one host, and that host's extra params
 * (BaseApi.getExtraParams) to its query. deviceId and appKey are filled again whenever they are
 * empty (CachedRequest clears them when activation fails). A successful response is stored in
 * ResponseCache under the request as the caller made it, which is what CachedRequest reads back.
 */
public class DeviceInfo implements Interceptor {

    public static String deviceId = "";

    public static String appKey = "";

    private Map<String, Object> extraParams;

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        MainApplication app = MainApplication.getInstance();
        if (TextUtils.isEmpty(deviceId) && app != null) {
            deviceId = MainApplication.imei == null ? "" : MainApplication.imei;
        }
        if (TextUtils.isEmpty(appKey) && app != null) {
            appKey = app.getPackageName();
        }

        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        if (extraParams != null) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = request.newBuilder().url(url.build())
                .header("os", "android" + Build.VERSION.RELEASE)
                .header("model", String.valueOf(Build.MODEL));
        if (!TextUtils.isEmpty(deviceId)) {
            builder.header("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(appKey)) {
            builder.header("appKey", appKey);
        }
        Response response = chain.proceed(builder.build());
        if (response.isSuccessful()) {
            ResponseCache.getInstance().store(request, response);
        }
        return response;
    }
}
