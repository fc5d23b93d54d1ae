package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.callback.LoginCallback;

final class NoOpCallback implements LoginCallback {

    @Override
    public final void onSuccess(String session) {
    }

    @Override
    public final void onError(String error) {
    }
}
