package com.velrodor.market.setting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.settings.MarketSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrodor.market.helper.IndexFactory;
import com.velrodor.sdk.marketui.StringIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.training.indicator.VolumeChart;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 行情设置 after the app's start: the time-share indicator rows read the names the indicator
 * catalogue (the TAF stand-in's index list) gives the app's own indicators; 集合竞价 显示 puts the call auction on
 * the stock's time-share.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSettingsIndexNamesTest {

    @Test
    public void timeShareIndicatorsShowTheirNames() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StandInScreens.until(main, () -> app.chart.BitmapLoader.getIndexTitle(main, 114) != null);
        MarketSettingActivity settings = Robolectric.buildActivity(MarketSettingActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(settings, "均线", "成交量", "MACD", "量比");
        // a catalogue entry that only names a built-in indicator leaves its chart built in
        BaseChartRenderer.Callback chart = (BaseChartRenderer.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseChartRenderer.Callback.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : type == float.class ? 0f : null;
                });
        assertTrue(IndexFactory.createIndexView(main, chart, 0, 14, true) instanceof VolumeChart);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void auctionShownOnTheTimeShareWhenSetToShow() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketSettingActivity settings = Robolectric.buildActivity(MarketSettingActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(settings, "集合竞价", "不显示");
        StandInScreens.find(settings.getWindow().getDecorView(), "显示").performClick();
        settings.finish();
        // MACD is the user's last choice under the time-share
        com.velrodor.market.IndexSettings.setIndexCurrentId(settings, false, 0, false, 15);
        com.velrodor.market.stock.MarketStockActivity stock = StandInScreens.openStock(1, "600519");
        com.velrodor.sdk.marketui.UPMarketUIStockTrendView minutes = stock.findViewById(com.velrodor.market.MarketIds.up_market_stock_minute_view);
        // the chart is built before the minutes reach it: wait for the points the checks below read
        StandInScreens.until(stock, () -> minutes.getMainRender() != null && !minutes.getMainRender().items.isEmpty());
        com.velrodor.sdk.marketui.timeshare.BaseIndexView<?> chart = (com.velrodor.sdk.marketui.timeshare.BaseIndexView<?>) minutes.getMainRender();
        assertTrue(chart.isShowAuction());
        // the auction (09:15-09:25) has its own section left of 09:30, wide enough for its axis
        // title and its chart label
        Paint paint = new Paint();
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(stock));
        assertTrue(paint.measureText(stock.getString(StringIds.up_marketui_sdk_auction_time_rang)) < chart.getLeftPadding());
        paint.setTextSize(ChartResources.getTrendIndexNameTextSize(stock));
        assertTrue(paint.measureText(stock.getString(StringIds.up_marketui_sdk_index_show_auction)) < chart.getLeftPadding());
        // the chart's legend follows its label, right of the auction section
        minutes.draw(new Canvas(Bitmap.createBitmap(minutes.getWidth(), minutes.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(chart.rectIndex.right >= chart.rectMain.left + chart.getLeftPadding());
        // a long press reads the minute's day (yyyyMMdd), its volume and its amount, which is about price times volume
        BaseChartRenderer.ItemData info = chart.getPointInfo(chart.rectContent.width() / 2);
        assertTrue(String.valueOf(info.type).matches("20\\d{6}") && Math.abs(info.amount / info.volume - info.change) < info.change / 100);
        // and the crosshair's tip on the price axis reads that minute's price, the tip under the chart its time
        BaseChartRenderer pressed = chart;
        Object point = pressed.getItemAt(pressed.items, chart.rectContent.width() / 2);
        assertTrue(Math.abs(Double.parseDouble(pressed.formatTip(point)) - info.change) < 0.01 && pressed.formatInfo(point).equals(com.velrodor.sdk.marketui.color.ChartUtil.formatMinute(info.scale)));
        // the MACD below draws a bar a minute, each under its minute of the price chart
        java.lang.reflect.Field renders = minutes.getClass().getDeclaredField("renders");
        renders.setAccessible(true);
        BaseChartRenderer<?> macd = (BaseChartRenderer<?>) ((java.util.List<?>) renders.get(minutes)).get(1);
        assertTrue(macd instanceof app.index.indicator.MacdDescriptor && !macd.items.isEmpty());
        assertEquals(chart.getLeftPadding(), macd.getLeftPadding());
        assertEquals(chart.getItemWidth(chart.rectContent.width()), macd.getItemWidth(macd.rectContent.width()), 0.001f);
    }
}
