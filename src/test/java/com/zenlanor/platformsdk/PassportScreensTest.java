/*
 * Drives the account screens under Robolectric. A StandInServer and log capture are shared by
 * every test in the class. Each test starts a screen from a fresh host Activity and replays the
 * started Intent as a PassportActivity. It then works the fragments, found by tag ("login",
 * "register", "forgetpwd2", "modifypwd", "userinfo", "changeNickName", "bindmobile"), through type
 * and click. Progress is judged from the events list that the callbacks fill, and from the texts
 * on screen. SMS codes and captchas are read back from the captured log, and USED records per
 * number which codes have been consumed. Since users persist on the shared server, every test uses
 * its own mobile number.
 */
package com.zenlanor.platformsdk;

import static com.telnovel.game.UserPath.captureLog;
import static com.telnovel.game.UserPath.loggedText;
import static com.telnovel.game.UserPath.pointAccountHosts;
import static com.telnovel.game.UserPath.registerBySdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.platformsdk.callback.GenericCallback;
import com.zenlanor.platformsdk.callback.PassportLoginCallback;
import com.zenlanor.platformsdk.callback.UserCenterCallback;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** The account screens as PassportSdk2.startLogin / startUserCenter open them, against the passport stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassportScreensTest {
    static {
        // Runs when the class loads, before @BeforeClass starts the server, so loggedText holds
        // every line the server writes, including the codes read back below.
        captureLog();
    }

    private static StandInServer server;
    /**
     * Entries take the forms "login <name>", "fail <msg>", "result <code>", "nickname <name>",
     * "registered", "cancel" and "auto <name>", and tests wait for an exact one.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Rebuilt for each test in setUp, so getNextStartedActivity in launch only sees Intents
     * started during this test.
     */
    private Activity host;

    /** The stand-in comes up before the application, whose start initialises the SDK against it. */
    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        pointAccountHosts(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so the app finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PassportSdk.setRetryCount(R.style.PassportGreenTheme);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after every test, so login state cached by one test does not carry into the next.
        PassportSdk.clearCache();
    }

    @Test
    public void registerWithSmsCodeLogsTheNewUserIn() throws Exception {
        // The register button on the login fragment opens the "register" fragment that the
        // following steps fill in.
        PassportActivity activity = startLogin();
        click(activity, "login", R.id.register_btn);
        type(activity, "register", R.id.register_account, "13800000001");
        click(activity, "register", R.id.sms_verify_btn);
        // The code is taken from the server's log, not from the screen.
        String code = waitForCode("13800000001");
        type(activity, "register", R.id.register_password, "secret1");
        type(activity, "register", R.id.verify_code, code);
        click(activity, "register", R.id.register_submit);
        // The username reported on success equals the mobile number.
        waitFor(() -> events.contains("login 13800000001"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWithAccountAndPassword() throws Exception {
        // The account is created through SDK calls first, so the screen test only covers logging
        // in.
        register("13800000002", "secret2");
        PassportActivity activity = startLogin();
        login(activity, "13800000002", "secret2");
        waitFor(() -> events.contains("login 13800000002"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        register("13800000003", "secret3");
        PassportActivity activity = startLogin();
        login(activity, "13800000003", "wrong-pw");
        // The failure callback carries the server's message text.
        waitFor(() -> events.contains("fail 用户名或密码错误"));
        // The same text must also appear in the popup's pop_message, and the activity must stay
        // open so the user can retry.
        android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("用户名或密码错误",
                ((TextView) tip.getContentView().findViewById(R.id.pop_message)).getText().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void repeatedWrongPasswordsBringTheCaptchaWhichThenLetsTheUserIn() throws Exception {
        register("13800000009", "secret9");
        PassportActivity activity = startLogin();
        // Each wrong attempt is awaited until the failure count equals i. This keeps the three
        // submissions from overlapping and makes the count before the next try known, for example
        // 2 after the second loop.
        for (int i = 1; i <= 3; i++) {
            login(activity, "13800000009", "wrong-pw");
            // A copy of i, because a lambda may only capture effectively-final locals.
            int failures = i;
            waitFor(() -> java.util.Collections.frequency(events, "fail 用户名或密码错误") == failures);
        }
        // The correct password on the fourth try does not log in yet. The login fragment's
        // verify_layout becomes visible first.
        login(activity, "13800000009", "secret9");
        waitFor(() -> view(activity, "login", R.id.verify_layout).getVisibility() == View.VISIBLE);
        // The captcha's digits come from the server's log. The login button is then pressed again
        // with them.
        type(activity, "login", R.id.verify_code, waitForCaptcha());
        click(activity, "login", R.id.login_btn);
        waitFor(() -> events.contains("login 13800000009"));
    }

    @Test
    public void logOutMakesTheUserCenterReportNotLoggedIn() throws Exception {
        register("13800000004", "secret4");
        loginBySdk("13800000004", "secret4");
        // Clearing the cache after an SDK login is the state under test. The user center is then
        // opened and must report result 2.
        PassportSdk.clearCache();
        startUserCenter();
        waitFor(() -> events.contains("result 2"));
    }

    @Test
    public void userCenterShowsTheStoredProfile() throws Exception {
        // The helper returns once user_account shows the number, so the profile has loaded before
        // the checks below.
        PassportActivity activity = userCenter("13800000005", "secret5", R.id.user_account, "13800000005");
        // The expected name ends with the mobile's last four digits, 0005 for 13800000005, as
        // 用户0006 does for 13800000006 below.
        assertEquals("用户0005", text(activity, "userinfo", R.id.user_name));
        assertEquals("13800000005", text(activity, "userinfo", R.id.user_mobile));
    }

    @Test
    public void changeNicknameRefusesAnEmptyOneThenStoresAndShowsTheNewOne() throws Exception {
        PassportActivity activity = userCenter("13800000006", "secret6", R.id.user_name, "用户0006");
        click(activity, "userinfo", R.id.user_name_layout);
        // An empty nickname is refused on the page itself. The popup text is checked, and any
        // loading dialog must not still be showing.
        type(activity, "changeNickName", R.id.nick_name, "");
        click(activity, "changeNickName", R.id.title_right);
        android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("昵称不能为空", ((TextView) tip.getContentView().findViewById(R.id.pop_message)).getText().toString());
        // getLatestDialog may be null when no dialog was ever shown, and the assertion accepts
        // that.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no loading dialog is left over the screen", loading == null || !loading.isShowing());
        type(activity, "changeNickName", R.id.nick_name, "新昵称");
        click(activity, "changeNickName", R.id.title_right);
        // Waits for both the onNicknameChanged callback and the refreshed user_name on the
        // userinfo page.
        waitFor(() -> events.contains("nickname 新昵称"));
        waitFor(() -> "新昵称".contentEquals(text(activity, "userinfo", R.id.user_name)));
    }

    @Test
    public void changingThePasswordInTheUserCenterAsksTheHostForANewLogin() throws Exception {
        PassportActivity activity = userCenter("13800000011", "oldpass11", R.id.user_mobile, "13800000011");
        // The password row leads to the same "forgetpwd2" code page that setPasswordByCode works
        // through.
        click(activity, "userinfo", R.id.user_pwd_layout);
        setPasswordByCode(activity, "13800000011", "newpass11");
        // After the new password is set, the host hears result 2 and the user center closes.
        waitFor(() -> events.contains("result 2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindPhoneWithCode() throws Exception {
        List<String> uid = new ArrayList<String>();
        // Signs in with PassportSdk2.LOGIN_TYPE, an open id and a display name. This gives a user
        // without a mobile number, which the bind steps then add.
        PassportSdk.loginWithType(PassportSdk2.LOGIN_TYPE, "open-1", "qq-user", new com.zenlanor.platformsdk.callback.ProfileCallback() {
            @Override
            public void onUserResolved(Long regtime, String username, String id, String ppinf, String ppmdig, String pprdig) {
                uid.add(id);
            }

            @Override
            public void onUserResolveError(String msg) {
            }
        });
        waitFor(() -> !uid.isEmpty());
        PassportActivity activity = startUserCenter();
        // The user center must first show the name given at sign-in.
        waitFor(() -> "qq-user".contentEquals(text(activity, "userinfo", R.id.user_name)));
        click(activity, "userinfo", R.id.user_mobile_layout);
        type(activity, "bindmobile", R.id.bind_mobile, "13800000007");
        click(activity, "bindmobile", R.id.sms_verify_btn);
        // The code is fetched only after the SMS button has been pressed.
        type(activity, "bindmobile", R.id.bind_mobile_verify, waitForCode("13800000007"));
        click(activity, "bindmobile", R.id.title_right);
        // The binding counts as done once userinfo shows the new number.
        waitFor(() -> "13800000007".contentEquals(text(activity, "userinfo", R.id.user_mobile)));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        register("13800000008", "oldpass8");
        PassportActivity activity = startLogin();
        click(activity, "login", R.id.forget_pwd);
        type(activity, "forgetpwd1", R.id.forget_pwd_account, "13800000008");
        click(activity, "forgetpwd1", R.id.title_right);
        // Submitting the account moves to "forgetpwd2". Waiting for it to be resumed makes sure
        // its buttons are live before the code steps run.
        waitFor(() -> fragment(activity, "forgetpwd2") != null && fragment(activity, "forgetpwd2").isResumed());
        setPasswordByCode(activity, "13800000008", "newpass8");
        // Once the new password is saved, the flow returns to a resumed "login" fragment, where
        // the new password is used.
        waitFor(() -> fragment(activity, "login").isResumed());
        login(activity, "13800000008", "newpass8");
        waitFor(() -> events.contains("login 13800000008"));
    }

    // ---- how the app starts the screens ----

    private final PassportLoginCallback authCallback = new PassportLoginCallback() {
        @Override
        public void onToggleAccount() {
        }

        @Override
        public void onLoginFail(String msg) {
            events.add("fail " + msg);
        }

        @Override
        public void onRegisterSuccess(String msg) {
            events.add("registered");
        }

        @Override
        public void onCancelLogin() {
            events.add("cancel");
        }

        @Override
        public void onAutoLoginSuccess(String username, String uid) {
            events.add("auto " + username);
        }

        @Override
        public void onLoginSuccess(String username, String uid, String ppinf, String ppmdig, String pprdig) {
            events.add("login " + username);
        }
    };

    private PassportActivity startLogin() throws Exception {
        PassportSdk2.startLogin(host, authCallback);
        PassportActivity activity = launch();
        // Waits until the login fragment is resumed, not merely added, so its fields take input
        // right away.
        waitFor(() -> fragment(activity, "login") != null && fragment(activity, "login").isResumed());
        return activity;
    }

    private PassportActivity startUserCenter() throws Exception {
        PassportSdk2.startUserCenter(host, new UserCenterCallback() {
            @Override
            public void onResult(int code, String msg) {
                events.add("result " + code);
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onNicknameChanged(String nickname) {
                events.add("nickname " + nickname);
            }
        });
        // No wait here; callers wait on a userinfo text, or on a result event when the center
        // closes at once.
        return launch();
    }

    /** A new user's user center, once its field {@code id} shows {@code shown}. */
    private PassportActivity userCenter(String mobile, String password, int id, String shown) throws Exception {
        register(mobile, password);
        loginBySdk(mobile, password);
        PassportActivity activity = startUserCenter();
        waitFor(() -> shown.contentEquals(text(activity, "userinfo", id)));
        return activity;
    }

    private PassportActivity launch() {
        // Robolectric hands out each started Intent once, so a second call here would see the next
        // one or null.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PassportActivity.class, intent).setup().get();
    }

    private void login(PassportActivity activity, String account, String password) throws Exception {
        type(activity, "login", R.id.account, account);
        type(activity, "login", R.id.password, password);
        click(activity, "login", R.id.login_btn);
    }

    /** Registers through the SDK's own calls (SMS code, then MobileSave). */
    private void register(String mobile, String password) throws Exception {
        // nextCode reads the codes through USED, so those consumed here are not handed out again
        // by waitForCode.
        List<String> done = registerBySdk(mobile, password, PassportScreensTest::nextCode);
        waitFor(() -> !done.isEmpty());
        assertEquals("ok", done.get(0));
    }

    /** On the code page: asks for the SMS code, enters it, then sets {@code password} on the next page. */
    private static void setPasswordByCode(PassportActivity activity, String mobile, String password) throws Exception {
        // Both callers must already be on the "forgetpwd2" page. The last click moves to
        // "modifypwd", where the same password is typed twice.
        click(activity, "forgetpwd2", R.id.sms_verify_btn);
        type(activity, "forgetpwd2", R.id.verify_code, waitForCode(mobile));
        click(activity, "forgetpwd2", R.id.title_right);
        type(activity, "modifypwd", R.id.modify_pwd1, password);
        type(activity, "modifypwd", R.id.modify_pwd2, password);
        click(activity, "modifypwd", R.id.title_right);
    }

    private void loginBySdk(String account, String password) throws Exception {
        List<String> done = new ArrayList<String>();
        // done gets the username on success, "captcha" or "error <msg>" otherwise. Checking the
        // first entry against account makes a captcha or error fail with its text shown.
        PassportSdk.registerByPhone(account, password, null, new GenericCallback() {
            @Override
            public void onLoginSuccess(String username, String uid, String ppinf, String ppmdig, String pprdig) {
                done.add(username);
            }

            @Override
            public void onVerifyRequired(Bitmap captcha) {
                done.add("captcha");
            }

            @Override
            public void onError(String msg) {
                done.add("error " + msg);
            }
        });
        waitFor(() -> !done.isEmpty());
        assertEquals(account, done.get(0));
    }

    // ---- screen helpers ----

    private static Fragment fragment(PassportActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(PassportActivity activity, String tag, int id) throws Exception {
        // Waits for the fragment's view, because the fragment may be added before its layout
        // exists.
        waitFor(() -> fragment(activity, tag) != null && fragment(activity, tag).getView() != null);
        return fragment(activity, tag).getView().findViewById(id);
    }

    private static void type(PassportActivity activity, String tag, int id, String text) throws Exception {
        ((EditText) view(activity, tag, id)).setText(text);
    }

    private static void click(PassportActivity activity, String tag, int id) throws Exception {
        view(activity, tag, id).performClick();
        // Runs the work the click posted to the main looper before the next step begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence text(PassportActivity activity, String tag, int id) throws Exception {
        Fragment f = fragment(activity, tag);
        // Gives "" while the fragment or its view is missing, so polling conditions can run before
        // the screen appears without a NullPointerException.
        return f == null || f.getView() == null ? "" : ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The last code the stand-in logged on a line starting with {@code line} (a regex). */
    private static String codeIn(String line) {
        // Keeps the last match, so with two captcha lines logged, the second line's digits are
        // returned. It returns null if nothing has matched yet.
        String log = loggedText();
        Matcher m = Pattern.compile(line + ": (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    private static String waitForCaptcha() throws Exception {
        waitFor(() -> codeIn("captcha for session \\S+") != null);
        return codeIn("captcha for session \\S+");
    }

    /** SMS codes the stand-in sent to each number, counted as the steps use them. */
    private static final Map<String, Integer> USED = new HashMap<String, Integer>();

    private static String waitForCode(String mobile) throws Exception {
        // used is the number of codes already consumed. With used = 1, the wait lasts until a
        // second code for that number is logged.
        int used = USED.containsKey(mobile) ? USED.get(mobile) : 0;
        waitFor(() -> codes(mobile).size() > used);
        // The stand-in logs the code before it answers: let the app take in that answer too.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Returns codes(mobile).get(used), the first code not yet consumed.
        return nextCode(mobile);
    }

    private static String nextCode(String mobile) {
        int used = USED.containsKey(mobile) ? USED.get(mobile) : 0;
        USED.put(mobile, used + 1);
        // get throws when fewer than used + 1 codes are logged. waitForCode waits before calling
        // this; register's supplier relies on the code already being logged.
        return codes(mobile).get(used);
    }

    private static List<String> codes(String mobile) {
        String log = loggedText();
        List<String> found = new ArrayList<String>();
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(log);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /** Runs the main looper (where replies are delivered) until the condition holds, for at most 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Idles the looper before each check, so the condition is tested at least once even when
        // the deadline has already passed. It sleeps 20 ms between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
