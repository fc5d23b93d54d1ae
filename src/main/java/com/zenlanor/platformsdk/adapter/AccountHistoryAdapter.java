package com.zenlanor.platformsdk.adapter;

import android.app.Activity;

/**
 * Drop-down list of the login screen's account input.
 */
public class AccountHistoryAdapter extends EmailSuggestAdapter {

    public AccountHistoryAdapter(Activity activity) {
        super(activity);
    }
}
