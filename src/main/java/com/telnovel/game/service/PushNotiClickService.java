/*
 * Runs when a push notification is tapped: the intent's action picks the target screen, and the
 * extras are either passed on or read to build that screen's intent. Before most targets it starts
 * MainActivity if no running task has it as top or base activity, so MainActivity is launched just
 * before the target. The guide target skips that check. The video, download and update branches
 * also collapse the status bar and cancel their own notification by a fixed id.
 */
package com.telnovel.game.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.telnovel.game.ui.activity.DialogWrapperActivity;
import com.telnovel.game.ui.activity.DownloadManagerActivity;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.xinge.push.NotificationHelper;
import com.telnovel.game.xinge.push.PushIntentHelper;
import com.telnovel.game.xinge.push.XinGePushReceiver;

import java.util.List;

public class PushNotiClickService extends Service {
    private String TAG = "PushNotiClickService";

    private Context context;

    @Override
    public void onCreate() {
        // Kept so that handleIntent and isMainActivityHidden can use the service as their Context.
        context = this;
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(TAG, "onStart");
        // Both entry points end here, and a null intent does nothing in handleIntent.
        handleIntent(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // The default implementation forwards to onStart, so the push intent is handled once per
        // start.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            // The push payload, which every branch except the default one reads or copies into the
            // target intent.
            Bundle addditionalMessage = intent.getExtras();
            Intent targetIntent = new Intent();
            // NEW_TASK is required to start an activity from a service context.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (NotificationHelper.ACTIVITY_PAGE_TARGET.equals(action)) {
                targetIntent.setClass(context, WebViewActivity.class);
                targetIntent.putExtras(addditionalMessage);
                if (isMainActivityHidden()) {
                    openMainActivity();
                }
                context.startActivity(targetIntent);

            } else if (NotificationHelper.VIDEO_TARGET.equals(action)) {
                //点击后收起通知栏
                NotificationHelper.getInstance().collapseStatusBar();
                targetIntent.setClass(context, VideoPlayActivity.class);
                targetIntent.putExtra("VIDEO_SOURCE_URI",
                        addditionalMessage.getString("s"));
                // The content key's value must be a numeric string, because Long.parseLong throws
                // on anything else.
                targetIntent.putExtra("VIDEO_ID", Long
                        .parseLong(addditionalMessage
                                .getString(XinGePushReceiver.contentKey)));
                Log.i("video_content", addditionalMessage.toString());
                if (isMainActivityHidden()) {
                    openMainActivity();
                }
                context.startActivity(targetIntent);
                NotificationHelper.getInstance().cancelNotification(82);
            } else if (NotificationHelper.APP_DOWNLOAD_TARGET.equals(action)) {
                //点击后收起通知栏
                NotificationHelper.getInstance().collapseStatusBar();
                targetIntent.setClass(context, DialogWrapperActivity.class);
                // request_type is set before the payload is copied, so a payload key with the same
                // name would replace it.
                targetIntent.putExtra("request_type", 4);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                targetIntent.putExtras(addditionalMessage);
                if (isMainActivityHidden()) {
                    openMainActivity();
                }
                context.startActivity(targetIntent);
                NotificationHelper.getInstance().cancelNotification(84);
            } else if (NotificationHelper.APP_UPDATE_TARGET.equals(action)) {
                //点击后收起通知栏
                NotificationHelper.getInstance().collapseStatusBar();
                targetIntent.setClass(context, DownloadManagerActivity.class);
                targetIntent.putExtras(addditionalMessage);
                if (isMainActivityHidden()) {
                    openMainActivity();
                }
                context.startActivity(targetIntent);
                NotificationHelper.getInstance().cancelNotification(83);
            } else if(NotificationHelper.OTHERS_TARGET.equals(action)){
                String title = addditionalMessage
                        .getString("title");
                int type = addditionalMessage.getInt("type");
                String source = addditionalMessage.getString("source");
                String contentId = addditionalMessage.getString("contentId");
                String downloadImageUrl = addditionalMessage
                        .getString("download_app_image_url");
                String downloadAddress = addditionalMessage
                        .getString("download_app_address");
                String downloadAppMd5 = addditionalMessage
                        .getString("download_app_md5");
                String downloadAppPackage = addditionalMessage
                        .getString("download_app_package");
                // Other pushes pass their fields to PushIntentHelper.buildIntent, whose returned
                // intent is the one started; type is read as an int and the rest as strings.
                Intent destinationIntent = PushIntentHelper.buildIntent(context, targetIntent, title, type, source, contentId, downloadImageUrl, downloadAddress, downloadAppMd5, downloadAppPackage, true);
                if (isMainActivityHidden()) {
                    openMainActivity();
                }
                context.startActivity(destinationIntent);
            } else if (NotificationHelper.DEFAULT_TARGET.equals(action)) {
                // The default target starts the guide screen without checking for MainActivity.
                Intent guideIntent = PushIntentHelper.fillGuideIntent(context, targetIntent);
                context.startActivity(guideIntent);
            }
        }
    }

    /**
     * Returns false as soon as any of up to 100 running tasks has MainActivity as its top or base
     * activity, and true otherwise, including when the list is empty.
     */
    public boolean isMainActivityHidden() {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : tasksInfo) {
            // The class name is built from the app's package name, so it matches only when
            // MainActivity sits in the ui.activity subpackage of that package.
            if (info.topActivity.getClassName().equals(getPackageName() + ".ui.activity.MainActivity") || info.baseActivity.getClassName().equals(getPackageName() + ".ui.activity.MainActivity")) {
                return false;
            }
        }


        return true;

    }

    private void openMainActivity() {
        Intent intent = new Intent();
        // Uses the application context with NEW_TASK, because a service has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }


}
