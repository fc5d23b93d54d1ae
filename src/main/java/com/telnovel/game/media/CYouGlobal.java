/*
 * Static helpers for the media package that read device and app information from Android services:
 * the app label, a device UUID, permission and network checks, a user-agent string and storage
 * paths. Most return an empty string or false instead of throwing when the data is unavailable.
 * getDeviceUA builds on getDeviceUuid, which in turn depends on checkPermissions.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * all global functions are defined here
 *
 */
class CYouGlobal {
    private final static String TAG = "CYouGlobal";

    public static String getApplicationName(Context context) {
        if (null == context) {
            return "";
        }

        // Falls back to an empty label if the package lookup or the label read throws.
        String applicationName = "";
        try {
            PackageManager packageManager = null;
            ApplicationInfo applicationInfo = null;

            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);

            applicationName = packageManager.getApplicationLabel(
                    applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return applicationName;
    }

    /**
     * getDeviceUuid
     * @param context
     * @return UUID derived from the device id and the Android id, or an empty string
     */
    public static String getDeviceUuid(Context context) {
        if (null == context) {
            return "";
        }

        String uuid = "";

        // Without the phone-state permission the UUID stays empty and an error is logged, so
        // callers must handle an empty string.
        if (checkPermissions(context, "android.permission.READ_PHONE_STATE")) {
            String szDevIDShort = "";
            String szAndroidID = "";
            String deviceId = "";

            TelephonyManager tm = null;

            tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Concatenating with an empty string turns a null id into the text null instead of
            // throwing.
            szDevIDShort = "" + tm.getDeviceId();

            szAndroidID = ""
                    + android.provider.Settings.Secure.getString(
                            context.getContentResolver(),
                            android.provider.Settings.Secure.ANDROID_ID);

            deviceId = szDevIDShort + szAndroidID;

            try {
                // nameUUIDFromBytes builds a name-based (version 3, MD5) UUID, so the same pair of
                // ids always gives the same string.
                uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf-8"))
                        .toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "required android.permission.READ_PHONE_STATE");
        }

        return uuid;
    }

    public static boolean checkPermissions(Context context, String permissions) {
        PackageManager pm = context.getPackageManager();

        // Checks whether the permission is granted to this package by name, not to the calling
        // process.
        if (pm.checkPermission(permissions, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean netState = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            netState = false;
        } else {
            // Returns true as soon as any listed network reports CONNECTED; a null or empty list
            // gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        netState = true;
                        break;
                    }
                }
            }
        }
        return netState;
    }

    public static String getDeviceUA(Context context) {
        String ua;
        String uuid = "";
        try {
            // An empty UUID from a missing permission still gives a usable string, just with an
            // empty id segment.
            uuid = getDeviceUuid(context).toUpperCase();

            // Layout: fixed prefix, player version, UUID, then OS release, manufacturer and model
            // inside brackets.
            ua = "17173player_" + CYouPlayer.getVersion() + "_"		//player
                 + uuid + "(android_OS_"	//device id
                 + android.os.Build.VERSION.RELEASE + ";"			//os
                 + android.os.Build.MANUFACTURER + "_"			//manufacturer
                 + android.os.Build.MODEL + ")";					//device model
        } catch (Exception e) {
            e.printStackTrace();

            // On failure the version and any UUID already computed are kept, and the device part
            // becomes a fixed placeholder.
            ua = "17173player_" + CYouPlayer.getVersion() + "_"
                    + uuid + "(android;unknown)";
        }

        return ua;
    }

    /**
     * getSDPath
     *
     * @return the external storage root, or an empty string if it is not mounted
     */
    public static String getSDPath() {
        File sdDir = null;
        // Only the mounted state counts, so read-only media is treated as absent.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // is sdcard existed?

        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// get root path
        }

        return sdDir != null ? sdDir.toString() : "";
    }

    public static String getFilesDir(Context context) {
        // Absolute path of the app's private internal files directory.
        return context.getFilesDir().getAbsolutePath();
    }
}
