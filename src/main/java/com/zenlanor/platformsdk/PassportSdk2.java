/*
 * Static entry points that store the caller's callback in a class field and then start
 * PassportActivity with an int "type" extra: 1 for login, 2 for user center and 3 for pay. Other
 * code reads the callbacks back through the getters, as PassportActivityCallback does with
 * getAuthCallback. Each start call replaces whatever callback an earlier call of the same kind
 * stored, and reset clears all three.
 */
package com.zenlanor.platformsdk;

import android.content.Context;
import android.content.Intent;

import com.zenlanor.platformsdk.callback.AuthCallback;
import com.zenlanor.platformsdk.callback.PayCallback;
import com.zenlanor.platformsdk.callback.UserCenterListener;
import com.zenlanor.platformsdk.model.PaymentOrder;
import com.zenlanor.platformsdk.util.Logger;

public class PassportSdk2 {
    /**
     * Held statically, so only one AuthCallback, one UserCenterListener and one PayCallback can be
     * registered at a time.
     */
    private static AuthCallback authCallback;
    private static UserCenterListener userCenterCallback;
    private static PayCallback payCallback;

    public static int LOGIN_TYPE = 1;
    public static int REGISTER_TYPE = 2;
    public static int USER_CENTER_TYPE = 3;


    /**
     * 用于activity转场动画
     */
    protected static int enterAnim = R.anim.passport_default_enter;
    protected static int exitAnim = R.anim.passport_default_exit;
    protected static int popEnterAnim = R.anim.passport_default_pop_enter;
    protected static int popExitAnim = R.anim.passport_default_pop_exit;
    protected static boolean animEnabled = true;



    /**
     * Drops all three callbacks. Afterwards getAuthCallback returns a new DefaultAuthCallback,
     * while the other two getters return null.
     */
    protected static void reset() {
        authCallback = null;
        userCenterCallback = null;
        payCallback = null;
    }

    /**
     * The callback is checked before the context, so when both are null only the AuthCallback
     * error is logged. Nothing is stored or started unless both are non-null.
     */
    public static void startLogin(Context context, AuthCallback authCallback) {
        if (authCallback == null)
            Logger.error("AuthCallback is null");
        else if (context == null)
            Logger.error("context is null");
        else {
            PassportSdk2.authCallback = authCallback;
            Intent intent = new Intent(context, PassportActivity.class);
            // Type 1 matches LOGIN_TYPE.
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
    }

    public static void startUserCenter(Context context, UserCenterListener userCenterCallback) {
        if (userCenterCallback == null)
            Logger.error("UserCenterCallback is null");
        else if (context == null)
            Logger.error("context is null");
        else {
            PassportSdk2.userCenterCallback = userCenterCallback;
            Intent intent = new Intent(context, PassportActivity.class);
            intent.putExtra("type", 2);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the pay page for the order; its result reaches the PayCallback. Like startLogin, a null
     * callback or context only logs an error.
     */
    public static void startPay(Context context, PaymentOrder order, PayCallback payCallback) {
        if (payCallback == null)
            Logger.error("PayCallback is null");
        else if (context == null)
            Logger.error("context is null");
        else {
            PassportSdk2.payCallback = payCallback;
            Intent intent = new Intent(context, PassportActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("params", order);
            context.startActivity(intent);
        }
    }

    public static AuthCallback getAuthCallback() {
        // Lazily installs a DefaultAuthCallback on first use when none is registered. The result
        // is therefore never null, and later calls return that same instance until startLogin or
        // reset replaces it.
        if (authCallback != null)
            return authCallback;
        else {
            DefaultAuthCallback authCallback = new DefaultAuthCallback();
            PassportSdk2.authCallback = authCallback;
            return authCallback;
        }
    }

    public static UserCenterListener getUserCenterCallback() {
        return userCenterCallback;
    }

    /**
     * May return null if startPay was never called, or after reset.
     */
    public static PayCallback getPayCallback() {
        return payCallback;
    }

}
