/*
 * Parses portal replies with capitalised Code, Message and Data keys into PortalResponse. It
 * exposes the code as sent, a message that can fall back to the data text, and data unwrapped from
 * a List member.
 */
package com.telnovel.game.api2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * 返回数据格式为 Code, Message, Data 的接口。
 */
public class PortalApi extends BaseApi {

    private static PortalApi INSTANCE = new PortalApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://a.gameportal.example";
    }

    @Override
    public Class getResponseClass() {
        return PortalResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    public class PortalResponse implements ApiResponse {
        @SerializedName("Code")
        public int code;

        @SerializedName("Message")
        public String message;

        @SerializedName("Data")
        public JsonElement data;

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            // An empty Message, with a Code other than the response type 0 and some Data present,
            // returns the data's JSON text; Code 5 with Data {"id":1} gives {"id":1}.
            if (TextUtils.isEmpty(message) && code != INSTANCE.getResponseType() && data != null) {
                return data.toString();
            } else {
                return message;
            }
        }

        @Override
        public JsonElement getData() {
            // Only JSON objects are unwrapped, by looking up List with a capital L; other data is
            // returned as is.
            if (data != null && !data.isJsonNull()) {
                if (data.isJsonObject()) {
                    JsonObject jsonObject = data.getAsJsonObject();
                    JsonElement content = jsonObject.get("List");
                    return content != null ? content : jsonObject;
                }
            }

            return data;
        }
    }

}
