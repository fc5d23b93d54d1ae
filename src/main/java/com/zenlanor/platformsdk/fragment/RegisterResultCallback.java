/*
 * Handles the phone registration started by RegisterSubmitCallback and reaches the register
 * fragment through that callback. A login success goes to the host's auth callback and the
 * passport activity closes. A verification request or an error pops the whole back stack instead,
 * and an error also shows a toast. Every outcome is ignored while the fragment's sending flag is
 * set.
 */
package com.zenlanor.platformsdk.fragment;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.GenericCallback;

final class RegisterResultCallback implements GenericCallback {
    final RegisterSubmitCallback submitCallback;

    RegisterResultCallback(RegisterSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public final void onVerifyRequired(Bitmap captcha) {
        // The captcha image is not used here, and the flow simply returns to the root of the back
        // stack.
        if (!this.submitCallback.fragment.sending) {
            this.submitCallback.fragment.dismissProgressDialog();
            this.submitCallback.fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public final void onError(String msg) {
        if (!this.submitCallback.fragment.sending) {
            this.submitCallback.fragment.dismissProgressDialog();
            // A toast needs a context, so it is skipped once the fragment is detached. The back
            // stack is still popped.
            if (this.submitCallback.fragment.getActivity() != null) {
                Toast.makeText(this.submitCallback.fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
            this.submitCallback.fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public final void onLoginSuccess(String username, String uid, String ppinf, String ppmdig,
                               String pprdig) {
        if (!this.submitCallback.fragment.sending) {
            this.submitCallback.fragment.dismissProgressDialog();
            // The host receives the username, uid and three session values before the activity
            // closes.
            PassportSdk2.getAuthCallback().onLoginSuccess(username, uid, ppinf, ppmdig, pprdig);
            if (this.submitCallback.fragment.getActivity() != null) {
                ((PassportActivity) this.submitCallback.fragment.getActivity()).clearTagAndFinish();
            }
        }
    }
}
