// Stand-in for ShareSDK's "WeChat not installed" error (cn.sharesdk.wechat.utils.WechatClientNotExistException), not the real SDK.
package cn.sharesdk.wechat.utils;

/** Reported when a WeChat share is asked for and no WeChat client is installed. */
public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
