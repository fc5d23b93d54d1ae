/*
 * Four POSTs to the push backend, each taking a BodyParam that Gson serialises to JSON, with
 * responses returned raw and unparsed.
 */
package com.telnovel.game.api;

import com.telnovel.game.mvp.model.BodyParam;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushApi {
    @POST("rest/push/listPush")
    Call<ResponseBody> listPush(@Body BodyParam map);

    @POST("rest/collection/bindUserToken/xinge")
    Call<ResponseBody> bindXingeToken(@Body BodyParam map);

    @POST("rest/push/deleteVandC")
    Call<ResponseBody> deleteVandC(@Body BodyParam vandc);

    @POST("rest/push/localPush")
    Call<ResponseBody> localPush(@Body BodyParam param);

}
