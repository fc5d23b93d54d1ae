// Stand-in for the packer's guard hook (com.guard.GuardHandler), not the real one: it adds nothing to
// the default behaviour.
package com.guard;

import android.app.Activity;
import android.content.Context;

public class GuardHandler {

    public static void init(Context base) {
    }

    /** Back is handled the default way: the activity finishes. The mode argument is not used. */
    public static void onBackPressed(Activity activity, int mode) {
        activity.finish();
    }
}
