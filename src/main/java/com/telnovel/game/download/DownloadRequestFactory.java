/*
 * Builds provider download requests for APK files. Each request writes into a download folder
 * under the storage root from ScreenUtils.getDownloadPath, and is titled with the game name. It is
 * also visible in the downloads UI, tagged with the APK MIME type, and sent with a User-Agent from
 * ScreenUtils. buildAppRequest takes the URL and title from an AppBean and never requires Wi-Fi;
 * buildRequest takes them as arguments and lets the caller choose.
 */
package com.telnovel.game.download;

import android.net.Uri;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.download.DownloadManager;

import java.io.File;

/**
 * <b>描述:</b> 下载请求包装 
 */
public class DownloadRequestFactory {
    
    public static DownloadManager.Request buildAppRequest(AppBean bean) {
        Uri srcUri = Uri.parse(bean.getPackageUrl());
        DownloadManager.Request request = new DownloadManager.Request(srcUri);
        Uri fileUri = getDownloadDir();
        request.setDestinationUri(fileUri);
        request.setTitle((CharSequence) bean.getGameName());
        request.setVisibleInDownloadsUi(true);
        request.setWifiRequired(false);
        request.addRequestHeader("User-Agent",
                ScreenUtils.buildUserAgent(MainApplication.getInstance()));
        request.setMimeType("application/vnd.android.package-archive");
        
        return request;
    }
    
    public static DownloadManager.Request buildRequest(String gameName,
            String url, boolean isWifiRequired) {
        Uri srcUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(srcUri);
        Uri fileUri = getDownloadDir();
        request.setDestinationUri(fileUri);
        request.setTitle((CharSequence) gameName);
        request.setVisibleInDownloadsUi(true);
        request.setWifiRequired(isWifiRequired);
        request.addRequestHeader("User-Agent",
                ScreenUtils.buildUserAgent(MainApplication.getInstance()));
        request.setMimeType("application/vnd.android.package-archive");
        
        return request;
    }

    public static Uri getDownloadDir() {
        String path = getStorageRoot();
        File downloadDir = new File(path + "/download");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        Uri fileUri = Uri.withAppendedPath(Uri.parse("file://"
                + path), "download/");
        LogUtils.verbose("DownloadManager:" + fileUri);
        return fileUri;
    }
    
    public static String getStorageRoot() {
        return ScreenUtils.getDownloadPath("/");
    }
}
