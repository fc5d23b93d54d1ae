/*
 * Handles the protocol text fetch. Success renders the returned body as HTML in the web view and
 * hides the error view, and failure shows the message and the error view.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.PhoneCallback;

final class ProtocolCallback implements PhoneCallback {
    final ProtocolFragment fragment;

    ProtocolCallback(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String body) {
        // Both outcomes are skipped while the fragment's sending flag is set, which leaves the
        // progress dialog as it was.
        if (!this.fragment.sending) {
            this.fragment.webView.loadDataWithBaseURL(null, body, "text/html",
                    "utf-8", null);
            ProtocolFragment.setErrorVisible(this.fragment, false);
            this.fragment.dismissProgressDialog();
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(msg);
            ProtocolFragment.setErrorVisible(this.fragment, true);
        }
    }
}
