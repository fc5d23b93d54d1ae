/*
 * Loads the detail of one video, choosing the API endpoint from a type path string and parsing the
 * reply into a single Video with its m3u8 entries attached. loadVideoByType maps the path to a
 * call and passes it to execute. The DefaultCallback from createCallback reads one JSON object and
 * builds the Video from it.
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 根据类型路径获取视频详情
 */
public class VideoByTypePresenter extends CachedRequest<Video> {
    private MainApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        this.api = ApiClient.createService(MainApi.class);
        // Both fields are read later, by loadVideoByType and createCallback, so this method must
        // run before either of them.
        this.requestHelper = ApiClient.getConfig(MainApi.class);
    }

    /**
     * type is compared with exact string equality against four paths, so a path that differs in
     * any character, such as a missing trailing slash, matches none of them. type must not be
     * null, because equals is called on it.
     */
    public void loadVideoByType(DataCallback<Video> callback, String type, String id, boolean reimportant) {
        Call<ResponseBody> call = null;
        if (type.equals("/ops/video/")) {
            // Only the "/ops/video/" path posts a body with the id. The other three paths make
            // plain calls that take just the id.
            BodyParam p = new BodyParam();
            p.addParam("", 0);

            call = api.postVideo(p, id);
        } else if (type.equals("/cont/strategy/video/")) {
            call = api.getStrategyVideo(id);
        } else if (type.equals("/cont/popgame/video/")) {
            call = api.getPopgameVideo(id);
        } else if (type.equals("/cont/new_s/video/")) {
            call = api.getNewsVideo(id);
        }

        execute(call, callback, reimportant);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                 DataCallback<Video> callback) {
        return new DefaultCallback<Video>(call, callback, requestHelper) {
            @Override
            protected List<Video> parseList(String responseStr) {
                List<Video> vs = new ArrayList<>();
                try {
                    JSONObject j = new JSONObject(responseStr);
                    Video v = Video.createFromJson(j);
                    // The stream list comes from the "m3u8Info" member, read as a string and
                    // handed to M3u8.createFromString.
                    v.setM3u8List(M3u8.createFromString(j.optString("m3u8Info")));
                    vs.add(v);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return vs;
            }
        };
    }
}
