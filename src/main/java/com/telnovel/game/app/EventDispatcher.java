/*
 * Routes global events from the EventBus to the subscription and download managers. For
 * network-change events it keeps its own snapshot of availability, Wi-Fi and mobile state, taken
 * in the constructor and updated on every check, and compares it with fresh readings to decide
 * whether waiting downloads should resume or an offline toast should be shown.
 */
package com.telnovel.game.app;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

public class EventDispatcher {
	private MainApplication application;

	private boolean wifiConnected;
	private boolean networkAvailable;

	private boolean mobileConnected;

	public EventDispatcher(MainApplication application) {
		this.application = application;
		networkAvailable = NetworkUtils.isNetworkAvailable(application);
		wifiConnected = NetworkUtils.isWifi(application);
		mobileConnected = NetworkUtils.isMobile(application);
	}

	public void handleEvent(Event event) {
		// The payload type follows the event code: download success and failure carry an AppBean,
		// package add and remove carry a String, and a mismatch throws ClassCastException.
		switch (event.what) {
		case Event.GLOBAL_EVENT_LOGIN:
			// 同步Subscribe数据
			SubscribeManager.getInstance()
							.fetchRemoteSubscribes();
			break;
		case Event.GLOBAL_EVENT_NETWORK_CHANGE:
			// 网络状态变化
			switch(currentNetworkState()){
				case 1:
				case 4:
					AppDownloadManager.getInstance()
									  .restartWaitingDownloads();

					break;
				case 5:
					// Availability is read again before the toast, so a drop that has already
					// recovered shows nothing.
					if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
						ToastUtils.showToast(R.string.no_net);
					}

					break;
				default:
					// DO NOTHING
					break;
			}
			break;
		case Event.GLOBAL_EVENT_DOWNLOAD_INIT:
			AppDownloadManager.getInstance()
							  .syncAllApps();
			break;
		case Event.GLOBAL_EVENT_DOWNLOAD_SUCCESS:
			AppBean app = (AppBean)event.obj;
			AppDownloadManager.getInstance()
							  .onDownloadSucceeded(app);
			break;
		case Event.GLOBAL_EVENT_DOWNLOAD_FAIL:
			AppBean failedApp = (AppBean)event.obj;
			AppDownloadManager.getInstance()
							  .onDownloadFailed(failedApp);
			break;
		case Event.GLOBAL_EVENT_PACKAGE_ADD:
			String packageName = (String)event.obj;
			AppDownloadManager.getInstance()
							  .onPackageInstalled(packageName);
			break;
		case Event.GLOBAL_EVENT_PACKAGE_REMOVE:
			String packageId = (String) event.obj;
			AppDownloadManager.getInstance()
							  .resetDownload(packageId);
			break;
		default:
			// DO NOTHING
			break;
		}
	}

	/**
	 * 获取当前网络的连接状态
	 *
	 */
	private int currentNetworkState() {
		// Returns 0 when nothing changed. Availability transitions are tested before type changes,
		// so coming online never reports 4; for example, a cached Wi-Fi connection followed by a
		// reading of mobile online gives 4 and marks mobile as connected.
		int state = 0;

		boolean networkAvailableNow = NetworkUtils.isNetworkAvailable(application);
		boolean wifiConnectedNow = NetworkUtils.isWifi(application);
		boolean mobileConnectedNow = NetworkUtils.isMobile(application);
		if (networkAvailableNow && !networkAvailable) {
			networkAvailable = true;

			if (wifiConnectedNow) {
				state = 1;
				wifiConnected = true;
				mobileConnected = false;
			} else {
				state = 2;
				wifiConnected = false;
				mobileConnected = true;
			}
		} else if (!networkAvailableNow && networkAvailable) {
			wifiConnected = false;
			mobileConnected = false;
			networkAvailable = false;
			state = 5;

		} else if (wifiConnectedNow && !wifiConnected) {
			wifiConnected = true;
			mobileConnected = false;
			state = 4;
		} else if (mobileConnectedNow && !mobileConnected) {
			mobileConnected = true;
			wifiConnected = false;
			state = 4;
		}
		return state;
	}
}
