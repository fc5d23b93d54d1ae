/*
 * Exercises the app's push handling inside Robolectric. It covers registration and tags, messages
 * shown as notifications and routed on click, deep links handled by SchemaHandlerActivity, the
 * awake alarm, the network-change nudge, and server and test reminders set through AlarmManager.
 * Push events are fed in as broadcasts carrying the push library's extras. Outcomes are read from
 * the shadow application's started activities and services, from the shadow notification manager
 * and from the shadow alarm manager. Before each test the app preferences are cleared and
 * NotificationHelper's cached instance is dropped.
 */
package com.telnovel.game.xinge.push;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.telnovel.game.UserPath;
import com.telnovel.game.manager.AlarmScheduler;
import com.telnovel.game.service.PushNotiClickService;
import com.telnovel.game.ui.activity.CollectionDetailActivity;
import com.telnovel.game.ui.activity.CollectionListActivity;
import com.telnovel.game.ui.activity.DialogWrapperActivity;
import com.telnovel.game.ui.activity.GiftDetailActivity;
import com.telnovel.game.ui.activity.GuideActivity;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.activity.SchemaHandlerActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.activity.ShouyouServerListActivity;
import com.telnovel.game.ui.activity.StrategyDetailActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.customview.warn.WarnButton;
import com.telnovel.game.util.PreferenceUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.unselectedClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push (register, tags, show and route), deep links, and the background nudges and reminders. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {
    /**
     * Shared by every test in the class. It is started before the first test and stopped after the
     * last.
     */
    private static StandInServer server;
    /**
     * Set again in setUp before each test.
     */
    private Application app;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceUtils.getAppPreferences();
        // Uses commit, so the clear is finished before the test reads any key.
        prefs.edit().clear().commit();
        // each test has a fresh application; the helper caches the first one's notification manager
        ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
    }

    // ---- S1, S2: registration, token bind, tags ----

    @Test
    public void launchRegistersForPushAndBindsTheToken() throws Exception {
        // Grants every permission the manifest requests, so no permission check stands between
        // launch and registration.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Starts the app the way the launcher does, through its launch intent; that intent
        // resolves to GuideActivity.
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // push_bind becomes true once the token has been bound.
        waitFor(() -> prefs.getBoolean("push_bind", false));
        // the splash countdown runs on a wall-clock Timer; left alive it replaces the splash in a later test
        guide.pause().stop().destroy();
    }

    @Test
    public void registrationSetsTheTagsAndCachesTheNotLoginText() throws Exception {
        // Registers directly, without opening any screen.
        PushHelper.registerPush(app);
        // The text for users who are not logged in arrives asynchronously, so the test waits until
        // its key exists.
        waitFor(() -> prefs.contains("key_push_warning_not_login"));
        String cached = prefs.getString("key_push_warning_not_login", "");
        assertTrue(cached, cached.contains("We miss you"));
        List<String> tags = new ArrayList<>();
        // Tag requests go out as broadcasts, and only those of the set-tag type are collected.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getIntExtra(XGPushBaseReceiver.EXTRA_TYPE, 0) == XGPushBaseReceiver.TYPE_SET_TAG) {
                tags.add(sent.getStringExtra(XGPushBaseReceiver.EXTRA_TAG));
            }
        }
        // Each expected tag must be among those sent; the check does not forbid extra tags.
        for (String tag : new String[]{"V_1", "C_A0010001001", "3_", "1_", "2_", "24_"}) {
            assertTrue(tag + " in " + tags, tags.contains(tag));
        }
    }

    // ---- S3 (and the O6 route): show and route pushes ----

    @Test
    public void aGamePushIsNotifiedAndItsClickOpensTheGameBehindTheHome() throws Exception {
        // Delivers a push message to this package only. Its custom content carries the type p, the
        // id i and a title t.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "New game")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "Play it now")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"p\":\"40004\",\"i\":\"1001\",\"t\":\"Game\"}"));
        idle();
        // Sends the notification's PendingIntent, which starts PushNotiClickService rather than an
        // activity.
        latestNotification().contentIntent.send();
        Intent click = shadowOf(app).getNextStartedService();
        assertEquals(PushNotiClickService.class.getName(), click.getComponent().getClassName());
        // Robolectric only records the service start, so the service is built and run by hand with
        // the recorded intent.
        Robolectric.buildService(PushNotiClickService.class, click).create().startCommand(0, 1);
        // The click starts both the game detail and the home. The pushed id arrives as a long
        // extra.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ShouYouGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("gamecode", 0));
        assertEquals("the home opens first", MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoPushesInTheTrayEachOpenTheirOwnGame() throws Exception {
        // Two pushes with different codes, and the tray is expected to keep a separate
        // notification for each.
        for (String code : new String[]{"1001", "1002"}) {
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "New game " + code)
                    .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "Play it now")
                    .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"p\":\"40004\",\"i\":\"" + code + "\",\"t\":\"Game\"}"));
            idle();
            // Lets the wall clock move between the two arrivals.
            Thread.sleep(5);
        }
        assertEquals(2, notifications().size());
        // The first notification must carry its own code, 1001, not the code of the later push.
        notifications().get(0).contentIntent.send();
        Intent click = shadowOf(app).getNextStartedService();
        assertEquals("1001", click.getExtras().getString("contentId"));
    }

    @Test
    public void aClickedPushOpensTheScreenOfItsType() {
        // Each case gives the custom content of a clicked push, the screen it must open, and
        // optionally an extra name with its expected value. The value's type matters too: the gift
        // id is an int and the video id is a long. A p of " 3", with a leading space, still routes
        // to news. p 40002 with an apk URL and a package that is not installed opens
        // DialogWrapperActivity. An unknown p, or a push with no id, falls back to GuideActivity.
        Object[][] cases = {
                {"{\"p\":\"3\",\"i\":\"55\",\"s\":\"news\"}", NewsDetailActivity.class, "i", "55"},
                {"{\"p\":\" 3\",\"i\":\"56\",\"t\":\"New URL rules\"}", NewsDetailActivity.class, "i", "56"},
                {"{\"p\":\"13\",\"i\":\"7\",\"t\":\"Gift\"}", GiftDetailActivity.class, "gift_id", 7},
                {"{\"p\":\"1\",\"i\":\"9\",\"s\":\"v\"}", VideoPlayActivity.class, "VIDEO_ID", 9L},
                {"{\"p\":\"11\",\"i\":\"4\"}", StrategyDetailActivity.class, "request_id", 4},
                {"{\"p\":\"40005\",\"i\":\"8\"}", NewGameDetailActivity.class, "NEW_GAME_DETAIL_INTENT", 8},
                {"{\"p\":\"40002\",\"i\":\"http://a.gameportal.example/x.apk\",\"k\":\"no.such\"}",
                        DialogWrapperActivity.class, "request_type", 4},
                {"{\"URL\":\"http://a.gameportal.example/act\"}", WebViewActivity.class, "CATEGORY", "CATE_PUSH"},
                {"{\"p\":\"99\",\"i\":\"1\"}", GuideActivity.class, null, null},
                {"{\"t\":\"no id\"}", GuideActivity.class, null, null},
        };
        for (Object[] c : cases) {
            // Feeds a notification-click feedback broadcast, so routing runs without any
            // notification being shown.
            click((String) c[0]);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            if (c[2] != null) {
                assertEquals((String) c[0], c[3], opened.getExtras().get((String) c[2]));
            }
        }
        // An empty custom content starts no activity at all, unlike the fallback cases above.
        click("");
        assertNull("an empty push opens nothing", shadowOf(app).getNextStartedActivity());
    }

    // ---- S4: deep links ----

    @Test
    public void deepLinksOpenTheirScreensAndOthersJustClose() {
        // Reads the scheme from SchemaHandlerActivity's first manifest filter, so the links use
        // whatever scheme the handler declares.
        String scheme = shadowOf(app.getPackageManager()).getIntentFiltersForActivity(
                new ComponentName(app, SchemaHandlerActivity.class)).get(0).getDataScheme(0);
        // Paths under the "open" host, with the expected extra types differing per screen: a long
        // video id, a String news id, an int gift id. The non-numeric collection id "abc" yields
        // -1, and an unknown path opens nothing.
        Object[][] cases = {
                {"/video?id=5&source=s", VideoPlayActivity.class, "VIDEO_ID", 5L},
                {"/news?id=12&source=s", NewsDetailActivity.class, "NEWS_IDS", "12"},
                {"/game?gamecode=31&gametype=1", ShouYouGameDetailActivity.class, "gamecode", 31L},
                {"/game?gamecode=32&gametype=2", NewGameDetailActivity.class, "NEW_GAME_DETAIL_INTENT", 32},
                {"/gift?id=3&name=g", GiftDetailActivity.class, "gift_id", 3},
                {"/collectiondetail?id=abc&title=t", CollectionDetailActivity.class, "collectionId", -1},
                {"/collection", CollectionListActivity.class, null, null},
                {"/strategy?id=6", StrategyDetailActivity.class, "request_id", 6},
                {"/elsewhere", null, null, null},
        };
        for (Object[] c : cases) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://open" + c[0]));
            // Checks that the manifest resolves each link to the handler before the handler runs.
            assertEquals(SchemaHandlerActivity.class.getName(),
                    app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            // Only create is needed, because the handler routes the link and finishes during it.
            SchemaHandlerActivity handler = Robolectric.buildActivity(SchemaHandlerActivity.class, view).create().get();
            assertTrue(handler.isFinishing());
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (c[1] == null) {
                assertNull(opened);
                continue;
            }
            assertEquals(((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            if (c[2] != null) {
                assertEquals((String) c[0], c[3], opened.getExtras().get((String) c[2]));
            }
        }
    }

    // ---- S5: weekly re-engagement ----

    @Test
    public void theAwakeAlarmNotifiesWithTheCachedTextAndABootReArmsIt() throws Exception {
        // The cached text has a time of 3, and the check below expects the next awake time to be
        // three days ahead.
        prefs.edit().putString("key_push_warning_not_login", "{\"title\":\"Come back\",\"content\":\"News\",\"time\":\"3\"}").commit();
        // Sends the awake broadcast directly rather than waiting for an alarm.
        app.sendBroadcast(new Intent("android.cyou.mobileme.game_video_awake"));
        idle();
        Notification shown = latestNotification();
        assertEquals("Come back", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(GuideActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        long awake = prefs.getLong("key_awake_app_time", 0);
        // 3 * 86400000 ms is three days; a minute of slack covers the time between the broadcast
        // and this check.
        assertTrue(Math.abs(awake - System.currentTimeMillis() - 3 * 86400000L) < 60000);

        // After boot, the alarm is set again at the stored time with the same action.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(awake, alarm.triggerAtTime);
        assertEquals("android.cyou.mobileme.game_video_awake", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void aCachedIntervalOfZeroSwitchesTheAwakeNotificationOff() {
        // A time of 0 turns the feature off: no notification is shown and no next time is stored.
        prefs.edit().putString("key_push_warning_not_login", "{\"title\":\"t\",\"content\":\"c\",\"time\":\"0\"}").commit();
        app.sendBroadcast(new Intent("android.cyou.mobileme.game_video_awake"));
        idle();
        assertTrue(notifications().isEmpty());
        assertFalse(prefs.contains("key_awake_app_time"));
    }

    // ---- S6: network-change nudge ----

    @Test
    public void aNetworkChangeNudgesABackgroundUserAtMostOnceInTwoDays() throws Exception {
        // Replaces the running-process list, so the app sees itself as in front or in the
        // background.
        inForeground(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue("no nudge while the app is in front", notifications().isEmpty());

        inForeground(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Notification nudge = latestNotification();
        assertEquals("一大波游戏资讯正在接近，点击查收！", nudge.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Opening the nudge starts GuideActivity, the activity the launch intent resolves to.
        assertEquals(GuideActivity.class.getName(), shadowOf(nudge.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing the tray means any notification seen after the third broadcast is new. None
        // comes, because a nudge was already shown within two days.
        notificationManager().cancelAll();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue("one nudge in two days", notifications().isEmpty());
    }

    // ---- E9 / S7: server and test reminders ----

    @Test
    public void aServerReminderNotifiesAndOpensTheGame() throws Exception {
        ActivityController<ShouyouServerListActivity> list = Robolectric.buildActivity(ShouyouServerListActivity.class).setup();
        WarnButton[] clock = new WarnButton[1];
        // The one-element array lets the lambda store the found clock, so it can be used after the
        // wait.
        waitFor(() -> (clock[0] = unselectedClock(list.get().getWindow().getDecorView())) != null);
        clock[0].performClick();
        assertTrue(clock[0].isSelected());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The trigger lies in the future; the test fires the alarm's PendingIntent directly
        // instead of advancing time.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        alarm.operation.send();
        idle();
        latestNotification().contentIntent.send();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ShouYouGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getLongExtra("gamecode", 0) > 0);
    }

    @Test
    public void aPcTestReminderOpensTheNewGameAndAPastStartSetsNoAlarm() throws Exception {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Start times are in seconds. A start 60 s in the past sets no alarm and records no
        // reminder for 76.
        AlarmScheduler.getInstance().scheduleTestAlarm(app, System.currentTimeMillis() / 1000 - 60, 76, 7, "Old", false);
        assertNull(shadowOf(am).getNextScheduledAlarm());
        assertFalse(AlarmScheduler.getInstance().hasTestWarn(76));

        // An hour ahead, the reminder for 77 is recorded and an alarm is set. Firing the alarm and
        // clicking the notification opens new game 8.
        AlarmScheduler.getInstance().scheduleTestAlarm(app, System.currentTimeMillis() / 1000 + 3600, 77, 8, "PC", false);
        assertTrue(AlarmScheduler.getInstance().hasTestWarn(77));
        shadowOf(am).getNextScheduledAlarm().operation.send();
        idle();
        latestNotification().contentIntent.send();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("NEW_GAME_DETAIL_INTENT", 0));
    }

    // ---- shared helpers ----

    private void click(String customContent) {
        // Sends the push library's click feedback with the given custom content, then drains the
        // looper, as a tap on a notification would.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        idle();
    }

    private void inForeground(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // Importance alone decides the state: FOREGROUND means the app is in front, and CACHED
        // means it is in the background.
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<Notification> notifications() {
        return shadowOf(notificationManager()).getAllNotifications();
    }

    private Notification latestNotification() {
        List<Notification> all = notifications();
        // Fails at once if the tray is empty; otherwise returns the last entry in the shadow list.
        assertFalse("a notification is shown", all.isEmpty());
        return all.get(all.size() - 1);
    }

    /**
     * Runs the tasks due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, each round advancing the looper clock by 100 ms and sleeping 50 ms of
     * real time, then asserts once more. 100 rounds of 100 ms plus 50 ms add up to the 15 s in the
     * message.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("waited 15 s", condition.call());
    }
}
