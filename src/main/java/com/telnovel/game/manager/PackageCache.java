/*
 * Caches the device's installed packages by package name for lookups such as AppManager's. The map
 * is built on first use and kept until refresh or a forced load. Until then, plain getPackageInfo
 * calls do not see a package installed or removed since the last load.
 */
package com.telnovel.game.manager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telnovel.game.app.MainApplication;

import java.util.HashMap;
import java.util.List;

public class PackageCache {
    private static PackageCache instance = new PackageCache();
    private HashMap<String, PackageInfo> installedPackages;


    public static PackageCache getInstance() {
        return instance;
    }

    public void refresh() {
        loadInstalledPackages(true);
    }

    public PackageInfo getPackageInfo(String packageName) {
        return getPackageInfo(packageName, false);
    }

    public PackageInfo getPackageInfo(String packageName, boolean refresh) {
        // A null or empty name returns null without touching the cache.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        } else {
            return loadInstalledPackages(refresh).get(packageName);
        }
    }

    // non-system packages other than this app, keyed by package name
    public HashMap<String, PackageInfo> loadInstalledPackages(boolean isForceRefresh) {
        // An empty map also triggers a reload, so on a device with no qualifying packages every
        // lookup queries PackageManager again.
        if (installedPackages == null || installedPackages.size() == 0 || isForceRefresh) {
            PackageManager pm = MainApplication.getInstance().getPackageManager();
            String currPkg = MainApplication.getInstance().getApplicationInfo().packageName;
            List<PackageInfo> pis = pm.getInstalledPackages(0);
            installedPackages = new HashMap<>();
            installedPackages.clear();

            for (PackageInfo pi : pis) {
                if (((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) && !currPkg.equals(pi.packageName)) {
                    installedPackages.put(pi.packageName, pi);
                }
            }
        }
        return installedPackages;
    }

}
