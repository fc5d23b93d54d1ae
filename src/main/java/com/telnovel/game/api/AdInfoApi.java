/*
 * Retrofit service that fetches all ad info for one version and game type, both filling path
 * segments.
 */
package com.telnovel.game.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AdInfoApi {
    @POST("rest/adinfo/{version}/{gameType}/all")
    Call<ResponseBody> getAdInfo(@Path("version") String version, @Path("gameType") String gameType);
}
