/*
 * Retrofit GET endpoints that praise an opinion, fetch news list data and save a news opinion;
 * every argument is a String query value, so null ones are omitted.
 */
package com.telnovel.game.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/*
* 对文章点赞
* */
public interface PraiseApi {
    /**
     * <h1>参数</h1>
     * <ul>
     * <li>opinionId String
     * </ul>
     */
    @GET("praise.jsonp")
    Call<ResponseBody> praiseOpinion(@Query("opinionId") String opinionId);

    /**
     * <h1>参数</h1>
     * <ul>
     * <li>newsId String 新闻id</li>
     * <li>listNo String
     * <li>listSize String
     * </ul>
     */
    @GET("get.jsonp")
    Call<ResponseBody> getNewsList(@Query("newsId") String newsId,
                                   @Query("listNo") String listNo,
                                   @Query("listSize") String listSize);

    /**
     * All five fields go in the query string, so the title, URL and opinion text are
     * percent-encoded into the URL rather than sent as a body.
     */
    @GET("save.jsonp")
    Call<ResponseBody> saveNews(@Query("newsId") String newsId,
                                @Query("newsTitle") String newsTitle,
                                @Query("newsUrl") String newsUrl,
                                @Query("opinion") String opinion,
                                @Query("channelNo") String channelNo);
}
