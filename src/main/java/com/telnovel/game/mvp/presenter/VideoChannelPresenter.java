/*
 * Requests the video channel list through CachedRequest: loadChannels posts a nested column
 * request, and the callback from createCallback picks one column out of the reply by its name and
 * turns that column's inner array into ChannelBean objects. initialize must have run before
 * loadChannels, since api and requestHelper are set only there.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;
import static com.telnovel.game.util.ListUtils.newList;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VideoChannelPresenter extends CachedRequest<ChannelBean> {
    private MainApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        this.api = ApiClient.createService(MainApi.class);
        this.requestHelper = ApiClient.getConfig(MainApi.class);
    }

    /**
     * Builds a three-level map in which each level holds cmax and vmax and carries the next level
     * under "column". It wraps the map under "param" in a BodyParam and posts it with
     * postFeaturedVideo, passing cb and isRefresh unchanged to execute.
     */
    public void loadChannels(DataCallback<ChannelBean> cb, boolean isRefresh) {
        Map params = new HashMap();

        Map vmapParams = new HashMap();
        vmapParams.put("cmax", 999);
        vmapParams.put("vmax", 0);

        Map ykParams = new HashMap();
        ykParams.put("cmax", 999);
        ykParams.put("vmax", 0);

        Map channel2Params = new HashMap();
        channel2Params.put("cmax", 999);
        channel2Params.put("vmax", 0);

        // Maps are nested by reference, so these puts could run in any order and still yield the
        // same tree.
        ykParams.put("column", channel2Params);

        vmapParams.put("column", ykParams);

        params.put("column", vmapParams);

        BodyParam body = new BodyParam();
        body.addParam("param", params);

        execute(api.postFeaturedVideo(body), cb, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
            DataCallback<ChannelBean> cb) {
        return new DefaultCallback<ChannelBean>(call, cb, requestHelper) {
            @Override
            protected List<ChannelBean> parseList(String s) {
                String columnJson;
                try {
                    // A reply without a top-level "column" array makes getJSONArray throw, and the
                    // catch turns that into a null columnJson.
                    JSONArray j = new JSONObject(s).getJSONArray("column");
                    JSONObject c = null;
                    // 按渠道选取名称匹配的栏目
                    for (int i = 0; i < j.length(); i++) {
                        if (MainApplication.getChannel()
                                == MainApplication.ChannelType.DUANYOU) {
                            if (j.getJSONObject(i).getString("name").equals("")) {
                                c = j.getJSONObject(i);
                            }
                        } else {
                            if (j.getJSONObject(i).getString("name").equals("")) {
                                c = j.getJSONObject(i);
                            }
                        }
                    }
                    // No column of the sought name: no channels, as for a reply that is not JSON.
                    columnJson = c == null ? null : c.getJSONArray("column").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    columnJson = null;
                }
                return newList(fromJson(columnJson, ChannelBean[].class));
            }
        };
    }
}
