/*
 * Loads lists of videos from several MainApi endpoints, by channel page, key, area, category, tag
 * or name, and parses each reply into Video objects with m3u8 entries attached. All six load
 * methods go through the inherited execute and the single DefaultCallback built in createCallback.
 * The type field, set through setType, chooses where parseList looks for the video array, and
 * parseList writes the more field in its default branch. Both fields are used when a response is
 * parsed, not when it is requested, so a setType call between request and response changes how
 * that response is read.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 获取视频列表
 */
public class VideoPresenter extends CachedRequest<Video> {
    private MainApi api;
    private BaseApi requestHelper;
    /**
     * Defaults to 0, which falls to the default parsing branch that reads the "content" array.
     */
    private int type = 0;
    /**
     * Holds -1 until a response parsed in the default branch stores its "more" value. optInt
     * stores 0 when that member is missing or not a number.
     */
    private int more = -1;

    @Override
    protected void initialize() {
        this.api = ApiClient.createService(MainApi.class);
        this.requestHelper = ApiClient.getConfig(MainApi.class);
    }

    public void setType(int type){
        this.type = type;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public void loadVideosByPage(DataCallback<Video> callback, String channel, String pageNum, String eachPageNum, String vmax, boolean reimportant) {
        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("", channel);
        // pageNum and eachPageNum go into the body as "page" and "size", and channel is also
        // passed as a separate argument to postColumnVideo.
        bodyParam.addParam("page", pageNum);
        bodyParam.addParam("size", eachPageNum);
        bodyParam.addParam("", vmax);

        execute(api.postColumnVideo(bodyParam, channel), callback, reimportant);
    }

    public void loadVideoByKey(DataCallback<Video> callback, String key, boolean reimportant) {
        execute(api.getRelatedVideo(key), callback, reimportant);
    }

    public void loadVideosByArea(DataCallback<Video> callback, String key, String page, String num, String gamecode, boolean reimportant) {
        execute(api.getPopgameVideos(key, page, num, gamecode), callback, reimportant);
    }

    public void loadVideosByCategory(DataCallback<Video> callback, String category, String page, String num, String gamecode, boolean reimportant) {
        execute(api.getStrategyMenuVideos(category, page, num, gamecode), callback, reimportant);
    }

    public void loadVideosByTag(DataCallback<Video> callback, String tagname, String page, String num, boolean reimportant) {
        // searchVideo takes page and num first and tagname last, which is a different order from
        // this method's parameters.
        execute(api.searchVideo(page, num, tagname), callback, reimportant);
    }

    public void loadVideoByName(DataCallback<Video> callback, String name, boolean reimportant) {
        execute(api.getMoreLikeVideos(name), callback, reimportant);
    }


    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                 DataCallback<Video> callback) {
        return new DefaultCallback<Video>(call, callback, requestHelper) {
            @Override
            protected List<Video> parseList(String responseStr) {
                List<Video> vs = new ArrayList<>();
                JSONArray j;
                JSONObject jsonObject;
                try {
                    // The response shape depends on type: 7 is a bare array, 5 and 8 hold the
                    // array under "video", and any other value holds it under "content". For
                    // example, with type 5 a body whose "video" member holds two objects gives two
                    // Videos.
                    if (type == 7) {
                        j = new JSONArray(responseStr);
                    } else if (type == 5 || type == 8) {
                        jsonObject = new JSONObject(responseStr);
                        j = jsonObject.getJSONArray("video");
                    } else {
                        jsonObject = new JSONObject(responseStr);
                        j = jsonObject.getJSONArray("content");
                        setMore(jsonObject.optInt("more"));
                    }

                    for (int i = 0; i < j.length(); i++) {
                        // jsonObject is reused for each array element; the outer object is no
                        // longer needed once j has been taken from it.
                        jsonObject = j.getJSONObject(i);

                        Video v = Video.createFromJson(jsonObject);
                        v.setM3u8List(M3u8.createFromString(jsonObject.optString("m3u8Info")));

                        vs.add(v);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return vs;
            }
        };
    }
}
