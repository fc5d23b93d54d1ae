/*
 * Loads one page of games for a category type and sort order from GameApi, either as a list or as
 * a detail view, and maps the reply onto GameCategoryListBean items. The shared parser unwraps a
 * dataSet field when one is present and otherwise gives the whole body to Gson.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GameCategoryListBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GameCategoryListRequest extends CachedRequest<GameCategoryListBean> {

	private GameApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(GameApi.class);
		helper = ApiClient.getConfig(GameApi.class);
	}

	public void loadCategories(int pageNum, int typeId, int sortIndex,
			DataCallback<GameCategoryListBean> callback, boolean useCache) {
		// The page size is fixed at 20 and the literal 1 is sent unchanged. The two loaders differ
		// only in their endpoint, getCategoryList versus getCategoryDetail.
		execute(api.getCategoryList(typeId, sortIndex, 1, pageNum, 20), callback, useCache);
	}

	public void loadCategoryDetail(int pageNum, int typeId, int sortIndex,
			DataCallback<GameCategoryListBean> callback, boolean useCache) {
		execute(api.getCategoryDetail(typeId, sortIndex, 1, pageNum, 20), callback, useCache);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call,
			DataCallback<GameCategoryListBean> callback) {
		return new DefaultCallback<GameCategoryListBean>(call, callback,
				helper) {
			@Override
			protected List<GameCategoryListBean> parseList(String data) {
				try {
					JSONObject json = new JSONObject(data);
					// When dataSet exists, its string replaces data; otherwise the original text
					// is parsed as it is. A bare array body such as [{...}] still works:
					// JSONObject rejects it, the exception is only logged, and the unchanged text
					// goes to Gson.
					if (json.has("dataSet")) {
						data = json.getString("dataSet");
					}
				} catch (JSONException ignored) {
					ignored.printStackTrace();
				}
				return ListUtils
						.newList(GsonUtils.fromJson(data,
								GameCategoryListBean[].class));
			}
		};
	}
}
