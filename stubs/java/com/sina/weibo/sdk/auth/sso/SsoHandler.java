// Stand-in for the Weibo SDK's single sign-on handler (com.sina.weibo.sdk.auth.sso.SsoHandler), not the
// real SDK: no Weibo client is installed here, so a sign-in started through it ends as cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * On a device, authorize opens the Weibo client and its answer returns through the activity's
 * onActivityResult, which hands it to authorizeCallBack. No client exists here: authorize reports
 * onCancel at once, so no answer is ever pending and authorizeCallBack has nothing to deliver.
 */
public class SsoHandler {

    /** Told how a sign-in ended: the returned values, or a cancel. */
    public interface AuthListener {
        void onComplete(Bundle values);

        void onCancel();
    }

    public SsoHandler(Activity activity) {
    }

    public void authorize(AuthListener listener) {
        listener.onCancel();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
