package com.zenlanor.platformsdk.callback;

/**
 * Error code of a WeChat reply that is not a login.
 */
public interface CodeCallback {
    void onWechatResult(int errCode);
}
