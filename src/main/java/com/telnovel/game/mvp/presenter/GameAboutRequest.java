/*
 * Posts a batch of game codes and several per-section size values to MainApi.postGameContent, and
 * turns the reply into one map from game code to GameAboutBean. loadGameAbout stores the codes in
 * a field before calling execute. createCallback copies that field's reference into the callback,
 * and the callback's parser looks up each code as a top-level key of the response object. The
 * result arrives as a single-element list that holds the map.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.GameAboutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GameAboutRequest extends CachedRequest {

	private MainApi api;
	private BaseApi helper;
	
	/**
	 * Holds the codes from the most recent load; each callback keeps the codes that were current
	 * when it was created, so its parser picks the keys of its own call.
	 */
	private List<String> gameCodes = new ArrayList<>();

	@Override
	protected void initialize() {
		api = ApiClient.createService(MainApi.class);
		helper = ApiClient.getConfig(MainApi.class);
	}

	public void loadGameAbout(DataCallback<HashMap<String, GameAboutBean>> callback, List<String> codes, boolean useCache, int newsStrategy, int newsLive, int newsPopgame, int gameRecomendSize, int gameSubscribeSize, int newsY) {
		BodyParam param = new BodyParam();
		// The field stores the caller's list by reference, not a copy, so a caller who changes
		// that list after this call also changes the keys the callback looks up.
		gameCodes = codes;
		param.addParam("gameCodes", codes);
		param.addParam("strategy", newsStrategy);
		param.addParam("live", newsLive);
		param.addParam("popgame", newsPopgame);
		param.addParam("gameRec", gameRecomendSize);
		param.addParam("gameSubCount", gameSubscribeSize);
		param.addParam("activity", newsY);
		execute(api.postGameContent(param), callback, useCache);
	}
	
	@Override
	protected BaseCallback createCallback(Call call, DataCallback callback) {
		final List<String> requestCodes = gameCodes;
		return new DefaultCallback<HashMap<String, GameAboutBean>>(call, callback, helper) {
			@Override
			protected List<HashMap<String, GameAboutBean>> parseList(String result) {
				ArrayList<HashMap<String, GameAboutBean>> list = new ArrayList<>();
				HashMap<String, GameAboutBean> map = new HashMap<>();
				try {
					JSONObject data = new JSONObject(result);
					JSONObject jsonObject;
					if (data != null) {
						// Codes missing from the reply, or whose value is not a JSON object, are
						// skipped, so the map can hold fewer entries than were requested. For
						// example, codes [a, b] against {"a":{...}} give a map with only a.
						for(String code : requestCodes) {
							jsonObject = data.optJSONObject(code);
							if (jsonObject != null) {
								map.put(code, GameAboutBean.newsCreateFromJSON(jsonObject));
							}
						}
					}
				} catch (JSONException e) {
					// Invalid JSON is only logged, and the empty map is still wrapped and
					// returned, so callers receive one empty map rather than null.
					e.printStackTrace();
				}
				list.add(map);
				return list;
			}
		};
	}
}
