/*
 * Retrofit service for the main content backend, resolved against CmsApi's base URL through
 * ApiClient. Every method returns an unexecuted Call of the raw ResponseBody, so callers execute
 * or enqueue it, parse the body themselves and close it. Path parameters fill URL segments and
 * must not be null, while a null String query value is left out of the URL; BodyParam arguments
 * are sent as JSON by the Gson converter.
 */
package com.telnovel.game.api;

import com.telnovel.game.mvp.model.BodyParam;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MainApi {
    /**
     * <h1>参数</h1>
     * <ul>
     * <li>page int 应答分页起始页</li>
     * <li>size int 一页应答数</li>
     * <li>type int 应答类型</li>
     * <li>category int 客户端分类</li>
     * <li>mts long 加载更多时客户端请求时的最后一条记录的发布时间</li>
     * </ul>
     */
    @GET("rest/cont/strategy")
    Call<ResponseBody> getStrategyList(@Query("page") int page,
                                       @Query("size") int size,
                                       @Query("type") int type,
                                       @Query("category") int category,
                                       @Query("mts") long mts);

    /**
     * Paged strategy list without the category and mts values that getStrategyList sends.
     */
    @GET("rest/cont/zqstrategy")
    Call<ResponseBody> getZqStrategy(@Query("page") int page,
                                     @Query("size") int size,
                                     @Query("type") int type);

    /**
     * ts is an int, so it stays within int range, unlike the long orderts used by getStrategyNews.
     */
    @GET("rest/cont/strategy/shouyou/{id}")
    Call<ResponseBody> getShouyouStrategy(@Path("id") int id,
                                          @Query("ts") int ts);

    /**
     * Both ids fill path segments, e.g. strategy 3, menu 7, size 20 and orderts 0 request
     * rest/cont/strategy/3/menu/7/news?size=20&orderts=0.
     */
    @GET("rest/cont/strategy/{strategy_id}/menu/{menu_id}/news")
    Call<ResponseBody> getStrategyNews(@Path("strategy_id") int strategyId,
                                       @Path("menu_id") int menuId,
                                       @Query("size") int size,
                                       @Query("orderts") long orderts);


    /**
     * The template names are strategyId and menuId while the Java parameter is id; the int ts is
     * sent under the key subts.
     */
    @GET("rest/cont/strategy/{strategyId}/menu/{menuId}/menu")
    Call<ResponseBody> getStrategyMenu(@Path("strategyId") int id,
                                       @Path("menuId") int menuId,
                                       @Query("subts") int ts);

    @GET("rest/cont/strategy/{id}/custom")
    Call<ResponseBody> getStrategyCustom(@Path("id") int id);


    @POST("rest/sp/feedback")
    Call<ResponseBody> postFeedback(@Body BodyParam body);


    @POST("rest/ops/column/info/featuredVideo")
    Call<ResponseBody> postFeaturedVideo(@Body BodyParam body);

    @POST("rest/cont/strategy/rec")
    Call<ResponseBody> postStrategyRec(@Body BodyParam body);
    /**
     * 用户订阅列表
     */
    @GET("rest/cont/subscribe/")
    Call<ResponseBody> getSubscribe(@Query("passportId") String passportId);

    /**
     * 添加用户订阅
     */
    @POST("rest/cont/subscribe/add")
    Call<ResponseBody> addSubscribe(@Body BodyParam body);

    @POST("rest/cont/subscribe/del")
    Call<ResponseBody> delSubscribe(@Body BodyParam body);

    /**
     * Column subscriptions live under rest/column, apart from the content subscriptions under
     * rest/cont/subscribe.
     */
    @GET("rest/column/subscribe/")
    Call<ResponseBody> getColumnSubscribe(@Query("passportId") String passportId);

    @POST("rest/column/subscribe/add")
    Call<ResponseBody> addColumnSubscribe(@Body BodyParam body);

    /**
     * category is percent-encoded by Retrofit, so a slash inside it stays within one path segment
     * rather than adding a level.
     */
    @GET("rest/sp/hotWord/{category}")
    Call<ResponseBody> getHotWord(@Path("category") String category);

    @POST("rest/cont/subscribe/qiu")
    Call<ResponseBody> postQiuSubscribe(@Body BodyParam body);

    @POST("rest/cont/subscribe/isqiu")
    Call<ResponseBody> postIsQiuSubscribe(@Body BodyParam body);


    @POST("rest/cont/subscribe/count")
    Call<ResponseBody> postSubscribeCount(@Body BodyParam body);

    /**
     * Posts to the same path with the same body type as postQiuSubscribe.
     */
    @POST("rest/cont/subscribe/qiu")
    Call<ResponseBody> postQiuSubscribeAgain(@Body BodyParam body);

    /**
     * 搜索新闻
     */
    @GET("rest/search/news/")
    Call<ResponseBody> searchNews(@Query("keyword") String keyword,
                                  @Query("page") int page,
                                  @Query("size") int size);

    /**
     * 搜索游戏
     */
    @GET("rest/search/game/")
    Call<ResponseBody> searchGame(@Query("keyword") String keyWord,
                                  @Query("page") int page,
                                  @Query("size") int size,
                                  @Query("plat") int plat);

    /**
     * platform is an int query value; no paging parameters are sent.
     */
    @GET("rest/ops/consolewtsubscribe/list")
    Call<ResponseBody> getConsoleSubscribeList(@Query("platform") int platform);


    /**
     * The trailing slash is part of the template, so id "42" requests rest/cont/strategy/news/42/.
     */
    @GET("rest/cont/strategy/news/{id}/")
    Call<ResponseBody> getStrategyNewsDetail(@Path("id") String id);

    @POST("rest/cont/game/content")
    Call<ResponseBody> postGameContent(@Body BodyParam body);

    /**
     * Sends no caller-supplied parameters at all.
     */
    @GET("rest/sp/sidebar/list")
    Call<ResponseBody> getSidebarList();

    /*gameCode 游戏ID
    * orderts 请求参数，时间戳U（没有传0）
    * size 需要获取的数目 */
    @GET("rest/cont/popgame/{gameCode}/news")
    Call<ResponseBody> getPopgameNews(@Path("gameCode") String gameId,
                                      @Query("orderts") long orderts,
                                      @Query("size") int size);

    /**
     * All three values are Strings, so a null page or size drops that parameter instead of sending
     * a number.
     */
    @GET("rest/search/video/")
    Call<ResponseBody> searchVideo(@Query("page") String page,
                                   @Query("size") String size,
                                   @Query("keyword") String keyword);

    /*
    * gameCode 游戏ID
    * orderts 请求参数，时间戳U（没有传0）
    * size 需要获取的数目
    * */
    @GET("rest/cont/popgame/{gameCode}/video")
    Call<ResponseBody> getPopgameVideos(@Path("gameCode") String gameId,
                                        @Query("orderts") String orderts,
                                        @Query("page") String page,
                                        @Query("size") String size);


    /**
     * Sent as a POST carrying a JSON body, not as a GET.
     */
    @POST("rest/sp/appVersion")
    Call<ResponseBody> getAppVersion(@Body BodyParam body);

    @GET("rest/cont/popgame/news/{id}/")
    Call<ResponseBody> getPopgameNewsDetail(@Path("id") String id);


    /**
     * This and the next two lookups differ only in path prefix: new_s, popgame and strategy.
     */
    @GET("rest/cont/new_s/video/{videoId}")
    Call<ResponseBody> getNewsVideo(@Path("videoId") String videoId);

    @GET("rest/cont/popgame/video/{videoId}")
    Call<ResponseBody> getPopgameVideo(@Path("videoId") String videoId);


    @GET("rest/cont/strategy/video/{videoId}")
    Call<ResponseBody> getStrategyVideo(@Path("videoId") String videoId);

    @GET("rest/tools/relatedVideo/{videoId}")
    Call<ResponseBody> getRelatedVideo(@Path("videoId") String videoId);

    /**
     * encoded = true inserts search as given, so its slashes become path separators and it must
     * start with one: "/news/abc" yields rest/news/abc/, while "news" would yield restnews/.
     */
    @GET("rest{search}/")
    Call<ResponseBody> getRestSearch(@Path(value = "search", encoded = true) String search);

    /**
     * videoId fills the path while the BodyParam becomes the JSON body.
     */
    @POST("rest/ops/video/{videoId}")
    Call<ResponseBody> postVideo(@Body BodyParam body,
                                 @Path("videoId") String videoId);

    @POST("rest/ops/news/{id}/")
    Call<ResponseBody> updateNews(@Body BodyParam body,
                                  @Path("id") String id);

    @POST("rest/ops/column/{channelId}/video")
    Call<ResponseBody> postColumnVideo(@Body BodyParam body,
                                  @Path("channelId") String channelid);

    /**
     * id is an int here, while postColumnVideo takes its channel id as a String.
     */
    @POST("rest/ops/column/{id}/column")
    Call<ResponseBody> updateColumn(@Body BodyParam body,
                                    @Path("id") int id);

    @GET("rest/search/video/{videoId}/morelike")
    Call<ResponseBody> getMoreLikeVideos(@Path("videoId") String videoId);

    /**
     * mts is an int here, whereas getStrategyList sends it as a long.
     */
    @GET("rest/cont/strategy/{id}/menu")
    Call<ResponseBody> getStrategyMenuList(@Path("id") int id,
                                           @Query("mts") int mts);
    /**
     * Every value is a String; pageTime is sent under the key orderts and count under size.
     */
    @GET("rest/cont/strategy/{strategyId}/menu/{menuId}/video")
    Call<ResponseBody> getStrategyMenuVideos(@Path("strategyId") String strategyId,
                                             @Path("menuId") String menuId,
                                             @Query("orderts") String pageTime,
                                             @Query("size") String count);

    /*
    * 获取系统常量
    * */
    @POST("rest/sys/sysProperty")
    Call<ResponseBody> getSysProperty(@Body BodyParam body);

    /**
     * page goes in the query string alongside the JSON body, e.g. columnId 5 and page 2 post to
     * rest/ops/column/5/news?page=2.
     */
    @POST("rest/ops/column/{columnId}/news")
    Call<ResponseBody> postColumnNews(@Body BodyParam body,
                                      @Path("columnId") int columnId,
                                      @Query("page") int page);

    /**
     * passportId is a path segment here, not a query value as in getSubscribe, so it must not be
     * null.
     */
    @POST("rest/ops/column/subscribe/{passportId}/news")
    Call<ResponseBody> subscribePassportNews(@Body BodyParam body,
                                             @Path("passportId") String passportId,
                                             @Query("page") int page);

    @POST("rest/activate")
    Call<ResponseBody> activate(@Body BodyParam body);

    @POST("rest/sp/feedback/{id}/reply")
    Call<ResponseBody> replyFeedback(@Path("id") long id);

    @POST("rest/column/subscribe/unsub")
    Call<ResponseBody> unsubColumnSubscribe(@Body BodyParam body);
}
