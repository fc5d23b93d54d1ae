// Stand-in for XG push's receiver base class (com.tencent.android.tpush.XGPushBaseReceiver), not the real SDK.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's push receiver extends this. Push results arrive as broadcasts: ACTION_FEEDBACK carries
 * the outcome of a call made through XGPushManager (or a notification shown or clicked), and
 * ACTION_PUSH_MESSAGE carries a pass-through message. onReceive turns each into the matching on*
 * call.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    public static final String EXTRA_TYPE = "xg.type";
    public static final String EXTRA_ERROR_CODE = "xg.errCode";
    public static final String EXTRA_TAG = "xg.tag";
    public static final String EXTRA_ACCESS_ID = "xg.accessId";
    public static final String EXTRA_DEVICE_ID = "xg.deviceId";
    public static final String EXTRA_ACCOUNT = "xg.account";
    public static final String EXTRA_TICKET = "xg.ticket";
    public static final String EXTRA_TICKET_TYPE = "xg.ticketType";
    public static final String EXTRA_TOKEN = "xg.token";
    public static final String EXTRA_TITLE = "xg.title";
    public static final String EXTRA_CONTENT = "xg.content";
    public static final String EXTRA_CUSTOM_CONTENT = "xg.customContent";
    public static final String EXTRA_ACTION_TYPE = "xg.actionType";

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_SET_TAG = 3;
    public static final int TYPE_DELETE_TAG = 4;
    public static final int TYPE_NOTIFICATION_CLICKED = 5;
    public static final int TYPE_NOTIFICATION_SHOWED = 6;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, errCode, new XGPushRegisterResult(
                        intent.getLongExtra(EXTRA_ACCESS_ID, 0L), intent.getStringExtra(EXTRA_DEVICE_ID),
                        intent.getStringExtra(EXTRA_ACCOUNT), intent.getStringExtra(EXTRA_TICKET),
                        intent.getLongExtra(EXTRA_TICKET_TYPE, 0L), intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, errCode, intent.getStringExtra(EXTRA_TAG));
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, errCode, intent.getStringExtra(EXTRA_TAG));
                break;
            case TYPE_NOTIFICATION_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
                break;
            case TYPE_NOTIFICATION_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(
                        intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
                break;
            default:
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    /**
     * onReceive in this stub never calls this method, because its switch has no unregister type.
     * The real SDK calls it with the outcome of XGPushManager.unregisterPush.
     */
    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
