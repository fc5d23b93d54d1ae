/*
 * Translates the token refresh result started by SessionResponseHandler2 into the codes its caller
 * expects, posting through that handler's AccountApi owner. A 10000 message with a Token becomes
 * 10009, and a 10001 message with a String becomes 10010.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.model.Token;

final class SessionResultHandler extends Handler {
    private final Handler handler;
    final SessionResponseHandler2 owner;

    SessionResultHandler(SessionResponseHandler2 responseHandler, Handler handler) {
        super();
        owner = responseHandler;
        this.handler = handler;
    }
    
    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            // Codes other than 10000 and 10001 are dropped without notice.
            default:
                break;
            case 10000: 
                Token token = (Token) msg.obj;
                owner.owner.postResult(10009, token, handler);
                break;
            case 10001: 
                String s = (String) msg.obj;
                // 10010 matches the failure code SessionResponseHandler2 uses, so the caller sees
                // one failure code.
                owner.owner.postResult(10010, s, handler);
                break;
        }
    }
}
