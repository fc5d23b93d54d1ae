/*
 * Retrofit service for a comment backend: load a topic, count it, submit a comment and page
 * through comments. Every value, including numbers, is a String query parameter, so null arguments
 * are left out of the URL.
 */
package com.telnovel.game.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TopicApi {
    @GET("topic/load")
    Call<ResponseBody> loadTopic(@Query("client_id") String clientId,
                                 @Query("topic_url") String topicUrl,
                                 @Query("topic_source_id") String topicSourceId,
                                 @Query("page_size") String pageSize);

    @GET("topic/count")
    Call<ResponseBody> getTopicCount(@Query("client_id") String clientId,
                                     @Query("topic_source_id") String topicSourceId);


    /**
     * POST with no body: clientId, accessToken, topicId and content all travel in the URL query
     * string, percent-encoded by Retrofit.
     */
    @POST("comment/submit")
    Call<ResponseBody> submitComment(@Query("client_id") String clientId,
                                     @Query("access_token") String accessToken,
                                     @Query("topic_id") String topicId,
                                     @Query("content") String content);

    @GET("topic/comments")
    Call<ResponseBody> getTopicComments(@Query("client_id") String clientId,
                                        @Query("topic_id") String topicId,
                                        @Query("page_no") String pageNo,
                                        @Query("page_size") String pageSize);

}
