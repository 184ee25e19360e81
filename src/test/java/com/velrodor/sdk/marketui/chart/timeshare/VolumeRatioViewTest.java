package com.velrodor.sdk.marketui.chart.timeshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The minute volume ratio against the days before it. */
@RunWith(RobolectricTestRunner.class)
public class VolumeRatioViewTest {

    private static HistoryData day(long... volumes) {
        HistoryData data = new HistoryData();
        data.bars = new HistoryData.HistoryBar[volumes.length];
        for (int i = 0; i < volumes.length; i++) {
            data.bars[i] = new HistoryData.HistoryBar();
            data.bars[i].volume = volumes[i];
        }
        return data;
    }

    private static VolumeRatioView newView() {
        return new VolumeRatioView(RuntimeEnvironment.getApplication(), new BaseChartRenderer.Callback() {
            public boolean supportSettings() { return false; }
            public int getPrecise() { return 2; }
            public float getTouchX() { return 0; }
            public boolean isLandscape() { return false; }
            public boolean isTouchValid() { return false; }
            public boolean supportIntervalStats() { return false; }
            public boolean supportChip() { return false; }
            public void onMaxMinChanged(double max, double min, int precise) { }
        });
    }

    @Test
    public void ratioComparesTheRunningMinuteAverageWithEarlierDays() {
        VolumeRatioView view = newView();
        List<HistoryData> days = Arrays.asList(day(100, 300), day(100, 500), day(400));
        view.updateData(3, days);

        // The first day has nothing to compare with.
        assertTrue(view.items.get(0).isNaN());
        // Day two against 200 a minute: 100 / 200, then (600 / 2) / 200
        assertEquals(0.5, view.items.get(2), 1e-9);
        assertEquals(1.5, view.items.get(3), 1e-9);
        // Day three against the mean of both earlier days, (200 + 300) / 2
        assertEquals(1.6, view.items.get(4), 1e-9);
        assertEquals(1.6, view.maxPrice, 1e-9);
    }

    @Test
    public void aSingleDayTakesItsBaseFromTheQuoteRatio() {
        VolumeRatioView view = newView();
        StockQuote quote = new StockQuote();
        // The quote's volume ratio now: the day so far averages 200 a minute, so the base is 100.
        quote.bidPrice = 2;
        view.setStockInfo(quote);
        view.updateData(1, Arrays.asList(day(100, 300)));

        assertEquals(1.0, view.items.get(0), 1e-9);
        // The latest minute gives back the quote's ratio.
        assertEquals(2.0, view.items.get(1), 1e-9);
    }
}
