/*
 * Video endpoint singleton, the only one here with response type 1. VideoResponse takes its code
 * from the success field and has no message.
 */
package com.telnovel.game.api2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.telnovel.game.util.LogUtils;

public class VideoApi extends BaseApi {

    private static VideoApi INSTANCE = new VideoApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://v.gameportal.example";
    }

    @Override
    public Class getResponseClass() {
        return VideoResponse.class;
    }

    @Override
    public int getResponseType() {
        return 1;
    }

    public class VideoResponse implements ApiResponse {
        @SerializedName("success")
        public int success;

        @SerializedName("data")
        public JsonElement data;

        @Override
        public int getCode() {
            // The success value is returned as the code, so success 1 gives code 1.
            return success;
        }

        @Override
        public String getMessage() {
            return null;
        }

        @Override
        public JsonElement getData() {
            // Logs the data at error level on every call; String.valueOf writes null when data is
            // absent.
            LogUtils.error(String.valueOf(data));
            return data != null ? data : null;
        }
    }

}
