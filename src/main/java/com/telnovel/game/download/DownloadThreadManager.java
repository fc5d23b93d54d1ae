/*
 * Schedules DownloadMonitor tasks, identified by package name, with at most three running at once.
 * addTask starts a monitor when an active slot is free and otherwise queues it in state 64. When a
 * running monitor finishes it calls deleteTask, which frees its slot and starts the oldest queued
 * monitor. A reference-counted Timer posts a processing event every second while tasks are
 * counted. The public methods are synchronized on the single instance stored on MainApplication.
 */
package com.telnovel.game.download;

import android.app.Application;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.download.DownloadManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class DownloadThreadManager {
	private final int maxConcurrent = 3;
	private List<DownloadMonitor> activeTasks;
	private List<DownloadMonitor> waitingTasks;
	private Timer refreshTimer;
	/**
	 * Incremented for each added task, decremented (never below 0) on delete, cancel, or pause of
	 * a queued task; the timer exists while it is positive.
	 */
	private int refCount = 0;

	private DownloadThreadManager() {
	    activeTasks = new Vector<DownloadMonitor>();
	    waitingTasks = new Vector<DownloadMonitor>();
		refreshTimer = null;
	}

	public static DownloadThreadManager getInstance() {

		if (MainApplication.downloadThreadManager == null) {
			MainApplication.downloadThreadManager = new DownloadThreadManager();
		}
		return MainApplication.downloadThreadManager;
	}

	/**
	 * 添加下载任务，如果正在进行的任务未满，将直接下载，否则，将入待下载队列
	 */
	public synchronized void addTask(AppBean appBean) {
		if (containsTask(appBean)) {
			LogUtils.verbose("AppThreadManager:" + appBean.getPackageName()
					+ "is exist");
		} else {
			startTimer();
			DownloadMonitor downloadMonitor = new DownloadMonitor(appBean);
			if (activeTasks.size() < maxConcurrent) {
				activeTasks.add(downloadMonitor);
				downloadMonitor.startTask();
			} else {
				waitingTasks.add(downloadMonitor);
				downloadMonitor.pauseTask();
			}
		}
	}

	/**
	 * An active task is cancelled but left in activeTasks, since only deleteTask removes entries
	 * from that list. A queued task is cancelled and dropped. With no task at all, the bean itself
	 * is reset.
	 */
	public synchronized void cancelTask(AppBean appBean) {
		// 取消下载
		DownloadMonitor task = findActiveTask(appBean.getPackageName());
		if (task != null) {
			task.cancelTask();
			stopTimer();
		} else {
			task = findWaitingTask(appBean.getPackageName());
			if (task != null) {
				task.cancelTask();
				waitingTasks.remove(task);// 从等待队列里删除
				stopTimer();
			} else {
				// 可能是暂停了的
				resetTask(appBean);
			}
		}
	}

	/**
	 * A running task's status is refreshed and it keeps its slot; a queued one is refreshed and
	 * dropped from the queue. Packages with no task are ignored.
	 */
	public synchronized void pauseTask(AppBean appBean) {
		DownloadMonitor task = findActiveTask(appBean.getPackageName());
		// 可能处于暂停的状态，或者出现了网络问题的状态， 刷新状态即可.
		if (task != null) {
			task.refreshStatus();
		} else {
			task = findWaitingTask(appBean.getPackageName());
			if (task != null) {
				task.refreshStatus();
				waitingTasks.remove(task);// 从等待队列里删除
				stopTimer();
			}
		}
	}

	/**
	 * Monitors call this from their polling thread when they end. Only an active task is removed,
	 * and removing it promotes the head of the waiting queue. A refresh event is posted in every
	 * case.
	 */
	public synchronized void deleteTask(AppBean appBean) {
		DownloadMonitor task = findActiveTask(appBean.getPackageName());
		if (task != null) {
			// 将其从任务线程队列中移除
			activeTasks.remove(task);
			stopTimer();
			promoteWaitingTask();
		}

		EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH);
	}

	private DownloadMonitor findActiveTask(String packageName) {
		for (DownloadMonitor download_monitor : activeTasks) {
			if (packageName.equals(download_monitor.getAppBean().getPackageName())) {
				return download_monitor;
			}
		}
		return null;
	}

	private DownloadMonitor findWaitingTask(String packageName) {
		for (DownloadMonitor download_monitor : waitingTasks) {
			if (packageName
					.equals(download_monitor.getAppBean().getPackageName())) {
				return download_monitor;
			}
		}
		return null;
	}
	
	/**
	 * For beans with no monitor, this does what DownloadMonitor.cancelTask does. It removes the
	 * provider entry, zeroes the add time and size, and restores state 32 or 0 from needUpdate.
	 */
	private void resetTask(AppBean bean) {
		DownloadManager downloadProvider;
		Application app = MainApplication.getInstance();
		downloadProvider = new DownloadManager(app.getContentResolver(),
				app.getPackageName());
		downloadProvider.remove(new long[] { bean.getDownloadId() });
		bean.setAddTime(0L);// 重置一下
		bean.setDownloadedSize(0L);// 刷新一下
		if (bean.getNeedUpdate()) {
			bean.setDownloadState(32);// 取消下载时候根据之前安装状态设定
		} else {
			bean.setDownloadState(0);
		}
		AppManager.getInstance().saveApp(bean);
		EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_REFRESH);
	}
	
	/**
	 *  判断待下载的任务是否存在
	 */
	private boolean containsTask(AppBean appBean) {
		return findActiveTask(appBean.getPackageName()) != null
				|| findWaitingTask(appBean.getPackageName()) != null;
	}

	/**
	 * 只能由当前正在执行的线程主动删除之后调用
	 */
	private synchronized void promoteWaitingTask() {
		// First in, first out: the oldest queued monitor starts, and its startTask moves the bean
		// from state 64 to 1.
		if (waitingTasks.size() > 0) {
			// 提升首位任务
			DownloadMonitor task = waitingTasks.remove(0);
			activeTasks.add(task);
			task.startTask();
		}
	}

	/**
	 * For example, adding two tasks raises the count to 2 but creates the timer only once; it
	 * fires first after one second and then every second.
	 */
	private synchronized void startTimer() {
		refCount++;
		if (refCount > 0 && refreshTimer == null) {
			refreshTimer = new Timer();
			refreshTimer.schedule(new RefreshTask(), 1000, 1000);
		}
	}

	/**
	 * The timer is cancelled and dropped only when the count reaches 0, so a later startTimer
	 * creates a new Timer.
	 */
	private synchronized void stopTimer() {
		if (refCount > 0) {
			refCount--;
		}
		if (refCount == 0 && refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	private class RefreshTask extends TimerTask {
		@Override
		public void run() {
			EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_DOWNLOAD_PROCESSING);
		}
	}
}
