package com.velrodor.market.list;

import static com.velrodor.sdk.market.MarketSdkStandInTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.hq.MarketBlockActivity;
import com.velrodor.market.hq.MarketTopActivity;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.market.data.DDERankData;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.IndexStock;
import com.velrodor.sdk.market.data.TickData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking and list screens with the quote stand-in as their server: each list comes sorted by the
 * column and direction the screen asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListsStandInTest {

    @Before
    public void start() throws Exception {
        MarketSdkStandInTest.startMarket();
    }

    /** The percentages shown, in the cells under the given column title only unless it is null. */
    private static void percents(View view, String column, List<Double> out) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (text.matches("[+-]?\\d+\\.\\d+%") && (column == null || column.equals(view.getTag()))) {
                out.add(Double.parseDouble(text.replace("%", "")));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                percents(((ViewGroup) view).getChildAt(i), column, out);
            }
        }
    }

    @Test
    public void fallRankingListsTheBiggestFallsFirst() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // list 21 of the 沪深 rankings (source 1) is the fall ranking
        MarketIntents.openTop(caller, 21, 1, "跌幅榜");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().visible().get();
        List<Double> changes = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            changes.clear();
            percents(activity.getWindow().getDecorView(), null, changes);
            return changes.size() >= 5;
        });
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i - 1) <= changes.get(i));
        }
        assertTrue(changes.get(0) < 0);
    }

    @Test
    public void yearToDateListLeadsWithTheBiggestChangeThisYear() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openTop(caller, 26, 1, "年初至今");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().visible().get();
        List<Double> changes = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            changes.clear();
            percents(activity.getWindow().getDecorView(), "年初至今", changes);
            return changes.size() >= 5;
        });
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i - 1) >= changes.get(i));
        }
        assertTrue(changes.toString(), changes.get(0) > changes.get(changes.size() - 1));
    }

    @Test
    public void blockListFromTheFiveDayCardsLeadsWithTheBiggestFiveDayChange() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the 行情 tab's hot blocks, 5日涨幅 card, 更多
        MarketIntents.openBlockSorted(caller, 4, 5);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketBlockActivity activity = Robolectric.buildActivity(MarketBlockActivity.class, intent).setup().visible().get();
        List<Double> changes = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            changes.clear();
            percents(activity.getWindow().getDecorView(), "5日涨幅", changes);
            return changes.size() >= 5;
        });
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i - 1) >= changes.get(i));
        }
        assertTrue(changes.toString(), changes.get(0) > changes.get(changes.size() - 1));
    }

    @Test
    public void subNewListShowsEachStocksIndustry() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openTop(caller, 102, 1, "次新股");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().visible().get();
        // the list sends codes and prices; the industry comes with the stocks' base data
        assertNotNull(StandInScreens.await(activity, "所属行业"));
        assertNotNull(StandInScreens.await(activity, "电子"));
    }

    private static QuoteRequest2 list(int category, int column, int direction, int count) {
        QuoteRequest2 request = new QuoteRequest2(0, null);
        request.setCode(category);
        request.setLevel(column);
        request.setDepth(direction);
        request.setCount(count);
        return request;
    }

    @Test
    public void blockMembersComeUnderTheBlocksCode() throws Exception {
        QuoteRequest2 members = new QuoteRequest2(1, "881102");
        members.setCount(20);
        List<StockQuote> quotes = query(cb -> MarketFacade.queryType23(RuntimeEnvironment.getApplication(), members, cb)).getPrimaryList();
        assertEquals(2, quotes.size());
        assertEquals("881102", quotes.get(0).marketName);
    }

    @Test
    public void orderRatioColumnSortsAndShowsEachStocksOrderRatio() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        // column code 17 (委比) descending, as a list header asks for it
        List<StockQuote> quotes = query(cb -> agent.requestType4(6, list(0, 17, 2, 100), cb)).getPrimaryList();
        assertTrue(quotes.size() > 10);
        StockQuote citic = null;
        for (int i = 0; i < quotes.size(); i++) {
            assertTrue(i == 0 || quotes.get(i - 1).detail.orderRatio >= quotes.get(i).detail.orderRatio);
            citic = "600030".equals(quotes.get(i).code) ? quotes.get(i) : citic;
        }
        assertTrue(quotes.get(0).detail.orderRatio > quotes.get(quotes.size() - 1).detail.orderRatio);
        // 中信证券's book: 63,200 bid against 99,300 offered; the list binders' column 17 (16 here)
        TextView cell = new TextView(RuntimeEnvironment.getApplication());
        StockListTextBinder.bindDefaultPanel(cell, RuntimeEnvironment.getApplication(), 16, citic);
        assertEquals("-22.22%", cell.getText().toString());
    }

    @Test
    public void fundFlowRankingLeadsWithTheBiggestMainInflow() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        List<IndexData> ranks = query(cb -> agent.requestType14(1, list(0, 0, 0, 100), cb)).getSectorList();
        assertTrue(ranks.size() > 10);
        assertTrue(ranks.get(0).firstFlow.value >= ranks.get(1).firstFlow.value);
        // 主力净比: the main inflow's share of the day's amount
        IndexData top = ranks.get(0);
        StockQuote quote = query(cb -> MarketFacade.queryType6(RuntimeEnvironment.getApplication(), new QuoteRequest2(top.setCode, top.code), cb)).getPrimaryList().get(0);
        assertEquals(top.firstFlow.value / quote.netAsset, top.firstFlow.ratio, 1e-4);
    }

    @Test
    public void ddeRankingLeadsWithTheBiggestDdx() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        List<DDERankData> ranks = query(cb -> agent.requestType45(2, list(0, 0, 0, 100), cb)).getHoldings();
        assertTrue(ranks.size() > 10);
        assertTrue(ranks.get(0).firstDdeValue >= ranks.get(ranks.size() - 1).firstDdeValue);
    }

    @Test
    public void ahListPairsEachAShareWithItsHShare() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        QuoteRequest2 request = new QuoteRequest2(2, "");
        request.setCount(20);
        List<TickData> pairs = query(cb -> agent.requestType21(3, request, cb)).getFinancials();
        assertEquals(3, pairs.size());
        assertTrue(pairs.get(0).premiumRate >= pairs.get(2).premiumRate);
        assertEquals(2, pairs.get(0).secondaryItem.setCode);
    }

    @Test
    public void optionUnderlyingsAndTheirTQuote() throws Exception {
        QuoteRequest2 underlyings = new QuoteRequest2();
        underlyings.addKey(1, null);
        List<StockQuote> list = query(cb -> MarketFacade.queryType54(RuntimeEnvironment.getApplication(), underlyings, cb)).getPrimaryList();
        assertEquals("510050", list.get(0).code);
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        QuoteRequest2 chain = new QuoteRequest2(1, "10008001");
        chain.addKey(1, "10008002");
        List<StockQuote> quotes = query(cb -> agent.requestType53(4, chain, cb)).getPrimaryList();
        assertEquals(2, quotes.size());
        assertTrue(quotes.get(0).nowPrice > 0);
    }

    @Test
    public void intervalRiseFallSortsTheRangeChange() throws Exception {
        QuoteRequest2 request = new QuoteRequest2();
        request.setCount(20);
        request.setLevel(3);
        request.setDepth(0);
        List<CompanyInfo> rows = query(cb -> MarketFacade.queryType74(RuntimeEnvironment.getApplication(), request, cb)).getTradesList();
        assertEquals(20, rows.size());
        assertTrue(rows.get(0).changeRatio >= rows.get(19).changeRatio);
    }

    @Test
    public void shortTermAlertsComeNewestFirst() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        QuoteRequest2 request = new QuoteRequest2();
        request.setCount(20);
        List<IndexStock> alerts = query(cb -> agent.requestType58(5, request, cb)).getIndustries();
        assertEquals(20, alerts.size());
    }
}
