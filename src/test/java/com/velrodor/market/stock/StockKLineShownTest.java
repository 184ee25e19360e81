package com.velrodor.market.stock;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.velrodor.StandInScreens;
import com.velrodor.market.MarketIds;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The stock page's 日K tab with the quote stand-in as its server: the K-line view lies whole in the
 * page under the tab row, and its candles are drawn there in the rise and fall colours. A drag that
 * runs into the newest day and turns back moves the chart back at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockKLineShownTest {

    private static Bitmap draw(MarketStockActivity activity) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = StandInScreens.layOut(activity);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** Pixels in the rectangle that are clearly red or clearly green, as candles are drawn. */
    private static int candlePixels(Bitmap shot, Rect area) {
        int count = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                int c = shot.getPixel(x, y);
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if ((r > 180 && g < 100 && b < 100) || (g > 120 && r < 60 && b < 120)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static Rect windowRect(View view, Rect out) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        out.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        return out;
    }

    @Test
    public void dayKLineTabDrawsCandlesInThePage() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        MarketFragmentTabHost tabs = activity.findViewById(MarketIds.up_market_stock_trend_tab);
        tabs.getTabView(2).performClick();

        Rect kline = new Rect();
        Rect box = new Rect();
        MarketSdkStandInTest.await("day K-line drawn", () -> {
            Bitmap shot = draw(activity);
            View view = activity.findViewById(MarketIds.up_market_stock_kline_view);
            if (view == null) {
                return false;
            }
            windowRect(view, kline);
            return candlePixels(shot, kline) > 2000;
        });
        // the chart lies whole in the page's chart box, under the tab row
        windowRect(activity.findViewById(MarketIds.up_market_stock_trend_fragment), box);
        assertTrue(kline + " in " + box, box.contains(kline));
        assertTrue(kline.top >= windowRect(tabs, new Rect()).bottom);
    }

    @Test
    public void mainIndicatorNameOpensTheChooserAndTheChoiceTakesItsPlace() throws Exception {
        MarketSdkStandInTest.startMarket();
        // the app's start loads the indicator catalogue that names the indicators
        com.velrodor.MainActivity main = org.robolectric.Robolectric.buildActivity(com.velrodor.MainActivity.class).setup().visible().get();
        StandInScreens.until(main, () -> app.chart.BitmapLoader.getIndexTitle(main, 114) != null);
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_stock_kline_view) != null
                && ((com.velrodor.sdk.marketui.UPMarketUIStockTrendView) activity.findViewById(MarketIds.up_market_stock_kline_view)).getDisplayArguments().getInt("display_end_index") > 0);
        // a tap on the main chart's indicator name lists the main indicators; BOLL then replaces 均线
        activity.findViewById(MarketIds.market_kline_titleTv).performClick();
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View grid = chooser.findViewById(MarketIds.rv_index);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        StandInScreens.until(() -> StandInScreens.find(grid, "BOLL") != null);
        View boll = StandInScreens.find(grid, "BOLL");
        while (!boll.hasOnClickListeners()) {
            boll = (View) boll.getParent();
        }
        boll.performClick();
        StandInScreens.until(activity, () -> "BOLL".contentEquals(((android.widget.TextView) activity.findViewById(MarketIds.market_kline_titleTv)).getText()));
        assertTrue("BOLL".contentEquals(((android.widget.TextView) activity.findViewById(MarketIds.market_kline_titleTv)).getText()));
    }

    @Test
    public void trendStrengthOnTheLowerChartDrawsItsKAndDLines() throws Exception {
        // 趋势强度 (1475) on the 日K page's lower chart
        UPMarketUIStockTrendView[] chart = new UPMarketUIStockTrendView[1];
        Bitmap shot = drawnChart(false, 1475, 1, "600519", 2, chart);
        // the D line, in its catalogue colour, rises and falls across the lower chart
        int rows = 0;
        for (int y = chart[0].getMainRender().rectContent.bottom; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                int c = shot.getPixel(x, y);
                if (Math.abs(Color.red(c) - 0x21) < 30 && Math.abs(Color.green(c) - 0x96) < 30 && Math.abs(Color.blue(c) - 0xF3) < 30) {
                    rows++;
                    break;
                }
            }
        }
        assertTrue(rows + " rows", rows > 30);
    }

    @Test
    public void mainFundsOnTheMainChartDrawsItsSupportLevels() throws Exception {
        // 主力资金 (1474) on 创业板指's 日K page's main chart
        UPMarketUIStockTrendView[] chart = new UPMarketUIStockTrendView[1];
        Bitmap shot = drawnChart(true, 1474, 0, "399006", 2, chart);
        // the daily bars' A signal (a day above its 30-day high after a 5% rise): its level line and label, in the catalogue colour, on the main chart
        int pixels = 0;
        for (int y = 0; y < chart[0].getMainRender().rectContent.bottom; y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                int c = shot.getPixel(x, y);
                if (Math.abs(Color.red(c) - 0xE0) < 20 && Math.abs(Color.green(c) - 0x40) < 20 && Math.abs(Color.blue(c) - 0xFB) < 20) {
                    pixels++;
                }
            }
        }
        assertTrue(pixels + " pixels", pixels > 30);
    }

    @Test
    public void dragBackAfterRunningIntoTheNewestDayMovesTheChartAtOnce() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        UPMarketUIStockTrendView[] chart = new UPMarketUIStockTrendView[1];
        StandInScreens.until(activity, () -> (chart[0] = shownChart(StandInScreens.layOut(activity))) != null
                && chart[0].getDisplayArguments().getInt("display_end_index") > 0);
        int newest = chart[0].getDisplayArguments().getInt("display_end_index");
        Rect graph = chart[0].getMainRender().rectContent;
        int x = graph.centerX(), y = graph.centerY(), sixth = graph.width() / 6;
        // one drag: back about ten days, on past the newest day by about twenty more, then back again
        int[] moves = {x, x + 20, x + sixth, x + sixth - 3 * sixth, x - 2 * sixth + sixth / 2};
        for (int i = 0; i < moves.length; i++) {
            chart[0].dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 16,
                    i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, moves[i], y, 0));
        }
        assertTrue(chart[0].getDisplayArguments().getInt("display_end_index") + " of " + newest,
                chart[0].getDisplayArguments().getInt("display_end_index") < newest);
    }

    /**
     * The app's start loads the indicator catalogue; the indicator is then picked for the main or
     * the lower chart as the chooser stores it, and the stock's chart of the given tab is drawn.
     */
    private static Bitmap drawnChart(boolean main, int formulaId, int setCode, String code, int tab,
                                     UPMarketUIStockTrendView[] chart) throws Exception {
        MarketSdkStandInTest.startMarket();
        com.velrodor.MainActivity start = org.robolectric.Robolectric.buildActivity(com.velrodor.MainActivity.class).setup().visible().get();
        StandInScreens.until(start, () -> app.chart.BitmapLoader.getIndexTitle(start, formulaId) != null);
        com.velrodor.market.IndexSettings.setIndexCurrentId(start, main, 0, true, formulaId);
        MarketStockActivity activity = StandInScreens.openStock(setCode, code);
        ((MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(tab).performClick();
        StandInScreens.until(activity, () -> (chart[0] = shownChart(StandInScreens.layOut(activity))) != null
                && chart[0].getDisplayArguments().getInt("display_end_index") > 0);
        Bitmap shot = Bitmap.createBitmap(chart[0].getWidth(), chart[0].getHeight(), Bitmap.Config.ARGB_8888);
        chart[0].draw(new Canvas(shot));
        return shot;
    }

    private static UPMarketUIStockTrendView shownChart(View view) {
        if (view instanceof UPMarketUIStockTrendView && view.getId() == MarketIds.up_market_stock_kline_view && view.isShown()) {
            return (UPMarketUIStockTrendView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            UPMarketUIStockTrendView found = shownChart(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
