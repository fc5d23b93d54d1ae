/*
 * Retrofit service for photo sections, photo lists and photo details, each call tagged with a
 * platCode. Every path starts with a slash, so Retrofit resolves it from the host root of
 * PortalApi's base URL.
 */
package com.telnovel.game.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PhotoApi {

    @GET("/api/section/list")
    Call<ResponseBody> getSectionList(@Query("pageSize") int pageSize, @Query("platCode") String platCode);

    @GET("/api/photos/list")
    Call<ResponseBody> getPhotosList(@Query("sections") long sections, @Query("maxPublicDate") long maxPublicDate, @Query("platCode") String platCode);

    @GET("/api/photos/detail")
    Call<ResponseBody> getPhotosDetail(@Query("photosID") int photosID, @Query("platCode") String platCode);
}
