/*
 * Drives app package downloads for the UI: starting, pausing, cancelling, installing, launching
 * and uninstalling apps. Each AppBean's state is stored through AppManager and synced with the
 * download provider's row for its download id. The bean is then handed to DownloadThreadManager,
 * which runs one DownloadMonitor per task. DownloadStatsReporter receives the click, start,
 * success, failure and install reports made here. Starts requested by the user go through
 * DialogWrapperActivity, whose result decides whether the bean is parked in waiting state 128 or
 * dispatched at once. Many state changes end by posting GLOBAL_EVENT_DOWNLOAD_REFRESH on EventBus,
 * and the single instance is kept in a static field on MainApplication.
 */
package com.telnovel.game.download;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.PackageCache;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.ui.activity.DialogWrapperActivity;
import com.telnovel.game.download.DownloadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * <b>描述:</b> 应用下载管理
 */
public class AppDownloadManager {

    /**
     * Provider client built on the application's content resolver; used here to query rows by
     * download id, open downloaded files and remove entries.
     */
    private DownloadManager downloadProvider;
    /**
     * Shared scheduler that owns the running and queued DownloadMonitor instances; it only logs
     * when a package already has a task.
     */
    private DownloadThreadManager threadManager;
    /**
     * Receives the click, start, success, failure and install reports issued below.
     */
    private DownloadStatsReporter stateHandler;
    /**
     * Store of AppBean records looked up by package name; beans read from it are changed and
     * written back with saveApp.
     */
    private AppManager appStore;

    /**
     * Private so that instances are created only through getInstance.
     */
    private AppDownloadManager() {
        appStore = AppManager.getInstance();
        Application app = MainApplication.getInstance();
        downloadProvider = new DownloadManager(
                app.getContentResolver(), app.getPackageName());
        threadManager = DownloadThreadManager.getInstance();
        stateHandler = new DownloadStatsReporter();
    }

    /**
     * Creates the instance lazily on first call and returns the same object from MainApplication
     * on every later call.
     */
    public static AppDownloadManager getInstance() {
        if (MainApplication.appDownloadManager == null) {
            MainApplication.appDownloadManager = new AppDownloadManager();
        }

        return MainApplication.appDownloadManager;
    }

    /**
     * Requeues unfinished work. Every stored app in state 2, 64, 1 or 4, or with error reason 2,
     * is saved and handed to the thread manager. A bean with no add time first gets the current
     * time. One refresh event is posted after the loop, even when nothing matched.
     */
    public void syncAllApps() {
        List<AppBean> apps = appStore.getAllApps();
        // Uses AppBean's own ordering, so tasks reach the thread manager, and fill its three
        // active slots, in this order.
        Collections.sort(apps);
        for (AppBean bean : apps) {
            if (bean.getDownloadState().intValue() == 2
                    || bean.getDownloadState().intValue() == 64
                    || bean.getDownloadState().intValue() == 1
                    || bean.getDownloadState().intValue() == 4
                    || bean.getErrorReason().intValue() == 2) {// 需要恢复的任务
                // Only state-2 beans take fresh progress from the provider row before saving; the
                // other matched states keep their stored values.
                if (bean.getDownloadState().intValue() == 2) {
                    refreshFromProvider(bean);
                }
                if (bean.getAddTime() == 0) {
                    bean.setAddTime(System.currentTimeMillis());
                }
                appStore.saveApp(bean);
                // addTask skips packages it already tracks, so calling this method again does not
                // create duplicate tasks.
                threadManager.addTask(bean);
            }
        }
        EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH);
    }

    /**
     * Each failed check shows a toast and returns. Otherwise a result listener is registered and
     * DialogWrapperActivity is opened with argument 1. The checkState flag it reports is passed to
     * enqueueDownload.
     */
    public void startDownload(final AppBean appBean) {

        if (!isValidDownload(appBean)) {
            ToastUtils.showToast(R.string.game_not_exist);
            return;
        }

        // Connectivity is checked before the dialog, so no dialog appears while offline.
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
            ToastUtils.showToast(R.string.no_net);
            return;
        }

        // The listener is registered before the activity starts; the anonymous class captures
        // appBean, which is why that parameter is final.
        DialogWrapperActivity.setResultListener(new DialogWrapperActivity.DownloadResultListener() {
            @Override
            public void onResult(final boolean checkState) {
                enqueueDownload(appBean, checkState);
            }
        });
        DialogWrapperActivity.start(1);
    }

    /**
     * dispatchDownload never creates a task for a bean in waiting state 128, so such a bean is
     * simply moved to state 4 and saved. Any other bean's stored copy goes to the thread manager.
     * There the running or queued monitor refreshes its status, and nothing happens if the package
     * has no task.
     */
    public void pauseDownload(AppBean appBean) {
        AppBean tempBean = appStore.getAppByPackage(appBean
                .getPackageName());
        if (appBean.getDownloadState().intValue() == 128) {// 等待状态，直接暂停
            appBean.setDownloadState(4);
            appStore.saveApp(appBean);
        } else {
            threadManager.pauseTask(tempBean);
        }
    }

    /**
     * Every path through the thread manager removes the provider entry and resets the bean to
     * state 32 or 0 according to needUpdate. The cancellation is then reported as a download
     * failure.
     */
    public void cancelDownload(AppBean appBean) {
        AppBean tempBean = appStore.getAppByPackage(appBean
                .getPackageName());
        threadManager.cancelTask(tempBean);
        stateHandler.reportDownloadFailed(appBean);
    }

    /**
     * DownloadHistory supplies the first-time flag. The package is recorded only on its first
     * success, so later downloads of the same package report false. The installer is opened in
     * both cases.
     */
    public void onDownloadSucceeded(AppBean appBean) {
        if (DownloadHistory.isNewPackage(appBean.getPackageName())) {
            stateHandler.reportDownloadSucceeded(appBean, true);
            DownloadHistory.recordPackage(appBean.getPackageName());
        } else {
            stateHandler.reportDownloadSucceeded(appBean, false);
        }
        installApk(appBean);
    }

    /**
     * Takes the APK location from the bean's localUri. When that is empty, it reads the location
     * from the provider row for the download id. Returns false after a toast when the file or the
     * row is missing, and true once the installer activity has been started.
     */
    public boolean installApk(AppBean appBean) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri downloadUri;
        if (!TextUtils.isEmpty(appBean.getLocalUri())) {
            downloadUri = Uri.parse(appBean.getLocalUri());
        } else {
            long downloadId = appBean.getDownloadId();
            try {
                // The returned value is discarded; the call is used to detect a missing file
                // through FileNotFoundException.
                downloadProvider.openDownloadedFile(downloadId);
            } catch (FileNotFoundException e) {
                ToastUtils.showToast(R.string.game_not_exist);
                return false;
            }
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(
                    downloadId);
            Cursor cursor = downloadProvider.query(query);
            if (cursor.moveToFirst()) {
                // The provider's local_uri column becomes the data URI of the install intent.
                int filenameIndex = cursor.getColumnIndex("local_uri");
                downloadUri = Uri.parse(cursor.getString(filenameIndex));
                cursor.close();
            } else {
                cursor.close();
                ToastUtils.showToast(R.string.game_not_exist);
                return false;
            }

        }
        install.setDataAndType(downloadUri,
                "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the Application
        // context. The read-grant flag lets the installer open the URI when it is a content URI.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainApplication.getInstance().startActivity(install);
        return true;
    }

    /**
     * Opens the system uninstall screen through ACTION_DELETE on a package: URI. A null bean, an
     * empty package name or a missing handler activity only produces a toast.
     */
    public void uninstallApp(AppBean appBean) {
        if (appBean == null || TextUtils.isEmpty(appBean.getPackageName())) {
            ToastUtils.showToast(R.string.game_not_exist);
            return;
        }
        Uri packageUri = Uri.parse("package:" + appBean.getPackageName());
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MainApplication.getInstance().startActivity(uninstallIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(R.string.game_not_exist);
        }
    }

    /**
     * Only reports a network failure; the bean's state is left as the monitor set it.
     */
    public void onDownloadFailed(AppBean appBean) {
        stateHandler.reportNetworkFailure(appBean);
    }

    /**
     * Handles a package that has been installed, but only for packages held in the store. It
     * reports the install with a first-install flag from InstallHistory, reloads the local version
     * from PackageCache, sets state 32 and clears needUpdate. It then saves the bean, adds it to
     * download history, and removes both the provider entry and the downloaded APK file.
     */
    public void onPackageInstalled(String packageName) {
        AppBean appBean = appStore.getAppByPackage(packageName);
        if (appBean != null) {
            boolean isNewPackage = false;
            if (InstallHistory.isNewPackage(packageName)) {
                InstallHistory.recordPackage(packageName);
                isNewPackage = true;
            }
            // Read before needUpdate is cleared below, so the report carries the value the bean
            // had when the install arrived.
            boolean needUpdate = appBean.getNeedUpdate();
            stateHandler.reportInstall(appBean, isNewPackage, needUpdate);

            PackageInfo info = PackageCache.getInstance().getPackageInfo(packageName, true);// 刷新最新安装的

            appBean.setDownloadState(32);
            appBean.setLocalVersion(info.versionName);
            appBean.setLocalVersionCode(info.versionCode);
            if (appBean.getNeedUpdate()) {
                appBean.setNeedUpdate(false);
            }
            appStore.saveApp(appBean);

            DownloadHistoryManager.getInstance().addHistory(appBean);

            // 清理 sd卡上的文件和 下载列表里的缓存项
            downloadProvider.remove(new long[] {
                    appBean.getDownloadId()
            });
            // The delete only works for a file: URI. A null, malformed or non-file value throws
            // inside the try, is only printed, and leaves any file in place.
            String url = appBean.getLocalUri();
            try {
                URI mUri = new URI(url);
                File file = new File(mUri);
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts a stored bean back to state 0, reports a start and saves it; unknown packages are
     * ignored and no task is queued.
     */
    public void resetDownload(String packageName) {
        AppBean bean = appStore.getAppByPackage(packageName);
        if (bean != null) {
            bean.setDownloadState(0);
            stateHandler.reportDownloadStart(bean);
            appStore.saveApp(bean);
        }
    }

    /**
     * Setting state 0 makes dispatchDownload skip its state-128 branch. The state it then copies
     * from the store still decides whether a task is added.
     */
    public void restartWaitingDownloads() {
        List<AppBean> appList = appStore.getWaitingDownloads();
        for (AppBean bean : appList) {
            bean.setDownloadState(0);
            dispatchDownload(bean);
        }
    }

    /**
     * Starts the package's launcher activity with new-task, clear-top and reset-if-needed flags.
     * Returns false after a toast when the name is empty or the package has no launch intent.
     */
    public boolean launchApp(String packageName) {
        boolean success = false;
        if (TextUtils.isEmpty(packageName)) {
            ToastUtils.showToast(R.string.game_not_exist);
            return success;
        }
        Intent i = new Intent();
        PackageManager manager = MainApplication.getInstance()
                .getPackageManager();
        i = manager.getLaunchIntentForPackage(packageName);
        if (i == null) {
            ToastUtils.showToast(R.string.game_not_exist);
            return success;
        }
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        MainApplication.getInstance().startActivity(i);
        success = true;
        return success;
    }

    /**
     * Changes the stored bean, not the one passed in; nothing happens when the package is not
     * stored.
     */
    public void ignoreUpdate(AppBean bean) {
        AppBean tempBean = appStore.getAppByPackage(bean
                .getPackageName());
        if (tempBean != null) {
            tempBean.setIgnoreUpdate(true);
            appStore.saveApp(tempBean);
            EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH);
        }
    }

    /**
     * Counterpart of ignoreUpdate that clears the flag on the stored bean.
     */
    public void unignoreUpdate(AppBean bean) {
        AppBean tempBean = appStore.getAppByPackage(bean
                .getPackageName());
        if (tempBean != null) {
            tempBean.setIgnoreUpdate(false);
            appStore.saveApp(tempBean);
            EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH);
        }
    }

    /**
     * Uses the same dialog gate as startDownload, but covers every updatable app and skips
     * per-bean URL validation.
     */
    public void confirmDownloadAll() {
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
            ToastUtils.showToast(R.string.no_net);
            return;
        }
        // 等待点击回调
        DialogWrapperActivity.setResultListener(new DialogWrapperActivity.DownloadResultListener() {
            @Override
            public void onResult(final boolean checkState) {
                downloadAll(checkState);
            }
        });
        DialogWrapperActivity.start(1);
    }

    
    /**
     * With checkState true, every updatable bean is parked in waiting state 128; otherwise each
     * one is dispatched normally. In both cases one toast covers the whole batch when the list is
     * non-empty.
     */
    void downloadAll(final boolean checkState) {
        List<AppBean> beans = appStore.getUpdatableApps();
        for (AppBean bean : beans) {
            if (checkState) {
                bean.setDownloadState(128);
            }
            dispatchDownload(bean);
        }
        if (beans.size() > 0) {
            ToastUtils.showToast(R.string.download_enqueue);
        }
    }
    
    /**
     * Unlike downloadAll, the enqueue toast appears only when the bean is dispatched at once
     * (checkState false).
     */
    void enqueueDownload(AppBean appBean, final boolean checkState) {
        if (checkState) {
            appBean.setDownloadState(128);
        }
        dispatchDownload(appBean);
        if (!checkState) {
            ToastUtils.showToast(R.string.download_enqueue);
        }
    }
    
    /**
     * A bean in state 128 is only timestamped, saved and announced, with no task created. Any
     * other bean takes its stored state and is refreshed from the provider. It gets a task only if
     * the resulting state is 0, 4, 16, 8 or 32. Other states, such as 1, 2, 64 or a stored 128,
     * fall through with no save and no event.
     */
    private void dispatchDownload(AppBean appBean) {
        if (appBean.getDownloadState().intValue() == 128) {
            // 等待状态，只记录加入时间
            if (appBean.getAddTime() == 0) {
                appBean.setAddTime(System.currentTimeMillis());
            }
            appStore.saveApp(appBean);
            EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH);
        } else {
            // tempBean is the same object as appBean, so the copies below change the caller's
            // bean.
            AppBean tempBean = appBean;
            copyStoredState(tempBean);// 复制需要保留的状态
            refreshFromProvider(tempBean);// 从provider里面 update一下
            // 只有初始状态或者下载结束状态才能重新下载
            if (tempBean.getDownloadState().intValue() == 0
                    || tempBean.getDownloadState().intValue() == 4
                    || tempBean.getDownloadState().intValue() == 16
                    || tempBean.getDownloadState().intValue() == 8
                    || tempBean.getDownloadState().intValue() == 32) {
                // Only states 0 and 32 are reported as a click; restarts from 4, 8 or 16 are not
                // reported.
                if (tempBean.getDownloadState().intValue() == 0
                        || tempBean.getDownloadState()
                                .intValue() == 32) {
                    // 点击下载
                    stateHandler.reportClick(tempBean);
                }

                if (tempBean.getAddTime() == 0) {
                    tempBean.setAddTime(System.currentTimeMillis());
                }

                // When the preference named by key_gamerecommend_name is on (default true), a
                // subscription for the game is added along with the download.
                if (PreferenceUtils.getDefaultPreferences().getBoolean(
                        MainApplication.getInstance()
                                .getString(R.string.key_gamerecommend_name),
                        true)) {
                    SubscribeBean subscribeBean = new SubscribeBean();
                    subscribeBean.setName(tempBean.getGameName());
                    subscribeBean.setCode(tempBean.getGameCode());
                    String type = tempBean.getTag();
                    // The tag becomes the type only if it is non-empty and
                    // CommonUtils.isDigitsOnly accepts it. For example, "3" gives 3 and an empty
                    // tag gives 1.
                    subscribeBean.setType(!TextUtils.isEmpty(type)
                            && CommonUtils.isDigitsOnly(type) ? Integer
                            .parseInt(type) : 1);
                    subscribeBean.setSubscribePosition(tempBean
                            .getDownloadPostion());
                    SubscribeManager.getInstance().addSubscription(
                            subscribeBean);
                }

                // addTask changes this same bean: state 1 and a new download id when started, or
                // 64 when queued. The save that follows stores those values.
                threadManager.addTask(tempBean);
                appStore.saveApp(tempBean);
                EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH);
            }
        }
    }

    /**
     * Copies the stored record's download id, sizes, state, times, error reason, needUpdate and
     * localUri onto the given bean. dispatchDownload's checks then see the persisted progress
     * instead of the caller's values. Nothing changes when the package is not stored.
     */
    public void copyStoredState(AppBean bean) {
        AppBean storedBean = appStore.getAppByPackage(bean.getPackageName());
        if (storedBean != null) {
            bean.setDownloadId(storedBean.getDownloadId());
            bean.setDownloadedSize(storedBean.getDownloadedSize());
            bean.setDownloadState(storedBean.getDownloadState());
            bean.setDownloadTime(storedBean.getDownloadTime());
            bean.setErrorReason(storedBean.getErrorReason());
            bean.setNeedUpdate(storedBean.getNeedUpdate());
            bean.setAddTime(storedBean.getAddTime());
            bean.setLocalUri(storedBean.getLocalUri());
            bean.setSize(storedBean.getSize());
        }
    }

    /**
     * Beans with download id 0 are skipped. When the provider has a row for the id, the bean
     * parses its columns; otherwise parserCursor receives null.
     */
    public void refreshFromProvider(AppBean bean) {
        if (bean != null && bean.getDownloadId() != 0) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(
                    bean.getDownloadId());
            Cursor cursor = downloadProvider.query(query);
            if (cursor.moveToFirst()) {
                bean.parserCursor(cursor);
            } else {
                bean.parserCursor(null);
            }
            cursor.close();
        }
    }
    
    /**
     * Requires a non-null bean, a package name, and a package URL that starts with "http" in any
     * letter case, which includes https URLs.
     */
    private boolean isValidDownload(AppBean appBean) {
        return appBean != null
                && !TextUtils.isEmpty(appBean.getPackageName())
                && !TextUtils.isEmpty(appBean.getPackageUrl())
                && (appBean.getPackageUrl().toLowerCase().startsWith("http")
                        || appBean.getPackageUrl().toLowerCase().startsWith("https"));
    }
}
