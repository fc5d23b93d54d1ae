/*
 * Loads a topic's comment detail through TopicApi and delivers it as one CommentLoadBean.
 * loadCommentDetail forwards the topic id, news type, content type and page number to loadTopic
 * and passes the call to execute. createCallback returns a CommentCallback rather than a
 * DefaultCallback, and its parseList logs the body and parses it whole.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.TopicApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.CommentLoadBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.CommentCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CommentLoadPresenter extends CachedRequest<CommentLoadBean> {
    private TopicApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(TopicApi.class);
        requestHelper = ApiClient.getConfig(TopicApi.class);
    }

    /**
     * All four request values are strings, so the caller must format the page number itself, for
     * example "2" rather than 2.
     */
    public void loadCommentDetail(DataCallback<CommentLoadBean> callback, String topicId, String newsType, String contentType, String pageNum, boolean reimportant) {
        execute(api.loadTopic(topicId, newsType, contentType, pageNum), callback, reimportant);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                       DataCallback<CommentLoadBean> callback) {
        return new CommentCallback<CommentLoadBean>(call, callback, requestHelper) {
            @Override
            protected List<CommentLoadBean> parseList(String responseStr) {
                // The raw response body is written to the log at fatal level before it is parsed.
                LogUtils.fatal(responseStr);
                List<CommentLoadBean> list = new ArrayList<CommentLoadBean>();
                // The body is a single JSON object, so it becomes exactly one CommentLoadBean in a
                // one-item list.
                list.add(fromJson(responseStr, CommentLoadBean.class));
                return list;
            }
        };
    }


}
