/*
 * Extends the download button so that, when downloading is not enabled, it acts as a subscribe
 * toggle instead. The drawable, text, color and click overrides each ask isSubscribeEnabled first.
 * If it is true they defer to the parent's download behavior; otherwise they pick the subscribed
 * or unsubscribed look from SubscribeManager's record for the bean's code. A subscribe model must
 * be set before clicks do anything. Subscribing happens at once, while unsubscribing goes through
 * a confirm dialog whose listener calls back into onCancelConfirmed.
 */
package com.telnovel.game.ui.customview.download;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

public class SubscribeDownloadButton extends SimpleDownloadButton {

    /**
     * When false, a subscribed button ignores clicks, so the subscription can't be cancelled from
     * it.
     */
    private boolean cancelable = true;
    /**
     * Clearing it forces subscribe mode whatever the download state is.
     */
    private boolean canDownload = true;
    private SubscribeManager subscribeManager;
    private SubscribeBean subscribeBean;

    public SubscribeDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initManager();
    }

    public SubscribeDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initManager();
    }

    public SubscribeDownloadButton(Context context) {
        super(context);
        initManager();
    }

    private void initManager() {
        subscribeManager = SubscribeManager.getInstance();
    }

    /**
     * A null bean is ignored, so the earlier model and state stay in place.
     */
    public void setSubscribeModel(SubscribeBean bean) {
        if (bean != null) {
            subscribeBean = bean;
            refreshState();
        }
    }

    public void setSubscribeModel(Subscribable subscribable) {
        if (subscribable != null) {
            // Builds a fresh bean and tags it with the stats position, which onSubscribeClick
            // later uses as the analytics event prefix.
            subscribeBean = subscribable.createSubscribe();
            subscribeBean.setSubscribePosition(subscribable.getStatsPos());
            refreshState();
        }
    }

    public void setCancelable(boolean value) {
        cancelable = value;
    }

    public void setCanDownload(boolean value) {
        canDownload = value;
    }

    public boolean isSubscribeEnabled() {
        // All three must hold for download mode, so the static feature flag alone can turn every
        // such button into a subscribe button.
        return canDownload && isDownloadable() && FeatureFlags.gameAll;
    }

    @Override
    protected Drawable getButtonDrawable(AppBean app) {
        final Drawable drawable;
        if (isSubscribeEnabled()) {
            drawable = super.getButtonDrawable(app);
        } else {
            if (isSubscribed()) {
                drawable = getResources().getDrawable(R.drawable.shape_solid_button_orange);
            } else {
                drawable = getResources().getDrawable(R.drawable.selector_border_button_orange);
            }
        }
        return drawable;
    }

    @Override
    protected String getButtonText(AppBean app) {
        final String text;
        if (isSubscribeEnabled()) {
            text = super.getButtonText(app);
        } else {
            if (isSubscribed()) {
                text = "已订阅";
            } else {
                text = "订阅";
            }
        }
        return text;
    }

    @Override
    protected int getButtonTextColor(AppBean app) {
        final int color;
        if (isSubscribeEnabled()) {
            color = super.getButtonTextColor(app);
        } else {
            if (isSubscribed()) {
                color = getResources().getColor(R.color.white);
            } else {
                color = getResources().getColor(R.color.border_button_orange);
            }
        }
        return color;
    }

    @Override
    protected void onDownloadAction() {
        if (isSubscribeEnabled()) {
            super.onDownloadAction();
        } else {
            // Downloading is off, so the same click means subscribe or unsubscribe.
            onSubscribeClick();
        }
    }

    protected void onSubscribeClick() {
        if (subscribeBean != null) {
            // The event is logged on every click that has a position, whether it subscribes, opens
            // the cancel dialog or does nothing.
            if (!TextUtils.isEmpty(subscribeBean.getSubscribePosition())) {
                AnalyticsUtils.onEvent(subscribeBean.getSubscribePosition() + "订阅");
            }

            // an existing subscription is only cancelled when cancelable
            if (!isSubscribed() || cancelable) {
                if (isSubscribed()) {
                    showCancelDialog();
                } else {
                    subscribeManager.subscribe(getContext(), subscribeBean);
                    // Refreshing right after subscribing redraws the button through the overrides
                    // above, so it shows the subscribed look.
                    refreshState();
                }
            }
        }
    }

    private void showCancelDialog() {
        String message = "亲，确认取消“" + subscribeBean.getName() + "”的订阅吗？";
        // Only the confirm button is wired to CancelDialogListener, so only it reaches
        // onCancelConfirmed.
        DialogUtils.showConfirmDialog(getContext(), null, message, "确认", CancelDialogListener.create(this),
                "取消", null);
    }

    /**
     * Package-private so that CancelDialogListener in this package can call it.
     */
    void onCancelConfirmed(DialogInterface dialog, int which) {
        subscribeManager.unsubscribe(subscribeBean);
        refreshState();
    }

    public boolean isSubscribed() {
        // With no model set, the button reports unsubscribed. Otherwise the manager is asked by
        // code on each call, so the state follows changes made elsewhere.
        return subscribeBean == null ? false : subscribeManager.isSubscribed(subscribeBean.getCode());
    }
}
