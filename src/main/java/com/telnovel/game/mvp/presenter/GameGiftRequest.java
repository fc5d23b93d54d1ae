/*
 * Requests gift lists for several game codes in one GameApi call by joining the codes with commas,
 * and returns a single map from each code to its GiftModel list. The codes are stored in a field
 * before execute, and createCallback copies that field into the callback. The callback's parser
 * then reads each code's array from the top level of the response.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GameGiftRequest extends CachedRequest {

	private GameApi api;
	private BaseApi helper;
	
	private List<String> gameCodes = new ArrayList<>();

	@Override
	protected void initialize() {
		api = ApiClient.createService(GameApi.class);
		helper = ApiClient.getConfig(GameApi.class);
	}

	public void loadGameGifts(DataCallback<HashMap<String, List<GiftModel>>> callback, List<String> codes) {
		// The callback created for this call keeps these codes, so later calls do not change the keys it reads.
		gameCodes = codes;
		StringBuilder builder = new StringBuilder();
		// For codes [a, b], the builder holds "a,b," after this loop and "a,b" once the last
		// character is removed below.
		for(String code : codes) {
			builder.append(code);
			builder.append(',');
		}
		// drop the trailing comma
		builder.deleteCharAt(builder.length()-1);
		// The arguments 0 and 1 are fixed for every call, and the cache flag is false.
		execute(api.getGameGifts(builder.toString(), 0, 1), callback, false);
	}

	@Override
	protected BaseCallback createCallback(Call call, DataCallback callback) {
		// Copying the field into a final local fixes the list reference for this callback only;
		// the list itself is not copied.
		final List<String> codes = gameCodes;
		return new DefaultCallback<HashMap<String, List<GiftModel>>>(call, callback, helper) {
			@Override
			protected List<HashMap<String, List<GiftModel>>> parseList(String result) {
				ArrayList<HashMap<String, List<GiftModel>>> list = new ArrayList<>();
				HashMap<String, List<GiftModel>> map = new HashMap<>();
				JSONArray jsonArray;
				try {
					JSONObject data = new JSONObject(result);
					if (data != null) {
						for(String code : codes) {
							// Only codes whose value is a JSON array get an entry, so a code
							// missing from the reply is left out of the map rather than mapped to
							// an empty list.
							jsonArray = data.optJSONArray(code);
							if (jsonArray != null) {
								map.put(code, ListUtils.newList(GsonUtils.fromJson(jsonArray.toString(), GiftModel[].class)));
							}
						}
					}
				} catch (JSONException e) {
					// A parse failure is only logged, and an empty map is still delivered inside a
					// one-element list.
					e.printStackTrace();
				}
				list.add(map);
				return list;
			}
		};
	}
}
