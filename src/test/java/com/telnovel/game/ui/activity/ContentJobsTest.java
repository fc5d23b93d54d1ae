/*
 * Robolectric tests of jobs whose outcome rests on what the content server answers: the mobile
 * home reached from the guide, categories, the subscribe set, search results, favourites and
 * feedback. Screens are opened through UserPath.open. waitForText polls the shown view tree for a
 * TextView, or a subclass, whose text is exactly equal, and returns that view. texts then collects
 * all shown texts of the same window for checks on what must be absent. started drains the
 * application's queue of started activities until it finds the requested class.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.manager.FeedbackStore;
import com.telnovel.game.util.FavoriteRequests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.telnovel.game.UserPath.clickable;
import static com.telnovel.game.UserPath.findTagged;
import static com.telnovel.game.UserPath.intent;
import static com.telnovel.game.UserPath.launchGuide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs that rest on what the content server answers: home carousel and news, categories, subscriptions, search, favourites, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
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
    public void mobileHomeFromTheStartShowsTheCarouselAdAndItsNewsAndTheAdOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = launchGuide();
        idle();
        if (guide.findViewById(R.id.tv_splash_skip) != null) { // the splash may have counted down already
            guide.findViewById(R.id.tv_splash_skip).performClick();
            idle();
        }
        // Picks the mobile-games choice (guide_btn tagged 2), which leads from the guide to
        // MainActivity.
        findTagged(guide.getWindow().getDecorView(), R.id.guide_btn, 2).performClick();
        // The main screen is built from the Intent that the guide sent.
        MainActivity main = open(started(app, MainActivity.class));

        View home = main.getWindow().getDecorView();
        waitForText(home, "News 101: dragon update"); // the 手游新闻 section, from the tree root's child columns
        clickable(waitForText(home, "Mobile event")).performClick();
        Intent page = started(app, WebViewActivity.class);
        // The ad has to open WebViewActivity with the ad's page address.
        assertEquals("http://a.gameportal.example/act/m1.html", page.getStringExtra("url_address"));
    }

    @Test
    public void tappingACategoryListsItsGames() throws Exception {
        Activity categories = open(intent(GameCategoryActivity.class));
        // The search is limited to Buttons, so the category button is tapped rather than some
        // other view with the text Action.
        waitForText(categories.getWindow().getDecorView(), "Action", Button.class).performClick();
        Intent list = started(RuntimeEnvironment.getApplication(), GameCategoryListActivity.class);
        // Action maps to category_type 1 in the Intent of the started list.
        assertEquals(1, list.getIntExtra("category_type", 0));
        List<String> shown = texts(waitForText(open(list).getWindow().getDecorView(), "Dragon quest"));
        // Castle quest must be absent, which shows that the list keeps only the chosen category.
        assertFalse(shown.contains("Castle quest"));
    }

    @Test
    public void subscribeSetListsTheGamesOfItsPlatform() throws Exception {
        Activity screen = open(intent(SubscribeSetActivity.class));
        List<String> shown = texts(waitForText(screen.getWindow().getDecorView(), "New dragon"));
        // New castle is shown next to New dragon, while Dragon quest is left out.
        assertTrue(shown.contains("New castle"));
        assertFalse(shown.contains("Dragon quest"));
    }

    @Test
    public void searchResultsVideoTabListsTheMatchingVideos() throws Exception {
        FragmentActivity results = open(intent(SearchResultActivity.class).putExtra("keyword", "castle"));
        ViewPager pager = results.findViewById(R.id.viewPager);
        // Waits until the pager's adapter exists and has at least one page.
        for (int i = 0; i < 100 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            idle();
        }
        // The last page is taken as the video tab.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so the
        // last page's fragment is found by that tag once it has been created.
        String tag = "android:switcher:" + pager.getId() + ":" + last;
        for (int i = 0; i < 100 && results.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) {
            idle();
        }
        Fragment videos = results.getSupportFragmentManager().findFragmentByTag(tag);
        // Only castle videos may be listed for the keyword castle.
        List<String> shown = texts(waitForText(videos.getView(), "Video 202: castle play"));
        assertFalse(shown.contains("Video 201: dragon play"));
    }

    @Test
    public void aDeletedFavouriteIsGone() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        // Each call adds one answer. awaitAnswers waits for the running count before the next
        // call, so the answers come in the order of the calls.
        FavoriteRequests.uploadNewsRecord("fav-user", "102", "n102@0", "News 102: castle update", "", answers::add);
        awaitAnswers(answers, 1);
        FavoriteRequests.getInstance().removeNewsFavorite("fav-user", "102", answers::add);
        awaitAnswers(answers, 2);
        FavoriteRequests.getInstance().isNewsSubscribed("fav-user", "102", answers::add);
        awaitAnswers(answers, 3);
        // The upload and the removal both succeed, and the news is then no longer kept.
        assertEquals(java.util.Arrays.asList(true, true, false), answers);
    }

    private static void awaitAnswers(List<Boolean> answers, int n) throws Exception {
        // At most 100 idles. The assertion then fails if fewer than n answers arrived.
        for (int i = 0; i < 100 && answers.size() < n; i++) {
            idle();
        }
        assertEquals(n, answers.size());
    }

    @Test
    public void feedbackWelcomeMessageStaysAfterTheServersMessagesArrive() throws Exception {
        String welcome = "您好，欢迎使用意见反馈。请留下您的意见或遇到的问题，我们会尽快回复您。";
        FeedbackActivity feedback = open(intent(FeedbackActivity.class));
        waitForText(feedback.getWindow().getDecorView(), welcome);
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("Videos stop at half");
        feedback.findViewById(R.id.edit_sendbutton).performClick();
        waitForText(feedback.getWindow().getDecorView(), "您的反馈我们已经收到，客服会尽快回复您，请留意本页的回复消息。");
        // A second FeedbackActivity shows the server's reply.
        FeedbackActivity again = open(intent(FeedbackActivity.class));
        waitForText(again.getWindow().getDecorView(), "Thanks, we have received your feedback.");
        List<String> stored = new ArrayList<>();
        for (FeedbackMessageBean message : FeedbackStore.getInstance().getUndeleted()) {
            stored.add(message.getContent());
        }
        // The welcome message must still be among the stored messages after the server's messages
        // have been added.
        assertTrue(stored + "", stored.contains(welcome));
        assertTrue(stored.contains("Videos stop at half"));
    }

    // ---- shared steps ----

    /** Starts the core services as GuideActivity does (once), so the remote feature flags are in, then the screen. */
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return UserPath.open(intent, 50);
    }

    private static Intent started(Application app, Class<?> target) throws Exception {
        // Up to 100 rounds. Each round drains the whole queue, dropping intents for other classes
        // or without a component, and then idles.
        for (int n = 0; n < 100; n++) {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) {
                    return i;
                }
            }
            idle();
        }
        throw new AssertionError(target.getSimpleName() + " not started");
    }

    private static void idle() throws InterruptedException {
        UserPath.idle(50);
    }

    /** Waits (bounded) until a shown text view under the root holds the text, and returns that view. */
    private static View waitForText(View root, String text) throws Exception {
        return waitForText(root, text, TextView.class);
    }

    private static View waitForText(View root, String text, Class<? extends TextView> type) throws Exception {
        // At most 150 tries with an idle between them. After that, the error lists every shown
        // text of the window.
        for (int i = 0; i < 150; i++) {
            View found = shownText(root, text, type);
            if (found != null) {
                return found;
            }
            idle();
        }
        throw new AssertionError(text + " not among " + texts(root));
    }

    private static View shownText(View view, String text, Class<? extends TextView> type) {
        if (view == null || !view.isShown()) {
            return null;
        }
        // getText gives a CharSequence, which may be styled, so the text is compared with
        // contentEquals rather than equals.
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown texts of the screen that holds the view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Starts from the root view, so the list covers the whole window even when it is given a
        // view deep inside it.
        collect(view.getRootView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed here, unlike the exact comparison in shownText.
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
