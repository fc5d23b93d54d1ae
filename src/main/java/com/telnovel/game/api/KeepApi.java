/*
 * Retrofit service for a user's kept news and videos: the two GETs list them by passportId, and
 * the POSTs add or delete entries with a Gson-serialised BodyParam body.
 */
package com.telnovel.game.api;

import com.telnovel.game.mvp.model.BodyParam;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KeepApi {

    /**
     * A null passportId drops the query parameter from the URL entirely.
     */
    @GET("rest/cont/keep/news")
    Call<ResponseBody> getKeepNews(@Query("passportId") String passportId);

    @GET("rest/cont/keep/videos")
    Call<ResponseBody> getKeepVideos(@Query("passportId") String passportId);

    @POST("rest/cont/keep/addNews")
    Call<ResponseBody> addKeepNews(@Body BodyParam param);

    @POST("rest/cont/keep/addVideos")
    Call<ResponseBody> addKeepVideos(@Body BodyParam body);

    @POST("rest/cont/keep/delNews")
    Call<ResponseBody> delKeepNews(@Body BodyParam body);

    @POST("rest/cont/keep/delVideos")
    Call<ResponseBody> delKeepVideos(@Body BodyParam body);
}
