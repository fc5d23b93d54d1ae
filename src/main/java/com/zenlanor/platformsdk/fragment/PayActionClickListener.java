/*
 * Handles the pay page's right title button and picks the action from the button's current label,
 * which PayWebViewClient sets for each URL.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

import com.zenlanor.platformsdk.PassportActivity;

final class PayActionClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayActionClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String text = this.fragment.titleRightView.getText().toString();
        // Refresh (刷新) reloads the page, and done (完成) or close (关闭) finishes the activity. Any
        // other label does nothing.
        if (text.equals("刷新")) {
            this.fragment.webView.reload();
        } else if ((text.equals("完成") || text.equals("关闭")) && this.fragment.getActivity() != null) {
            ((PassportActivity) this.fragment.getActivity()).clearTagAndFinish();
        }
    }
}
