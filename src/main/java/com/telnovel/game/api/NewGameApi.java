/*
 * Retrofit service for the new-game backend, resolved against ShouyouAppApi's base URL through
 * ApiClient. Most methods are POSTs that send their arguments as query parameters, and with no
 * @Body Retrofit sends an empty request body. Single gameCode arguments are ints, while the plural
 * lookups take a comma-joined String of codes.
 */
package com.telnovel.game.api;

import com.telnovel.game.mvp.model.BodyParam;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Java names vary, with page often passed as p and pageSize as size, but the query keys are always
 * page and pageSize. getVideosByGameCodes and getTopByGameCodes start with a slash, so Retrofit
 * resolves them from the host root and drops any path in the base URL. getGameList shares the
 * gamelist path with getNewGameList but is sent as a GET with a keyword.
 */
public interface NewGameApi {
    /*
        获取列表过滤条件options
     */
    @POST("sy/v2/newgame/options")
    Call<ResponseBody> getNewGameOptions();

    /*
        获取新游速递列表
     */
    @POST("sy/v2/newgame/gamelist")
    Call<ResponseBody> getNewGameList(@Query("page") int p, @Query("pageSize") int size);

    /*
        获取视频列表
     */
    @POST("sy/v2/newgame/videolist")
    Call<ResponseBody> getVideoList(@Query("page") int page, @Query("pageSize") int pageSize);

    /*
       获取测试游戏列表
    */
    @POST("sy/v2/newgame/testlist")
    Call<ResponseBody> getTestList(@Query("page") int p, @Query("pageSize") int size,
                                   @Query("isDistinct") boolean isDistinct, @Query("sortType") String sortType,
                                   @Query("startTime") long startTime, @Query("endTime") long endTime);


    /**
     * 获取游戏的信息
     */
    @POST("sy/v2/newgame/getinfo")
    Call<ResponseBody> getGameInfo(@Query("gameCode") int gameCode);

    /**
     * 获取游戏新闻
     */
    @POST("sy/v2/newgame/getnews")
    Call<ResponseBody> getGameNews(@Query("gameCode") int gameCode,
                                   @Query("page") int page,
                                   @Query("pageSize") int pageSize);

    /**
     * 获取游戏视频
     */
    @POST("sy/v2/newgame/getvideo")
    Call<ResponseBody> getGameVideo(@Query("page") int page,
                                    @Query("pageSize") int pageSize,
                                    @Query("gameCode") int gameCode);

    /**
     * 根据游戏codes获取视频
     *
     * @param codes 格式 1434575535564,14345743575,14..
     */
    @GET("/sy/v2/newgame/getvideobygameCodes")
    Call<ResponseBody> getVideosByGameCodes(@Query("gameCodes") String codes);

    /**
     * 截图
     */
    @POST("sy/v2/newgame/albumlist")
    Call<ResponseBody> getAlbumList(@Query("page") int page,
                                    @Query("pageSize") int pageSize,
                                    @Query("gameCode") int gameCode);

    /*
    返回的是服务器列表,
    @param startTime,endTime 传入时间戳 ,   page, pageSize
    * */

    @POST("sy/v2/newgame/serverlist")
    Call<ResponseBody> getServerList(@Query("page") int p, @Query("pageSize") int size,
                                     @Query("startTime") long startTime, @Query("endTime") long endTime,
                                     @Query("sortType") String sortType);

    /*
     * 搜索游戏,输入关键字,返回游戏列表
     *
     * */
    @GET("sy/v2/newgame/gamelist")
    Call<ResponseBody> getGameList(@Query("page") int p, @Query("pageSize") int size, @Query("keyword") String keyword);


    /**
     * Demo list, paged like the other lists.
     */
    @POST("sy/v2/newgame/demolist")
    Call<ResponseBody> getDemoList(@Query("page") int page, @Query("pageSize") int size);

    /**
     * Lives under sy/v2/hao rather than newgame; gameCode comes first, then page and size.
     */
    @POST("sy/v2/hao/getlist")
    Call<ResponseBody> getHaoList(@Query("gameCode") int gameCode, @Query("page") int page,
                                  @Query("pageSize") int size);

    /**
     * 根据gameCode获取logo
     *
     * @param gameCodes gameCode ,xxxxxxx,xxxxxx
     */
    @POST("sy/v2/newgame/getlogobygamecodes")
    Call<ResponseBody> getLogosByGameCodes(@Query("gameCodes") String gameCodes);

    /*
    * 获取游戏排行
    * */
    @POST("sy/v2/top/getlist")
    Call<ResponseBody> getTopList();

    /**
     * Sends the gameCode as a query value on a POST with an empty body.
     */
    @POST("sy/v2/top/vote")
    Call<ResponseBody> voteTop(@Query("gameCode") int gameCode);

    /**
     * The long argument becomes the gameCodes query value, e.g. 1434575535564 is sent as
     * gameCodes=1434575535564.
     */
    @POST("/sy/v2/top/findallbygamecodes")
    Call<ResponseBody> getTopByGameCodes(@Query("gameCodes") long timeStamp);


    /**
     * The only method here with a JSON body, and its path lacks the sy/v2 prefix, so it resolves
     * directly under the base URL.
     */
    @POST("newgame/soa/GameService")
    Call<ResponseBody> callGameService(@Body BodyParam body);


    /**
     * The three String filters are left out of the URL when null, so null omits that filter from
     * the request.
     */
    @POST("sy/v2/top/findpaged")
    Call<ResponseBody> findTopPaged(@Query("page") int page,
                                    @Query("pageSize") int pageSize,
                                    @Query("rankType") String rankType,
                                    @Query("features") String features,
                                    @Query("types") String types);
}
