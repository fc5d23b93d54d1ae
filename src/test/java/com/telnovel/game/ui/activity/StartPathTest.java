/*
 * Runs the app's launch path under Robolectric against a local server that UserPath starts once
 * for the class and stops afterwards. The single test grants the requested permissions and checks
 * that the launcher intent opens GuideActivity. It then skips the splash, taps the guide's mobile
 * choice and follows the started intent to MainActivity, polling until a filled list appears.
 * Finally it launches the guide again with the same intent. Its steps must run in this order,
 * because the second launch expects to go straight to MainActivity once the first run has stored
 * its choice.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;

import static com.telnovel.game.UserPath.findTagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path as the launcher runs it: splash, first-run guide, then the chosen channel's home. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Shared by every test in the class; assigned before any test runs and stopped after all of
     * them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartGuidesToTheMobileHomeAndASecondStartSkipsTheGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the package info lists as requested, so permission checks during
        // start-up pass without a prompt.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        skipSplash(guide);
        // The choice is looked up by findTagged with R.id.guide_btn and 2, not by its id alone.
        View mobileChoice = findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, 2);
        assertNotNull("the guide offers the mobile-games choice", mobileChoice);
        mobileChoice.performClick();
        assertTrue(PreferenceUtils.getAppPreferences().getBoolean("key_syou", false));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = null;
        // Polls at most 100 times. Each pass advances the main looper by 100 ms of virtual time
        // and sleeps 50 ms of real time so that background work can post its results. The loop
        // stops as soon as filledList finds a list, which caps the real wait at about 5 s.
        for (int i = 0; i < 100 && list == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            list = filledList(main.getWindow().getDecorView());
        }
        assertNotNull("the mobile-games home lists what the server sent", list);
        // The home screen is hosted as a child activity, so it is read from MainActivity's
        // LocalActivityManager.
        assertEquals(HomeSyouActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());

        // Second launch with the same intent. After the splash is skipped, the next started
        // activity must already be MainActivity.
        GuideActivity second = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        skipSplash(second);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs pending main-looper work so the splash's skip view exists, clicks it, then runs the
     * looper again so the work posted by the click completes.
     */
    private static void skipSplash(Activity guide) {
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_splash_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter holds more than one item. A
     * missing adapter, or a count of 0 or 1, does not count, and the method returns null when no
     * view qualifies.
     */
    private static RecyclerView filledList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 1) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
