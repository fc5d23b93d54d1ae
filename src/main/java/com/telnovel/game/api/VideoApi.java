/*
 * Posts a videoId to the getM3u8 endpoint; the leading slash makes Retrofit resolve the path from
 * the host root.
 */
package com.telnovel.game.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VideoApi {
    /**
     * <h1>参数</h1>
     * <ul>
     * <li>videoId  String
     * </ul>
     */
    @POST("/api/Video/getM3u8/vid/{videoId}")
    Call<ResponseBody> getM3u8(@Path("videoId") String videoId);

}
