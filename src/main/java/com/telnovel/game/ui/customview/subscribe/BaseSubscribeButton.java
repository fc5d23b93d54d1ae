/*
 * A TextView that shows and toggles the subscription of one SubscribeBean, built from a
 * Subscribable by setSubscribeModel. refreshState asks SubscribeManager whether the bean's code is
 * subscribed, and sets the text, text color and background from the answer. onClick subscribes
 * directly. For a subscribed bean it shows a confirm dialog when cancelable, and the dialog's
 * confirm button calls onCancelConfirmed to unsubscribe. With autoRefresh on, the button listens
 * on the EventBus and repaints on each event, and it stops listening when detached.
 */
package com.telnovel.game.ui.customview.subscribe;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;

/**
 * Subscribe-only button: "订阅" with an orange border, or "已订阅" on solid orange once the game is
 * subscribed. A click subscribes at once; cancelling asks first, and only when cancelable.
 */
public class BaseSubscribeButton extends TextView implements View.OnClickListener, EventListener {

    /**
     * When false, a click on a subscribed button only logs the stats event and changes nothing.
     */
    private boolean cancelable = true;
    private boolean autoRefresh = false;
    private SubscribeManager subscribeManager;
    private SubscribeBean subscribeBean;

    public BaseSubscribeButton(Context context) {
        this(context, null);
    }

    public BaseSubscribeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSubscribeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        subscribeManager = SubscribeManager.getInstance();
        super.setOnClickListener(this);
        // No bean exists yet here, so isSubscribed is false and every new button starts with the
        // unsubscribed look.
        refreshState();
    }

    /**
     * The stats position goes onto the new bean, so a click logs an event named after it.
     */
    public void setSubscribeModel(Subscribable subscribable) {
        // A null model is ignored, so the earlier bean and its look stay.
        if (subscribable != null) {
            subscribeBean = subscribable.createSubscribe();
            subscribeBean.setSubscribePosition(subscribable.getStatsPos());
            refreshState();
        }
    }

    public void setCancelable(boolean value) {
        cancelable = value;
    }

    /**
     * When true the button follows subscription changes posted on the EventBus until it is
     * detached.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh) {
            EventBus.getInstance().addListener(this);
        } else {
            EventBus.getInstance().removeListener(this);
        }
    }

    public boolean isSubscribed() {
        // False while no model has been set, whatever the manager holds.
        return subscribeBean != null && subscribeManager.isSubscribed(subscribeBean.getCode());
    }

    public void refreshState() {
        if (isSubscribed()) {
            setText("已订阅");
            setTextColor(getResources().getColor(R.color.white));
            setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_solid_button_orange));
        } else {
            setText("订阅");
            setTextColor(getResources().getColor(R.color.border_button_orange));
            setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_border_button_orange));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before setSubscribeModel do nothing, not even the stats event.
        if (subscribeBean == null) {
            return;
        }
        // Runs before the state check, so subscribe clicks and cancel clicks log the same event:
        // the position followed by "订阅".
        if (!TextUtils.isEmpty(subscribeBean.getSubscribePosition())) {
            AnalyticsUtils.onEvent(subscribeBean.getSubscribePosition() + "订阅");
        }
        if (!isSubscribed()) {
            subscribeManager.subscribe(getContext(), subscribeBean);
            refreshState();
        } else if (cancelable) {
            String message = "亲，确认取消“" + subscribeBean.getName() + "”的订阅吗？";
            DialogUtils.showConfirmDialog(getContext(), null, message, "确认", this::onCancelConfirmed,
                    "取消", null);
        }
    }

    /**
     * The dialog and button index are unused. It drops the current bean from the manager and
     * repaints.
     */
    void onCancelConfirmed(DialogInterface dialog, int which) {
        subscribeManager.unsubscribe(subscribeBean);
        refreshState();
    }

    @Override
    public void onEvent(Event event) {
        // Every event repaints, whatever its kind, because refreshState re-reads the manager
        // anyway.
        refreshState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If setAutoRefresh(false) already removed the listener, nothing is left to remove.
        if (autoRefresh) {
            EventBus.getInstance().removeListener(this);
        }
    }
}
