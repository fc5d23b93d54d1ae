/*
 * Sends the user wherever a clicked ad points, based on the redirect type in the ad's custom info.
 * Types 2 and 3 both open WebViewActivity with the same "url_address" and "title" extras, and type
 * 4 hands the URL to the system with ACTION_VIEW. Type 1 builds an AppBean from the ad's app
 * fields and passes it to AppDownloadManager to start a download. Any other object or redirect
 * type does nothing.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;
import com.telnovel.game.mvp.model.goodye.GoodYe;
import com.telnovel.game.mvp.model.goodye.GoodYeCustomInfo;
import com.telnovel.game.ui.activity.WebViewActivity;

/**
 * 好业Ad点击后的跳转助手
 */
public class AdRedirectHelper {

    /**
     * 处理跳转
     */
    public static void handleRedirect(Context context, Object object) {
        // Only GoodYe instances are handled, so a null or any other object falls through silently.
        if (object instanceof GoodYe) {
            GoodYe goodYe = (GoodYe) object;
            GoodYeCustomInfo customInfo = goodYe.getCustom();
            // The switch below keys on this type: 1 means download, 2 and 3 mean in-app web page,
            // and 4 means external view; any other value matches no case.
            final int redirectType = customInfo.getRedirect_type();
            final String redirectUrl = customInfo.getRedirect_url();
            final String title = customInfo.getAd_title();
            switch (redirectType) {
                case 1:
                    // app下载
                    String appName = customInfo.getApp_name();
                    String appIcon = customInfo.getApp_icon();
                    String appSize = customInfo.getApp_size();
                    // The bundle identifier becomes the package name, and the redirect URL becomes
                    // the download URL for this type.
                    String bundleIdentifier = customInfo.getBundle_identifer();
                    AppBean appBean = new AppBean();
                    appBean.setPackageName(bundleIdentifier);
                    appBean.setPackageUrl(redirectUrl);
                    appBean.setPic(appIcon);
                    appBean.setGameName(appName);
                    // The size is set only when it is present; a non-numeric value makes
                    // Long.parseLong throw NumberFormatException before the download starts.
                    if (!TextUtils.isEmpty(appSize))
                        appBean.setSize(Long.parseLong(appSize));
                    AppDownloadManager.getInstance().startDownload(appBean);
                    break;

                case 2:
                    // 打开WebView
                    Intent webViewIntent = new Intent(context, WebViewActivity.class);
                    webViewIntent.putExtra("url_address", redirectUrl);
                    webViewIntent.putExtra("title", title);
                    // The context is used directly to start the activity.
                    context.startActivity(webViewIntent);
                    break;

                case 3:
                    // 打开WebView
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url_address", redirectUrl);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                    break;

                case 4:
                    // 直接跳转URL
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
                    break;
            }

        }
    }
}
