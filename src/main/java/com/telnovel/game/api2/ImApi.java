/*
 * Singleton holding the IM server base URL and a fixed IM name; it gives response type 0 and no
 * response class.
 */
package com.telnovel.game.api2;

public class ImApi extends BaseApi {


    private static ImApi INSTANCE = new ImApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return "http://im.chathost.example/main/s";
    }

    @Override
    public Class getResponseClass() {
        return null;
    }

    @Override
    public int getResponseType() {
        return 0;
    }

    /**
     * A constant name that does not depend on the singleton.
     */
    public static String getImName() {
        return "portalim";
    }
}
