/*
 * Restores a signed-in session from cached tokens and reports the outcome as Handler messages.
 * autoLogin only copies a token saved under the auto-login key into the passport_token slot, with
 * no network check. restoreLogin tries the app's own passport_token first, then falls back to the
 * shared external-storage token written by another app, which it verifies before use.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.model.Token;

public class AutoLogin extends BaseAccountManager {

    private final String tokenKey = "auto_login_token";
    /**
     * Set to true when the token being verified came from another app's shared file;
     * package-visible.
     */
    boolean usingSdToken = false;

    public AutoLogin(Context context) {
        super(context);
    }

    private void loginWithToken(Token token, final Handler resultHandler) {
        final LoginTask task = new LoginTask(context);
        task.login(token, new TokenVerifyHandler(this, resultHandler));
    }

    public void autoLogin(Handler resultHandler) {
        Token token = (Token) storage.getObject(tokenKey, null);
        if (token != null) {
            storage.putObject("passport_token", token);
            // Success posts code 10003 with an empty payload; code 10004 means no auto-login token
            // was saved.
            postResult(10003, "", resultHandler);
        } else {
            postResult(10004, "token 已失效,请重新登陆", resultHandler);
        }
    }

    public void restoreLogin(Handler handler) {
        try {
            Token token = (Token) storage.getObject("passport_token", null);
            if (token != null) {
                Logger.debug("SP缓存存在....");
                loginWithToken(token, handler);
            } else {
                Logger.debug("SP缓存不存在....开始读取SD缓存");
                Token sdToken = new TokenCache(context).readSdToken();
                if (sdToken != null) {
                    // A shared token whose package matches this app is deleted and treated as
                    // logged out.
                    if (new TokenCache(context).isSameApp(sdToken)) {
                        Logger.debug("SD缓存读取成功..包名===当前APP包名..判断为当前APP缓存..开始删除..");
                        new TokenCache(context).deleteSdToken();
                        postResult(10002, "用户未登录,请重新登录", handler);
                    } else {
                        // A token from an app that is no longer installed is also deleted; only a
                        // token from another installed app gets verified.
                        if (!new TokenCache(context).isPackageInstalled(context, sdToken.getPackageName())) {
                            new TokenCache(context).deleteSdToken();
                            postResult(10002, "用户未登录,请重新登录", handler);
                        } else {
                            Logger.debug("包名不同,不是此APP的SD缓存..开始验证TOKEN 有效性");
                            usingSdToken = true;
                            loginWithToken(sdToken, handler);
                            // The shared token is stored under the auto-login key right after
                            // login starts; this step does not check the verification result.
                            storage.putObject(tokenKey, sdToken);
                        }

                    }
                } else {
                    postResult(10002, "用户未登录,请重新登录", handler);
                }
            }
        } catch (Exception e) {
            // Any exception, including the IOException readSdToken throws for an unreadable file,
            // ends in code 10002.
            postResult(10002, "读取TOKEN失败 ,请重新登录", handler);
            e.printStackTrace();
        }
    }
}
