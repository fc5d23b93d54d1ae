/*
 * Maps CMS replies, which carry their payload under one of several keys, onto the shared
 * ApiResponse shape. getCode turns a zero code plus a false success flag into a failure, and
 * getData returns the first payload field present.
 */
package com.telnovel.game.api2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CmsApi extends BaseApi {

    private static CmsApi INSTANCE = new CmsApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://a.gameportal.example/cms/v4/";
    }

    @Override
    public Class getResponseClass() {
        return CmsResponse.class;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    /**
     * 响应数据的解析
     */
    public class CmsResponse implements ApiResponse {
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        @SerializedName("result")
        public JsonElement result;

        @SerializedName("strategy")
        public JsonElement strategy;

        @SerializedName("page")
        public JsonElement page;

        @SerializedName("datas")
        public JsonElement datas;

        @SerializedName("success")
        public JsonElement success;

        @SerializedName("list")
        public JsonElement list;

        @SerializedName("ad")
        public JsonElement ad;

        @Override
        public int getCode() {
            // A nonzero code wins. With code 0, success:false reports 1, so
            // {"code":0,"success":false} yields 1, and a reply with neither field yields 0.
            if (code != 0) {
                return code;
            } else if (success != null && success.getAsBoolean() == false) {
                return 1;
            } else {
                return 0;
            }


        }

        @Override
        public String getMessage() {
            return message;
        }

        /**
         * Fields are checked in a fixed order (result, strategy, page, datas, list, ad) and the
         * first non-null one is returned; moving a check changes which payload wins when a reply
         * has several.
         */
        @Override
        public JsonElement getData() {
            if (result != null) {
                return result;
            }

            if (strategy != null) {
                return strategy;
            }

            if (page != null) {
                // page must be a JSON object, since getAsJsonObject throws otherwise; its content
                // member is returned when present, else the whole page.
                JsonElement content = page.getAsJsonObject().get("content");
                return content != null ? content : page;
            }

            if (datas != null) {
                return datas;
            }

            if (list != null) {
                return list;
            }

            if (ad != null) {
                return ad;
            }

            return null;
        }
    }
}
