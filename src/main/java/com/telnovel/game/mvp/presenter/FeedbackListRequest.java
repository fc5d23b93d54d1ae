/*
 * Fetches the replies to one feedback message, by its id, through MainApi.replyFeedback with the
 * cache flag false. Gson maps the response body, used whole, onto FeedbackMessageBean items.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FeedbackListRequest extends CachedRequest<FeedbackMessageBean> {

	MainApi api;
	BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(MainApi.class);
		helper = ApiClient.getConfig(MainApi.class);
	}

	public void loadFeedback(DataCallback<FeedbackMessageBean> callback, long id) {
		execute(api.replyFeedback(id), callback, false);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call,
			DataCallback<FeedbackMessageBean> callback) {
		return new DefaultCallback<FeedbackMessageBean>(call, callback, helper) {
			@Override
			protected List<FeedbackMessageBean> parseList(String data) {
				// The raw body is logged before parsing. An empty or null body gives an empty list
				// rather than null, so the caller gets a result with no items. Any other body goes
				// to Gson unchanged as a FeedbackMessageBean array, with no field unwrapped first.
				LogUtils.info("createCallback result:  " + data);
				return TextUtils.isEmpty(data) ? new ArrayList<FeedbackMessageBean>()
						: ListUtils.newList(GsonUtils.fromJson(data, FeedbackMessageBean[].class));
			}
		};
	}
}
