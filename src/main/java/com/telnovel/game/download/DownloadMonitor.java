/*
 * Follows one AppBean's download as a thread. startTask resumes, restarts or enqueues the provider
 * download depending on the row's current status, sets state 1, saves and starts the thread. run
 * then polls the provider row once a second, copying it into the bean and saving it. States 8 and
 * 16, and 4 without error reason 2, end polling and remove the task from DownloadThreadManager
 * with a success, failure or refresh event. A vanished row or an interrupt aborts the task.
 * pauseTask, cancelTask and refreshStatus change the same bean from the thread manager's side, and
 * refreshStatus signals the loop through the restart flag.
 */
package com.telnovel.game.download;

import android.app.Application;
import android.database.Cursor;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.download.DownloadManager;

public class DownloadMonitor extends Thread {
	private AppBean appBean;
	/**
	 * Once set, the loop ends after finishing its current iteration.
	 */
	private boolean stoped = false;
	/**
	 * Set by refreshStatus when a state-4 row with error reason 2 is seen; the loop's default
	 * branch then calls refreshStatus once more and clears it.
	 */
	private boolean restart = false;
	private DownloadManager downloadProvider;
	private AppManager appStore;
	private DownloadThreadManager threadManager;

	public DownloadMonitor(AppBean appBean) {
		this.appBean = appBean;
		Application app = MainApplication.getInstance();
		downloadProvider = new DownloadManager(app.getContentResolver(),
				app.getPackageName());
		appStore = AppManager.getInstance();
		threadManager = DownloadThreadManager.getInstance();
	}

	public AppBean getAppBean() {
		return appBean;
	}

	@Override
	public void run() {
		while (!stoped) {
			Cursor cus = queryCursor(appBean.getDownloadId());
			if (cus != null) {
				appBean.parserCursor(cus);
			} else {
				abortTask();
				break;
			}
			// State 4 with error reason 2 keeps polling. Any state other than 4, 8 and 16 goes to
			// restart, which does nothing unless the restart flag is set.
			switch (appBean.getDownloadState()) {
			case 4:
				finishTask();
				break;
			case 8:
				onSuccess();
				break;
			case 16:
				onFailure();
				break;
			default:
				restart();
				break;
			}

			// The bean is saved on every tick, including the one that ends the loop.
			appStore.saveApp(appBean);
			cus.close();
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				abortTask();
				break;
			}
		}
	}

	/**
	 * A download id of 0 or a missing row leaves oldState at 0, so a new request is enqueued.
	 * Status 4 resumes the same id, and 8 or 16 restarts it. Status 1 or 2 removes the old row and
	 * enqueues again under a new id.
	 */
	public void startTask() {
		// 检查downloadiId是否有效
		Cursor cursor = null;
		long downloadId = appBean.getDownloadId();
		int oldState = 0;
		if (downloadId != 0) {
			cursor = queryCursor(downloadId);
			if (cursor != null) {
				oldState = cursor.getInt(cursor
						.getColumnIndex("status"));
				cursor.close();
			}

		}
		if (oldState == 4) {
			downloadProvider.resumeDownload(downloadId);
		} else if (oldState == 16
				|| oldState == 8) {
			downloadProvider.restartDownload(downloadId);
		} else {
			if (oldState == 2 || oldState == 1) {
				downloadProvider.remove(new long[] { downloadId });
			}
			DownloadManager.Request request = DownloadRequestFactory.buildAppRequest(appBean);
			if (request == null) {
				abortTask();
				return;
			}
			downloadId = downloadProvider.enqueue(request);
			appBean.setDownloadId(downloadId);
		}

		appBean.setDownloadState(1);
		appStore.saveApp(appBean);
		// Starts the polling thread; Thread.start allows only one call, so each monitor can be
		// started once.
		super.start();
		postEvent(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH, null);
	}

	/**
	 * Used for tasks placed in the waiting queue: it records state 64 without touching the
	 * provider or starting the thread.
	 */
	public void pauseTask() {
		appBean.setDownloadState(64);
		appStore.saveApp(appBean);
		postEvent(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH, null);
	}

	public void cancelTask() {
		long downloadId = appBean.getDownloadId();
		downloadProvider.remove(new long[] { downloadId });
		appBean.setAddTime(0L);// 重置一下，删除任务处理
		appBean.setDownloadedSize(0L);// 刷新一下
		if (appBean.getNeedUpdate()) {
			appBean.setDownloadState(32);// 取消下载时候根据之前安装状态设定
		} else {
			appBean.setDownloadState(0);
		}
		appStore.saveApp(appBean);
		postEvent(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH, null);
	}

	/**
	 * Chooses the bean state from the provider status. Status 1 or 2 pauses the provider download
	 * and sets state 1. Status 4 with error reason 2 sets state 1 and arms the restart flag.
	 * Anything else, including a missing row, sets state 4.
	 */
	public void refreshStatus() {
		int state = 0;
		long downloadId = appBean.getDownloadId();
		Cursor cursor = queryCursor(downloadId);
		if (cursor != null) {
			state = cursor.getInt(cursor
					.getColumnIndex("status"));
			cursor.close();
		}
		if (state == 2 || state == 1) {
			appBean.setDownloadState(1);
			downloadProvider.pauseDownload(downloadId);
		} else if (state == 4
				&& appBean.getErrorReason().intValue() == 2) {
			appBean.setDownloadState(1);
			restart = true;
		} else {
			appBean.setDownloadState(4);
		}
		appStore.saveApp(appBean);
		postEvent(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH, null);
	}

	private void restart() {
		if (restart) {
			refreshStatus();
			restart = false;
		}
	}

	private void onSuccess() {
		threadManager.deleteTask(appBean);
		stoped = true;
		postEvent(Event.GLOBAL_EVENT_DOWNLOAD_SUCCESS, appBean);
	}

	private void onFailure() {
		threadManager.deleteTask(appBean);
		stoped = true;
		postEvent(Event.GLOBAL_EVENT_DOWNLOAD_FAIL, appBean);
	}

	private void finishTask() {
		if (appBean.getErrorReason().intValue() != 2) {
			stoped = true;
			threadManager.deleteTask(appBean);
			postEvent(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH, null);
		}
	}

	private void abortTask() {
		threadManager.deleteTask(appBean);
		appStore.saveApp(appBean);
		postEvent(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH, null);
		stoped = true;
	}

	private Cursor queryCursor(long downloadId) {
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor cursor = downloadProvider.query(query);
		if (!cursor.moveToFirst()) {
			cursor.close();
			cursor = null;
		}
		return cursor;
	}

	private void postEvent(int eventCode, AppBean bean) {
		Event event = new Event(eventCode);
		event.obj = bean;
		EventBus.getInstance().postEvent(event);
	}
}
