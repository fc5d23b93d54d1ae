/*
 * Looks up games for a list of package names and returns them as one map from package name to
 * MobileGameBean, wrapped in a single-element list. loadGamesMap stores the names in packageNames
 * and sends them comma-joined. createCallback captures that field so parseList can match each
 * requested name against the reply. The class extends the raw CachedRequest, so the element types
 * used here are not checked by the compiler.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MobileGameMapPresenter extends CachedRequest {

    private GameApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        helper = ApiClient.getConfig(GameApi.class);
    }

    /**
     * The field starts as an empty list, so createCallback captures a non-null list even before
     * any loadGamesMap call.
     */
    private List<String> packageNames = new ArrayList<>();


    public void loadGamesMap(DataCallback<HashMap<String, MobileGameBean>> callback, List<String> pkns) {

        // Each callback keeps the names held in this field when it is created, so a later call
        // does not change which names an earlier response is matched to.
        this.packageNames = pkns;

        StringBuilder sb = new StringBuilder();
        for (String pk : pkns) {
            sb.append(pk).append(',');
        }
        // Drops the trailing comma; for example, ["a","b"] gives "a,b". An empty pkns list sends
        // an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // The third argument to execute is always false here.
        execute(api.getGamesMap(sb.toString()), callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        final List<String> names = packageNames;
        return new DefaultCallback<HashMap<String, MobileGameBean>>(call, callback, helper) {
            @Override
            protected List<HashMap<String, MobileGameBean>> parseList(String json) {
                ArrayList<HashMap<String, MobileGameBean>> list = new ArrayList<>();
                HashMap<String, MobileGameBean> map = new HashMap<>();
                try {
                    JSONArray jsonArr = new JSONArray(json);
                    if (jsonArr != null) {
                        // Every requested name is checked against every array element, so the work
                        // grows as names times elements. If a name appears in more than one
                        // element, the later element wins in the map. Names absent from the reply
                        // get no entry.
                        for (String packageName : names) {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                if (jsonObject.has(packageName)) {
                                    JSONObject jsonObj = jsonObject.optJSONObject(packageName);
                                    map.put(packageName, GsonUtils.fromJson(jsonObj.toString(), MobileGameBean.class));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a JSONException the map keeps whatever entries were put so far and is
                    // still returned.
                    e.printStackTrace();
                }
                // The list always holds exactly one map, which may be empty.
                list.add(map);
                return list;
            }
        };
    }
}
