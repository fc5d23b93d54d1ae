package com.telnovel.game.mvp.api.base;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Base for response handlers that get both a cached body through onCache and the live Retrofit
 * body through Callback.
 */
public abstract class BaseCallback implements CacheListener, Callback<ResponseBody> {
}
