// Stand-in for the packer's back-key hook (com.backpress.BackPressHandler), not the real one: Back is
// handled the default way.
package com.backpress;

import android.app.Activity;

public class BackPressHandler {

    /** The activity finishes, as the default Back handling does. The mode argument is not used. */
    public static void handleBackPressed(Activity activity, int mode) {
        activity.finish();
    }

    /** Same as handleBackPressed. */
    public static void handle(Activity activity, int mode) {
        handleBackPressed(activity, mode);
    }
}
