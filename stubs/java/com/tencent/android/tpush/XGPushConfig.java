// Stand-in for XG push settings (com.tencent.android.tpush.XGPushConfig), not the real SDK.
package com.tencent.android.tpush;

import android.content.Context;

/** Push settings; only the debug switch is used, and it turns on the manager's log lines. */
public class XGPushConfig {
    static volatile boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        XGPushManager.remember(context);
        debug = enable;
    }
}
