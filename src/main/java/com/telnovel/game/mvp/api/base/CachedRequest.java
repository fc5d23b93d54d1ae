/*
 * Runs a Retrofit call in one of two ways: it reads a cached reply, or it sends the call over the
 * network after making sure the device is activated. A subclass supplies the BaseCallback that
 * parses replies. On the network path, when the shared activation state no longer matches
 * DeviceInfo, an activation request is sent first, and the real call is enqueued only after
 * activation succeeds. The latest callback and network call are kept in fields, so cancel can stop
 * them and cache data that arrives later can still reach the callback.
 */
package com.telnovel.game.mvp.api.base;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.api.interceptor.DeviceInfo;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.CacheBean;
import com.telnovel.game.manager.ResponseCache;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 带缓存的HTTP请求
 */
public abstract class CachedRequest<DataType> {

    /**
     * Set only by enqueueWithoutCache, so it holds the latest network call for cancel.
     */
    private Call call;

    /**
     * 要不要激活
     */
    public static boolean activated = false;

    /**
     * Together with activated, these record the DeviceInfo values at the last successful
     * activation. They are static, so every CachedRequest shares one activation state.
     */
    private static String savedDeviceId;
    private static String savedAppKey;
    /**
     * The callback from the latest enqueue. onCacheLoaded reads it and cancel clears it.
     */
    private BaseCallback callback;

    /**
     * initialize runs from the base constructor, before any field initializers of the subclass
     * have run.
     */
    public CachedRequest() {
        initialize();
    }

    /**
     * 执行请求
     *
     * @param useCache 是否使用缓存
     */
    protected void execute(Call<ResponseBody> call, DataCallback<DataType> callback, boolean useCache) {
        // The cache path skips the activation check.
        if (useCache) {
            enqueueWithCache(call, callback);
        } else {
            // Example: after a failed activation clears DeviceInfo.appKey, the saved key no longer
            // matches it, so the next network request activates again.
            if (!isActivated()) {
                activateThenEnqueue(call, callback);
            } else {
                enqueueWithoutCache(call, callback);
            }
        }
    }

    /**
     * 正式队列，不带缓存请求
     */
    protected void enqueueWithoutCache(Call call, DataCallback<DataType> callback) {
        this.call = call;
        // If the subclass returns null, the call is never enqueued and the caller gets no
        // callback.
        this.callback = createCallback(call, callback);
        if (this.callback != null) {
            call.enqueue(this.callback);
        }
    }


    /**
     * 子类创建解析Response规则
     */
    protected abstract BaseCallback createCallback(Call<ResponseBody> call, DataCallback<DataType> callback);

    /**
     * 队列，带缓存请求
     */
    protected void enqueueWithCache(Call call, DataCallback<DataType> callback) {
        final Request request = call.request();
        // The callback is stored before the asynchronous load starts, so onCacheLoaded can find it
        // when the cache answers.
        this.callback = createCallback(call, callback);
        ResponseCache.getInstance().loadAsync(request, CacheBridge.of(this));
    }

    /**
     * 读取到缓存数据
     *
     * @param cacheBean
     */
    void onCacheLoaded(CacheBean cacheBean) {
        // A null callback here means cancel ran first, so the cache result is dropped.
        if (callback != null) {
            if (cacheBean != null) {
                callback.onCache(cacheBean.getTime(), cacheBean.getResponse());
            } else {
                // A missing entry is reported as time 0 and a null reply, which DefaultCallback
                // turns into onCache(0, null).
                callback.onCache(0, null);
            }

        }
    }

    protected void activateThenEnqueue(final Call call, final DataCallback<DataType> callback) {

        // The activation body carries the OS version string, the device model and the screen
        // resolution.
        MainApi api = ApiClient.createService(MainApi.class);
        String os = "android" + Build.VERSION.RELEASE;
        String ua = Build.MODEL;
        String res = ScreenUtils.getScreenResolution(MainApplication.getInstance());
        //请求参数
        BodyParam param = new BodyParam();
        param.addParam("os", os);
        param.addParam("res", res);
        param.addParam("ua", ua);

        // NoDataCallback hands back the raw body as a one-element list, or null when the body is
        // empty.
        api.activate(param).enqueue(new NoDataCallback(new DataCallback() {
            @Nullable
            @Override
            public void onSuccess(List list) {
                String json;
                if (list == null) {
                    // Routed through this anonymous class's own onFail, which decides between
                    // continuing and reporting.
                    onFail(BaseApi.CODE_1004, "Activate fail");
                    return;
                } else {
                    json = (String) list.get(0);
                }
                JSONObject resultObj = null;
                try {
                    // Only a body that parses as a JSON object counts as a successful activation;
                    // a parse failure takes the failure branch.
                    resultObj = new JSONObject(json);
                } catch (JSONException e) {
                    onFail(BaseApi.CODE_1004, "Activate fail");
                    return;
                }
                // The activation state is recorded before the real call is sent, so later requests
                // skip activation.
                markActivated();
                if (call != null && callback != null) {
                    enqueueWithoutCache(call, callback);
                }
            }

            @Override
            public void onCache(long cacheMillis, List list) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Code 304 is handled the same way as a successful activation.
                if (errCode == 304) {
                    markActivated();
                    if (call != null && callback != null) {
                        enqueueWithoutCache(call, callback);
                    }
                } else {
                    // Other failures clear the device identifiers and report CODE_1004 to the
                    // caller. isActivated then stays false until DeviceInfo again equals the saved
                    // values.
                    DeviceInfo.deviceId = "";
                    DeviceInfo.appKey = "";
                    callback.onFail(BaseApi.CODE_1004, "Activate fail");
                }
            }
        }));
    }

    /**
     * True only when the flag is set and both saved values are non-empty and equal the current
     * DeviceInfo values.
     */
    private boolean isActivated() {
        return activated
                && !TextUtils.isEmpty(savedAppKey) && savedAppKey.equals(DeviceInfo.appKey)
                && !TextUtils.isEmpty(savedDeviceId) && savedDeviceId.equals(DeviceInfo.deviceId);
    }

    /**
     * Snapshots the current DeviceInfo values as the activated identity. It also writes
     * MainApplication.imei to app preferences under key_imei, and commit writes synchronously.
     */
    protected synchronized void markActivated() {
        activated = true;
        savedAppKey = DeviceInfo.appKey;
        savedDeviceId = DeviceInfo.deviceId;
        PreferenceUtils.getAppEditor().putString("key_imei", MainApplication.imei).commit();
    }

    protected abstract void initialize();

    /**
     * Cancels the stored network call, then drops both references, so a cache result that arrives
     * later finds no callback.
     */
    public void cancel() {

        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
            }
            call = null;
        }
        if (callback != null) {
            callback = null;
        }
    }
}
