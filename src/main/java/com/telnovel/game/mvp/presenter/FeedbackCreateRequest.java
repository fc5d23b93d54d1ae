/*
 * Posts a feedback message through MainApi.postFeedback with the text, an optional earlier message
 * id, and the app's version name and channel id read from the Context. The body is logged as JSON
 * before it is sent. The CommentCallback it builds reads the id field of the reply and delivers it
 * as a single Long.
 */
package com.telnovel.game.mvp.presenter;

import android.content.Context;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.CommentCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FeedbackCreateRequest extends CachedRequest<Long> {

	MainApi api;
	BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(MainApi.class);
		helper = ApiClient.getConfig(MainApi.class);
	}

	public void createFeedback(DataCallback<Long> callback, Context context, String content, long preId) {
		BodyParam params = new BodyParam();
		params.addParam("content", content);
		// preId is added only when it is positive, so a value of 0 or below sends a body with no
		// preId field at all.
		if (preId > 0) {
			params.addParam("preId", preId);
		}
		params.addParam("version", ScreenUtils.getVersionName(context));
		params.addParam("channel", ScreenUtils.getChannelId(context));
		LogUtils.info("--------------------------------------");
		LogUtils.info("params: " + GsonUtils.toJson(params));
		execute(api.postFeedback(params), callback, false);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<Long> callback) {
		return new CommentCallback<Long>(call, callback, helper) {
			@Override
			protected List<Long> parseList(String data) {
				// When the body parses, the list holds exactly one entry, because optLong gives 0
				// for a missing or non-numeric id; for example, {} yields [0]. A body that is not
				// a JSON object leaves the list empty rather than null.
				List<Long> ids = new ArrayList<Long>();
				try {
					JSONObject json = new JSONObject(data);
					ids.add(json.optLong("id"));
				} catch (JSONException ignored) {
				}
				return ids;
			}
		};
	}
}
