/*
 * Holds the SDK version string and the upload address; both event URLs share one base URL.
 */
package com.zenlanor.statistics;

/**
 * 存放网络请求地址等配置信息
 */
class CyConstants {
    static final String SDK_VERSION = "1.1.8";
    private static String BASE_URL = "http://log.stats.example/pd?appkey=YOUR_APP_KEY";
    static final String URL_EVENT=BASE_URL;
    static final String URL_MULT_EVENT=BASE_URL;
}
