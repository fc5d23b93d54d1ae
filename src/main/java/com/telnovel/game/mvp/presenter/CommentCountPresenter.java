/*
 * Fetches comment counts for a batch of source ids from TopicApi and flattens the reply into a
 * list of CommentCountBean. loadCommentCount builds the request and hands it to the inherited
 * execute together with the caller's DataCallback. createCallback wraps a call in a
 * CommentCallback whose parseList reads the response body. The api field is set only in
 * initialize, so initialize must have run before loadCommentCount is called.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.TopicApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.CommentCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.CommentCountBean;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommentCountPresenter extends CachedRequest<CommentCountBean> {
    private TopicApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(TopicApi.class);
        helper = ApiClient.getConfig(TopicApi.class);
    }

    /**
     * 批量获取评论数
     */
    public void loadCommentCount(DataCallback<CommentCountBean> callback, String sourceIds) {
        // sourceIds is passed through unchanged, so any joining of several ids happens before this
        // call. The third argument to execute is always false here.
        execute(api.getTopicCount("YOUR_CLIENT_ID",sourceIds), callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<CommentCountBean> callback) {
        return new CommentCallback<CommentCountBean>(call, callback, helper) {
            @Override
            protected List<CommentCountBean> parseList(String json){
                List<CommentCountBean> list = new ArrayList<>();
                try {
                    JSONObject root = new JSONObject(json);
                    // The counts sit under a "result" object with one entry per key; for example,
                    // {"result":{"a":{...},"b":{...}}} yields two beans. The keys themselves are
                    // not kept in the list. getJSONObject throws JSONException if "result" is
                    // missing or is not an object.
                    JSONObject result = root.getJSONObject("result");
                    Iterator iterator = result.keys();
                    while (iterator.hasNext()){
                        String key = (String) iterator.next();
                        JSONObject count = result.getJSONObject(key);
                        CommentCountBean commentCountBean = GsonUtils.fromJson(count.toString(),CommentCountBean.class);
                        list.add(commentCountBean);
                    }

                } catch (JSONException e) {
                    // A JSONException stops the loop, and the beans added so far are returned. The
                    // result may be an empty list but is never null.
                    e.printStackTrace();
                }
                return list;
            }
        };
    }
}
