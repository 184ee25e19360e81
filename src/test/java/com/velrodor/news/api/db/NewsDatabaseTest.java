/*
 * Tests NewsDatabase, taken as a singleton on the Robolectric application. saveNewsList stores
 * items per list type, with a flag telling banners from the plain list. markAsReadAsync records
 * read ids, while loadNewsListAsync and queryReadIds answer through callbacks. The helpers load
 * and readIds turn those callbacks into blocking calls using a latch of one and a five-second
 * wait. Each test saves first and reads back afterwards.
 */
package com.velrodor.news.api.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.news.api.model.NewsTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The news cache (up_news.db) behind the main screen's unread-notice popup: lists are stored per
 * list type with their tags and stocks, read ids are remembered, and a save replaces only the
 * rows of the same list type and banner flag.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDatabaseTest {

    @Test
    public void storesNewsListsAndReadIds() throws Exception {
        NewsDatabase db = NewsDatabase.getInstance(RuntimeEnvironment.getApplication());
        NewsItem notice = item("n1", "公告一");
        NewsTag tag = new NewsTag();
        tag.type = 1;
        tag.value = 2;
        tag.text = "利好";
        notice.setTags(Collections.singletonList(tag));
        NewsLink stock = new NewsLink();
        stock.setCode = 1;
        stock.code = "600000";
        stock.name = "浦发银行";
        notice.stocks = Collections.singletonList(stock);
        // The plain list and the banner list share type 1321, and the banner flag keeps the second
        // save from replacing the first.
        db.saveNewsList(1321, Arrays.asList(notice, item("n2", "公告二")), false);
        db.saveNewsList(1321, Collections.singletonList(item("b1", "横幅")), true);
        // The read id is queried after this asynchronous mark, and the test expects n2 to be the
        // only id returned.
        db.markAsReadAsync("n2");

        NewsListResult result = load(db, 1321);
        List<String> readIds = readIds(db);

        assertEquals(2, result.getNewsList().size());
        NewsItem first = result.getNewsList().get(0);
        assertEquals("n1", first.id);
        assertEquals("公告一", first.title);
        assertEquals(1700000000L, first.time);
        assertEquals("利好", first.tags.get(0).text);
        // The tags are grouped by type: the single tag of type 1 gives a list of size one under
        // key 1.
        assertEquals(1, first.tagsByType.get(1).size());
        assertEquals("600000", first.stocks.get(0).code);
        assertEquals(1, first.stocks.get(0).setCode);
        assertEquals("b1", result.getBannerList().get(0).id);
        assertEquals(Collections.singletonList("n2"), readIds);
        // A list type that was never saved loads with a null news list, not an empty one.
        assertNull(load(db, 1).getNewsList());
    }

    @Test
    public void replacesOnlyTheSameListTypeAndBannerFlag() throws Exception {
        NewsDatabase db = NewsDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Trace for type 7: a and b are saved, then c replaces both, and the empty save leaves c.
        // The banner under type 7 and the list under type 8 survive every step.
        db.saveNewsList(7, Arrays.asList(item("a", "旧"), item("b", "旧")), false);
        db.saveNewsList(7, Collections.singletonList(item("banner", "横幅")), true);
        db.saveNewsList(8, Collections.singletonList(item("other", "别的")), false);
        db.saveNewsList(7, Collections.singletonList(item("c", "新")), false);
        // An empty list keeps what is stored.
        db.saveNewsList(7, new ArrayList<NewsItem>(), false);

        NewsListResult seven = load(db, 7);
        assertEquals(1, seven.getNewsList().size());
        assertEquals("c", seven.getNewsList().get(0).id);
        assertEquals("banner", seven.getBannerList().get(0).id);
        assertEquals("other", load(db, 8).getNewsList().get(0).id);
        // Type 8 has no banner save, and either a null or an empty banner list is accepted.
        assertTrue(load(db, 8).getBannerList() == null || load(db, 8).getBannerList().isEmpty());
    }

    /**
     * Every item gets the same fixed time, and the first test checks that value on the loaded
     * item.
     */
    private static NewsItem item(String id, String title) {
        NewsItem item = new NewsItem();
        item.id = id;
        item.title = title;
        item.time = 1700000000L;
        return item;
    }

    /**
     * The one-element array carries the result out of the callback, and the latch releases once
     * the callback has run.
     */
    private static NewsListResult load(NewsDatabase db, int listType) throws InterruptedException {
        final NewsListResult[] out = new NewsListResult[1];
        final CountDownLatch latch = new CountDownLatch(1);
        db.loadNewsListAsync(listType, result -> {
            out[0] = result;
            latch.countDown();
        });
        // await returns false after five seconds without an answer, and the test then fails here.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return out[0];
    }

    private static List<String> readIds(NewsDatabase db) throws InterruptedException {
        final List<String> out = new ArrayList<>();
        final CountDownLatch latch = new CountDownLatch(1);
        db.queryReadIds(ids -> {
            out.addAll(ids);
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return out;
    }
}
