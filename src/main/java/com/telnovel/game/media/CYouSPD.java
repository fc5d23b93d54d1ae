/*
 * Builds a JSON record of one playback, appends it to a "logs" array cached as a string in
 * SharedPreferences, and uploads the batch. setPlayerData assembles the record, and collectData
 * merges it into the cache and stores the result. When the network is available, sendDataToServer
 * clears the cache and POSTs the batch on a new thread; on a non-200 status or an exception,
 * restoreData merges the batch back. collectData and restoreData are synchronized on the instance,
 * so their read-modify-write of the cache does not interleave.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CYouSPD {
	private static final String TAG = "CYouSPD";
	
	private static String URL = "http://stats.example/cms/v2/rest/playerlog/loginfo";
	/**
	 * Upload threshold when online: with a value of 1, every record collected online triggers an
	 * upload.
	 */
	private static final int haveNetFlag = 1;
	/**
	 * Offline cap: when the cache already holds 800 or more records, new records are dropped.
	 */
	private static final int notNetFlag = 800;
	
	/**
	 * Static, but reassigned by every constructor from the package name; for example "com.a.b"
	 * becomes "com_a_b_cyouplayer".
	 */
	private static  String  PREFERENCES_NAME ;//存储SharedPreferences名称
	private static final String STATISTICAL_PLAYER_DATA = "cyouplayer_statistical_player_data"; //存储统计的数据
	
	private Context mContext;
	public CYouSPD(Context context){
		this.mContext = context;
		String packagename = mContext.getPackageName();
		PREFERENCES_NAME = packagename.replace(".", "_") + "_cyouplayer";
	}

	public void setPlayerData(String playertype,String playertime,String duration,
			String src,String br,String res,String fmt,
			String afmt,String vfmt,String vpixfmt,String vrefs,String vprofile) {
		// 取设备伪ID
		String deviceuuid;
		// A SecurityException becomes an empty id, and then nothing is recorded at all.
		try {
			deviceuuid = CYouGlobal.getDeviceUuid(mContext);
		} catch (SecurityException e) {
			deviceuuid = "";
		}
		if (TextUtils.isEmpty(deviceuuid)) {
			// 设备ID不存在,退出
			return;
		}
		// 取app信息
		String appid = mContext.getPackageName();
		String uid = deviceuuid;
		String ua = CYouGlobal.getDeviceUA(mContext);
		String appname = CYouGlobal.getApplicationName(mContext);
		
		JSONObject js = null;
		try {
			js = new JSONObject();
			js.put("appid", setNull(appid));
			js.put("appname", setNull(appname));
			js.put("type", setNull(playertype));
			js.put("uid", setNull(uid));
			js.put("ua", setNull(ua));
			js.put("playtime", setNull(playertime));
			js.put("duration", setNull(duration));
			js.put("src", setNull(src));
			js.put("br", setNull(br));
			js.put("res", setNull(res));
			js.put("fmt", setNull(fmt));
			js.put("afmt", setNull(afmt));
			js.put("vfmt", setNull(vfmt));
			js.put("vpixfmt", setNull(vpixfmt));
			js.put("vrefs", setNull(vrefs));
			js.put("vprofile", setNull(vprofile));
		} catch (Exception e) {
			e.printStackTrace();
		}
		collectData(js);
	}

	/**
	 * Maps null to "", so every key is present; org.json's put with a null value would remove the
	 * key instead.
	 */
	private String setNull(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		return str;
	}

	
	private synchronized void collectData(JSONObject cmfdjson) {
		try {
			// A corrupt cached string makes the JSONObject constructor throw; the record is then
			// lost and the cache is left unchanged.
			String cmfdjsonstr = readStatisticalData();
			JSONArray array = null;
			if (TextUtils.isEmpty(cmfdjsonstr)) {
				array = new JSONArray();
			} else {
				JSONObject jsonobj = new JSONObject(cmfdjsonstr);
				array = jsonobj.getJSONArray("logs");
			}
			// 会否还能继续添加
			if (!CYouGlobal.isNetworkAvailable(mContext) && (array.length() >= notNetFlag)) { //无网络并且数据条数达到上限
				return;
			}
			array.put(cmfdjson);
			JSONObject batch = new JSONObject();
			batch.put("logs", array);
			// 缓存
			keepStatisticalData(batch.toString());

			// 发送
			if (CYouGlobal.isNetworkAvailable(mContext) && array.length() >= haveNetFlag) {
				sendDataToServer(batch.toString());
			}
		} catch (JSONException e) {
			Log.e(TAG, "collectData 统计数据异常：" + e.getMessage());
			e.printStackTrace();
		}
	}

	
	private String readStatisticalData() {
		SharedPreferences share = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return share.getString(STATISTICAL_PLAYER_DATA, "");
	}

	/**
	 * 存储统计到SharedPreferences文件
	 * @param sessionData
	 */
	private void keepStatisticalData(String sessionData) {
		SharedPreferences share = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = share.edit();
		editor.putString(STATISTICAL_PLAYER_DATA, sessionData);
		editor.commit();
	}

	/**
	 * 将统计数据发送到服务器
	 * @param data
	 */
	private void sendDataToServer(final String data) {
		// The cache is cleared before the upload starts. A failed upload merges the whole batch
		// back ahead of records cached in the meantime.
		clearData();
		new Thread() {
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				try {
					// Connect and read each time out after 5 seconds; a timeout raises an
					// exception, and the catch then restores the data.
					HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000);
					HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5000);
					HttpClientParams.setRedirecting(httpClient.getParams(), true);
					HttpPost httppost = new HttpPost(URL);
					httppost.setHeader("Content-Type", "application/json");
					httppost.setHeader("Accept", "application/json");
					httppost.setHeader("User-Agent", CYouGlobal.getDeviceUA(mContext));
					httppost.setEntity(new StringEntity(data, "UTF-8"));
					HttpResponse response = httpClient.execute(httppost);
					switch (response.getStatusLine().getStatusCode()) {
						// [客户端请求成功，状态码为:200 ]
						case HttpStatus.SC_OK:
							// Only status 200 counts as delivered; any other code, including other
							// 2xx codes, restores the batch.
							break;

							// 服务器错误,存储数据
						default:
							restoreData(data);
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					restoreData(data);
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	
	private void clearData() {
		SharedPreferences share = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor ed = share.edit();
		ed.remove(STATISTICAL_PLAYER_DATA);
		// commit writes synchronously, so the key is gone before the upload thread starts.
		ed.commit();
	}

	private synchronized void restoreData(String data) {
		try {
			// Example: failed batch [a,b] with cache [c] becomes [a,b,c]. If either string fails
			// to parse, the failed batch alone is stored, replacing any newer cached records.
			JSONArray logs = new JSONObject(data).getJSONArray("logs");
			String cached = readStatisticalData();
			if (!TextUtils.isEmpty(cached)) {
				JSONArray newer = new JSONObject(cached).getJSONArray("logs");
				for (int i = 0; i < newer.length(); i++) {
					logs.put(newer.get(i));
				}
			}
			JSONObject merged = new JSONObject();
			merged.put("logs", logs);
			keepStatisticalData(merged.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			keepStatisticalData(data);
		}
	}
}
