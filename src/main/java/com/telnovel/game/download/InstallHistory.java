/*
 * Stores package names under its own key in app preferences as a comma-terminated list, such as
 * "a.b,c.d,". isNewPackage returns false for an empty name and true when the name is not in the
 * list. It searches for ",name," after adding a leading comma, so a partial name such as "b" or
 * "a" does not match "a.b". recordPackage appends a name only if it is absent, then commits the
 * edit at once.
 */
package com.telnovel.game.download;

import android.text.TextUtils;

import com.telnovel.game.util.PreferenceUtils;

/**
 * <b>描述:</b> 安装记录
 */
public class InstallHistory {
    public static String getHistory() {
        return PreferenceUtils.getAppPreferences().getString(
                "key_install_pkg_history", "");
    }

    public static void saveHistory(String history) {
        PreferenceUtils.getAppEditor()
                .putString("key_install_pkg_history", history)
                .commit();
    }

    public static boolean isNewPackage(String packageName) {
        boolean bNew = false;
        if (!TextUtils.isEmpty(packageName)) {
            String history = getHistory();
            if (TextUtils.isEmpty(history)) {
                bNew = true;
            } else if (!("," + history).contains("," + packageName + ",")) {
                bNew = true;
            }
        }
        return bNew;
    }

    public static void recordPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            String history = getHistory();
            if (TextUtils.isEmpty(history)) {
                saveHistory(packageName + ",");
            } else if (!("," + history).contains("," + packageName + ",")) {
                saveHistory(history + packageName + ",");
            }
        }
    }
}
