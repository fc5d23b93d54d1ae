/*
 * Settings screen built from the R.xml.setting preference resource. Each clickable entry is routed
 * through onPreferenceClick, which matches on the preference key. These entries clear caches, open
 * the cache-path screen, check for an update, or show local web pages. Four toggle preferences
 * pass through onPreferenceChange, which rejects any change while the device is offline. A
 * SharedPreferences listener, registered in onResume and removed in onPause, sends an analytics
 * event with the new on or off state whenever one of those four toggles is stored. onResume also
 * refreshes the cache-path summary, so a choice made in CachePathSettingActivity shows once the
 * user comes back.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.manager.AppUpdater;
import com.telnovel.game.manager.ResponseCache;
import com.telnovel.game.ui.activity.CachePathSettingActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.FileUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before findPreference runs. Every key looked up below
        // must exist in that XML, or the setter calls that follow throw NullPointerException.
        addPreferencesFromResource(R.xml.setting);

        Preference clearData = findPreference(getString(R.string.key_clear_data));
        // The summary shows the image cache size as text from ImageUtils.getCacheSize, behind a
        // fixed prefix.
        clearData.setSummary("共" + ImageUtils.getCacheSize(getActivity()));
        clearData.setOnPreferenceClickListener(this);

        Preference business = findPreference(getString(R.string.key_business));
        business.setOnPreferenceClickListener(this);

        Preference cachePath = findPreference(getString(R.string.key_cache_path));
        cachePath.setOnPreferenceClickListener(this);

        Preference disclaimer = findPreference(getString(R.string.key_disclaimer));
        disclaimer.setOnPreferenceClickListener(this);

        Preference about = findPreference(getString(R.string.key_about_us));
        about.setOnPreferenceClickListener(this);

        Preference update = findPreference(getString(R.string.key_update));
        update.setOnPreferenceClickListener(this);

        Preference autoUpdate = findPreference(getString(R.string.key_autodownloadupdate_name));
        // The four toggles share onPreferenceChange; it casts them to CheckBoxPreference, so each
        // must be a checkbox in the XML.
        autoUpdate.setOnPreferenceChangeListener(this);

        Preference autoPlay = findPreference(getString(R.string.key_autoplay_name));
        autoPlay.setOnPreferenceChangeListener(this);

        Preference netWaring = findPreference(getString(R.string.key_netwaring_name));
        netWaring.setOnPreferenceChangeListener(this);

        Preference gameRecommend = findPreference(getString(R.string.key_gamerecommend_name));
        gameRecommend.setOnPreferenceChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_setting_layout, null);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Keys are compared with the string resources one branch at a time. A match returns true
        // to mark the click handled, and any other key falls through to return false.
        if (preference.getKey().equals(getString(R.string.key_clear_data))) {
            // Clearing runs only from the positive button. The negative button has a null
            // listener, so it just closes the dialog.
            DialogUtils.showConfirmDialog(getActivity(), "提示", "亲，确认清除缓存", "确定", (dialog, which) -> onClearConfirmed(preference, dialog, which)
                    , "取消", null);
            return true;
        }

        if (preference.getKey().equals(getString(R.string.key_cache_path))) {
            Intent cachePathIntent = new Intent(getActivity(), CachePathSettingActivity.class);
            startActivity(cachePathIntent);
            AnalyticsUtils.onEvent("用户中心设置离线缓存路径外置存储卡");

            return true;
        }
        if (preference.getKey().equals(getString(R.string.key_update))) {
            AppUpdater.checkUpdateAndNotify(getActivity(), true);
            AnalyticsUtils.onEvent("用户中心设置检查更新");
            return true;
        }
        if (preference.getKey().equals(getString(R.string.key_business))) {
            Intent businessIntent = new Intent(getActivity(), WebViewActivity.class);
            // Business and disclaimer pages are loaded by URL from bundled assets. The about page
            // instead sends its full HTML text under a separate extra.
            businessIntent.putExtra("url_address", "file:///android_asset/business.html");
            businessIntent.putExtra("IS_LOCAL_WEB", true);
            businessIntent.putExtra("title", "商务合作");
            startActivity(businessIntent);
            AnalyticsUtils.onEvent("用户中心设置商务合作");
            return true;
        }
        if (preference.getKey().equals(getString(R.string.key_disclaimer))) {
            Intent disclaimerIntent = new Intent(getActivity(), WebViewActivity.class);
            disclaimerIntent.putExtra("url_address", "file:///android_asset/discla.html");
            disclaimerIntent.putExtra("IS_LOCAL_WEB", true);
            disclaimerIntent.putExtra("title", "免责声明");
            startActivity(disclaimerIntent);
            AnalyticsUtils.onEvent("用户中心设置免责声明");
            return true;
        }

        if (preference.getKey().equals(getString(R.string.key_about_us))) {
            Intent aboutUsIntent = new Intent(getActivity(), WebViewActivity.class);
            String aboutPage = FileUtils.readAssetText(getActivity(), "about.html");
            LogUtils.info("原始值：PhoneUtils:" + aboutPage);
            // Every occurrence of the fixed token in the asset HTML is replaced with the channel
            // id before the page is shown. The HTML is logged both before and after this
            // replacement.
            aboutPage = aboutPage.replace("A0010001001", ScreenUtils.getChannelId(getActivity()));
            LogUtils.info("替换后值：PhoneUtils:" + aboutPage);
            aboutUsIntent.putExtra("LOADA_DATA", aboutPage);
            aboutUsIntent.putExtra("IS_LOCAL_WEB", true);
            aboutUsIntent.putExtra("title", "关于我们");
            startActivity(aboutUsIntent);
            AnalyticsUtils.onEvent("用户中心设置关于我们");
            return true;
        }
        return false;
    }

    /**
     * Adapts the dialog callback's signature to clearCache; dialog and which are ignored.
     */
    void onClearConfirmed(final Preference preference, DialogInterface dialog, int which) {
        clearCache(preference);
    }

    /**
     * Called when a Preference has been changed by the user. This is called before the state of the Preference is
     * about to be updated and before the state is persisted.
     *
     * @param preference The changed Preference.
     * @param newValue   The new value of the Preference.
     * @return True to update the state of the Preference with the new value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // When offline, a toast is shown and the checkbox is set back to the opposite of newValue,
        // which is its previous state. Returning false then stops the new value from being saved.
        // If the device is connected, true lets the change be saved, and the shared-preference
        // listener then logs it.
        if (!ScreenUtils.isNetworkConnected()) {
            ToastUtils.showToast("需要网络才能操作");
            ((CheckBoxPreference) preference).setChecked(!((Boolean) newValue));
            return false;
        }
        return true;
    }

    private void clearCache(final Preference preference) {
        // Both the image disk cache and the response cache are cleared.
        ImageUtils.clearDiskCache(getActivity());
        ResponseCache.getInstance().clearAll(getActivity());
        // The summary is set to a fixed zero size rather than measured again after clearing.
        preference.setSummary("共0.00KB");
        ToastUtils.showToast("清除成功！");
        AnalyticsUtils.onEvent("用户中心设置清除缓存");
    }

    /**
     * Reacts only to the four toggle keys and ignores all others. A missing value reads as true,
     * so the event reports "on" in that case.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals(getString(R.string.key_autodownloadupdate_name))) {
                boolean autoUpdate = sharedPreferences.getBoolean(key, true);
                AnalyticsUtils.onEvent("用户中心设置自动下载更新" + (autoUpdate ? "开" : "关"));
            } else if (key.equals(getString(R.string.key_gamerecommend_name))) {
                boolean gameAssociated = sharedPreferences.getBoolean(key, true);
                AnalyticsUtils.onEvent("用户中心设置自动关联游戏" + (gameAssociated ? "开" : "关"));
            } else if (key.equals(getString(R.string.key_autoplay_name))) {
                boolean videoAutoPlay = sharedPreferences.getBoolean(key, true);
                AnalyticsUtils.onEvent("用户中心设置自动播放" + (videoAutoPlay ? "开" : "关"));
            } else if (key.equals(getString(R.string.key_netwaring_name))) {
                boolean netWarning = sharedPreferences.getBoolean(key, true);
                AnalyticsUtils.onEvent("用户中心设置流量提醒开关" + (netWarning ? "开" : "关"));
            }
        }
    };

    private void updateCachePathSummary() {
        Preference keyDownloadInternalOrExternal = findPreference(getString(R.string.key_cache_path));
        // Stored values 0, 1 and 2 each map to a summary; any other value leaves the current
        // summary unchanged.
        switch (PreferenceUtils.getAppPreferences().getInt("key_download_internal_or_external", 0)) {
            case 0:
                keyDownloadInternalOrExternal.setSummary("暂无设置");
                break;
            case 1:
                keyDownloadInternalOrExternal.setSummary("内存设备");
                break;
            case 2:
                keyDownloadInternalOrExternal.setSummary("外置存储卡");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause means toggles are logged only while this
        // screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(changeListener);
        super.onResume();
        // Runs on every resume, so the summary reflects the latest stored choice each time the
        // screen returns.
        updateCachePathSummary();
    }

    @Override
    public void onPause() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(changeListener);
        super.onPause();
    }
}
