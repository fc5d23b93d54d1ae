/*
 * Tests the settings screen, search, feature flags, crash recovery, the feedback badge, the Weibo
 * share editor and the WeChat callback. Each test either builds an activity or calls an app class
 * directly, then asserts on views, preferences, started intents or Robolectric shadows. One server
 * for the whole class answers the network calls. After each test, `resetFlags` restores the
 * process-wide flags and wipes stored preferences. Waits run the main looper through
 * `UserPath.waitFor` and give up after 10 s. Tests that change other static state (the
 * installed-app managers, `MainApplication.instance`, the `PassportSdk` session) restore it
 * themselves before they end.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.CrashHandler;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.download.HotWordDownloader;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.ResponseCache;
import com.telnovel.game.receiver.PackageChangeReceiver;
import com.telnovel.game.ui.fragment.SettingFragment;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.auth.wechat.WechatManager;
import com.zenlanor.platformsdk.callback.LoginListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.find;
import static com.telnovel.game.UserPath.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, search entry, feature flags, crash recovery, feedback badge, Weibo editor and WeChat callback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndMiscTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = UserPath.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** FeatureFlags are process-wide: put back the defaults a later test expects. */
    @After
    public void resetFlags() {
        // These are the defaults the next test expects. Preferences are wiped as well, because
        // several tests leave stored values behind.
        FeatureFlags.giftTabDisplay = FeatureFlags.giftTabSwitch = true;
        FeatureFlags.startupTab = "homepage";
        PreferenceUtils.getAppEditor().clear().commit();
    }

    // ---- P2 / P3 / O8: settings ----

    @Test
    public void clearCacheEmptiesTheCachesAndResetsTheSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File img = new File(app.getExternalCacheDir(), "img");
        img.mkdirs();
        // A 4096-byte file in the image cache. The settings screen reports it as 4096 / 1024 =
        // 4.00 KB.
        Files.write(new File(img, "a.png").toPath(), new byte[4096]);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Preference clear = pref(screen, R.string.key_clear_data);
        assertEquals("共4.00KB", clear.getSummary());
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://a.gameportal.example/x").build();
        // A stored response gives the response cache something to clear, and the assert that
        // follows confirms it is not empty.
        ResponseCache.getInstance().store(request, new okhttp3.Response.Builder().request(request)
                .protocol(okhttp3.Protocol.HTTP_1_1).code(200)
                .body(okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json"), "{}")).build());
        assertFalse(ResponseCache.getInstance().loadAll().isEmpty());
        // The click listener is called directly, which opens the confirmation dialog.
        clear.getOnPreferenceClickListener().onPreferenceClick(clear);
        clickDialog("确定");
        assertEquals("共0.00KB", clear.getSummary());
        // The response cache is emptied asynchronously, so this waits for it rather than checking
        // once.
        waitFor(() -> ResponseCache.getInstance().loadAll().isEmpty());
    }

    @Test
    public void infoItemsOpenTheirPages() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen, R.string.key_business);
        Intent business = started(screen, WebViewActivity.class);
        // Each info item opens a bundled asset page in the web view.
        assertEquals("file:///android_asset/business.html", business.getStringExtra("url_address"));
        click(screen, R.string.key_disclaimer);
        assertEquals("file:///android_asset/discla.html", started(screen, WebViewActivity.class).getStringExtra("url_address"));
        click(screen, R.string.key_about_us);
        Intent about = started(screen, WebViewActivity.class);
        assertEquals("关于我们", about.getStringExtra("title"));
        assertTrue(about.getBooleanExtra("IS_LOCAL_WEB", false));
        // The business page is opened from its own intent, and its content must show the 商务合作
        // heading.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, business).setup().get();
        assertShows(page, "商务合作");
    }

    @Test
    public void chosenDownloadPathIsWhatDownloadsUse() throws Exception {
        // Write permission is granted first, so choosing a storage location is not blocked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.android.controller.ActivityController<SettingActivity> settings =
                Robolectric.buildActivity(SettingActivity.class).setup();
        click(settings.get(), R.string.key_cache_path);
        CachePathSettingActivity path = Robolectric.buildActivity(CachePathSettingActivity.class,
                started(settings.get(), CachePathSettingActivity.class)).setup().get();
        path.findViewById(R.id.internal).performClick();
        // After 内存设备 is chosen, a download name is placed directly under the external storage
        // root.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(root + "/a.apk", ScreenUtils.getDownloadPath("/a.apk"));
        // Pausing and resuming the settings screen makes it show the newly chosen path in its
        // summary.
        settings.pause().resume();
        assertEquals("内存设备", pref(settings.get(), R.string.key_cache_path).getSummary());
    }

    // ---- O3 / O4: installed games and install events ----

    @Test
    public void installedGameIsKnownAndFollowsRemoveAndInstallBroadcasts() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The package is installed before the core services start, so their scan finds it as the
        // only installed game.
        install("com.example.dragon");
        app.initCoreServices();
        AppManager apps = AppManager.getInstance();
        waitFor(() -> apps.getInstalledGames().size() == 1);
        assertEquals("com.example.dragon", apps.getInstalledGames().get(0).getPackageName());
        shadowOf(app.getPackageManager()).removePackage("com.example.dragon");
        // Robolectric registers manifest receivers by action only (no <data scheme>), so the
        // package broadcast is handed to the manifest's receiver directly.
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.dragon")));
        // After removal, the app's download state reads 0. After it is installed again, the state
        // reads 32.
        waitFor(() -> apps.getAppByPackage("com.example.dragon").getDownloadState() == 0);
        install("com.example.dragon");
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.dragon")));
        waitFor(() -> apps.getAppByPackage("com.example.dragon").getDownloadState() == 32);
        // The application's listener and the static managers are dropped, so later tests do not
        // see this test's managers.
        EventBus.getInstance().removeListener(app);
        MainApplication.appManager = null;
        MainApplication.appDownloadManager = null;
    }

    // ---- J1 / J3: search ----

    @Test
    public void searchIsKeptInHistoryAndOpensTheResults() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.actv_keyword)).setText(" dragon ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("dragon", started(search, SearchResultActivity.class).getStringExtra("keyword"));
        // A fresh search screen shows "dragon", so the keyword was saved to history.
        assertShows(Robolectric.buildActivity(SearchActivity.class).setup().get(), "dragon");
        // Enter searches once: its press and its release are one key
        SearchActivity byKey = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = byKey.findViewById(R.id.actv_keyword);
        box.setText("castle");
        box.requestFocus();
        shadowOf(byKey).setCurrentFocus(box); // the host's activity reports its focus only when told
        // The press and the release of Enter are both dispatched, as a real keyboard sends them.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("castle", started(byKey, SearchResultActivity.class).getStringExtra("keyword"));
        // No further start is left after the one read above, so Enter searched only once.
        assertNull(shadowOf(byKey).getNextStartedActivity());
    }

    @Test
    public void synonymsAreSavedWhereTheSearchReadsThem() throws Exception {
        File words = new File(Environment.getExternalStorageDirectory() + "/17173/hotwords/words.txt");
        // The file is deleted first, so its contents must come from this fetch.
        words.delete();
        new HotWordDownloader().fetchHotWords();
        // The fetch finishes by saving its time, so this stored timestamp is what the wait polls.
        waitFor(() -> PreferenceUtils.getAppPreferences().getLong("key_search_hotword_last_time", 0) > 0);
        assertEquals("dragon,drake\ncastle,fort\n", new String(Files.readAllBytes(words.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anEmptySynonymListSavesNothingAndDoesNotCrash() throws Exception {
        PreferenceUtils.getAppEditor().remove("key_search_hotword_last_time").commit();
        // The next synonym request gets an empty list with status 200.
        server.failNext("synonym/getAllsynonyms", 200, "[]");
        new HotWordDownloader().fetchHotWords();
        // With nothing to wait for, the looper runs for a fixed 1500 ms to let the fetch finish.
        UserPath.idleFor(1500);
        // With an empty list the timestamp stays unset, which means no fetch was recorded.
        assertEquals(0, PreferenceUtils.getAppPreferences().getLong("key_search_hotword_last_time", 0));
    }

    // ---- A6: feature flags ----

    @Test
    public void fetchedConfigShowsTheTabsItTurnsOn() throws Exception {
        FeatureFlags.giftTabDisplay = FeatureFlags.giftTabSwitch = false;
        // With both gift flags off, the main screen has no 礼包 tab.
        assertNull(find(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView(), "礼包"));
        FeatureFlags.fetchConfig();
        // The wait lasts until the flag turns on and the fetched properties have been stored.
        waitFor(() -> FeatureFlags.giftTabDisplay && !PreferenceUtils.getAppPreferences().getString("key_sys_property", "").isEmpty());
        // The fetched config also sets the startup tab, to "0".
        assertEquals("0", FeatureFlags.startupTab);
        // A main screen built after the fetch shows the 礼包 tab.
        assertNotNull(find(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView(), "礼包"));
    }

    // ---- A8: crash recovery ----

    @Test
    public void crashRestartsUnlessTheLastCrashWasRecent() throws Exception {
        List<String> exits = new ArrayList<>();
        // This subclass records each exit instead of ending the process. Its base context is
        // attached in the initializer so that system services such as the alarm manager can be
        // reached.
        MainApplication app = new MainApplication() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }

            @Override
            public void exitApp() {
                exits.add("exit");
            }
        };
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarms);
        // The first crash exits, saves the crash time and schedules the alarm that restarts the
        // splash screen.
        new CrashHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, exits.size());
        assertTrue(PreferenceUtils.getAppPreferences().getLong("key_crash_time", 0) > 0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shadow.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        // The alarms are cleared so the next check sees only what the second crash schedules.
        shadow.getScheduledAlarms().clear();
        // A second crash right after the first still exits but schedules no restart.
        new CrashHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException("again"));
        assertEquals(2, exits.size());
        assertNull(shadow.getNextScheduledAlarm());
        // `MainApplication.instance` is pointed back at Robolectric's application for later tests.
        MainApplication.instance = (MainApplication) RuntimeEnvironment.getApplication();
    }

    // ---- N2: feedback reply badge ----

    @Test
    public void drawerShowsTheReplyBadgeWhenTheServerReplied() throws Exception {
        org.robolectric.android.controller.ActivityController<FeedbackActivity> feedback =
                Robolectric.buildActivity(FeedbackActivity.class).setup();
        ((EditText) feedback.get().findViewById(R.id.edit_content)).setText("Where is my gift?");
        feedback.get().findViewById(R.id.edit_sendbutton).performClick();
        // A stored last message id shows that the feedback was sent and its reply recorded.
        waitFor(() -> PreferenceUtils.getAppPreferences().getLong("key_last_message_id", -1) != -1);
        // The feedback screen is destroyed before the main screen is built, so only the main
        // screen is left running.
        feedback.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = main.findViewById(R.id.feedback_red_point);
        // The badge is shown once the server has replied, which happens after some delay, so its
        // visibility is polled.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
    }

    // ---- Q2: Weibo share editor ----

    @Test
    public void weiboEditorShowsTheShareAndCountsWhatIsLeft() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboShareActivity.class)
                .putExtra("SHARE_TITLE", "龙之谷全新版本更新公告今天正式上线欢迎各位玩家回归体验新玩法和新副本活动")
                .putExtra("SHARE_TEXT", "Dragon%20quest").putExtra("SHARE_URL", "http://a.gameportal.example/news/101");
        WeiboShareActivity share = Robolectric.buildActivity(WeiboShareActivity.class, intent).setup().get();
        // The long title is cut short and ends in "......".
        assertEquals("龙之谷全新版本更新公告今天正式上线欢迎各位玩家回归体验新玩法......", text(share, R.id.inside_text));
        assertEquals("您还可以输入134个字", text(share, R.id.limit_text_length));
        ((EditText) share.findViewById(R.id.weibo_public_et)).setText("Nice");
        // Typing the four Latin letters of "Nice" takes the count from 134 to 132, so each Latin
        // letter counts as half a character.
        assertEquals("您还可以输入132个字", text(share, R.id.limit_text_length));
    }

    // ---- S8: WeChat callback ----

    @Test
    public void cancelledWechatAuthReachesTheLoginListener() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app id set here must match the appid in the callback content below.
        PassportSdk.setSession("wx-test-app", "");
        List<String> calls = new ArrayList<>();
        // The login call registers the listener that the callback screen should reach.
        new WechatManager(app).login(new LoginListener() {
            @Override
            public void onComplete(java.util.HashMap<String, Object> userInfo) {
                calls.add("complete");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onError(String msg) {
                calls.add(msg);
            }
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        // The cancel response is written into the extras of the intent that the WeChat entry
        // screen receives.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx-test-app";
        // The extras carry the token key, content, SDK version, sending package, checksum and
        // command type that the SDK reads from an incoming intent.
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        // Only `create` is run, because the entry screen handles the response there.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        // The listener must be called exactly once, and through `onCancel`.
        assertEquals("[cancel]", calls.toString());
        assertTrue(entry.isFinishing());
        // The session is cleared so later tests do not inherit the WeChat app id.
        PassportSdk.setSession("", "");
    }

    // ---- shared steps ----

    private static SettingFragment settings(Activity screen) {
        // The settings are preferences hosted in a platform fragment, so they are found through
        // the activity's fragment manager.
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return (SettingFragment) f;
            }
        }
        throw new AssertionError("no SettingFragment");
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.versionCode = 1;
        // The package's application info carries the same package name, giving the package manager
        // a complete minimal record.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Preference pref(Activity screen, int key) {
        return settings(screen).findPreference(screen.getString(key));
    }

    /** Clicks the preference through the listener the fragment set on it. */
    private static void click(Activity screen, int key) {
        Preference p = pref(screen, key);
        // The listener must return true, which means it handled the click.
        assertTrue(p.getOnPreferenceClickListener().onPreferenceClick(p));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void clickDialog(String button) throws Exception {
        UserPath.clickDialog(button, 50);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        UserPath.waitFor(condition, 10000, 50);
    }

    /** Waits (bounded) until the screen holds a view with the text. */
    private static void assertShows(Activity screen, String text) throws Exception {
        // Searches the whole decor view, polling until the text appears.
        waitFor(() -> find(screen.getWindow().getDecorView(), text) != null);
    }
}
