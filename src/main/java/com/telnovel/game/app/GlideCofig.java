/*
 * Configures Glide through its module hooks: decoded images are cached on external storage, and
 * every GlideUrl is fetched through the OkHttp-based loader.
 */
package com.telnovel.game.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.telnovel.game.network.okhttp.OkHttpUrlLoader;

import java.io.InputStream;

/**
 * 配置image loader
 */
public class GlideCofig implements GlideModule {
    /**
     * 300 * 1024 * 1024 is 314,572,800 bytes, the size limit for the img folder in the external
     * cache directory.
     */
    private final int diskCacheSize = 300 * 1024 * 1024;
    private final int memoryCacheSize     = 50 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
    	
    	//设置磁盘缓存大小 
        glideBuilder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(MainApplication.getInstance(), "img", diskCacheSize)); 
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }
}
