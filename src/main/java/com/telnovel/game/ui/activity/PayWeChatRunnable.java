/*
 * Defers a WeChat pay request. The pay data and IWXAPI object are captured at creation, and run
 * later hands both to the pay activity's sendWeChatPayRequest.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.model.WeChatPayBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

final class PayWeChatRunnable implements Runnable {
    private final PayActivity activity;
    private final WeChatPayBean payBean;
    private final IWXAPI wxApi;

    private PayWeChatRunnable(final PayActivity activity, final WeChatPayBean payBean, final IWXAPI wxApi) {
        this.activity = activity;
        this.payBean = payBean;
        this.wxApi = wxApi;
    }

    public static Runnable create(final PayActivity activity, final WeChatPayBean payBean, final IWXAPI wxApi) {
        return new PayWeChatRunnable(activity, payBean, wxApi);
    }

    @Override
    public void run() {
        // Nothing is sent until this Runnable is run, and each run sends with the same captured
        // data.
        this.activity.sendWeChatPayRequest(this.payBean, this.wxApi);
    }
}
