// Stand-in for XG push's entry point (com.tencent.android.tpush.XGPushManager), not the real SDK: there
// is no push server, so each call is answered on the device itself through the app's push receiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * registerPush answers with this device's token, setTag and deleteTag answer success, each as an
 * ACTION_FEEDBACK broadcast to this package that XGPushBaseReceiver.onReceive hands to the app's
 * receiver. The token is the SHA-1 of package name and ANDROID_ID, so it stays the same on one
 * device.
 */
public class XGPushManager {

    private static final String TAG = "XGPushManager";
    private static volatile Context appContext;

    /** The application context from the first push call made with a context, or null before it. */
    public static Context getApplicationContext() {
        return appContext;
    }

    static void remember(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void registerPush(Context context) {
        remember(context);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = sha1(context.getPackageName() + ":" + deviceId);
        Intent feedback = feedback(context, XGPushBaseReceiver.TYPE_REGISTER, 0);
        feedback.putExtra(XGPushBaseReceiver.EXTRA_ACCESS_ID, accessId(context));
        feedback.putExtra(XGPushBaseReceiver.EXTRA_DEVICE_ID, deviceId);
        feedback.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
        log("registerPush token=" + token);
        context.sendBroadcast(feedback);
    }

    public static void setTag(Context context, String tagName) {
        remember(context);
        Intent feedback = feedback(context, XGPushBaseReceiver.TYPE_SET_TAG, 0);
        feedback.putExtra(XGPushBaseReceiver.EXTRA_TAG, tagName);
        log("setTag " + tagName);
        context.sendBroadcast(feedback);
    }

    public static void deleteTag(Context context, String tagName) {
        remember(context);
        Intent feedback = feedback(context, XGPushBaseReceiver.TYPE_DELETE_TAG, 0);
        feedback.putExtra(XGPushBaseReceiver.EXTRA_TAG, tagName);
        log("deleteTag " + tagName);
        context.sendBroadcast(feedback);
    }

    private static Intent feedback(Context context, int type, int errCode) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, errCode);
        return intent;
    }

    /** The access id from the manifest meta-data XG_V2_ACCESS_ID, or 0 when there is none. */
    private static long accessId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object id = info.metaData.get("XG_V2_ACCESS_ID");
                if (id != null) {
                    return Long.parseLong(id.toString().trim());
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            log("no access id: " + e);
        }
        return 0L;
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String text) {
        if (XGPushConfig.debug) {
            Log.d(TAG, text);
        }
    }
}
