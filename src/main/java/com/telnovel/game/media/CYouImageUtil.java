/*
 * Downloads an ad image over HTTP into a cache directory chosen by ad type, and reports where it
 * was saved. startDownload runs the whole job on the calling thread. It checks the URL and the
 * network, fetches the image, picks a directory under the external storage path (falling back to
 * the app's files directory) and streams the body into a file named after the URL's last segment.
 * It then records the absolute path and a success state. getImageCache returns that path once it
 * exists; otherwise it reruns startDownload on a new thread with the last URL and type, and
 * returns the network URL meanwhile. mState and mHttpClient are shared between these methods and
 * stopDownload.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 
 * @ClassName: CYouImageUtil
 * @Description: 广告位图片缓存
 * 
 */
class CYouImageUtil {
	
	/**
	 * Static, so every instance shares it, and each constructor overwrites it; for a package
	 * "com.a.b" it becomes "/cyouplayer/com_a_b".
	 */
	private static String PATH_PREFIX = null;
	/** 广告显示前的ICON缓存目录**/
	private static final String PATH_START_AD_APP_ICON = "/startAd/icon/"; 
	/** 广告显示前图片缓存目录**/
	private static final String PATH_START_AD = "/startAd/";
	/** 广告显示期间的ICON缓存目录**/
	private static final String PATH_PAUSE_AD_APP_ICON = "/pauseAd/icon/"; 
	/** 广告显示期间的图片缓存目录**/
	private static final String PATH_PAUSE_AD = "/pauseAd/";
	
	/** 状态：空闲**/
	private static final int STATE_IDLE = 0;
	/** 状态：下载中**/
	private static final int STATE_DOWNLOADING = 1;
	/** 状态：下载成功**/
	private static final int STATE_DOWNLOAD_SUCCESS = 2;
	/** 状态：下载失败**/
	private static final int STATE_DOWNLOAD_ERROR = 3;
	
	/** 广告显示前的ICON**/
	public static final int TYPE_START_AD_APP_ICON = 2; 
	/** 广告显示前图片**/
	public static final int TYPE_START_AD = 0;
	/** 广告显示期间的ICON**/
	public static final int TYPE_PAUSE_AD_APP_ICON = 3; 
	/** 广告显示期间的图片**/
	public static final int TYPE_PAUSE_AD = 1;

	/** Http请求接口**/
	private HttpClient mHttpClient = null;
	/** 状态**/
	private int mState;
	/** 上下文环境，外部传入**/
	private Context mContext;
	/** 图片网络地址**/
	private String mOriUrl;
	/** 图片缓存地址**/
	private String mCacheUrl;
	/** 广告位类型**/
	private int mType;

	/**
	* @Title: convertUrlToFileName
	* @Description: 根据网络地址，转换成文件名
	* @param url 图片网络地址
	* @return String 文件名
	 */
	private String convertUrlToFileName(String url) {
		String[] strs = url.split("/");
		return strs[strs.length - 1];
	}

	/** 构造函数
	 * @param context，上下文环境
	 * */
	public CYouImageUtil(Context context) {
		mContext = context;
		PATH_PREFIX = "/cyouplayer/" + context.getPackageName().replace(".", "_");
		this.mState = STATE_IDLE;
	}

	/**广告图片下载
	* @Title: startDownload
	* @Description: 根据网络地址，类型，下载并缓存
	* @param url,图片网络地址
	* @param type,图片地址类型
	 */
	public void startDownload(final String url, final int type) {
		// Stored before any check so that getImageCache can retry later with the same URL and
		// type, even after a failed attempt.
		mOriUrl = url;
		mType = type;
		mState = STATE_DOWNLOADING;
		
		// 地址为空
		if (TextUtils.isEmpty(mOriUrl)) {
			mState = STATE_DOWNLOAD_ERROR;
			return;
		}

		// 检查网络
		if (!CYouGlobal.isNetworkAvailable(mContext)) {
			mState = STATE_DOWNLOAD_ERROR;
			return;
		}

		// 下载图片
		if (mHttpClient != null)
			mHttpClient = null;
		// A fresh client for each attempt; stopDownload reaches the current one through this
		// field.
		mHttpClient = new DefaultHttpClient();
		// Only the connect phase is limited, to 5000 ms; redirects are followed automatically.
		HttpConnectionParams.setConnectionTimeout(mHttpClient.getParams(), 5000);
		HttpClientParams.setRedirecting(mHttpClient.getParams(), true);
		try {
			URL _url = new URL(url);
			// The multi-argument URI constructor quotes illegal characters, e.g. a space in the
			// path becomes %20, and the fragment is dropped.
			URI uri = new URI(_url.getProtocol(), _url.getAuthority(),
					_url.getPath(), _url.getQuery(), null);

			HttpGet getRequest = new HttpGet(uri);
			getRequest.setHeader("User-Agent", CYouGlobal.getDeviceUA(mContext));
			
			HttpResponse response = mHttpClient.execute(getRequest);

			int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 ends in the error state without touching the disk.
			if (statusCode == HttpStatus.SC_OK) {
				final HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream inputStream = entity.getContent();

					String filename = convertUrlToFileName(url);

					File mFile = null;
					// 如果是外部存储，生成缓存目录
					String path = null;
					// An unknown type fails here, before any directory or file is created.
					switch(type){
					case TYPE_START_AD_APP_ICON:
						path = CYouGlobal.getSDPath() + PATH_PREFIX + CYouImageUtil.PATH_START_AD_APP_ICON;
						break;
					case TYPE_START_AD:
						path = CYouGlobal.getSDPath() + PATH_PREFIX + CYouImageUtil.PATH_START_AD;
						break;
					case TYPE_PAUSE_AD_APP_ICON:
						path = CYouGlobal.getSDPath() + PATH_PREFIX + CYouImageUtil.PATH_PAUSE_AD_APP_ICON;
						break;
					case TYPE_PAUSE_AD:
						path = CYouGlobal.getSDPath() + PATH_PREFIX + CYouImageUtil.PATH_PAUSE_AD;
						break;
					default:
						mState = STATE_DOWNLOAD_ERROR;
						return;
					}
					
					// An existing directory is used as is; otherwise mkdirs is tried, and on
					// failure the same subpath is built under the private files directory.
					File saveDir = new File(path);
					if (!saveDir.exists()) {
						boolean isMK = saveDir.mkdirs();
						if (isMK) {
							mFile = new File(path + filename);
						} else {
							//创建私有目录
							switch(type){
							case TYPE_START_AD_APP_ICON:
								path = CYouGlobal.getFilesDir(mContext) + PATH_PREFIX + CYouImageUtil.PATH_START_AD_APP_ICON;
								break;
							case TYPE_START_AD:
								path = CYouGlobal.getFilesDir(mContext) + PATH_PREFIX + CYouImageUtil.PATH_START_AD;
								break;
							case TYPE_PAUSE_AD_APP_ICON:
								path = CYouGlobal.getFilesDir(mContext) + PATH_PREFIX + CYouImageUtil.PATH_PAUSE_AD_APP_ICON;
								break;
							case TYPE_PAUSE_AD:
								path = CYouGlobal.getFilesDir(mContext) + PATH_PREFIX + CYouImageUtil.PATH_PAUSE_AD;
								break;
							default:
								mState = STATE_DOWNLOAD_ERROR;
								return;
							}
							File privateSaveDir = new File(path);
							if (!privateSaveDir.exists()) {
								boolean isPMK = privateSaveDir.mkdirs();
								if (isPMK) {
									mFile = new File(path + filename);
								} else {
									mState = STATE_DOWNLOAD_ERROR;
									return;
								}
							} else {
								mFile = new File(path + filename);
							}
						}
					} else {
						mFile = new File(path + filename);
					}
					FileOutputStream outputStream = null;
					try {
						// Copies in 4096-byte chunks; the nested finally closes the output stream
						// even if closing the input throws.
						outputStream = new FileOutputStream(mFile);
						byte b[] = new byte[4096];
						int j = 0;
						while ((j = inputStream.read(b)) != -1) {
							outputStream.write(b, 0, j);
						}
					} finally {
						try {
							inputStream.close();
						} finally {
							if (outputStream != null)
								outputStream.close();
						}
					}
					// Releases the connection back to the client after the body has been read.
					entity.consumeContent();

					// The cache path is published only after the whole body has been written.
					mCacheUrl = mFile.getAbsolutePath();
					mState = STATE_DOWNLOAD_SUCCESS;
				}
			} else {
				mState = STATE_DOWNLOAD_ERROR;
			}

		} catch (Exception e) {
			// Malformed URLs, URI syntax errors and I/O failures all land here as the error state.
			mState = STATE_DOWNLOAD_ERROR;
			e.printStackTrace();
		} finally {
			// Runs on every exit from the try, including the early returns inside it, so each
			// attempt's client is shut down.
			mHttpClient.getConnectionManager().shutdown();
		}
	}

	/** 停止广告图片下载
	* @Title: stopDownload
	 */
	public void stopDownload() {
		// Acts only while a download is marked active; shutting down the connection manager closes
		// the connections the downloading thread is using.
		if (mState == STATE_DOWNLOADING && mHttpClient != null)
			mHttpClient.getConnectionManager().shutdown();
	}

	/** 广告图片缓存获取
	* @Title: getImageCache
	* @Description: 如果未缓存起新线程缓存图片
	* @return 图片缓存地址
	 */
	public String getImageCache() {
		if (TextUtils.isEmpty(mCacheUrl) && mState != STATE_DOWNLOADING) {
			// Marked as downloading before the thread starts, so a second call arriving first does
			// not launch another download. After an error state a later call starts a new attempt.
			mState = STATE_DOWNLOADING;
			(new Thread() {
				public void run() {
					startDownload(mOriUrl, mType);
				}
			}).start();

			// The caller gets the network URL to use until the cached file is ready.
			return mOriUrl;
		}

		return mCacheUrl;
	}
}
