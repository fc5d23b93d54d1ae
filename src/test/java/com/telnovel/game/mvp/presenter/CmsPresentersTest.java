/*
 * Calls the news presenters directly against the server started for the class; each call gets a
 * Recorder that waits for the callback. It covers paging with hasMore, detail by id, keyword
 * search, and how a 404, an empty search, malformed JSON and an HTTP 500 reach onFail as codes.
 * failNext sets up a single failing answer for the path given, before the request that should meet
 * it.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.UserPath;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.NewsItemBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** News through the CMS presenters against the stand-in server: pages, detail, search and the error branches. */
@RunWith(RobolectricTestRunner.class)
public class CmsPresentersTest {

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
    public void columnNewsComeInTwoPages() throws Exception {
        NewsListPresenter presenter = new NewsListPresenter();
        Recorder<NewsItemBean> first = new Recorder<>();
        // With page size 3, page 1 brings 3 items and hasMore stays true.
        presenter.loadNewsPageSized(1, 3, first, false, 11, 0);
        assertEquals(3, first.await().data.size());
        assertTrue(presenter.hasMore());

        Recorder<NewsItemBean> second = new Recorder<>();
        // Page 2 brings the remaining 2 of the column's 5 items, and hasMore turns false once a
        // page comes back short.
        presenter.loadNewsPageSized(2, 3, second, false, 11, 0);
        assertEquals(2, second.await().data.size());
        assertFalse(presenter.hasMore());
    }

    @Test
    public void detailByIdAndSearch() throws Exception {
        Recorder<NewsItemBean> detail = new Recorder<>();
        new NewsDetailPresenter().loadDetailBySlug(detail, "103");
        assertEquals("News 103: racing update", detail.await().data.get(0).getTitle());

        Recorder<NewsItemBean> found = new Recorder<>();
        new NewsListPresenter().loadNewsByKey(found, "castle", 1, false);
        assertEquals(102, found.await().data.get(0).getId());
    }

    @Test
    public void errorBranchesReachTheCallback() throws Exception {
        Recorder<NewsItemBean> missing = new Recorder<>();
        new NewsDetailPresenter().loadDetailBySlug(missing, "999");
        // An unknown id reaches onFail with the HTTP status 404 as its code.
        assertEquals(404, missing.await().code);

        Recorder<NewsItemBean> none = new Recorder<>();
        new NewsListPresenter().loadNewsByKey(none, "nothing-like-this", 1, false);
        // A search with no hits fails with CODE_1002 rather than succeeding with an empty list.
        assertEquals(BaseApi.CODE_1002, none.await().code);

        // The next search answers 200 with a body that is not JSON, which the presenter reports as
        // CODE_1001.
        server.failNext("/search/news", 200, "{not json");
        Recorder<NewsItemBean> malformed = new Recorder<>();
        new NewsListPresenter().loadNewsByKey(malformed, "castle", 1, false);
        assertEquals(BaseApi.CODE_1001, malformed.await().code);

        server.failNext("/search/news", 500, "{}");
        Recorder<NewsItemBean> broken = new Recorder<>();
        new NewsListPresenter().loadNewsByKey(broken, "castle", 1, false);
        // An HTTP 500 passes its status through as the code.
        assertEquals(500, broken.await().code);
    }
}
