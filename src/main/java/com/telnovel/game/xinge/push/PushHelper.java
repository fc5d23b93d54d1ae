/*
 * Registers the device with the XG push service, subscribes it to tags, and stores server-provided
 * reminder text in app preferences. refreshTags sets a version tag, a channel tag and four fixed
 * type tags, then fetches reminder warnings asynchronously; only the "NotLogin" warning is kept,
 * as a JSON string. setTagForType and deleteTagForType map numeric content types to the same tag
 * strings that refreshTags sets, so the three must stay in step. Every tag call goes through
 * MainApplication.instance, so the application object must exist before any method here runs.
 * restartToGuide finishes the calling activity and relaunches the guide screen as a launcher
 * entry.
 */
package com.telnovel.game.xinge.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.PushWarnBean;
import com.telnovel.game.mvp.presenter.PushWarnPresenter;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push辅助类
 */
public class PushHelper {
    /**
     * Written by refreshTags on each call and read only there; holds the version code as decimal
     * text.
     */
    private static String versionCode;
    /**
     * Channel id read by refreshTags on each call; it becomes part of the "C_" tag.
     */
    private static String channelId;

    public static void registerPush(Context context) {
        // SDK debug logging is switched on for every registration.
        XGPushConfig.enableDebug(context, true);

        // Registration is asynchronous; its outcome arrives in the push receiver's
        // onRegisterResult.
        XGPushManager.registerPush(context);
        // Starts the SDK service through the application instance rather than the given context.
        context.startService(new Intent(MainApplication.instance, XGPushService.class));
    }

    public static void refreshTags(Context context) {
        //上传版本号和渠道号设置标签
        versionCode = ScreenUtils.getVersionCode(context) + "";
        channelId = ScreenUtils.getChannelId(context);

        // For example, version code 57 and channel "abc" give the tags "V_57" and "C_abc".
        setPushTag("V_" + versionCode);
        setPushTag("C_" + channelId);

        // These are the same strings setTagForType uses for types 2, 3, 5 and 7, so every device
        // starts subscribed to all four types.
        setPushTag("3_");
        setPushTag("1_");
        setPushTag("2_");
        setPushTag("24_");
        // Runs after the tag calls are issued; the warnings come back later through the callback,
        // not before this method returns.
        fetchPushWarnings(context);
    }

    private static void fetchPushWarnings(final Context context){
        new PushWarnPresenter().loadPushWarnings(new DataCallback<PushWarnBean>() {

            @Nullable
            @Override
            public void onSuccess(List<PushWarnBean> warnBeans) {
                // The fresh list is handed over as is; cacheWarnings iterates it directly.
                cacheWarnings(context, warnBeans);
                LogUtils.wtf("请求本地提醒成功");
            }

            @Override
            public void onCache(long lastRefreshTime, List<PushWarnBean> warnBeans) {
                // The cached list may be null, so only a non-null list is stored.
                if (warnBeans != null) {
                    cacheWarnings(context, warnBeans);
                    LogUtils.wtf("请求本地缓存提醒成功");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.wtf("请求本地提醒失败：error" + errCode + ", errMsg" + errMsg);
            }
        });
    }

    private static void cacheWarnings(Context context, List<PushWarnBean> warnBeans){
        // Each bean becomes {"title","content","time"} JSON, but only a bean whose content type is
        // named "NotLogin" is saved. All such beans share one key, so with two NotLogin beans the
        // later one wins.
        for (PushWarnBean warnBean : warnBeans) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("title", warnBean.getTitle());
                obj.put("content", warnBean.getContent());
                obj.put("time", warnBean.getTime());
                String value = obj.toString();
                PushWarnBean.ContentType type = warnBean.getContentType();
                if (type != null) {
                    if ("NotLogin".equals(type.getName())) {
                        saveStringPref(context, "key_push_warning_not_login", value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * commit writes synchronously, so the value is on disk before the method returns.
     */
    private static void saveStringPref(Context context, String key, String value) {
        PreferenceUtils.getAppEditor()
                .putString(key,value)
                .commit();
    }


    /**
     * 根据type设置TAG
     *
     * @param type     类型
     * @param typeName 类型名称
     */
    public static void setTagForType(int type, String typeName) {
        // Type 7 sets "24_" when typeName is empty or "7", otherwise typeName itself; for example
        // (7, "novel") sets the tag "novel". Types 2, 5 and 3 set "3_", "2_" and "1_"; any other
        // type sets nothing.
        switch (type) {
            case 7:
                if (String.valueOf(7).equals(typeName) || TextUtils.isEmpty(typeName)) {
                    setPushTag("24_");
                } else {
                    setPushTag(typeName);
                }
                break;
            case 2:
                setPushTag("3_");
                break;
            case 5:
                setPushTag("2_");
                break;
            case 3:
                setPushTag("1_");
                break;
            default:
                break;
        }
    }

    /**
     * 根据type删除TAG
     */
    public static void deleteTagForType(int type, String typeName) {
        // Mirrors setTagForType case for case, so a tag set for a type is removed with the same
        // arguments; any change to one mapping must be made in both.
        switch (type) {
            case 7:
                if (String.valueOf(7).equals(typeName) || TextUtils.isEmpty(typeName)) {
                    deletePushTag("24_");
                } else {
                    deletePushTag(typeName);
                }
                break;
            case 2:
                deletePushTag("3_");
                break;
            case 5:
                deletePushTag("2_");
                break;
            case 3:
                deletePushTag("1_");
                break;
            default:
                break;
        }
    }

    private static void setPushTag(String tag) {
        // The log line carries the day-start seconds so tag calls can be grouped by day.
        LogUtils.wtf("信鸽_" + CalendarUtils.getDayStartSeconds()+ "_SetTag:" + tag);
        // Asynchronous; the SDK reports the outcome to the receiver's onSetTagResult, which
        // re-sends the tag on error 63.
        XGPushManager.setTag(MainApplication.instance, tag);
    }

    private static void deletePushTag(String tag){
        LogUtils.wtf("信鸽_" + CalendarUtils.getDayStartSeconds()+ "_DeleteTag:" + tag);
        // The outcome arrives in the receiver's onDeleteTagResult.
        XGPushManager.deleteTag(MainApplication.instance, tag);
    }

    /**
     * 结束当前Activity并重启进入引导页
     */
    public static void restartToGuide(Context context) {
        ((Activity) context).finish();

        // The component name is the app package plus ".ui.activity.GuideActivity", so it resolves
        // only if that class sits under the application package.
        ComponentName cn = new ComponentName(MainApplication.instance.getPackageName(),
                MainApplication.instance.getPackageName() + ".ui.activity.GuideActivity");
        Intent intent = new Intent().setComponent(cn);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A NEW_TASK start with launcher action and category makes the guide open like a fresh
        // launch; the cast to Activity above means a non-Activity context throws before anything
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
