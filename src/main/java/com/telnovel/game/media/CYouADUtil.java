/*
 * Fetches a JSON ad description from a URL and copies the pre-roll ("premovie") and pause
 * ("pausemovie") placements into per-instance fields that the getters expose. It also sends Cc and
 * Sc requests for those placements on background threads. startRequest must run first: it resets
 * every field through init, calls getRequestStream in ad mode, reads the body and parses it. Each
 * 200 response's cookies are saved to SharedPreferences and sent on later requests, so ad and
 * Cc/Sc calls share one cookie string. mHttpClient keeps the ad request's client so that
 * stopRequest can shut it down.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 播放器广告相关项目
 */
class CYouADUtil
{
	// 广告媒体格式
	public static final int AD_FMT_FLV = 0x0000;
	/**
	 * These codes, FLV included, are what startRequest stores in mStartAdFmt and mPauseAdFmt after
	 * matching ad_fmt case-insensitively against flv, mp4, gif, jpg, png and bmp.
	 */
	public static final int AD_FMT_MP4 = 0x0001;
	public static final int AD_FMT_GIF = 0x0002;
	public static final int AD_FMT_PNG = 0x0003;
	public static final int AD_FMT_JPG = 0x0004;
	public static final int AD_FMT_BMP = 0x0005;
	/**
	 * init resets both format fields to this value, and any ad_fmt other than the six known names
	 * maps to it; an empty ad_fmt leaves the reset value in place.
	 */
	public static final int AD_FMT_OTHRER = 0x0064;

	// 广告尺寸（前贴片全屏使用1920*1080，非全屏使用1080*600，暂停贴片使用980*660）
	private static final int START_AD_FULL_WIDTH = 1920;
	/**
	 * These sizes are used only when a placement's ad_type is 1; the full size is chosen when
	 * CYouInfos.getSupportQuality() returns 4, and the common size otherwise.
	 */
	private static final int START_AD_FULL_HEIGHT = 1080;
	private static final int START_AD_COMMON_WIDTH = 1080;
	private static final int START_AD_COMMON_HEIGHT = 600;

	/**
	 * The pause size is applied to every pause ad of type 1, whatever the quality level.
	 */
	private static final int PAUSE_AD_WIDTH = 980;
	private static final int PAUSE_AD_HEIGHT = 660;

	// 保存请求到的播放前贴片广告信息
	private int mStartAdId;
	/**
	 * When ad_type is 1 this holds ad_url with a size suffix added by appendSizeToUrl, not the raw
	 * value.
	 */
	private String mStartAdUrl;
	private String mStartAdTitle;
	/**
	 * Parsed from the ad_duration string; a non-numeric value throws and ends the parse of that
	 * entry.
	 */
	private int mStartAdDuration;
	private int mStartAdType;
	private int mStartAdFmt;
	private int mStartAdJumpType;
	private String mStartAdJumpUrl;
	private String mStartAdAppName;
	private String mStartAdAppIconUrl;
	private String mStartAdAppBundleId;
	/**
	 * Set to 0 when app_size is missing or not an integer, without abandoning the entry.
	 */
	private int mStartAdAppSize;
	/**
	 * Read from the "chan" object, not "custom"; doStartAdCc sends a request here, and
	 * mStartAdScUrl below is used the same way by doStartAdSc.
	 */
	private String mStartAdCcUrl;
	private String mStartAdScUrl;

	// 保存请求到的暂停贴片广告信息
	private int mPauseAdId;
	private String mPauseAdUrl;
	private String mPauseAdTitle;
	private int mPauseAdType;
	private int mPauseAdFmt;
	private int mPauseAdJumpType;
	private String mPauseAdJumpUrl;
	private String mPauseAdAppName;
	private String mPauseAdAppIconUrl;
	private String mPauseAdAppBundleId;
	private int mPauseAdAppSize;
	private String mPauseAdCcUrl;
	private String mPauseAdScUrl;

	// 是否请求广告接口成功
	private boolean mIsRequestAdOk = false;

	// 请求广告的url
	private String mUrl;

	// 网络请求客户端
	private HttpClient mHttpClient = null;

	// 上下文对象
	private Context mContext;

	// 偏好设置文件名
	private static String PREFERENCES_NAME;

	/**
	 * Key of the single stored cookie string; each 200 response that carries cookies replaces the
	 * whole value.
	 */
	private static final String ALLYES_COOKIES = "cyouplayer_allyes_cookies";

	// 构造
	public CYouADUtil(Context context)
	{
		mContext = context;
		String packageName = context.getPackageName();
		// PREFERENCES_NAME is static, so the most recently constructed instance decides the file
		// for all of them; package "a.b.c" gives "a_b_c_cyouplayer".
		PREFERENCES_NAME = packageName.replace(".", "_") + "_cyouplayer";
	}

	// 获取流（用于请求广告接口及CC和SC）
	private InputStream getRequestStream(String urlStr, boolean isAdStream)
	{
		// Builds a new client on each call. In ad mode it updates mIsRequestAdOk, and on a 200 it
		// returns the body stream. In Cc/Sc mode the response is used only for its cookies.
		HttpClient httpClient = null;
		try
		{
			java.net.URL url = new URL(urlStr);
			// The URL is rebuilt through URI so that characters not allowed in a raw request line
			// are percent-encoded. The fragment is dropped.
			java.net.URI uri = new URI(url.getProtocol(), null, url.getHost(),
					url.getPort(), url.getPath(), url.getQuery(), null);
			httpClient = new DefaultHttpClient();
			// Only the ad request's client is kept, so stopRequest can reach it; Cc/Sc clients
			// stay local to this call.
			if (isAdStream == true)
			{
				mHttpClient = httpClient;
			}
			// Connect and read timeouts are both 10000 ms, and redirects are followed, so a 3xx
			// never reaches the status check.
			HttpConnectionParams.setConnectionTimeout(
					httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(),
					10000);
			HttpClientParams.setRedirecting(httpClient.getParams(), true);
			HttpGet httpGet = new HttpGet(uri);
			httpGet.setHeader("User-Agent", CYouGlobal.getDeviceUA(mContext));
			// Sends back whatever cookie string an earlier 200 response stored, or no Cookie
			// header at all when none is stored yet.
			if (!TextUtils.isEmpty(getCookies()))
			{
				httpGet.setHeader("Cookie", getCookies());
			}
			HttpResponse httpRsp = httpClient.execute(httpGet);
			// Only status 200 counts as success; any other final status shuts the client down and
			// falls through to return null.
			if (HttpStatus.SC_OK == httpRsp.getStatusLine().getStatusCode())
			{
				if (isAdStream == true)
				{
					mIsRequestAdOk = true;
					Log.d("AD", "广告接口 收到回复");
				}
				// The client is new, so its cookie store holds only cookies set during this
				// request and its redirects; cookies a=1 and b=2 become "a=1;b=2;".
				List<Cookie> cookies = ((DefaultHttpClient) httpClient)
						.getCookieStore().getCookies();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < cookies.size(); i++)
				{
					Cookie cookie = cookies.get(i);
					String cookieName = cookie.getName();
					String cookieValue = cookie.getValue();
					if (!TextUtils.isEmpty(cookieName)
							&& !TextUtils.isEmpty(cookieValue))
					{
						sb.append(cookieName + "=");
						sb.append(cookieValue + ";");
					}
				}
				// When no cookie with a non-empty name and value arrived, the previously stored
				// string is left unchanged.
				if (!TextUtils.isEmpty(sb.toString()))
				{
					storeCookies(sb.toString());
				}
				// A Cc or Sc ping's client is shut down here and null is returned. For the ad
				// request the caller owns the returned stream and must close it. Every path that
				// does not return here returns null.
				if (isAdStream == false)
				{
					httpClient.getConnectionManager().shutdown();
					return null;
				}
				return httpRsp.getEntity().getContent();
			}
			else
			{
				if (isAdStream == true)
				{
					Log.d("AD", "广告接口 请求失败，错误码："
							+ httpRsp.getStatusLine().getStatusCode());
					mIsRequestAdOk = false;
				}
				httpClient.getConnectionManager().shutdown();

			}
		}
		catch (Exception e)
		{
			// A bad URL, timeout or I/O error lands here: the client is shut down if it was
			// created, and the ad flag goes false.
			e.printStackTrace();
			if (httpClient != null)
			{
				httpClient.getConnectionManager().shutdown();
			}
			if (isAdStream == true)
			{
				Log.d("AD", "广告接口 请求失败");
				mIsRequestAdOk = false;
			}
		}
		return null;
	}

	// 保存头信息（Cookies）
	private void storeCookies(String cookieString)
	{
		// Mode 0 is a private preferences file; commit writes synchronously on the calling thread.
		mContext.getSharedPreferences(PREFERENCES_NAME, 0).edit()
				.putString(ALLYES_COOKIES, cookieString).commit();
	}

	// 获取头信息（Cookies）
	private String getCookies()
	{
		// Returns "" when nothing has been stored, which callers treat as "no Cookie header".
		return mContext.getSharedPreferences(PREFERENCES_NAME, 0).getString(
				ALLYES_COOKIES, "");
	}

	// 读取流（4096字节为单位）
	private byte[] readStream4Byte(InputStream is) throws Exception
	{
		// Copies the stream in 4096-byte chunks until read returns -1, then closes it, so callers
		// get the whole body as one array.
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len = 0;
		while ((len = is.read(buffer)) != -1)
		{
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		is.close();
		return outSteam.toByteArray();
	}

	// 初始化参数
	private void init()
	{
		// 重置赋值
		mStartAdAppIconUrl = null;
		mStartAdAppName = null;
		mStartAdAppBundleId = null;
		mStartAdAppSize = 0;
		mStartAdCcUrl = null;
		mStartAdDuration = 0;
		mStartAdFmt = AD_FMT_OTHRER;
		mStartAdJumpType = 0;
		mStartAdJumpUrl = null;
		mStartAdScUrl = null;
		mStartAdType = 0;
		mStartAdUrl = null;
		mStartAdTitle = null;
		// -1 marks "no pre-roll parsed"; if the response has no premovie entry, getStartAdId
		// returns this value.
		mStartAdId = -1;

		mPauseAdAppIconUrl = null;
		mPauseAdAppName = null;
		mPauseAdAppBundleId = null;
		mPauseAdAppSize = 0;
		mPauseAdCcUrl = null;
		mPauseAdFmt = AD_FMT_OTHRER;
		mPauseAdJumpType = 0;
		mPauseAdJumpUrl = null;
		mPauseAdScUrl = null;
		mPauseAdType = 0;
		mPauseAdUrl = null;
		mPauseAdTitle = null;
		// The same -1 marker applies to the pause placement.
		mPauseAdId = -1;
	}

	// 开始请求
	public void startRequest(String url)
	{
		mUrl = url;
		// Runs before the network check, so even a request that fails or is skipped clears the
		// previous ad data; mIsRequestAdOk is not reset here.
		init();
		try
		{
			// When there is no network the method returns early and mIsRequestAdOk is set to false.
			if (!CYouGlobal.isNetworkAvailable(mContext))
			{
				mIsRequestAdOk = false;
				Log.d("AD", "广告接口 网络未连接，停止请求");
				return;
			}
			Log.d("AD", "广告接口 请求开始:" + url);
			// Ad mode: a null return means a non-200 status or an error, and mIsRequestAdOk has
			// already been set false.
			InputStream is = getRequestStream(mUrl, true);
			if (is == null)
			{
				return;
			}
			byte[] data = readStream4Byte(is);
			is.close();
			Log.d("AD", "广告接口 数据接收完毕");
			if (data == null)
			{
				return;
			}
			// Decoded with the platform default charset.
			String jsonString = new String(data);
			if (TextUtils.isEmpty(jsonString))
			{
				return;
			}
			// The body must be an object with a "root" array; otherwise the outer catch ends the
			// method with all fields still at their reset values.
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONArray jsonArray = jsonObj.getJSONArray("root");
			JSONObject json;
			JSONObject jsonChan;
			JSONObject jsonChanCustom;
			String placeHolderName;
			// Each entry has its own try, so a bad entry is skipped without stopping the loop;
			// fields it had already set stay set, and a later entry for the same placement
			// overwrites them.
			for (int i = 0; i < jsonArray.length(); i++)
			{
				try
				{
					json = jsonArray.getJSONObject(i);
					jsonChan = json.getJSONObject("chan");
					jsonChanCustom = jsonChan.getJSONObject("custom");
					placeHolderName = jsonChan.getString("name");
					// This is a substring test: a name such as "x_premovie_2" matches. Pre-roll is
					// checked first, and continue skips the pause test.
					if (placeHolderName != null
							&& placeHolderName.indexOf("premovie") >= 0)
					{
						// id, ad_type, ad_duration and redirect_type arrive as strings and are
						// parsed; any missing key or non-integer value throws and abandons the
						// rest of the entry.
						mStartAdId = Integer.parseInt(jsonChan.getString("id"));
						mStartAdType = Integer.parseInt(jsonChanCustom
								.getString("ad_type"));
						mStartAdUrl = jsonChanCustom.getString("ad_url");
						// For type 1 the URL gets a size suffix: with quality 4, "h/a.jpg" becomes
						// "h/a_1920_1080.jpg"; otherwise it becomes "h/a_1080_600.jpg".
						if (mStartAdType == 1)
						{
							if (CYouInfos.getSupportQuality() == 4)
							{
								mStartAdUrl = appendSizeToUrl(mStartAdUrl,
										START_AD_FULL_WIDTH,
										START_AD_FULL_HEIGHT);
							}
							else
							{
								mStartAdUrl = appendSizeToUrl(mStartAdUrl,
										START_AD_COMMON_WIDTH,
										START_AD_COMMON_HEIGHT);
							}
						}
						mStartAdDuration = Integer.parseInt(jsonChanCustom
								.getString("ad_duration"));
						mStartAdTitle = jsonChanCustom.getString("ad_title");
						String fmtStr = jsonChanCustom.getString("ad_fmt");
						if (!TextUtils.isEmpty(fmtStr))
						{
							if (fmtStr.toLowerCase().equals("flv"))
							{
								mStartAdFmt = AD_FMT_FLV;
							}
							else if (fmtStr.toLowerCase().equals("mp4"))
							{
								mStartAdFmt = AD_FMT_MP4;
							}
							else if (fmtStr.toLowerCase().equals("gif"))
							{
								mStartAdFmt = AD_FMT_GIF;
							}
							else if (fmtStr.toLowerCase().equals("jpg"))
							{
								mStartAdFmt = AD_FMT_JPG;
							}
							else if (fmtStr.toLowerCase().equals("png"))
							{
								mStartAdFmt = AD_FMT_PNG;
							}
							else if (fmtStr.toLowerCase().equals("bmp"))
							{
								mStartAdFmt = AD_FMT_BMP;
							}
							else
							{
								mStartAdFmt = AD_FMT_OTHRER;
							}
						}
						mStartAdJumpType = Integer.parseInt(jsonChanCustom
								.getString("redirect_type"));
						mStartAdJumpUrl = jsonChanCustom
								.getString("redirect_url");
						mStartAdAppName = jsonChanCustom.getString("app_name");
						mStartAdAppIconUrl = jsonChanCustom
								.getString("app_icon");
						mStartAdAppBundleId = jsonChanCustom
								.getString("bundle_identifer");
						try
						{
							// This inner try keeps a missing or non-numeric app_size from dropping
							// the Cc and Sc URLs read after it.
							mStartAdAppSize = Integer.parseInt(jsonChanCustom
									.getString("app_size"));
						}
						catch (Exception e)
						{
							mStartAdAppSize = 0;
						}
						mStartAdCcUrl = jsonChan.getString("cc");
						mStartAdScUrl = jsonChan.getString("sc");
						Log.d("AD",
								"广告接口 前贴片广告数据获取成功");
						continue;
					}
					if (placeHolderName != null
							&& placeHolderName.indexOf("pausemovie") >= 0)
					{
						// Mirrors the pre-roll branch, but without a duration and with a single
						// fixed size for type 1.
						mPauseAdId = Integer.parseInt(jsonChan.getString("id"));
						mPauseAdType = Integer.parseInt(jsonChanCustom
								.getString("ad_type"));
						mPauseAdUrl = jsonChanCustom.getString("ad_url");
						if (mPauseAdType == 1)
						{
							// For example, "h/p.png" becomes "h/p_980_660.png".
							mPauseAdUrl = appendSizeToUrl(mPauseAdUrl,
									PAUSE_AD_WIDTH, PAUSE_AD_HEIGHT);
						}
						mPauseAdTitle = jsonChanCustom.getString("ad_title");
						String fmtStr = jsonChanCustom.getString("ad_fmt");
						if (!TextUtils.isEmpty(fmtStr))
						{
							if (fmtStr.toLowerCase().equals("flv"))
							{
								mPauseAdFmt = AD_FMT_FLV;
							}
							else if (fmtStr.toLowerCase().equals("mp4"))
							{
								mPauseAdFmt = AD_FMT_MP4;
							}
							else if (fmtStr.toLowerCase().equals("gif"))
							{
								mPauseAdFmt = AD_FMT_GIF;
							}
							else if (fmtStr.toLowerCase().equals("jpg"))
							{
								mPauseAdFmt = AD_FMT_JPG;
							}
							else if (fmtStr.toLowerCase().equals("png"))
							{
								mPauseAdFmt = AD_FMT_PNG;
							}
							else if (fmtStr.toLowerCase().equals("bmp"))
							{
								mPauseAdFmt = AD_FMT_BMP;
							}
							else
							{
								mPauseAdFmt = AD_FMT_OTHRER;
							}
						}
						mPauseAdJumpType = Integer.parseInt(jsonChanCustom
								.getString("redirect_type"));
						mPauseAdJumpUrl = jsonChanCustom
								.getString("redirect_url");
						mPauseAdAppName = jsonChanCustom.getString("app_name");
						mPauseAdAppIconUrl = jsonChanCustom
								.getString("app_icon");
						mPauseAdAppBundleId = jsonChanCustom
								.getString("bundle_identifer");
						try
						{
							mPauseAdAppSize = Integer.parseInt(jsonChanCustom
									.getString("app_size"));
						}
						catch (Exception e)
						{
							mPauseAdAppSize = 0;
						}
						mPauseAdCcUrl = jsonChan.getString("cc");
						mPauseAdScUrl = jsonChan.getString("sc");
						Log.d("AD",
								"广告接口 暂停贴片广告数据获取成功");
						continue;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.d("AD", "广告接口 广告数据获取失败");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("AD", "广告接口 广告数据获取失败");
			return;
		}
	}

	// 取广告URL添加宽高信息
	private String appendSizeToUrl(String mAdUrl, int width, int height)
	{
		// Null or empty input returns "" rather than null.
		if (TextUtils.isEmpty(mAdUrl))
		{
			return "";
		}
		// The split is at the last dot anywhere in the string: "h/v/a.mp4" at 980x660 gives
		// "h/v/a_980_660.mp4".
		int index = mAdUrl.lastIndexOf(".");
		String urlHead = mAdUrl.substring(0, index);
		String urlSize = "_" + width + "_" + height;
		String urlEnd = mAdUrl.substring(index);
		String urlWithSize = urlHead + urlSize + urlEnd;
		return urlWithSize;
	}

	// 关闭请求
	public void stopRequest()
	{
		// Shuts down the client of the latest ad request, including one that finished, and clears
		// the reference; it does nothing if no ad request set one or it was already stopped.
		if (mHttpClient != null)
		{
			mHttpClient.getConnectionManager().shutdown();
			mHttpClient = null;
		}
	}

	// 获取播放前贴片广告Id
	public int getStartAdId()
	{
		// -1 unless a premovie entry's id was parsed.
		return mStartAdId;
	}

	// 获取播放前贴片广告Url
	public String getStartAdUrl()
	{
		// This may include the size suffix added for type 1.
		return mStartAdUrl;
	}

	// 获取播放前贴片广告Title
	public String getStartAdTitle()
	{
		return mStartAdTitle;
	}

	// 获取播放前贴片广告播放时长
	public int getStartAdDuration()
	{
		return mStartAdDuration;
	}

	// 获取播放前贴片广告类型
	public int getStartAdType()
	{
		return mStartAdType;
	}

	// 获取播放前贴片广告Url指定的媒体类型
	public int getStartAdFmt()
	{
		// One of the AD_FMT_ codes; AD_FMT_OTHRER when unknown or not parsed.
		return mStartAdFmt;
	}

	// 获取播放前贴片广告跳转类型
	public int getStartAdJumpType()
	{
		return mStartAdJumpType;
	}

	// 获取播放前贴片广告跳转Url
	public String getStartAdJumpUrl()
	{
		return mStartAdJumpUrl;
	}

	// 获取播放前贴片广告所推应用的名称
	public String getStartAdAppName()
	{
		return mStartAdAppName;
	}

	// 获取播放前贴片广告所推应用的图标Url
	public String getStartAdAppIconUrl()
	{
		return mStartAdAppIconUrl;
	}

	// 获取播放前贴片广告所推应用的包名
	public String getStartAdAppBundleId()
	{
		return mStartAdAppBundleId;
	}

	// 获取播放前贴片广告所推应用的大小
	public int getStartAdAppSize()
	{
		// 0 when app_size was missing, non-numeric, or never parsed.
		return mStartAdAppSize;
	}

	// 获取播放前贴片广告Cc Url
	public String getStartAdCcUrl()
	{
		return mStartAdCcUrl;
	}

	// 获取播放前贴片广告Sc Url
	public String getStartAdScUrl()
	{
		return mStartAdScUrl;
	}

	// 获取暂停贴片广告Id
	public int getPauseAdId()
	{
		// -1 unless a pausemovie entry's id was parsed.
		return mPauseAdId;
	}

	// 获取暂停贴片广告Url
	public String getPauseAdUrl()
	{
		return mPauseAdUrl;
	}

	// 获取暂停贴片广告Title
	public String getPauseAdTitle()
	{
		return mPauseAdTitle;
	}

	// 获取暂停贴片广告类型
	public int getPauseAdType()
	{
		return mPauseAdType;
	}

	// 获取暂停贴片广告Url指定的媒体类型
	public int getPauseAdFmt()
	{
		// One of the AD_FMT_ codes; AD_FMT_OTHRER when unknown or not parsed.
		return mPauseAdFmt;
	}

	// 获取暂停贴片广告跳转类型
	public int getPauseAdJumpType()
	{
		return mPauseAdJumpType;
	}

	// 获取暂停贴片广告跳转Url
	public String getPauseAdJumpUrl()
	{
		return mPauseAdJumpUrl;
	}

	// 获取暂停贴片广告所推应用的名称
	public String getPauseAdAppName()
	{
		return mPauseAdAppName;
	}

	// 获取暂停贴片广告所推应用的图标Url
	public String getPauseAdAppIconUrl()
	{
		return mPauseAdAppIconUrl;
	}

	// 获取暂停贴片广告所推应用的包名
	public String getPauseAdAppBundleId()
	{
		return mPauseAdAppBundleId;
	}

	// 获取暂停贴片广告所推应用的大小
	public int getPauseAdAppSize()
	{
		return mPauseAdAppSize;
	}

	// 获取暂停贴片广告Cc Url
	public String getPauseAdCcUrl()
	{
		return mPauseAdCcUrl;
	}

	// 获取暂停贴片广告Sc Url
	public String getPauseAdScUrl()
	{
		return mPauseAdScUrl;
	}

	// 发送播放前贴片广告Cc请求
	public void doStartAdCc()
	{
		// Skipped when there is no URL or no network. Otherwise the request runs on a new thread,
		// its body is discarded, and only its cookies are kept.
		if (TextUtils.isEmpty(mStartAdCcUrl)
				|| (!CYouGlobal.isNetworkAvailable(mContext)))
		{
			return;
		}
		// The thread reads the field when it runs, so a startRequest that runs in between can
		// change or clear the URL it uses.
		new Thread()
		{
			public void run()
			{
				getRequestStream(mStartAdCcUrl, false);
			}
		}.start();
	}

	// 发送暂停贴片广告Cc请求
	public void doPauseAdCc()
	{
		// Same pattern as doStartAdCc, using the pause Cc URL.
		if (TextUtils.isEmpty(mPauseAdCcUrl)
				|| (!CYouGlobal.isNetworkAvailable(mContext)))
		{
			return;
		}
		new Thread()
		{
			public void run()
			{
				getRequestStream(mPauseAdCcUrl, false);
			}
		}.start();
	}

	// 发送播放前贴片广告Sc请求
	public void doStartAdSc()
	{
		// Same pattern as doStartAdCc, using the pre-roll Sc URL.
		if (TextUtils.isEmpty(mStartAdScUrl)
				|| (!CYouGlobal.isNetworkAvailable(mContext)))
		{
			return;
		}
		new Thread()
		{
			public void run()
			{
				getRequestStream(mStartAdScUrl, false);
			}
		}.start();
	}

	// 发送暂停贴片广告Sc请求
	public void doPauseAdSc()
	{
		// Same pattern as doStartAdCc, using the pause Sc URL.
		if (TextUtils.isEmpty(mPauseAdScUrl)
				|| (!CYouGlobal.isNetworkAvailable(mContext)))
		{
			return;
		}
		new Thread()
		{
			public void run()
			{
				getRequestStream(mPauseAdScUrl, false);
			}
		}.start();
	}

	// 获取是否请求广告接口数据成功
	public boolean getIsRequestAdOk()
	{
		// True only if the last ad request got a 200; JSON parse errors after that do not clear
		// it.
		return mIsRequestAdOk;
	}

}
