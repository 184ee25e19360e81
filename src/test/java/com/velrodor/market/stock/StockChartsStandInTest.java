package com.velrodor.market.stock;

import static com.velrodor.sdk.market.MarketSdkStandInTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.velrodor.StandInScreens;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketIds;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.internal.AddressLookup;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.color.ChartUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

/**
 * The stock page's charts as their fragments ask for them (UPMarketMonitorAgent types 9 and 12),
 * answered by the quote stand-in: the trade day's time-share, K-lines of each period paged from
 * the newest bar, the adjustment the market settings pick around an ex-rights day, and a past day's
 * minutes for the training game's replay.
 */
@RunWith(RobolectricTestRunner.class)
public class StockChartsStandInTest {
    private UPMarketMonitorAgent agent;

    @Before
    public void start() throws Exception {
        MarketSdkStandInTest.startMarket();
        agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
    }

    private List<UPMarketKLineData> kline(int lineType, int offset) throws Exception {
        QuoteRequest2 request = new QuoteRequest2(1, "600519");
        request.setCode(lineType);
        request.setOffset(offset);
        request.setCount(100);
        // the adjustment the K-line fragment sends, from the market settings
        request.setQueryType(IndexSettings.getXrxdValue(RuntimeEnvironment.getApplication()));
        return query(cb -> agent.requestType12(lineType * 1000 + offset + 100 * request.getQueryType(), request, cb)).getKLines();
    }

    @Test
    public void timeShareShowsTheTradeDayFromTheOpen() throws Exception {
        QuoteRequest2 request = new QuoteRequest2(1, "600519");
        request.setCount(1);
        List<HistoryData> days = query(cb -> agent.requestType9(1, request, cb)).getMinuteList();
        HistoryData day = days.get(0);
        assertTrue(AddressLookup.isOpen(day.date, 0));
        assertEquals(241, day.bars.length);
        assertEquals(570, day.bars[0].minutes);
        assertEquals(900, day.bars[240].minutes);
        assertTrue(day.preClose > 0);
        assertTrue(day.bars[240].avgPrice > 0);
    }

    @Test
    public void timeShareOfASecurityWithoutMinuteRowsRunsFromItsOpenToItsLast() throws Exception {
        // the bond's store holds its snapshot and daily bars, no minute points
        QuoteRequest2 request = new QuoteRequest2(1, "019740");
        request.setCount(1);
        HistoryData day = query(cb -> agent.requestType9(7, request, cb)).getMinuteList().get(0);
        StockQuote quote = query(cb -> agent.requestType6(8, new QuoteRequest2(1, "019740"), cb)).getFirstPrimary();
        assertEquals(241, day.bars.length);
        assertEquals(quote.yClosePrice, day.preClose, 0.001);
        assertEquals(quote.nowPrice, day.bars[240].price, 0.001);
    }

    @Test
    public void hongKongTimeShareFillsHongKongHours() throws Exception {
        // 09:30-12:00 and 13:00-16:00, as the chart's sessions for the stock lay out its axis: the
        // store's minute rows (00857) and a day built from the snapshot's bar (00700) alike
        for (String code : new String[]{"00857", "00700"}) {
            QuoteRequest2 request = new QuoteRequest2(2, code);
            request.setCount(1);
            HistoryData day = query(cb -> agent.requestType9(8, request, cb)).getMinuteList().get(0);
            short[][] sessions = ChartUtil.getSessions(RuntimeEnvironment.getApplication(), 2, code, 0, 0, false);
            assertEquals(ChartUtil.countMinutes(sessions, false) + 1, day.bars.length);
            assertEquals(720, day.bars[150].minutes);
            assertEquals(960, day.bars[day.bars.length - 1].minutes);
        }
    }

    @Test
    public void fiveDayTimeShareLoadsFiveDaysAndThePollJoinsTheLast() throws Exception {
        // the five-day page's first load asks for five days (MarketStockMinuteFragment.getWantNum)
        QuoteRequest2 request = new QuoteRequest2(1, "600519");
        request.setCount(5);
        List<HistoryData> days = query(cb -> agent.requestType9(3, request, cb)).getMinuteList();
        assertEquals(5, days.size());
        for (int i = 0; i < 5; i++) {
            assertTrue(AddressLookup.isOpen(days.get(i).date, 0));
            assertTrue(i == 0 || days.get(i - 1).date < days.get(i).date);
            assertEquals(i == 0 ? days.get(0).preClose : days.get(i - 1).bars[240].price, days.get(i).preClose, 0.01);
            assertTrue(days.get(i).bars[0].volume > 0);
        }
        // a past day's own minute points, which turn more often than a path through its bar's prices
        HistoryData.HistoryBar[] before = days.get(3).bars;
        assertTrue(IntStream.range(1, 240).filter(i -> (before[i].price - before[i - 1].price) * (before[i + 1].price - before[i].price) < 0).count() > 2);
        // then it polls the newest point of one day, which joins the last day
        QuoteRequest2 poll = new QuoteRequest2(1, "600519");
        poll.setOffset(240);
        poll.setCount(1);
        List<HistoryData> joined = MarketDataUtils.mergeTimeLineData(days,
                query(cb -> agent.requestType9(4, poll, cb)).getMinuteList(), 5);
        assertEquals(5, joined.size());
        assertEquals(241, joined.get(4).bars.length);
    }

    @Test
    public void pollAfterALiveBarJoinsTheLaterMinutes() throws Exception {
        QuoteRequest2 request = new QuoteRequest2(1, "600519");
        request.setCount(1);
        List<HistoryData> days = query(cb -> agent.requestType9(5, request, cb)).getMinuteList();
        HistoryData day = days.get(0);
        // the page held the day up to 14:00 when the live quote moved on to 14:01
        day.bars = java.util.Arrays.copyOf(day.bars, 171);
        StockQuote quote = query(cb -> agent.requestType6(6, new QuoteRequest2(1, "600519"), cb)).getFirstPrimary();
        quote.flagA = day.bars[170].minutes + 1;
        days = MarketDataUtils.appendRealtimeBar(days, quote, 1);
        assertEquals(172, days.get(0).bars.length);
        // the next poll resumes at the live bar and brings the minutes after it
        QuoteRequest2 poll = new QuoteRequest2(1, "600519");
        poll.setOffset(171);
        poll.setCount(1);
        List<HistoryData> joined = MarketDataUtils.mergeTimeLineData(days,
                query(cb -> agent.requestType9(5, poll, cb)).getMinuteList(), 1);
        assertEquals(241, joined.get(0).bars.length);
        assertEquals(900, joined.get(0).bars[240].minutes);
    }

    @Test
    public void klinePagesEachPeriodFromTheNewestBar() throws Exception {
        List<UPMarketKLineData> days = kline(1, 0);
        assertTrue(days.size() > 60 && days.size() < 100);
        assertTrue(days.get(0).date < days.get(days.size() - 1).date);
        List<UPMarketKLineData> older = kline(1, days.size());
        assertTrue(older == null || older.isEmpty());
        List<UPMarketKLineData> weeks = kline(2, 0);
        assertTrue(weeks.size() < days.size() / 4);
        assertEquals(days.get(days.size() - 1).closePrice, weeks.get(weeks.size() - 1).closePrice, 1e-9);
        List<UPMarketKLineData> fiveMinutes = kline(5, 0);
        assertEquals(49, fiveMinutes.size());
        assertEquals(days.get(days.size() - 1).date, fiveMinutes.get(0).date);
    }

    @Test
    public void overlayPickPutsTheChosenIndexOnTheTimeShare() throws Exception {
        // 分时's +叠加 opens a grid of indexes; a tap on one overlays it and names it beside the button
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        StandInScreens.await(activity, "+叠加").performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View grid = dialog.findViewById(MarketIds.up_market_choose_mask_dialog_recycler_view);
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        ((android.view.View) StandInScreens.find(grid, "深证成指")).performClick();
        assertTrue(!dialog.isShowing());
        android.widget.TextView overlay = activity.findViewById(MarketIds.up_market_stock_minute_mask_stock);
        assertEquals("深证成指", overlay.getText().toString());
        assertEquals(android.view.View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void intervalStatsNameEachValueAndOpenTheMainMoneySheet() throws Exception {
        // 日K's 区间统计 puts the picked bars' statistics in the handicap and opens the interval sheet
        MarketStockActivity activity = StandInScreens.openStock(1, "601318");
        StandInScreens.awaitTexts(activity, "日K");
        StandInScreens.click(activity, "日K");
        // once the day bars have come, as a user sees them. The page may open on the K-line tab
        // picked last (5分, by the minute tab's test), whose chart, bars and all, leaves the window
        // only as the tab switch is laid out.
        StandInScreens.layOut(activity);
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_stock_kline_view) != null
                && ((UPMarketUIStockTrendView) activity.findViewById(MarketIds.up_market_stock_kline_view)).getDisplayArguments().getInt("display_end_index") > 0);
        StandInScreens.awaitTexts(activity, "区间统计");
        StandInScreens.click(activity, "区间统计");
        // the chart places its range handles as it draws
        android.view.View chart = activity.findViewById(MarketIds.up_market_stock_kline_view);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        StandInScreens.until(activity, () -> {
            chart.draw(canvas);
            return StandInScreens.find(chart.getRootView(), "周期数") != null;
        });
        List<String> shown = StandInScreens.awaitTexts(activity, "涨跌幅", "成交额", "收盘", "周期数", "主力资金", "主力净流入", "净流出天数");
        assertTrue(Integer.parseInt(shown.get(shown.indexOf("周期数") + 1)) > 0);
    }

    @Test
    public void minuteTabDropsItsPeriodsAndThePickedOneNamesTheTab() throws Exception {
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        StandInScreens.awaitTexts(activity, "分钟");
        StandInScreens.click(activity, "分钟");
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the six periods stand in the dropped box, whose place the tab's position sets
        android.view.ViewGroup box = popup.findViewById(MarketIds.up_market_content_view);
        assertEquals(6, box.getChildCount());
        assertEquals("5分", ((android.widget.TextView) box.getChildAt(1)).getText().toString());
        box.getChildAt(1).performClick();
        StandInScreens.awaitTexts(activity, "5分");
    }

    @Test
    public void landscapeKLineShowsTheBarsOfThePortraitOne() throws Exception {
        int days = kline(1, 0).size();
        // the K-line tab's rotate button opens the landscape page, whose pager makes its page
        // active, so the K-line asks for its bars and shows up to the newest
        Application app = RuntimeEnvironment.getApplication();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_kline_orientation) != null);
        activity.findViewById(MarketIds.up_market_kline_orientation).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        MarketStockLandActivity land = Robolectric.buildActivity(MarketStockLandActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        UPMarketUIStockTrendView chart = land.findViewById(MarketIds.up_market_stock_kline_view);
        StandInScreens.until(land, () -> chart.getDisplayArguments().getInt("display_end_index") > 0);
        assertEquals(days, chart.getDisplayArguments().getInt("display_end_index"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeKLineKeepsItsMainChartOverFourLowerCharts() throws Exception {
        // four lower charts, as the K-line settings store them; the landscape page, drawn in its window
        Application app = RuntimeEnvironment.getApplication();
        IndexSettings.setViceIndexNumber(app, true, 4);
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_kline_orientation) != null);
        activity.findViewById(MarketIds.up_market_kline_orientation).performClick();
        MarketStockLandActivity land = Robolectric.buildActivity(MarketStockLandActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        UPMarketUIStockTrendView chart = land.findViewById(MarketIds.up_market_stock_kline_view);
        android.view.View root = land.getWindow().getDecorView();
        for (int i = 0; i < 200 && chart.getDisplayArguments().getInt("display_end_index") == 0; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 720);
        }
        // the candles' chart, its dates' row aside, stands taller than each lower chart (the
        // weights give it 72 to their 29)
        List<com.velrodor.sdk.marketui.chart.BaseChartRenderer> charts = org.robolectric.util.ReflectionHelpers.getField(chart, "renders");
        assertEquals(5, charts.size());
        for (int i = 1; i < charts.size(); i++) {
            assertTrue(charts.get(0).rectContent + " over " + charts.get(i).rectContent,
                    charts.get(0).rectContent.height() > charts.get(i).rectContent.height());
        }
    }

    @Test
    public void landscapeTimeShareKeepsItsOverlayButtonClearOfTheTradePanel() throws Exception {
        // the time-share's rotate button opens the landscape page, where +叠加 and the trade
        // panel's 明细 tab each stand clear of the other, and a tap on each does what it names
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        // (the page opens on the chart tab picked last)
        StandInScreens.awaitTexts(activity, "分时");
        StandInScreens.click(activity, "分时");
        StandInScreens.awaitTexts(activity, "明细");
        activity.findViewById(MarketIds.up_market_minute_operate_view).performClick();
        RuntimeEnvironment.setQualifiers("w1280dp-h720dp-land");
        MarketStockLandActivity land = Robolectric.buildActivity(MarketStockLandActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        android.view.View root = land.getWindow().getDecorView();
        for (int i = 0; i < 200 && StandInScreens.find(root, "明细") == null; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 720);
        }
        android.view.View detail = StandInScreens.find(root, "明细");
        android.view.View overlay = land.findViewById(MarketIds.up_market_stock_minute_mask_add_btn);
        assertTrue(!android.graphics.Rect.intersects(bounds(detail), bounds(overlay)));
        tap(root, detail);
        assertEquals(1, ((MarketFragmentTabHost) land.findViewById(MarketIds.up_market_stock_trade_tab)).getCurrentTab());
        tap(root, overlay);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private static android.graphics.Rect bounds(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger's tap on the window at the middle of the view. */
    private static void tap(android.view.View root, android.view.View view) {
        android.graphics.Rect at = bounds(view);
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void klineIndicatorWithoutRightsShowsItsLock() throws Exception {
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_stock_kline_view) != null);
        UPMarketUIStockTrendView chart = activity.findViewById(MarketIds.up_market_stock_kline_view);
        // the flag the K-line fragment gives an indicator the user has no rights to
        chart.getMainRender().addFlags(8);
        StandInScreens.layOut(activity);
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(chart.getMainRender().rectLock.width() > 0);
    }

    @Test
    public void trainingReplayGetsAPastDaysMinutes() throws Exception {
        List<UPMarketKLineData> days = kline(1, 0);
        UPMarketKLineData past = days.get(days.size() - 20);
        QuoteRequest2 request = new QuoteRequest2(1, "600519");
        request.setCount(1);
        request.setSortType(past.date);
        HistoryData day = query(cb -> agent.requestType9(2, request, cb)).getMinuteList().get(0);
        assertEquals(past.date, day.date);
        assertEquals(past.openPrice, day.bars[0].price, 0.01);
        assertEquals(past.closePrice, day.bars[day.bars.length - 1].price, 0.01);
    }

    @Test
    public void adjustmentSettingMovesTheBarsBeforeTheExRightsDay() throws Exception {
        List<IndexHolderData> exRights = query(cb -> MarketFacade.queryType60(RuntimeEnvironment.getApplication(),
                new QuoteRequest2(1, "600519"), cb)).getQXData();
        assertEquals(1, exRights.size());
        IndexSettings.setXrxdValue(RuntimeEnvironment.getApplication(), 0);
        List<UPMarketKLineData> raw = kline(1, 0);
        IndexSettings.setXrxdValue(RuntimeEnvironment.getApplication(), 1);
        List<UPMarketKLineData> forward = kline(1, 0);
        int last = raw.size() - 1;
        assertEquals(raw.get(last).closePrice, forward.get(last).closePrice, 1e-9);
        assertEquals(raw.get(0).closePrice - 27.673, forward.get(0).closePrice, 1e-6);
    }

    @Test
    public void bottomIndexBarOpensTheIndexTrendReadableOverAShadeThatClosesIt() throws Exception {
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        StandInScreens.layOut(activity);
        activity.findViewById(MarketIds.up_market_stock_bottom_index).performClick();
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.View popup = window.getContentView();
        android.view.View expand = popup.findViewById(MarketIds.up_market_bottom_index_expand_view);
        android.view.View shade = popup.findViewById(MarketIds.up_market_shader_view);
        android.widget.TextView name = popup.findViewById(MarketIds.up_market_optional_handicap_name);
        StandInScreens.until(() -> name.length() > 0);
        popup.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 720, 1280);
        // the index's handicap line reads on the view's own ground, over the page; the dimmed rest closes it
        StandInScreens.assertReads(name, ((android.graphics.drawable.ColorDrawable) expand.getBackground()).getColor());
        assertTrue(shade.isShown() && shade.getTop() >= expand.getBottom() && shade.getHeight() > 0);
        // the market's rise/fall statistics are the watchlist's alone (only it asks for them)
        assertTrue(!popup.findViewById(MarketIds.up_market_hs_statistics_container).isShown());
        shade.performClick();
        assertTrue(!window.isShowing());
    }
}
