/*
 * Builds one Retrofit per backend and hands out service proxies for the interfaces of this
 * package. The first createService call initialises Holder, which constructs the client and
 * eagerly builds all eleven Retrofit instances from BaseApi configs. createService and getConfig
 * map the same interface classes to a backend, so the two must be kept in step.
 */
package com.telnovel.game.api;

import android.support.annotation.NonNull;

import com.telnovel.game.api2.AdCmsApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.api2.ChangyanApi;
import com.telnovel.game.api2.CmsApi;
import com.telnovel.game.api2.CmsDefaultApi;
import com.telnovel.game.api2.CmsMessageApi;
import com.telnovel.game.api2.OpinionApi;
import com.telnovel.game.api2.PortalApi;
import com.telnovel.game.api2.ShouyouAppApi;
import com.telnovel.game.api2.ShouyouCommonApi;
import com.telnovel.game.api.interceptor.DeviceInfo;
import com.telnovel.game.api.interceptor.ParamsInterceptor;
import com.telnovel.game.util.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private Retrofit mainRetrofit;

    private Retrofit userRetrofit;

    private Retrofit adRetrofit;

    private Retrofit newGameRetrofit;

    private Retrofit pushRetrofit;

    private Retrofit photoRetrofit;

    private Retrofit topicRetrofit;

    private Retrofit synonymRetrofit;

    private Retrofit videoRetrofit;

    private Retrofit praiseRetrofit;

    private Retrofit keepRetrofit;

    /**
     * Any exception thrown while building here surfaces as ExceptionInInitializerError on the
     * first createService call, and later calls then fail with NoClassDefFoundError.
     */
    private ApiClient() {
        mainRetrofit = createRetrofitBuilder(CmsApi.getInstance()).build();
        userRetrofit = createRetrofitBuilder(ShouyouCommonApi.getInstance()).build();
        adRetrofit = createRetrofitBuilder(AdCmsApi.getInstance()).build();
        newGameRetrofit = createRetrofitBuilder(ShouyouAppApi.getInstance()).build();
        // Fully qualified because this package has its own PushApi and VideoApi interfaces with
        // the same simple names.
        pushRetrofit = createRetrofitBuilder(com.telnovel.game.api2.PushApi.getInstance()).build();
        photoRetrofit = createRetrofitBuilder(PortalApi.getInstance()).build();
        topicRetrofit = createRetrofitBuilder(ChangyanApi.getInstance()).build();
        synonymRetrofit = createRetrofitBuilder(CmsDefaultApi.getInstance()).build();
        videoRetrofit = createRetrofitBuilder(com.telnovel.game.api2.VideoApi.getInstance()).build();
        praiseRetrofit = createRetrofitBuilder(OpinionApi.getInstance()).build();
        keepRetrofit = createRetrofitBuilder(CmsMessageApi.getInstance()).build();
    }


    /**
     * Each call creates its own OkHttpClient, so backends do not share a connection pool; Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    private Retrofit.Builder createRetrofitBuilder(BaseApi baseApi) {
        String baseUrl = baseApi.getBaseUrl();

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(ApiLogger.getInstance());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // A fresh DeviceInfo per client holds only this backend's extra parameters.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setExtraParams(baseApi.getExtraParams());

        // Interceptors run in the order added, so the log shows the request after DeviceInfo but
        // before ParamsInterceptor acts on it; only the read timeout is set, at five seconds, and
        // the others keep OkHttp's defaults.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(deviceInfo)
                .addInterceptor(logInterceptor)
                .addInterceptor(new ParamsInterceptor())
                .build();
        // Interfaces returning ResponseBody get their responses unconverted; Gson serialises @Body
        // arguments such as BodyParam.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient);
        return builder;
    }

    /**
     * Matches by identity, so only these exact classes hit a branch; any other class, or null,
     * returns null instead of throwing. For example, createService(MainApi.class) gives a MainApi
     * whose relative paths resolve against CmsApi's base URL.
     */
    public static <T> T createService(@NonNull Class<T> clz) {
        if (GameApi.class == clz) {
            return Holder.INSTANCE.userRetrofit.create(clz);
        }
        if (MainApi.class == clz) {
            return Holder.INSTANCE.mainRetrofit.create(clz);
        }
        if (AdInfoApi.class == clz) {
            return Holder.INSTANCE.adRetrofit.create(clz);
        }
        if (NewGameApi.class == clz) {
            return Holder.INSTANCE.newGameRetrofit.create(clz);
        }
        if (PushApi.class == clz) {
            return Holder.INSTANCE.pushRetrofit.create(clz);
        }
        if (PhotoApi.class == clz) {
            return Holder.INSTANCE.photoRetrofit.create(clz);
        }
        if (TopicApi.class == clz) {
            return Holder.INSTANCE.topicRetrofit.create(clz);
        }
        if (SynonymApi.class == clz) {
            return Holder.INSTANCE.synonymRetrofit.create(clz);
        }
        if (VideoApi.class == clz) {
            return Holder.INSTANCE.videoRetrofit.create(clz);
        }
        if (PraiseApi.class == clz) {
            return Holder.INSTANCE.praiseRetrofit.create(clz);
        }
        if(KeepApi.class == clz){
            return Holder.INSTANCE.keepRetrofit.create(clz);
        }
        return null;
    }

    /**
     * Same mapping as createService, e.g. getConfig(AdInfoApi.class) returns
     * AdCmsApi.getInstance(); unmapped classes and null give null, and a new service must be added
     * to both methods.
     */
    public static BaseApi getConfig(Class clz) {
        if (GameApi.class == clz) {
            return ShouyouCommonApi.getInstance();
        }
        if (MainApi.class == clz) {
            return CmsApi.getInstance();
        }
        if (AdInfoApi.class == clz) {
            return AdCmsApi.getInstance();
        }
        if (NewGameApi.class == clz) {
            return ShouyouAppApi.getInstance();
        }
        if (PushApi.class == clz) {
            return com.telnovel.game.api2.PushApi.getInstance();
        }
        if (PhotoApi.class == clz) {
            return PortalApi.getInstance();
        }
        if (TopicApi.class == clz) {
            return ChangyanApi.getInstance();
        }
        if (SynonymApi.class == clz) {
            return CmsDefaultApi.getInstance();
        }
        if (VideoApi.class == clz) {
            return com.telnovel.game.api2.VideoApi.getInstance();
        }
        if (PraiseApi.class == clz) {
            return OpinionApi.getInstance();
        }
        if(KeepApi.class == clz){
            return CmsMessageApi.getInstance();
        }
        return null;
    }

    /**
     * Package-private hook that ApiLogger calls; every HTTP log line is written at warn level.
     */
    static void logWarn(String msg) {
        LogUtils.warn(msg);
    }

    /**
     * The JVM initialises Holder once, on first access, so the client is built lazily and only
     * once even under concurrent calls.
     */
    private static class Holder {
        private static ApiClient INSTANCE = new ApiClient();
    }

}
