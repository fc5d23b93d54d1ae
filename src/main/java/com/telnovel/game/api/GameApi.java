/*
 * Retrofit turns each method into an HTTP call. It resolves the path against the base URL of the
 * Retrofit instance that builds this interface, and it sends each parameter as a URL-encoded query
 * pair. Nothing is sent until the returned Call is executed or enqueued, and each Call runs only
 * once. Every method returns the raw ResponseBody, so the caller parses the envelope and closes
 * the body.
 */
package com.telnovel.game.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Mobile game, gift, rank and pay calls on the ShouyouCommonApi host ({errno, message, data}).
 * Each path is named after its method; overloads share a path and differ in their query.
 */
public interface GameApi {

    /**
     * Sends a POST with no query and an empty body, so the request carries only the path and
     * whatever the client adds to all requests.
     */
    @POST("sy/v2/game/doUserAction")
    Call<ResponseBody> doUserAction();

    /**
     * Primitive int parameters are always sent, so a page or os of zero goes out as "0" and is
     * never left off. getCategoryDetail takes the same five parameters in the same order.
     */
    @GET("sy/v2/game/getCategoryList")
    Call<ResponseBody> getCategoryList(@Query("typeId") int typeId, @Query("sort") int sort,
                                       @Query("os") int os, @Query("page") int page,
                                       @Query("pageSize") int pageSize);

    @GET("sy/v2/game/getCategoryDetail")
    Call<ResponseBody> getCategoryDetail(@Query("typeId") int typeId, @Query("sort") int sort,
                                         @Query("os") int os, @Query("page") int page,
                                         @Query("pageSize") int pageSize);

    @GET("sy/v2/game/getCategorySets")
    Call<ResponseBody> getCategorySets(@Query("page") int page, @Query("pageSize") int pageSize,
                                       @Query("typeId") int typeId);

    @GET("sy/v2/game/getCollectionDetail")
    Call<ResponseBody> getCollectionDetail(@Query("id") int id);

    @GET("sy/v2/game/getCollectionList")
    Call<ResponseBody> getCollectionList(@Query("page") int page, @Query("pageSize") int pageSize,
                                         @Query("isHome") int isHome);

    /**
     * id is a long here but an int in getGame and getCollectionDetail, so values above 2147483647
     * fit only the long forms.
     */
    @GET("sy/v2/game/getCrackGames")
    Call<ResponseBody> getCrackGames(@Query("id") long id, @Query("page") int page,
                                     @Query("os") int os);

    /**
     * gameCodes is sent as one query value, not as repeated parameters, whatever separators the
     * caller puts inside it.
     */
    @GET("sy/v2/game/getDownloadInfoByGamecodes")
    Call<ResponseBody> getDownloadInfoByGamecodes(@Query("gameCodes") String gameCodes);

    @GET("sy/v2/game/getEvaluations")
    Call<ResponseBody> getEvaluations(@Query("id") String id);

    @GET("sy/v2/game/getFollowStatus")
    Call<ResponseBody> getFollowStatus(@Query("gameCode") long gameCode, @Query("os") int os,
                                       @Query("source") int source, @Query("action") int action);

    @GET("sy/v2/game/getGame")
    Call<ResponseBody> getGame(@Query("id") int id);

    @GET("sy/v2/game/getGameGifts")
    Call<ResponseBody> getGameGifts(@Query("gameCodes") String gameCodes, @Query("type") int type,
                                    @Query("os") int os);

    /**
     * These three overloads reach the same path and differ only in which query follows id. This
     * one sends id alone, so the overload must match the query the server expects.
     */
    @GET("sy/v2/game/getGameInfo")
    Call<ResponseBody> getGameInfo(@Query("id") long id);

    @GET("sy/v2/game/getGameInfo")
    Call<ResponseBody> getGameInfo(@Query("id") long id, @Query("param") String param);

    @GET("sy/v2/game/getGameInfo")
    Call<ResponseBody> getGameInfo(@Query("id") long id, @Query("type") int type);

    @GET("sy/v2/game/getGameSets")
    Call<ResponseBody> getGameSets();

    @GET("sy/v2/game/getGames")
    Call<ResponseBody> getGames(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("sy/v2/game/getGamesByIds")
    Call<ResponseBody> getGamesByIds(@Query("ids") String ids);

    /**
     * count and packages are passed through without any check on whether they agree.
     */
    @GET("sy/v2/game/getGamesByPackages")
    Call<ResponseBody> getGamesByPackages(@Query("count") int count, @Query("packages") String packages);

    @GET("sy/v2/game/getGamesMap")
    Call<ResponseBody> getGamesMap(@Query("packages") String packages);

    @GET("sy/v2/game/getGamesPaged")
    Call<ResponseBody> getGamesPaged(@Query("page") int page, @Query("pageSize") int pageSize,
                                     @Query("scale") int scale);

    @GET("sy/v2/game/getGiftAccount")
    Call<ResponseBody> getGiftAccount(@Query("giftId") int giftId);

    /**
     * The caller's RequestBody goes out as built, including its media type, because no converter
     * touches it.
     */
    @POST("sy/v2/game/postGiftAccount")
    Call<ResponseBody> postGiftAccount(@Body RequestBody body);

    /**
     * getGiftCount and getGiftCounts are separate paths with different parameter names (gameIds
     * and keys), so swapping one for the other sends the wrong query name.
     */
    @GET("sy/v2/game/getGiftCount")
    Call<ResponseBody> getGiftCount(@Query("gameIds") String gameIds, @Query("os") int os);

    @GET("sy/v2/game/getGiftCounts")
    Call<ResponseBody> getGiftCounts(@Query("keys") String keys, @Query("os") int os);

    @GET("sy/v2/game/getGiftDetail")
    Call<ResponseBody> getGiftDetail(@Query("id") int id);

    @GET("sy/v2/game/getGiftDuanDetail")
    Call<ResponseBody> getGiftDuanDetail(@Query("id") int id);

    @GET("sy/v2/game/getGiftDuanList")
    Call<ResponseBody> getGiftDuanList(@Query("page") int page, @Query("pageSize") int pageSize,
                                       @Query("os") int os);

    @GET("sy/v2/game/getGiftList")
    Call<ResponseBody> getGiftList(@Query("page") int page, @Query("pageSize") int pageSize,
                                   @Query("os") int os);

    @GET("sy/v2/game/getGiftPage")
    Call<ResponseBody> getGiftPage(@Query("page") int page, @Query("pageSize") int pageSize,
                                   @Query("terminalType") int terminalType, @Query("os") int os,
                                   @Query("hot") int hot);

    /**
     * All six parameters are Strings, so Retrofit leaves any null one out of the query instead of
     * sending it empty.
     */
    @GET("sy/v2/game/getGiftRecords")
    Call<ResponseBody> getGiftRecords(@Query("userId") String userId, @Query("os") String os,
                                      @Query("lastId") String lastId, @Query("status") String status,
                                      @Query("type") String type, @Query("pageSize") String pageSize);

    @GET("sy/v2/game/getGiftToken")
    Call<ResponseBody> getGiftToken(@Query("token") String token);

    @GET("sy/v2/game/getNewGames")
    Call<ResponseBody> getNewGames(@Query("gameKeys") String gameKeys);

    @GET("sy/v2/game/getNineNineRank")
    Call<ResponseBody> getNineNineRank(@Query("id") long id);

    @GET("sy/v2/game/getPayInfo")
    Call<ResponseBody> getPayInfo();

    @GET("sy/v2/game/getPayStatus")
    Call<ResponseBody> getPayStatus(@Query("orderId") String orderId);

    @GET("sy/v2/game/getRank99")
    Call<ResponseBody> getRank99(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("sy/v2/game/getRankAwait")
    Call<ResponseBody> getRankAwait(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("sy/v2/game/getRankRise")
    Call<ResponseBody> getRankRise(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("sy/v2/game/getRecommendList")
    Call<ResponseBody> getRecommendList(@Query("id") long id, @Query("os") int os,
                                        @Query("tagId") String tagId);

    /**
     * The two overloads differ only by endTime. This one leaves the upper bound off the query,
     * while the next one always sends it, even as 0.
     */
    @GET("sy/v2/game/getServerInfo")
    Call<ResponseBody> getServerInfo(@Query("page") int page, @Query("pageSize") int pageSize,
                                     @Query("sortType") String sortType, @Query("startTime") long startTime,
                                     @Query("status") int status);

    @GET("sy/v2/game/getServerInfo")
    Call<ResponseBody> getServerInfo(@Query("page") int page, @Query("pageSize") int pageSize,
                                     @Query("sortType") String sortType, @Query("startTime") long startTime,
                                     @Query("endTime") long endTime, @Query("status") int status);

    @GET("sy/v2/game/getServerTest")
    Call<ResponseBody> getServerTest();

    @GET("sy/v2/game/getShouyouList")
    Call<ResponseBody> getShouyouList(@Query("page") int page, @Query("pageSize") int pageSize,
                                      @Query("typeId") int typeId);

    /**
     * This is the same split as getServerInfo: the From variant omits endTime, and
     * getShouyouTestList always sends one.
     */
    @GET("sy/v2/game/getShouyouTestList")
    Call<ResponseBody> getShouyouTestListFrom(@Query("page") int page, @Query("pageSize") int pageSize,
                                              @Query("sortType") String sortType,
                                              @Query("startTime") long startTime,
                                              @Query("status") int status);

    @GET("sy/v2/game/getShouyouTestList")
    Call<ResponseBody> getShouyouTestList(@Query("page") int page, @Query("pageSize") int pageSize,
                                          @Query("sortType") String sortType,
                                          @Query("startTime") long startTime,
                                          @Query("endTime") long endTime, @Query("status") int status);

    @GET("sy/v2/game/getShouyouYearGames")
    Call<ResponseBody> getShouyouYearGames(@Query("page") int page, @Query("pageSize") int pageSize,
                                           @Query("typeId") int typeId);

    @GET("sy/v2/game/getUserInfo")
    Call<ResponseBody> getUserInfo();

    @GET("sy/v2/game/getWeChatPay")
    Call<ResponseBody> getWeChatPay();

    /**
     * type is a String here, unlike the int type in searchStrings, so a null type is dropped from
     * the query. keyword is URL-encoded, so spaces and non-ASCII search text arrive intact.
     */
    @GET("sy/v2/game/searchGift")
    Call<ResponseBody> searchGift(@Query("type") String type, @Query("keyword") String keyword);

    @GET("sy/v2/game/searchStrings")
    Call<ResponseBody> searchStrings(@Query("gameCodes") String gameCodes, @Query("type") int type,
                                     @Query("os") int os);
}
