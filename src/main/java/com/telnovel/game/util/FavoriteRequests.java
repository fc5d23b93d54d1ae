/*
 * Wraps the FavoriteKeepRequest calls that keep, remove and check favorite news items and videos,
 * and turns each request's outcome into one boolean for an ActionCallback. Each method builds a
 * Gson JsonArray payload of one or more objects keyed by newId or videoId and passes the session
 * through unchanged. The keep, remove and sync requests report success whenever onSuccess receives
 * a non-null list, without reading it. The status checks parse the first response string and
 * search its datas.subscribe array for the id. onCache is ignored everywhere, so the callback runs
 * only from onSuccess or onFail.
 */
package com.telnovel.game.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.FavoriteBean;
import com.telnovel.game.mvp.presenter.FavoriteKeepRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteRequests {

    /**
     * Lazily created shared instance. The two upload methods are static and do not need it, while
     * removal, sync and status checks are instance methods reached through getInstance.
     */
    private static FavoriteRequests instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FavoriteRequests getInstance() {
        if (instance == null) {
            instance = new FavoriteRequests();
        }
        return instance;
    }

    /**
     * Builds one news object with keys newId, newsKey, title and picUrl, wraps it in a one-element
     * array and sends it through keepNews.
     */
    public static void uploadNewsRecord(String session, String newsId, String shortKey, String title, String picUrl, final ActionCallback callback) {
        JsonObject newsInfo = new JsonObject();
        newsInfo.addProperty("newId", newsId);
        newsInfo.addProperty("newsKey", shortKey);
        newsInfo.addProperty("title", title);
        // A null picUrl is sent as an empty string, so the key is always present in the payload.
        if (picUrl != null) {
            newsInfo.addProperty("picUrl", picUrl);
        }
        else {
            newsInfo.addProperty("picUrl", "");
        }

        JsonArray newsInfos = new JsonArray();
        newsInfos.add(newsInfo);

        // The contents of the returned list are never read, so an empty list still counts as
        // success. Only a null list or onFail reports false.
        new FavoriteKeepRequest().keepNews(session, newsInfos, new DataCallback<String>() {
            @Override
            @Nullable
            public void onSuccess(List<String> remoteData) {
                if (remoteData != null)
                    callback.actionSuccess(true);
                else
                    callback.actionSuccess(false);
            }

            @Override
            public void onCache(long updated, List<String> localData) {
            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });
    }

    /**
     * Same flow as the news upload, but picUrl is not defaulted, so Gson stores a null value as
     * JSON null.
     */
    public static void uploadVideoRecord(String session, String id, String title, int playedTimes, String picUrl, int gameType, final ActionCallback callback) {
        JsonObject videoInfo = new JsonObject();
        videoInfo.addProperty("videoId", id);
        videoInfo.addProperty("title", title);
        // The int values are boxed so they serialize as JSON numbers, not strings.
        videoInfo.addProperty("playedTimes", Integer.valueOf(playedTimes));
        videoInfo.addProperty("picUrl", picUrl);
        videoInfo.addProperty("gameType", Integer.valueOf(gameType));

        JsonArray videoInfos = new JsonArray();
        videoInfos.add(videoInfo);

        new FavoriteKeepRequest().keepVideos(session, videoInfos, new DataCallback<String>() {
            @Override
            @Nullable
            public void onSuccess(List<String> remoteData) {
                if (remoteData != null)
                    callback.actionSuccess(true);
                else
                    callback.actionSuccess(false);
            }

            @Override
            public void onCache(long updated, List<String> localData) {
            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });
    }

    /**
     * Removal sends only the newId key for a single item. The result is mapped to a boolean the
     * same way as in the upload methods.
     */
    public void removeNewsFavorite(String session, String newsId, final ActionCallback callback) {
        JsonObject newsInfo = new JsonObject();
        newsInfo.addProperty("newId", newsId);

        JsonArray newsInfos = new JsonArray();
        newsInfos.add(newsInfo);

        new FavoriteKeepRequest().unkeepNews(session, newsInfos, new DataCallback<String>() {
            @Override
            @Nullable
            public void onSuccess(List<String> remoteData) {
                if (remoteData != null)
                    callback.actionSuccess(true);
                else
                    callback.actionSuccess(false);
            }

            @Override
            public void onCache(long updated, List<String> localData) {
            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });
    }

    /**
     * Removes one video, sending only the videoId key, with the same success and failure mapping.
     */
    public void removeVideoFavorite(String session, String videoId, final ActionCallback callback) {
        JsonObject videoInfo = new JsonObject();
        videoInfo.addProperty("videoId", videoId);

        JsonArray videoInfos = new JsonArray();
        videoInfos.add(videoInfo);

        new FavoriteKeepRequest().unkeepVideos(session, videoInfos, new DataCallback<String>() {
            @Override
            @Nullable
            public void onSuccess(List<String> remoteData) {
                if (remoteData != null)
                    callback.actionSuccess(true);
                else
                    callback.actionSuccess(false);
            }

            @Override
            public void onCache(long updated, List<String> localData) {
            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });
    }

    /**
     * Collects every bean's newId into one array and sends it in a single unkeepNews call, so the
     * callback reports one outcome for the whole batch. An empty list sends an empty array, and a
     * null list throws NullPointerException before any request is made.
     */
    public void syncNewsFavorites(String session, List<FavoriteBean.FavoriteNews> bean, final ActionCallback callback) {
        JsonArray newsInfos = new JsonArray();
        for (FavoriteBean.FavoriteNews info : bean) {
            JsonObject newsInfo = new JsonObject();
            newsInfo.addProperty("newId", info.getNewId());
            newsInfos.add(newsInfo);
        }
        new FavoriteKeepRequest().unkeepNews(session, newsInfos, new DataCallback<String>() {
            @Override
            @Nullable
            public void onSuccess(List<String> remoteData) {
                if (remoteData != null)
                    callback.actionSuccess(true);
                else
                    callback.actionSuccess(false);
            }

            @Override
            public void onCache(long updated, List<String> localData) {
            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });
    }

    /**
     * Batch version for videos: all videoIds go out in one unkeepVideos call, with the same empty
     * and null behaviour as the news batch.
     */
    public void syncVideoFavorites(String session, List<FavoriteBean.FavoriteVideo> bean, final ActionCallback callback) {
        JsonArray videoInfos = new JsonArray();
        for (FavoriteBean.FavoriteVideo info : bean
                ) {
            JsonObject videoInfo = new JsonObject();
            videoInfo.addProperty("videoId", info.getVideoId());
            videoInfos.add(videoInfo);
        }
        new FavoriteKeepRequest().unkeepVideos(session, videoInfos, new DataCallback<String>() {
            @Override
            @Nullable
            public void onSuccess(List<String> remoteData) {
                if (remoteData != null)
                    callback.actionSuccess(true);
                else
                    callback.actionSuccess(false);
            }

            @Override
            public void onCache(long updated, List<String> localData) {
            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });
    }

    /**
     * Fetches the whole subscription list with getNewsStatus and scans it for newsId. The first
     * matching entry answers true, and reaching the end of the array answers false.
     * TextUtils.equals treats two nulls as equal.
     */
    public void isNewsSubscribed(String session, final String newsId, final ActionCallback callback) {
        new FavoriteKeepRequest().getNewsStatus(session, new DataCallback<String>() {
            @Nullable
            @Override
            public void onSuccess(List<String> remoteData) {
                try {
                    // Only the first response string is parsed; a null or empty list throws
                    // outside the JSONException catch, so the callback is never called then, while
                    // a parse failure is logged and answers false.
                    JSONObject mJson = new JSONObject(remoteData.get(0));
                    JSONArray newsArray = mJson.getJSONObject("datas").getJSONArray("subscribe");
                    for (int index = 0; index < newsArray.length(); index++) {
                        JSONObject news = newsArray.getJSONObject(index);
                        // getString throws JSONException when an entry has no newId. That ends the
                        // scan and answers false, even if a later entry would have matched.
                        if (TextUtils.equals(newsId, news.getString("newId"))) {
                            callback.actionSuccess(true);
                            return;
                        }
                    }
                    callback.actionSuccess(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.actionSuccess(false);
                }
            }

            @Override
            public void onCache(long updated, List<String> localData) {

            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });

    }

    /**
     * Video counterpart of isNewsSubscribed: it scans datas.subscribe for an entry whose videoId
     * equals the given id.
     */
    public void isVideoSubscribed(String session, final String videoId, final ActionCallback callback) {
        new FavoriteKeepRequest().getVideoStatus(session, new DataCallback<String>() {
            @Nullable
            @Override
            public void onSuccess(List<String> remoteData) {
                try {
                    // Same single-element parsing as the news check: malformed JSON answers
                    // false, and a missing datas or subscribe key lands in the same catch.
                    JSONObject mJson = new JSONObject(remoteData.get(0));
                    JSONArray videoArray = mJson.getJSONObject("datas").getJSONArray("subscribe");
                    for (int index = 0; index < videoArray.length(); index++) {
                        JSONObject video = videoArray.getJSONObject(index);
                        // As in the news check, an entry without videoId stops the scan through
                        // the catch and answers false.
                        if (TextUtils.equals(videoId, video.getString("videoId"))) {
                            callback.actionSuccess(true);
                            return;
                        }
                    }
                    callback.actionSuccess(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.actionSuccess(false);
                }
            }

            @Override
            public void onCache(long updated, List<String> localData) {

            }

            @Override
            public void onFail(int what, String reason) {
                callback.actionSuccess(false);
            }
        });
    }

    /**
     * One boolean result shared by every request here. false covers a failed request, a null
     * response, a parse error and an id that was not found alike.
     */
    public interface ActionCallback {
        void actionSuccess(boolean result);
    }

}
