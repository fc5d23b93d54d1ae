/*
 * Shows short toasts through one stored application context. init must run once before either
 * showToast overload, because both read the static context that init sets.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast工厂类
 */
public class ToastUtils {

    /**
     * The field holds the application context, not the caller's context, and stays null until init
     * runs.
     */
    private static Context appContext;

    /**
     * 用来显示Toast
     */
    public static void showToast(String content) {
        Toast.makeText(appContext, content, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(@StringRes int resId) {
        Toast.makeText(appContext, appContext.getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 在使用前必须先初始化
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
