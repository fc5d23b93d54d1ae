/*
 * Started with a download link, it turns the link into an app download when the link carries a
 * numeric id parameter, and otherwise opens it in a browser. For an id it asks MobileGamePresenter
 * for the game, and the DataCallback methods hand the first result to AppDownloadManager. A failed
 * lookup or an incomplete result also falls back to the browser. The link and its source come from
 * the latest start and are kept in fields for the callbacks.
 */
package com.telnovel.game.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.presenter.MobileGamePresenter;
import com.telnovel.game.util.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameDownloadService extends Service implements
        DataCallback<MobileGameBean> {

    private MobileGamePresenter presenter;

    /**
     * Set on each start and read again by the callbacks and by the browser fallback.
     */
    private String downloadUrl;

    //下载来源
    private String downloadPosition;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new MobileGamePresenter();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent == null) {
            stopSelf();
            return;
        }
        downloadUrl = intent.getStringExtra("download_url");
        downloadPosition = intent.getStringExtra("download_position");

        if (TextUtils.isEmpty(downloadUrl)) {
            stopSelf();
            return;
        }

        //匹配正则
         Pattern pattern = Pattern.compile("(\\?|&)?(\\w+)=([^&]+)(&|$)?");
         Matcher matcher = pattern.matcher(downloadUrl);
         String gameId = "";
         while (matcher.find()) {
             String paramName = matcher.group(2);
             if ("id".equals(paramName)) {
                 gameId = matcher.group(3);
             }
         }

         if (TextUtils.isEmpty(gameId)) {
             //打开浏览器
             openUrl(downloadUrl);
             stopSelf();
         } else {
             //开始下载安装包
             int gameIdNum;
             try {
                 // A non-numeric id such as abc sends the link to the browser instead.
                 gameIdNum = Integer.parseInt(gameId);
             } catch (NumberFormatException e) {
                 openUrl(downloadUrl);
                 stopSelf();
                 return;
             }
             startDownloadById(gameIdNum);
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work when the service is destroyed.
        presenter.cancel();
    }

    private void startDownloadById(int gameId) {
        presenter.loadGame(gameId, this);
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startDownload(AppBean appBean) {
        // Without a package name or package URL the app can't be queued, so the original link is
        // opened instead.
        if (appBean == null || TextUtils.isEmpty(appBean.getPackageName()) || TextUtils.isEmpty(appBean.getPackageUrl())) {
            openUrl(downloadUrl);
            return;
        }

        if (!TextUtils.isEmpty(downloadPosition)) {
            appBean.setDownloadPostion(downloadPosition);
        }

        //判断packageName是否已存在下载任务列表中
        AppBean taskBean = AppManager.getInstance().getAppByPackage(appBean.getPackageName());
        // A bean found in the list with state 0 still gets a new download; any other state only
        // shows a toast.
        if (taskBean != null && taskBean.getDownloadState() != 0) {//已在下载列表中
            ToastUtils.showToast("下载任务已存在");
            return;
        } else {
            //开始下载
            AppDownloadManager.getInstance().startDownload(appBean);
        }
    }

    @Nullable
    @Override
    public void onSuccess(List<MobileGameBean> body) {
        // Only the first game in the list is used; cached results take the same path.
        startDownload(body.get(0).createApp());
    }

    @Override
    public void onCache(long lockTime, List<MobileGameBean> body) {
        startDownload(body.get(0).createApp());
    }

    @Override
    public void onFail(int code, String msg) {
        openUrl(downloadUrl);
    }
}
