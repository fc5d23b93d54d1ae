/*
 * Writes rows through the app's stores and reads them back through the DAO session that
 * MainApplication holds; no server is used. The stores covered are the response cache, the
 * subscription manager, the video download store, the feedback store and the push-tab cache. The
 * response-cache and subscription tests null a static field on MainApplication before getInstance,
 * so the singleton is rebuilt for the current test application. The download, feedback and
 * push-tab checks compare relative order, or a slice found by index, rather than whole lists, so
 * rows left by other tests do not break them.
 */
package com.telnovel.game.manager;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.CacheBean;
import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.bean.PushTabBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.bean.VideoDownloadBean;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.VideoDownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's stores write through their greenDAO DAOs into guide.db and read the rows back. */
@RunWith(RobolectricTestRunner.class)
public class DataStoresTest {

    /**
     * Builds a POST to one fixed list URL whose body carries only the page parameter, so requests
     * differ only by page.
     */
    private static Request post(String page) {
        BodyParam body = new BodyParam();
        body.addParam("page", page);
        return new Request.Builder().url("http://a.gameportal.example/cms/v4/rest/list").post(body).build();
    }

    @Test
    public void responseCacheKeysByUrlAndBodyAndDropsOldEntries() {
        Request request = post("1");
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":0}")).build();
        MainApplication.responseCache = null; // a cache left by an earlier test's application
        ResponseCache cache = ResponseCache.getInstance();
        cache.store(request, response);

        // A new request with the same URL and body finds the stored response, while page 2 misses;
        // the body is therefore part of the key.
        assertEquals("{\"code\":0}", cache.load(post("1")).getResponse());
        assertNull(cache.load(post("2")));

        CacheBean stored = cache.load(request);
        // Backdates the entry by 6 × 24 × 3600 × 1000 = 518,400,000 ms, which is six days.
        stored.setTime(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);
        // insertOrReplace overwrites the same row with the old time, so deleteExpired has an entry
        // six days old to remove.
        MainApplication.getInstance().getDaoSession().getCacheBeanDao().insertOrReplace(stored);
        cache.deleteExpired();
        assertNull(cache.load(request));
    }

    @Test
    public void subscriptionsSurviveReloadAndKeepOneRowPerGame() {
        MainApplication.subscribeManager = null; // a manager left by an earlier test's application
        SubscribeManager manager = SubscribeManager.getInstance();
        SubscribeBean game = new SubscribeBean();
        game.setCode(4711L);
        game.setName("Game 4711");
        manager.addSubscription(game);
        // refresh reloads from the database, so isSubscribed reflects the stored rows and not only
        // memory.
        manager.refresh();
        assertTrue(manager.isSubscribed(4711));

        manager.unsubscribe(manager.getSubscription(4711));
        manager.refresh();
        assertFalse(manager.isSubscribed(4711));
        // After subscribing and unsubscribing, exactly one row with code 4711 exists, so
        // unsubscribing keeps the row rather than adding a second one or deleting it.
        assertEquals(1, MainApplication.getInstance().getDaoSession().getSubscribeBeanDao().queryBuilder()
                .where(com.telnovel.game.dao.SubscribeBeanDao.Properties.Code.eq(4711L)).count());
    }

    /**
     * Uses the video id as the row id as well; only a task at progress 100 gets a finish time
     * (created + 1), and any other task gets 0.
     */
    private static VideoDownloadTask task(long videoId, int progress, long created) {
        VideoDownloadTask task = new VideoDownloadTask();
        task.setId(videoId);
        task.setVideoId(videoId);
        task.setProgressNumber(progress);
        task.setCreateTime(created);
        task.setFinishTime(progress == 100 ? created + 1 : 0);
        return task;
    }

    @Test
    public void videoDownloadsSplitIntoFinishedAndUnfinished() {
        VideoDownloadStore store = VideoDownloadStore.getInstance();
        store.save(task(31, 40, 2000));
        store.save(task(32, 10, 1000));
        store.save(task(33, 100, 3000));

        List<String> unfinished = new ArrayList<>();
        for (VideoDownloadBean bean : store.getUnfinishedTasks()) {
            unfinished.add(bean.getVideoId());
        }
        // Task 32, created at 1000, comes before task 31, created at 2000, so unfinished tasks are
        // ordered by creation time, oldest first.
        assertTrue(unfinished.indexOf("32") < unfinished.indexOf("31"));
        assertFalse(unfinished.contains("33"));
        assertEquals("33", store.findFinishedByVideoId("33").getVideoId());
        // Task 31 at 40 percent is not returned as finished.
        assertNull(store.findFinishedByVideoId("31"));

        // Updating task 31 to progress 100 moves it into the finished set.
        store.update(task(31, 100, 2000));
        assertEquals("31", store.findFinishedByVideoId("31").getVideoId());
        store.deleteByVideoId("31");
        assertNull(store.findByVideoId("31"));
    }

    @Test
    public void feedbackStoreHidesDeletedMessagesAndSortsByDate() {
        FeedbackMessageBean later = FeedbackMessageBean.createUserMessage("later", 1);
        later.set_id(12L);
        later.setCreateDate(new Date(5000));
        FeedbackMessageBean deleted = FeedbackMessageBean.createUserMessage("gone", 1);
        // This message gets no _id, only the deleted mark.
        deleted.setCreateDate(new Date(3000));
        deleted.setAsDeleted();
        FeedbackMessageBean earlier = FeedbackMessageBean.createUserMessage("earlier", 0);
        earlier.set_id(11L);
        earlier.setCreateDate(new Date(1000));
        FeedbackStore.getInstance().saveAll(Arrays.asList(later, deleted, earlier));

        List<String> shown = new ArrayList<>();
        for (FeedbackMessageBean message : FeedbackStore.getInstance().getUndeleted()) {
            shown.add(message.getContent());
        }
        // The indexOf >= 0 check makes sure "earlier" is present before comparing positions; a
        // date of 1000 ahead of 5000 means oldest first.
        assertTrue(shown.indexOf("earlier") >= 0 && shown.indexOf("earlier") < shown.indexOf("later"));
        assertFalse(shown.contains("gone"));
    }

    /**
     * The title includes the push time, so a lookup can be checked by its title.
     */
    private static PushTabBean tab(String pushTime, String isDelete) {
        PushTabBean tab = new PushTabBean(pushTime);
        tab.setIsDelete(isDelete);
        tab.setMessageTitle("title " + pushTime);
        return tab;
    }

    @Test
    public void pushTabsAreFoundByPushTimeAndDeletedOnesListNewestFirst() {
        PushTabCache cache = PushTabCache.getInstance();
        cache.saveAll(Arrays.asList(tab("9100", "1"), tab("9200", "0"), tab("9300", "1")));
        // Saving 9200 again, now marked deleted, replaces the earlier row for that push time, so
        // it counts among the deleted tabs.
        cache.save(tab("9200", "1"));

        assertEquals("title 9200", cache.findByPushTime("9200").getMessageTitle());
        List<String> deleted = new ArrayList<>();
        for (PushTabBean tab : cache.loadDeletedTabs()) {
            deleted.add(tab.getPushTime());
        }
        // Other rows may already be in the list, so the check starts at 9300; if 9300 were
        // missing, indexOf would give -1 and subList would throw.
        int newest = deleted.indexOf("9300");
        // 9300, 9200, 9100 in a row means deleted tabs come newest push time first, including the
        // one changed by the second save.
        assertEquals(Arrays.asList("9300", "9200", "9100"), deleted.subList(newest, newest + 3));
    }
}
