/*
 * Drives the app from its launcher intent against one StandInServer shared by the class. The tests
 * go through the guide and main screen to game detail pages, download dialogs, the download
 * manager tabs, the path picker, update checks and package add and remove broadcasts. Before each
 * test the app preferences and MainApplication's static app and download managers are cleared, and
 * after each test the EventBus listener list is emptied. Robolectric does not launch started
 * activities by itself, so the helpers take each started intent off the queue and build its
 * activity, while dialogWith and started poll for a showing dialog or a started intent. Download
 * progress is read from AppManager's AppBean by state number, for example 8 once "the download
 * finished".
 */
package com.telnovel.game.download;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnovel.game.HostDevice;
import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.ui.activity.CachePathSettingActivity;
import com.telnovel.game.ui.activity.DialogWrapperActivity;
import com.telnovel.game.ui.activity.DownloadManagerActivity;
import com.telnovel.game.ui.activity.GuideActivity;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.activity.SettingActivity;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.fragment.SettingFragment;
import com.telnovel.game.util.PreferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.findTagged;
import static com.telnovel.game.UserPath.findTextContaining;
import static com.telnovel.game.UserPath.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game downloads, the download manager, updates, the path picker and install events, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * One server for the whole class: it is started once before the first test and stopped after
     * the last.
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

    /** The app keeps its preferences and stores in static singletons: each test starts as a new user. */
    @Before
    public void newUser() {
        // commit() writes the cleared preferences synchronously, so the screens built next cannot
        // read the previous test's choices, such as the storage pick.
        PreferenceUtils.getAppEditor().clear().commit();
        // Nulling the static managers drops the previous test's in-memory game list and download
        // state.
        MainApplication.appManager = null;
        MainApplication.appDownloadManager = null;
    }

    /** The bus outlives the test: the application and the screens left open stop listening, with their user's stores. */
    @After
    public void leave() {
        ((List<?>) ReflectionHelpers.getField(EventBus.getInstance(), "listeners")).clear();
    }

    @Test
    public void aGameDownloadsFromItsDetailPageAndShowsInTheDownloadManager() throws Exception {
        // Reaches Dragon quest's detail page through the full start, so the button belongs to a
        // live screen.
        View download = dragonsDownloadButton();
        download.performClick();
        pickInternalStorageAndGoOn();
        // The state number moves as the download runs; 8 is the value the test treats as a
        // finished download.
        assertTrue("the download finished", waitFor(() -> game("com.example.dragon").getDownloadState() == 8));
        // started(null) takes the next intent that has no component, which is the implicit
        // installer intent, and checks that its MIME type is the APK type.
        assertEquals("the install intent is started", APK, started(null).getType());
        // The detail page's button follows the AppBean, so its label turns to "安装游戏" (install
        // game) once the file is in.
        assertTrue("the button follows the download", waitFor(() -> "安装游戏".equals(text(download))));

        // The manager screen is built fresh, so its lists load from the stores the download has
        // just filled.
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        assertNotNull(find(page(manager, 0), "Dragon quest"));
        // Tab 0 must show the game and not the load-failure retry text, which would mean its list
        // request failed.
        assertNull(find(page(manager, 0), "加载失败，点击重试"));
        // Tab 2 holds no installed games here, so it must show its empty-state text.
        assertNotNull("an empty tab says so", find(page(manager, 2), "还没有安装游戏"));
    }

    @Test
    public void aDownloadSetToWaitPausedAndSetToWaitAgainIsStillWaiting() throws Exception {
        View download = dragonsDownloadButton();
        download.performClick();
        // The click only starts DialogWrapperActivity; building it from that intent shows the
        // storage dialog the click asked for.
        Robolectric.buildActivity(DialogWrapperActivity.class, started(DialogWrapperActivity.class)).setup();
        dialogWith(R.id.internal).findViewById(R.id.internal).performClick();
        // The lazy_download choice puts the download in the waiting state, 128, instead of
        // starting it.
        dialogWith(R.id.lazy_download).findViewById(R.id.lazy_download).performClick(); // wait for wifi
        // The game can be missing from AppManager until the download registers it, so null is
        // checked before reading its state.
        assertTrue(waitFor(() -> game("com.example.dragon") != null && game("com.example.dragon").getDownloadState() == 128));
        download.performClick(); // pause
        assertTrue(waitFor(() -> game("com.example.dragon").getDownloadState() == 4));
        // The second click reopens the dialog host, but only the lazy_download dialog follows,
        // because the storage was picked the first time.
        download.performClick();
        Robolectric.buildActivity(DialogWrapperActivity.class, started(DialogWrapperActivity.class)).setup();
        dialogWith(R.id.lazy_download).findViewById(R.id.lazy_download).performClick();
        // Clearing the DAO session's entity cache makes loadFromDatabase build the beans from
        // stored rows. This checks that the waiting state was written to the database and not only
        // held in memory.
        MainApplication.getInstance().getDaoSession().clear(); // the next start reads what is stored
        AppManager.getInstance().loadFromDatabase();
        assertTrue("waiting again", waitFor(() -> game("com.example.dragon").getDownloadState() == 128));
    }

    @Test
    public void thePathPickerOffersTheStorageWithItsFreeSpace() throws Exception {
        startApp();
        // The path settings screen is opened directly, after the start has set up the app.
        CachePathSettingActivity path = Robolectric.buildActivity(CachePathSettingActivity.class).setup().get();
        assertNotNull(find(path.findViewById(R.id.internal), "内部存储"));
        // The free-space label must read "剩余空间:8 GB" (space left: 8 GB) for internal storage.
        assertEquals("剩余空间:8 GB", text(path.findViewById(R.id.internal_size)));
        path.findViewById(R.id.internal).performClick();
        assertTrue(((CheckBox) path.findViewById(R.id.internal_checkbox)).isChecked());
        // Choosing internal storage stores 1 under this key; 0 is what an absent key reads as, so
        // the assertion fails if nothing was saved.
        assertEquals(1, PreferenceUtils.getAppPreferences().getInt("key_download_internal_or_external", 0));
    }

    @Test
    public void anInstalledGameWithANewerServerVersionIsUpdatedFromTheUpdateTab() throws Exception {
        // Castle quest is installed with version code 10, while the server lists a higher code, 13
        // according to the update-rule test below, so it should need an update.
        install("com.example.castle", "1.3", 10);
        startApp();
        // The update flag is set only after the start has compared versions with the server, so
        // the test polls for it.
        assertTrue(waitFor(() -> game("com.example.castle") != null && game("com.example.castle").getNeedUpdate()));
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        // Tab 2 lists installed games; rowOf climbs from the matched title to the whole list item
        // so its buttons can be found.
        View installed = rowOf(find(page(manager, 2), "Castle quest"));
        // An installed game's main button reads "打开" (open).
        assertEquals("打开", text(installed.findViewById(R.id.game_open)));
        installed.findViewById(R.id.download_more_down).performClick();
        // Expanding the row makes the uninstall action visible; isShown also requires every parent
        // to be visible.
        assertTrue("更多 opens 详情/卸载", installed.findViewById(R.id.game_uninstall).isShown());
        // Tab 1 lists the same game as updatable, with its own row and actions.
        View row = rowOf(find(page(manager, 1), "Castle quest"));
        row.findViewById(R.id.download_more_down).performClick();
        assertTrue("更多 opens the row's own actions", row.findViewById(R.id.download_more).isShown());
        // The row's download button starts the update; the storage and mobile-data dialogs follow
        // as for a first download.
        row.findViewById(R.id.download_button).performClick();
        pickInternalStorageAndGoOn();
        assertTrue("the update downloaded", waitFor(() -> game("com.example.castle").getDownloadState() == 8));
        Intent install = started(null);
        assertEquals(APK, install.getType());
        // The installer intent points at the downloaded file, so its path must end in .apk.
        assertTrue(install.getData().getPath().endsWith(".apk"));
    }

    @Test
    public void theAppsOwnUpdateIsOfferedAtTheStartDownloadedAndInstalledFromSettings() throws Exception {
        // On Wi-Fi, with the setting "WiFi下自动下载更新" turned off: the app asks before it downloads.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The setting is stored in the default preferences under the key from resources, so the
        // start's update check reads it as off.
        PreferenceUtils.getDefaultPreferences().edit().putBoolean(app().getString(R.string.key_autodownloadupdate_name), false).commit();
        startApp();
        // The start's update check shows this dialog because the auto-download setting is off
        // while on Wi-Fi.
        Dialog offer = dialogWith(R.id.btn_update);
        assertEquals("V1.1", text(offer.findViewById(R.id.tv_version)));
        assertEquals("更新", text(offer.findViewById(R.id.btn_update)));
        offer.findViewById(R.id.btn_update).performClick();
        // Pressing update enqueues APP_APK in DownloadHelper, and the test waits until that URI is
        // complete.
        assertTrue("the apk downloaded", waitFor(() -> DownloadHelper.getInstance().isCompletedUri(APP_APK)));
        // a game's apk finishes next, so the update is not the newest finished download
        DownloadHelper.getInstance().enqueueDownload("Racing quest", "http://mobile.app.mobilegames.example/apk/3003.apk", false);
        assertTrue(waitFor(() -> DownloadHelper.getInstance().isCompletedUri("http://mobile.app.mobilegames.example/apk/3003.apk")));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The update-check preference is found by its key in the screen's SettingFragment, and its
        // click listener is called directly.
        Preference check = settingsOf(settings).findPreference(settings.getString(R.string.key_update));
        check.getOnPreferenceClickListener().onPreferenceClick(check);
        Dialog install = dialogWith(R.id.btn_update);
        // Because the update file is already complete, the dialog now offers "安装" (install)
        // instead of "更新" (update).
        assertEquals("安装", text(install.findViewById(R.id.btn_update)));
        install.findViewById(R.id.btn_update).performClick();
        Intent installer = started(null);
        assertEquals(APK, installer.getType());
        // The file must be the update's own, even though Racing quest's apk finished downloading
        // after it.
        assertTrue("the update's own file", installer.getData().getPath().endsWith("-app.apk"));
    }

    @Test
    public void aPushDownloadConfirmStartsTheDownload() throws Exception {
        startApp();
        AppBean pushed = new AppBean();
        pushed.setGameName("Racing quest");
        pushed.setPackageName("com.example.racing");
        pushed.setPackageUrl("http://mobile.app.mobilegames.example/apk/3003.apk");
        // The extras match what a pushed download request carries: request type 4 and the game
        // bean under "MobileGameModel".
        Intent push = new Intent(app(), DialogWrapperActivity.class).putExtra("request_type", 4).putExtra("MobileGameModel", pushed);
        Robolectric.buildActivity(DialogWrapperActivity.class, push).setup();
        Dialog[] shown = new Dialog[1]; // the app's own update prompt may open after it, so look for its text
        assertTrue(waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Every shown dialog is scanned, and the last one still showing the confirm text
                // ("您确定是否下载", do you want to download) wins.
                if (d.isShowing() && find(d.getWindow().getDecorView(), "您确定是否下载 Racing quest") != null) shown[0] = d;
            }
            return shown[0] != null;
        }));
        Dialog confirm = shown[0];
        // button1 is the positive button of the framework's alert dialog.
        confirm.findViewById(android.R.id.button1).performClick();
        pickInternalStorageAndGoOn();
        // The pushed game only enters AppManager once its download starts, so null is checked
        // before its state.
        assertTrue("the download finished", waitFor(() -> game("com.example.racing") != null
                && game("com.example.racing").getDownloadState() == 8));
    }

    @Test
    public void removeAndInstallBroadcastsUpdateTheRowAndTheInstallHistory() throws Exception {
        install("com.example.puzzle", "1.0", 1);
        startApp();
        // The start finds the installed package and sets its state to 32; the removal and install
        // steps below are measured against it.
        assertTrue(waitFor(() -> game("com.example.puzzle") != null && game("com.example.puzzle").getDownloadState() == 32));
        // The package is removed from the shadow package manager before the broadcast, so the app
        // sees it gone when it handles the intent.
        shadowOf(app().getPackageManager()).removePackage("com.example.puzzle");
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.puzzle")));
        // After the removal broadcast the state must fall back to 0.
        assertTrue(waitFor(() -> game("com.example.puzzle").getDownloadState() == 0));
        install("com.example.puzzle", "1.0", 1);
        // Reinstalling and then broadcasting PACKAGE_ADDED must restore state 32 and record the
        // package in both install histories.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.puzzle")));
        assertTrue(waitFor(() -> game("com.example.puzzle").getDownloadState() == 32));
        // The install history in preferences is a single string, so containment is checked instead
        // of equality.
        assertTrue(PreferenceUtils.getAppPreferences().getString("key_install_pkg_history", "").contains("com.example.puzzle"));
        assertEquals("com.example.puzzle", DownloadHistoryManager.getInstance().loadHistory().get(0).getPackageName());
    }

    // ---- the update rule ----

    @Test
    public void anUpdateIsNeededOnlyWhenTheServersVersionCodeIsHigher() throws Exception {
        install("com.example.castle", "1.3", 10);
        install("com.example.dragon", "1.0", 1);
        startApp();
        // Both games must be in AppManager before their update flags are read.
        assertTrue(waitFor(() -> game("com.example.castle") != null && game("com.example.dragon") != null));
        assertTrue("13 on the server, 10 here", game("com.example.castle").getNeedUpdate());
        assertFalse("1 on both", game("com.example.dragon").getNeedUpdate());
    }

    // ---- shared steps ----

    private static final String APK = "application/vnd.android.package-archive";
    /**
     * The URL of the app's own update apk; DownloadHelper is asked whether this URI has completed.
     */
    private static final String APP_APK = "http://a.gameportal.example/apk/app.apk";

    /**
     * Every helper works on the single Robolectric application, so preferences, shadows and the
     * started-intent queue are shared across the test.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent, the guide's mobile-games choice, then the main screen. */
    private static MainActivity startApp() throws Exception {
        HostDevice.apply(app());
        // Every permission the manifest requests is granted up front, so no screen stops at a
        // permission request.
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app()).grantPermissions(info.requestedPermissions);
        // The start uses the package's real launcher intent, as a tap on the home screen would.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        // Idling the main looper runs the guide's posted work, such as the splash, before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        if (guide.findViewById(R.id.tv_splash_skip) != null) { // the splash may have run out already
            guide.findViewById(R.id.tv_splash_skip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The guide button tagged 2 is the mobile-games choice.
        findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, 2).performClick();
        // Clicking the guide button starts MainActivity, and the test builds it from that started
        // intent.
        return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
    }

    /** The app's start, then Dragon quest's detail page: its bottom bar's download button, not a recommended game's. */
    private static View dragonsDownloadButton() throws Exception {
        startApp();
        // 3001 is the game code whose detail page shows Dragon quest, which the next line waits
        // for.
        Intent toDetail = new Intent(app(), ShouYouGameDetailActivity.class).putExtra("gamecode", 3001L);
        ShouYouGameDetailActivity detail = Robolectric.buildActivity(ShouYouGameDetailActivity.class, toDetail).setup().get();
        assertTrue(waitFor(() -> find(detail.getWindow().getDecorView(), "Dragon quest") != null));
        // Searching from the strategy button's parent keeps the lookup inside the bottom bar. A
        // plain findViewById returns the first match in the tree, which could be a recommended
        // game's download button.
        return ((View) detail.findViewById(R.id.btn_game_beg_strategy).getParent()).findViewById(R.id.btn_game_download);
    }

    /**
     * Registers the package in Robolectric's package manager with this version name and code. The
     * app sees it on its next start or on a broadcast, not at the moment of the call.
     */
    private static void install(String packageName, String versionName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static AppBean game(String packageName) {
        // Returns null while AppManager does not yet know the package, so callers check for null
        // inside waitFor.
        return AppManager.getInstance().getAppByPackage(packageName);
    }

    /** The download asks where to save (first time) and warns of mobile data: internal, then go on. */
    private static void pickInternalStorageAndGoOn() throws Exception {
        // The download starts the dialog host, and building it shows the storage picker.
        Robolectric.buildActivity(DialogWrapperActivity.class, started(DialogWrapperActivity.class)).setup();
        Dialog picker = dialogWith(R.id.internal);
        assertEquals("剩余空间:8 GB", text(picker.findViewById(R.id.internal_size)));
        picker.findViewById(R.id.internal).performClick();
        // The mobile-data warning follows the storage pick, and continue_download accepts it.
        dialogWith(R.id.continue_download).findViewById(R.id.continue_download).performClick();
    }

    /** The latest dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) throws Exception {
        // The one-element array lets the polled lambda hand its result back to this method.
        Dialog[] found = new Dialog[1];
        assertTrue("a dialog with " + app().getResources().getResourceEntryName(id), waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Dialogs are checked newest first, and isShowing skips ones already dismissed, so an
            // older dialog with the same view is not picked. The loop stops at the first match.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The manager's tab page, once its list is in. */
    private static View page(DownloadManagerActivity manager, int index) throws Exception {
        // Switching the tab makes the pager create its page, and the ten idles of 100 ms each give
        // the page's list one second of looper time to load.
        ViewPager pager = manager.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((FragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static SettingFragment settingsOf(SettingActivity screen) {
        // Looks through the screen's framework fragments and throws an AssertionError if none is a
        // SettingFragment.
        for (android.app.Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        throw new AssertionError("no SettingFragment");
    }

    /** The next started intent of the type (any type for null), skipping others. */
    private static Intent started(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        assertTrue((type == null ? "an intent" : type.getSimpleName()) + " started", waitFor(() -> {
            // Intents that do not match are taken off the queue and lost, so a later call cannot
            // see them. The poll repeats the scan until a match arrives or waitFor gives up.
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                // A null type matches only intents without a component, which are implicit ones
                // such as the installer's.
                if (type == null ? next.getComponent() == null
                        : next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    private static String text(View view) {
        // The view must be a TextView, otherwise the cast throws.
        return ((TextView) view).getText().toString();
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitUntil(condition, 150, 50);
    }

    private static TextView find(View view, String text) {
        return findTextContaining(view, text, true);
    }
}
