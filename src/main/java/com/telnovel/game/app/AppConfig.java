/*
 * Static app-wide settings: fixed endpoint strings, two title strings that FeatureFlags fills in
 * from remote requests, and getters that read identifiers and credentials from JVM system
 * properties, falling back to a default when a property is unset.
 */
package com.telnovel.game.app;

public class AppConfig {

    public static String pcGiftUrl = "http://portal.example/act/pcgift";
    public static String mobileListUrl = "http://portal.example/act/mobilelist?productId=1";
    public static String bbsUrl    = "http://bbs.community.example/forum.html";
    public static String adUrl         = "http://ads.example/ad";
    /**
     * Built once from adUrl when the class initializes, so assigning adUrl later leaves this value
     * unchanged.
     */
    public static String adListUrl         = adUrl + "?stype=1&user=VideoDetail_AD_Group&os=1&border=0&local=list&t=129";
    public static String defaultShareText      = "";
    public static String shareHost      = defaultShareText + "";
    /**
     * Stays null until FeatureFlags.fetchTopTitle gets a result and returns to null when that
     * request fails; bottomTitle works the same way through fetchBottomTitle.
     */
    public static String topTitle = null;
    public static String bottomTitle = null;
    public static String getProductId(){
        return System.getProperty("app.productId", "YOUR_PRODUCT_ID");
    }
    public static String getAppSecret(){
        return System.getProperty("app.appSecret", "");
    }

    public static String getChannelId(){
        return System.getProperty("app.channelId", "YOUR_CHANNEL_ID");
    }

    public static String getSdkSecret(){
        return System.getProperty("app.sdkSecret", "");
    }

    /** The key the gift claim is xor-ed with, shared with the gift server. */
    public static String getGiftKey(){
        return System.getProperty("app.giftKey", "");
    }
}
