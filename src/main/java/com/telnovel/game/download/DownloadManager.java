/*
 * Holds two download systems behind one class. The singleton part queues video tasks: addTask
 * starts a new VideoDownloadThread when the running list is empty and otherwise parks it as
 * waiting, and each thread calls back through finishTask, cancelTask, resumeTask or startNextTask
 * when it stops, so the next waiting task is re-added. The provider part stores each Request as a
 * row in a SQLite table and runs a Transfer thread per row; the Transfer streams the URL into a
 * file and writes status, sizes and local uri back to that row. pause, resume, restart and remove
 * first stop the row's transfer through a static id map, then change the row.
 */
package com.telnovel.game.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.model.VideoDownloadTask;
import com.telnovel.game.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Keeps at most one running download at a time; everything else sits in the waiting list until
 * startNextTask promotes it.
 * <p>
 * The same name also serves the game and update downloads (AppDownloadManager, DownloadHelper,
 * DownloadMonitor, DownloadThreadManager): an instance made with (ContentResolver, String) is a
 * download provider in the style of android.app.DownloadManager, plus pause, resume and restart.
 * Its rows live in the app database file "downloads.db"; the files go where the request says.
 */
public class DownloadManager {
    /**
     * 运行中
     */
    private List<VideoDownloadThread> runningThreads = new Vector<>();
    /**
     * 等待中
     */
    private List<VideoDownloadThread> waitingThreads = new Vector<>();
    /**
     * Video id of the last running task that pauseAll moved to the waiting list; it is 0 until
     * pauseAll finds a running task, and it keeps its value until that happens again.
     */
    private long lastVideoId;

    /**
     * 单例实现
     */

    private DownloadManager() {
    }

    /**
     * The single queue lives in a static field of MainApplication; the first call creates it and
     * later calls return the same object, which each VideoDownloadThread also fetches in its
     * constructor.
     */
    public static DownloadManager getInstance() {
        if( MainApplication.downloadManager==null){
            MainApplication.downloadManager=new DownloadManager();
        }
        return MainApplication.downloadManager;
    }

    /**
     * A task whose video id is already running or waiting is only logged. Otherwise it is saved to
     * VideoDownloadStore and wrapped in a new thread; with the running list empty it starts at
     * once, else it is appended to the waiting list with control 7, the value startNextTask looks
     * for.
     */
    public synchronized void addTask(VideoDownloadTask task) {
        if (isTaskAdded(task)) {
            LogUtils.verbose("videoId = " + task.getVideoId() + "is exist");
        } else {
            VideoDownloadStore.getInstance().save(task);
            VideoDownloadThread videoDownloadThread = new VideoDownloadThread(task);

            if (runningThreads.size() < 1) {
                runningThreads.add(videoDownloadThread);
                videoDownloadThread.startDownload();
            } else {
                waitingThreads.add(videoDownloadThread);
                videoDownloadThread.markWaiting();
            }
        }
    }

    /**
     * Takes a task out of the waiting list and passes it back through addTask, which makes a new
     * thread for it and either runs it now or parks it again with control 7. An id that is not in
     * the waiting list, including the running one, does nothing.
     */
    public synchronized void restartTask(long videoId) {
        VideoDownloadThread videoDownloadThread = null;
        videoDownloadThread = findWaitingThread(videoId);
        if (videoDownloadThread != null) {
            // Removed first because addTask refuses any video id still found in either list.
            waitingThreads.remove(videoDownloadThread);
            addTask(videoDownloadThread.getTask());
        }
    }

    /**
     * Moves the running task with this id to the waiting list and calls pauseAndNext, which stores
     * control 9 and promotes another waiting task; VideoDownloadThread calls this after a segment
     * error. Because startNextTask only promotes control 7, this task is not picked up again by
     * startNextTask.
     */
    public synchronized void resumeTask(long videoId) {
        VideoDownloadThread videoDownloadThread = findRunningThread(videoId);
        if (videoDownloadThread != null) {
            runningThreads.remove(videoDownloadThread);
            waitingThreads.add(videoDownloadThread);
            videoDownloadThread.pauseAndNext();
        }
    }

    /**
     * Called by the thread once its segments are written: frees the running slot, and
     * finishAndNext then stores control 11 and promotes the next waiting task.
     */
    public synchronized void finishTask(long videoId) {
        VideoDownloadThread videoDownloadThread = findRunningThread(videoId);
        if (videoDownloadThread != null) {
            runningThreads.remove(videoDownloadThread);
            videoDownloadThread.finishAndNext();
        }
    }

    /**
     * Looks in the running list first, then in the waiting list; the thread found gets control 10
     * and its stored record deleted. A running thread notices control 10 at its next chunk and
     * stops, and an unknown id does nothing.
     */
    public synchronized void cancelTask(long videoId) {
        VideoDownloadThread videoDownloadThread = null;
        videoDownloadThread = findRunningThread(videoId);
        if (videoDownloadThread != null) {
            runningThreads.remove(videoDownloadThread);
            videoDownloadThread.cancel();
        } else {
            videoDownloadThread = findWaitingThread(videoId);
            if (videoDownloadThread != null) {
                waitingThreads.remove(videoDownloadThread);
                videoDownloadThread.cancel();
            }
        }
    }

    /**
     * Promotes at most one waiting task other than videoId, which is the caller's own: the first
     * in list order whose control is 7. It goes back through addTask, so it starts only if the
     * running list is empty; otherwise it is parked again at the end of the waiting list. Tasks
     * paused with control 9 are passed over.
     */
    public synchronized void startNextTask(long videoId) {
        if (waitingThreads != null && waitingThreads.size() > 0) {
            Iterator<VideoDownloadThread> it = waitingThreads.iterator();
            while (it.hasNext()) {
                VideoDownloadThread thread = it.next();
                if (thread.getTask().getVideoId() != videoId) {
                    // 控制值 7 为等待中
                    if (7 == thread.getTask().getControl()) {
                        // The break right after the removal keeps the Vector's fail-fast iterator
                        // from being advanced over the changed list, which would throw
                        // ConcurrentModificationException.
                        waitingThreads.remove(thread);
                        addTask(thread.getTask());
                        break;
                    }
                }
            }
        }

    }

    /**
     * Null counts as not added; otherwise membership is by video id only, so a second task object
     * with the same id is treated as a duplicate.
     */
    public boolean isTaskAdded(VideoDownloadTask task) {
        if (task == null) {
            return false;
        }
        return containsTask(task.getVideoId());
    }

    public boolean containsTask(long videoId) {
        return findRunningThread(videoId) != null || findWaitingThread(videoId) != null;
    }

    /**
     * Waiting tasks get control 9 and are saved; each running one also gets control 9, which its
     * thread sees at its next chunk, and it is moved to the waiting list. With every task at
     * control 9, startNextTask has nothing to promote afterwards.
     */
    public synchronized void pauseAll() {
        //暂停所有任务,下载中的任务移入等待队列
        if (waitingThreads != null && waitingThreads.size() > 0) {
            for (VideoDownloadThread thread : waitingThreads) {
                thread.pause();
            }
        }
        if (runningThreads != null && runningThreads.size() > 0) {
            // Iterates over a copy because the loop body removes from runningThreads.
            for (VideoDownloadThread thread : new ArrayList<>(runningThreads)) {
                lastVideoId = thread.getTask().getVideoId();
                thread.pause();
                runningThreads.remove(thread);
                waitingThreads.add(thread);
            }
        }
    }

    public long getLastVideoId() {
        return lastVideoId;
    }


    /**
     * Linear search by video id; returns null when no running thread has it.
     */
    public VideoDownloadThread findRunningThread(long videoId) {
        Iterator<VideoDownloadThread> it = runningThreads.iterator();
        while (it.hasNext()) {
            VideoDownloadThread thread = it.next();
            if (videoId == thread.getTask().getVideoId()) {
                return thread;
            }
        }
        return null;
    }

    /**
     * Linear search by video id; returns null when no waiting thread has it.
     */
    public VideoDownloadThread findWaitingThread(long videoId) {
        Iterator<VideoDownloadThread> it = waitingThreads.iterator();
        while (it.hasNext()) {
            VideoDownloadThread thread = it.next();
            if (videoId == thread.getTask().getVideoId()) {
                return thread;
            }
        }
        return null;
    }


    // ======================== download provider ========================

    public final static String COLUMN_ID = "_id";
    public final static String COLUMN_TITLE = "title";
    public final static String COLUMN_URI = "uri";
    public final static String COLUMN_MEDIA_TYPE = "media_type";
    public final static String COLUMN_TOTAL_SIZE_BYTES = "total_size";
    public final static String COLUMN_LOCAL_URI = "local_uri";
    public final static String COLUMN_STATUS = "status";
    public final static String COLUMN_REASON = "reason";
    public final static String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";
    public final static String COLUMN_LAST_MODIFIED_TIMESTAMP = "last_modified_timestamp";

    /**
     * Powers of two so Query.setFilterByStatus can take several at once, e.g. STATUS_RUNNING |
     * STATUS_PAUSED = 6.
     */
    public final static int STATUS_PENDING = 1 << 0;
    public final static int STATUS_RUNNING = 1 << 1;
    public final static int STATUS_PAUSED = 1 << 2;
    public final static int STATUS_SUCCESSFUL = 1 << 3;
    public final static int STATUS_FAILED = 1 << 4;

    /** reasons of STATUS_PAUSED; DownloadMonitor restarts a download paused for the network */
    private final static int PAUSED_WAITING_FOR_NETWORK = 2;
    private final static int PAUSED_QUEUED_FOR_WIFI = 3;
    private final static int PAUSED_BY_APP = 5;
    /** reason of STATUS_FAILED when the connection broke; an HTTP error gives its status code */
    private final static int ERROR_HTTP_DATA_ERROR = 1004;

    private final static String TABLE = "downloads";
    private final static String COLUMN_DESTINATION = "destination";
    private final static String COLUMN_HEADERS = "headers";
    private final static String COLUMN_WIFI_ONLY = "wifi_only";
    private final static String COLUMN_VISIBLE = "visible_in_downloads_ui";
    /**
     * Columns a query cursor returns; destination, headers, wifi_only and visibility stay in the
     * row for Transfer but are not exposed.
     */
    private final static String[] COLUMNS = {COLUMN_ID, COLUMN_TITLE, COLUMN_URI, COLUMN_MEDIA_TYPE,
            COLUMN_TOTAL_SIZE_BYTES, COLUMN_LOCAL_URI, COLUMN_STATUS, COLUMN_REASON,
            COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_LAST_MODIFIED_TIMESTAMP};

    /** running transfers by download id, shared by all provider instances */
    private final static Map<Long, Transfer> transfers = new HashMap<>();
    /**
     * Created on first use by db() and kept for the life of the process; every provider instance
     * and Transfer shares it.
     */
    private static DownloadDatabase downloadDatabase;

    /**
     * A provider over this app's own downloads; the rows are not shared with other packages, so
     * neither argument narrows them.
     */
    public DownloadManager(ContentResolver resolver, String packageName) {
    }

    /**
     * Synchronized so two threads cannot both create the helper; each call asks the helper for the
     * writable database, which SQLiteOpenHelper keeps open and returns again on later calls.
     */
    private static synchronized SQLiteDatabase db() {
        if (downloadDatabase == null) {
            downloadDatabase = new DownloadDatabase(MainApplication.getInstance());
        }
        return downloadDatabase.getWritableDatabase();
    }

    /**
     * Stores the request and starts it. Returns the download id.
     */
    public long enqueue(Request request) {
        // The row starts as PENDING with total size -1, meaning unknown, and 0 bytes; Transfer
        // fills in the real size and local uri once the server answers. request.uri is
        // dereferenced here, so it must not be null.
        ContentValues values = new ContentValues();
        values.put(COLUMN_URI, request.uri.toString());
        values.put(COLUMN_TITLE, request.title == null ? null : request.title.toString());
        values.put(COLUMN_MEDIA_TYPE, request.mimeType);
        values.put(COLUMN_DESTINATION, request.destinationUri == null ? null : request.destinationUri.toString());
        values.put(COLUMN_HEADERS, request.headersToString());
        values.put(COLUMN_WIFI_ONLY, request.wifiRequired ? 1 : 0);
        values.put(COLUMN_VISIBLE, request.visibleInDownloadsUi ? 1 : 0);
        values.put(COLUMN_TOTAL_SIZE_BYTES, -1);
        values.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, 0);
        values.put(COLUMN_STATUS, STATUS_PENDING);
        values.put(COLUMN_REASON, 0);
        values.put(COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        // insert returns -1 when the row could not be written; then no transfer starts and -1 is
        // returned as the id.
        long id = db().insert(TABLE, null, values);
        if (id != -1) {
            startTransfer(id);
        }
        return id;
    }

    /**
     * Selection and arguments come from Query.buildSelection, so a Query with no filters returns
     * every row. Newest change comes first, since every write through updateStatus or
     * Transfer.update stamps last_modified_timestamp.
     */
    public Cursor query(Query query) {
        List<String> args = new ArrayList<>();
        String selection = query.buildSelection(args);
        return db().query(TABLE, COLUMNS, selection, args.toArray(new String[args.size()]), null, null,
                COLUMN_LAST_MODIFIED_TIMESTAMP + " DESC");
    }

    /**
     * Stops the downloads and deletes them with their files. Returns the number of rows deleted.
     */
    public int remove(long... ids) {
        int removed = 0;
        for (long id : ids) {
            // The transfer is stopped before its file is deleted; a cancelled transfer writes no
            // final status. An id with no row adds 0 to the count.
            stopTransfer(id);
            String localUri = readString(id, COLUMN_LOCAL_URI);
            if (!TextUtils.isEmpty(localUri)) {
                new File(Uri.parse(localUri).getPath()).delete();
            }
            removed += db().delete(TABLE, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        }
        return removed;
    }

    public void pauseDownload(long id) {
        // After the stop, the cancelled transfer writes only its byte count, so the PAUSED status
        // with reason PAUSED_BY_APP set next is not replaced.
        stopTransfer(id);
        updateStatus(id, STATUS_PAUSED, PAUSED_BY_APP);
    }

    /**
     * Continues a paused download from the bytes it already has.
     */
    public void resumeDownload(long id) {
        // Any transfer still registered for this id is cancelled before a new one is put in the
        // map. updateStatus returns false for an unknown id, and then nothing starts. The new
        // Transfer sends a Range request from bytes_so_far when the file still exists.
        stopTransfer(id);
        if (updateStatus(id, STATUS_PENDING, 0)) {
            startTransfer(id);
        }
    }

    /**
     * Starts a download again from its first byte, e.g. after it failed or finished.
     */
    public void restartDownload(long id) {
        // The old file is deleted and local_uri cleared, so the next Transfer computes a fresh
        // target path and, with 0 bytes recorded, sends no Range header.
        stopTransfer(id);
        String localUri = readString(id, COLUMN_LOCAL_URI);
        if (!TextUtils.isEmpty(localUri)) {
            new File(Uri.parse(localUri).getPath()).delete();
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, 0);
        values.put(COLUMN_TOTAL_SIZE_BYTES, -1);
        values.putNull(COLUMN_LOCAL_URI);
        values.put(COLUMN_STATUS, STATUS_PENDING);
        values.put(COLUMN_REASON, 0);
        values.put(COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        // The update count tells whether the row exists; an unknown id starts nothing.
        if (db().update(TABLE, values, COLUMN_ID + "=?", new String[]{String.valueOf(id)}) > 0) {
            startTransfer(id);
        }
    }

    /**
     * Opens the file of a finished download.
     *
     * @throws FileNotFoundException when the download has not finished or its file is gone
     */
    public ParcelFileDescriptor openDownloadedFile(long id) throws FileNotFoundException {
        // Only a row with status STATUS_SUCCESSFUL and a non-empty local uri yields a descriptor.
        // A missing row, any other status or an empty uri throws FileNotFoundException, as
        // ParcelFileDescriptor.open does when the file is gone, and the cursor is closed in every
        // case.
        Cursor cursor = query(new Query().setFilterById(id));
        try {
            if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)) != STATUS_SUCCESSFUL) {
                throw new FileNotFoundException("download " + id + " has not finished");
            }
            String localUri = cursor.getString(cursor.getColumnIndex(COLUMN_LOCAL_URI));
            if (TextUtils.isEmpty(localUri)) {
                throw new FileNotFoundException("download " + id + " has no file");
            }
            return ParcelFileDescriptor.open(new File(Uri.parse(localUri).getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes status, reason and timestamp together and returns whether a row with this id existed.
     */
    private boolean updateStatus(long id, int status, int reason) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        values.put(COLUMN_REASON, reason);
        values.put(COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        return db().update(TABLE, values, COLUMN_ID + "=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Returns the one requested column of the row, or null when there is no such row or the stored
     * value is NULL.
     */
    private static String readString(long id, String column) {
        Cursor cursor = db().query(TABLE, new String[]{column}, COLUMN_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The transfer is put in the map before it starts, so a stopTransfer issued right afterwards
     * finds it. enqueue uses a new id, and resume and restart call stopTransfer before this.
     */
    private static void startTransfer(long id) {
        Transfer transfer = new Transfer(id);
        synchronized (transfers) {
            transfers.put(id, transfer);
        }
        transfer.start();
    }

    /**
     * The entry is removed under the lock and cancelled is set, so the thread skips its final
     * status write. interrupt is sent too, but the copy loop checks the flag only after its next
     * read returns.
     */
    private static void stopTransfer(long id) {
        Transfer transfer;
        synchronized (transfers) {
            transfer = transfers.remove(id);
        }
        if (transfer != null) {
            transfer.cancelled = true;
            transfer.interrupt();
        }
    }

    /**
     * Example: with wifiOnly true while only mobile data is connected this returns false, and
     * Transfer records PAUSED_QUEUED_FOR_WIFI; with nothing connected both checks are false and
     * the reason is PAUSED_WAITING_FOR_NETWORK.
     */
    private static boolean isNetworkUp(boolean wifiOnly) {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return !wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Fetches one download into its file, continuing a partial file with a Range request, and
     * keeps the row's status, sizes and local uri current.
     */
    private static class Transfer extends Thread {
        private final long id;
        /**
         * Set by stopTransfer from another thread; volatile so the copy loop and finish see the
         * change.
         */
        private volatile boolean cancelled;

        Transfer(long id) {
            super("download-" + id);
            this.id = id;
        }

        @Override
        public void run() {
            // All row values are read up front and the cursor is closed before any network work; a
            // row deleted before the thread runs ends it at once.
            Cursor cursor = db().query(TABLE, null, COLUMN_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
            String uri, title, destination, headers, localUri;
            boolean wifiOnly;
            long downloaded;
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                uri = cursor.getString(cursor.getColumnIndex(COLUMN_URI));
                title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
                destination = cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION));
                headers = cursor.getString(cursor.getColumnIndex(COLUMN_HEADERS));
                localUri = cursor.getString(cursor.getColumnIndex(COLUMN_LOCAL_URI));
                wifiOnly = cursor.getInt(cursor.getColumnIndex(COLUMN_WIFI_ONLY)) == 1;
                downloaded = cursor.getLong(cursor.getColumnIndex(COLUMN_BYTES_DOWNLOADED_SO_FAR));
            } finally {
                cursor.close();
            }
            // Without a usable network the row is paused and no connection is opened.
            if (!isNetworkUp(wifiOnly)) {
                finish(STATUS_PAUSED, wifiOnly && isNetworkUp(false) ? PAUSED_QUEUED_FOR_WIFI : PAUSED_WAITING_FOR_NETWORK, null);
                return;
            }
            // An existing local uri is reused, so a resumed download appends to the same file;
            // otherwise targetFile names a new one.
            File file = TextUtils.isEmpty(localUri) ? targetFile(destination, uri, title) : new File(Uri.parse(localUri).getPath());
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(uri).openConnection();
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(20 * 1000);
                Request.applyHeaders(conn, headers);
                // A Range header is sent only when bytes are recorded and the file still exists,
                // e.g. bytes_so_far 4000 gives "bytes=4000-".
                if (downloaded > 0 && file.exists()) {
                    conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
                }
                int code = conn.getResponseCode();
                // 206 means the server honoured the range and the file is appended to; 200 means
                // the whole body is coming, so the count restarts at 0 and the file is
                // overwritten. Any other code, e.g. 404, ends the row as FAILED with that code as
                // the reason.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (code != HttpURLConnection.HTTP_OK && !append) {
                    finish(STATUS_FAILED, code, null);
                    return;
                }
                if (!append) {
                    downloaded = 0;
                }
                // getContentLength is -1 when the length is unknown or too large for an int. For a
                // 206 it counts only the remaining bytes, so 4000 already held plus 6000 sent
                // gives a total of 10000, while an unknown length stores -1.
                long length = conn.getContentLength();
                long total = length < 0 ? -1 : downloaded + length;
                file.getParentFile().mkdirs();
                // The row is marked RUNNING with the total, the file uri and the starting count
                // before any byte is copied, so a query shows the real path while the download
                // runs.
                ContentValues running = new ContentValues();
                running.put(COLUMN_STATUS, STATUS_RUNNING);
                running.put(COLUMN_TOTAL_SIZE_BYTES, total);
                running.put(COLUMN_LOCAL_URI, Uri.fromFile(file).toString());
                running.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, downloaded);
                update(running);
                InputStream in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buf = new byte[8192];
                    long lastUpdate = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        // On cancel only the byte count is saved, not a status, so the status the
                        // canceller wrote stays; the finally blocks still close the streams and
                        // the connection.
                        if (cancelled) {
                            ContentValues stopped = new ContentValues();
                            stopped.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, downloaded);
                            update(stopped);
                            return;
                        }
                        out.write(buf, 0, n);
                        downloaded += n;
                        long now = System.currentTimeMillis();
                        // Progress is written at most about every 500 ms rather than for every 8
                        // KB chunk; the first chunk always writes because lastUpdate starts at 0.
                        if (now - lastUpdate > 500) {
                            lastUpdate = now;
                            ContentValues progress = new ContentValues();
                            progress.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, downloaded);
                            update(progress);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // At a clean end of stream the total becomes the bytes actually held, replacing -1
                // or the server's length.
                ContentValues done = new ContentValues();
                done.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, downloaded);
                done.put(COLUMN_TOTAL_SIZE_BYTES, downloaded);
                finish(STATUS_SUCCESSFUL, 0, done);
            } catch (IOException e) {
                // A failure after cancel writes nothing. Otherwise the byte count is taken from
                // the file on disk, so a later resume asks for the right range; with a network
                // still up the row fails with reason 1004, and without one it pauses to wait for
                // the network.
                if (!cancelled) {
                    ContentValues partial = new ContentValues();
                    partial.put(COLUMN_BYTES_DOWNLOADED_SO_FAR, file.exists() ? file.length() : 0);
                    if (isNetworkUp(false)) {
                        finish(STATUS_FAILED, ERROR_HTTP_DATA_ERROR, partial);
                    } else {
                        finish(STATUS_PAUSED, PAUSED_WAITING_FOR_NETWORK, partial);
                    }
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Only this thread's own entry is removed; if resume or restart already registered
                // a new Transfer under the id, that one is kept.
                synchronized (transfers) {
                    if (transfers.get(id) == this) {
                        transfers.remove(id);
                    }
                }
            }
        }

        /**
         * Does nothing once cancelled, so a pause, restart or remove that stopped this transfer
         * keeps its own status.
         */
        private void finish(int status, int reason, ContentValues values) {
            if (cancelled) {
                return;
            }
            ContentValues v = values == null ? new ContentValues() : values;
            v.put(COLUMN_STATUS, status);
            v.put(COLUMN_REASON, reason);
            update(v);
        }

        /**
         * Every write stamps last_modified_timestamp, which orders the results of query.
         */
        private void update(ContentValues values) {
            values.put(COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
            db().update(TABLE, values, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        }

        /**
         * A destination ending in "/" is a directory: the file takes the last segment of the
         * download uri (or the title), made unique with the download id.
         */
        private File targetFile(String destination, String uri, String title) {
            String name = Uri.parse(uri).getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                name = TextUtils.isEmpty(title) ? "download" : title;
            }
            // Example: id 12 and a uri ending in game.apk give "12-game.apk"; characters not
            // allowed in file names become "_", and the id prefix keeps two downloads with the
            // same name apart.
            name = id + "-" + name.replaceAll("[\\\\/:*?\"<>|]", "_");
            // Without a destination the file goes into the app's external files directory.
            if (TextUtils.isEmpty(destination)) {
                return new File(MainApplication.getInstance().getExternalFilesDir(null), name);
            }
            String path = Uri.parse(destination).getPath();
            // A destination without a trailing "/" is taken as the exact file path, and the
            // computed name is not used.
            return destination.endsWith("/") ? new File(path, name) : new File(path);
        }
    }

    /**
     * Filter for query(): by ids and/or by a set of STATUS_* flags.
     */
    public static class Query {
        /**
         * null means no id filter.
         */
        private long[] ids;
        /**
         * Integer so that null means no status filter, unlike a flags value of 0, which matches no
         * row.
         */
        private Integer statusFlags;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        public Query setFilterByStatus(int flags) {
            this.statusFlags = flags;
            return this;
        }

        /**
         * Builds a WHERE clause of placeholders and appends the values to args in the same order.
         * Example: ids {3, 5} with flags STATUS_RUNNING | STATUS_PAUSED give "_id IN (?,?) AND
         * status IN (?,?)" with args 3, 5, 2, 4. With no filters it returns null, which selects
         * every row.
         */
        String buildSelection(List<String> args) {
            List<String> parts = new ArrayList<>();
            if (ids != null) {
                StringBuilder in = new StringBuilder();
                for (long id : ids) {
                    in.append(in.length() == 0 ? "?" : ",?");
                    args.add(String.valueOf(id));
                }
                parts.add(COLUMN_ID + " IN (" + in + ")");
            }
            if (statusFlags != null) {
                StringBuilder in = new StringBuilder();
                for (int status : new int[]{STATUS_PENDING, STATUS_RUNNING, STATUS_PAUSED, STATUS_SUCCESSFUL, STATUS_FAILED}) {
                    if ((statusFlags & status) != 0) {
                        in.append(in.length() == 0 ? "?" : ",?");
                        args.add(String.valueOf(status));
                    }
                }
                // Flags matching none of the five statuses give the clause "0", which is false for
                // every row.
                parts.add(in.length() == 0 ? "0" : COLUMN_STATUS + " IN (" + in + ")");
            }
            return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
        }
    }

    /**
     * What to download: the source uri, where to put it, its title, type and request headers.
     */
    public static class Request {
        /**
         * Required; enqueue calls toString on it.
         */
        private final Uri uri;
        private Uri destinationUri;
        private CharSequence title;
        private String mimeType;
        private boolean wifiRequired;
        private boolean visibleInDownloadsUi = true;
        /**
         * Insertion order is kept in the stored header text; adding the same name again replaces
         * its value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestinationUri(Uri uri) {
            this.destinationUri = uri;
            return this;
        }

        public Request setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Request addRequestHeader(String header, String value) {
            headers.put(header, value);
            return this;
        }

        /**
         * When true the download waits (paused, queued for wifi) while no wifi is connected.
         */
        public Request setWifiRequired(boolean wifiRequired) {
            this.wifiRequired = wifiRequired;
            return this;
        }

        public Request setVisibleInDownloadsUi(boolean visible) {
            this.visibleInDownloadsUi = visible;
            return this;
        }

        /**
         * Stored form: one "Name: value" line per header, each ending in a newline; no headers
         * give an empty string.
         */
        String headersToString() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                sb.append(header.getKey()).append(": ").append(header.getValue()).append('\n');
            }
            return sb.toString();
        }

        /**
         * Reverses headersToString: each line is split at the first ": ", and a line with no name
         * before it or no value after it is skipped. Example: "Cookie: a=b" sets Cookie to a=b.
         */
        static void applyHeaders(HttpURLConnection conn, String headers) {
            if (TextUtils.isEmpty(headers)) {
                return;
            }
            for (String line : headers.split("\n")) {
                int colon = line.indexOf(": ");
                if (colon > 0 && line.length() > colon + 2) {
                    conn.setRequestProperty(line.substring(0, colon), line.substring(colon + 2));
                }
            }
        }
    }

    /**
     * Schema version 1 of the downloads table; AUTOINCREMENT keeps the ids of deleted rows from
     * being handed out again.
     */
    private static class DownloadDatabase extends SQLiteOpenHelper {
        DownloadDatabase(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_URI + " TEXT, " + COLUMN_TITLE + " TEXT, " + COLUMN_MEDIA_TYPE + " TEXT, "
                    + COLUMN_DESTINATION + " TEXT, " + COLUMN_HEADERS + " TEXT, " + COLUMN_WIFI_ONLY + " INTEGER, "
                    + COLUMN_VISIBLE + " INTEGER, " + COLUMN_LOCAL_URI + " TEXT, " + COLUMN_TOTAL_SIZE_BYTES + " INTEGER, "
                    + COLUMN_BYTES_DOWNLOADED_SO_FAR + " INTEGER, " + COLUMN_STATUS + " INTEGER, " + COLUMN_REASON + " INTEGER, "
                    + COLUMN_LAST_MODIFIED_TIMESTAMP + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
