/*
 * Fetches a page of category sets from GameApi and builds GameCategorySet items, each with a
 * nested list of categories taken from its subList object. Gson first maps the outer datalist
 * array. A second pass over the same JSONArray then attaches each inner list to the item at the
 * same index.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GameCategoryBean;
import com.telnovel.game.mvp.model.GameCategorySet;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class GameCategorySetRequest extends
		CachedRequest<GameCategorySet> {

	private GameApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(GameApi.class);
		helper = ApiClient.getConfig(GameApi.class);
	}

	public void loadCategorySets(int pageNum,
			DataCallback<GameCategorySet> callback,
			boolean useCache) {
		// The page size is 20, and the third argument, 27, is passed unchanged on every call.
		execute(api.getCategorySets(pageNum, 20, 27), callback, useCache);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call,
			DataCallback<GameCategorySet> callback) {
		return new DefaultCallback<GameCategorySet>(call,
				callback, helper) {
			@Override
			protected List<GameCategorySet> parseList(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.optJSONArray("datalist");
					// A missing or empty datalist returns null, not an empty list, and any
					// exception caught below also ends in null.
					if (jsonArray == null || jsonArray.length() == 0) {
						return null;
					}
					List<GameCategorySet> listSet = ListUtils.newList(GsonUtils
							.fromJson(jsonArray.toString(),
									GameCategorySet[].class));
					// attach each set's nested category list by position
					for (int i = 0; i < jsonArray.length(); i++) {
						// Index i lines up with listSet because both come from the same array in
						// the same order. An entry whose subList is missing, or whose inner
						// datalist is empty, is left unchanged. result is reused here to hold the
						// inner array text.
						JSONObject subjson = jsonArray.getJSONObject(i)
								.optJSONObject("subList");
						if (subjson != null) {
							result = subjson.optString("datalist");
							if (!TextUtils.isEmpty(result)) {
								List<GameCategoryBean> list = ListUtils
										.newList(GsonUtils.fromJson(
												result,
												GameCategoryBean[].class));
								GameCategorySet set = listSet.get(i);
								set.setList(list);
							}
						}
					}

					return listSet;
				} catch (Exception e) {
					// Any failure, such as an entry that is not a JSON object, discards the whole
					// page; it is logged twice and then null is returned.
					e.printStackTrace();
					LogUtils.info(e.toString());
				}
				return null;
			}
		};
	}
}
