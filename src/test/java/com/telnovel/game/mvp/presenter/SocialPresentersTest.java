/*
 * Posts data through the presenters and reads it back through others against the server started
 * for the class. It covers opinions, kept news, column subscriptions and cursor paging of photo
 * sets. Each write is awaited before its read, and the reads use the same topic or user id as the
 * write, "42" in the second test.
 */
package com.telnovel.game.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovel.game.UserPath;
import com.telnovel.game.mvp.model.JiongListBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the app posts (opinions, favourites, column subscriptions) comes back on later reads; photo pages by cursor. */
@RunWith(RobolectricTestRunner.class)
public class SocialPresentersTest {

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
    public void savedOpinionIsListed() throws Exception {
        Recorder<Boolean> saved = new Recorder<>();
        new ActionPresenter().checkActionDetailed(saved, "cms_c1_n101", "News 101", "http://a.gameportal.example/news/101.html", "great|face1", "1", false);
        // Only waits for the post to finish, so the read below sees it; the result itself is not
        // checked.
        saved.await();

        OpinionPresenter opinions = new OpinionPresenter();
        Recorder<Object> list = new Recorder<>();
        opinions.loadOpinions((Recorder) list, "cms_c1_n101", "1", "20", false);
        assertEquals(1, list.await().data.size());
        // The presenter keeps the total from the list reply, so it is read after await.
        assertEquals(1, opinions.getOpinionTotal());
    }

    @Test
    public void keptNewsAndSubscribedColumnAreReadBack() throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("id", 101);
        item.addProperty("title", "News 101");
        JsonArray news = new JsonArray();
        news.add(item);
        Recorder<String> kept = new Recorder<>();
        // Keeps one news item under user 42; the favourites read below asks for the same user.
        new FavoriteKeepRequest().keepNews("42", news, kept);
        kept.await();
        Recorder<Object> favourites = new Recorder<>();
        new FavoriteNewsRequest().loadFavorites("42", (Recorder) favourites, false);
        assertEquals(1, favourites.await().data.size());

        Recorder<Boolean> subscribed = new Recorder<>();
        // Subscribes user 42 to column 12 before listing that user's subscriptions.
        new ColumnSubscribePresenter().subscribeColumn(subscribed, false, "42", 12);
        subscribed.await();
        Recorder<Object> columns = new Recorder<>();
        new SubscribeListPresenter().loadSubscriptions((Recorder) columns, false, "42");
        assertEquals(1, columns.await().data.size());
    }

    @Test
    public void photoSetsPageByCursor() throws Exception {
        JiongListPresenter presenter = new JiongListPresenter();
        Recorder<JiongListBean> first = new Recorder<>();
        presenter.loadList(first, 1, 0, 1, false);
        assertEquals(5, first.await().data.size());
        // The next page is asked for from the second item's publish date, and its first item must
        // be strictly older than that cursor.
        long cursor = first.data.get(1).getPublicDate();
        Recorder<JiongListBean> second = new Recorder<>();
        presenter.loadList(second, 1, cursor, 2, false);
        assertEquals(3, second.await().data.size());
        assertTrue(second.data.get(0).getPublicDate() < cursor);
    }
}
