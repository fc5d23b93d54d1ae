/*
 * Loads the comments on a topic page and turns them into a list of CommentBean. loadComments
 * forwards the topic id, news type, content type and page number to getTopicComments and passes
 * the call to execute. The CommentCallback from createCallback parses only the "comments" member
 * of the response, not the whole object.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;
import static com.telnovel.game.util.ListUtils.newList;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.TopicApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.CommentBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.CommentCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommentPresenter extends CachedRequest<CommentBean> {
    private TopicApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(TopicApi.class);
        requestHelper = ApiClient.getConfig(TopicApi.class);
    }

    public void loadComments(DataCallback<CommentBean> callback, String topicId, String newsType, String contentType, String pageNum, boolean reimportant) {
        // All four request values are strings that go unchanged to the API call, in the same order
        // as the parameters.
        execute(api.getTopicComments(topicId, newsType, contentType, pageNum), callback, reimportant);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                       DataCallback<CommentBean> callback) {
        return new CommentCallback<CommentBean>(call, callback, requestHelper) {
            @Override
            protected List<CommentBean> parseList(String responseStr) {
                // The response is an object that wraps the comment array, so the "comments" member
                // is pulled out as text first. That text is then parsed a second time as a
                // CommentBean array.
                String cs = null;

                try {
                    JSONObject j = new JSONObject(responseStr);
                    cs = j.optString("comments");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For example, a body shaped as an object whose "comments" member holds two
                // objects yields a list of two CommentBean entries.
                return newList(fromJson(cs, CommentBean[].class));
            }
        };
    }


}
