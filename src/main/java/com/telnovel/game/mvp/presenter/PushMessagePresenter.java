/*
 * Loads pages of push messages and merges each one with locally cached reader, delete and checked
 * state. loadPushList records the content type in a field and builds the request body.
 * createCallback copies that field, so parsing uses whichever type was set last before the
 * callback was made. The parser builds PushTabBean items from the "content" array, reuses state
 * from PushTabCache matched by push time, and saves the items not yet cached. getErrorMessage
 * rebuilds the content type from the body that was sent.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PushApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.bean.PushTabBean;
import com.telnovel.game.manager.PushTabCache;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.ListCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class PushMessagePresenter extends CachedRequest<PushTabBean> {
    PushApi apiService;
    BaseApi cacheHandler;

    /**
     * Holds the type from the most recent loadPushList call, for createCallback to pick up.
     */
    private String contentType;

    @Override
    protected void initialize() {

        apiService = ApiClient.createService(PushApi.class);
        cacheHandler = ApiClient.getConfig(PushApi.class);
    }

    public void loadPushList(int page, DataCallback<PushTabBean> callback, boolean isLoadCache, String contentTypeEn, List<String> tags, String userScope) {

        contentType = contentTypeEn;

        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("curPage", page);
        // Every page asks for 10 items.
        bodyParam.addParam("pageSize", 10);

        // This condition reduces to tags being non-null or the type being BROADCAST; in either
        // case userScope is sent.
        if (tags != null || (tags == null && "BROADCAST".equals(contentTypeEn))) {
            bodyParam.addParam("userScope", userScope);
        }
        // BROADCAST is signalled by leaving contentTypeEn out of the body, and getErrorMessage
        // below relies on that.
        if (!"BROADCAST".equals(contentTypeEn)) {
            bodyParam.addParam("contentTypeEn", contentTypeEn);
        }

        if (tags != null) {
            bodyParam.addParam("tags", tags);
        }
        bodyParam.addParam("appId", "56");

        LogUtils.info("--------------------------------------");
        LogUtils.info("params: " + GsonUtils.toJson((bodyParam)));

        execute(apiService.listPush(bodyParam), callback, isLoadCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<PushTabBean> callback) {
        // The local copy fixes the type for this callback even if the field changes later.
        final String contentType = this.contentType;


        return new ListCallback<PushTabBean>(call, callback, cacheHandler) {


            @Override
            protected List<PushTabBean> parseList(String json) {
                LogUtils.info("createCallback result:  " + json);

                return parseByContentType(json, contentType);
            }

            @Override
            protected String getErrorMessage() {

                // Casts the request body back to BodyParam to read contentTypeEn. A missing key
                // means the request was a broadcast, since loadPushList omits the key only for
                // that type.
                Object contentTypeEn = ((BodyParam) call.request().body()).getParam("contentTypeEn");


                return contentTypeEn == null ? "BROADCAST" : contentTypeEn.toString();
            }
        };
    }


    private List<PushTabBean> parseByContentType(String json, String contentType) {
        // BROADCAST replies get push type 2 and every other type gets 3. The number is stored as
        // text on each item.
        if ("BROADCAST".equals(contentType)) {
            return parsePushItems(json, 2);
        } else {
            return parsePushItems(json, 3);
        }
    }


    private List<PushTabBean> parsePushItems(String json, long pushType) {
        List<PushTabBean> list = new ArrayList<PushTabBean>();

        try {
            JSONObject root = new JSONObject(json);
            if (root != null) {

                JSONArray content = root.optJSONArray("content");


                // items not yet in the local cache
                List<PushTabBean> needCache = new ArrayList<>();

                for (int i = 0; i < content.length(); i++) {
                    PushTabBean item = new PushTabBean();
                    JSONObject jsonObject = content.optJSONObject(i);
                    item.setMessageTitle(jsonObject.optString("title"));

                    item.setMessageDetail(jsonObject.optString("content"));
                    item.setPushTime(ScreenUtils.parseTimestamp(jsonObject.optString("sendDate")));

                    // Items are matched to the cache only by push time, so two messages with the
                    // same sendDate share one cached entry's state.
                    PushTabBean cachedItem = PushTabCache.getInstance().findByPushTime(item.getPushTime());

                    // A message not found in the cache starts with reader "0", isDelete "1" and
                    // not checked. A cached one keeps its stored values.
                    if (cachedItem == null) {
                        item.setReader("0");
                        item.setIsDelete("1");
                        item.setIsChecked(false);
                    } else {
                        item.setReader(cachedItem.getReader());
                        item.setIsDelete(cachedItem.getIsDelete());
                        item.setIsChecked(cachedItem.getIsChecked());
                    }


                    item.setPushType(pushType + "");

                    JSONObject keyValue = jsonObject.optJSONObject("keyValue");
                    // The keys of a push's own payload, as XinGePushReceiver reads them.
                    item.setKeyValueId(keyValue.optString("i"));
                    item.setKeyValueSource(keyValue.optString("s"));
                    item.setKeyValueTitle(keyValue.optString("t"));
                    item.setKeyValueType(keyValue.optString("p"));
                    item.setKeyValueIconUrl(keyValue.optString("c"));
                    item.setKeyValueDownLoadUrl(keyValue.optString("u"));
                    item.setKeyValueMd5(keyValue.optString("m"));
                    item.setKeyValuePackageName(keyValue.optString("k"));
                    item.setKeyValueURL(keyValue.optString("URL"));

                    // Only items missing from the cache are queued, so saveAll never receives the
                    // ones already known.
                    if (cachedItem == null) {
                        needCache.add(item);
                    }
                    list.add(item);
                }
                // Runs only after the loop finishes. Any exception inside the loop, such as from a
                // missing "content" array or "keyValue" object, skips the save and returns the
                // items built so far.
                PushTabCache.getInstance().saveAll(needCache);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
