/*
 * Builds and posts the app's status-bar notifications from push messages, and loads notification
 * images over HTTP. One lazily created instance holds the notification manager and an API level
 * read once at construction, and each show method reads that level when picking a layout. Plain,
 * big and download notifications each reuse one fixed id, so a new one replaces the last one of
 * its kind. Saved pushes and custom notifications draw from a shared static counter, so they
 * stack. showNotificationAndSave also records each push in PushTabCache.
 */
package com.telnovel.game.xinge.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.PushTabBean;
import com.telnovel.game.manager.PushTabCache;
import com.telnovel.game.util.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationHelper {
	private static volatile NotificationHelper instance;// 单例模式
	private static final Object LOCK = new Object();// 互斥锁
	/**
	 * Holds the last rolling id handed out, so the first one shown is 1002;
	 * showNotificationAndSave and showCustomNotification both advance it.
	 */
	private static int notificationId = 1001;
	private Context context;
	private NotificationManager notificationManager;
	/**
	 * Parsed once in init from Build.VERSION.SDK; it is 0 if parsing fails, which sends
	 * showBigNotification and showDownloadNotification down their older-platform branches.
	 */
	private int sdkVersion;

	public static String ACTIVITY_PAGE_TARGET = "ACTION_TARGET_ACTIVITY_PAGE";
	public static String VIDEO_TARGET = "ACTION_TARGET_VIDEO";
	public static String APP_DOWNLOAD_TARGET = "ACTION_TARGET_APPDOWNLOAD";
	public static String APP_UPDATE_TARGET = "ACTION_TARGET_APPUPDATE";
	public static String OTHERS_TARGET = "ACTION_TARGET_OTHERS";
	public static String DEFAULT_TARGET = "ACTION_TARGET_DEFAULT";
	
	/**
	 * Double-checked locking on LOCK; instance is volatile so only a fully constructed helper is
	 * published, and the lock guarantees single creation.
	 */
	public static NotificationHelper getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new NotificationHelper();
				}
			}
		}

		return instance;
	}

	/**
	 * 取消通知
	 * 
	 * @param notificationId
	 *            取消 id
	 */
	public void cancelNotification(int notificationId) {
		// Removes a notification this app posted under that id; the fixed ids used here are 80, 82
		// and 84, and the rolling ones run from 1001 to 2000.
		notificationManager.cancel(notificationId);
	}

	public NotificationHelper() {
		// Uses the application instance rather than a caller's context, so the helper is tied to
		// no activity; that instance must already exist, since init calls getSystemService on it.
		this.context = MainApplication.getInstance();
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		sdkVersion = readSdkVersion();
	}

	/**
	 * 显示普通通知，显示在通知栏，显示在通知按钮
	 * 
	 * @param tickerContent
	 *            顶部滚动的字符串
	 * @param title
	 *            通知标题
	 * @param text
	 *            通知显示文本
	 * @param autoCancel
	 *            是否自动取消
	 * @param intent
	 *            点击时打开的 Intent
	 */
	public void showNotification(String tickerContent, String title,
			String text, boolean autoCancel, PendingIntent intent) {
		Notification noti = new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.icon_notification_small)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.getResources(),
								R.mipmap.ic_launcher))
				.setTicker(tickerContent).setContentTitle(title).setContentText(text)
				.setWhen(System.currentTimeMillis()).setAutoCancel(autoCancel)
				.build();

		noti.contentIntent = intent;
		// Fixed id 80, so each call replaces the previous plain notification instead of adding
		// another.
		notificationManager.notify(80, noti);
	}
	
	/**
	 * 接收到推送知道后显示顶部通知栏&显示推送Tab列表
	 */
	public void showNotificationAndSave(String tickerContent, String title,long keyId,boolean isConsoleMessage,
			PendingIntent intent) {
		// The arguments are swapped on purpose: tickerContent becomes both ticker and title, and
		// title is shown as the body text; the saved tab mirrors this. Auto-cancel is off, so the
		// entry stays after it is tapped.
		Notification noti = new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.icon_notification_small)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.getResources(),
								R.mipmap.ic_launcher))
				.setTicker(tickerContent).setContentTitle(tickerContent).setContentText(title)
				.setWhen(System.currentTimeMillis()).setAutoCancel(false)
				.build();

		noti.contentIntent = intent;
		// The id is incremented before use and rolls back to 1001 once it passes 2000, so up to
		// 1000 saved pushes stay visible at once; after the wrap the ids count up again from 1001.
		notificationManager.notify(notificationId = notificationId >= 2000 ? 1001 : notificationId + 1, noti);
		// The tab record is built and saved only after notify has posted the notification, so a
		// failure while saving leaves the notification showing.
		PushTabBean tab = new PushTabBean();
		tab.setMessageTitle(tickerContent);
		tab.setMessageDetail(title);
		// Current time in milliseconds is passed to ScreenUtils.formatTimestamp as its decimal
		// string.
		tab.setPushTime(ScreenUtils.formatTimestamp(System.currentTimeMillis()+""));
		tab.setIsChecked(false);
		tab.setReader("0");
		tab.setIsDelete("1");
		// Push type "6" marks console messages and "5" every other push; keyId is stored as its
		// decimal string, e.g. 42 becomes "42".
		if(isConsoleMessage){
			//是否mobile控制信息
			tab.setPushType("6");
		}else{
			tab.setPushType("5");
		}
		tab.setKeyValueId(keyId+"");
		PushTabCache.getInstance().save(tab);
	}

	/**
	 * 显示自定义 Notification
	 * 
	 * @param tickerText
	 *            顶部滚动文本
	 * @param title
	 *            标题
	 * @param titleColor
	 *            标题颜色
	 * @param text
	 *            内容文本
	 * @param textColor
	 *            内容文本颜色
	 * @param isAutoCancel
	 *            是否自动取消
	 * @param intent
	 *            点击时打开的 Intent
	 */
	public void showCustomNotification(String tickerText, String title,
			String titleColor, String text, String textColor,
			boolean isAutoCancel, PendingIntent intent) {
		// No content title or text goes on the builder because the RemoteViews layout set below
		// replaces the standard content area.
		Notification noti = new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.icon_notification_small)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.getResources(),
								R.mipmap.ic_launcher))
				.setTicker(tickerText)
				// 发用自定义View时不用设置 title, text
				.setAutoCancel(isAutoCancel).build();

		RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.noti_push_custom_notification);

		view.setTextViewText(R.id.tv_title, title);

		// Colors are optional; null or empty keeps the layout's own color, while a non-empty value
		// Color.parseColor cannot read throws before anything is posted.
		if (!TextUtils.isEmpty(titleColor)) {
			view.setTextColor(R.id.tv_title, parseColor(titleColor));
		}

		view.setTextViewText(R.id.tv_text, text);
		if (!TextUtils.isEmpty(textColor)) {
			view.setTextColor(R.id.tv_text, parseColor(textColor));
		}
		//设置showText的时候需要设置为可见，否则将显示不出来
		view.setInt(R.id.tv_time, "setVisibility", View.VISIBLE);
		view.setTextViewText(R.id.tv_time, formatTime());
		// Assigning rather than OR-ing leaves DEFAULT_SOUND as the only default requested, so no
		// default vibration or lights come from this field.
		noti.defaults = Notification.DEFAULT_SOUND;
		noti.contentView = view;
		noti.contentIntent = intent;

		// Shares the rolling counter with showNotificationAndSave; e.g. at 2000 the next id is
		// 1001, after which older entries with reused ids get replaced.
		notificationManager.notify(notificationId = notificationId >= 2000 ? 1001 : notificationId + 1, noti);
	}

	/**
	 * Accepts colors with or without a leading '#': "FF8800" becomes "#FF8800", and any string
	 * containing '#' is passed on unchanged.
	 */
	private int parseColor(String colorValue) {
		if (colorValue.contains("#")) {
			return Color.parseColor(colorValue);
		} else {
			return Color.parseColor("#" + colorValue);
		}
	}

	/**
	 * 格式化时间
	 */
	private String formatTime() {
		// Returns the current local time as HH:mm, e.g. 14:05; a new SimpleDateFormat per call
		// keeps this non-thread-safe formatter unshared.
		long time = System.currentTimeMillis();

		if (time == 0) {
			return "";
		}

		SimpleDateFormat format = new SimpleDateFormat("HH:mm");

		return format.format(new Date(time));
	}

	/**
	 * 显示大图通知, 显示到通知栏，但未显示到通知按钮
	 * 
	 * @param tickerText
	 *            顶部滚动文本
	 * @param title
	 *            标题
	 * @param titleColor
	 *            标题颜色
	 * @param text
	 *            文本内容
	 * @param textColor
	 *            文本颜色
	 * @param isAutoCancel
	 *            是否自动取消
	 * @param bitmap
	 *            大图
	 * @param intent
	 *            点击时打开的 Intent
	 */
	@SuppressLint({ "InlinedApi", "NewApi" }) 
	public void showBigNotification(String tickerText, String title,
			String titleColor, String text, String textColor,
			boolean isAutoCancel, Bitmap bitmap, PendingIntent intent,PendingIntent playIntent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		
		// The collapsed view serves both branches below; title and text pass through toSpanned, so
		// unlike showCustomNotification they may carry HTML markup.
		RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.noti_push_custom_notification);
		view.setTextViewText(R.id.tv_title, toSpanned(title));
		if(!TextUtils.isEmpty(titleColor)){
			view.setTextColor(R.id.tv_title, parseColor(titleColor));
		}
		view.setTextViewText(R.id.tv_text, toSpanned(text));
		if(!TextUtils.isEmpty(textColor)){
			view.setTextColor(R.id.tv_text, parseColor(textColor));
		}
		//设置showText的时候需要设置为可见，否则将显示不出来
		view.setInt(R.id.tv_time, "setVisibility", View.VISIBLE);
		view.setTextViewText(R.id.tv_time, formatTime());
		
		Notification n = null;
		// The expanded layout needs API 16, where bigContentView exists, plus a bitmap; otherwise
		// only the collapsed view is shown, at default priority.
		if (sdkVersion >= 16 && bitmap != null) {//支持大图展示的api版本且包含大图时
			n = builder
					.setSmallIcon(R.mipmap.icon_notification_small)
					.setLargeIcon(
							BitmapFactory.decodeResource(context.getResources(),
									R.mipmap.ic_launcher)).setTicker(tickerText)
					.setAutoCancel(isAutoCancel)
					.setPriority(Notification.PRIORITY_MAX)
					.build();
			RemoteViews bigView = new RemoteViews(context.getPackageName(),
					R.layout.noti_push_bigcustom_notification);
			bigView.setTextViewText(R.id.tv_title, toSpanned(title));
			if(!TextUtils.isEmpty(titleColor)){
				bigView.setTextColor(R.id.tv_title, parseColor(titleColor));
			}
			bigView.setTextViewText(R.id.tv_text, toSpanned(text));
			if(!TextUtils.isEmpty(textColor)){
				bigView.setTextColor(R.id.tv_text, parseColor(textColor));
			}
			//设置showText的时候需要设置为可见，否则将显示不出来
			bigView.setInt(R.id.tv_time, "setVisibility", View.VISIBLE);
			bigView.setTextViewText(R.id.tv_time, formatTime());
			bigView.setImageViewBitmap(R.id.iv_pic, bitmap);
			// The play button fires its own PendingIntent, separate from contentIntent, which
			// fires when the rest of the notification is tapped.
			bigView.setOnClickPendingIntent(R.id.btn_play, playIntent);
			n.contentView = view;
			n.bigContentView = bigView;
		} else {
			n = builder
					.setSmallIcon(R.mipmap.icon_notification_small)
					.setLargeIcon(
							BitmapFactory.decodeResource(context.getResources(),
									R.mipmap.ic_launcher)).setTicker(tickerText)
					.setAutoCancel(isAutoCancel).setPriority(0).build();
			n.contentView = view;
		}

		n.defaults = Notification.DEFAULT_SOUND;

		n.contentIntent = intent;

		// Fixed id 82: a new big notification replaces the previous one.
		notificationManager.notify(82, n);
	}

	/**
	 * 显示下载通知，显示到通知栏，并显示到通知按钮
	 * 
	 * @param tickerText
	 *            顶部滚动文本
	 * @param title
	 *            标题
	 * @param titleColor
	 *            标题颜色
	 * @param text
	 *            文本内容
	 * @param textColor
	 *            文本颜色
	 * @param isAutoCancel
	 *            是否自动取消
	 * @param intent
	 *            点击时打开的 Intent
	 * @param buttonIntent
	 *            点击按钮时打开的 Intent
	 * @param buttonState
	 *            按钮状态，0：下载，1：安装，2：启动
	 */
	public void showDownloadNotification(String tickerText, String title,
			String titleColor, String text, String textColor,
			boolean isAutoCancel, PendingIntent intent,
			PendingIntent buttonIntent, int buttonState) {
		Notification n = null;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		// From API 11 the download layout with its action button is used; below that the plain
		// custom layout has no button, so buttonIntent and buttonState have no effect there.
		if (sdkVersion >= 11) {
			n = builder
					.setSmallIcon(R.mipmap.icon_notification_small)
					.setLargeIcon(
							BitmapFactory.decodeResource(context.getResources(),
									R.mipmap.ic_launcher)).setTicker(tickerText)
					.setAutoCancel(isAutoCancel).setPriority(0).build();

			RemoteViews view = new RemoteViews(context.getPackageName(),
					R.layout.noti_push_custom_download_notification);
			view.setTextViewText(R.id.tv_title, title);
			if (!TextUtils.isEmpty(titleColor)) {
				view.setTextColor(R.id.tv_title, parseColor(titleColor));
			}
			// The text row is filled with the text argument.
			view.setTextViewText(R.id.tv_text, text);
			if (!TextUtils.isEmpty(textColor)) {
				view.setTextColor(R.id.tv_text, parseColor(textColor));
			}

			// Only 1 shows install and only 2 shows launch; any other value, including 0 or
			// out-of-range numbers, shows download.
			if (buttonState == 1) {
				view.setTextViewText(R.id.btn_download, "安装");
			} else if (buttonState == 2) {
				view.setTextViewText(R.id.btn_download, "启动");
			} else {
				view.setTextViewText(R.id.btn_download, "下载");
			}
			view.setOnClickPendingIntent(R.id.btn_download, buttonIntent);

			n.contentView = view;
		} else {
			n = builder
					.setSmallIcon(R.mipmap.icon_notification_small)
					.setLargeIcon(
							BitmapFactory.decodeResource(context.getResources(),
									R.mipmap.ic_launcher)).setTicker(tickerText)
					.setAutoCancel(isAutoCancel).setPriority(0).build();
			
			RemoteViews view = new RemoteViews(context.getPackageName(),
					R.layout.noti_push_custom_notification);

			view.setTextViewText(R.id.tv_title, title);

			if (!TextUtils.isEmpty(titleColor)) {
				view.setTextColor(R.id.tv_title, parseColor(titleColor));
			}

			view.setTextViewText(R.id.tv_text, text);
			if (!TextUtils.isEmpty(textColor)) {
				view.setTextColor(R.id.tv_text, parseColor(textColor));
			}
			
			//设置showText的时候需要设置为可见，否则将显示不出来
			view.setInt(R.id.tv_time, "setVisibility", View.VISIBLE);
			view.setTextViewText(R.id.tv_time, formatTime());
			n.contentView = view;
		}

		n.defaults = Notification.DEFAULT_SOUND;
		n.contentIntent = intent;

		// Fixed id 84, so repeated calls update the same download notification in place.
		notificationManager.notify(84, n);
	}

	/**
	 * Returns null for null or empty input, clearing the text view; otherwise parses HTML, e.g.
	 * "<b>New</b> level" shows New in bold.
	 */
	private Spanned toSpanned(String text){
		if (TextUtils.isEmpty(text)) {
			return null;
		} else {
			return  Html.fromHtml(text);
		}
	}
	/**
	 * 获取系统版本号
	 */
	@SuppressWarnings("deprecation")
	private int readSdkVersion() {
		int sdk = 0;
		try {
			// Build.VERSION.SDK holds the API level as a string; if it does not parse, the error
			// is logged and 0 is returned.
			sdk = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			Log.e("error", e.toString());
		}

		return sdk;
	}

	/**
	 * 带参数的异步加载图片
	 * @param uri
	 *            图片 uri
	 * @param callback
	 *            回调
	 */
	public void loadBitmapAsync(final String uri, final BitmapLoadCallback callback) {
		// Starts a new raw thread on every call, so every callback runs on that background thread
		// and the caller must post any UI work back itself.
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream istream = null;
				try {
					// Callbacks come in order: onLoadStart, then onLoadSuccess or onLoadFailed,
					// and onLoadFinish last from finally on every path. Any exception in the body,
					// even one thrown by onLoadStart or onLoadSuccess, leads to onLoadFailed.
					callback.onLoadStart();
					ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

					URL url = new URL(uri);
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.connect();
					istream = conn.getInputStream();
					// The whole response is buffered in memory in 8192-byte chunks before
					// decoding; read returns -1 at end of stream.
					byte data[] = new byte[8192];

					int readFromStream = 0;
					while ((readFromStream = istream.read(data, 0, 8192)) != -1) {
						dataStream.write(data, 0, readFromStream);
					}
					dataStream.flush();

					data = dataStream.toByteArray();

					// BitmapFactory returns null for bytes that are not a decodable image, so
					// onLoadSuccess can receive null.
					callback.onLoadSuccess(decodeBitmap(data));

					// The stream is also closed in finally when an exception skips this line.
					istream.close();
				} catch (Exception e) {
					callback.onLoadFailed();
					e.printStackTrace();
				} finally {
					if (istream != null) {
						try {
							istream.close();
						} catch (IOException ignored) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
					// Runs after the stream and connection are released, whether loading succeeded
					// or failed.
					callback.onLoadFinish();
				}
			}
		}.start();
	}

	/**
	 * 图片加载后的回调
	 * 
	 */
	public interface BitmapLoadCallback {
		public void onLoadStart();
		public void onLoadSuccess(Bitmap b);
		public void onLoadFailed();
		public void onLoadFinish();
	}

	public static Bitmap decodeBitmap(byte[] data) {
		// Null data gives null instead of an exception; otherwise the whole array is decoded.
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}
	
	/**
	 * 收起通知栏
	 */
	public void collapseStatusBar() {  
		try {  
			// The status bar service is not public API, so its collapse method is found by
			// reflection: "collapse" up to API 16, "collapsePanels" after. Any failure, such as a
			// missing method, is printed and ignored.
			Object statusBarManager = context.getSystemService("statusbar");  
			Method collapse;  
			  
			if (Build.VERSION.SDK_INT <= 16) {  
				collapse = statusBarManager.getClass().getMethod("collapse");  
			} else {  
				collapse = statusBarManager.getClass().getMethod("collapsePanels");  
			}  
			collapse.invoke(statusBarManager);  
		} catch (Exception e) {  
			e.printStackTrace();
		}  
	}
}
