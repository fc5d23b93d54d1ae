/*
 * Shared, stateless dialog button handler whose only action is to record an analytics event; it
 * does not call the video activity.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

import com.telnovel.game.util.AnalyticsUtils;

final class VideoPlayDismissListener implements DialogInterface.OnClickListener {
    private static final VideoPlayDismissListener INSTANCE = new VideoPlayDismissListener();

    private VideoPlayDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The event name, key and value are fixed strings, so every click logs the same event.
        AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/取消");
    }
}
