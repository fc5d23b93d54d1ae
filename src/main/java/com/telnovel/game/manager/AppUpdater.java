/*
 * Checks a server version list against the installed version name and, when the server version is
 * newer, either downloads the package silently over Wi-Fi or shows an update dialog whose
 * behaviour depends on a prompt mode. checkUpdateAndNotify drives the flow from the loaded list,
 * and showUpdateDialog picks the dialog variant. The dialog buttons call handleUpdateAction or
 * recordPromptAndFinish. Description, version, URL and last prompt time are kept in app
 * preferences, so a later check can show the saved description for a finished download and space
 * out mode-9 prompts.
 */
package com.telnovel.game.manager;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.download.DownloadHelper;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ApkVersionBean;
import com.telnovel.game.mvp.presenter.ApkVersionPresenter;
import com.telnovel.game.ui.activity.DialogWrapperActivity;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUpdater {
    /**
     * Maps a package URL to the download id returned for it. Only startDownload adds entries, and
     * a later enqueue for the same URL overwrites the id.
     */
    private static Map<String, Long> downloadIds = new HashMap<>();

    /**
     * 检查版本更新(已是最新版本时不提示)
     */
    public static void checkUpdate(final Activity activity) {
        // A background check stays silent when already up to date, and the silent-download and
        // prompt-mode rules apply.
        checkUpdateAndNotify(activity, false);
    }

    /**
     * 检查版本更新
     *
     * @param notify   是否提示
     */
    public static void checkUpdateAndNotify(final Activity activity, final boolean notify) {

        // Silent downloading needs both Wi-Fi and the auto-download preference, which counts as on
        // when it was never set.
        final boolean needProgress = NetworkUtils.isWifi(MainApplication.getInstance()) &&
                PreferenceUtils.getDefaultPreferences().getBoolean(activity.getString(R.string
                .key_autodownloadupdate_name), true);

        ApkVersionPresenter apkVersionPresenter = new ApkVersionPresenter();
        apkVersionPresenter.loadVersion(new DataCallback<ApkVersionBean>() {

            @Nullable
            @Override
            public void onSuccess(List<ApkVersionBean> list) {
                String description;
                String url;
                int version_prompt;
                int freq;
               String version;

                // Expects at least one element. The first supplies description, URL and version,
                // while remind mode and cycle come from the second element when there is one.
                ApkVersionBean apkVersionBean = list.get(0);
                description = apkVersionBean.getRemark();
                url = apkVersionBean.getUrl();
                version_prompt = list.size() > 1 ? list.get(1).getRemind() : list.get(0)
                        .getRemind();
                freq = list.size() > 1 ? list.get(1).getRemindCycle() : list.get(0)
                        .getRemindCycle();
                version = apkVersionBean.getVersion();

                String curVersion = ScreenUtils.getVersionName(MainApplication.getInstance());

                // A remind mode of 0 suppresses every prompt even for a newer version, so a
                // user-requested check then shows the up-to-date toast.
                if (isNewerVersion(curVersion, version) && version_prompt != 0) {
                    // A user-requested check ignores prompt modes and only avoids a second
                    // download of a URL already in progress.
                    if (notify) {
                        if (DownloadHelper.getInstance().isDownloadingUri(url)) {
                            ToastUtils.showToast("更新中");
                        } else {
                            showUpdateDialog(activity, url, description, version_prompt, freq,
                                    version, notify);
                        }
                    } else {
                        // In mode 10, while the package is still downloading, the activity is
                        // closed instead of prompting.
                        if (DownloadHelper.getInstance().isDownloadingUri(url) && version_prompt ==
                                10) {
                            activity.finish();
                        } else {

                            // A finished package goes straight to the dialog, which then offers to
                            // install it.
                            if (DownloadHelper.getInstance().isCompletedUri(url)) {
                                //已经下载完成的版本，提示是否安装
                                showUpdateDialog(activity, url, description, version_prompt,
                                        freq, version, notify);
                            } else {
                                //否则需要重新下载--- Wifi静默下载，其他网络提示下载
                                if (needProgress && version_prompt != 10) {
                                    //先保存需要更新的内容，记录版本号
                                    saveUpdateDescription(description);
                                    // Stored before the download starts, so the install dialog
                                    // shown after completion displays this description.
                                    saveUpdateVersion(version);
                                    saveUpdateUrl(url);
                                    //开始下载安装包
                                    startDownload(url);

                                } else {
                                    //其他网络状态，先提示用户
                                    if (!DownloadHelper.getInstance().isDownloadingUri(url)) {
                                        // Reached off Wi-Fi, with auto-download off, or in mode
                                        // 10. No dialog appears while the same URL is already
                                        // downloading.
                                        showUpdateDialog(activity, url, description,
                                                version_prompt, freq, version, notify);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    if (notify) {
                        ToastUtils.showToast("您当前版本已是最新！");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }

            @Override
            public void onCache(long cacheTime, List<ApkVersionBean> datas) {

            }
        });
    }

    /**
     * 比较新旧版本号
     * @param currentVersion    当前版本
     * @param newVersion    最新版本
     * @return 最新版本大于当前版本返回true，否则返回false
     */
    private static boolean isNewerVersion(String currentVersion, String newVersion) {
        // Removes every dot and compares the remaining digits as whole integers. For example,
        // "2.1.0" gives 210 and "2.0.9" gives 209, so the result is true. An empty or null version
        // on either side gives false.
        return !TextUtils.isEmpty(currentVersion)
                && !TextUtils.isEmpty(newVersion)
                && Integer.parseInt(newVersion.replace(".",
                "").trim()) > Integer.parseInt(currentVersion.replace(".",
                "").trim());
    }


    private static void startDownload(String url) {
        // Wi-Fi is checked again at enqueue time. A returned id of -1 is not recorded.
        if (NetworkUtils.isWifi(MainApplication.getInstance())) {
            //下载到本地
            long id = DownloadHelper.getInstance().enqueueDownload("下载中", url, false);

            if (id != -1) {
                downloadIds.put(url, id);
            }

        }

    }

    /**
     * Scans the recorded ids, so it returns true only for an id from a silent download, not one
     * started from a dialog button.
     */
    public static boolean isDownloading(long downloadId) {
        boolean downloading = false;
        for (long id : downloadIds.values()) {
            if (id == downloadId) {
                downloading = true;
                break;
            }
        }
        return downloading;
    }

    public static void openUpdateDialog() {
        DialogWrapperActivity.start(2);
    }

    private static void showUpdateDialog(final Activity activity, final String url,
                                         String description, int version_prompt, int freq,
                                         String version,
                                         boolean notify) {
        // For a completed package the dialog shows the description saved when that download began,
        // and the button installs instead of downloading.
        boolean downloaded = isDownloaded(url);
        // 已下载完成时显示保存的更新内容
        String content = description;
        if (downloaded) {
            content = getUpdateDescription();
        }

        String buttonName = downloaded ? "安装" : "更新";
        // A user-requested check always gets the plain dialog, skipping mode 10's exit button and
        // mode 9's frequency limit.
        if (notify) {

            DialogUtils.showUpdateDialog(activity, "有新的版本！",
                    content, version, buttonName,
                    view -> handleUpdateAction(downloaded, url, description, version),
                    "取消", view -> recordPromptAndFinish(activity, false), false);
        } else {
            switch (version_prompt) {
                case 8://更新弹框
                    DialogUtils.showUpdateDialog(activity, "有新的版本！",
                            content, version, buttonName,
                            view -> handleUpdateAction(downloaded, url, description, version),
                            "取消", view -> recordPromptAndFinish(activity, false), false);
                    break;
                // Both mode-10 buttons record the prompt time and close the activity.
                case 10:
                    DialogUtils.showUpdateDialog(activity, "有新的版本！",
                            content, version, buttonName,
                            view -> {
                                handleUpdateAction(downloaded, url, description, version);
                                activity.finish();
                            },
                            "退出", view -> recordPromptAndFinish(activity, true), false);
                    break;
                case 9://自定义频率的更新
                    LogUtils.info("FREQ:" + (System.currentTimeMillis() - getUpdatePromptTime())
                            + "  " + "freq:" + freq);
                    // Shows only when more than freq days have passed since the last recorded
                    // prompt. For example, freq 3 needs over 259,200,000 ms. The 24L keeps the
                    // product in long arithmetic. With no stored time the default of 1 makes the
                    // elapsed time nearly the whole current clock, so a first check normally
                    // passes.
                    if ((System.currentTimeMillis() - getUpdatePromptTime()) >
                            freq * 24L * 60 * 60 * 1000) {
                        DialogUtils.showUpdateDialog(activity, "有新的版本！",
                                content, version, buttonName,
                                view -> handleUpdateAction(downloaded, url, description, version),
                                "取消", view -> recordPromptAndFinish(activity, false), false);
                    }
                    break;
                // Modes other than 8, 9 and 10 get the same dialog as mode 8.
                default:

                    DialogUtils.showUpdateDialog(activity, "有新的版本！",
                            content, version, buttonName,
                            view -> handleUpdateAction(downloaded, url, description, version),
                            "取消", view -> recordPromptAndFinish(activity, false), false);
                    break;
            }

        }


    }

    /**
     * Mode 9 measures its interval from this saved time, so cancelling also restarts that
     * interval.
     */
    private static void recordPromptAndFinish(final Activity activity, boolean finish) {
        //保存最近弹出提示的时间，同时根据频率来提示
        saveUpdatePromptTime(System.currentTimeMillis());
        if (finish) {
            activity.finish();
        }
    }

    private static boolean isDownloaded(String url) {
        return DownloadHelper.getInstance().isCompletedUri(url);
    }

    /**
     * @param installDownloaded 是否直接安装
     */
    static void handleUpdateAction(boolean installDownloaded, String url, String description,
                                   String version) {
        // Both branches end by recording the prompt time, which restarts the mode-9 interval.
        if (installDownloaded) {
            //安装下载好的apk
            DownloadHelper.getInstance().installDownloaded(url);
        } else {
            // This download's id is not put in downloadIds. Description and version are saved for
            // the later install dialog, but the URL is not.
            DownloadHelper.getInstance().enqueueDownload("下载中", url, true);
            saveUpdateDescription(description);
            saveUpdateVersion(version);
        }
        saveUpdatePromptTime(System.currentTimeMillis());
    }

    //保存更新主要内容
    private static void saveUpdateDescription(String description) {
        // commit writes synchronously, so the value is stored before the download or dialog code
        // that follows runs.
        PreferenceUtils.getAppEditor().putString("key_update_description", description)
                .commit();
    }

    private static String getUpdateDescription() {
        return PreferenceUtils.getAppPreferences().getString("key_update_description", "");
    }

    private static void saveUpdateUrl(String url) {
        PreferenceUtils.getAppEditor().putString("key_update_url", url).commit();
    }

    //保存更新提示点击时间
    private static void saveUpdatePromptTime(long time) {
        PreferenceUtils.getAppEditor().putLong("key_update_freq_time", time).commit();

    }

    private static long getUpdatePromptTime() {
        return PreferenceUtils.getAppPreferences().getLong("key_update_freq_time", 1);

    }

    //保存更新时候的版本号
    private static void saveUpdateVersion(String version) {
        PreferenceUtils.getAppEditor().putString("key_update_version", version).commit();
    }
}
