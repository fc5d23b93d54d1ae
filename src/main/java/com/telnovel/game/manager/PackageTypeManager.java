/*
 * Sorts the device's installed packages into game candidates by combining a fixed exclusion list
 * with a per-package type record stored as a JSON array in app preferences under key_package_type.
 * updatePackageTypes writes type 1 for packages that match a registration entry and type 2 for the
 * rest. isGamePackage treats type 2 as not a game, so getCandidatePackages, and getTopPackages on
 * top of it, drop those packages. Every read reparses the whole JSON string and every upsert
 * rewrites it, so nothing is held in memory. logPackageTypes removes records older than five days,
 * after which those packages count as unclassified again.
 */
package com.telnovel.game.manager;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.model.PackageType;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

//游戏包名类别管理器
public class PackageTypeManager {
    /**
     * 已知需要排除的APK包名，手动筛选
     */
    private static final String[] knownPackageNames = new String[]{


            "com.genokolar.Novotools",
            "com.Android.mms",
            "com.android.settings",
            "com.android.browser",
            "com.android.calculator2",
            "com.android.deskclock",
            "com.android.gallery3d",
            "com.android.hwcamera",
            "com.android.mediacenter",

            "com.tencent.qqgame",
            "com.baidu.input",
            "com.anddoes.launcher",
            "com.tencent.mqq",

            "com.android.spare_parts",
            "com.tencent.qqphonebook",
            "com.hiapk.marketpho",
            "com.android.quicksearchbox",
            "com.noshufou.android.su",
            "com.huawei.android.FMRadio",
            "com.android.soundrecorder",

            "com.example.android.notepad",
            "com.fantasmosoft.free_memory_recover",
            "com.qzone",
            "com.tencent.mobileqq",
            "com.google.android.voicesearch",
            "com.kascend.video",
            "com.tim.apps.mockgps",
            "com.alensw.PicFolder",
            "com.UCMobile",
            "com.sina.weibo",
            "cn.mc.sq",
            "com.tencent.mm",  //微信
            "com.adobe.flashplayer",
            "com.sds.android.ttpod",
            "com.chartcross.gpstestplus",

            "com.mt.mtxx.mtxx",
            "com.tencent.token",
            "com.duowan.mobile",

            "cn.etouch.ecalendar",
            "com.baidu.BaiduMap",

            "com.speedsoftware.rootexplorer",
            "com.baidu.tiebacls3",
            "com.imangi.templerun",

            "jb.activity.mbook",
            "com.mifeng.iphoneqq",
            "com.pplive.androidphone",
            "com.kingreader.framework",
            "com.shuqi.controller",
            "com.lbe.security",
            "cn.luomao.apkeditor",

            "App.AndroidWindows7",
            "com.tencent.mm",
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.xiaomi.market",
            "com.huawei.appmarket",
            "com.wandoujia.phoenix2",
            "com.wandoujia.phoenix2.usbproxy",
            "com.dragon.android.pandaspace",
            "com.hiapk.marketpho",
            "com.yingyonghui.market",
            "com.tencent.qqpimsecure",
            "com.mappn.gfan",
            "com.pp.assistant",
            "com.oppo.market",
            "cn.goapk.market",
            "zte.com.market",
            "com.yulong.android.coolmart",
            "com.lenovo.leos.appstore",
            "com.coolapk.market",
            "com.blizzard.bma",
            "com.eg.android.AlipayGphone",
            "com.google.android.youtube",
            "com.xiaomi.smarthome",
            "com.autonavi.minimap",
            "com.jingdong.app.mall",
            "com.toxicthunder.bella",
            "com.smzdm.client.android",
            "com.scee.psxandroid",

            "com.mygolbs.mybus",
            "com.duokan.phone.remotecontroller",
            "com.motorola.targetnotif",
            "com.github.shadowsocks",
            "tv.danmaku.bili",
            "com.taobao.idlefish",
            "com.netease.newsreader.activity",
            "com.taobao.taobao",     //taobao
            "com.android.chrome",
            "com.sohu.inputmethod.sogou",
            "com.cmcm.weather",
            "com.cmbchina.ccd.pluto.cmbActivity",
            "com.youku.phone",    //youku
            "com.sankuai.meituan",    //meituan
            "com.zhihu.android",    //zhihu
            "com.douban.radio",    //douban
            "com.google.android.wearable.app",    //google
            "com.wakdev.wdnfc"  ,
            "com.dianping.v1"
    };

    /**
     * 输出类别为2的包名日志，并清理过期记录
     */
    public static void logPackageTypes() {
        // Only type-2 records are logged, joined with commas and ending in a trailing comma; an
        // empty store logs just the prefix.
        List<PackageType> packageTypes = loadPackageTypes();
        String pkgNames = "";
        for (PackageType pt : packageTypes) {
            if (pt.getPackageType() == 2) {
                pkgNames += pt.getPackageName() + ",";
            }
        }

        // Expiry runs after logging, so the logged names still include records that are about to
        // be removed.
        LogUtils.info("packageTypes:" + pkgNames);

        //清理
        removeExpiredPackageTypes();
    }

    /**
     * 返回候选的包名
     */
    public static HashMap<String, PackageInfo> getCandidatePackages() {
        // A package is kept only when it is not on the exclusion list and not recorded as type 2;
        // packages with no record pass, because isGamePackage returns true for them. isGamePackage
        // reparses the stored JSON once per installed package.
        HashMap<String, PackageInfo> cached = PackageCache.getInstance().loadInstalledPackages(false);
        HashMap<String, PackageInfo> result = new HashMap<>();
        for (PackageInfo pkg : cached.values()) {
            boolean isKnown = isKnownPackage(pkg.packageName);
            boolean isGame = isGamePackage(pkg.packageName);
            if (isKnown || !isGame) {
                continue;
            }

            result.put(pkg.packageName, pkg);
        }

        return result;
    }

    /**
     * 返回前30个包名
     */
    public static HashMap<String, PackageInfo> getTopPackages() {
        HashMap<String, PackageInfo> all = getCandidatePackages();
        // With 30 or fewer candidates the same map is returned as is, and no type ordering is
        // applied.
        if (all.size() <= 30) {
            return all;
        }

        //过滤知道类别的包
        HashMap<String, PackageInfo> result = new HashMap<>();
        int number = 0;
        // First pass: candidates without any stored record fill the result in HashMap iteration
        // order, which is unspecified, stopping at exactly 30. Each findPackageType call reparses
        // the store.
        for (PackageInfo pkg : all.values()) {
            PackageType packageType = findPackageType(pkg.packageName);
            if (packageType == null) {
                result.put(pkg.packageName, pkg);
                number += 1;
            }

            if (number == 30) {
                break;
            }
        }

        // Stored records are ordered by PackageType's own compareTo, and that order decides which
        // typed candidates get the remaining slots.
        List<PackageType> packageTypes = loadPackageTypes();
        Collections.sort(packageTypes);

        //返回结果
        if (result.size() == 30) {
            return result;
        }

        // The counter starts at the current size. With 25 untyped packages it restarts at 25, so
        // the second loop stops after adding 5 more, giving 30 entries.
        number = result.size();
        // Second pass: records are walked in sorted order and the candidate with that name is
        // added, if there is one. A record matches at most one candidate because the map is keyed
        // by package name. Recorded candidates can only be type 1, since getCandidatePackages
        // dropped the others, so records of other types find nothing. The count is checked after
        // each record.
        for (PackageType pkgt : packageTypes) {
            for (PackageInfo pkg : all.values()) {
                if (pkgt.getPackageName().equals(pkg.packageName)) {
                    result.put(pkg.packageName, pkg);
                    number += 1;
                }
            }

            if (number == 30) {
                break;
            }
        }

        return result;
    }

    /**
     * 返回指定包名的游戏
     */
    public static HashMap<String, PackageInfo> getCyouStrategyPackages() {
        // Unlike getCandidatePackages, this consults neither the exclusion list nor the type
        // records; any installed package whose name contains the fragment anywhere is returned.
        HashMap<String, PackageInfo> all = PackageCache.getInstance().loadInstalledPackages(false);

        HashMap<String, PackageInfo> result = new HashMap<>();
        for (PackageInfo pkg : all.values()) {
            if (pkg.packageName.contains("com.zenlanor.strategy")) {
                result.put(pkg.packageName, pkg);
            }
        }

        return result;
    }

    /**
     * 更新包名类别
     */
    public static void updatePackageTypes(List<PackageInfo> pkgInfos, List<MobileGameBean> regs) {
        // A null or empty package list writes nothing, so existing records stay untouched.
        if (pkgInfos == null || pkgInfos.size() == 0) {
            return;
        }

        if (regs != null && regs.size() != 0) {
            // Each package is compared by exact name with every registration entry. The first
            // match gives type 1 and ends the inner scan, otherwise the package gets type 2. Each
            // upsert reloads and rewrites the whole preference string, so N packages cost N full
            // read-write cycles.
            for (PackageInfo pkgInfo : pkgInfos) {
                boolean matched = false;

                for (MobileGameBean reg : regs) {
                    if (pkgInfo.packageName.equals(reg.getPackageName())) {
                        PackageType packageType = createPackageType(pkgInfo.packageName, 1, randomCheckTime());
                        upsertPackageType(packageType);
                        matched = true;
                        break;
                    }
                }

                if (!matched) {
                    PackageType packageType = createPackageType(pkgInfo.packageName, 2, randomCheckTime());
                    upsertPackageType(packageType);
                }
            }

            List<PackageType> packageTypes = loadPackageTypes();
        } else {
            //如果注册信息为空，全部是应用
            for (PackageInfo pkgInfo : pkgInfos) {
                // With no registration data every package is recorded as type 2, which keeps all
                // of them out of getCandidatePackages until their records expire.
                PackageType packageType = createPackageType(pkgInfo.packageName, 2, randomCheckTime());
                upsertPackageType(packageType);
            }
        }
    }

    //生成一个随机的检查日期，最近3天内的时间
    public static long randomCheckTime() {
        long now = System.currentTimeMillis();
        // Math.random() is below 1, so days is 0, 1 or 2, and the int product is at most 2 *
        // 86400000 = 172800000, well within range. With the five-day expiry, a record written with
        // days = 2 expires three days later, and one written with days = 0 expires after five
        // days.
        int days = (int) (Math.random() * 3);
        long result = now - days * 24 * 3600 * 1000;
        return result;
    }

    private static PackageType createPackageType(String packageName, int type, long date) {
        PackageType pkg = new PackageType();
        pkg.setPackageName(packageName);
        pkg.setCheckTime(date);
        pkg.setPackageType(type);
        return pkg;
    }

    //包名为空或在已知列表中时返回true
    private static boolean isKnownPackage(String packageName) {
        boolean result = false;
        // A null or empty name counts as known, so getCandidatePackages skips it. Other names need
        // an exact, case-sensitive match against the fixed list.
        if (TextUtils.isEmpty(packageName)) {
            result = true;
        } else {
            for (String name : knownPackageNames) {
                if (name.equals(packageName)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    //未记录类别或类别为1时返回true；包名为空时返回false
    private static boolean isGamePackage(String packageName) {
        boolean result = false;

        // A package without a stored record counts as a game. If a record exists, only type 1
        // counts, and the first record with that name decides.
        if (!TextUtils.isEmpty(packageName)) {
            result = true;
            List<PackageType> packageTypes = loadPackageTypes();
            for (PackageType pkgt : packageTypes) {
                if (pkgt.getPackageName().equals(packageName)) {
                    result = (pkgt.getPackageType() == 1);
                    break;
                }
            }
        }

        return result;
    }

    private static PackageType findPackageType(String packageName) {
        PackageType target = null;
        // Returns null for an empty name or when no record has that name. The returned object
        // comes from a freshly parsed list, so changing it does not change the store.
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageType> packageTypes = loadPackageTypes();
            for (PackageType pkgt : packageTypes) {
                if (pkgt.getPackageName().equals(packageName)) {
                    target = pkgt;
                    break;
                }
            }
        }

        return target;
    }

    private static List<PackageType> loadPackageTypes() {
        List<PackageType> result = new ArrayList<>();

        // A missing key or an empty string gives a new empty list rather than null, so callers can
        // iterate without checking.
        String json = PreferenceUtils.getAppPreferences().getString("key_package_type", null);
        if (!TextUtils.isEmpty(json)) {
            PackageType[] packageTypes = GsonUtils.fromJson(json, PackageType[].class);
            result = ListUtils.newList(packageTypes);
        }

        return result;
    }

    private static void savePackageTypes(List<PackageType> packages) {
        //空
        if (packages == null || packages.size() == 0) {
            // An empty list is stored as null, and loadPackageTypes reads that back as an empty
            // list. commit writes synchronously on the calling thread.
            PreferenceUtils.getAppEditor().putString("key_package_type", null).commit();
        } else {
            String json = GsonUtils.toJson(packages);
            PreferenceUtils.getAppEditor().putString("key_package_type", json).commit();
        }
    }

    private synchronized static void upsertPackageType(PackageType value) {
        // The class-level lock serializes upserts, so one read-modify-write cannot drop another
        // upsert's entry. Matching uses PackageType.equals; a matching entry is overwritten in
        // place with copy, otherwise the value is appended, and then the full list is saved.
        List<PackageType> packageTypes = loadPackageTypes();

        boolean updated = false;
        for (PackageType pkgt : packageTypes) {
            if (pkgt.equals(value)) {
                pkgt.copy(value);
                updated = true;
                break;
            }
        }

        if (!updated) {
            packageTypes.add(value);
        }

        savePackageTypes(packageTypes);
    }

    /**
     * 删除过期的包名类别
     */
    private static void removeExpiredPackageTypes() {
        List<PackageType> packageTypes = loadPackageTypes();

        List<PackageType> newTypes = new ArrayList<>();
        for (PackageType packageType : packageTypes) {
            // Ages are in milliseconds, and 432000000 ms is five days. Older records are collected
            // and removed, and the rest is saved, so a store in which every record has expired
            // ends up stored as null.
            long age = System.currentTimeMillis() - packageType.getCheckTime();
            if (age > 432000000L) {
                newTypes.add(packageType);
            }
        }

        packageTypes.removeAll(newTypes);
        savePackageTypes(packageTypes);
    }

}
