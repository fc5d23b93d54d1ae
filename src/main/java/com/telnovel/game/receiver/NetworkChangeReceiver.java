/*
 * On each connectivity change, posts a global network event to the app's event bus on API levels
 * below 21, then may show a re-engagement notification at most once every two days. The time of
 * the last notification is kept in preferences under key_awake_date. The notification is sent only
 * when the network is up and the app is not in the foreground, and only then is the time updated.
 */
package com.telnovel.game.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.telnovel.game.manager.EventBus;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.activity.GuideActivity;
import com.telnovel.game.util.ForegroundUtil;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.xinge.push.NotificationHelper;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            //5.0以下需要抛消息
            if (Build.VERSION.SDK_INT < 21) {
                EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_NETWORK_CHANGE);
            }

            long currentdate = System.currentTimeMillis();//当前时间的毫秒值
            long lastAwakedate = PreferenceUtils.getAppPreferences().getLong("key_awake_date", 0);//上次发送唤醒通知的时间
            long twoDaysInterval = currentdate - lastAwakedate;
            LogUtils.info("currentdate=" + currentdate + "lastAwakedate=" + lastAwakedate + "twoDaysInterval==" + twoDaysInterval);
            // A stored 0 means no notice has ever been sent; the two-day limit, 172,800,000 ms,
            // fits in int arithmetic.
            if (lastAwakedate == 0 || twoDaysInterval > 1000 * 60 * 60 * 24 * 2) {//当前网络变化时间与上一次间隔超过2天
                //发通知给用户
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    // Returning before the preference write keeps the old time, so the next change
                    // with a working network tries again.
                    return;
                }
                // The date is recorded only when the notice is actually shown, which happens only
                // while the app is in the background.
                if (!ForegroundUtil.isAppInForeground(context)) {
                    //发通知告诉用户
                    PreferenceUtils.getAppEditor().putLong("key_awake_date", currentdate).commit();//记录本次通知时间
                    //跳转到引导页
                    Intent guideIntent = new Intent(context, GuideActivity.class);
                    PendingIntent pendingIntent;
                    String otherContent;
                    String otherTitle;
                    String channelCode = ScreenUtils.getChannelId(context);
                    // The channel id picks the text: two fixed lists of three codes each get their
                    // own message, and any other channel gets the default; title and content are
                    // the same string in every case.
                    if (channelCode.equals("A0010501101") || channelCode.equals("A0010510011") || channelCode.equals("A0010510031")) {
                        otherContent = "新鲜热辣美女图片，美女带你玩游戏！";
                        otherTitle = "新鲜热辣美女图片，美女带你玩游戏！";
                        pendingIntent = PendingIntent.getActivity(context, 0, guideIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    } else if (channelCode.equals("A0010501111") || channelCode.equals("A0010510021") || channelCode.equals("A0010510041")) {
                        otherContent = "最新游戏资讯，美女热图、疯狂视频等你体验！";
                        otherTitle = "最新游戏资讯，美女热图、疯狂视频等你体验！";
                        pendingIntent = PendingIntent.getActivity(context, 0, guideIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        otherContent = "一大波游戏资讯正在接近，点击查收！";
                        otherTitle = "一大波游戏资讯正在接近，点击查收！";
                        pendingIntent = PendingIntent.getActivity(context, 0, guideIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent to the
                    // guide screen across notices.
                    NotificationHelper.getInstance().showNotification(otherContent, "17173手机客户端", otherTitle, true,
                            pendingIntent);

                }
            }

        }
    }
}
