/*
 * Keeps a map from URI to download id in the app's shared preferences as one string of "uri####id"
 * entries, each followed by ",,,,". Adding appends an entry unless that exact text is already
 * present, and reading splits the string back into a map.
 */
package com.telnovel.game.download;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telnovel.game.util.PreferenceUtils;

import java.util.HashMap;

//保存下载地址与downloadId的对应关系
public class DownloadIdStore {

    public static String getDownloadIds() {
        SharedPreferences pref = PreferenceUtils.getAppPreferences();
        return pref.getString("key_common_download_ids", "");
    }

    public static void saveDownloadIds(String ids) {
        SharedPreferences.Editor pref = PreferenceUtils.getAppEditor();
        pref.putString("key_common_download_ids", ids).commit();
    }

    public static HashMap<String, Long> getDownloadMap() {
        String downloadIds = getDownloadIds();
        HashMap<String, Long> ret = new HashMap<>();
        if (!TextUtils.isEmpty(downloadIds)) {
            // Example: "a####5,,,,b####7,,,," gives a→5 and b→7, and the trailing separator adds
            // nothing because split drops trailing empty strings. A URI saved with two ids keeps
            // the later one, and an entry that does not split into exactly two parts is skipped.
            String[] ids = downloadIds.split(",,,,");
            for (String id : ids) {
                String[] parts = id.split("####");
                if (parts.length == 2) {
                    if (!TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                        ret.put(parts[0], Long.valueOf(parts[1]));
                    }
                }
            }
        }
        return ret;
    }

    //以 uri####downloadId,,,, 的格式追加保存
    public static void addDownloadId(String uri, long downloadId) {
        if (downloadId == 0 || TextUtils.isEmpty(uri)) {
            return;
        }
        String s = uri + "####" + downloadId;
        String downloadIds = getDownloadIds();
        if (TextUtils.isEmpty(downloadIds)) {
            saveDownloadIds(s + ",,,,");
        } else if (!downloadIds.contains("" + s)) {
            saveDownloadIds(downloadIds + s + ",,,,");
        }
    }

}
