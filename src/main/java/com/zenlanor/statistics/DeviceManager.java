/*
 * Gathers device, network, app and locale facts through Android system services and package
 * metadata, and getAnalysisData packs them into one AnalysisData object for upload. Many getters
 * return an empty string rather than null when a value is unavailable, and log through CyouLog
 * when a required permission is missing. App settings such as the app id, channel, collection type
 * and collection cycle come from manifest meta-data under CY_ keys. Every call queries the
 * services again, because nothing is cached between calls.
 */
package com.zenlanor.statistics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.http.conn.util.InetAddressUtils;

class DeviceManager {

	/**
	 * Context used for every service and package lookup. getDeviceUuid checks it for null, and the
	 * other methods expect it to be set.
	 */
	private Context context;

	protected DeviceManager(Context context) {
		this.context = context;
	}

	/**
	 * 获得device ID.
	 * 
	 * <p>
	 * Requires Permission: {@link android.Manifest.permission#READ_PHONE_STATE}
	 */
	protected String getDeviceUuid() {
		// Builds a name-based UUID from the telephony device id followed by the ANDROID_ID
		// setting, so the same inputs give the same string on every call. Through string
		// concatenation a null from either source becomes the text "null". Returns an empty string
		// when context is null, the permission is missing or utf-8 encoding fails.
		String deviceUuid = "";
		if (context == null) {
			return deviceUuid;
		}
		if (checkPermissions(android.Manifest.permission.READ_PHONE_STATE)) {
			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String tmDevice = "" + tm.getDeviceId();
				String androidId = "" + android.provider.Settings.Secure
						.getString(context.getContentResolver(),
								android.provider.Settings.Secure.ANDROID_ID);
	
				// nameUUIDFromBytes makes a version 3 UUID from an MD5 hash of the bytes, so equal
				// inputs always give equal output.
				UUID uuid = UUID.nameUUIDFromBytes((tmDevice + androidId)
						.getBytes("utf-8"));
	
				deviceUuid = uuid.toString();
				Log.i("info", deviceUuid);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			CyouLog.e("required "
					+ android.Manifest.permission.READ_PHONE_STATE);
		}

		return deviceUuid;
	}

	/**
	 * 检查应用是否具有某权限
	 */
	private boolean checkPermissions(String permission) {
		// Checks whether this app's own package currently holds the permission.
		return (context.getPackageManager().checkPermission(
				permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * 获得IMEI(国际移动设备识别码).
	 * <p>
	 * Requires Permission: {@link android.Manifest.permission#READ_PHONE_STATE}
	 */
	protected String getImei() {
		// A null device id is replaced by an empty string and logged as a warning.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String identifier = tm.getDeviceId();
		if (identifier == null) {
			identifier = "";
			CyouLog.w("device ID is not available");
		}
		return identifier;
	}

	/**
	 * 获得设备型号，如：HUAWEI C8813
	 */
	protected String getModle() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获得屏幕分辨率.
	 */
	protected String getScreenResolution() {
		// Formats the pixel width and height as width*height, for example "1080*1920". Returns an
		// empty string when no WindowManager is available.
		String result = "";
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			StringBuilder sb = new StringBuilder();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			sb.append(screenWidth).append("*").append(screenHeight);
			result = sb.toString();
		}
		return result;
	}

	/**
	 * 获得屏幕密度
	 */
	protected String getScreenDensity() {
		String result = "";
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			// density is the scale factor against a 160 dpi baseline; for example, a 480 dpi
			// screen is written as "3.0".
			result = String.valueOf(dm.density);
		}
		return result;
	}

	/**
	 * Get Mac address.
	 * 
	 * <p>
	 * Requires Permission: {@link android.Manifest.permission#ACCESS_WIFI_STATE}
	 */
	protected String getMacAddress() {
		String macAddress = "";
		if (checkPermissions(android.Manifest.permission.ACCESS_WIFI_STATE)) {
			WifiManager wifiManager = (WifiManager) context
					.getApplicationContext().getSystemService(
							Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null) {
				macAddress = info.getMacAddress();
			}
		} else {
			CyouLog.e("required "
					+ android.Manifest.permission.ACCESS_WIFI_STATE);
		}
		return macAddress;
	}

	/**
	 * 获得运行商的名称.
	 */
	protected String getProvidersName() {
		String ProvidersName = "";
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY yields a value, the MCC+MNC operator code from getSimOperator.
		// Absent, locked, unknown and any other state leave the empty string.
		int simState = manager.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			break;
		case TelephonyManager.SIM_STATE_READY:
			// 该值表示一切正常
			ProvidersName = manager.getSimOperator();
			break;
		default:
			break;
		}

		return ProvidersName;
	}

	/**
	 * 获得IP.
	 */
	protected String getHostIp() {
		// Walks the network interfaces and returns the first non-loopback address whose text is an
		// IPv4 address, so the result depends on the order in which interfaces are enumerated. A
		// host with only IPv6 addresses, or any exception, gives an empty string.
		String hostIp = "";
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface
					.getNetworkInterfaces();
			InetAddress ia = null;
			while (nis.hasMoreElements()) {
				NetworkInterface ni = nis.nextElement();
				Enumeration<InetAddress> ias = ni.getInetAddresses();
				while (ias.hasMoreElements()) {
					ia = ias.nextElement();
					if ((!ia.isLoopbackAddress())
							&& (InetAddressUtils.isIPv4Address(ia
									.getHostAddress()))) {
						hostIp = ia.getHostAddress();
						return hostIp;
					}
				}
			}
		} catch (Exception e) {
			hostIp = "";
		}
		return hostIp;
	}

	/**
	 * 获得网络类型.
	 * 
	 * <p>
	 * Requires Permission:
	 * {@link android.Manifest.permission#ACCESS_NETWORK_STATE}
	 */
	protected String getNetWorkType() {
		// Wi-Fi is checked first, so a device that is connected or connecting on Wi-Fi reports
		// "WIFI" even if mobile data is also up. Otherwise a connected or connecting mobile
		// network is mapped from its radio type to "2g", "3g", "lte" or "Unknown" (HSDPA gives
		// "3g", for example), and types not listed give an empty string. If neither network is
		// active the result is "Unknown". When Utils.hasInternet reports false, or the permission
		// is missing, the result is empty.
		String netType = "";
		if (checkPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)) {
			if (Utils.hasInternet(context)) {
				ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifiInfo = connManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifiInfo != null) {
					NetworkInfo.State wifi = wifiInfo.getState();
					if (wifi == NetworkInfo.State.CONNECTED
							|| wifi == NetworkInfo.State.CONNECTING) {
						netType = "WIFI";
						return netType;
					}
				}
				NetworkInfo mobileInfo = connManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobileInfo != null) {
					NetworkInfo.State mobile = mobileInfo.getState();
					if (mobile == NetworkInfo.State.CONNECTED
							|| mobile == NetworkInfo.State.CONNECTING) {
						TelephonyManager tManager = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);
						int networkType = tManager.getNetworkType();
						switch (networkType) {
						case TelephonyManager.NETWORK_TYPE_UNKNOWN:
							netType = "Unknown";
							break;
						case TelephonyManager.NETWORK_TYPE_GPRS:
							netType = "2g";
							break;
						case TelephonyManager.NETWORK_TYPE_EDGE:
							netType = "2g";
							break;
						case TelephonyManager.NETWORK_TYPE_UMTS:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_CDMA:
							netType = "2g";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_1xRTT:
							netType = "2g";
							break;
						case TelephonyManager.NETWORK_TYPE_HSDPA:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_HSUPA:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPA:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_IDEN:
							netType = "2g";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							netType = "lte";
							break;
						case TelephonyManager.NETWORK_TYPE_EHRPD:
							netType = "3g";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPAP:
							netType = "3g";
							break;
						default:
							break;
						}
						return netType;
					}
				}
				netType = "Unknown";
			} else {
				netType = "";
			}
		} else {
			CyouLog.e("required "
					+ android.Manifest.permission.ACCESS_NETWORK_STATE);
		}

		return netType;
	}

	/**
	 * 获得网络状态(有网为1，无网为0).
	 */
	protected int getNetStatus() {
		// Gives 1 when Utils.hasInternet reports a connection and 0 otherwise; this becomes the
		// netstatus value.
		return Utils.hasInternet(context) ? 1 : 0;
	}

	/**
	 * 获得Sim卡的序列号.
	 */
	protected String getPhoneImsi() {
		String ph = "";
		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the SIM serial number from TelephonyManager, or an empty string when it is null.
		ph = mTelephonyMgr.getSimSerialNumber();
		if (ph == null) {
			return "";
		} else {
			return ph;
		}
	}

	/**
	 * 手机号码，始终为空字符串
	 */
	protected String getPhoneNumber() {
		return "";
	}

	/**
	 * Get location info.
	 * 
	 * <p>
	 * Requires Permission:
	 * {@link android.Manifest.permission#ACCESS_FINE_LOCATION}
	 */
	protected Location getLocation() {
		// Uses the last known fix from GPS when that provider is enabled and from the network
		// provider otherwise. No new fix is requested, so the result can be old or null. Null is
		// also returned without the fine location permission.
		Location location = null;
		if (checkPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
			LocationManager lm = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}else {
				location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		}
		return location;
	}

	/**
	 * 获得系统版本，如：4.2.4
	 */
	protected String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	protected synchronized int isRoot() {
		// Returns 1 when an su binary exists at either of these two system paths, otherwise 0.
		File f = new File("/system/bin/su");
		File f1 = new File("/system/xbin/su");
		return (f.exists() || f1.exists()) ? 1 : 0;
	}

	protected String getSystemLanguage() {
		// ISO 639 language code of the default locale, for example "en".
		Locale locale = Locale.getDefault();
		return locale.getLanguage();
	}

	protected String getSystemTimeZone() {
		/* 获取当前时区 */
		TimeZone tz = TimeZone.getDefault();
		// Time zone ID of the default zone, for example "Europe/Berlin".
		return tz.getID();
	}

	protected int isMobile() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Computes the physical diagonal from pixel counts divided by dots per inch on each axis.
		// Example: 1080 by 1920 pixels at 480 dpi gives 2.25 and 4.0 inches, a diagonal of about
		// 4.59, so the result is 1. A diagonal of 6 inches or more returns 0.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		return screenInches >= 6 ? 0 : 1;
	}

	protected int getCollectType() {
		int type = 0;
		try {
			// Reads the integer meta-data CY_COLLECT_TYPE, where a missing key reads as 0. Any
			// value other than 0 or 1 falls back to 0, and so does a failed package lookup.
			type = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getInt("CY_COLLECT_TYPE");
			if (type != 0 && type != 1) {
				type = 0;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return type;
	}

	protected int getCollectCircle() {
		int cycle = 1;
		try {
			// CY_COLLECT_CYCLE must lie between 1 and 30; values outside that range, including a
			// missing key that reads as 0, give 1. Example: 45 becomes 1, while 7 stays 7.
			cycle = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getInt("CY_COLLECT_CYCLE");
			if (cycle <= 0 || cycle > 30) {
				cycle = 1;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return cycle;
	}

	protected String getAppID() {
		String appID = "";
		try {
			// get() is used rather than getString, so a value the manifest stored as a number also
			// becomes text through toString.
			appID = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.get("CY_APP_ID").toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appID;
	}

	protected String getChannelID() {
		String channelID = "";
		// A non-empty CYAgent.CHANNEL_ID takes precedence over the CY_CHANNEL_ID meta-data.
		if (!TextUtils.isEmpty(CYAgent.CHANNEL_ID)) {
			channelID = CYAgent.CHANNEL_ID;
		} else {
			try {
				channelID = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA).metaData
						.get("CY_CHANNEL_ID").toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return channelID;
	}

	protected String getVersionName() {
		String appVer = "";
		try {
			// versionName of this package, or empty if the package lookup fails.
			appVer = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVer;
	}

	protected AnalysisData getAnalysisData() {
		// Fills every field of the upload payload. Advertid, udid, userid and vendorid are set to
		// empty strings here, and PostDataManager later overwrites userid. Each getter runs again,
		// so every call queries telephony, Wi-Fi, location and network services afresh.
		AnalysisData analysisData = new AnalysisData();
		analysisData.setAdvertid("");
		analysisData.setAppid(getAppID());
		analysisData.setAppver(getVersionName());
		analysisData.setChannel(getChannelID());
		analysisData.setDensity(getScreenDensity());
		analysisData.setGuid(getDeviceUuid());
		analysisData.setImei(getImei());
		analysisData.setIp(getHostIp());
		analysisData.setIscrack(String.valueOf(isRoot()));
		analysisData.setIsmobile(String.valueOf(isMobile()));
		analysisData.setIsp(getProvidersName());
		// Latitude and longitude are both empty when no last known location is available.
		Location location = getLocation();
		if (location != null) {
			analysisData.setLatitude(String.valueOf(location.getLatitude()));
			analysisData.setLongitude(String.valueOf(location.getLongitude()));
		} else {
			analysisData.setLatitude("");
			analysisData.setLongitude("");
		}
		analysisData.setLn(getSystemLanguage());
		analysisData.setMac(getMacAddress());
		analysisData.setModule(getModle());
		analysisData.setNetStatus(String.valueOf(getNetStatus()));
		analysisData.setNetType(getNetWorkType());
		analysisData.setOs(getSystemVersion());
		analysisData.setPlatform("android");
		analysisData.setSdkver("1.1.8");
		analysisData.setSim(getPhoneImsi());
		analysisData.setSr(getScreenResolution());
		analysisData.setTel(getPhoneNumber());
		analysisData.setTimezone(getSystemTimeZone());
		analysisData.setUdid("");
		analysisData.setUserId("");
		analysisData.setVendorid("");
		return analysisData;
	}

}
