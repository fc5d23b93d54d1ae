/*
 * Schedules and cancels wake-up broadcasts that fire shortly ahead of a server opening or a test
 * start, and records each pending warning id in ServeWarnCache or TestWarnCache so hasServeWarn
 * and hasTestWarn can answer without asking AlarmManager. A schedule call builds an Intent with a
 * fixed action aimed at the matching receiver and puts the warning details in extras. It wraps
 * that Intent in a broadcast PendingIntent whose request code is warnId cut to int, then sets an
 * RTC_WAKEUP alarm. The cancel call rebuilds an Intent with the same action and component, which
 * is what PendingIntent matching compares, so it finds and cancels that alarm.
 */
package com.telnovel.game.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telnovel.game.bean.ServeWarnMessageBean;
import com.telnovel.game.bean.TestWarnMessageBean;
import com.telnovel.game.receiver.ServeAlarmReceiver;
import com.telnovel.game.receiver.TestAlarmReceiver;

public class AlarmScheduler {
    private static AlarmScheduler instance = new AlarmScheduler();

    public static AlarmScheduler getInstance() {
        return instance;
    }

    public void scheduleServeAlarm(Context context, long serverStartTime, long warnId, long gameCode, String gameName, String serverName, boolean isShouyou) {
        // fire five minutes before the start time (given in seconds)
        long triggerAtMillis = serverStartTime * 1000 - 300000L;
        long currentTime = System.currentTimeMillis();
        // A trigger time already in the past is dropped, with nothing cached and no alarm set. For
        // example, a start of 1,000,000 s gives a trigger of 999,700,000 ms; at a current time of
        // 999,800,000 ms the difference is negative, so the branch is skipped.
        if (triggerAtMillis - currentTime >= 0) {
            ServeWarnMessageBean messageBean = new ServeWarnMessageBean();
            messageBean.set_id(warnId);
            ServeWarnCache.getInstance().save(messageBean);

            Intent intent = new Intent("android.cyou.mobileme.game_service_awak");
            intent.setClassName(context.getPackageName(), ServeAlarmReceiver.class.getName());
            intent.putExtra("warn_id", warnId);
            intent.putExtra("game_code", gameCode);
            intent.putExtra("game_name", gameName);
            intent.putExtra("is_shouyou", isShouyou);
            intent.putExtra("server_name", serverName);
            // intValue keeps only the low 32 bits of warnId, so ids such as 1 and 4294967297 share
            // one request code; extras play no part in matching.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new Long(warnId).intValue(), intent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }


    /**
     * Deletes the cache entry whether or not an alarm was ever set.
     */
    public void cancelServeAlarm(Context context, long warnId) {
        ServeWarnMessageBean messageBean = new ServeWarnMessageBean();
        messageBean.set_id(warnId);
        ServeWarnCache.getInstance().delete(messageBean);

        Intent intent = new Intent(context, ServeAlarmReceiver.class);
        intent.setAction("android.cyou.mobileme.game_service_awak");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new Long(warnId).intValue(), intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public boolean hasServeWarn(long warnId) {
        return ServeWarnCache.getInstance().exists(warnId);
    }

    /**
     * Differs from the serve path in its action, its receiver and the absence of a server_name
     * extra. Because the action and component differ, a serve alarm and a test alarm with the same
     * warnId remain separate PendingIntents.
     */
    public void scheduleTestAlarm(Context context, long startTime, long warnId, long gameCode, String gameName, boolean isShouyou) {
        // fire five minutes before the start time (given in seconds)
        long triggerAtMillis = startTime * 1000 - 300000L;
        long currentTime = System.currentTimeMillis();
        if (triggerAtMillis - currentTime >= 0) {
            TestWarnMessageBean messageBean = new TestWarnMessageBean();
            messageBean.set_id(warnId);
            TestWarnCache.getInstance().save(messageBean);

            Intent intent = new Intent("android.cyou.mobileme.game_test_awak");
            intent.setClassName(context.getPackageName(), TestAlarmReceiver.class.getName());
            intent.putExtra("warn_id", warnId);
            intent.putExtra("game_code", gameCode);
            intent.putExtra("game_name", gameName);
            intent.putExtra("is_shouyou", isShouyou);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new Long(warnId).intValue(), intent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    public void cancelTestAlarm(Context context, long warnId) {
        TestWarnMessageBean messageBean = new TestWarnMessageBean();
        messageBean.set_id(warnId);
        TestWarnCache.getInstance().delete(messageBean);

        Intent intent = new Intent(context, TestAlarmReceiver.class);
        intent.setAction("android.cyou.mobileme.game_test_awak");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new Long(warnId).intValue(), intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public boolean hasTestWarn(long warnId) {
        return TestWarnCache.getInstance().exists(warnId);
    }
}
