/*
 * Converts third-party login results into ProfileCallback calls for loginWithType.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.ProfileCallback;
import com.zenlanor.platformsdk.model.UserInfo;

final class UserInfoHandler extends Handler {

    private final ProfileCallback callback;

    UserInfoHandler(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            // What 1005 carries a UserInfo. Its registration time, username, uid and three further
            // fields are passed in that order to onUserResolved.
            case 1005: {
                UserInfo userinfo = (UserInfo) msg.obj;
                callback.onUserResolved(userinfo.getRegtime(), userinfo.getUsername(),
                		userinfo.getUid(), userinfo.getPpinf17173(),
                		userinfo.getPpmdig17173(), userinfo.getPprdig17173());
                break;
            }
            // What 1006 carries the error string; any other what value, and every message after
            // these cases, continues to the base Handler dispatch.
            case 1006: {
                String errorcode = (String) msg.obj;
                callback.onUserResolveError(errorcode);
                break;
            }
        }
        super.dispatchMessage(msg);
    }

}
