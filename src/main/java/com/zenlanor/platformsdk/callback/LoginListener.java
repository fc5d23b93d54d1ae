package com.zenlanor.platformsdk.callback;

import java.util.HashMap;

/**
 * Result of a third-party (WeChat, QQ, Weibo) authorization. The map holds unionid, nickname,
 * headimgurl and sex.
 */
public interface LoginListener {
    void onComplete(HashMap<String, Object> userInfo);

    void onError(String errorCode);

    void onCancel();
}
