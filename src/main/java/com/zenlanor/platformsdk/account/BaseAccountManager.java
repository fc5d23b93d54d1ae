/*
 * Base for the account managers. It holds their Context and the Preferences store, and it posts
 * results to callers' Handlers as Message objects.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.util.Preferences;

public class BaseAccountManager {
    protected static Preferences storage;
    protected Context context;

    public BaseAccountManager(Context context) {
        this.context = context;
        // storage is static, so each constructor call replaces the store shared by all managers
        // with one built from the newest context.
        BaseAccountManager.storage = new Preferences(context);
    }


    protected void postResult(int code, Object ob, Handler callback) {
        Message msg = new Message();
        msg.what = code;
        msg.obj = ob;
        callback.sendMessage(msg);
    }


    protected void loadImage(String url, ImageCallback resultHandler) {
        ApiClient client = new ApiClient(context);
        client.downloadImage(url, new BitmapCallback(this, resultHandler));
    }

}
