/*
 * Endpoint singleton for the mobile app server. Its response class exposes errno as the code, a
 * message that can fall back to the data text, and data unwrapped from a list member.
 */
package com.telnovel.game.api2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ShouyouAppApi extends BaseApi {
    private static ShouyouAppApi INSTANCE = new ShouyouAppApi();

    /**
     * The constructor is public, so instances other than INSTANCE can be created.
     */
    public ShouyouAppApi() {

    }

    public static ShouyouAppApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://mobile.app.mobilegames.example";
    }

    @Override
    public Class getResponseClass() {
        return ShouyouAppResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    /**
     * Maps {errno, msg, data}. The message fallback uses owner, or the shared instance when owner is unset.
     */
    public class ShouyouAppResponse implements ApiResponse {
        @SerializedName("errno")
        public int errorNumber;

        @SerializedName("msg")
        public String message;

        @SerializedName("data")
        public JsonElement data;

        /**
         * Package-private; when set, it supplies the success value that getMessage compares errno
         * to.
         */
        ShouyouAppApi owner;

        @Override
        public int getCode() {
            return errorNumber;
        }

        @Override
        public String getMessage() {
            // An empty msg, an errno other than 0 and present data return the data's JSON text;
            // errno 2 with data [1] gives [1].
            if (TextUtils.isEmpty(message) && errorNumber != (owner != null ? owner : getInstance()).getResponseType() && data != null) {
                return data.toString();
            } else {
                return message;
            }
        }

        @Override
        public JsonElement getData() {
            // Only objects are unwrapped, to their list member or to themselves; other data,
            // including null, is returned unchanged.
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
