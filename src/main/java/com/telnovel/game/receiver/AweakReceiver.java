/*
 * Keeps a reminder alarm going: after a reboot it re-arms the alarm from the stored time, and when
 * the alarm fires it shows a reminder notification and schedules the next one.
 * showAwakeNotification reads an optional JSON config for the title, the text and the interval in
 * days. It stores the next fire time in preferences and then calls scheduleAwakeAlarm, which reads
 * that time back and replaces any pending alarm. A time of 0 in the config ends the chain, because
 * the method returns before any new alarm is set.
 */
package com.telnovel.game.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telnovel.game.ui.activity.GuideActivity;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.xinge.push.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *唤醒App广播接收者,先清除当前闹钟，再设置新的闹钟
 */
public class AweakReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The alarm set by scheduleAwakeAlarm broadcasts this action, so each firing lands here.
        if ("android.cyou.mobileme.game_video_awake".equals(action)) {//唤醒App关联的Intent
            showAwakeNotification(context);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {//重新开机后
            //通过Alarm定时广播,给用户推送提醒消息
            scheduleAwakeAlarm(context);
        }
    }


    private void showAwakeNotification(Context context) {
        String title = "游戏头条";
        String noLoginContent = "亲，您好久没有关注17173啦！伦家准备了海量的游戏视频和资讯，更有好礼相送哦~";
        String pushMsg = PreferenceUtils.getAppPreferences().getString(
                "key_push_warning_not_login", "");
        // Default interval in days, used when no config is stored or when its time field can't be
        // read.
        int time = 7;

        if (!TextUtils.isEmpty(pushMsg)) {
            try {
                if (!TextUtils.isEmpty(pushMsg)) {
                    JSONObject json = new JSONObject(pushMsg);

                    title = getJsonString("title", json);
                    noLoginContent = getJsonString("content", json);

                    // A missing or non-numeric time makes this parse throw; the catch below keeps
                    // the title and content already read and leaves time at 7.
                    time = Integer.valueOf(getJsonString("time", json));
                    if(time == 0){
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long currentMillis = System.currentTimeMillis();//当前毫秒值
        LogUtils.info("awakeApp_currentMinutes=="+currentMillis);
        // The long literal makes the product long; with time 7 it adds 604,800,000 ms.
        long awakeMillis = currentMillis + time * 24L * 3600 * 1000;//下次触发唤醒事件的毫秒值
        LogUtils.info("awakeApp_awakeMinutes=="+awakeMillis);

        PreferenceUtils.getAppEditor().putLong("key_awake_app_time", awakeMillis).commit();//将唤醒时间存在本地
        // This must follow the commit above, because scheduleAwakeAlarm reads key_awake_app_time
        // back as its trigger time.
        scheduleAwakeAlarm(context);

        // The next alarm is already set here, so having no network skips only this notification
        // and leaves the chain running.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        Intent intent = new Intent(context, GuideActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.getInstance().showNotification(noLoginContent, title, noLoginContent, true,
                pendingIntent);
    }


    private void scheduleAwakeAlarm(Context context) {
        long currentMillis = System.currentTimeMillis();
        LogUtils.info("awakeApp_currentMinutes=="+currentMillis);
        Long defaultAwakeMillis = currentMillis + 1000 * 60 * 60 * 24 * 7;//当前毫秒值 + 7 天的毫秒值
        // The default applies only until showAwakeNotification has stored a time, so a reboot
        // keeps the last scheduled time; if that time is already past, AlarmManager fires at once.
        Long awakeMillis = PreferenceUtils.getAppPreferences().getLong("key_awake_app_time", defaultAwakeMillis);//重新开机前最后一次唤醒事件的毫秒值
        LogUtils.info("CyouVideoReceiver_BOOT_COMPLETE_awakeTime==="+awakeMillis);


        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent awakeIntent = new Intent("android.cyou.mobileme.game_video_awake");
        PendingIntent oldSender = PendingIntent.getBroadcast(context, 0, awakeIntent,
                PendingIntent.FLAG_NO_CREATE);//没有的话返回null
        if(oldSender!=null){
            am.cancel(oldSender);//如果有，先清除
        }
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, awakeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The same action and request code 0 make sender match oldSender, so each call leaves a
        // single awake alarm pending.
        am.set(AlarmManager.RTC_WAKEUP, awakeMillis, sender);//然后设置新的时间

    }


    /**
     * Returns the key's value as a string, or an empty string when the key is absent, JSON null,
     * or the read fails.
     */
    private static String getJsonString(String key, JSONObject json) {
        String value = "";
        if (!json.isNull(key)) {
            try {
                value = json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
