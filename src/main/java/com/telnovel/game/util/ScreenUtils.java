/*
 * Collects device and app helpers: a user-agent string built from version, channel and device
 * fields, identity lookups, display size and density, conversion between time text and timestamps,
 * storage paths and capacity, the installed non-system package list, network state, the clipboard
 * and status bar height. Screen width and density are cached in static fields after their first
 * read. The package list is cached on MainApplication, so later reads reuse the first non-empty
 * result. The volume lookups reach hidden StorageManager methods through reflection.
 */
package com.telnovel.game.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zenlanor.statistics.CYAgent;
import com.telnovel.game.app.MainApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class ScreenUtils {
	/**
	 * Zero means not read yet. Once a nonzero width is stored it is returned without asking the
	 * display again, even after rotation.
	 */
	private static int cachedScreenWidth = 0;// 屏幕的宽度
	private static float cachedScreenDensity = 0;// 屏幕的密度

	// 拼接userAgent
	public static String buildUserAgent(Context context) {
		String userAgent = "";
		try {
			// The fields are joined as
			// prefix_version_channel_imei(android_OS_release;manufacturer_model). A null version
			// name or imei appears as the text "null".
			userAgent = "17173_" + getVersionName(context) + "_"
					+ getChannelId(context) + "_" + MainApplication.imei
					+ "(android_OS_" + Build.VERSION.RELEASE + ";"
					+ Build.MANUFACTURER + "_" + Build.MODEL + ")";
		} catch (Exception e) {
			e.printStackTrace();
			// The fallback keeps the version, channel and imei but replaces the OS and device part
			// with a fixed marker.
			userAgent = "17173_" + getVersionName(context) + "_"
					+ getChannelId(context) + "_" + MainApplication.imei
					+ "(android;unknown)";
		}

		return userAgent;
	}

	public static int getVersionCode(Context context) {
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Throwable es) {
		}
		return versionCode;
	}

	/**
	 * 获取应用版本名
	 */
	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Error e) {
		} catch (Throwable es) {
		}
		return versionName;
	}

	/**
	 * 获取渠道号
	 */
	public static String getChannelId(Context context) {
		String channelId = readMetaData(context, "TD_CHANNEL_ID");
		if (TextUtils.isEmpty(channelId)) {
			// Channel meta-data that is missing or empty falls back to this fixed default.
			channelId = "A0010001001";
		}
		return channelId;
	}

	/**
	 * 获取ApplicationInfo的metadata内的标签
	 */
	private static String readMetaData(Context context, String metaName) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// A manifest without meta-data gives a null bundle; the resulting NullPointerException
			// is caught and null is returned, as for a missing key. Non-string values such as
			// numbers come back through toString.
			Object tag = appInfo.metaData.get(metaName);
			if (tag != null)
				return tag.toString();
		} catch (Exception e) {
		}

		return null;
	}

	public static String getDeviceUniqueId(Context context) {
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;

		// Concatenating with "" turns a null identifier into the text "null", so a missing value
		// still hashes. getDeviceId requires the phone-state permission, which is in
		// PermissionHelper's basic set.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The Android ID hash fills the high 64 bits. The device-ID hash, shifted up 32 bits and
		// OR'd with the SIM serial hash, fills the low 64 bits. The UUID text is then hashed by
		// Md5Utils.md5.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

		String deviceId = Md5Utils.md5(deviceUuid.toString());

		return deviceId;
	}

	public static String getDeviceUuid(Context context) {
		String uuid = CYAgent.getDeviceUUID(context);
		// When the statistics agent gives no UUID, 18 random numbers from 0 to 99 are
		// concatenated, giving 18 to 36 digits. The value is not stored, so each such call returns
		// a different id.
		if (TextUtils.isEmpty(uuid)) {
			uuid = "";
			Random rand = new Random(System.currentTimeMillis());
			for (int i = 0; i < 18; i++) {
				uuid += rand.nextInt(100);
			}
		}
		return uuid;
	}

	/**
	 * 获取分辨率
	 */
	@SuppressWarnings("deprecation")
	public static String getScreenResolution(Context context) {
		// 设备屏幕尺寸(分辨率)
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Gives, for example, "1080 * 1920": the default display's width first, in pixels.
		return screenWidth + " * " + screenHeight;
	}

	/**
	 * 根据时间戳格式化字符串
	 */
	public static String formatTimestamp(String str) {
		// 转换成long，否则SimpleDateFormat会认为是字符串
		long timestamp = Long.valueOf(str);
		// The input is milliseconds since the epoch, and the result uses the device's default time
		// zone. Text that is not numeric throws NumberFormatException from Long.valueOf.
		SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(timestamp);
		return mFormat.format(date);
	}

	/**
	 * 时间转时间戳
	 */
	public static String parseTimestamp(String dateTime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Text that does not match the pattern leaves the value at 0 and returns "0". The parse
		// uses the default time zone, and the result is in milliseconds.
		long timestamp = 0;
		try {
			Date date = simpleDateFormat.parse(dateTime);
			timestamp = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(timestamp);
	}

	/**
	 * 获取手机分辨率px宽度<做了缓存的优化>
	 */
	public static int getScreenWidth(Context context) {
		if (cachedScreenWidth != 0)
			return cachedScreenWidth;
		
		Resources res = context.getResources() ;
		DisplayMetrics dm = res.getDisplayMetrics() ;
		cachedScreenWidth = dm.widthPixels ;
		
		return cachedScreenWidth;
	}

	/**
	 * 获取手机分辨率密度<做了缓存的优化>
	 */
	public static float getScreenDensity(Context context) {
		if (cachedScreenDensity != 0)
			return cachedScreenDensity;
		
		Resources res = context.getResources() ;
		DisplayMetrics dm = res.getDisplayMetrics() ;
		// Cached like the width: the first density read is kept for the rest of the process.
		cachedScreenDensity = dm.density ;
		
		return cachedScreenDensity;
	}

	public static String readAssetFile(String fileName) {
		StringBuffer sb = new StringBuffer();

		try {
			InputStream in = MainApplication.instance.getAssets().open(
					fileName, AssetManager.ACCESS_BUFFER);
			if (in != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(in);
				BufferedReader bufReader = new BufferedReader(inputStreamReader);
				String line = "";
				while ((line = bufReader.readLine()) != null) {
					// Every line, the last included, gets CRLF appended, so a file with no final
					// newline still gains one. The reader uses the default charset.
					line += "\r\n";
					sb.append(line);
				}
			}
			in.close();
		} catch (IOException e) {
			// On a read failure, the text collected so far is returned, which may be empty.
			Log.e("getAssertFileString", e.toString());
		}
		return sb.toString();
	}

	public static String getDownloadPath(String fileName) {
		// 默认下载到SD卡上
		String absolutePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// With no stored path, the external storage root is used. The name is appended directly,
		// so fileName must begin with "/"; for example, root /sdcard and /a.apk give
		// /sdcard/a.apk.
		String downloadPath = PreferenceUtils.getAppPreferences().getString(
				"key_download_path",
				absolutePath);
		String path = downloadPath + fileName;
		if (!downloadPath.equals(absolutePath)) {
			File file = new File(MainApplication.getInstance()
					.getExternalFilesDir(null), fileName);
			// A custom root gets the app's files directory under it, so /mnt/ext plus /a.apk
			// becomes /mnt/ext/Android/data/<package>/files/a.apk.
			path = downloadPath + "/Android/data/"
					+ MainApplication.getInstance().getPackageName() + "/files"
					+ fileName;
		}
		return path;
	}

	/**
	 * 返回指定path路径所在文件系统的容量和空闲空间
	 * 
	 * @param path
	 * @return 容量和空闲空间
	 */
	public static long[] getStorageSpace(String path) {
		long size[] = null;
		if (isExternalStorageMounted()) {
			if (path == null)
				return null;

			StatFs statFs;
			try {
				statFs = new StatFs(path);
				long blockSize = statFs.getBlockSize();
				long totalBlocks = statFs.getBlockCount();
				long availableBlocks = statFs.getAvailableBlocks();
				// Index 0 is total bytes and index 1 is available bytes; for example, 4096-byte
				// blocks times 1000 blocks gives 4096000. Null comes back when storage is not
				// mounted, the path is null or StatFs throws.
				size = new long[] { blockSize * totalBlocks,
						blockSize * availableBlocks };
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return size;
	}

	public static String formatSize(long size) {
		// Integer division drops the remainder, so 1.9 MB shows as "1 MB". 1536 MB is not a whole
		// multiple of 1024 and prints "1.50 GB"; 2048 MB prints "2 GB".
		size = size / 1024 / 1024;
		if (size < 1024)
			return size + " MB";
		else {
			if (size % 1024 == 0)
				return size / 1024 + " GB";

			float sz = (float) size / 1024;
			return String.format("%.2f GB", new Object[] { sz });
		}
	}

	/**
	 * 判断外置存储卡是否已安装。
	 */
	public static boolean isExternalStorageMounted() {
		// 判断外置存储卡是否已安装。
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getSecondaryStoragePath() {
		StorageManager manager = (StorageManager) MainApplication
				.getInstance().getSystemService(Context.STORAGE_SERVICE);
		String[] volumes = null;
		String path = null;
		try {
			Method method = manager.getClass().getMethod("getVolumePaths",
					new Class[] {});
			Object obj = method.invoke(manager, new Object[] {});
			volumes = (String[]) obj;
			if (volumes != null) {
				// The second volume path is taken. With fewer than two entries the index throws,
				// the catch logs it and null is returned.
				path = volumes[1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return path;
	}

	public static String getVolumeState(String path) {
		String state = null;
		try {
			final StorageManager storageManager = (StorageManager) MainApplication
					.getInstance().getSystemService(Context.STORAGE_SERVICE);

			Method method = storageManager.getClass().getMethod(
					"getVolumeState", new Class[] { String.class });
			Object obj = method.invoke(storageManager,
					new Object[] { path });
			state = (String) obj;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 返回外置存储卡的容量和空闲空间
	 */
	public static long[] getExternalStorageSpace() {
		String path = getExternalStoragePath();
		return getStorageSpace(path);
	}

	/**
	 * 获取外置存储卡路径
	 */
	public static String getExternalStoragePath() {
		// 获取根目录
		File sdcardDir = Environment.getExternalStorageDirectory();
		// Returns null when the platform gives no directory or the directory does not exist on
		// disk.
		if ((sdcardDir != null) && (sdcardDir.exists()))
			return sdcardDir.getPath();

		return null;
	}

	/**
	 * 获取已安装程序包名集合
	 */
	public static ArrayList<String> getInstalledUserPackages(Context context) {
		ArrayList<String> packages = new ArrayList<String>();
		// The list is cached in MainApplication.installedUserPackages and returned as that same shared
		// object. Installs after the first scan are not seen. An empty scan leaves the cache
		// empty, so the next call scans again.
		if (MainApplication.installedUserPackages != null
				&& MainApplication.installedUserPackages.size() > 0) {
			packages = MainApplication.installedUserPackages;
		} else {
			try {
				// 获取安装包信息
				List<PackageInfo> packInfos = context.getPackageManager()
						.getInstalledPackages(0);

				for (int i = 0; i < packInfos.size(); i++) {
					PackageInfo pInfo = packInfos.get(i);
					AppInfo appInfo = new AppInfo();
					// 应用程序名称
					appInfo.appName = pInfo.applicationInfo
							.loadLabel(context.getPackageManager()).toString();
					// 应用程序包名
					appInfo.packageName = pInfo.packageName;

					// Packages flagged as system, including updated system apps, are left out, and
					// names are trimmed before being added.
					boolean system = ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
					if (!system) {
						packages.add(appInfo.packageName.trim());
					}
				}
			} catch (Exception e) {
				Log.e("PhoneUtil", "获取包名发生异常：" + e);
			}
			// After an exception the partial list is still cached, and later calls return it as
			// long as it is not empty.
			MainApplication.installedUserPackages = packages;
		}
		return packages;

	}

	/**
	 * Holds one package's label and name during the scan; both start as empty strings.
	 */
	public static class AppInfo {
		// 应用程序名称
		public String appName = "";
		// 应用程序包名
		public String packageName = "";
	}

	/**
	 * 判断外置存储卡是否可用。
	 */
	public static boolean isExternalStorageAvailable() {
		// 判断SDCard是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		return sdCardExist;
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) MainApplication
				.getInstance().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Returns true as soon as any network reports CONNECTED. It returns false when
					// the service or its list is unavailable.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static int dpToPx(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28 px.
		return (int) (dp * scale + 0.5f);

	}

	@SuppressWarnings("deprecation")
	public static DisplayMetrics getDisplayMetrics(Context c) {
		WindowManager windowManager = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = windowManager.getDefaultDisplay();
		// A new DisplayMetrics is filled on each call, so callers may change the returned object
		// freely.
		display.getMetrics(displayMetrics);
		return displayMetrics;
	}

	/**
	 * 复制文本到剪贴板
	 * 
	 * @param source 输入文本
	 */
	public static void copyToClipboard(Context context, String source) {
		ClipboardManager cmd = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmd.setText(source);
	}

	/**
	 * 根据反射的原理获取到状态栏高度
	 * 
	 * @return 状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		// 75 px is returned if any reflection step fails. Otherwise the internal dimen field gives
		// the resource id, which the context's resources turn into pixels.
		int statusBarHeight = 75;
		// 获取status_bar_height资源的ID
		try {
			// 需要反射android自帶類"com.android.internal.R$dimen"
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}
}
