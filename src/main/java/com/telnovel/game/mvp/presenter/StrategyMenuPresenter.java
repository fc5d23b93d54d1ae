/*
 * Loads strategy menu entries from MainApi, either for a current value or for an item id and page,
 * and parses the response's "menu" array. Both load methods pass their call to the inherited
 * execute. The single parser in createCallback returns null unless the body is a JSON object
 * carrying a non-empty "menu" value.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StrategyMenuPresenter extends CachedRequest<StrategyMenu> {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadMenu(int current, DataCallback<StrategyMenu> callback, boolean isRefresh) {

        // The second argument is always 0.
        Call<ResponseBody> call = api.getStrategyMenuList(current, 0);
        execute(call, callback, isRefresh);
    }

    public void loadMenuByPage(int itemId, int currentPage, DataCallback<StrategyMenu> callback, boolean isRefresh) {
        // itemId and currentPage are forwarded as given; the last argument is always 0.
        Call<ResponseBody> call = api.getStrategyMenu(itemId, currentPage, 0);
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<StrategyMenu> callback) {

        return new DefaultCallback<StrategyMenu>(call, callback, callHelper) {
            @Override
            protected List<StrategyMenu> parseList(String json) {
                String listStr = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("menu")) {
                        listStr = jsonObject.getString("menu");
                    } else {
                        // A missing key sets listStr to null, which TextUtils.isEmpty treats like
                        // an empty string, so the parser returns null.
                        listStr = null;
                    }
                } catch (JSONException e) {

                }
                // list stays null unless menu text was found; a malformed body leaves listStr at
                // "" through the ignored exception and ends the same way.
                List<StrategyMenu> list = null;

                if (!TextUtils.isEmpty(listStr)) {
                    StrategyMenu[] menus = GsonUtils.fromJson(listStr, StrategyMenu[].class);
                    list = ListUtils.newList(menus);
                }
                return list;
            }
        };
    }
}
