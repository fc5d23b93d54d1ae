/*
 * Lets any touch on the view it is set on close the fragment's popup window.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.MotionEvent;
import android.view.View;

final class BaseFragmentTouchListener implements View.OnTouchListener {
    final BaseFragment fragment;

    BaseFragmentTouchListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returns true, consuming the touch, only when a visible popup was dismissed while the
        // activity is alive. Otherwise the event passes on unhandled.
        boolean handled = false;
        if(this.fragment.popupWindow != null && this.fragment.popupWindow.isShowing() && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.popupWindow.dismiss();
            handled = true;
        }

        return handled;
    }
}
