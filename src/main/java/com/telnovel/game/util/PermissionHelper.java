/*
 * Checks and requests Android runtime permissions in two fixed sets: a basic set (phone state and
 * external storage write) and a camera set. Checks go through checkPermission against the
 * application context. Requests are handed to ActivityCompat, which delivers the outcome to the
 * activity's onRequestPermissionsResult with the same request code.
 */
package com.telnovel.game.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.telnovel.game.app.MainApplication;

public class PermissionHelper {

    private static final String[] basicPermissions = {
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private static final String[] cameraPermissions = {"android.permission.CAMERA"};

    /**
     * 判断是否获取到基本的权限
     */
    public static boolean hasBasicPermissions() {
        // Returns false at the first permission not granted, so true means every entry in the set
        // is granted.
        for (String permissions : basicPermissions) {
            if (!checkPermission(permissions)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasCameraPermission() {
        for (String permissions : cameraPermissions) {
            if (!checkPermission(permissions)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断权限是否已授权
     *
     * @param permission 权限名称
     * @return 权限是否已授权
     */
    public static boolean checkPermission(String permission) {
        // Below API 23 permissions are granted at install time, so the check short-circuits to
        // true without asking ContextCompat.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(MainApplication.getInstance(), permission)
                        == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestBasicPermissions(int requestCode, Activity activity) {
        requestPermissions(requestCode, activity, basicPermissions);
    }

    public static void requestCameraPermission(int requestCode, Activity activity) {
        requestPermissions(requestCode, activity, cameraPermissions);
    }

    /**
     * 请求权限
     *
     * @param requestCode 请求码
     * @param activity    发送请求的activity
     * @param permissions 请求的权限列表
     */
    public static void requestPermissions(int requestCode, Activity activity,
                                          String[] permissions) {
        // The call returns at once and does not report the result; the system shows a prompt only
        // for permissions not yet granted.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
