/*
 * Main-thread handler for BaseFragment that receives the what == 1 messages posted by
 * DelayedDismissRunnable and closes the fragment's popup window.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Handler;
import android.os.Message;

final class BaseFragmentHandler extends Handler {
    final BaseFragment fragment;

    BaseFragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
        case 1:
            // The popup is closed only if the message text still equals requestId, so a delayed
            // message from an earlier tip leaves a newer one open. The activity checks avoid
            // dismissing during teardown.
            if(((String)message.obj).equals(this.fragment.requestId) && this.fragment.popupWindow != null && this.fragment.popupWindow.isShowing() && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                this.fragment.popupWindow.dismiss();
            }
        // Case 1 falls through to here, so every message also reaches the base Handler.
        default:
            super.handleMessage(message);
        }
    }
}
