package com.zenlanor.platformsdk.auth.qq;

import android.app.Activity;

import com.zenlanor.platformsdk.callback.LoginListener;

/**
 * QQ sign-in. The QQ client and its open SDK are not part of this build, so a sign-in ends at once
 * with "not installed".
 */
public class QqAuth {
    private final Activity activity;

    public QqAuth(Activity activity) {
        this.activity = activity;
    }

    public void login(LoginListener listener) {
        listener.onError("QQ未安装");
    }
}
