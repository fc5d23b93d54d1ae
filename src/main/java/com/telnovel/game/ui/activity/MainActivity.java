/*
 * Hosts the app's main screen: a tab bar whose tabs each show an embedded activity, a side drawer,
 * and a toolbar search action. Two channels, chosen by the stored key_syou flag, decide the theme,
 * the status bar color and which tab set is built; setSyouMode switches channel at runtime and
 * rebuilds the tabs. onCreate sets the theme before super.onCreate, then wires the guide overlay,
 * drawer, update check, hotword fetch and video download service. Tab selection records an
 * analytics label that the search action reuses, and two back presses within 2.5 seconds close the
 * app.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.statistics.CYAgent;
import com.telnovel.game.R;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.download.HotWordDownloader;
import com.telnovel.game.manager.AppUpdater;
import com.telnovel.game.service.VideoDownloadService;
import com.telnovel.game.ui.base.GroupActivity;
import com.telnovel.game.ui.customview.DrawerDelegate;
import com.telnovel.game.ui.customview.swipeback.SwipeBackActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ToastUtils;

public class MainActivity extends GroupActivity {
    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0;
    private DrawerDelegate drawerDelegate;
    /**
     * Assigned in startDownloadService and used in onDestroy to stop the service when set; cleared
     * in onDestroy so a late start thread does nothing.
     */
    private Intent serviceIntent;
    /**
     * True for the shouyou channel; setupTabs, setupDrawer and updateStatusBar read it, so it must
     * be set before any of them run.
     */
    private boolean isSyou;
    /**
     * Analytics label of the current tab, set in onTabSelected and sent when search is tapped.
     */
    private String searchKeyword;
    private Menu menu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //先根据频道设置主题，再调用super方法
        isSyou = PreferenceUtils.getAppPreferences().getBoolean("key_syou", false);
        // setTheme only affects views inflated afterwards, so the theme is applied before
        // super.onCreate builds the layout; applyTheme also writes the flag back and sets the
        // application channel.
        applyTheme(isSyou);
        super.onCreate(savedInstanceState);
        setupGuide();
        setupDrawer(toolbar);
        AppUpdater.checkUpdate(this);
        setGestureEnabled(false);
        fetchSearchHotwords();
        openLaunchTarget();
        updateStatusBar(true);
        startDownloadService();
    }

    //是否是从跳屏跳转过来的
    private boolean isFromLaunch(){
        Intent intent = getIntent();
        // A missing is_from_launch extra counts as false.
        return intent.getBooleanExtra("is_from_launch",false);
    }

    //根据launch参数决定打开哪个页面
    private void openLaunchTarget(){
        // Does nothing unless the activity was started with is_from_launch; launch values other
        // than video and yys open nothing.
        if(isFromLaunch()){
            String launch = "default";
            if(!TextUtils.isEmpty(launch) && !"default".equals(launch)){
                if("video".equals(launch)){
                    startActivity(new Intent(this,DiscoveryVideoActivity.class));
                }else if("yys".equals(launch)){
                    Intent intent = new Intent(this,StrategyDetailActivity.class);
                    intent.putExtra("request_id", 223);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The overlay is shown on every start until it is tapped once; the tap stores key_main_guide
     * with a synchronous commit and hides the overlay.
     */
    private void setupGuide() {
        final ImageView guide = (ImageView) findViewById(R.id.main_guide);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.getAppEditor().putBoolean("key_main_guide", true).commit();
                guide.setVisibility(View.GONE);
            }
        });
        boolean guideShown = PreferenceUtils.getAppPreferences().getBoolean("key_main_guide", false);
        if (guideShown) {
            guide.setVisibility(View.GONE);
        } else {
            guide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // Tab building reads key_first_launch_main with a default of true, so only tabs built
        // before this first commit preselect FeatureFlags.startupTab.
        super.onStart();
        //清除首次启动标识
        PreferenceUtils.getAppEditor().putBoolean("key_first_launch_main", false).commit();
    }

    protected void setupDrawer(Toolbar toolbar) {
        drawerDelegate = new DrawerDelegate(this, toolbar);
        drawerDelegate.createDrawer(isSyou);
    }

    @Override
    protected void setupTabs(TabLayout tabLayout) {
        if (isSyou) {
            addShouyouTabs(tabLayout);
        } else {
            addDuanyouTabs(tabLayout);
        }
    }

    /**
     * Adds each tab only when its FeatureFlags display flag is on, always in the same order. On
     * first launch only the tab whose key equals FeatureFlags.startupTab is added as selected: a
     * startupTab of "libao" selects the gift tab, and an unmatched value passes no tab as
     * selected.
     */
    private void addDuanyouTabs(TabLayout tabLayout) {
        //只有第一次显示的时候需要设置选中tab
        String firstSelectedTab = "";
        boolean isFirstLaunchMain = PreferenceUtils.getAppPreferences().getBoolean("key_first_launch_main", true);
        if (isFirstLaunchMain) {
            firstSelectedTab = FeatureFlags.startupTab;
        }
        if (FeatureFlags.homepageTabDisplay)
            tabLayout.addTab(newTab("activity_duanyou_home").setCustomView(createTabView("首页", R.drawable.selector_main_tab_home)),
                    "homepage".equals(firstSelectedTab));
        if (FeatureFlags.gameTabDisplay)
            tabLayout.addTab(newTab("activity_duanyou_game").setCustomView(createTabView("游戏", R.drawable.selector_main_tab_game)),
                    "game".equals(firstSelectedTab));
        if (FeatureFlags.strategyTabDisplay)
            tabLayout.addTab(newTab("activity_duanyou_strategy").setCustomView(createTabView("攻略", R.drawable.selector_main_tab_strategy)),
                    "strategy".equals(firstSelectedTab));
        if (FeatureFlags.giftTabDisplay)
            tabLayout.addTab(newTab("activity_duanyou_gift").setCustomView(createTabView("礼包", R.drawable.selector_main_tab_gift)),
                    "libao".equals(firstSelectedTab));
        if (FeatureFlags.discoverTab)
            tabLayout.addTab(newTab("activity_duanyou_discovery").setCustomView(createTabView("发现", R.drawable.selector_main_tab_discovery)),
                    "faxian".equals(firstSelectedTab));
    }

    /**
     * Follows the same steps as addDuanyouTabs, but the tabs are gated by the Switch flags and use
     * the shouyou icons; the discovery tab shares the discoverTab flag with the other channel.
     */
    private void addShouyouTabs(TabLayout tabLayout) {
        //只有第一次显示的时候需要设置选中tab
        String firstSelectedTab = "";
        boolean isFirstLaunchMain = PreferenceUtils.getAppPreferences().getBoolean("key_first_launch_main", true);
        if (isFirstLaunchMain) {
            firstSelectedTab = FeatureFlags.startupTab;
        }
        if (FeatureFlags.homepageTabSwitch)
            tabLayout.addTab(newTab("activity_shouyou_home").setCustomView(createTabView("首页", R.drawable.selector_main_tab_home_sy)),
                    "homepage".equals(firstSelectedTab));
        if (FeatureFlags.gameTabSwitch)
            tabLayout.addTab(newTab("activity_shouyou_game").setCustomView(createTabView("分类", R.drawable.selector_main_tab_game_sy)),
                    "game".equals(firstSelectedTab));
        if (FeatureFlags.strategyTabSwitch)
            tabLayout.addTab(newTab("activity_shouyou_strategy").setCustomView(createTabView("攻略", R.drawable.selector_main_tab_strategy_sy)),
                    "strategy".equals(firstSelectedTab));
        if (FeatureFlags.giftTabSwitch)
            tabLayout.addTab(newTab("activity_shouyou_gift").setCustomView(createTabView("礼包", R.drawable.selector_main_tab_gift_sy)),
                    "libao".equals(firstSelectedTab));
        if (FeatureFlags.discoverTab)
            tabLayout.addTab(newTab("activity_shouyou_discovery").setCustomView(createTabView("发现", R.drawable.selector_main_tab_discovery_sy)),
                    "faxian".equals(firstSelectedTab));
    }

    /**
     * Inflates the tab view without a parent, sets the selector drawable as the icon background so
     * the icon follows tab state, and sets the label text.
     */
    private View createTabView(String text, int resId) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null, false);
        View tabIcon = tabView.findViewById(R.id.main_tab_icon);
        tabIcon.setBackgroundResource(resId);
        TextView tv = (TextView) tabView.findViewById(R.id.main_tab_text);
        tv.setText(text);
        return tabView;
    }

    @Override
    protected Intent createIntent(String tabTag) {
        Intent intent = null;
        switch (tabTag) {
            case "activity_shouyou_home":
                intent = new Intent(this, HomeSyouActivity.class);
                break;
            case "activity_shouyou_game":
                intent = new Intent(this, ShouyouGameActivity.class);
                break;
            case "activity_shouyou_strategy":
                intent = new Intent(this, PlusActivity.class);
                intent.putExtra("request_type", 2);
                break;
            case "activity_shouyou_gift":
                intent = new Intent(this, ShouyouGiftMainActivity.class);
                break;
            case "activity_shouyou_discovery":
                intent = new Intent(this, DiscoveryActivity.class);
                break;
            case "activity_duanyou_home":
                intent = new Intent(this, HomeDyouActivity.class);
                break;
            case "activity_duanyou_game":
                intent = new Intent(this, TopTabActivity.class);
                break;
            case "activity_duanyou_strategy":
                intent = new Intent(this, PlusActivity.class);
                intent.putExtra("request_type", 1);
                break;
            case "activity_duanyou_gift":
                String libaoUrl = AppConfig.pcGiftUrl;
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_address", libaoUrl);
                intent.putExtra("title", "电脑游戏");
                intent.putExtra("url_domain", ".17173.com");
                intent.putExtra("pageStatistics", "端游礼包首页");
                break;
            case "activity_duanyou_discovery":
                intent = new Intent(this, DiscoveryActivity.class);
                break;
        }
        return intent;
    }

    @Override
    protected void showTab(String tabTag) {
        // Once the base class has shown the tab, the embedded activity has swipe-back turned off
        // and PlusActivity is told it is visible. The status bar turns black for either home tab
        // and takes the channel color for every other tab.
        super.showTab(tabTag);
        Activity newActivity = getActivity(tabTag);
        if (newActivity instanceof SwipeBackActivity) {
            ((SwipeBackActivity) newActivity).setSwipeBackEnable(false);
        }
        if (newActivity instanceof PlusActivity) {
            ((PlusActivity) newActivity).refreshFragment();
        }
        //首页状态栏为黑色
        if (newActivity instanceof HomeDyouActivity || newActivity instanceof HomeSyouActivity) {
            updateStatusBar(true);
        } else {
            updateStatusBar(false);
        }
    }

    /**
     * 切换手游/端游频道主题
     */
    private void applyTheme(boolean isSyou) {
        // Persists the flag with commit, sets the application-wide channel, then picks the green
        // or yellow main theme; the passport style is chosen by the same flag.
        if (isSyou) {
            PreferenceUtils.getAppEditor().putBoolean("key_syou", true).commit();
            MainApplication.setChannel(MainApplication.ChannelType.SHOYOU);
            PassportSdk.setRetryCount(R.style.PassportGreenTheme);
            setTheme(R.style.MainGreenTheme);
        } else {
            PreferenceUtils.getAppEditor().putBoolean("key_syou", false).commit();
            MainApplication.setChannel(MainApplication.ChannelType.DUANYOU);
            PassportSdk.setRetryCount(R.style.PassportYellowTheme);
            setTheme(R.style.MainYellowTheme);
        }
    }

    public void setSyouMode(boolean shouyou) {
        // isSyou is assigned first because updateStatusBar and resetTabs read it to pick the new
        // channel's color and tabs.
        isSyou = shouyou;
        applyTheme(shouyou);
        updateStatusBar(false);
        resetTabs();
    }

    private void updateStatusBar(boolean translucentStatusBar) {
        // setStatusBarColor exists only from Lollipop on, so older versions keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (translucentStatusBar) {
                window.setStatusBarColor(getResources().getColor(R.color.black));
            } else {
                if (isSyou) {
                    window.setStatusBarColor(getResources().getColor(R.color.syColorPrimaryDark));
                } else {
                    window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first ACTION_DOWN counts, so holding the key down does not exit. A second
            // press within 2500 ms finishes the activity and shuts down services: presses at 0 and
            // 1.8 s exit, while presses 3 s apart show the toast again.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 2500) {
                    ToastUtils.showToast(R.string.click_to_leave);
                    lastBackPressTime = currentTime;
                } else {
                    finish();
                    MainApplication.getInstance().shutdownServices();
                }
            }
            // Every back event, ACTION_UP included, is consumed here, so the default back handling
            // never runs.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void refreshDrawer() {
        drawerDelegate.openDrawer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Keeps the first menu passed in; later calls still inflate into the new menu, but the
        // field is not replaced.
        if (this.menu == null) {
            this.menu = menu;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                //搜索按钮点击事件
                if (!TextUtils.isEmpty(searchKeyword)) {
                    AnalyticsUtils.onEvent(searchKeyword);
                }
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the alarm is rescheduled on each resume, it always falls one week after the
        // latest resume.
        scheduleAwakeAlarm();
        // Each CYAgent.onResume here is paired with CYAgent.onPause in onPause.
        CYAgent.onResume(getApplication());
        drawerDelegate.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CYAgent.onPause(getApplication());
    }

    @Override
    protected void onDestroy() {

        // serviceIntent is cleared under the same lock the start thread uses, so a thread that has
        // not run yet will not start the service.
        synchronized (this) {
            if (serviceIntent != null) {
                stopService(serviceIntent);
                serviceIntent = null;
            }
        }
        // The drawer is released and the field cleared before super.onDestroy, so no drawer call
        // may follow destruction.
        drawerDelegate.release();
        drawerDelegate = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the barcode screen only if no permission was denied; an empty result array also
        // passes the loop.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED)
                return;
        }
        startActivity(new Intent(this, BarcodeActivity.class));
    }

    /**
     * 一周后唤醒应用
     */
    private void scheduleAwakeAlarm() {

        // Both values are epoch milliseconds from currentTimeMillis, the unit that RTC_WAKEUP
        // alarms use.
        long currentMinutes = System.currentTimeMillis();
        LogUtils.wtf("awakeApp_currentMinutes==" + currentMinutes);
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, one week; this still fits in an int before it
        // is added to the long.
        long awakeMinutes = currentMinutes + 7 * 24 * 60 * 60 * 1000;

        LogUtils.wtf("awakeApp_awakeMinutes==" + awakeMinutes);
        LogUtils.wtf("awakeApp_差==" + (awakeMinutes - currentMinutes));
        PreferenceUtils.getAppEditor().putLong("key_awake_app_time", awakeMinutes).commit();
        LogUtils.wtf("awakeApp_SPawakeMinutes==" + PreferenceUtils.getAppPreferences().getLong("key_awake_app_time", 1));
        try {
            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            String ACTION = "android.cyou.mobileme.game_video_awake";
            Intent intent = new Intent(ACTION);
            // FLAG_NO_CREATE only looks up an earlier broadcast for this action and creates none.
            // The new alarm uses FLAG_UPDATE_CURRENT with the same request code 0 and intent, so
            // it replaces any alarm set on an earlier resume.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_NO_CREATE);
            manager.cancel(pendingIntent);
            manager.set(AlarmManager.RTC_WAKEUP, awakeMinutes, PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception e) {
            LogUtils.wtf("awakeApp_Exception");
        }
    }

    /**
     * 获取搜索热词
     */
    private void fetchSearchHotwords() {
        // Skips the fetch when external storage is not mounted. Otherwise it fetches only if more
        // than 24 hours (86,400,000 ms) have passed since key_search_hotword_last_time, and a
        // missing key (0) always fetches.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            long lastFetchTime = PreferenceUtils.getAppPreferences().getLong("key_search_hotword_last_time", 0);
            boolean needUpdate = System.currentTimeMillis() - lastFetchTime > 24 * 60 * 60 * 1000;
            if (needUpdate) {
                HotWordDownloader downloader = new HotWordDownloader();
                downloader.fetchHotWords();
            }
        }
    }

    private void startDownloadService() {
        // The service is started from a new thread; it starts only if onDestroy has not yet
        // cleared serviceIntent.
        serviceIntent = new Intent(MainActivity.this, VideoDownloadService.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MainActivity.this) {
                    if (serviceIntent != null) {
                        startService(serviceIntent);
                    }
                }
            }
        }).start();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // Each known tag sets the search label and logs a tab event. Both discovery tabs share one
        // search label but log different events, and an unknown tag changes nothing.
        String tag = (String) tab.getTag();
        if (tag.equals("activity_shouyou_home")) {
            searchKeyword = "搜索点击页手游首页搜索";
            AnalyticsUtils.onEvent("1级Tab手游首页");
        } else if (tag.equals("activity_shouyou_game")) {
            searchKeyword = "搜索点击页手游分类页";
            AnalyticsUtils.onEvent("1级Tab手游分类");
        } else if (tag.equals("activity_shouyou_strategy")) {
            searchKeyword = "搜索点击页手游订阅攻略页";
            AnalyticsUtils.onEvent("1级Tab手游攻略");
        } else if (tag.equals("activity_shouyou_gift")) {
            searchKeyword = "搜索点击页手游礼包首页";
            AnalyticsUtils.onEvent("1级Tab手游礼包");
        } else if (tag.equals("activity_shouyou_discovery")) {
            searchKeyword = "搜索点击页发现首页";
            AnalyticsUtils.onEvent("1级Tab手游发现");
        } else if (tag.equals("activity_duanyou_home")) {
            searchKeyword = "搜索点击页端游首页搜索";
            AnalyticsUtils.onEvent("1级Tab端游首页");
        } else if (tag.equals("activity_duanyou_game")) {
            searchKeyword = "搜索点击页端游游戏首页";
            AnalyticsUtils.onEvent("1级Tab端游游戏");
        } else if (tag.equals("activity_duanyou_strategy")) {
            searchKeyword = "搜索点击页端游订阅攻略页";
            AnalyticsUtils.onEvent("1级Tab端游攻略");
        } else if (tag.equals("activity_duanyou_gift")) {
            searchKeyword = "搜索点击页端游礼包首页";
            AnalyticsUtils.onEvent("1级Tab端游礼包");
        } else if (tag.equals("activity_duanyou_discovery")) {
            searchKeyword = "搜索点击页发现首页";
            AnalyticsUtils.onEvent("1级Tab端游发现");
        }
    }

    @Override
    protected void onTabHidden(Activity activity) {
        super.onTabHidden(activity);
        // Leaving a tab refreshes StrategyActivity's subscriptions and resets PlusActivity's
        // fragment.
        if (activity instanceof StrategyActivity) {
            ((StrategyActivity) activity).refreshSubscribe();
        }
        if (activity instanceof PlusActivity) {
            ((PlusActivity) activity).resetFragment();
        }
    }
}
