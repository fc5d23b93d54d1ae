/*
 * Fetches every synonym with an empty-body POST, returning the raw response.
 */
package com.telnovel.game.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;

public interface SynonymApi {

    @POST("rest/synonym/getAllsynonyms")
    Call<ResponseBody> getAllSynonyms();

}
