/*
 * A settings row that shows one icon each for Sina Weibo and QZone and lets the user bind or
 * unbind the matching ShareSDK account. onBindView finds the two icons, sets click listeners and
 * paints each icon from whether that platform's stored authorization is valid. A click on either
 * icon goes to bindPlatform. If the platform is already bound, a confirmation dialog is shown, and
 * its confirm button reaches unbindPlatform through UnbindClickListener. Otherwise authorize()
 * starts, and its listener repaints the icon when authorization succeeds. The stored context must
 * be an Activity, because the success callback casts it to run on the UI thread.
 */
package com.telnovel.game.ui.customview.preference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.telnovel.game.R;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.HashMap;

/**
 * 个人中心用户分享Preference
 */
public class SharePreference extends Preference implements View.OnClickListener{

    /**
     * Null until onBindView runs. updateIcon dereferences both fields, so it must only be called
     * after the view has been bound.
     */
    public ImageView sinaImage;
    public ImageView qzoneImage;
    /**
     * Used for ShareSDK lookups and for the unbind dialog. onComplete casts it to Activity, so a
     * non-Activity context makes a successful authorization fail with a ClassCastException.
     */
    private Context context;

    public SharePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public SharePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public SharePreference(Context context) {
        super(context);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isPersistent() {
        // Nothing is written to SharedPreferences. The bound or unbound state lives only in
        // ShareSDK's platform records, which updateIcon reads.
        return false;
    }

    @Override
    public void onBindView(View view) {
        // Runs each time the row's view is bound, so the icons are found again and both are
        // repainted to match the current authorization, even when the view is reused.
        super.onBindView(view);
        qzoneImage = (ImageView) view.findViewById(R.id.setting_qqzone_image);
        sinaImage = (ImageView) view.findViewById(R.id.setting_sina_image);
        qzoneImage.setOnClickListener(this);
        sinaImage.setOnClickListener(this);

        updateIcon(SinaWeibo.NAME);
        updateIcon(QZone.NAME);
    }


    @Override
    protected void onClick() {
        super.onClick();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.setting_qqzone_image:
                bindPlatform(QZone.NAME, "QQ空间");
                break;
            case R.id.setting_sina_image:
                bindPlatform(SinaWeibo.NAME, "新浪微博");
                break;
        }
    }


    /**
     * 根据绑定状态更新图标
     *
     * @param name
     */
    private void updateIcon(String name) {
        // A null platform is painted as unbound. Any name other than SinaWeibo.NAME paints the
        // QZone icon, so only the two names used in onBindView give a correct result.
        Platform p = ShareSDK.getPlatform(context, name);
        if (null != p && p.isValid()) {
            if (name.equals(SinaWeibo.NAME)) {
                sinaImage.setImageResource(R.mipmap.icon_setting_sina);
            } else {
                qzoneImage.setImageResource(R.mipmap.icon_setting_qzone);
            }
        } else {
            if (name.equals(SinaWeibo.NAME)) {
                sinaImage.setImageResource(R.mipmap.icon_setting_sina_no_bind);
            } else {
                qzoneImage.setImageResource(R.mipmap.icon_setting_qzone_no_bind);
            }
        }
    }

    /**
     * @param name 授权平台
     */
    public void bindPlatform(final String name, final String displayName) {
        Platform p = ShareSDK.getPlatform(context, name);
        // A valid authorization means the click is a request to unbind, so the user is asked to
        // confirm instead of authorizing again.
        if (p.isValid()) {
            confirmUnbind(name, p, displayName);
        } else {
            // The listener must be registered before authorize() is called so that the result
            // callbacks reach this row. Errors and cancellations only log and show a toast; the
            // icon is left as it was.
            p.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LogUtils.info("授权错误：" + throwable);
                    ToastUtils.showToast("授权错误");
                }

                @Override
                public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.info("授权成功");
                            ToastUtils.showToast(displayName + "授权成功");
                            updateIcon(name);

                        }
                    });
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    LogUtils.info("授权取消");
                    ToastUtils.showToast("授权取消");
                }
            });
            p.authorize();
        }
        // Runs in both branches, so the event is logged on every click, including unbind requests.
        // It also fires before an authorization result arrives.
        logShareBind(name);
    }

    public void confirmUnbind(final String name, final Platform p, final String displayName) {
        // Only the confirm button gets a listener. Cancel passes null, so dismissing the dialog
        // leaves the account bound.
        DialogUtils.showConfirmDialog(context, "提示",
                "您确定要解除" + displayName + "的绑定吗？", "确定",
                UnbindClickListener.create(this, p, name), "取消", null);
    }

    /**
     * 确定解除绑定
     *
     * @param p
     * @param name 平台名称
     */
    void unbindPlatform(Platform p, String name, DialogInterface dialog, int which) {
        // dialog and which are accepted only to match the listener's call and are not used.
        // removeAccount clears the stored authorization, so the next isValid check is false and
        // updateIcon switches to the unbound icon.
        ToastUtils.showToast("解除成功");
        p.removeAccount();
        updateIcon(name);
    }

    private void logShareBind(String name) {
        // The event name is the fixed prefix followed by the platform name, so each platform is
        // counted under its own event.
        AnalyticsUtils.onEvent("用户中心设置分享绑定" + name);
    }
}
