package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovel.game.R;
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
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's start (launcher, guide, main screen, drawer), through the app's own SDK setup. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** Everything printed, so the SMS codes the passport stand-in sends can be read back. */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static StandInServer server;
    private static int accounts;

    @BeforeClass
    public static void startServer() {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
        server = StandInServer.start(0);
        StandInServer.useAsProxy(server.port());
        UrlConfig.passportHost = "http://127.0.0.1:" + server.port();
        UrlConfig.avatarHost = UrlConfig.passportHost;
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
        main.findViewById(R.id.tv_logout).performClick();
        clickDialog("确认");
        assertFalse(UserManager.getInstance().hasUser());

        PassportActivity passport = openLogin(main);
        type(passport, "login", R.id.account, mobile);
        type(passport, "login", R.id.password, "secret");
        click(passport, "login", R.id.login_btn);
        waitFor(() -> main.findViewById(R.id.rl_nologin).getVisibility() == View.GONE);
        assertEquals("用户" + mobile.substring(7), text(main, R.id.tv_user_name));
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
        long settled = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(PreferenceUtils.getAppPreferences().getString("key_user", "").contains(uid));
        MainActivity again = startApp();
        waitFor(() -> ("用户" + mobile.substring(7)).contentEquals(text(again, R.id.tv_user_name)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void nicknameChangedInTheUserCenterReachesTheDrawerAndTheStoredUser() throws Exception {
        MainActivity main = startApp();
        registerFromDrawer(main, newMobile());
        PassportActivity center = openUserCenter(main).get();
        click(center, "userinfo", R.id.user_name_layout);
        type(center, "changeNickName", R.id.nick_name, "新昵称");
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
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent gallery = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(center).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        String uid = UserManager.getInstance().getUser().getUid();
        waitFor(() -> served(PassportSdk.buildImageUrl(uid)) != null);

        controller.pause().stop().destroy(); // the user leaves the user center
        idle();
        String icon = UserManager.getInstance().getUser().getIcon();
        assertTrue(icon, icon.startsWith(UrlConfig.avatarHost + "/i"));
        byte[] image = served(icon);
        assertEquals(40, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    @Test
    public void payPageLoadsTheOrderPageFromTheBillingHost() throws Exception {
        MainActivity main = startApp();
        registerFromDrawer(main, newMobile());
        UserBean user = UserManager.getInstance().getUser();
        Intent intent = new Intent(main, PassportActivity.class).putExtra("type", 3)
                .putExtra("params", new PaymentOrder("order-1", "Gems", "6.00", "60 gems", user.getPprdig(), user.getPpinf()));
        PassportActivity pay = Robolectric.buildActivity(PassportActivity.class, intent).setup().get();
        waitFor(() -> {
            Fragment f = pay.getSupportFragmentManager().findFragmentByTag("pay");
            return f != null && f.getView() != null
                    && shadowOf((WebView) f.getView().findViewById(R.id.passport_pay_webview)).getLastLoadedUrl() != null;
        });
        WebView web = pay.getSupportFragmentManager().findFragmentByTag("pay").getView().findViewById(R.id.passport_pay_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(UrlConfig.getCreateOrderUrl() + "?"));
        assertTrue(url, url.contains("bpId=test-channel"));
        assertTrue(url, url.contains("bpOrderId=order-1"));
    }

    // ---- the app's start and the drawer ----

    /** Launcher intent, the splash running its course, the guide's mobile-games choice (first run only), the main screen. */
    private static MainActivity startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            View choice = findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, 2);
            if (next[0] == null && choice != null && choice.isShown()) {
                choice.performClick();
            }
            return next[0] != null;
        }, 30000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Drawer 登录 → 立即注册 → SMS code → the new user is logged in and shown in the drawer. */
    private static void registerFromDrawer(MainActivity main, String mobile) throws Exception {
        PassportActivity passport = openLogin(main);
        click(passport, "login", R.id.register_btn);
        type(passport, "register", R.id.register_account, mobile);
        click(passport, "register", R.id.sms_verify_btn);
        waitFor(() -> smsCode(mobile) != null);
        type(passport, "register", R.id.register_password, "secret");
        type(passport, "register", R.id.verify_code, smsCode(mobile));
        click(passport, "register", R.id.register_submit);
        waitFor(() -> ("用户" + mobile.substring(7)).contentEquals(text(main, R.id.tv_user_name)));
        assertTrue(passport.isFinishing());
    }

    private static PassportActivity openLogin(MainActivity main) throws Exception {
        main.findViewById(R.id.drawer_login_btn).performClick();
        PassportActivity passport = Robolectric.buildActivity(PassportActivity.class,
                started(main, PassportActivity.class)).setup().get();
        waitFor(() -> fragment(passport, "login") != null && fragment(passport, "login").isResumed());
        return passport;
    }

    private static ActivityController<PassportActivity> openUserCenter(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_user_login_icon).performClick();
        ActivityController<PassportActivity> controller = Robolectric.buildActivity(PassportActivity.class,
                started(main, PassportActivity.class)).setup();
        PassportActivity center = controller.get();
        waitFor(() -> fragment(center, "userinfo") != null && !text(center, "userinfo", R.id.user_account).isEmpty());
        return controller;
    }

    private static String newMobile() {
        return "1370000" + String.format("%04d", ++accounts);
    }

    private static String smsCode(String mobile) {
        String log;
        synchronized (LOG) {
            log = new String(LOG.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** The image the address serves, or null. */
    private static byte[] served(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection(Proxy.NO_PROXY);
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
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
        waitFor(() -> fragment(activity, tag) != null && fragment(activity, tag).isResumed());
        return fragment(activity, tag).getView().findViewById(id);
    }

    private static void type(PassportActivity activity, String tag, int id, String text) throws Exception {
        ((EditText) view(activity, tag, id)).setText(text);
    }

    private static void click(PassportActivity activity, String tag, int id) throws Exception {
        view(activity, tag, id).performClick();
        idle();
    }

    private static String text(PassportActivity activity, String tag, int id) {
        Fragment f = fragment(activity, tag);
        return f == null || f.getView() == null ? "" : ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The intent the screen started for the target (skipping others it started). */
    private static Intent started(Activity from, Class<?> target) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(target.getSimpleName() + " not started");
    }

    private static void clickDialog(String button) throws Exception {
        View b = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        assertTrue(button + " not in the dialog", b != null);
        b.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findTagged(View view, int id, Object tag) {
        if (view.getId() == id && tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTagged(((ViewGroup) view).getChildAt(i), id, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    private static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; !condition.call(); idle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }
}
