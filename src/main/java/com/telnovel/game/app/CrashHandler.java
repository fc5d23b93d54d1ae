/*
 * Takes over uncaught exceptions for the whole process. It shows a toast on a helper thread,
 * writes the stack trace to a timestamped file on external storage and, unless the previous crash
 * was under 20 seconds ago, schedules SplashActivity to start one second later before exiting. The
 * last crash time is kept in app preferences so the next crash can tell whether it belongs to a
 * crash loop. The previously installed default handler is used only for a null throwable.
 */
package com.telnovel.game.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.telnovel.game.ui.activity.SplashActivity;
import com.telnovel.game.util.FileUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录日志.
 *
 *
 * 需要在Application中注册，为了要在程序启动器就监控整个程序。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    MainApplication application;

    public CrashHandler(MainApplication application) {
        // Captures whatever handler is installed when this object is built, so it must be
        // constructed before being set as the new default, as MainApplication does by passing it
        // inline.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // showCrashToast returns false only for a null throwable, so every real exception takes
        // the else branch and the previous handler is skipped.
        if (!showCrashToast(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 保存日志文件
            try {
                saveCrashLog(ex);
                // The pause gives the toast thread time to show its message before the process
                // exits.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Defaults to 0 when no crash was recorded, so a first crash always passes the
            // 20-second test; a crash 10 s after the previous one gives a gap of 10000 ms, not
            // over 20000, so no restart is scheduled and a crash loop ends with the app closed.
            long crashTime = PreferenceUtils.getAppPreferences()
                                            .getLong("key_crash_time", 0);
            // 超过20s没有重复crash
            if ((System.currentTimeMillis() - crashTime) > 20 * 1000) {
                // 1秒后重新启动应用
                Intent intent = new Intent(application, SplashActivity.class);
                PendingIntent restartIntent = PendingIntent.getActivity(application, 0, intent, 0);
                AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
                // The alarm is held by the system service, so it still fires after exitApp ends
                // this process, which is what brings the app back.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
            }
            // 保存本次crash时间
            PreferenceUtils.getAppEditor()
                           .putLong("key_crash_time", System.currentTimeMillis())
                           .commit();

            // The crash time is written with commit, which writes synchronously, so it is stored
            // before exitApp ends the process.
            application.exitApp();
        }

    }

    private boolean showCrashToast(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // A toast needs a Looper on its thread; this fresh thread prepares one and then loops
        // until the process exits, so the message can appear while the crashing thread saves the
        // log.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();

                String tips = "很抱歉,程序出现异常,即将退出.";
                ToastUtils.showToast(tips);

                Looper.loop();

            }
        }.start();

        return true;

    }

    private void saveCrashLog(Throwable ex) {
        String crashReport = Log.getStackTraceString(ex);
        LogUtils.dump(crashReport);
        // Logs go to gamecenter/log under the external storage root, one file per crash named by
        // the current time in milliseconds; a write failure is only printed.
        String dir = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + File.separator + "gamecenter" + "/" + "log";
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String path = dir + File.separator + System.currentTimeMillis() + ".log";
        try {
            FileUtils.writeFile(path, crashReport);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
