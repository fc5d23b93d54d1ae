/*
 * Lets the user choose where offline caches are stored. onCreate calls refreshCacheInfo, which
 * shows the free space on primary storage and on a secondary card and ticks the checkbox saved
 * under key_download_internal_or_external. It also wires the two rows to click handlers, which
 * update the checkboxes and write the chosen path and flag back to the app preferences.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;

public class CachePathSettingActivity extends ToolbarActivity {

    @Bind(R.id.internal_size)
    TextView internalSize;
    @Bind(R.id.internal_checkbox)
    CheckBox internalCheckbox;
    @Bind(R.id.external_size)
    TextView externalSize;
    @Bind(R.id.external_checkbox)
    CheckBox externalCheckbox;
    @Bind(R.id.external)
    RelativeLayout external;
    @Bind(R.id.internal)
    RelativeLayout internal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_path;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshCacheInfo();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("离线缓存路径设置");
    }

    private void refreshCacheInfo() {
        String free1 = null;
        // Primary free space falls back to "0 MB" when storage is not mounted or when formatting
        // returns null.
        if (ScreenUtils.isExternalStorageMounted()) {
            long[] size = ScreenUtils.getExternalStorageSpace();
            // Index 1 of the returned array is the value shown as remaining space.
            free1 = ScreenUtils.formatSize(size[1]);
        }
        if (free1 == null) {
            free1 = "0 MB";
        }

        // support multiple sd card
        String secondPath = ScreenUtils.getSecondaryStoragePath();
        String free2 = null;
        boolean sdCardExist = false;
        // Without a secondary path, sdCardExist stays false and the external row is hidden below;
        // a null size array is formatted as 0.
        if (secondPath != null) {
            long[] size = ScreenUtils.getStorageSpace(secondPath);
            free2 = ScreenUtils.formatSize(size == null ? 0 : size[1]);
            sdCardExist = !Environment.MEDIA_REMOVED.equals(ScreenUtils.getVolumeState(secondPath));
        }

        // The stored flag is 0 for none chosen, 1 for internal and 2 for external; any other value
        // is treated like 2.
        int path = PreferenceUtils.getAppPreferences().getInt("key_download_internal_or_external", 0);
        if (path == 0) { //两个都没选
            internalCheckbox.setChecked(false);
            externalCheckbox.setChecked(false);
        } else if (path == 1) { //选中内部存储
            internalCheckbox.setChecked(true);
            externalCheckbox.setChecked(false);
        } else { //选中外部存储
            internalCheckbox.setChecked(false);
            externalCheckbox.setChecked(true);
        }

        internalSize.setText("剩余空间:" + free1);
        if (sdCardExist) {
            externalSize.setText("剩余空间:" + free2);
        } else {
            externalSize.setText("无");
            // Hiding the row also removes its click target, so onExternalClick cannot run with a
            // null path from here.
            external.setVisibility(View.GONE);
        }
        internal.setOnClickListener(v -> onInternalClick(v));
        // The lambda captures secondPath, so the path stored on click is the one found during this
        // refresh.
        external.setOnClickListener(v -> onExternalClick(secondPath, v));
    }

    void onInternalClick(View v) {
        internalCheckbox.setChecked(true);
        externalCheckbox.setChecked(false);
        // The internal option stores the primary external-storage path. Each commit writes
        // synchronously, and the path and the flag are committed separately.
        PreferenceUtils.getAppEditor().putString("key_download_path", ScreenUtils.getExternalStoragePath()).commit();
        PreferenceUtils.getAppEditor().putInt("key_download_internal_or_external", 1).commit();
    }

    void onExternalClick(String secondPath, View v) {
        internalCheckbox.setChecked(false);
        externalCheckbox.setChecked(true);
        PreferenceUtils.getAppEditor().putString("key_download_path", secondPath).commit();
        PreferenceUtils.getAppEditor().putInt("key_download_internal_or_external", 2).commit();
    }
}
