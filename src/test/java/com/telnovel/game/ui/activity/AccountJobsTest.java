/*
 * Robolectric tests that drive the account jobs through the screens a user touches. Each test
 * starts the app through the guide with startApp, registers a fresh mobile number from the drawer,
 * and then checks login, restart, nickname change, avatar upload or the pay page. All of this runs
 * against one server that is started once for the class. PassportActivity swaps its fragments
 * asynchronously, so the screen helpers look fragments up by tag and wait for them before typing
 * or clicking. The static counter gives every test its own mobile number, so registrations within
 * one class run do not collide.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.util.PreferenceUtils;
import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.model.PaymentOrder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import standin.StandInServer;

import static com.telnovel.game.UserPath.captureLog;
import static com.telnovel.game.UserPath.clickDialog;
import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.findTagged;
import static com.telnovel.game.UserPath.idle;
import static com.telnovel.game.UserPath.launchGuide;
import static com.telnovel.game.UserPath.pointAccountHosts;
import static com.telnovel.game.UserPath.smsCode;
import static com.telnovel.game.UserPath.started;
import static com.telnovel.game.UserPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's start (launcher, guide, main screen, drawer), through the app's own SDK setup. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Shared by every test in the class: set in startServer and stopped in stopServer.
     */
    private static StandInServer server;
    /**
     * Counter behind newMobile. It is incremented before use, so the first number ends in 0001.
     */
    private static int accounts;

    @BeforeClass
    public static void startServer() {
        captureLog();
        server = UserPath.startServer();
        pointAccountHosts(server);
        // Must follow pointAccountHosts. The assignment copies the passport host's value at this
        // moment, and a later change to passportHost would not reach payBaseUrl.
        UrlConfig.payBaseUrl = UrlConfig.passportHost;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loginFromTheDrawerShowsTheUserAndTheirTasksAndVerification() throws Exception {
        MainActivity main = startApp();
        String mobile = newMobile();
        registerFromDrawer(main, mobile);
        // Logging out asks for confirmation first, and clickDialog presses the 确认 button of that
        // dialog.
        main.findViewById(R.id.tv_logout).performClick();
        clickDialog("确认");
        assertFalse(UserManager.getInstance().hasUser());

        PassportActivity passport = openLogin(main);
        // The account and password are the ones registerFromDrawer used.
        type(passport, "login", R.id.account, mobile);
        type(passport, "login", R.id.password, "secret");
        click(passport, "login", R.id.login_btn);
        // rl_nologin turning GONE marks the switch of the drawer to its logged-in layout.
        waitFor(() -> main.findViewById(R.id.rl_nologin).getVisibility() == View.GONE);
        // The default display name is 用户 plus the mobile from index 7 on. For 13700000001 that
        // gives 用户0001.
        assertEquals("用户" + mobile.substring(7), text(main, R.id.tv_user_name));
        // The task line appears some time after login, so the check polls until the text matches
        // drawer_task formatted with 1 and 3.
        waitFor(() -> main.getString(R.string.drawer_task, 1, 3).contentEquals(text(main, R.id.tv_task)));
        assertEquals("认证用户", text(main, R.id.tv_verification));
        assertEquals(1, UserManager.getInstance().getUser().getAliPayVerify());
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserInAndARestartKeepsThem() throws Exception {
        MainActivity main = startApp();
        String mobile = newMobile();
        registerFromDrawer(main, mobile);
        String uid = UserManager.getInstance().getUser().getUid();

        // A restart: the application starts again and checks the stored account with the passport.
        RuntimeEnvironment.getApplication().onCreate();
        // A fixed three-second wait in wall time gives the restart's account check room to finish
        // before the stored user is read.
        long settled = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // The user kept under key_user must still hold the same uid after that check.
        assertTrue(PreferenceUtils.getAppPreferences().getString("key_user", "").contains(uid));
        // A new MainActivity has to pick up the kept user by itself, so the name is awaited, not
        // read at once.
        MainActivity again = startApp();
        waitFor(() -> ("用户" + mobile.substring(7)).contentEquals(text(again, R.id.tv_user_name)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void nicknameChangedInTheUserCenterReachesTheDrawerAndTheStoredUser() throws Exception {
        MainActivity main = startApp();
        registerFromDrawer(main, newMobile());
        PassportActivity center = openUserCenter(main).get();
        // Tapping the name row brings up the changeNickName fragment. The next helpers wait for it
        // by that tag before typing into it.
        click(center, "userinfo", R.id.user_name_layout);
        type(center, "changeNickName", R.id.nick_name, "新昵称");
        // title_right submits the new nickname.
        click(center, "changeNickName", R.id.title_right);
        waitFor(() -> "新昵称".contentEquals(text(main, R.id.tv_user_name)));
        assertEquals("新昵称", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndServedAtTheDrawersAddress() throws Exception {
        MainActivity main = startApp();
        registerFromDrawer(main, newMobile());
        ActivityController<PassportActivity> controller = openUserCenter(main);
        PassportActivity center = controller.get();
        click(center, "userinfo", R.id.user_head_layout);
        // Picks the gallery option in the latest dialog that the head row opened.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent gallery = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // A 40 by 40 blue bitmap. Its width of 40 is what the final assertion finds again in the
        // served image.
        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        // The bitmap is written as a PNG into the cache, so the gallery result can carry a real
        // file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the gallery request with that Uri makes the user center ask for a crop next.
        shadowOf(center).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the bitmap itself under the data extra, not a Uri.
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        String uid = UserManager.getInstance().getUser().getUid();
        // Polls the image address built from the uid until the server answers 200, which shows
        // that the upload arrived.
        waitFor(() -> served(PassportSdk.buildImageUrl(uid)) != null);

        // The stored icon is read only after this teardown and an idle.
        controller.pause().stop().destroy(); // the user leaves the user center
        idle();
        String icon = UserManager.getInstance().getUser().getIcon();
        // The icon must be an address on the avatar host under /i. The icon itself is the failure
        // message.
        assertTrue(icon, icon.startsWith(UrlConfig.avatarHost + "/i"));
        byte[] image = served(icon);
        // Decoding the served bytes and finding width 40 ties the served image to the picked
        // bitmap.
        assertEquals(40, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    @Test
    public void payPageLoadsTheOrderPageFromTheBillingHost() throws Exception {
        MainActivity main = startApp();
        registerFromDrawer(main, newMobile());
        UserBean user = UserManager.getInstance().getUser();
        // type 3 with a PaymentOrder in params is how this test opens the pay flow. The order
        // takes the signed-in user's pprdig and ppinf values.
        Intent intent = new Intent(main, PassportActivity.class).putExtra("type", 3)
                .putExtra("params", new PaymentOrder("order-1", "Gems", "6.00", "60 gems", user.getPprdig(), user.getPpinf()));
        PassportActivity pay = Robolectric.buildActivity(PassportActivity.class, intent).setup().get();
        // Waits until the pay fragment exists, has a view, and its WebView has been handed a URL.
        waitFor(() -> {
            Fragment f = pay.getSupportFragmentManager().findFragmentByTag("pay");
            return f != null && f.getView() != null
                    && shadowOf((WebView) f.getView().findViewById(R.id.passport_pay_webview)).getLastLoadedUrl() != null;
        });
        WebView web = pay.getSupportFragmentManager().findFragmentByTag("pay").getView().findViewById(R.id.passport_pay_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must be the create-order URL followed by a query, carrying bpId test-channel and
        // the order id order-1.
        assertTrue(url, url.startsWith(UrlConfig.getCreateOrderUrl() + "?"));
        assertTrue(url, url.contains("bpId=test-channel"));
        assertTrue(url, url.contains("bpOrderId=order-1"));
    }

    // ---- the app's start and the drawer ----

    /** Launcher intent, the splash running its course, the guide's mobile-games choice (first run only), the main screen. */
    private static MainActivity startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = launchGuide();
        // A one-element array, so the lambda can hand the started Intent back out.
        Intent[] next = new Intent[1];
        // Each poll first takes the next started activity. If there is none yet and the
        // mobile-games choice (guide_btn tagged 2) is shown, the poll clicks it. The click is
        // conditional because the choice does not always appear. The bound of 30000 leaves the
        // splash time to finish.
        waitFor(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            View choice = findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, 2);
            if (next[0] == null && choice != null && choice.isShown()) {
                choice.performClick();
            }
            return next[0] != null;
        }, 30000);
        // The guide has to lead to MainActivity and not to some other screen.
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric only records started intents, so the main screen is built here from the one
        // that the guide sent.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Drawer 登录 → 立即注册 → SMS code → the new user is logged in and shown in the drawer. */
    private static void registerFromDrawer(MainActivity main, String mobile) throws Exception {
        PassportActivity passport = openLogin(main);
        click(passport, "login", R.id.register_btn);
        type(passport, "register", R.id.register_account, mobile);
        // Asks for an SMS code. The next line polls smsCode until a code exists for this number.
        click(passport, "register", R.id.sms_verify_btn);
        waitFor(() -> smsCode(mobile) != null);
        type(passport, "register", R.id.register_password, "secret");
        type(passport, "register", R.id.verify_code, smsCode(mobile));
        click(passport, "register", R.id.register_submit);
        // Registration counts as done once the drawer shows the default name for this mobile.
        waitFor(() -> ("用户" + mobile.substring(7)).contentEquals(text(main, R.id.tv_user_name)));
        // PassportActivity must finish itself after a successful registration.
        assertTrue(passport.isFinishing());
    }

    private static PassportActivity openLogin(MainActivity main) throws Exception {
        main.findViewById(R.id.drawer_login_btn).performClick();
        // started returns the Intent that MainActivity sent for PassportActivity, and the activity
        // is built from it by hand.
        PassportActivity passport = Robolectric.buildActivity(PassportActivity.class,
                started(main, PassportActivity.class)).setup().get();
        // Views inside the login fragment are looked up through it, so the fragment has to be
        // resumed first.
        waitFor(() -> fragment(passport, "login") != null && fragment(passport, "login").isResumed());
        return passport;
    }

    private static ActivityController<PassportActivity> openUserCenter(MainActivity main) throws Exception {
        // While a user is logged in, the avatar icon in the drawer opens the user center.
        main.findViewById(R.id.iv_user_login_icon).performClick();
        ActivityController<PassportActivity> controller = Robolectric.buildActivity(PassportActivity.class,
                started(main, PassportActivity.class)).setup();
        PassportActivity center = controller.get();
        // The user center is ready once the userinfo fragment shows a non-empty account, meaning
        // the user data has loaded.
        waitFor(() -> fragment(center, "userinfo") != null && !text(center, "userinfo", R.id.user_account).isEmpty());
        // Returns the controller and not the activity, so a caller can drive the lifecycle, as the
        // avatar test does.
        return controller;
    }

    private static String newMobile() {
        // %04d pads the counter to four digits. For example, 12 gives 13700000012, and past 9999
        // the number grows to 12 digits.
        return "1370000" + String.format("%04d", ++accounts);
    }

    /** The image the address serves, or null. */
    private static byte[] served(String address) throws Exception {
        // NO_PROXY makes the request go straight to the address, without any configured proxy.
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection(Proxy.NO_PROXY);
        if (c.getResponseCode() != 200) {
            // A null return means not yet served. The waitFor in the avatar test keeps polling on
            // it.
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the body in 4096-byte chunks until read returns -1.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ---- screen helpers ----

    private static Fragment fragment(PassportActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(PassportActivity activity, String tag, int id) throws Exception {
        // Waits for the tagged fragment to be resumed, so its view exists before the id is looked
        // up.
        waitFor(() -> fragment(activity, tag) != null && fragment(activity, tag).isResumed());
        return fragment(activity, tag).getView().findViewById(id);
    }

    private static void type(PassportActivity activity, String tag, int id, String text) throws Exception {
        ((EditText) view(activity, tag, id)).setText(text);
    }

    private static void click(PassportActivity activity, String tag, int id) throws Exception {
        view(activity, tag, id).performClick();
        // Idles after the click, so the work that the click posted runs before the next step.
        idle();
    }

    private static String text(PassportActivity activity, String tag, int id) {
        Fragment f = fragment(activity, tag);
        // Gives an empty string while the fragment or its view is still missing. This lets waitFor
        // conditions poll it without a null check.
        return f == null || f.getView() == null ? "" : ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
