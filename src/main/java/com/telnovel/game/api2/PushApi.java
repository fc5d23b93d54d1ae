/*
 * Push endpoint singleton whose PushResponse passes code and message through and treats the page
 * element as the payload.
 */
package com.telnovel.game.api2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class PushApi extends BaseApi {

    private static PushApi INSTANCE = new PushApi();

    public static PushApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://a.gameportal.example/push/";
    }

    @Override
    public Class getResponseClass() {
        return PushResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    public class PushResponse implements ApiResponse {

        /**
         * Read as is; no success flag adjusts it, unlike in CmsApi.
         */
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        @SerializedName("page")
        public JsonElement page;

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        /**
         * Returns page unchanged, without unwrapping a content member as CmsApi does, and null
         * when the reply has no page.
         */
        @Override
        public JsonElement getData() {
            return page;
        }
    }
}
