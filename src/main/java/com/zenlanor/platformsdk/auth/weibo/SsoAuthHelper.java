/*
 * Signs a user in through Weibo single sign-on and turns the returned bundle into the listener's
 * user map. Each login builds a new SsoHandler in a static field, so the activity's result
 * handling reaches the most recent one.
 */
package com.zenlanor.platformsdk.auth.weibo;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.zenlanor.platformsdk.callback.LoginListener;

import java.util.HashMap;

/**
 * Weibo sign-in through the Weibo client's single sign-on. The handler is kept so the activity can
 * pass its results back (PassportActivity.onActivityResult).
 */
public class SsoAuthHelper {
    /**
     * Static and replaced on every login; it is null until the first login starts.
     */
    private static SsoHandler ssoHandler;
    private static String appKey = "";
    private final Activity activity;

    public SsoAuthHelper(Activity activity) {
        this.activity = activity;
    }

    /** The app key registered with Weibo. */
    public static void setAppKey(String key) {
        appKey = key;
    }

    public static SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    /**
     * Each call discards the previous handler, so only the newest one should receive activity
     * results.
     */
    public void login(final LoginListener listener) {
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(new SsoHandler.AuthListener() {
            @Override
            public void onComplete(Bundle values) {
                HashMap<String, Object> userInfo = new HashMap<String, Object>();
                // Missing keys become empty strings rather than null, so the listener gets three
                // String entries; no sex entry is added.
                userInfo.put("unionid", values.getString("uid", ""));
                userInfo.put("nickname", values.getString("userName", ""));
                userInfo.put("headimgurl", values.getString("avatar", ""));
                listener.onComplete(userInfo);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }
}
