/*
 * Singleton endpoint that supplies only a base URL and response type 0; getResponseClass returns
 * null, so no ApiResponse type is given for its replies.
 */
package com.telnovel.game.api2;

public class ChangyanApi extends BaseApi {

    private static ChangyanApi INSTANCE = new ChangyanApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://changyan.sohu.com/api/2/";
    }

    @Override
    public Class getResponseClass() {
        return null;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

}
