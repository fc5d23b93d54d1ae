/*
 * Defines what each endpoint class must supply: a base URL, the ApiResponse class its replies map
 * to, and a response type. Extra request parameters default to none.
 */
package com.telnovel.game.api2;

import com.google.gson.JsonElement;

import java.util.Map;

public abstract class BaseApi {

    public interface ApiResponse {

        public int getCode();

        public String getMessage();

        public JsonElement getData();
    }

    public abstract String getBaseUrl();

    /**
     * Null means no extra parameters; subclasses override this to add some.
     */
    public Map<String, Object> getExtraParams() {
        return null;
    }

    public abstract Class getResponseClass();

    public static int CODE_1001 = 1001;
    public static int CODE_1002 = 1002;
    public static int CODE_1003 = 1003;
    public static int CODE_1004 = 1004;
    public static int CODE_1005 = 1005;
    public static int CODE_204 = 204;

    /**
     * 响应数据的解析类型
     */
    public abstract int getResponseType();
}
