/*
 * Asks the quote service for each part of the stock page through UPMarketMonitorAgent and
 * MarketFacade, then checks both the data and the screens and views built on it. Each query goes
 * through MarketSdkStandInTest.query, which hands a callback to one request and returns its
 * MarketResult. The data tests check how fields relate: price against close plus change, bids
 * descending, money flow summing to the main net flow, level volumes summing to the day. The
 * screen tests open MarketStockActivity through StandInScreens, poll until text appears, then
 * check positions or the next activity started. Chart views draw onto LineCounter, a canvas that
 * counts drawLine calls.
 */
package com.velrodor.market.stock;

import static com.velrodor.sdk.market.MarketSdkStandInTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.market.MarketIds;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.market.view.MarketStockChipView;
import com.velrodor.market.view.MarketVolPriceDistributeView;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.CostDistributionData;
import com.velrodor.sdk.market.data.MarketTick;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.PriceLevelData;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.TradeSummaryData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The stock page's quote parts as their fragments ask for them, answered by the quote stand-in:
 * the header and handicap, ticks and trades, the order queue and thousand-level book, money flow,
 * chips, the call auction, the price-volume distribution and the A/H bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTradeStandInTest {
    /**
     * A new agent is made for every test, after the market has started.
     */
    private UPMarketMonitorAgent agent;

    @Before
    public void start() throws Exception {
        MarketSdkStandInTest.startMarket();
        agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call returns a new request, so a setCount made in one test never carries into another.
     */
    private static QuoteRequest2 moutai() {
        return new QuoteRequest2(1, "600519");
    }

    @Test
    public void headerAndHandicapCarryPricesLimitsAndTheBook() throws Exception {
        StockQuote quote = query(cb -> agent.requestType6(1, moutai(), cb)).getFirstPrimary();
        assertEquals("贵州茅台", quote.name);
        // The 0.011 tolerance allows a cent of rounding between the three prices.
        assertEquals(quote.yClosePrice + quote.changeValue, quote.nowPrice, 0.011);
        // The limit-up is the previous close times 1.10, rounded to cents: a close of 1700.00
        // gives 187000 / 100.0 = 1870.0.
        assertEquals(Math.round(quote.yClosePrice * 110) / 100.0, quote.limitUpPrice, 1e-9);
        assertEquals(5, quote.detail.buyPrices.length);
        // Bid 0 is the highest of the five and bid 4 the lowest; ask 0 must sit above bid 0.
        assertTrue(quote.detail.buyPrices[0] > quote.detail.buyPrices[4]);
        assertTrue(quote.detail.sellPrices[0] > quote.detail.buyPrices[0]);
    }

    @Test
    public void optionHandicapCarriesThePreviousSettlementAndOpenInterest() throws Exception {
        StockQuote option = query(cb -> agent.requestType6(13, new QuoteRequest2(1, "10008001"), cb)).getFirstPrimary();
        // the handicap's 昨结 and 持仓量, which the mapper keeps in turnoverRate and dealCount
        assertEquals(option.yClosePrice, option.turnoverRate, 1e-9);
        // The open interest the service holds for this contract.
        assertEquals(128600, option.dealCount);
        // its 现手 (floatShares), the last minute's part of the day's volume, though no ticks or minutes are held for it
        assertTrue(option.floatShares > 0 && option.floatShares < option.totalShares);
        // its contract (合约单位, 行权价, 剩余天数, 认购) from the contracts' base info
        assertEquals(10000, option.tradeInfo.contractUnit, 1e-9);
        // A strike of 2.7 against the underlying's 2.746 is what gives the intrinsic value checked
        // below.
        assertEquals(2.7, option.tradeInfo.exercisePrice, 1e-9);
        assertEquals(0, option.tradeInfo.callOrPut);
        // its 内在价值 over the underlying 50ETF's last price of 2.746, and its 隐含波动率 (a part a year, larger as its last day nears), which the mapper keeps in low52Week and limitDown
        assertEquals(0.046, option.low52Week, 1e-6);
        // The value goes into the failure message so a low volatility shows its number.
        assertTrue(option.limitDown + "", option.limitDown > 0.05);
    }

    @Test
    public void optionContractsLearnedEarlierStayWithLaterOnes() throws Exception {
        // one contract's base info (type 77) is kept; a quote of it with another asks only for the other's
        query(cb -> MarketFacade.queryType77(RuntimeEnvironment.getApplication(), new QuoteRequest2(1, "10008001"), cb));
        // 10008001's base info was fetched above; 10008005's was not.
        QuoteRequest2 both = new QuoteRequest2(1, "10008001");
        both.addKey(1, "10008005");
        List<StockQuote> options = query(cb -> agent.requestType6(14, both, cb)).getPrimaryList();
        assertEquals(2, options.size());
        for (StockQuote option : options) {
            // The message names the code, so a failure shows which contract lost its trade info.
            assertNotNull(option.code, option.tradeInfo);
        }
    }

    @Test
    public void ticksComeOldestFirst() throws Exception {
        QuoteRequest2 request = moutai();
        request.setCount(100);
        List<MarketTick> ticks = query(cb -> agent.requestType7(2, request, cb)).getTickList();
        // 100 are asked for and 80 come back, so the count is capped by what is held for 600519.
        assertEquals(80, ticks.size());
        assertTrue(ticks.get(0).time <= ticks.get(ticks.size() - 1).time);
    }

    @Test
    public void timeShareSidePanelShowsTheFiveLevelsAndTheTicksByMinute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        StockQuote quote = query(cb -> agent.requestType6(12, moutai(), cb)).getFirstPrimary();
        // Formatted to two decimals, the way the panel prints prices, so the text search can find
        // the lowest bid.
        String lowestBid = String.format("%.2f", quote.detail.buyPrices[4]);
        // the book's ten rows each take their share of the panel, the fifth bid at the bottom
        TextView bid = StandInScreens.await(activity, lowestBid);
        assertNotNull(bid);
        View panel = activity.findViewById(MarketIds.up_market_stock_trade_fragment);
        int[] at = new int[2];
        int[] box = new int[2];
        bid.getLocationInWindow(at);
        panel.getLocationInWindow(box);
        // The bid's top must fall in the panel's lower half: with the panel at y 400 and 600 tall,
        // the bid must sit between 700 and 1000.
        assertTrue(bid.getHeight() > 0 && at[1] > box[1] + panel.getHeight() / 2 && at[1] < box[1] + panel.getHeight());
        // 明细 lists the ticks at their minute of the day: the last one at 15:00
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trade_tab)).getTabView(1).performClick();
        StandInScreens.until(activity, () -> StandInScreens.find(panel, "15:00") != null);
        // The panel is looked up again, so the check runs against the view now in the layout.
        assertNotNull(StandInScreens.find(activity.findViewById(MarketIds.up_market_stock_trade_fragment), "15:00"));
        // its 更多 opens the whole day's ticks, a row each with time, price, volume and side
        activity.findViewById(MarketIds.up_market_stock_more_tick).performClick();
        MarketTransActivity ticks = Robolectric.buildActivity(MarketTransActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().visible().get();
        assertNotNull(StandInScreens.await(ticks, "15:00"));
        // Row 0 holding 15:00 means the list puts the day's last tick at the top, though query
        // returns ticks oldest first.
        View row = ((android.view.ViewGroup) StandInScreens.layOut(ticks).findViewById(MarketIds.up_market_stock_tick_list)).getChildAt(0);
        TextView time = row.findViewById(MarketIds.up_market_stock_tick_time);
        assertEquals("15:00", time.getText().toString());
        // The time column must be laid out with a positive width below 360 pixels.
        assertTrue(time.getWidth() > 0 && time.getWidth() < 360);
        // The loading view is gone once the ticks have arrived.
        assertEquals(View.GONE, ticks.findViewById(MarketIds.up_market_stock_loading_view).getVisibility());
    }

    @Test
    public void optionTicksAreItsMinutesWhereTheStoreHoldsNoTicks() throws Exception {
        // an option holds no tick rows: its 明细 lists a trade a minute, drawn from its day, the last at 15:00
        MarketStockActivity activity = StandInScreens.openStock(1, "10008001");
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trade_tab)).getTabView(1).performClick();
        View panel = activity.findViewById(MarketIds.up_market_stock_trade_fragment);
        // Ticks for the option come from its minutes, so the last one is at 15:00 like the
        // stock's.
        StandInScreens.until(activity, () -> StandInScreens.find(panel, "15:00") != null);
        assertNotNull(StandInScreens.find(panel, "15:00"));
    }

    @Test
    public void bottomTradePanelShowsTheTicksAndOpensTheirList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting 1 puts the trade tabs in the bottom container this test looks up; the finally
        // block puts 0 back so later tests get the usual layout.
        com.velrodor.market.IndexSettings.setFbPosition(app, 1);
        try {
            MarketStockActivity activity = StandInScreens.openStock(1, "600519");
            // The bottom tab host is created only after the page applies that setting, so the test
            // waits for it to exist.
            StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_stock_sdi_btm_trade_tab) != null);
            ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_sdi_btm_trade_tab)).getTabView(1).performClick();
            View panel = activity.findViewById(MarketIds.up_market_stock_bottom_trade_info_container);
            StandInScreens.until(activity, () -> StandInScreens.find(panel, "15:00") != null);
            assertNotNull(StandInScreens.find(panel, "15:00"));
            StandInScreens.click(activity, "查看成交明细");
            assertEquals(MarketTransActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            com.velrodor.market.IndexSettings.setFbPosition(app, 0);
        }
    }

    @Test
    public void bottomBarMoreSheetOpensTheRemark() throws Exception {
        // the bottom bar's 更多 lists the page's tools, 编辑 first, which opens the stock's remark
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        // The bar's 更多 is searched for in a fresh layout; the click below goes to its view by id.
        StandInScreens.until(activity, () -> StandInScreens.find(StandInScreens.layOut(activity), "更多") != null);
        activity.findViewById(MarketIds.up_market_stock_more).performClick();
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is measured at exactly 720 wide and at most 1280 tall, then laid out at its
        // measured height, so the tool list creates its rows.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 720, sheet.getMeasuredHeight());
        androidx.recyclerview.widget.RecyclerView tools = sheet.findViewById(MarketIds.mRecyclerView);
        // The sheet's first row is the edit tool.
        View edit = tools.getChildAt(0);
        assertEquals("编辑", ((TextView) edit.findViewById(MarketIds.itemTv)).getText().toString());
        edit.performClick();
        assertEquals(MarketRemarkActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradesCarryTimeSideAndVolume() throws Exception {
        QuoteRequest2 request = moutai();
        request.setCount(200);
        List<SnapshotData> trades = query(cb -> agent.requestType8(3, request, cb)).getTransList();
        // 200 are asked for and 80 come back, the same count as the ticks.
        assertEquals(80, trades.size());
        assertTrue(trades.get(0).time >= 90000 && trades.get(0).time <= 150000);
        assertTrue(trades.get(0).volume > 0);
    }

    @Test
    public void orderQueueAndThousandBookFollowTheFiveLevels() throws Exception {
        List<TradeSummaryData> queue = query(cb -> agent.requestType15(4, moutai(), cb)).getOrderQueueList();
        // Exactly ten entries are expected, and the first must hold at least one order.
        assertEquals(10, queue.size());
        assertTrue(queue.get(0).items.length > 0);
        MarketResult book = query(cb -> agent.requestType16(5, moutai(), cb));
        assertNotNull(book.getPriceOrderBook());
    }

    @Test
    public void moneyFlowSplitsTheDayByOrderSize() throws Exception {
        MoneyFlowData flow = query(cb -> agent.requestType13(6, moutai(), cb)).getMoneyFlow();
        assertTrue(flow.superLargeIn > 0 && flow.smallOut > 0);
        // The main net flow is the super-large plus large inflows minus their outflows, within 1:
        // 500 + 300 − 200 − 100 = 500.
        assertEquals(flow.superLargeIn + flow.largeIn - flow.superLargeOut - flow.largeOut, flow.mainNetFlow, 1);
    }

    @Test
    public void chipsSpreadOverTheTradedRange() throws Exception {
        QuoteRequest2 request = moutai();
        request.setCount(1);
        // A count of 1 asks for a single distribution, read as element 0.
        CostDistributionData chips = query(cb -> agent.requestType51(7, request, cb)).getChipList().get(0);
        assertTrue(chips.beginRegion90 < chips.endRegion90);
        // The 70% range lies inside the 90% range, and the 90% range is not empty.
        assertTrue(chips.beginRegion70 >= chips.beginRegion90 && chips.endRegion70 <= chips.endRegion90);
    }

    /** Counts the lines that a chart view draws. */
    private static class LineCounter extends Canvas {
        /**
         * Counts drawLine calls made since the canvas was created.
         */
        int lines;

        LineCounter() {
            // 400 by 300, the same size the views are laid out at before drawing.
            super(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            // Only single-line calls are counted, and the line itself is not painted; every other
            // drawing call reaches the bitmap uncounted.
            lines++;
        }
    }

    @Test
    public void chipViewMadeInCodeDrawsItsChips() throws Exception {
        QuoteRequest2 request = moutai();
        request.setCount(1);
        CostDistributionData chips = query(cb -> agent.requestType51(11, request, cb)).getChipList().get(0);
        MarketStockChipView view = new MarketStockChipView(RuntimeEnvironment.getApplication());
        // A view made in code has no size until it is laid out, and without one it would draw
        // nothing.
        view.layout(0, 0, 400, 300);
        view.setData(chips, 10000, 0, 0);
        LineCounter canvas = new LineCounter();
        view.draw(canvas);
        // The count goes into the message, so a failure shows how many lines were drawn.
        assertTrue(canvas.lines + " lines", canvas.lines > 1);
    }

    @Test
    public void chipViewMarksTheLatestPriceWhenItsChipComesFirst() {
        CostDistributionData.PriceVolumeItem chip = new CostDistributionData.PriceVolumeItem();
        chip.price = 10;
        chip.proportion = 1;
        CostDistributionData data = new CostDistributionData();
        data.chipData = new CostDistributionData.CostDistributionDetail();
        data.chipData.price = 10;
        // A single chip at price 10 with proportion 1 is the whole distribution, so every line
        // drawn can be counted exactly.
        data.chipData.chips = java.util.Collections.singletonList(chip);
        MarketStockChipView view = new MarketStockChipView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 300);
        // Laid out before the data is set, as in the other chip test.
        view.setData(data, 11, 9, 9.5);
        LineCounter canvas = new LineCounter();
        view.draw(canvas);
        // the base line, the chip and the latest price's line over it
        assertEquals(3, canvas.lines);
    }

    @Test
    public void volPriceViewMadeInCodeDrawsItsBars() throws Exception {
        StockQuote quote = query(cb -> agent.requestType6(12, moutai(), cb)).getFirstPrimary();
        PriceLevelData levels = query(cb -> agent.requestType50(13, moutai(), cb)).getPriceAmount();
        MarketVolPriceDistributeView view = new MarketVolPriceDistributeView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 300);
        // The quote and the price levels are both fetched from 600519, so they describe the same
        // day.
        view.setData(quote, levels, 10000, 0);
        LineCounter canvas = new LineCounter();
        view.draw(canvas);
        assertTrue(canvas.lines + " lines", canvas.lines > 1);
    }

    @Test
    public void callAuctionRunsFrom915To925() throws Exception {
        TradeListData auction = query(cb -> agent.requestType61(8, moutai(), cb)).getAuctionMinute();
        // Minutes of the day: 555 = 9×60+15 and 565 = 9×60+25.
        assertEquals(555, auction.records.get(0).minute);
        assertEquals(565, auction.records.get(auction.records.size() - 1).minute);
    }

    @Test
    public void priceVolumeDistributionAddsUpTheDay() throws Exception {
        StockQuote quote = query(cb -> agent.requestType6(9, moutai(), cb)).getFirstPrimary();
        PriceLevelData levels = query(cb -> agent.requestType50(10, moutai(), cb)).getPriceAmount();
        long sum = 0;
        for (PriceLevelData.PriceLevel level : levels.levels) {
            sum += level.volume;
        }
        // The level volumes must add up to exactly the day's volume, which the quote holds in
        // totalShares.
        assertEquals(quote.totalShares, sum);
        assertNotNull(levels.maxTransPVInfo);
    }

    @Test
    public void aShareShowsItsHShareWithThePremium() throws Exception {
        QuoteRequest2 request = new QuoteRequest2(1, "601857");
        // The data type is set to 1 before the A/H pair is asked for.
        request.setDataType(1);
        List<TickData> pair = query(cb -> agent.requestType62(11, request, cb)).getAHStockList();
        assertEquals("00857", pair.get(0).secondaryItem.code);
        // A premium of zero would mean it was never computed.
        assertTrue(pair.get(0).premiumRate != 0);
    }

    @Test
    public void hSharePageShowsItsAShareChangeAndPremiumAsPercents() throws Exception {
        // Setcode 2 opens 00857's own page.
        MarketStockActivity activity = StandInScreens.openStock(2, "00857");
        // 中国石油's A share at 8.38, down 0.07 from 8.45, and 49.03% above its H share in yuan
        StandInScreens.await(activity, "A/H溢价率");
        View related = activity.findViewById(MarketIds.up_market_stock_related_stock);
        // (8.38 − 8.45) / 8.45 = −0.828%, printed as −0.83%.
        assertNotNull(StandInScreens.find(related, "-0.83%"));
        assertNotNull(StandInScreens.find(related, "+49.03%"));
    }

    @Test
    public void relatedMarqueeShowsItsBondAgainAfterAnEmptyHShareUpdate() throws Exception {
        // An A share's H-share update is left empty and clears the marquee between two pushes of its convertible bond.
        com.velrodor.market.stock.fragment.UPMarketSDIRelatedStockView related =
                new com.velrodor.market.stock.fragment.UPMarketSDIRelatedStockView(RuntimeEnvironment.getApplication());
        List<StockQuote> bond = java.util.Collections.singletonList(new StockQuote(1, "113050"));
        // The first argument picks which related list the stocks update.
        related.updateStocks(2, bond);
        related.updateStocks(1, new java.util.ArrayList<>());
        related.updateStocks(2, bond);
        // Visible with one child after the second push shows that the empty update in between did
        // not hide the bond for good.
        assertEquals(View.VISIBLE, related.getVisibility());
        assertEquals(1, related.getChildCount());
    }

    @Test
    public void indexConstituentsTabListsTheIndexMembers() throws Exception {
        // 上证指数's 成分股 tab lists its members from the store, not the blocks' list that category 1 names
        MarketStockActivity activity = StandInScreens.openStock(1, "000001");
        // The tab is clicked only once its label has appeared.
        StandInScreens.awaitTexts(activity, "成分股");
        StandInScreens.click(activity, "成分股");
        StandInScreens.awaitTexts(activity, "贵州茅台", "中芯国际");
        // A name from the blocks' list must not appear, which shows the tab is not filled from
        // that list.
        assertEquals(null, StandInScreens.find(activity.getWindow().getDecorView(), "白酒"));
    }

    @Test
    public void indexMovesTabShowsOneMoveARow() throws Exception {
        // 上证指数's 异动 tab: each block's move is one row (time and kind, block, its stocks), so the list shows several
        MarketStockActivity activity = StandInScreens.openStock(1, "000001");
        StandInScreens.awaitTexts(activity, "快速拉升");
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(MarketIds.up_market_subject_change_list_view);
        // Several rows laid out show each move has its own row and is not folded into one.
        StandInScreens.until(activity, () -> list.getChildCount() > 3);
        assertTrue(list.getChildCount() + " rows laid out", list.getChildCount() > 3);
        TextView time = list.getChildAt(0).findViewById(MarketIds.up_news_subject_change_time);
        TextView block = list.getChildAt(0).findViewById(MarketIds.up_news_change_item_subject_name);
        int[] timeAt = new int[2];
        int[] blockAt = new int[2];
        time.getLocationInWindow(timeAt);
        block.getLocationInWindow(blockAt);
        // The time and the block name share a top in row 0, so they sit on one line.
        assertEquals(timeAt[1], blockAt[1]);
    }

    /** The 关联板块 strip under the stock page: a tap on a board's leading stock opens that stock, a tap beside it the board. */
    @Test
    public void relatedBoardsOpenTheirLeadingStockFromItsNameAndTheBoardFromTheRest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        // Scrolled to the strip each time the page is laid out: the tab content above it may still grow and push it down.
        StandInScreens.until(activity, () -> {
            View strip = activity.findViewById(MarketIds.mLDLayout);
            // The strip may be missing, hidden or not yet filled with its leading stock, and in
            // each case the poll tries again.
            if (strip == null || !strip.isShown() || StandInScreens.find(strip, "浦发银行") == null) {
                return false;
            }
            ((View) strip.getParent().getParent()).scrollTo(0, strip.getTop());
            // After a fresh layout, the strip counts as ready only once its 查看更多 is actually
            // shown.
            return StandInScreens.shown(StandInScreens.layOut(activity).findViewById(MarketIds.mLDLayout), "查看更多") != null;
        });
        View strip = activity.findViewById(MarketIds.mLDLayout);
        View window = StandInScreens.layOut(activity);
        assertNotNull(StandInScreens.shown(strip, "查看更多"));

        StandInScreens.tap(window, "浦发银行");
        // The intent's data must carry the leading stock's code, 600000.
        String opened = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(opened, opened.contains("code=600000"));
        // A tap on the board's own name, off the leading stock, opens the board, code 881101.
        StandInScreens.tap(StandInScreens.layOut(activity), "银行");
        opened = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(opened, opened.contains("code=881101"));
    }
}
