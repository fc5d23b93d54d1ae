/*
 * Maps opinion service replies, which report their status as a result string, onto ApiResponse
 * through OpinionResponse.
 */
package com.telnovel.game.api2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class OpinionApi extends BaseApi {
    private static OpinionApi INSTANCE = new OpinionApi();

    public static OpinionApi getInstance() {
        return INSTANCE;
    }
    @Override
    public String getBaseUrl() {
        return "http://opinion.gameportal.example/front/opinion/";
    }

    @Override
    public Class getResponseClass() {
        return OpinionResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    public class OpinionResponse implements ApiResponse {
        @SerializedName("data")
        public JsonElement data;

        @SerializedName("result")
        public String result;

        @SerializedName("messages")
        public com.google.gson.JsonArray messages;

        /**
         * Only the exact string success counts as 0; any other result gives 1, so a result of fail
         * yields 1.
         */
        @Override
        public int getCode() {
            return result.equals("success") ? 0 : 1;
        }

        /**
         * The messages array is returned as its JSON text, so a one-item array holding a gives
         * ["a"].
         */
        @Override
        public String getMessage() {
            return messages.toString();
        }

        @Override
        public JsonElement getData() {
            return data;
        }
    }
}
