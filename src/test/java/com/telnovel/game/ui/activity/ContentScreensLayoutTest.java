/*
 * Robolectric tests that go from the main screen to the content screens and check that views are
 * shown with a size, sit where expected and react to taps. One server is started for the whole
 * class and stopped after the last test. Each step that leaves a screen goes through follow, which
 * waits for a start request and then builds and sets up the next activity from that intent.
 * Screens are therefore reached only in the order a user would tap through them. Views are found
 * by their text or id and awaited with waitFor, because their content appears only after loading.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnovel.game.R;
import com.telnovel.game.UserPath;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.observer.UserObservable;
import com.telnovel.game.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static com.telnovel.game.UserPath.click;
import static com.telnovel.game.UserPath.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Content screens show what their code fills: my channels, channel rows, comments, picture gallery, search, news detail. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensLayoutTest {
    /**
     * Shared by every test in the class; set in startServer before the first test and stopped in
     * stopServer after the last.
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
    public void myChannelsShowThePromptWithNoChannelThenTheFeedOnceAChannelIsSubscribed() throws Exception {
        // Starts on the PC home, opens the 关注栏目 page and logs in as a user expected to follow no
        // channel yet, so the subscribe prompt is shown.
        MainActivity main = startPcMain();
        click(main, "关注栏目");
        logIn("channel-user");
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        View prompt = home.findViewById(R.id.channel_sub_text);
        // isShown alone can pass before layout; the height check makes sure the prompt has been
        // measured and laid out before it is tapped.
        waitFor(() -> prompt.isShown() && prompt.getHeight() > 0);

        prompt.performClick();
        Activity channels = follow(home, ChannelListActivity.class);
        View column = shown(channels, "Column 13");
        // The channel name's text view sits two levels below its row, so the row is reached with
        // two getParent calls and 订阅 is looked up in that row only, not in another channel's row.
        View row = (View) column.getParent().getParent();
        assertShownWithSize(findText(row, "订阅"));
        findText(row, "订阅").performClick();
        // The label turning to 取消订阅 shows that the subscription went through; findText is called
        // again after the null check because the lambda keeps no reference to the first result.
        waitFor(() -> findText(row, "取消订阅") != null && findText(row, "取消订阅").getHeight() > 0);

        // Back on the home activity, the subscribed channel's feed row must appear and the prompt
        // must be gone.
        View news = shown(home, "News 101: dragon update");
        assertTrue("the feed row has a height", news.getHeight() > 0);
        assertFalse(prompt.isShown());
    }

    @Test
    public void anArticleShowsShareAndFavouriteItsFirstCommentIsSentAndItsPicturesShowBackAndSave() throws Exception {
        MainActivity main = startPcMain();
        click(main, "News 107: arena update");
        NewsDetailActivity article = follow(main, NewsDetailActivity.class);
        // Both toolbar icons must be visible and laid out and, as ImageViews, hold a drawable.
        assertShownWithSize(article.findViewById(R.id.ivShare));
        assertShownWithSize(article.findViewById(R.id.ivCollect));
        waitFor(() -> article.findViewById(R.id.tv_comment_count).isShown()); // the article's comment topic is in

        click(article, "写评论…");
        CommentListActivity comments = follow(article, CommentListActivity.class);
        // isIn climbs through all parents, so the title passes if any ancestor is a Toolbar, not
        // only its direct parent.
        assertTrue("the title is on the toolbar", isIn(comments.findViewById(R.id.tv_header_title), Toolbar.class));
        shown(comments, "评论");
        EditText input = comments.findViewById(R.id.edt_subcomment);
        waitFor(() -> findText(comments.getWindow().getDecorView(), "加载失败，点击重试") != null); // no comment yet
        assertShownWithSize(input);
        // The user is set before the send, so the comment is posted with a user present.
        logIn("comment-user");
        input.setText("First!");
        comments.findViewById(R.id.tv_send).performClick();
        shown(comments, "First!"); // the list reloads it from the stand-in

        // The article body's WebView is found in the article's tree; calling its client's
        // shouldOverrideUrlLoading with an image address acts as a tap on a picture in the body,
        // which is expected to start the gallery.
        WebView web = UserPath.find(article.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pic.portal.example/a.jpg");
        AlbumGalleryActivity gallery = follow(article, AlbumGalleryActivity.class);
        UserPath.idle();
        assertShownWithSize(gallery.findViewById(R.id.album_gallery_back));
        assertShownWithSize(gallery.findViewById(R.id.album_gallery_download));
        // Equal tops mean the current index and the page total are laid out side by side on one
        // line.
        assertEquals("page and total on one line", gallery.findViewById(R.id.tv_currentIndex).getTop(),
                gallery.findViewById(R.id.tv_totalPages).getTop());
        // Tapping back must call finish on the gallery, which makes isFinishing true straight
        // away.
        gallery.findViewById(R.id.album_gallery_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aHotWordIsShownAndTappingItSearchesIt() throws Exception {
        // Uses UserPath.startMain without a choice and without clearing preferences, unlike
        // startPcMain.
        MainActivity main = UserPath.startMain();
        // The toolbar's search item is selected through the activity's shadow, which dispatches it
        // as a menu selection.
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = follow(main, SearchActivity.class);
        assertTrue("搜索 is on the toolbar", isIn(search.findViewById(R.id.tv_search), Toolbar.class));
        View word = shown(search, "dragon");
        assertTrue("the hot word has a height", word.getHeight() > 0);
        word.performClick();
        // No results screen is built; the test only reads the intent the tap started and checks
        // that it carries the tapped word as the keyword extra.
        Intent results = UserPath.started(search, SearchResultActivity.class);
        assertEquals("dragon", results.getStringExtra("keyword"));
    }

    // ---- shared steps ----

    /** The launcher, the guide's PC choice (端游), then the main screen. */
    private static MainActivity startPcMain() throws Exception {
        PreferenceUtils.getAppEditor().clear().commit(); // the guide offers its choice again
        return UserPath.startMain(1);
    }

    /** Logged in as the sign-in does: the user stored, then the observers told. */
    private static void logIn(String uid) {
        UserBean user = new UserBean();
        user.setUid(uid);
        // The user is stored before the observers are notified, so an observer that reads
        // UserManager while handling the change finds the user already set.
        UserManager.getInstance().setUser(user);
        UserObservable.getInstance().notifyUserChanged(user);
    }

    /**
     * Waits until a start request is queued on either the activity's shadow or the application's
     * shadow, since a screen may start the next one through its own context or the application
     * context. It then builds the target activity from the intent UserPath.started returns and
     * runs Robolectric's setup (create, start, resume, visible). If no request ever arrives, the
     * wait fails.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, UserPath.started(from, type)).setup().get();
    }

    /**
     * Polls for a view with the text anywhere in the screen's window; the one-element array lets
     * the lambda hand the view out, since captured locals must be effectively final. Only presence
     * is required, not visibility.
     */
    private static View shown(Activity screen, String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findText(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Requires the view to exist, be shown and have a non-zero width and height; an ImageView must
     * also hold a drawable, so an empty image slot fails.
     */
    private static void assertShownWithSize(View view) throws Exception {
        assertNotNull(view);
        waitFor(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof ImageView) {
            assertNotNull("an image to see", ((ImageView) view).getDrawable());
        }
    }

    /**
     * Reports whether any ancestor is an instance of type. The top of a view tree has a parent
     * that is not a View, and the loop returns false there before the cast could fail.
     */
    private static boolean isIn(View view, Class<?> type) {
        for (Object p = view.getParent(); p != null; p = ((View) p).getParent()) {
            if (type.isInstance(p)) return true;
            if (!(p instanceof View)) return false;
        }
        return false;
    }

    /**
     * Every wait in this class passes the same two arguments, 15000 and 50, to UserPath.waitFor.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        UserPath.waitFor(condition, 15000, 50);
    }
}
