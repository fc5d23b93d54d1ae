/*
 * Caches HTTP response text in the CacheBean table so that a request can later be answered from
 * disk. store reads the body without consuming it, keys it with buildKey, and writes the url, the
 * text and the save time; load and loadAsync look up the same key. deleteExpired removes rows
 * saved more than five days ago. clearAll empties the table, moving the work off the main thread
 * when it is called on it.
 */
package com.telnovel.game.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.CacheBean;
import com.telnovel.game.dao.CacheBeanDao;
import com.telnovel.game.dao.DaoSession;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Stores response bodies in the CacheBean table, keyed by a hash of the request. There is one
 * instance, kept in MainApplication.responseCache.
 */
public class ResponseCache {
    private DaoSession daoSession = MainApplication.getInstance().getDaoSession();
    private CacheBeanDao cacheBeanDao = daoSession.getCacheBeanDao();
    private SQLiteDatabase database = MainApplication.getInstance().getDatabase();
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    public static ResponseCache getInstance() {
        if (MainApplication.responseCache == null) {
            MainApplication.responseCache = new ResponseCache();
        }

        return MainApplication.responseCache;
    }

    private ResponseCache() {
    }

    /**
     * Nothing is stored for a null response, a missing request or url, or a body that is empty or
     * cannot be read. A later store for the same key replaces the row, so the latest response
     * wins.
     */
    public synchronized void store(Request request, Response response) {
        if (response != null) {
            String responseStr = readBody(response);
            if (request == null || request.url() == null || TextUtils.isEmpty(responseStr)) {
                return;
            }

            long requestKey = buildKey(request);
            CacheBean cacheBean = new CacheBean();
            cacheBean.setId(requestKey);
            cacheBean.setUrl(request.url().toString());
            cacheBean.setResponse(responseStr);
            cacheBean.setTime(System.currentTimeMillis());
            cacheBeanDao.insertOrReplace(cacheBean);
        }
    }

    /**
     * A synchronous database read that returns null when no row has this key.
     */
    public CacheBean load(Request request) {
        long requestKey = buildKey(request);
        CacheBean cacheBean = cacheBeanDao.load(requestKey);
        return cacheBean;
    }

    public interface CacheCallback {
        void onLoaded(CacheBean cacheBean);
    }

    /**
     * load runs on a background thread, and the callback runs on the main thread with the bean or
     * null; with a null callback the result is dropped.
     */
    public void loadAsync(final Request request, final CacheCallback callback) {
        AsyncTask task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return load(request);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (callback != null) {
                    if (result != null && result instanceof CacheBean) {
                        callback.onLoaded((CacheBean) result);
                    } else {
                        callback.onLoaded(null);
                    }
                }
            }
        };

        task.execute();
    }

    public List<CacheBean> loadAll() {
        // Queries the table directly with the DAO's columns and maps each row with readEntity at
        // offset 0; the finally block closes the cursor even if mapping throws.
        Cursor cursor = database.query(cacheBeanDao.getTablename(), cacheBeanDao.getAllColumns(), null, null, null, null, null);

        List<CacheBean> data = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                CacheBean cacheBean = cacheBeanDao.readEntity(cursor, 0);
                data.add(cacheBean);
            }
        } finally {
            cursor.close();
        }
        return data;
    }

    public void deleteExpired() {
        List<CacheBean> allCaches = loadAll();
        // now is read once, so every row is measured against the same moment. The limit
        // 5*24*3600*1000 is 432,000,000 ms, which still fits in an int.
        long now = System.currentTimeMillis();
        for (CacheBean cache : allCaches) {
            // entries older than five days
            if (now - cache.getTime() > 5 * 24 * 3600 * 1000) {
                cacheBeanDao.deleteByKey(cache.getId());
            }
        }
    }

    public void clearAll(Context context){
        try {
            // On the main thread the delete runs on a new thread, and this method returns before
            // it finishes; on any other thread it runs in place. The catch covers only starting
            // the thread or the direct delete, not errors inside the new thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        cacheBeanDao.deleteAll();
                    }
                }).start();
            } else {
                cacheBeanDao.deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // key is the hash of the url followed by the request body text
    private long buildKey(Request request) {
        String requestBodyString = "";
        String requestUrl = "" + request.url();
        Buffer buffer = null;
        RequestBody body = request.body();
        // Without a body the key comes from the url alone, so a GET hashes just its url. A body is
        // copied into a buffer and decoded with its content-type charset, or UTF-8 if there is
        // none; an IOException leaves the body text empty.
        if (body != null) {
            buffer = new Buffer();
            Charset charset = utf8Charset;
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(utf8Charset);
            }
            try {
                body.writeTo(buffer);
                requestBodyString = buffer.readString(charset);
            } catch (IOException e) {
            }
        }

        // String.hashCode gives an int that is widened to long, so different requests whose
        // strings hash alike share one row.
        return (requestUrl + requestBodyString).hashCode();
    }

    private String readBody(Response response) {
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            // Pulls the whole body into the source's buffer; an IOException makes readBody return
            // null, which store treats as nothing to save.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Buffer buffer = source.buffer();

        Charset charset = utf8Charset;
        MediaType responseMediaType = responseBody.contentType();
        if (responseMediaType != null) {
            charset = responseMediaType.charset(utf8Charset);
        }
        String responseBodyString = null;
        // A content length of 0 yields null, while a length of -1, meaning unknown, is still read.
        // Reading from a clone leaves the buffered bytes in place for whoever consumes the
        // response next.
        if (contentLength != 0) {
            responseBodyString = buffer.clone().readString(charset);
        }
        return responseBodyString;

    }

}
