/*
 * Lets fetchImage run once a session exists. On config success it calls SmsManager.resendSmsCode
 * with the current PassportSdk.sessionToken and a RetryImageHandler, ignoring the session
 * argument. On failure it forwards the error to the ImageCallback.
 */
package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.account.SmsManager;
import com.zenlanor.platformsdk.callback.ImageCallback;
import com.zenlanor.platformsdk.callback.LoginCallback;

final class SessionRetryCallback implements LoginCallback {

    private final ImageCallback callback;

    SessionRetryCallback(ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String session) {
    	SmsManager smsmanager = new SmsManager( PassportSdk.appContext );
    	smsmanager.resendSmsCode(PassportSdk.sessionToken, new RetryImageHandler(this, callback));
    }
    
    @Override
    public final void onFailure(String error) {
        callback.onError(error);
    }

}
