/*
 * Drives the app's main screen under Robolectric and checks what a user sees and can reach: the
 * five bottom tabs, the single title bar and the drawer it opens, the discovery rows and the pages
 * they start, the strategy tab's edit toggle, a category sort and a gift detail dialog. A
 * class-wide server is started before the first test and stopped after the last, and several tests
 * read pages straight from it through fetch. Most tests build MainActivity through startMain,
 * which writes the channel and guide preferences first, while one walks the guide screens through
 * startFromLauncher. Work is posted to the main looper and to background threads, so assertions
 * follow idle or waitFor, which advance the looper in bounded rounds.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.telnovel.game.UserPath.findTagged;
import static com.telnovel.game.UserPath.launchGuide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as a user meets it: its tabs, each tab screen's title bar, the drawer and the tab screens' controls. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenLayoutTest {
    /**
     * Shared by every test in the class: startServer sets it once before them and stopServer stops
     * it once after them.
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
    public void tabsShowTheirLabelsAndTheTabScreenTitleBarOpensTheDrawer() throws Exception {
        // The user path through the guide screens, rather than building MainActivity directly as
        // the other tests do.
        MainActivity main = startFromLauncher();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab);
        String[] labels = {"首页", "分类", "攻略", "礼包", "发现"};
        // Exactly five tabs in this order; a missing or extra tab fails here before any label is
        // compared.
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            TextView label = (TextView) tab.findViewById(R.id.main_tab_text);
            assertEquals(labels[i], label.getText().toString());
            // A width and height above zero show the label was measured and laid out, not just
            // present in the tree.
            assertTrue(labels[i] + " is drawn with a width", label.getWidth() > 0 && label.getHeight() > 0);
            // Only the first tab (i == 0) starts selected; every other tab must report not
            // selected.
            assertEquals(i == 0, tab.isSelected());
        }
        // The shown tab screen's toolbar is the only title bar; its navigation button opens the drawer.
        List<Toolbar> bars = new ArrayList<>();
        // collect skips any subtree that is not VISIBLE, so toolbars of tab screens that are
        // hidden are not counted.
        collect(main.getWindow().getDecorView(), Toolbar.class, bars);
        assertEquals(1, bars.size());
        assertEquals("手机游戏", bars.get(0).getTitle().toString());
        View drawer = main.findViewById(R.id.drawer_login_btn);
        // The drawer counts as closed if its button is either not shown or not wholly on screen.
        assertFalse(drawer.isShown() && visibleOnScreen(drawer));
        navigationButton(bars.get(0)).performClick();
        // The drawer slides in over several frames; each waitFor round calls visibleOnScreen,
        // which draws one frame.
        waitFor(() -> visibleOnScreen(main.findViewById(R.id.drawer_login_btn)));
        // The shown tab screen is a child activity whose parent is main, held by main's
        // LocalActivityManager.
        assertEquals(main, main.getLocalActivityManager().getCurrentActivity().getParent());
    }

    @Test
    public void everyDrawerEntryIsReachableAndTheFeedbackPointStartsHidden() throws Exception {
        // true puts the app on the mobile channel through the key_syou preference.
        MainActivity main = startMain(true);
        main.refreshDrawer();
        View login = main.findViewById(R.id.drawer_login_btn);
        // Waiting on the login button confirms the drawer is on screen after refreshDrawer before
        // its entries are checked.
        waitFor(() -> visibleOnScreen(login));
        assertEquals(View.GONE, main.findViewById(R.id.feedback_red_point).getVisibility());
        View setting = main.findViewById(R.id.tv_setting);
        assertFalse("设置 lies below the window until the drawer scrolls", visibleOnScreen(setting));
        ScrollView scroll = ancestor(setting, ScrollView.class);
        // ScrollView clamps scrollTo to its largest offset, so passing the full child height
        // scrolls to the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue(visibleOnScreen(setting));
        setting.performClick();
        idle(); // the click debouncer takes clicks again
        // The activity shadow keeps the intents main started; the class name shows which screen
        // the tap opened.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The mode switch: 端游 is the one to switch to from the mobile channel.
        assertTrue(main.findViewById(R.id.tv_dyou).isEnabled());
        // On the mobile channel the 手游 control is disabled, since that is the channel already in
        // use.
        assertFalse(main.findViewById(R.id.tv_syou).isEnabled());
    }

    @Test
    public void discoveryRowsShowTheirLabelsAndTheCommunityRowOpensTheServedForum() throws Exception {
        MainActivity main = startMain(true);
        selectTab(main, "发现");
        // Selecting 发现 made this child activity current; the rows are looked up in it, not in
        // main.
        Activity discovery = main.getLocalActivityManager().getCurrentActivity();
        int[] rows = {R.id.discoveryVideoRelativeLayout, R.id.discoveryFunnyRelativeLayout, R.id.discoveryActivityRelativeLayout,
                R.id.discoveryBBSRelativeLayout, R.id.discoveryHostRelativeLayout};
        String[] labels = {"视频", "囧图", "活动", "有料社区", "账号验证"};
        for (int i = 0; i < rows.length; i++) {
            View row = discovery.findViewById(rows[i]);
            // find returns the first visible TextView in depth-first order, so each row's label
            // must be its first shown text view.
            TextView label = find(row, TextView.class);
            assertEquals(labels[i], label.getText().toString());
            assertTrue(label.getWidth() > 0);
        }
        // Each call removes one queued intent, so the loop ends with the queue empty and the next
        // read sees only what the click started.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // screens the tabs started on their own
        }
        discovery.findViewById(R.id.discoveryBBSRelativeLayout).performClick();
        Intent forum = nextStarted(WebViewActivity.class);
        // The forum page gets the configured address through the url_address extra.
        assertEquals(AppConfig.bbsUrl, forum.getStringExtra("url_address"));
        // Reading the address directly checks the server serves the forum page, apart from any
        // WebView.
        assertTrue(fetch(AppConfig.bbsUrl).contains("News 101: dragon update"));
    }

    @Test
    public void activityRowOpensTheServedEventList() throws Exception {
        MainActivity main = startMain(true);
        selectTab(main, "发现");
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // screens the tabs started on their own
        }
        main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.discoveryActivityRelativeLayout).performClick();
        // Robolectric does not launch started activities itself, so the page is built from the
        // intent the click produced.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, nextStarted(WebViewActivity.class)).setup().get();
        idle();
        // The WebView is the container's first child, so it is looked up by position, not by id.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webViewContainer)).getChildAt(0);
        // The WebView shadow records the last loadUrl address, which must be the event list
        // address.
        assertEquals(AppConfig.mobileListUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(AppConfig.mobileListUrl).contains("Mobile event"));
    }

    @Test
    public void moreRowsAndPayRowsShowTheirLabels() throws Exception {
        MainActivity main = startMain(true);
        // The decor view of the home tab's child activity, the tab shown first.
        View home = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        waitFor(() -> {
            List<TextView> texts = new ArrayList<>();
            collect(home, TextView.class, texts);
            // The home list fills after loading, so the wait lasts until some visible text reads
            // 更多.
            return texts.stream().anyMatch(t -> "更多".equals(t.getText().toString()));
        });
        View more = findText(home, "更多");
        ViewGroup row = (ViewGroup) more.getParent();
        // The 更多 label's parent must be the more_layout row, whose title 手游新闻 ties it to that
        // section.
        assertEquals(R.id.more_layout, row.getId());
        assertEquals("手游新闻", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(more.getWidth() > 0 && row.findViewById(R.id.title).getWidth() > 0);

        selectTab(main, "发现");
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // screens the tabs started on their own
        }
        main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.discoveryHostRelativeLayout).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, nextStarted(PayActivity.class)).setup().get();
        idle();
        TextView alipay = find(pay.findViewById(R.id.pay_alipay), TextView.class);
        TextView wechat = find(pay.findViewById(R.id.pay_wechat), TextView.class);
        assertEquals("支付宝验证", alipay.getText().toString());
        assertEquals("微信验证", wechat.getText().toString());
        assertTrue(alipay.getWidth() > 0 && wechat.getWidth() > 0);
    }

    @Test
    public void pcGiftTabLoadsTheServedGiftPage() throws Exception {
        // false puts the app on the PC channel, where the 礼包 tab hosts WebViewActivity itself.
        MainActivity main = startMain(false);
        selectTab(main, "礼包");
        Activity gifts = main.getLocalActivityManager().getCurrentActivity();
        assertEquals(WebViewActivity.class, gifts.getClass());
        assertEquals(AppConfig.pcGiftUrl, gifts.getIntent().getStringExtra("url_address"));
        assertTrue(fetch(AppConfig.pcGiftUrl).contains("Starter pack 501"));
    }

    @Test
    public void editOnTheStrategyTabTogglesEditModeAndTheAddTileOpensTheSubscribePageOnce() throws Exception {
        MainActivity main = startMain(false);
        selectTab(main, "攻略");
        Activity strategy = main.getLocalActivityManager().getCurrentActivity();
        // subscribe_edit_big takes the clicks while subscribe_edit_button holds the label that
        // switches between 编辑 and 完成.
        View edit = strategy.findViewById(R.id.subscribe_edit_big);
        TextView editText = (TextView) strategy.findViewById(R.id.subscribe_edit_button);
        assertEquals("编辑", editText.getText().toString());
        edit.performClick();
        assertEquals("完成", editText.getText().toString());
        idle(); // the click debouncer lets the bar take the next click
        edit.performClick();
        assertEquals("编辑", editText.getText().toString());
        idle();

        RecyclerView list = (RecyclerView) strategy.findViewById(R.id.recyclerView);
        // The list loads after the screen opens; more than one item and more than one laid-out
        // child mean the tiles are drawn.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // the first visit's own prompt to subscribe is not the tap's work
        }
        // findText throws if 逛一逛 is not shown; its parent holds the subscribe_icon that takes the
        // tap.
        View tile = findText(list, "逛一逛");
        ((View) tile.getParent()).findViewById(R.id.subscribe_icon).performClick();
        assertEquals(SubscribeSetActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The first read removed the tap's intent, so a second null read proves the tap started
        // the page only once.
        assertNull("one tap starts the page once", shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void categorySortChoicesReloadTheList() throws Exception {
        // The category list is built directly with type 1 and its name instead of through the 分类
        // tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCategoryListActivity.class);
        intent.putExtra("category_type", 1);
        intent.putExtra("category_name", "角色扮演");
        GameCategoryListActivity category = Robolectric.buildActivity(GameCategoryListActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) category.findViewById(R.id.swipeRefreshLayout);
        RecyclerView list = (RecyclerView) category.findViewById(R.id.recyclerView);
        // Waiting for both data and an idle refresh means the later isRefreshing can only come
        // from the sort tap.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && !refresh.isRefreshing());
        TextView byDownload = (TextView) category.findViewById(R.id.game_category_download);
        assertEquals("按下载", byDownload.getText().toString());
        byDownload.performClick();
        // A single idle rather than idle(), so the reload the tap starts is still running when
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.game_category_download, ((android.widget.RadioGroup) category.findViewById(R.id.game_category_radio_group)).getCheckedRadioButtonId());
        assertTrue("choosing a sort reloads the list", refresh.isRefreshing());
    }

    @Test
    public void pcGiftDetailShowsTheClaimedCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDuanDetailActivity.class);
        intent.putExtra("gift_id", 501);
        intent.putExtra("gift_name", "Game 3001");
        intent.putExtra("gift_num", "CODE-501");
        intent.putExtra("gift_pwd", "");
        GiftDuanDetailActivity detail = Robolectric.buildActivity(GiftDuanDetailActivity.class, intent).setup().get();
        idle();
        TextView look = (TextView) detail.findViewById(R.id.btn_giftdetail_look);
        assertEquals("查看礼包", look.getText().toString());
        assertTrue(look.isShown() && look.getWidth() > 0);
        look.performClick();
        idle();
        // The code passed as gift_num must appear in the dialog the 查看礼包 tap opens.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "CODE-501"));
    }

    // ---- start ----

    private static MainActivity startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = launchGuide();
        shadowOf(Looper.getMainLooper()).idle();
        View skip = guide.findViewById(R.id.tv_splash_skip);
        // The skip view may be missing from the layout; it is tapped only when present.
        if (skip != null) {
            skip.performClick();
        }
        // Waits until findTagged finds the view for R.id.guide_btn and 2, then taps it; that tap
        // starts MainActivity.
        waitFor(() -> findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, 2) != null);
        findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, 2).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // MainActivity is built from the intent the guide started, so it gets the same extras a
        // real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.main_guide).performClick();
        idle();
        return main;
    }

    private static MainActivity startMain(boolean mobile) throws Exception {
        // The check skips starting core services when the feature flags are already loaded, so
        // they start only once.
        if (FeatureFlags.systemFeatures == null) {
            ((MainApplication) RuntimeEnvironment.getApplication()).initCoreServices();
            waitFor(() -> FeatureFlags.systemFeatures != null);
        }
        // commit writes at once, so MainActivity sees both values when it is built below.
        PreferenceUtils.getAppEditor().putBoolean("key_syou", mobile).putBoolean("key_main_guide", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void selectTab(MainActivity main, String label) throws Exception {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView text = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.main_tab_text);
            // The click goes to the custom view's parent, the tab view that TabLayout watches for
            // selection.
            if (label.equals(text.getText().toString())) {
                ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
                idle();
                return;
            }
        }
        // Reached only when no tab's label equals the one asked for.
        throw new AssertionError("no tab " + label);
    }

    // ---- helpers ----

    private static Intent nextStarted(Class<?> type) {
        // Removes one intent from the application's queue, so each call checks the next screen
        // started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String fetch(String address) throws Exception {
        try (InputStream in = new URL(address).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    private static boolean visibleOnScreen(View view) {
        // The drawer slides while the window draws frames (DrawerLayout.computeScroll): draw one.
        View root = view.getRootView();
        // Drawing one frame lets a sliding drawer move; the bitmap matches the root's size, which
        // must not be zero.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect rect = new Rect();
        // The visible rectangle must cover the view's whole height and start at or right of the
        // window's left edge.
        return view.isShown() && view.getGlobalVisibleRect(rect) && rect.height() >= view.getHeight() && rect.left >= 0;
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The first ImageButton child is taken as the toolbar's navigation button.
            if (child instanceof android.widget.ImageButton) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T ancestor(View view, Class<T> type) {
        // Walks up the parents; the chain ends when a parent is not a View, at the window's root.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (type.isInstance(p)) {
                return (T) p;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " around the view");
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // A view that is INVISIBLE or GONE cuts off its whole subtree, even children marked
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Pre-order, depth-first: a parent is added before its children and children in index
        // order.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        assertFalse("no " + type.getSimpleName(), out.isEmpty());
        return out.get(0);
    }

    private static View findText(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, TextView.class, out);
        for (TextView view : out) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static void idle() throws Exception {
        // Ten rounds each advance the looper clock 100 ms and sleep 20 ms real time so background
        // threads can post results: one call moves the clock 1 s and waits about 200 ms.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each idle; once 10 s of wall-clock time pass with it
        // still false, the wait fails.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); idle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }
}
