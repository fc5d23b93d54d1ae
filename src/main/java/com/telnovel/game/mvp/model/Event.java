/*
 * Defines integer codes for events and a small carrier that holds one code plus an optional
 * payload. The codes fall into three ranges. 10001–10014 cover login, logout, network, download,
 * package, subscription and channel-refresh events. 20001–20007 cover list and select page modes
 * and news and video deletion. 30001–30010 cover video page modes and video download states. An
 * Event always gets what from its only constructor, while obj, arg1 and arg2 stay null or 0 until
 * the sender assigns them.
 */
package com.telnovel.game.mvp.model;

public class Event {

    /**
     * 注册登录成功
     */
    public static final int GLOBAL_EVENT_LOGIN = 10001;
    /**
     * 退出登录
     */
    public static final int GLOBAL_EVENT_LOGOUT = 10002;

    /**
     * 网络转换事件
     */
    public static final int GLOBAL_EVENT_NETWORK_CHANGE = 10003;

    /**
     * 一般性的，下载队列初始化
     */
    public static final int GLOBAL_EVENT_DOWNLOAD_INIT = 10004;
    /**
     * 下载队列某一下载数据成功
     */
    public static final int GLOBAL_EVENT_DOWNLOAD_SUCCESS = 10005;
    /**
     * 下载队列刷新
     */
    public static final int GLOBAL_EVENT_DOWNLOAD_REFRESH = 10006;
    /**
     * 下载失败
     */
    public static final int GLOBAL_EVENT_DOWNLOAD_FAIL = 10007;

    /**
     * 进度
     */
    public static final int GLOBAL_EVENT_DOWNLOAD_PROCESSING = 10008;
    /**
     * 添加安装包
     */
    public static final int GLOBAL_EVENT_PACKAGE_ADD = 10009;
    /**
     * 删除安装包
     */
    public static final int GLOBAL_EVENT_PACKAGE_REMOVE = 10010;

    /**
     * 添加订阅
     */
    public static final int GLOBAL_EVENT_SUBSCRIBE_ADD = 10011;

    /**
     * 删除订阅
     */
    public static final int GLOBAL_EVENT_SUBSCRIBE_REMOVE = 10012;
    /**
     * 刷新数据
     */
    public static final int GLOBAL_EVENT_SUBSCRIBE_REFRESH = 10013;

    public static final int GLOBAL_EVENT_CHANNEL_REFRESH = 10014;

    public static final int PAGE_LIST_MODE = 20001;
    public static final int PAGE_SELECT_MODE = 20002;
    public static final int NEWS_DEL = 20003;
    public static final int VIDEO_DEL = 20004;
    public static final int NEWS_ALL = 20005;
    public static final int VIDEO_ALL = 20006;
    public static final int DEL_COUNT = 20007;

    public static final int VIDEO_PAGE_SELECT_MODE = 30001;
    public static final int VIDEO_PAGE_LIST_MODE = 30002;
    public static final int VIDEO_DOWNLOAD_START = 30003;
    public static final int VIDEO_DOWNLOAD_LOADING = 30004;
    public static final int VIDEO_DOWNLOAD_PAUSE = 30005;
    public static final int VIDEO_DOWNLOAD_LOADING_DELETE = 30006;
    public static final int VIDEO_DOWNLOAD_LOADING_ALL = 30007;
    public static final int VIDEO_DOWNLOAD_DONE_DELETE = 30008;
    public static final int VIDEO_DOWNLOAD_DONE_ALL = 30009;
    public static final int VIDEO_DOWNLOAD_DELETE_COUNT = 30010;

    /**
     * Nothing in this class checks that what matches one of the constants above, so any int is
     * accepted.
     */
    public int what;
    /**
     * Typed as Object, so a reader has to know from what which type to cast it to.
     */
    public Object obj;
    public int arg1;
    public int arg2;

    /**
     * 只有event编号的事件，直接构造
     */
    public Event(int what){
        this.what = what;
    }
}
