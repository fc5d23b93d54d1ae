/*
 * Reports download lifecycle events for an app to two channels. The game code with an action
 * number goes to FollowStatusRequest.queryStatus, whose callbacks do nothing, and a named action
 * with a detail number goes to AnalyticsUtils.reportDownload. Click sends action 1, download
 * success 2, install without auto start 3 and install with auto start 4. A download start reports
 * nothing.
 */
package com.telnovel.game.download;

import android.support.annotation.Nullable;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.FollowStatusRequest;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.NetworkUtils;

import java.util.List;

/**
 * 应用统计
 */
public class DownloadStatsReporter {

    private FollowStatusRequest statsModel = new FollowStatusRequest();

    /**
     * Results are ignored on success, cache and failure alike, so a failed stat is neither retried
     * nor surfaced.
     */
    private void sendStat(long id, int actionType) {
        statsModel.queryStatus(new DataCallback<Boolean>() {
            @Override
            @Nullable
            public void onSuccess(List<Boolean> data) {
            }

            @Override
            public void onCache(long id, List<Boolean> data) {


            }

            @Override
            public void onFail(int code, String msg) {
            }

        }, id, actionType);
    }

    public void reportClick(AppBean app) {
        sendStat(app.getGameCode(), 1);
        AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.click, 0);

    }

    public void reportDownloadStart(AppBean app) {
    }

    public void reportDownloadFailed(AppBean app) {
        AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.dlfail, 6);
    }

    public void reportDownloadSucceeded(AppBean app, boolean autoInstall) {
        sendStat(app.getGameCode(), 2);
        if (autoInstall) {
            AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.dlsucc, 1);
        } else {
            AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.dlsucc, 0);
        }

    }


    /**
     * The install detail is 1 when the apk is ok and 0 otherwise, and auto start adds an update
     * event with detail 0.
     */
    public void reportInstall(AppBean app, boolean apkOk, boolean autoStart) {
        if (apkOk) {
            AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.install, 1);
        } else {
            AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.install, 0);
        }
        if (autoStart) {
            AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.update, 0);
            sendStat(app.getGameCode(), 4);
        } else {
            sendStat(app.getGameCode(), 3);
        }
    }

    /**
     * 下载失败统计：无网络时为1，否则为5
     */
    public void reportNetworkFailure(AppBean app) {
        // The network is checked when this is called, not when the download failed;
        // reportDownloadFailed uses detail 6 instead.
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
            AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.dlfail, 1);
        } else {
            AnalyticsUtils.reportDownload(app, AnalyticsUtils.DownloadAction.dlfail, 5);
        }
    }


}
