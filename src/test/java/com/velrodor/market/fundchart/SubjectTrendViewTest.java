/*
 * Builds a stock trend view with a SubjectTrendView as its renderer and feeds it one day of minute
 * bars. It then reads back the price labels at chosen y positions out of 140, to check that the
 * scale is symmetric about the previous close.
 */
package com.velrodor.market.fundchart;

import static org.junit.Assert.assertEquals;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The subject-change chart: its price scale is centred on the previous close. */
@RunWith(RobolectricTestRunner.class)
public class SubjectTrendViewTest {

    /**
     * Builds one day of minute bars: bar i gets minute 570 + i and the i-th price, and preClose is
     * set as given.
     */
    private static HistoryData day(double preClose, double... prices) {
        HistoryData data = new HistoryData();
        data.preClose = preClose;
        data.bars = new HistoryData.HistoryBar[prices.length];
        for (int i = 0; i < prices.length; i++) {
            data.bars[i] = new HistoryData.HistoryBar();
            data.bars[i].minutes = (short) (570 + i);
            data.bars[i].price = prices[i];
        }
        return data;
    }

    @Test
    public void minuteDataGiveARangeSymmetricAroundThePreviousClose() {
        UPMarketUIStockTrendView trendView = new UPMarketUIStockTrendView(RuntimeEnvironment.getApplication());
        SubjectTrendView chart = new SubjectTrendView(RuntimeEnvironment.getApplication(), trendView, 1);
        // The chart is passed with an empty array of other renderers, so the labels come from it
        // alone.
        trendView.setRenders(chart, new BaseChartRenderer[0]);
        StockQuote quote = new StockQuote();
        quote.setCode = 1;
        quote.code = "000001";
        quote.precise = 2;
        trendView.setData(quote);

        // Up 0.30 and down 0.20 from 10: the larger move sets both ends.
        trendView.setMinuteDataAt(1, Collections.singletonList(day(10, 10.3, 9.8, 10.1)));
        // The top label is the largest move, 0.30, added to 10, which gives 10.30.
        assertEquals("10.30", chart.getYValueText(0, 140));
        // The bottom end is 10 minus the same 0.30, which gives 9.70, read at 0.78571427 of the
        // 140.
        assertEquals("9.70", chart.getYValueText(140 * 0.78571427F, 140));

        // A flat day still gets a range of 0.05 either side.
        trendView.setMinuteDataAt(1, Collections.singletonList(day(10, 10, 10)));
        assertEquals("10.05", chart.getYValueText(0, 140));
    }
}
