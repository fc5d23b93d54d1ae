/*
 * Main-thread handler for the anti-phishing key fetch run by PayOrderThread. A message of type 1
 * carries the key and type 2 carries an error message.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class PayHandler extends Handler {
    final PayFragment fragment;

    PayHandler(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!this.fragment.sending) {
                    this.fragment.antiPhishingKey = (String) msg.obj;
                    // A null or empty key stops the flow with a server-error tip instead of
                    // loading the order page.
                    if (TextUtils.isEmpty(this.fragment.antiPhishingKey)) {
                        this.fragment.dismissProgressDialog();
                        this.fragment.showErrorTip("服务器异常，请稍后重试");
                        break;
                    }
                    PayFragment.loadOrderPage(this.fragment);
                    break;
                }
                // A type 1 message that arrives while sending is set returns here without reaching
                // the superclass handler, unlike type 2, which never checks the flag.
                return;
            case 2:
                String msgData = (String) msg.obj;
                this.fragment.dismissProgressDialog();
                this.fragment.showErrorTip(msgData);
                PayFragment.showErrorView(this.fragment);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
