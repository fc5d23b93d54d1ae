/*
 * Merges server JSON with game lists. It flags list items whose game code is a key of a gift JSON
 * object, reads category options out of AppConfig.topTitle, attaches download records to related
 * games by game code, and picks one entry from a platform list. Lists are changed in place and the
 * same list object is returned, so callers see the edits through either reference.
 */
package com.telnovel.game.util;

import android.text.TextUtils;

import com.telnovel.game.app.AppConfig;
import com.telnovel.game.mvp.model.CollectionDetailBean;
import com.telnovel.game.mvp.model.InfoDownurlBean;
import com.telnovel.game.mvp.model.ShouyouListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询中游戏下载URL的解析器
 */
public class DownurlParser {
	/**
	 * 将内测&预约游戏类别中带有定制礼包的项目做出标记
	 * 
	 * @param jsonString 游戏礼包JSON串
	 * @param items 内测数据对象数组<服务器指定的>
	 * @return 内测数据对象数组
	 */
	public static List<ShouyouListBean.ShouyouTestInfo> markGiftTestInfos(String jsonString, List<ShouyouListBean.ShouyouTestInfo> items) {
		try {
			// A null or empty list gives null, not the empty list, so callers must handle null.
			if (items == null || items.size() == 0)
				return null;
			
			// 解析礼包数据
			JSONObject jsonObject = new JSONObject(jsonString);
			for (ShouyouListBean.ShouyouTestInfo testInfo : items) {
				if (jsonObject == null)
					continue;

				// Game code 1024 matches the top-level key "1024". Flags are only ever set and
				// never cleared, so items already marked stay marked.
				if (jsonObject.has(String.valueOf(testInfo.getGame_code()))) {
					testInfo.setHasGift(true);
					continue;
				}
			}
		} catch (JSONException e) {

		}

		return items;
	}

	/**
	 * 将单机游戏新区列表类别中带有定制礼包的项目做出标记
	 * 
	 * @param jsonString 游戏礼包JSON串
	 * @param items 新区开服数据对象数组<服务器指定的>
	 * @return 新区开服数据对象数组
	 */
	public static List<ShouyouListBean.ShouyouServerInfo> markGiftServerInfos(String jsonString, List<ShouyouListBean.ShouyouServerInfo> items) {
		try {
			if (items == null || items.size() == 0)
				return null;

			// 解析礼包数据
			JSONObject jsonObject = new JSONObject(jsonString);
			for (ShouyouListBean.ShouyouServerInfo serverInfo : items) {
				if (jsonObject == null)
					continue;

				// Same key test as for test infos: the game code written in decimal must be a
				// top-level key of the gift object.
				if (jsonObject.has(String.valueOf(serverInfo.getGame_code()))) {
					serverInfo.setHasGift(true);
					continue;
				}
			}
		} catch (JSONException e) {

		}

		return items;
	}

	/**
	 * 获取游戏分类字典对象
	 * 
	 * @return 以分类ID为键，分类名称为值的字典；未找到或解析失败时为null
	 */
	public static Map<Integer, String> getTypeNames() {
		if (AppConfig.topTitle == null)
			return null;

		Map<Integer, String> options = new HashMap<Integer, String>();
		try {
			JSONArray titleArray = new JSONArray(AppConfig.topTitle);
			for (int i = 0; i < titleArray.length(); i++) {
				JSONObject titleObject = titleArray.getJSONObject(i);
				// Only the options of the first entry with this label are read, and the method
				// returns at once, so later entries are ignored.
				if (titleObject.has("label") && titleObject.getString("label").equals("类型")) {
					JSONArray optionArray = titleObject.getJSONArray("options");
					for (int j = 0; j < optionArray.length(); j++) {
						JSONObject inputOption = optionArray.getJSONObject(j);
						// A later option with a repeated id overwrites the earlier name. A missing
						// id or name throws, and the catch discards the partial map and returns
						// null.
						options.put(inputOption.getInt("id"), inputOption.getString("name"));
					}

					return options;
				}
			}
		} catch (JSONException e) {

		}

		return null;
	}

	/**
	 * 将查询到的关联游戏安装包对象和关联游戏切片进行关联
	 * 
	 * @param downloadArray 安装包对象列表
	 * @param gameArray 关联游戏切片对象列表
	 */
	public static List<CollectionDetailBean.RelatedGamesBean> bindDownloadInfos(List<CollectionDetailBean.DownloadInfoByGamecodesBean> downloadArray, List<CollectionDetailBean.RelatedGamesBean> gameArray) {
		if (gameArray == null || gameArray.size() == 0)
			return null;

		int size = gameArray.size();
		for (int i = 0; i < size; i++) {
			CollectionDetailBean.RelatedGamesBean gameInfo = gameArray.get(i);
			// downloadArray must be non-null, and every game scans the whole of it.
			int downloadCount = downloadArray.size();

			for (int j = 0; j < downloadCount; j++) {
				CollectionDetailBean.DownloadInfoByGamecodesBean downloadInfo = downloadArray.get(j);

				// Records with an empty code, and games whose code is 0, are never bound.
				if (TextUtils.isEmpty(downloadInfo.getGame_code()) || gameInfo.getGameCode() == 0)
					continue;

				// Game code 42 matches only the exact text "42", not "042". The first match wins,
				// and a game with no match keeps whatever download info it already had.
				if (downloadInfo.getGame_code().equals(gameInfo.getGameCode() + "")) {
					gameInfo.setDownloadInfoByGamecodesBean(downloadInfo);
					break;
				}
			}
		}
		
		return gameArray;
	}

	/**
	 * 从游戏平台中找到Android版的下载链接
	 * 
	 * @param items 游戏下载链接列表
	 * @return Android版的下载链接
	 */
	public static InfoDownurlBean parse(List<InfoDownurlBean> items) {
		if (items != null && items.size() != 0) {
			for (InfoDownurlBean downurlInfo : items) {
				// Null entries, and entries with no platform, are skipped. The first entry whose
				// platform is "1" is returned; null means that none matched or the list was empty.
				if (downurlInfo == null || downurlInfo.getInfo_platform() == null)
					continue;

				// 找到Android平台
				if (downurlInfo.getInfo_platform().equals("1")) {
					return downurlInfo;
				}
			}
		}

		return null;
	}
}
