/*
 * Holds the process-wide IWXAPI and the listener for a WeChat login in progress. The constructor
 * builds the API from PassportSdk.getUserName() and registers it. login sends a SendAuth request
 * and stores the listener; WechatHandlerActivity later reads that listener and passes it to
 * requestAccessToken, which trades the returned code for a token. Both fields are static, so a
 * newer instance or login replaces what earlier callers set.
 */
package com.zenlanor.platformsdk.auth.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.callback.LoginListener;
import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.util.HttpHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatManager {
    /**
     * Stays null until an instance is built with a non-empty appId; while null, login does nothing
     * and isWxAppInstalled returns false.
     */
    private static IWXAPI wxApi;
    private String appId;// 从开放平台申请的appId
    private static LoginListener pendingListener;// 认证监听

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public WechatManager(Context context) {
        appId = PassportSdk.getUserName();// appId
        if (!TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);
            // The API object is kept whether or not WeChat is installed; only registerApp depends
            // on the check.
            if (wxApi.isWXAppInstalled()) {
                wxApi.registerApp(appId);
            }
        }
    }

    public void login(LoginListener listener) {
        if (wxApi != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "lls_engzo_wechat_login";
            wxApi.sendReq(req);
            pendingListener = listener;
        }
    }

    /**
     * 如果已经安装了微信，之后再微信里使用第三方应用授权确认给回调页返回一个临时授权码（code）
     * appid、secret、code、grant_type
     *
     * @param resp
     * @param listener
     */
    public static void requestAccessToken(BaseResp resp, LoginListener listener) {
        // The cast needs a SendAuth.Resp, and WechatHandlerActivity calls this only when
        // res.getType() equals its authType.
        String code = ((SendAuth.Resp) resp).code;
        RequestParams rp = new RequestParams();
        rp.add("appid", PassportSdk.getUserName());
        rp.add("secret", PassportSdk.getRefreshToken());
        rp.add("code", code);
        rp.add("grant_type", "authorization_code");
        HttpHelper.get(
                "https://api.weixin.qq.com/sns/oauth2/access_token", rp,
                new AccessTokenHandler(listener));
    }

    public static LoginListener getPendingListener() {
        return pendingListener;
    }

    /**
     * if wechat is installed on device
     *
     * @return if wechat installed otherwise return false
     */
    public boolean isWxAppInstalled() {
        if (wxApi != null) {
            return wxApi.isWXAppInstalled();
        }
        return false;
    }

}
