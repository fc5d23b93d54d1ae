/*
 * Application entry point. onCreate sets up toasts, the crash handler, logging, the database,
 * Glide, the response cache, the share and platform SDKs and a network callback, in that order.
 * initCoreServices is a second stage that loads the device id, analytics and remote flags, creates
 * the EventDispatcher and registers this object on the EventBus, so global events reach the
 * dispatcher only after that stage has run. exitApp unregisters from the bus and ends the process.
 */
package com.telnovel.game.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.telnovel.game.R;
import com.telnovel.game.dao.DaoMaster;
import com.telnovel.game.dao.DaoSession;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.download.DownloadHelper;
import com.telnovel.game.download.DownloadManager;
import com.telnovel.game.download.DownloadThreadManager;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.manager.PackageCache;
import com.telnovel.game.manager.PackageTypeManager;
import com.telnovel.game.manager.ResponseCache;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application implements EventListener {
	/**
	 * 品牌渠道
	 */
	public static enum ChannelType {
		SHOYOU,
		DUANYOU
	}

	/**
	 * Set in attachBaseContext and again in onCreate; null before the base context is attached.
	 */
	public static MainApplication instance;
	/**
	 * imei
	 */
	public static String imei;

	public static SubscribeManager subscribeManager;

	public static AppManager appManager;

	public static AppDownloadManager appDownloadManager;

	public static DownloadThreadManager downloadThreadManager;

	public static DownloadHelper downloadHelper;

	public static ResponseCache responseCache;

	public static EventBus eventBus;

	public static ArrayList<String> installedUserPackages = null;

	public static DownloadManager downloadManager;

	/**
	 * Null until setChannel runs; initCoreServices sets DUANYOU.
	 */
	private static ChannelType channel;

	private static String lastUserName = "cache";

	public DaoSession daoSession;
	public GuideOpenHelper dbHelper;
	public SQLiteDatabase database;
	public DaoMaster daoMaster;
	private EventDispatcher eventHandler;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Toasts are set up before the crash handler, which shows one when a crash happens, and
		// the handler is installed before the remaining steps so that failures in them are caught.
		instance = this;
		// 初始化Toast
		initToast();

		// 注册App异常崩溃处理器
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// 日志设置
		initLogger();
		
		// 数据库配置
		initDatabase();
		
		// 配置图片加载框架
		initGlide();
		
		initCacheManager();

		initShareSdk();
		initPlatformSdk();
		
		registerNetworkCallback();
	}

	public void initCoreServices() {
		initImei();
		com.telnovel.game.mvp.api.base.CachedRequest.activated = false;

		initAnalytics();

		FeatureFlags.fetchConfig();
		setChannel(ChannelType.DUANYOU);
		// The dispatcher exists before this object joins the EventBus, so once registered, onEvent
		// always has a handler to forward to.
		eventHandler = new EventDispatcher(this);
		EventBus.getInstance()
				.addListener(this);
		PackageCache.getInstance()
					.refresh();
		PackageTypeManager.logPackageTypes();
		AppManager.getInstance()
				  .init();
		DownloadHelper.getInstance()
					  .release();
		SubscribeManager.getInstance()
						.refresh();
	}

	public void shutdownServices() {
		EventBus.getInstance()
				.removeListener(this);

		ImageUtils.clearMemoryCache();
	}

	@Override
	public void onEvent(Event event) {
		eventHandler.handleEvent(event);
	}

	public void exitApp() {
		// Listener removal and image memory cache clearing happen before System.exit(0) ends the
		// process; CrashHandler calls this after saving its log.
		shutdownServices();

		System.exit(0);
	}

	// ==============================================================

	public static void setChannel(ChannelType channelType) {
		channel = channelType;
	}

	public static ChannelType getChannel() {
		return channel;
	}

	public void initImei() {
		// Runs only when no id is held yet; a saved id shorter than 30 characters, or no saved id
		// at all, is replaced by ScreenUtils.getDeviceUniqueId.
		if (TextUtils.isEmpty(imei)) {

			imei = PreferenceUtils.getAppPreferences().getString("key_imei", null);
			if (TextUtils.isEmpty(imei)) {
				imei = ScreenUtils.getDeviceUniqueId(this);
			} else {
				if (imei.length() < 30) {
					imei = ScreenUtils.getDeviceUniqueId(this);
				}
			}
		}
	}

	private void initLogger() {
		LogUtils.clearLog();
	}

	public void initAnalytics() {
		AnalyticsUtils.initAnalytics();
	}

	/**
	 * 配置Toast类
	 *
	 * 应用全局Application类的onCreate()方法中初始化Toast上下文
	 */
	private void initToast() {
		ToastUtils.init(this.getApplicationContext());
	}

	/**
	 * 配置GLIDE
	 *
	 */
	private void initGlide() {

		com.bumptech.glide.Glide.get(this)
							.setMemoryCategory(com.bumptech.glide.MemoryCategory.NORMAL);
		
	}

	private void initDatabase() {
		dbHelper = new GuideOpenHelper(this, "guide.db", null);
		// Opening the writable database runs GuideOpenHelper's create or upgrade logic before the
		// DAO session is built on it.
		database = dbHelper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	private void initCacheManager() {
		ResponseCache.getInstance()
					 .deleteExpired();
	}

	void initPlatformSdk(){
		// The platform SDK is initialized only in the main process, so other processes of the app
		// skip it; product, channel and secret values come from the AppConfig system-property
		// getters.
		if(isMainProcess(MainApplication.instance)){
			//PlatFormSDK初始化
			com.zenlanor.platformsdk.PassportSdk.init(getApplicationContext(),AppConfig.getProductId(), AppConfig.getAppSecret());

			com.zenlanor.platformsdk.PassportSdk.setSession("", "");

			com.zenlanor.platformsdk.PassportSdk.setClientCredentials(AppConfig.getChannelId(), AppConfig.getSdkSecret());

			com.zenlanor.platformsdk.PassportSdk.setUserId("");
			com.zenlanor.platformsdk.PassportSdk.setAccessToken("");

			com.zenlanor.platformsdk.PassportSdk.setDebugMode(false);

			LoginHelper.checkAccountStatus();

			com.zenlanor.platformsdk.PassportSdk.setRetryCount(R.style.PassportYellowTheme);
			com.zenlanor.platformsdk.PassportSdk.setImageCacheKey(System.currentTimeMillis()+"");

			com.zenlanor.platformsdk.auth.weibo.SsoAuthHelper.setAppKey("");
		}
	}

	/**
	 * 是否为主进程，通过包名和运行时进程信息进行比较，相同则为主进程
	 */
	public boolean isMainProcess(Context context) {
		boolean isMainProcess = false;
		// Finds the running-process entry with this pid and compares its name with the package
		// name; when no entry matches, the result stays false.
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		int currentPid = android.os.Process.myPid();
		List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
			if (currentPid == procInfo.pid) {
				LogUtils.info("MainApplication : onCreate(),pid=" + currentPid + ",processName=" + procInfo.processName + ",PackageName=" + getPackageName());
				if (procInfo.processName.equals(getPackageName())) {
					isMainProcess = true;
				}
				break;
			}
		}
		return isMainProcess;
	}

	// 获取DaoSession
	public DaoSession getDaoSession() {

		return daoSession;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	private void initShareSdk() {
		ShareSDK.initSDK(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set before onCreate as well: a host may build the manifest's receivers before
		// onCreate runs, and their fields already reach getInstance().
		instance = this;
		// MultiDex has to be installed here, before onCreate, so that classes in secondary dex
		// files can load.
		MultiDex.install(this);
	}

	private void registerNetworkCallback() {
		// The network callback needs API 21, so older devices get no network-change events from
		// here. Both available and lost post the same event code, and EventDispatcher works out
		// what changed.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkRequest.Builder builder = new NetworkRequest.Builder();
			builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
			NetworkRequest request = builder.build();
			manager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					super.onAvailable(network);
					// 10003: 网络状态变化
					EventBus.getInstance()
							.postEventCode(Event.GLOBAL_EVENT_NETWORK_CHANGE);
				}

				@Override
				public void onLost(Network network) {
					super.onLost(network);
					EventBus.getInstance()
							.postEventCode(Event.GLOBAL_EVENT_NETWORK_CHANGE);
				}
			});
		}
	}

	public static String getLastUserName() {
		return lastUserName;
	}

	public static void setLastUserName(String lastUserName) {
		MainApplication.lastUserName = lastUserName;
	}
}
