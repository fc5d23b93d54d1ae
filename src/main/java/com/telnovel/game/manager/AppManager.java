/*
 * Loads stored app rows, corrects each row's installed state and update flag against the packages
 * on the device, then merges in server data from two remote queries. init must run first: it
 * clears both loaded flags, rebuilds the map from the table, then starts a query for candidate
 * packages and one for strategy packages. Each answer, whether success or failure, sets its flag
 * and calls mergeGames, which writes the merged beans through saveApp so the map and the table
 * stay in step. The download-init event is posted once both flags are set. The list getters filter
 * the map by download state: 32 is installed, 128 is waiting, and anything other than 0 and 32 is
 * downloading.
 */
package com.telnovel.game.manager;

import android.content.pm.PackageInfo;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.dao.AppBeanDao;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.presenter.MobileGamePresenter;
import com.telnovel.game.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the in-memory map of known apps, keyed by package name, mirrored into the AppBean table.
 * There is one instance, kept in MainApplication.appManager.
 */
public class AppManager {
    /**
     * Initialised when the instance is built, so MainApplication must already hold its DaoSession
     * before the first getInstance call.
     */
    private DaoSession daoSession = MainApplication.getInstance().getDaoSession();
    private AppBeanDao appBeanDao = daoSession.getAppBeanDao();
    private HashMap<String, AppBean> apps = new HashMap<>();

    /**
     * Each flag turns true when its remote query has answered; mergeGames posts the event only
     * when both are true.
     */
    private boolean gameListLoaded;
    private boolean recommendLoaded;

    public static AppManager getInstance() {
        if (MainApplication.appManager == null) {
            MainApplication.appManager = new AppManager();
        }

        return MainApplication.appManager;
    }

    private AppManager() {

    }

    /**
     * The flags are reset before the queries start, so true values left over from an earlier init
     * cannot make the first answer post the event too soon.
     */
    public void init() {
        gameListLoaded = false;
        recommendLoaded = false;

        loadFromDatabase();
        fetchRemoteApps();
    }

    public void loadFromDatabase() {
        List<AppBean> allApps = appBeanDao.loadAll();
        // The map is cleared and refilled row by row, and every row is written back through
        // saveApp so the corrections below are persisted.
        apps.clear();
        for (AppBean app : allApps) {
            // download state 32 means installed; reset to 0 when the package is no longer present
            if (PackageCache.getInstance().getPackageInfo(app.getPackageName()) == null
                    && app.getDownloadState() == 32) {
                app.setDownloadState(0);
                app.setLocalVersionCode(0);
                app.setLocalVersion(null);
            }
            // For a package still on the device, this sets the state back to 32 and refreshes the
            // local version.
            updateLocalInfo(app);
            saveApp(app);
        }

        LogUtils.verbose("INIT APP:" + getAllApps());
    }


    public void fetchRemoteApps() {
        final MobileGamePresenter presenter = new MobileGamePresenter();
        final List<PackageInfo> candidates = new ArrayList<>(PackageTypeManager.getCandidatePackages().values());
        // With no candidate packages no request is made; the flag is set at once so the event can
        // still fire when the other query finishes.
        if (candidates.size() == 0) {
            gameListLoaded = true;
            mergeGames(null);
        } else {
            presenter.loadGamesByPackages(1, candidates, new DataCallback<MobileGameBean>() {
                @Override
                public void onCache(long createTime, List<MobileGameBean> dataList) {
                }

                @Nullable
                @Override
                public void onSuccess(final List<MobileGameBean> dataList) {
                    gameListLoaded = true;
                    PackageTypeManager.updatePackageTypes(candidates, dataList);
                    mergeGames(dataList);
                }

                @Override
                public void onFail(int code, final String error) {

                    // Only this failure code clears the package types, by passing null; other
                    // failures leave them as they were.
                    if (code == BaseApi.CODE_1002) {
                        PackageTypeManager.updatePackageTypes(candidates, null);
                    }

                    gameListLoaded = true;
                    mergeGames(null);
                }
            });
        }
        // Started without waiting for the first query, so the two answers may arrive in either
        // order.
        final List<PackageInfo> strategyCandidates = new ArrayList<>(PackageTypeManager.getCyouStrategyPackages().values());
        if (strategyCandidates.size() == 0) {
            recommendLoaded = true;
            mergeGames(null);
        } else {
            presenter.loadGamesByPackages(2, strategyCandidates, new DataCallback<MobileGameBean>() {
                @Override
                public void onCache(long createTime, List<MobileGameBean> dataList) {
                }

                @Nullable
                @Override
                public void onSuccess(List<MobileGameBean> dataList) {
                    recommendLoaded = true;
                    mergeGames(dataList);
                }

                @Override
                public void onFail(int code, String error) {
                    recommendLoaded = true;
                    mergeGames(null);
                }
            });
        }

    }

    /**
     * Each server game that has a package name becomes a new AppBean, which replaces any existing
     * entry for that package. ignoreUpdate and downloadTime are copied from the old entry, so
     * these two local values survive the refresh.
     */
    private synchronized void mergeGames(final List<MobileGameBean> games) {
        if (games != null) {
            for (MobileGameBean game : games) {
                if (!TextUtils.isEmpty(game.getPackageName())) {
                    AppBean appBean = game.createApp();

                    if (apps.containsKey(appBean.getPackageName())) {
                        AppBean oldApp = apps.get(appBean.getPackageName());
                        appBean.setIgnoreUpdate(oldApp.getIgnoreUpdate());
                        appBean.setDownloadTime(oldApp.getDownloadTime());
                    }

                    updateLocalInfo(appBean);
                    saveApp(appBean);
                }
            }

        }

        // notify listeners only once both remote lists have answered
        if (recommendLoaded && gameListLoaded) {
            LogUtils.verbose("REFRESH APP:" + getAllApps());
            EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_INIT);
        }
    }

    /**
     * An installed package gets its version name and code from the device and state 32; a package
     * that is not found keeps its current state. needUpdate is set only when the local code is
     * above 0 and below the server code, for example local 5 against server 7.
     */
    private void updateLocalInfo(AppBean app) {
        PackageInfo pi = PackageCache.getInstance().getPackageInfo(app.getPackageName());
        if (pi != null) {
            app.setLocalVersion(pi.versionName);
            app.setLocalVersionCode(pi.versionCode);
            app.setDownloadState(32);
        }

        if (app.getLocalVersionCode() != null && app.getVersionCode() != null &&
                app.getLocalVersionCode() > 0) {
            if (app.getLocalVersionCode() < app.getVersionCode()) {
                app.setNeedUpdate(true);
            } else {
                app.setNeedUpdate(false);
            }
        } else {
            app.setNeedUpdate(false);
        }
        // fall back to comparing the digits of the version names when they have the same length
        if (!app.getNeedUpdate() && !TextUtils.isEmpty(app.getVersion()) && !TextUtils.isEmpty(app.getLocalVersion())) {
            Pattern r = Pattern.compile("[^0-9]");
            String server_version = r.matcher(app.getVersion()).replaceAll("").trim();
            String local_version = r.matcher(app.getLocalVersion()).replaceAll("").trim();
            // For example, server 1.3.0 against local 1.2.9 gives 130 and 129: the lengths match
            // and 130 is larger, so an update is flagged. Server 1.2.10 against local 1.2.9 gives
            // 1210 and 129: the lengths differ, so no update is flagged. A digit string too long
            // for a long makes parseLong throw NumberFormatException.
            long versionL_Server = server_version.isEmpty() ? 0 : Long.parseLong(server_version);
            long versionL_Local = local_version.isEmpty() ? 0 : Long.parseLong(local_version);

            if (server_version.length() == local_version.length()
                    && versionL_Server > versionL_Local) {
                app.setNeedUpdate(true);
            } else {
                app.setNeedUpdate(false);
            }
        }

    }

    /**
     * Blank package names are skipped in both stores; the row is inserted or replaced before the
     * map is updated.
     */
    public void saveApp(final AppBean appBean) {
        if (!TextUtils.isEmpty(appBean.getPackageName())) {
            appBeanDao.insertOrReplace(appBean);
            apps.put(appBean.getPackageName(), appBean);
        }
    }

    public AppBean getAppByPackage(String packageName) {
        return apps.get(packageName);
    }

    /**
     * Returns a copy in HashMap order, so the order is unspecified, and changing the list does not
     * change the map.
     */
    public List<AppBean> getAllApps() {
        return new ArrayList<>(apps.values());
    }

    public List<AppBean> getInstalledApps() {
        List<AppBean> installedApps = new ArrayList<>();
        for (AppBean app : apps.values()) {
            if (app.getDownloadState() == 32) {
                installedApps.add(app);
            }
        }

        return installedApps;
    }

    public List<AppBean> getInstalledGames() {
        List<AppBean> installedApps = new ArrayList<>();
        for (AppBean app : apps.values()) {
            // Same as getInstalledApps, but leaves out entries whose type is 2.
            if (app.getDownloadState() == 32
                    && app.getType() != 2) {
                installedApps.add(app);
            }
        }

        return installedApps;
    }

    public List<AppBean> getDownloadingApps() {
        List<AppBean> downloadingApps = new ArrayList<>();
        for (AppBean app : apps.values()) {
            if (app.getDownloadState() != 32
                    && app.getDownloadState() != 0) {
                downloadingApps.add(app);
            }
        }

        return downloadingApps;
    }

    public List<AppBean> getUpdatableApps() {
        List<AppBean> updatableApps = new ArrayList<>();
        for (AppBean app : apps.values()) {
            // An entry with ignoreUpdate set is left out even when needUpdate is true.
            if (app.getNeedUpdate() && !app.getIgnoreUpdate()) {
                updatableApps.add(app);
            }
        }

        return updatableApps;
    }

    public List<AppBean> getIgnoredApps() {
        List<AppBean> ignoredApps = new ArrayList<>();
        for (AppBean app : apps.values()) {
            if (app.getIgnoreUpdate()) {
                ignoredApps.add(app);
            }
        }

        return ignoredApps;
    }
    /**
     * State 128 marks a download waiting to start. The order comes from AppBean's natural ordering.
     */
    public List<AppBean> getWaitingDownloads() {
        List<AppBean> waitingDownloads = new ArrayList<>();
        for (AppBean app : apps.values()) {
            if (app.getDownloadState() == 128) {
               waitingDownloads.add(app);
            }
        }
        Collections.sort(waitingDownloads);
        return waitingDownloads;
    }
}
