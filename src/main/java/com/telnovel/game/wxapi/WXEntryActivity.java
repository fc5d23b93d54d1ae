/*
 * Receives the WeChat auth and payment result callbacks from the handler base class; both
 * overrides are empty, so neither result is acted on.
 */
package com.telnovel.game.wxapi;

import com.zenlanor.platformsdk.auth.wechat.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onWechatResult(int code) {

    }

    @Override
    public void onPayResult(int code) {

    }
}
