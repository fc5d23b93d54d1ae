/*
 * Describes the ad CMS endpoint: a singleton that gives its base URL, response type 0 and
 * AdResponse as the class replies are parsed into. AdResponse passes code and message through
 * directly and exposes the ad element as its data.
 */
package com.telnovel.game.api2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class AdCmsApi extends BaseApi {

    private static AdCmsApi INSTANCE = new AdCmsApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://a.gameportal.example/cms/adms4/";
    }

    @Override
    public Class getResponseClass() {
        return AdResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    /**
     * getData yields the ad element, or null when the reply has no ad field.
     */
    public class AdResponse implements ApiResponse {
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        @SerializedName("ad")
        public JsonElement ad;

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public JsonElement getData() {
            return ad != null ? ad : null;
        }
    }

}
