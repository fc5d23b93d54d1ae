/*
 * Relays the outcome of a nested request through the manager held by its TokenCheckHandler owner.
 * A 10000 message carrying a Token is re-posted as 10007, and a 10001 message carrying a String is
 * re-posted as 10008.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.model.Token;

final class LoginResultHandler2 extends Handler {
    private final Handler handler;
    final TokenCheckHandler owner;

    LoginResultHandler2(TokenCheckHandler tokencheckhandler, Handler handler) {
        super();
        owner = tokencheckhandler;
        this.handler = handler;
    }
    
    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            // Any code other than 10000 or 10001 is ignored, so nothing reaches the caller.
            default:
                break;
            case 10000: 
                Token target = (Token) msg.obj;
                owner.manager.postResult(10007, target, handler);
                break;
            case 10001: 
                String s = (String) msg.obj;
                owner.manager.postResult(10008, s, handler);
                break;
        }
    }
}
