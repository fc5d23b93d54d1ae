/*
 * Hosts short-lived dialogs in an otherwise empty activity, chosen by the "request_type" extra
 * read in onCreate: a download-path picker, a mobile-network download warning, an app-update
 * prompt and a download confirmation for a game. Callers register a static DownloadResultListener
 * and then call start. The warning dialog reports true or false to that listener. Every exit path
 * ends in dismissDialog, which closes the given dialog, clears the listener and finishes the
 * activity. For a start-download request with no saved path, the path picker runs first and then
 * hands over to the warning dialog in the same activity instance.
 */
package com.telnovel.game.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.download.DownloadHelper;
import com.telnovel.game.ui.adapter.holder.DownloadPathDialogHolder;
import com.telnovel.game.ui.adapter.holder.DownloadTipsDialogHolder;
import com.telnovel.game.ui.base.BaseActivity;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

/**
 * WRAPPER ACTIVITY FOR DIALOGS
 */
public class DialogWrapperActivity extends BaseActivity {
    /**
     * Stores the listener in a static field shared by every instance. Set it before calling start,
     * because dismissDialog clears it when the activity finishes, so each registration serves one
     * dialog session.
     */
    public static void setResultListener(DownloadResultListener l) {
        resultListener = l;
    }

    /**
     * Launches from the application context rather than from an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set: Android requires it when a non-activity context starts an
     * activity. requestType should be one of the REQUEST_TYPE_ constants; any other value finishes
     * the activity at once.
     */
    public static void start(int requestType) {
        Intent intent = new Intent(MainApplication.getInstance(), DialogWrapperActivity.class);
        intent.putExtra("request_type", requestType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getInstance().startActivity(intent);
    }

    /**
     * Null when nothing is registered; every call site checks for null before reporting.
     */
    private static DownloadResultListener resultListener = null;

    @Override
    protected int getLayoutId() {
        // Returns 0 as the layout id; everything the user sees comes from the dialogs shown in
        // onCreate.
        return 0;
    }

    @Override
    protected void applyTheme() {
    }

    /**
     * The request types; 0 and any unknown value close the activity without showing anything.
     */
    private static final int REQUEST_TYPE_DEFAULT = 0;
    private static final int REQUEST_TYPE_UPDATE_APP = 2;
    private static final int REQUEST_TYPE_CHANGE_DOWNLOAD_PATH = 3;
    private static final int REQUEST_TYPE_GAME_CLICK = 4;
    private static final int REQUEST_TYPE_START_DOWNLOAD = 1;
    private int requestType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // A missing extra falls back to REQUEST_TYPE_DEFAULT, which ends in dismissDialog(null).
        requestType = getIntent().getIntExtra("request_type", REQUEST_TYPE_DEFAULT);
        switch (requestType) {
            case REQUEST_TYPE_START_DOWNLOAD:
                // The saved site is 0 until a path is picked, then 1 for the primary storage path
                // or 2 for the secondary card, as written by the path handlers. Example: a first
                // download with value 0 shows the path picker, and the warning dialog follows
                // after a pick. A later download with value 1 goes straight to the warning.
                int downloadPathSite = PreferenceUtils.getAppPreferences().getInt("key_download_internal_or_external", 0);
                if (downloadPathSite == 0) {
                    showDownloadPathDialog();
                } else {
                    showDownloadTipsDialog();
                }
                break;
            case REQUEST_TYPE_UPDATE_APP:
                showUpdateDialog();
                break;
            case REQUEST_TYPE_CHANGE_DOWNLOAD_PATH:
                showDownloadPathDialog();
                break;
            case REQUEST_TYPE_GAME_CLICK:
                showGameActionDialog(this);
                break;
            case REQUEST_TYPE_DEFAULT:
            default:
                dismissDialog(null);
                break;
        }
    }

    /**
     * 移动网络下显示下载提示对话框
     */
    private void showDownloadTipsDialog() {
        // The warning is shown only on a mobile connection and only when the net-warning setting
        // is on, which defaults to true when never set. Otherwise false is reported at once and
        // the activity finishes, so the caller's flow continues without a prompt.
        if (NetworkUtils.isMobile(MainApplication.getInstance()) && isNetWarningEnabled()) {
            Dialog dialog = new Dialog(this, R.style.dialog);
            DownloadTipsDialogHolder holder = new DownloadTipsDialogHolder(this);
            // The getContinueDownload button is wired to onDownloadTipsCancel, which reports
            // false. The getLazyDownload button is wired to onDownloadTipsConfirm, which reports
            // true. The cancel button reports nothing.
            holder.getContinueDownload().setOnClickListener(v -> onDownloadTipsCancel(dialog, v));
            holder.getLazyDownload().setOnClickListener(v -> onDownloadTipsConfirm(dialog, v));
            holder.getCancel().setOnClickListener(v -> onDownloadTipsDismiss(dialog, v));
            dialog.setContentView(holder.getRootView());
            // The dialog is not cancelable, so back presses and outside taps can't close it; the
            // activity ends only through one of the three buttons.
            dialog.setCancelable(false);
            dialog.show();
            LogUtils.info("showDownloadTipsDialog");
        } else {
            // The result is reported before dismissDialog runs, because dismissDialog sets
            // resultListener to null.
            if (resultListener != null) {
                resultListener.onResult(false);
            }
            dismissDialog(null);
        }
    }

    void onDownloadTipsCancel(Dialog dialog, View v) {
        if (resultListener != null) {
            resultListener.onResult(false);
        }
        this.dismissDialog(dialog);
    }

    void onDownloadTipsConfirm(Dialog dialog, View v) {
        if (resultListener != null) {
            resultListener.onResult(true);
        }
        this.dismissDialog(dialog);
    }

    /**
     * Closes without calling the listener, so the caller gets no result for this choice.
     */
    void onDownloadTipsDismiss(Dialog dialog, View v) {
        this.dismissDialog(dialog);
    }

    /**
     * 显示下载文件路径选择对话框
     */
    private void showDownloadPathDialog() {
        // The internal figure is the free space of the primary external storage, taken from index
        // 1 of the array ScreenUtils returns and then formatted. It reads "0 MB" when that storage
        // isn't mounted or formatting yields null.
        String internalAvailableSize = null;

        if (ScreenUtils.isExternalStorageMounted()) {
            long[] storageSize = ScreenUtils.getExternalStorageSpace();
            internalAvailableSize = ScreenUtils.formatSize(storageSize[1]);
        }
        if (internalAvailableSize == null) {
            internalAvailableSize = "0 MB";
        }

        String sdcardAvailableSizeStr = null;
        String sdcard = ScreenUtils.getSecondaryStoragePath();
        boolean hasSdcard = false;

        // The secondary card counts as present only when a path is found and its volume state is
        // anything but "removed". A null space array still shows as size 0.
        if (sdcard != null) {
            long[] storageSize = ScreenUtils.getStorageSpace(sdcard);
            sdcardAvailableSizeStr = ScreenUtils.formatSize(storageSize == null ? 0L : storageSize[1]);
            if (!"removed".equals(ScreenUtils.getVolumeState(sdcard))) {
                hasSdcard = true;
            }
        }

        int downloadPathSite = PreferenceUtils.getAppPreferences().getInt("key_download_internal_or_external", 0);

        Dialog dialog = new Dialog(this, R.style.dialog);
        DownloadPathDialogHolder holder = new DownloadPathDialogHolder(this);

        // The checkboxes mirror the saved site: 0 leaves both unchecked, 1 checks internal, and
        // any other value checks external.
        if (downloadPathSite == 0) {
            holder.getInternalCheckbox().setChecked(false);
            holder.getExternalCheckbox().setChecked(false);
        } else if (downloadPathSite == 1) {
            holder.getInternalCheckbox().setChecked(true);
            holder.getExternalCheckbox().setChecked(false);
        } else {
            holder.getInternalCheckbox().setChecked(false);
            holder.getExternalCheckbox().setChecked(true);
        }

        holder.getInternalSize().setText("剩余空间:" + internalAvailableSize);

        if (hasSdcard) {
            holder.getExternalSize().setText("剩余空间:" + sdcardAvailableSizeStr);
            holder.getExternalCheckbox().setVisibility(View.VISIBLE);
        } else {
            holder.getExternalSize().setText("无");
            holder.getExternalCheckbox().setVisibility(View.INVISIBLE);
        }

        final String sdcard2 = sdcard;
        holder.getInternal().setOnClickListener(v -> onInternalPathSelected(holder, dialog, v));
        holder.getExternal().setOnClickListener(v -> onExternalPathSelected(holder, sdcard2, dialog, v));

        // Without a card, the external row gets no listener and its checkbox is hidden. Since this
        // dialog is not cancelable, the internal choice is then the only way to close it.
        if (!hasSdcard) {
            holder.getExternal().setOnClickListener(null);
        }

        dialog.setContentView(holder.getRootView());
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Saves the primary external storage path as the download path, together with site 1. Both
     * commits are synchronous, so the choice is stored before the next dialog reads it.
     */
    void onInternalPathSelected(DownloadPathDialogHolder holder, Dialog dialog, View v) {
        holder.getInternalCheckbox().setChecked(true);
        holder.getExternalCheckbox().setChecked(false);
        PreferenceUtils.getAppEditor().putString("key_download_path", ScreenUtils.getExternalStoragePath()).commit();
        PreferenceUtils.getAppEditor().putInt("key_download_internal_or_external", 1).commit();
        // For a start-download request, only the picker closes and the warning dialog follows in
        // the same activity. For a change-path request, the activity finishes.
        if (requestType == REQUEST_TYPE_START_DOWNLOAD) {
            // if requestType is downloading, continue with download dialog
            dialog.dismiss();
            showDownloadTipsDialog();
        } else {
            dismissDialog(dialog);
        }
    }

    /**
     * Same flow as onInternalPathSelected, but it saves the secondary card path passed in and site
     * 2.
     */
    void onExternalPathSelected(DownloadPathDialogHolder holder, String sdcard, Dialog dialog, View v) {
        holder.getInternalCheckbox().setChecked(false);
        holder.getExternalCheckbox().setChecked(true);
        PreferenceUtils.getAppEditor().putString("key_download_path", sdcard).commit();
        PreferenceUtils.getAppEditor().putInt("key_download_internal_or_external", 2).commit();
        if (requestType == REQUEST_TYPE_START_DOWNLOAD) {
            // if requestType is downloading, continue with download dialog
            dialog.dismiss();
            showDownloadTipsDialog();
        } else {
            dismissDialog(dialog);
        }
    }

    /**
     * 升级提示对话框
     */
    private void showUpdateDialog() {
        String title = "有新的版本！";
        // The description, version and download URL come from preferences, each empty when unset.
        // The install button hands the URL to DownloadHelper.
        String message = PreferenceUtils.getAppPreferences().getString("key_update_description", "");
        String detail = PreferenceUtils.getAppPreferences().getString("key_update_version", "");
        String accessLabel = "安装";
        String updateUrl = PreferenceUtils.getAppPreferences().getString("key_update_url", "");
        View.OnClickListener accessAction = v -> DownloadHelper.getInstance().installDownloaded(updateUrl);
        String cancelLabel = "取消";
        // The cancel action and any dismissal both end in dismissDialog, so the activity finishes
        // however the update dialog closes.
        DialogUtils.showUpdateDialog(this, title, message, detail, accessLabel, accessAction, cancelLabel, this::onBackClick, false)
                .setOnDismissListener(this::dismissDialog);
    }

    void onBackClick(View v) {
        dismissDialog(null);
    }

    /**
     * Once finish() has run, the isFinishing check makes further calls do nothing. This way the
     * several listeners that can fire for one dialog, such as a button followed by a dismiss
     * listener, finish the activity only once. Clearing resultListener here ends that
     * registration.
     */
    final void dismissDialog(DialogInterface dialog) {
        if (!DialogWrapperActivity.this.isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            resultListener = null;
            DialogWrapperActivity.this.finish();
        }
    }

    /**
     * Reads the default shared preferences under the key from R.string.key_netwaring_name,
     * treating a missing value as enabled.
     */
    private boolean isNetWarningEnabled() {
        return PreferenceUtils.getDefaultPreferences()
                .getBoolean(getString(R.string.key_netwaring_name), true);
    }

    /**
     * 4
     * 根据下载状态显示游戏中心按钮的具体内容
     */
    public void showGameActionDialog(Context context) {
        // The game arrives as a serialized AppBean under "MobileGameModel". Without it, a toast is
        // shown and no dialog opens.
        AppBean gameModel = (AppBean) getIntent().getSerializableExtra("MobileGameModel");
        if (gameModel == null) {
            ToastUtils.showToast("数据异常！");
            dismissDialog(null);
            return;
        }

        //判断是否为app版本更新
        boolean isUpdate = gameModel.getDownloadState().intValue() == 32;
        if (isUpdate) {
            if (gameModel.getNeedUpdate()) {
                showConfirmDialog(context, gameModel, "升级提醒", gameModel.getGameName() + "有新版本，是否升级", "是", "否");
            } else {
                ToastUtils.showToast("您的版本已是最新");
                dismissDialog(null);
            }
        } else {
            showConfirmDialog(context, gameModel, "下载", "您确定是否下载 " + gameModel.getGameName(), "是", "否");
        }

    }

    /**
     * 确认对话框  4
     */
    private void showConfirmDialog(Context context, final AppBean bean, String title, String msg, String positiveBtn, String negativeBtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveBtn, (di, which) -> onPushAdConfirm(bean, di, which));
        builder.setNegativeButton(negativeBtn, this::onConfirmCancel);
        AlertDialog dialog = builder.create();
        // The dismiss listener covers back presses and outside taps (enabled below), so closing
        // the dialog any way finishes the activity.
        dialog.setOnDismissListener(this::onConfirmDismiss);        // 设置被取消监听
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Tags the bean's download position, finishes the activity through dismissDialog, then starts
     * the download with the captured bean.
     */
    void onPushAdConfirm(AppBean bean, DialogInterface dialog, int which) {
        bean.setDownloadPostion("Push广告");
        dismissDialog(dialog);
        AppDownloadManager.getInstance().startDownload(bean);
    }

    void onConfirmCancel(DialogInterface dialog, int which) {
        dismissDialog(dialog);
    }

    void onConfirmDismiss(DialogInterface dialog) {
        dismissDialog(null);
    }

    /**
     * Receives one boolean from the mobile-network warning: true from the getLazyDownload button,
     * false from getContinueDownload or when no warning is needed.
     */
    public interface DownloadResultListener {
        void onResult(boolean result);
    }
}
