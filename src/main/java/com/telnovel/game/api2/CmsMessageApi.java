/*
 * Endpoint singleton whose CmsMessageResponse exposes errno as the code as sent. The message can
 * fall back to the data text, and getData unwraps a list member from object data.
 */
package com.telnovel.game.api2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Code 字段，Msg字段，Data字段 。 再此定义为 errno, msg, datas
 */
public class CmsMessageApi extends BaseApi {
    private static CmsMessageApi INSTANCE = new CmsMessageApi();

    public static CmsMessageApi getInstance() {
        return INSTANCE;
    }
    @Override
    public String getBaseUrl() {
        return "http://a.gameportal.example/cms/v4/";
    }

    @Override
    public Class getResponseClass() {
        return CmsMessageResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    public class CmsMessageResponse implements ApiResponse{
        @SerializedName("errno")
        public int errorNumber;

        @SerializedName("msg")
        public String message;

        @SerializedName("datas")
        public JsonElement data;

        /**
         * Package-private; when set, its response type is the success value that getMessage
         * compares errno against.
         */
        CmsMessageApi owner;

        @Override
        public int getCode() {
            return errorNumber;
        }

        @Override
        public String getMessage() {
            // If msg is empty and errno differs from the owner's response type (0), the raw data
            // text stands in as the message. When owner is unset, the shared instance is read.
            if (TextUtils.isEmpty(message) && errorNumber != (owner != null ? owner : getInstance()).getResponseType() && data != null) {
                return data.toString();
            } else {
                return message;
            }
        }

        @Override
        public JsonElement getData() {
            // A JSON object yields its list member, or the object itself when there is none;
            // arrays, primitives, JsonNull and null are returned unchanged.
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
