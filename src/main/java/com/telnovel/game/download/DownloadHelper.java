/*
 * Wraps a DownloadManager built from the application's content resolver and package name, so
 * callers need no context. Enqueueing first checks the pending and running downloads for the same
 * URI, and each new id is recorded in DownloadIdStore under its URI, where containsDownloadId
 * later looks for it. Installs find a finished download, by source URI or by id, read its local
 * URI and hand it to the package installer through a view intent.
 */
package com.telnovel.game.download;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.download.DownloadManager;

import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * 相对DownloadManager，将上下文封装进来，即开箱即用
 */
public class DownloadHelper {

    private DownloadManager downloadManager;

    private static DownloadHelper instance = new DownloadHelper();

    /**
     * Returns the helper cached on MainApplication, creating it on the first call, rather than the
     * static field above.
     */
    public static DownloadHelper getInstance() {
        if (MainApplication.downloadHelper == null) {
            MainApplication.downloadHelper = new DownloadHelper();
        }
        return MainApplication.downloadHelper;
    }

    /**
     * MainApplication.getInstance() must already be set, because the manager is built from its
     * content resolver and package name.
     */
    private DownloadHelper() {
        Application app = MainApplication.getInstance();
        downloadManager = new DownloadManager(app.getContentResolver(), app.getPackageName());
    }


    public void release() {
    }

    /**
     * 开始下载，等待或正在下载的会被过滤掉
     *
     * @return 该下载的DownloadId，已在下载时为-1
     */
    public long enqueueDownload(String title, String uri, boolean showDownloadUI) {
        // Stays -1 when the same URI is already pending or running, so a repeated request does not
        // enqueue a duplicate.
        long ret = -1;
        if (isDownloadingUri(uri)) {
            ret = -1;
            return ret;
        }

        ret = downloadManager.enqueue(DownloadRequestFactory.buildRequest(title, uri, showDownloadUI));
        // Only a non-zero id is recorded, which matches addDownloadId ignoring 0.
        if (ret != 0) {
            DownloadIdStore.addDownloadId(uri, ret);
        }
        return ret;
    }

    //判断等待或正在下载的列表里是否已有
    public boolean isDownloadingUri(String uri) {
        boolean ret = false;
        if (!TextUtils.isEmpty(uri)) {
            // Both statuses are ORed into one filter, so a single query serves this check.
            DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
            Cursor c = downloadManager.query(query);
            // On no match the cursor is closed and false returned; on a match the cursor sits on
            // that row and its URI is read again for the final comparison.
            if (!moveToUri(c, uri)) {
                c.close();
            } else {
                String localUriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                c.close();
                if (!TextUtils.isEmpty(localUriString)) {
                    ret = Uri.parse(uri).equals(Uri.parse(localUriString));
                }
            }
        }
        return ret;
    }

    //下载完成的列表中是否有此URI
    public boolean isCompletedUri(String uri) {
        boolean ret = false;
        if (!TextUtils.isEmpty(uri)) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor c = downloadManager.query(query);
            if (!moveToUri(c, uri)) {
                c.close();
            } else {
                String localUriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                c.close();
                if (!TextUtils.isEmpty(localUriString)) {
                    ret = Uri.parse(uri).equals(Uri.parse(localUriString));
                }
            }
        }
        return ret;

    }

    //通过Uri安装apk
    public void installDownloaded(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor c = downloadManager.query(query);
            if (!moveToUri(c, uri)) {
                c.close();
            } else {
                // Reads the local file URI rather than the source URI, because the installer opens
                // the downloaded file.
                String localUriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                c.close();
                if (!TextUtils.isEmpty(localUriString)) {
                    openInstaller(Uri.parse(localUriString));
                }
            }
        }
    }

    // Moves the cursor to the first row fetched from uri; false when no row is.
    private static boolean moveToUri(Cursor c, String uri) {
        // Scans forward from the cursor's current position, which for a fresh cursor covers every
        // row, and stops at the first row whose parsed source URI equals the parsed argument.
        while (c.moveToNext()) {
            if (Uri.parse(uri).equals(Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI))))) {
                return true;
            }
        }
        return false;
    }

    public void installDownload(long downloadId) {
        if (downloadId == 0) {
            return;
        }
        try {
            // Opening the file serves as an existence check, and a FileNotFoundException ends the
            // install without any message.
            downloadManager.openDownloadedFile(downloadId);
        } catch (FileNotFoundException e) {
            return;
        }
        // A query by id gives at most one row, and its local URI is handed to the installer when
        // present.
        DownloadManager.Query request = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(request);
        if (cursor.moveToFirst()) {
            String local_uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (!TextUtils.isEmpty(local_uri)) {
                openInstaller(Uri.parse(local_uri));
                cursor.close();
            }
        }


    }

    private void openInstaller(Uri uri) {
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the activity is started from the application context,
            // and the read grant lets the installer open the downloaded file.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            MainApplication.getInstance().startActivity(install);
        } catch (Exception ex) {
            // Any failure to start the installer, such as no activity handling the intent, ends in
            // a toast.
            ToastUtils.showToast("");
        }

    }

    //判断该downloadId是否由本应用记录过
    public boolean containsDownloadId(long id) {
        boolean ret = false;
        // Looks only at ids that were stored through DownloadIdStore, for example by
        // enqueueDownload.
        HashMap<String, Long> map = DownloadIdStore.getDownloadMap();
        for (long x : map.values()) {
            if (x == id) {
                ret = true;
                break;
            }
        }
        return ret;
    }


}
