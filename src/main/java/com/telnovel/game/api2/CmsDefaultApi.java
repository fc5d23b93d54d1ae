/*
 * Uses the same base URL as CmsApi but gives no response class, so getResponseClass returns null;
 * the response type is 0.
 */
package com.telnovel.game.api2;

public class CmsDefaultApi extends BaseApi {

    private static CmsDefaultApi INSTANCE = new CmsDefaultApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://a.gameportal.example/cms/v4/";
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
