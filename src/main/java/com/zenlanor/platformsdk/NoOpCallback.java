/*
 * LoginCallback that ignores both outcomes, for config fetches whose result is not needed.
 */
package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.callback.LoginCallback;

final class NoOpCallback implements LoginCallback {

    @Override
    public final void onSuccess(String session) {
    }

    @Override
    public final void onFailure(String error) {
    }
}
