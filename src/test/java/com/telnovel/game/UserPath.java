package com.telnovel.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.ui.activity.GuideActivity;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.customview.warn.WarnButton;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.callback.DataCallback;
import com.zenlanor.platformsdk.callback.StringCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the test classes share (test code only): the stand-in server and the log it prints to, the app's start
 * from the launcher through the guide to the main screen, idling the main looper, waiting for a condition, finding
 * a view by its text, tag or type, clicking a dialog's button and reading what a screen shows.
 */
public final class UserPath {
    /** Everything printed once {@link #captureLog()} ran, so the SMS codes the passport stand-in sends can be read back. */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static boolean capturing;

    private UserPath() {
    }

    // ---- the stand-in ----

    /** Starts the stand-in on a free port and points the JVM's proxy settings at it. */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.start(0);
        StandInServer.useAsProxy(server.port());
        return server;
    }

    /** Points the account SDK's passport and avatar hosts at the stand-in. */
    public static void pointAccountHosts(StandInServer server) {
        UrlConfig.passportHost = "http://127.0.0.1:" + server.port();
        UrlConfig.avatarHost = UrlConfig.passportHost;
    }

    /** Keeps a copy of everything printed from now on (once per class loader). */
    public static synchronized void captureLog() {
        if (capturing) {
            return;
        }
        capturing = true;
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
    }

    /** What was printed since {@link #captureLog()} ran. */
    public static String loggedText() {
        synchronized (LOG) {
            return new String(LOG.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The latest SMS code the passport stand-in printed for the mobile, or null. */
    public static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(loggedText());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Turns ButterKnife's tap guard back on. The guard is a static flag that a task posted at each tap turns back
     * on; a test that ends before that task runs takes it along, and later taps in the same JVM would be dropped.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    // ---- where a view stands ----

    /** The view's left edge in its window. */
    public static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** The view's top edge in its window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The view's bottom edge in its window. */
    public static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    // ---- the start ----

    /** What a user grants at the permission prompt, then the launcher intent's activity (the guide). */
    public static GuideActivity launchGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
    }

    /** Launcher intent, guide (splash skipped, mobile choice), then the main screen it starts. */
    public static MainActivity startMain() throws Exception {
        return startMain(2);
    }

    /** Launcher intent, guide (splash skipped, the choice tagged 1: PC, 2: mobile), then the main screen it starts. */
    public static MainActivity startMain(int choice) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = launchGuide();
        shadowOf(Looper.getMainLooper()).idle();
        View skip = guide.findViewById(R.id.tv_splash_skip);
        if (skip != null) { // the splash may have timed out on the wall clock already
            skip.performClick();
        }
        // the guide offers the channel choice on the first start only; later starts go on by themselves
        waitFor(() -> findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, choice) != null
                || shadowOf(app).peekNextStartedActivity() != null);
        View button = findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, choice);
        if (button != null) {
            button.performClick();
        }
        return Robolectric.buildActivity(MainActivity.class, started(guide, MainActivity.class)).setup().get();
    }

    /** An intent for the screen, as the app builds one. */
    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the core services as GuideActivity does (once), so the remote feature flags are in (100 idles at most). */
    public static void startCoreServices(long pauseMillis) throws InterruptedException {
        if (FeatureFlags.systemFeatures == null) {
            ((MainApplication) RuntimeEnvironment.getApplication()).initCoreServices();
            for (int i = 0; i < 100 && FeatureFlags.systemFeatures == null; i++) {
                idle(pauseMillis);
            }
        }
    }

    /** The core services started ({@link #startCoreServices}), then the screen of the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent, long pauseMillis) throws Exception {
        startCoreServices(pauseMillis);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Registers through the SDK's own calls (SMS code from codeFor, then MobileSave); the list gets "ok" or the failure. */
    public static List<String> registerBySdk(String mobile, String password, Function<String, String> codeFor) {
        List<String> done = new ArrayList<>();
        PassportSdk.checkAccount(mobile, new DataCallback() {
            @Override
            public void onSuccess(String codehash) {
                PassportSdk.verifySign(mobile, password, codeFor.apply(mobile), new StringCallback() {
                    @Override
                    public void onSuccess() {
                        done.add("ok");
                    }

                    @Override
                    public void onFailure(String msg) {
                        done.add(msg);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                done.add(msg);
            }
        });
        return done;
    }

    /** A picture of the QR code for the text, as a camera frame shows it. */
    public static Bitmap qrBitmap(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The intent the screen (or else the application) started for the target, skipping others it started. */
    public static Intent started(Activity from, Class<?> target) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(target.getSimpleName() + " not started");
    }

    // ---- idling and waiting ----

    /** Runs the main looper 100 ms on, then lets background threads go on for 20 ms. */
    public static void idle() throws InterruptedException {
        idle(20);
    }

    /** Runs the main looper 100 ms on, then lets background threads go on for the pause. */
    public static void idle(long pauseMillis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(pauseMillis);
    }

    /** Idles for the wall-clock time. */
    public static void idleFor(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            idle();
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        waitFor(condition, millis, 20);
    }

    /** Runs the main looper until the condition holds, for at most the millis, pausing as {@link #idle(long)} does. */
    public static void waitFor(Callable<Boolean> condition, long millis, long pauseMillis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; !condition.call(); idle(pauseMillis)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    /** Whether the condition comes to hold within the tries (each one: the main looper 100 ms on, then the pause). */
    public static boolean waitUntil(Callable<Boolean> condition, int tries, long pauseMillis) throws Exception {
        for (int i = 0; i < tries; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return true;
            Thread.sleep(pauseMillis);
        }
        return false;
    }

    // ---- finding and reading views ----

    /** Clicks the button with the text in the latest dialog. */
    public static void clickDialog(String button) throws Exception {
        clickDialog(button, 20);
    }

    /** Clicks the button with the text in the latest dialog, then idles with the pause. */
    public static void clickDialog(String button, long pauseMillis) throws Exception {
        View b = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        assertTrue(button + " not in the dialog", b != null);
        b.performClick();
        idle(pauseMillis);
    }

    /** A finger's tap (down, then up) at a point of the view, given as fractions of its width and height. */
    public static void tapAt(View view, float across, float down) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * across, y = view.getHeight() * down;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view itself or its nearest parent that has a click listener: what a tap on it reaches. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Once the text shows on the screen (at most 15 s), taps it where {@link #clickable(View)} says, then idles. */
    public static void click(Activity screen, String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findText(screen.getWindow().getDecorView(), text)) != null, 15000, 50);
        clickable(found[0]).performClick();
        idle();
    }

    /** The text view holding the text, shown or not. */
    public static View find(View view, String text) {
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

    /** The shown text view holding the text. */
    public static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view whose text contains the text (shown ones only, if asked). */
    public static TextView findTextContaining(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && (!shownOnly || view.isShown()) && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextContaining(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the id and the tag. */
    public static View findTagged(View view, int id, Object tag) {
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

    /** The first view of the type. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown reminder clock not yet set; lists on the way are scrolled down, as the user does to the coming servers. */
    public static WarnButton unselectedClock(View view) {
        if (view instanceof WarnButton && view.isClickable() && !view.isSelected() && view.isShown()) {
            return (WarnButton) view;
        }
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView && view.isShown()) {
                view.scrollBy(0, 200); // the user scrolls down to the coming servers
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WarnButton found = unselectedClock(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (bounded) until a shown text view on the screen holds the text. */
    public static void assertShows(Activity screen, String text) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            idle();
            shown.clear();
            collectShownTexts(screen.getWindow().getDecorView(), shown);
        }
        assertTrue(text + " not among " + shown, shown.contains(text));
    }

    /** The (trimmed) texts of the shown text views under the view. */
    public static void collectShownTexts(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
