/*
 * Background thread that fetches the anti-phishing key over HTTP and posts the outcome to the
 * fragment's handler, so the UI is updated on the main thread.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Message;

import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.util.HttpRequester;
import com.zenlanor.platformsdk.util.Logger;

final class PayOrderThread extends Thread {
    final PayFragment fragment;

    PayOrderThread(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            String code = new HttpRequester()
                    .get(UrlConfig.getAntiPhishingKeyUrl());
            Logger.debug("code = " + code);
            // Type 1 carries the response body. PayHandler treats an empty body as a server error.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = code;
            this.fragment.handler.sendMessage(msg);
        } catch (Exception e) {
            // Any exception becomes type 2, with its message used as the error text shown to the
            // user.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = e.getMessage();
            this.fragment.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
