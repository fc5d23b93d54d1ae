/*
 * Submits a comment for an article through TopicApi.submitComment with the passport, creation
 * time, text and article id. The CommentCallback reads the id field of the reply and returns it as
 * a one-element String list.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.TopicApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.CommentCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class IdQueryRequest extends CachedRequest<String> {

	private TopicApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(TopicApi.class);
		helper = ApiClient.getConfig(TopicApi.class);
	}

	public void fetchIds(DataCallback<String> callback, String passport,
			String createTime, String content, String articleId,
			boolean fromCache) {
		// fromCache is forwarded unchanged as the cache flag for execute.
		execute(api.submitComment(passport, createTime, content, articleId),
				callback, fromCache);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call,
			DataCallback<String> callback) {
		return new CommentCallback<String>(call, callback, helper) {
			@Override
			protected List<String> parseList(String data) {
				LogUtils.fatal(data);
				// A reply without an id still adds one entry, the default that optString returns.
				// A reply that is not a JSON object is only logged and leaves the list empty
				// rather than null.
				List<String> list = new ArrayList<>();
				JSONObject json;
				try {
					json = new JSONObject(data);
					String id = json.optString("id");
					list.add(id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return list;
			}
		};
	}
}
