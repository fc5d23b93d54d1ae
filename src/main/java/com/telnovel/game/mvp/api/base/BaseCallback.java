package com.telnovel.game.mvp.api.base;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base for response handlers that get both a cached body through onCache and the live Retrofit
 * body through Callback.
 */
public abstract class BaseCallback implements CacheListener, Callback<ResponseBody> {

    /** The text of a failed reply's error body, for the failure message; empty when it can't be read. */
    static String errorText(Response<ResponseBody> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
