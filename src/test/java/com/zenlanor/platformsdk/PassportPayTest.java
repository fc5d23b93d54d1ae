/*
 * Runs the SDK's payment flow under Robolectric against a StandInServer started once for the
 * class. Each test starts PassportSdk2.startPay from a plain host Activity, then replays the
 * Intent that call started as a PassportActivity. A signed-in order loads a create-order URL in
 * the pay WebView, and going back reports "closed". An order with empty login fields leads
 * straight to "cancel". Every PayCallback method appends its own tag to heard, so each test can
 * compare the exact sequence of reports.
 */
package com.zenlanor.platformsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.telnovel.game.UserPath;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.callback.GenericCallback;
import com.zenlanor.platformsdk.callback.PayCallback;
import com.zenlanor.platformsdk.model.PaymentOrder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay page as PassportSdk2.startPay opens it, to the result the caller's PayCallback hears; billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PassportPayTest {
    private static StandInServer server;
    /**
     * Synchronized, so adds from the callbacks and reads by the waits stay consistent even if they
     * run on different threads.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    /**
     * "result" carries its errCode, so "result 0" and "result 2" count as different entries in the
     * exact-list checks.
     */
    private final PayCallback caller = new PayCallback() {
        @Override public void onPayResult(int errCode) { heard.add("result " + errCode); }
        @Override public void onPayClosed() { heard.add("closed"); }
        @Override public void onPayCancel() { heard.add("cancel"); }
        @Override public void onPaySuccess() { heard.add("success"); }
        @Override public void onPayFailure() { heard.add("failure"); }
        @Override public void onPayTimeout() { heard.add("timeout"); }
    };

    /** The stand-in comes up before the application, whose start initialises the SDK against it. */
    @BeforeClass
    public static void startServer() {
        // Log capture is switched on before the server starts, so nothing the server logs at
        // start-up is missed.
        UserPath.captureLog();
        server = StandInServer.start(0);
        UserPath.pointAccountHosts(server);
        // Pay URLs use the passport host as their base, so the create-order page the WebView loads
        // can also be fetched straight from the test.
        UrlConfig.payBaseUrl = UrlConfig.passportHost;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signedInTheOrderPageShowsUnpaidAndClosingItReachesTheCaller() throws Exception {
        // login holds ppinf at index 0 and pprdig at index 1.
        String[] login = signIn("13900000071", "secret");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The order's last two arguments are pprdig, then ppinf.
        PassportSdk2.startPay(host, new PaymentOrder("order-71", "Gems", "6.00", "60 gems", login[1], login[0]), caller);
        // getNextStartedActivity hands back the Intent startPay issued, and building the activity
        // from it replays that launch.
        ActivityController<PassportActivity> pay = Robolectric.buildActivity(PassportActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        WebView web = fragment(pay.get()).getView().findViewById(R.id.passport_pay_webview);
        // Waits until the WebView has been given a URL.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must be the create-order URL followed by a query string that includes
        // bpOrderId=order-71.
        assertTrue(url, url.startsWith(UrlConfig.getCreateOrderUrl() + "?") && url.contains("bpOrderId=order-71"));
        // Reads the same URL directly, so the check covers the server's answer as well as how the
        // URL was built.
        assertTrue(fetch(url).contains("tradeStatus=unpaid"));

        fragment(pay.get()).getView().findViewById(R.id.title_left).performClick(); // the page's back
        assertTrue(pay.get().isFinishing());
        // Drives the lifecycle through to destroy. Only after that is the whole list checked:
        // exactly one "closed", with no result, cancel or other report.
        pay.pause().stop().destroy();
        assertEquals(Arrays.asList("closed"), heard);
    }

    @Test
    public void notSignedInThePayPageCancelsAndTellsTheCaller() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty pprdig and ppinf are what leave this order without a signed-in user.
        PassportSdk2.startPay(host, new PaymentOrder("order-72", "Gems", "6.00", "60 gems", "", ""), caller);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // getIntExtra falls back to 0 here, so an Intent without "type" fails this check rather
        // than passing by accident.
        assertEquals(3, intent.getIntExtra("type", 0));
        PassportActivity pay = Robolectric.buildActivity(PassportActivity.class, intent).setup().get();
        // Waits for the first report, then requires it to be the only one.
        waitFor(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("cancel"), heard);
        assertTrue(pay.isFinishing());
    }

    /** Registers and logs in through the SDK's own calls; the ppinf and pprdig an order carries. */
    private static String[] signIn(String mobile, String password) throws Exception {
        // Registers with the SMS code supplied by UserPath::smsCode. The first entry of done must
        // be "ok".
        List<String> done = UserPath.registerBySdk(mobile, password, UserPath::smsCode);
        waitFor(() -> !done.isEmpty());
        assertEquals("ok", done.get(0));
        // An array, so the anonymous callback can fill slots that the effectively-final local lets
        // it reach.
        String[] login = new String[2];
        PassportSdk.registerByPhone(mobile, password, null, new GenericCallback() {
            @Override
            public void onLoginSuccess(String username, String uid, String ppinf, String ppmdig, String pprdig) {
                login[0] = ppinf;
                login[1] = pprdig;
            }

            // Neither this method nor onError fills login, so the wait below cannot end through
            // them.
            @Override
            public void onVerifyRequired(Bitmap captcha) {
            }

            @Override
            public void onError(String msg) {
            }
        });
        waitFor(() -> login[0] != null);
        return login;
    }

    private static Fragment fragment(PassportActivity activity) throws Exception {
        // Both the fragment and its view must exist, because callers go straight on to
        // findViewById.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pay") != null
                && activity.getSupportFragmentManager().findFragmentByTag("pay").getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("pay");
    }

    private static String fetch(String url) throws Exception {
        // try-with-resources closes the stream. The body is decoded as UTF-8 before the text
        // check.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
