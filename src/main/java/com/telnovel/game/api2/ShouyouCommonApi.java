/*
 * Endpoint singleton for the mobile app server that adds device and app parameters to its
 * requests. It parses replies of errno, message and data into ShouyouCommonResponse.
 */
package com.telnovel.game.api2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class ShouyouCommonApi extends BaseApi {

    private static ShouyouCommonApi INSTANCE = new ShouyouCommonApi();

    public ShouyouCommonApi() {

    }

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://mobile.app.mobilegames.example";
    }

    @Override
    public Class getResponseClass() {
        return ShouyouCommonResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    /**
     * Builds a new map on every call with five entries: charset, platform 1, the app version code,
     * the device unique id and appid 3. It reads MainApplication.getInstance(), so the application
     * must already exist.
     */
    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Charset", "UTF-8");
        map.put("platform", "1");
        map.put("version", String.valueOf(ScreenUtils.getVersionCode(MainApplication.getInstance())));
        map.put("device", ScreenUtils.getDeviceUniqueId(MainApplication.getInstance()));
        map.put("appid", "3");
        return map;
    }

    public class ShouyouCommonResponse implements ApiResponse {
        @SerializedName("errno")
        public int errorNumber;

        @SerializedName("message")
        public String message;

        @SerializedName("data")
        public JsonElement data;

        @Override
        public int getCode() {
            return errorNumber;
        }

        @Override
        public String getMessage() {
            // Unlike ShouyouAppApi, this reads the message key and compares against INSTANCE only.
            // An empty message, a nonzero errno and present data give the data's JSON text.
            if (TextUtils.isEmpty(message) && errorNumber != INSTANCE.getResponseType() && data != null) {
                return data.toString();
            } else {
                return message;
            }
        }

        @Override
        public JsonElement getData() {
            // Object data yields its list member or the object itself; arrays, primitives,
            // JsonNull and null are returned unchanged.
            if (data != null && !data.isJsonNull()) {
                if (data.isJsonObject()) {
                    JsonObject jsonObject = data.getAsJsonObject();
                    JsonElement content = jsonObject.get("list");
                    return content != null ? content : jsonObject;
                }
            }

            return data;
        }
    }
}
