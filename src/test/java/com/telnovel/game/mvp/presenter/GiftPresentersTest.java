/*
 * Calls the gift presenters against the server started for the class and waits on a Recorder for
 * each answer. It covers list pages, detail, keyword search, a claim followed by the claim
 * records, and an error number carried in a successful HTTP reply.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.UserPath;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.GiftModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** Gifts through the game-host presenters (GameApi) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GiftPresentersTest {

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
    public void giftListPagesDetailAndSearch() throws Exception {
        GiftPresenter presenter = new GiftPresenter();
        Recorder<GiftModel> first = new Recorder<>();
        presenter.loadGiftList(first, 1, false);
        // The first page holds 7 gifts; the second page then has none and fails with CODE_1002.
        assertEquals(7, first.await().data.size());
        Recorder<GiftModel> second = new Recorder<>();
        presenter.loadGiftList(second, 2, false);
        assertEquals(BaseApi.CODE_1002, second.await().code);

        Recorder<GiftModel> detail = new Recorder<>();
        presenter.loadGiftDetail(detail, 503, false);
        assertEquals("Starter pack 503", detail.await().data.get(0).getGiftName());

        Recorder<GiftModel> found = new Recorder<>();
        presenter.loadGiftByKeyword(found, "Game 3002", false);
        assertEquals(2, found.await().data.size());
    }

    @Test
    public void claimedGiftShowsInTheRecords() throws Exception {
        Recorder<Object> claim = new Recorder<>();
        // The raw Recorder cast lets a recorder of Object receive whatever element type the
        // account presenter's callback declares; only the list size is checked.
        new GiftAccountPresenter().loadGiftAccount((Recorder) claim, 504);
        assertEquals(1, claim.await().data.size());

        Recorder<GiftModel> records = new Recorder<>();
        // Gift 504, claimed just above, is the first record returned.
        new GiftPresenter().loadGiftRecords(records, 7, 0, 1, false);
        assertEquals(504, records.await().data.get(0).getGiftId());
    }

    @Test
    public void nonZeroErrnoIsPassedOn() throws Exception {
        // The reply is HTTP 200, but its errno of 3 reaches onFail as the code.
        server.failNext("getGiftList", 200, "{\"errno\":3,\"message\":\"busy\"}");
        Recorder<GiftModel> busy = new Recorder<>();
        new GiftPresenter().loadGiftList(busy, 1, false);
        assertEquals(3, busy.await().code);
    }
}
