package com.velrodor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrodor.StandInScreens;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.market.UPStockPickActivity;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.search.history.SearchHistoryManager;
import com.velrodor.search.view.SearchFunctionFragment;
import com.wanlong.gjd.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandIns;

/**
 * The search page from the start, the market SDK syncing its code table from the stand-ins:
 * history, hot stocks and banner, results by code, pinyin and name with news and functions,
 * adding a result to the watchlist, and the pick screen that screens asking for a stock open.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private Application app;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MarketSdkStandInTest.startMarket();
        // Searches, hot stocks and picks all rely on the synced code table, so nothing starts
        // until 600519 resolves.
        MarketSdkStandInTest.await("code table", () -> MarketFacade.getQuote(app, 1, "600519") != null);
    }

    /**
     * Only sets the text; no search button is pressed, so results come from the input's own
     * reaction after the debounce that shown waits out.
     */
    private static void type(Activity activity, int input, String text) {
        ((EditText) activity.findViewById(input)).setText(text);
    }

    /** Lets the clock run (searches wait out a debounce) until a text under the view holds the words. */
    private static TextView shown(Activity activity, View under, String words) throws Exception {
        // Each round gives 100 ms of looper time plus a real 50 ms sleep, over 150 rounds: about
        // 15 s of looper time, and at least 7.5 s of wall time for other threads to answer.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Layout is forced each round so that newly bound rows exist as measured views before
            // find looks for them.
            StandInScreens.layOut(activity);
            TextView found = StandInScreens.find(under, words);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        // Running out of rounds fails the test and names the missing words.
        throw new AssertionError("not shown: " + words);
    }

    @Test
    public void historyIsKeptUntilCleared() throws Exception {
        SearchMainActivity first = Robolectric.buildActivity(SearchMainActivity.class).setup().visible().get();
        View page = first.findViewById(R.id.up_search_main_content);
        // Waiting for the hot-search heading makes sure the first load is done before typing.
        shown(first, page, "热门搜索");
        type(first, R.id.up_search_input, "zsyh");
        // The search button is what records the keyword in history here.
        first.findViewById(R.id.up_search_tv).performClick();

        // A new search page closes the last and lists the keyword.
        SearchMainActivity again = Robolectric.buildActivity(SearchMainActivity.class).setup().visible().get();
        assertTrue(first.isFinishing());
        View history = again.findViewById(R.id.up_search_history_content);
        shown(again, history, "zsyh");
        again.findViewById(R.id.up_search_history_clear).performClick();
        // Clearing hides the history block, and the manager is then read directly, so the screen
        // and the store must agree.
        MarketSdkStandInTest.await("cleared", () -> history.getVisibility() == View.GONE);
        assertTrue(SearchHistoryManager.getInstance(app).getRecentKeywords(10).isEmpty());
    }

    @Test
    public void emptyPageShowsHotStocksAndTheBanner() throws Exception {
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().visible().get();
        // Each stock named by its quote; biggest rise first; 中国平安 is a pick for the watchlist, not a hot stock.
        List<String> texts = StandInScreens.awaitTexts(activity, "688981", "中芯国际", "300750", "000858", "600519");
        // 688981 and 300750 both rose 20%, then 000858 6.82%, then 600519 -2.10%
        assertTrue(Math.max(texts.indexOf("688981"), texts.indexOf("300750")) < texts.indexOf("000858") && texts.indexOf("000858") < texts.indexOf("600519"));
        assertFalse(texts.contains("601318"));
        // The banner only counts once its layout turns visible.
        MarketSdkStandInTest.await("banner", () -> activity.findViewById(R.id.mAdLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void resultsFindStocksByCodePinyinAndNameWithNewsAndFunctions() throws Exception {
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().visible().get();
        type(activity, R.id.up_search_input, "600036");
        // One result view is reused for every keyword below, so each search must refill the same
        // list.
        View results = activity.mResultFragment.getView();
        shown(activity, results, "招商银行");
        type(activity, R.id.up_search_input, "gsyh");
        shown(activity, results, "工商银行");
        type(activity, R.id.up_search_input, "茅台");
        shown(activity, results, "贵州茅台");
        // Each row's change, from its quote.
        shown(activity, results, "+0.17%");
        type(activity, R.id.up_search_input, "白酒");
        shown(activity, results, "白酒龙头的估值还贵吗");
        type(activity, R.id.up_search_input, "数据");
        // 数据 finds a function entry rather than a stock or an article.
        shown(activity, results, "数据中心");
        // The last keyword's article goes once this one finds none.
        StandInScreens.until(activity, () -> StandInScreens.find(results, "白酒龙头的估值还贵吗") == null);
        assertNull(StandInScreens.find(results, "白酒龙头的估值还贵吗"));
    }

    @Test
    public void tappedArticleOpensItsOwnPage() throws Exception {
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().visible().get();
        type(activity, R.id.up_search_input, "白酒");
        View results = activity.mResultFragment.getView();
        shown(activity, results, "白酒龙头的估值还贵吗");
        StandInScreens.tap(results, "白酒龙头的估值还贵吗");
        // the article's id (http_articles.json) names the page
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("GraphicDetail?id=2001"));
    }

    @Test
    public void functionTabEndsItsResultsWithTheNoMoreLine() throws Exception {
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().visible().get();
        type(activity, R.id.up_search_input, "数据");
        View results = activity.mResultFragment.getView();
        shown(activity, results, "数据中心");
        // The 功能 tab shows the function results in a child fragment of its own.
        StandInScreens.tap(results, "功能");
        View functions = null;
        // Keeps the view of the last SearchFunctionFragment among the child fragments, or null if
        // there is none.
        for (Fragment tab : activity.mResultFragment.getChildFragmentManager().getFragments()) {
            functions = tab instanceof SearchFunctionFragment ? tab.getView() : functions;
        }
        shown(activity, functions, "数据中心");
        shown(activity, functions, "没有更多了");
    }

    @Test
    public void resultAddsItsStockToTheWatchlist() throws Exception {
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().visible().get();
        type(activity, R.id.up_search_input, "600036");
        TextView name = shown(activity, activity.mResultFragment.getView(), "招商银行");
        // 600036 must start outside the watchlist, so the later wait proves the tap added it.
        assertFalse(OptionalDataApi.hasOptionalData(app, 1, "600036"));
        // getRootView climbs to the window root, so the lookup returns the first up_search_add in
        // the window.
        name.getRootView().findViewById(R.id.up_search_add).performClick();
        MarketSdkStandInTest.await("watchlist", () -> OptionalDataApi.hasOptionalData(app, 1, "600036"));
    }

    @Test
    public void hotStockAddedAsTheUserLeavesIsKeptWithoutACrash() throws Exception {
        ActivityController<SearchMainActivity> page = Robolectric.buildActivity(SearchMainActivity.class).setup().visible();
        // getParent is the hot-stock row holding 600519, so the add button is looked up inside
        // that row only.
        View row = (View) shown(page.get(), page.get().findViewById(R.id.mHotStockRecyclerView), "600519").getParent();
        assertFalse(OptionalDataApi.hasOptionalData(app, 1, "600519"));
        row.findViewById(R.id.up_search_hot_item_add).performClick();
        // The page is gone before the watchlist answers.
        StandInScreens.close(page);
        MarketSdkStandInTest.await("watchlist", () -> OptionalDataApi.hasOptionalData(app, 1, "600519"));
        // The sleep and idle after the add let any late callback run against the closed page, and
        // the test fails if that throws.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void stockAddedFromASecondPageGoesIntoItsGroup() throws Exception {
        StandInScreens.signIn(app);
        // groupId=5 in the launch URI is the group the add must land in, checked below with type
        // 5.
        Intent fromGroup = new Intent(app, SearchMainActivity.class).setData(Uri.parse("velrodor://search?groupId=5&groupName=A"));
        // The first page is set up but never made visible; the second, built from the same intent,
        // takes over.
        ActivityController<SearchMainActivity> first = Robolectric.buildActivity(SearchMainActivity.class, fromGroup).setup();
        SearchMainActivity again = Robolectric.buildActivity(SearchMainActivity.class, fromGroup).setup().visible().get();
        // The page the new one closed goes only now.
        StandInScreens.close(first);
        type(again, R.id.up_search_input, "600030");
        TextView name = shown(again, again.mResultFragment.getView(), "中信证券");
        View add = name.getRootView().findViewById(R.id.up_search_add);
        add.performClick();
        // Waits until 600030 is stored under group 5 rather than merely in the watchlist.
        MarketSdkStandInTest.await("group 5", () -> OptionalDataApi.hasOptionalDataOfType(app, 1, "600030", 5));
        // The row shows it added, so a second tap would take it out rather than add it again.
        MarketSdkStandInTest.await("marked", add::isSelected);
    }

    @Test
    public void pickScreenReturnsTheChosenStock() throws Exception {
        Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
        // startForResult with request code 7 records the pick intent on the asking activity's
        // shadow.
        StockPickLauncher.create().setFilter("setcode IN (1,7,47,0) AND category BETWEEN 0 AND 28").startForResult(asking, 7);
        // The recorded intent builds the picker, so the filter reaches it the way a real start
        // would pass it.
        Intent pick = shadowOf(asking).getNextStartedActivityForResult().intent;
        UPStockPickActivity picker = Robolectric.buildActivity(UPStockPickActivity.class, pick).setup().visible().get();
        type(picker, R.id.up_common_stock_pick_input, "zsyh");
        // The click goes to the window root of the view holding the matching text.
        shown(picker, picker.getWindow().getDecorView(), "招商银行").getRootView().performClick();
        // The result intent is read only once the picker is finishing.
        StandInScreens.until(picker::isFinishing);
        List<StockQuote> picked = StockPickLauncher.getResults(shadowOf(picker).getResultIntent());
        // The chosen stock comes back as 600036 with set code 1.
        assertEquals("600036", picked.get(0).code);
        assertEquals(1, picked.get(0).setCode);
    }
}
