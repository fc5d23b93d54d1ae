/*
 * Handles callbacks from the XG push SDK. When registration succeeds, it fetches the server's list
 * of earlier tags, deletes each one, and then calls PushHelper.refreshTags to set fresh tags; it
 * also binds the registration to the account until the "push_bind" preference is true. Results of
 * tag set and delete calls are logged, and the call is re-sent on error 63. Pass-through messages
 * are parsed from custom JSON into notifications whose PendingIntents target PushNotiClickService,
 * with an action chosen by payload type. Clicks on SDK-shown notifications are parsed from the
 * same short keys and open a web page, a content page via PushIntentHelper, or the guide page.
 */
package com.telnovel.game.xinge.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.LocalXinGeTagBean;
import com.telnovel.game.mvp.presenter.LocalXinGeTagPresenter;
import com.telnovel.game.mvp.presenter.PostBodyLoader;
import com.telnovel.game.service.PushNotiClickService;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送接收器
 */
public class XinGePushReceiver extends XGPushBaseReceiver {

    /**
     * The payload key that carries a push's content id.
     */
    public static String contentKey = "i";

    /**
     * One loader per receiver instance, used only by bindPushAccount.
     */
    private PostBodyLoader bindRequest = new PostBodyLoader();

    /**
     * Used only by deleteOldTags to fetch the tags recorded for this device.
     */
    private LocalXinGeTagPresenter tagRequest = new LocalXinGeTagPresenter();

    // 处理反注册反馈信息
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // With no context the result is dropped without logging.
        if (context == null)
            return;
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d("TAG_PUSH", text);
    }

    // 处理设置标签反馈信息
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null)
            return;
        String result = "";
        if (errorCode == 0) {
            result = "\"" + tagName + "\"设置成功";
        } else {
            result = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
            // Each error-63 failure issues the same setTag again, and its result comes back to
            // this method, so the retry repeats for as long as 63 is returned.
            if (errorCode == 63) {
                XGPushManager.setTag(context, tagName);
            }
        }

        LogUtils.wtf("信鸽返回的操作_" + CalendarUtils.getDayStartSeconds() + "_SetTagResult反馈信息：" + result);
    }

    // 处理删除标签反馈信息
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null)
            return;
        String result = "";
        if (errorCode == 0) {
            result = "\"" + tagName + "\"删除成功";
        } else {
            result = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
            if (errorCode == 63) {
                // Same retry rule as for setting: an error 63 re-sends the delete, and its result
                // returns here.
                XGPushManager.deleteTag(context, tagName);
            }
        }

        LogUtils.wtf("信鸽返回的操作_" + CalendarUtils.getDayStartSeconds() +"_DeleteTagResult反馈信息：" + result);
    }

    // 通知被点击或清除
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult clickedResult) {
        if (context == null || clickedResult == null) {
            return;
        }
        // Action type 0 is a click and 1 is a dismissal; a dismissal returns below, and any other
        // value is handled like a click.
        if (clickedResult.getActionType() == 0L) {
            // 通知在通知栏被点击
            String text = "通知被打开 :" + clickedResult;
        } else if (clickedResult.getActionType() == 1L) {
            // 通知被清除
            String text = "通知被清除 :" + clickedResult;
            // A dismissed notification opens nothing.
            return;
        }

        String title = null;
        String imageUrl = null;
        String md5 = null;
        String packageName = null;
        String url = null;
        String type = null;
        // Stays -1 when "p" is missing, empty or not integer text; -1 matches none of the special
        // cases below.
        int key = -1;
        String contentId = null;
        String from = null;
        String downloadUrl = null;
        String gameCode = null;
        // 获取自定义key-value
        String customContent = clickedResult.getCustomContent();
        Log.d("TAG_PUSH", "EXTRA_EXTRA = " + customContent);
        try {
            // An empty payload returns without starting any activity.
            if (!TextUtils.isEmpty(customContent)) {
                JSONObject json = new JSONObject(customContent);
                // A "URL" key selects the web-page branch and skips every other field.
                if (json.has("URL")) {
                    // Only the URL is read here, so title, type and id stay null and the URL
                    // branch below is the one taken.
                    url = optJsonString("URL", json);
                } else {
                    type = optJsonString("p", json);
                    if (!TextUtils.isEmpty(type)) { //不为空，直接转int
                        // "p" that is not decimal integer text leaves key at -1.
                        try {
                            key = Integer.valueOf(type.trim());
                        } catch (NumberFormatException e) {
                            Log.d("TAG_PUSH", "推送消息解析异常：" + e);
                        }
                    }
                    // contentKey is "i", so this reads the "i" field.
                    contentId = optJsonString(contentKey, json);
                    title = optJsonString("t", json);
                    from = optJsonString("s", json);
                    imageUrl = optJsonString("c", json);
                    downloadUrl = optJsonString("u", json);
                    md5 = optJsonString("m", json);
                    packageName = optJsonString("k", json);
                    gameCode = optJsonString("g", json);
                }
            } else {
                Log.d("TAG_PUSH", "推送内容为空");
                return;
            }
        } catch (JSONException e) {
            // After a parse failure, url and contentId stay null and key stays -1, so the guide
            // page is opened.
            Log.d("TAG_PUSH", "推送消息解析异常：" + e);
        }

        String idKey = contentKey;
        // For example, {"p":"40003"} gives key 40003; the branch below then tests whether the raw
        // text contains "40003", which that same "p" value supplies.
        if (key == 40003) {
            idKey = "40003";
        }

        Intent intent = new Intent();
        // A receiver context is not an Activity, so the new-task flag is required for
        // startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Priority: a web URL first, then a payload with a content id, then the guide page.
        if (!TextUtils.isEmpty(url)) {
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("CATEGORY", "CATE_PUSH");
            intent.putExtra("url_address", url);
        } else if (key == 40003 ? customContent.contains(idKey) : !TextUtils.isEmpty(contentId)) { //如果存在contentKey字段，则说明此推送包含id，应跳转至对应的页面
            // buildIntent returns the intent that is started, so its target replaces whatever was
            // set on the intent passed in.
            intent = PushIntentHelper.buildIntent(context, intent, title, key, from, contentId, imageUrl, downloadUrl, md5, packageName, true);
        } else {
            // Fallback when there is neither a URL nor a content id.
            intent = PushIntentHelper.fillGuideIntent(context, intent);
        }
        context.startActivity(intent);
    }


    /**
     * Returns "" for a missing key or a JSON null, otherwise the value as text; for example
     * {"p":7} gives "7" and {"p":null} gives "".
     */
    private String optJsonString(String key, JSONObject json) {
        return !json.isNull(key) ? json.optString(key) : "";
    }

    /**
     * Sends every registration field to the server together with the fixed appId; called only from
     * onRegisterResult.
     */
    private void bindPushAccount(XGPushRegisterResult xgPushRegisterResult) {
        BodyParam params = new BodyParam();
        params.addParam("accessId", xgPushRegisterResult.getAccessId() + "");
        params.addParam("deviceId", xgPushRegisterResult.getDeviceId());
        params.addParam("account", xgPushRegisterResult.getAccount());
        params.addParam("ticket", xgPushRegisterResult.getTicket());
        // The ticket type is cast to int before becoming text.
        params.addParam("ticketType", (int) xgPushRegisterResult.getTicketType() + "");
        params.addParam("token", xgPushRegisterResult.getToken());
        params.addParam("appId", "56");

        bindRequest.submitParams(new DataCallback() {

            @Nullable
            @Override
            public void onSuccess(List lists) {
                // The flag is set only on success, so a failed bind is tried again at the next
                // successful registration.
                PreferenceUtils.getAppEditor().putBoolean("push_bind", true).commit();
            }

            @Override
            public void onCache(long lastRefreshTime, List lists) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure with an empty message is not logged.
                if (!TextUtils.isEmpty(errMsg)) {
                    LogUtils.warn("request_XG_UserToken 失败的状态码是： " + errCode + ",  内容是： " + errMsg);
                }
            }
        }, params);

    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult showedResult) {
        if (context == null || showedResult == null) {
            return;
        }
        String text = "已展示通知 :" + showedResult;
        Log.d("TAG_PUSH", text);
    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errCode,
                                 XGPushRegisterResult message) {
        // Both a null context and a null result are ignored, so the later null check on message
        // never fails.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errCode == 0) {
            text = message + "注册成功";

            LogUtils.wtf(text + "信鸽token:" + message.getToken());

            //先删除所有的tag，再设置
            deleteOldTags(MainApplication.getInstance());

            // Binding happens at most once per install, until the preference is cleared.
            if (!PreferenceUtils.getAppPreferences().getBoolean("push_bind", false) && message != null) {
                bindPushAccount(message);
            }
        } else {
            text = message + "注册失败，错误码：" + errCode;
        }
        Log.d("TAG_PUSH", text);
    }


    //先删除所有的tag，再设置
    private void deleteOldTags(final Context context) {
        BodyParam param = new BodyParam();
        // The tag lookup is keyed by MainApplication.imei, not by the push token.
        param.addParam("token", MainApplication.imei);
        tagRequest.loadLocalXinGeTags(new DataCallback<LocalXinGeTagBean>() {

            @Nullable
            @Override
            public void onSuccess(List<LocalXinGeTagBean> localXinGeTags) {
                // The deletions are issued in list order; each result arrives later in
                // onDeleteTagResult.
                for (LocalXinGeTagBean localXinGeTag : localXinGeTags) {
                    XGPushManager.deleteTag(context, localXinGeTag.getMessage());
                    LogUtils.wtf("删除信鸽TAG：" + localXinGeTag.getMessage());
                }
                // refreshTags runs after the deletions are issued, on both success and failure, so
                // new tags are set even when the old list cannot be fetched; the cache callback
                // does nothing.
                PushHelper.refreshTags(context);
            }

            @Override
            public void onCache(long lastRefreshTime, List<LocalXinGeTagBean> localXinGeTags) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Tags are set even though the old ones could not be listed or removed.
                PushHelper.refreshTags(context);
            }
        }, param);
    }


    // 消息透传
    @Override
    public void onTextMessage(final Context context, final XGPushTextMessage message) {
        String textMsg = "收到消息:" + message.toString();
        Log.i("收到透传消息22", message.toString());

        final String title = message.getTitle();
        final String content = message.getContent();
        // 获取自定义key-value
        String customContent = message.getCustomContent();

        // Branch order: a "URL" key first, then a non-null "p". A payload with neither shows no
        // notification.
        if (customContent != null && customContent.length() != 0) {
            // A malformed payload is caught below and shows no notification.
            try {
                JSONObject js = new JSONObject(customContent);
                // A "URL" key takes priority over "p"; tc and cc give the ticker and the extra
                // text line.
                if (js.has("URL")) {
                    String url = optJsonString("URL", js);
                    String tickerText = optJsonString("tc", js);
                    String contentText = optJsonString("cc", js);
                    Intent intent = new Intent(context, PushNotiClickService.class);
                    intent.setAction(NotificationHelper.ACTIVITY_PAGE_TARGET);
                    intent.putExtra("CATEGORY", "CATE_PUSH");
                    intent.putExtra("url_address", url);
                    // Each notification stays in the tray under its own id, so each gets its own
                    // request code; extras are not part of intent matching.
                    PendingIntent contentIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    // The message content is passed both as the first argument and as the fourth.
                    NotificationHelper.getInstance().showCustomNotification(content, title, tickerText, content, contentText, true, contentIntent);
                    // reportEvent has an empty body, so this call has no effect.
                    reportEvent("活动页面跳转", "活动页面跳转");
                    // Returning here skips the two log lines at the end of the method.
                    return;
                } else if (!js.isNull("p")) {
                    // isNull is checked first, so getString cannot fail on a missing key; a
                    // numeric "p" is read as its text.
                    String type = js.getString("p").trim();

                    // Type "1" builds a video notification whose large image is loaded from the
                    // "pi" URL.
                    if ("1".equals(type)) {// 视频
                        String name = optJsonString("t", js);
                        String from = optJsonString("s", js);
                        String contentUrl = optJsonString("pi", js);
                        final String tickerText = optJsonString("tc", js);
                        final String contentText = optJsonString("cc", js);
                        String contentId = optJsonString("i", js);
                        Intent intent = new Intent(context, PushNotiClickService.class);
                        intent.setAction(NotificationHelper.VIDEO_TARGET);
                        intent.putExtra("s", from);
                        intent.putExtra("t", name);
                        intent.putExtra("p", type);
                        intent.putExtra("i", contentId);
                        intent.putExtra("PUSH_TYPE", "PUSH_TYPE");
                        // Request code 0 with the same action makes every video notification share
                        // one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with
                        // those of the newest push.
                        final PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        // 图片加载结束后展示大图通知
                        NotificationHelper.getInstance().loadBitmapAsync(contentUrl, new NotificationHelper.BitmapLoadCallback() {
                            // Set only on a successful load; after a failed load it stays null and
                            // the notification is shown without an image.
                            Bitmap bitmap = null;

                            @Override
                            public void onLoadStart() {

                            }

                            @Override
                            public void onLoadSuccess(Bitmap resource) {
                                bitmap = resource;
                            }

                            @Override
                            public void onLoadFailed() {

                            }

                            @Override
                            public void onLoadFinish() {
                                // The same PendingIntent is passed for both intent arguments.
                                NotificationHelper.getInstance().showBigNotification(content, title, tickerText, content, contentText, true, bitmap, pendingIntent, pendingIntent);
                            }
                        });
                        // Runs right after the load starts, before the notification is shown.
                        reportEvent(name, "视频");
                    } else if ("40006".equals(type)) {//下载APP
                        String name = optJsonString("t", js);//应用名字
                        String downloadUrl = optJsonString("u", js);
                        String md5 = optJsonString("m", js);
                        // The "s" value is read but discarded.
                        optJsonString("s", js);
                        String packageName = optJsonString("k", js);
                        String pic = optJsonString("c", js);
                        String contentId = optJsonString("i", js);
                        String tickerText = optJsonString("tc", js);//消息栏文案
                        String contentText = optJsonString("cc", js);//内容文案


                        Intent intent = new Intent(context, PushNotiClickService.class);
                        intent.setAction(NotificationHelper.APP_DOWNLOAD_TARGET);
                        intent.putExtra("t", name);
                        intent.putExtra("p", type);
                        intent.putExtra("i", contentId);
                        intent.putExtra("PUSH_TYPE", "PUSH_TYPE");

                        // Download state 8 maps to 1, 32 maps to 2, and any other value maps to 0;
                        // the result goes into the intent and the notification.
                        int state = 0;
                        // An app not known by package gets a new, empty bean.
                        AppBean bean = AppManager.getInstance().getAppByPackage(packageName);
                        if (bean == null) {
                            bean = new AppBean();
                        }
                        if (bean.getDownloadState().intValue() == 8) {
                            state = 1;
                        } else if (bean.getDownloadState().intValue() == 32) {
                            state = 2;
                        }

                        // Payload fields are copied into the bean only when its download state is
                        // 0, so an app that is already tracked keeps its stored details.
                        if (bean.getDownloadState().intValue() == 0) {
                            if (!TextUtils.isEmpty(contentId)) {
                                // The content id must be decimal long text; any other text throws
                                // NumberFormatException, which the JSONException handler below
                                // does not catch.
                                bean.setGameCode(Long.parseLong(contentId));
                            }
                            bean.setGameName(name);
                            bean.setPackageName(packageName);
                            bean.setPackageUrl(downloadUrl);
                            bean.setMD5(md5);
                            bean.setPic(pic);
                        }

                        // The whole bean travels as an extra, and the service reads it when the
                        // notification is tapped.
                        intent.putExtra("MobileGameModel", bean);
                        intent.putExtra("download", state);
                        // Shares request code 0 with the video branch; the action differs, so the
                        // two types do not overwrite each other's PendingIntents.
                        final PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationHelper.getInstance().showDownloadNotification(content, title, tickerText, content, contentText, true,
                                pendingIntent, pendingIntent, state);
                        reportEvent(name, "下载App");
                    } else {
                        // Any other type is parsed again from the raw text by showNotification.
                        showNotification(context, title, content, customContent);
                    }
                }
            } catch (final JSONException e) {
                // A parse error shows no notification; the final log lines still run.
                Log.d("TAG_PUSH", "推送消息解析异常：" + e);
                e.printStackTrace();
            }
        } else {
            Log.d("TAG_PUSH", "推送内容为空");
        }
        // Runs for every payload except the URL branch, which returns early.
        LogUtils.wtf("收到透传消息" + message.toString());
        Log.d("TAG_PUSH", textMsg);
    }

    /**
     * Builds the generic notification. A payload with a content id carries every parsed field
     * in a Bundle to the service; any other payload uses the default target.
     */
    private void showNotification(Context context, String title, String content, String customContent) {
        // 获取自定义key-value
        String from = null;
        String name = null;
        String pic = null;
        String contentUrl = null;
        String packageName = null;
        String md5 = null;
        String gameCode = "";
        String type = null;
        int key = -1;
        String contentId = null;
        String tickerText = "";
        String contentText = "";
        Log.d("TAG_PUSH", "EXTRA_EXTRA = " + customContent);
        try {
            if (!TextUtils.isEmpty(customContent)) {
                JSONObject json = new JSONObject(customContent);
                type = optJsonString("p", json);
                if (!TextUtils.isEmpty(type)) { //不为空，直接转int
                    // Same rule as in the click handler: "p" that is not integer text leaves
                    // key at -1.
                    try {
                        key = Integer.valueOf(type.trim());
                    } catch (NumberFormatException e) {
                        Log.d("TAG_PUSH", "推送消息解析异常：" + e);
                    }
                }
                // Reads the "i" field through contentKey, the same key the click handler reads.
                contentId = optJsonString(contentKey, json);
                name = optJsonString("t", json);
                from = optJsonString("s", json);
                pic = optJsonString("c", json);
                contentUrl = optJsonString("u", json);
                md5 = optJsonString("m", json);
                packageName = optJsonString("k", json);
                gameCode = optJsonString("g", json);

                tickerText = optJsonString("tc", json);
                contentText = optJsonString("cc", json);
            } else {
                Log.d("TAG_PUSH", "推送内容为空");
                return;
            }
        } catch (JSONException e) {
            // A parse error leaves contentId null and key -1, so the default target is used.
            Log.d("TAG_PUSH", "推送消息解析异常：" + e);
        }
        // A 40003 payload is checked for "40003" instead of the id key.
        String idKey = contentKey;
        if (key == 40003) {
            idKey = "40003";
        }
        Intent intent = new Intent();
        // Same choice as in the click handler: type 40003 checks the raw text for "40003", and
        // every other type needs a non-empty id.
        if (key == 40003 ? customContent.contains(idKey) : !TextUtils.isEmpty(contentId)) {
            intent.setClass(context, PushNotiClickService.class);
            Bundle arg = new Bundle();
            intent.setAction(NotificationHelper.OTHERS_TARGET);
            arg.putString("title", name);
            // -1 when "p" is missing or not an integer.
            arg.putInt("type", key);
            arg.putString("source", from);
            arg.putString("contentId", contentId);
            arg.putString("download_app_image_url", pic);
            arg.putString("download_app_address", contentUrl);
            arg.putString("download_app_md5", md5);
            arg.putString("download_app_package", packageName);
            arg.putString("gameCode", gameCode);
            intent.putExtras(arg);
        } else {
            intent.setClass(context, PushNotiClickService.class);
            // The default target carries no extras.
            intent.setAction(NotificationHelper.DEFAULT_TARGET);
        }
        // Its own request code, as in the URL branch: the notification stays beside earlier ones.
        final PendingIntent pendingIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // As in the URL branch, the content is passed both first and fourth.
        NotificationHelper.getInstance().showCustomNotification(content, title, tickerText, content, contentText, true, pendingIntent);
    }

    private static void reportEvent(String title, String subTitle) {
        // 不做任何上报
    }

}
