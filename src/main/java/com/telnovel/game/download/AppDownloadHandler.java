/*
 * Handles a download click by looking up the record stored for the app's package and acting on its
 * download state. A missing record or state 0 starts a download, state 32 launches the installed
 * app, state 8 installs the downloaded package, and any other state shows a toast.
 */
package com.telnovel.game.download;

import android.text.TextUtils;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.util.ToastUtils;

public class AppDownloadHandler {
    private static AppDownloadHandler instance = new AppDownloadHandler();

    public static AppDownloadHandler getInstance() {
        return instance;
    }

    public void onDownloadClick(AppBean app) {
        //确保app的packageName不为空
        if (app == null || TextUtils.isEmpty(app.getPackageName())) {
            ToastUtils.showToast(R.string.game_not_exist);
            return;
        }


            //检查该游戏是否存在
            AppBean appExisted = AppManager.getInstance().getAppByPackage(app.getPackageName());
            // A null lookup and state 0 are handled alike, and both download the app passed in
            // rather than the stored record.
            if (appExisted == null || appExisted.getDownloadState() == 0) {
                //如果不存在，那么直接下载
                AppDownloadManager.getInstance().startDownload(app);
            } else {
                if (appExisted.getDownloadState() == 32) {
                    //已安装，启动
                    AppDownloadManager.getInstance().launchApp(appExisted.getPackageName());
                } else if (appExisted.getDownloadState() == 8) {
                    //安装
                    AppDownloadManager.getInstance().installApk(appExisted);
                } else {
                    ToastUtils.showToast("");
                }
            }


    }


}
