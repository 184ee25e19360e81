/*
 * Builds a BBI line for a K-line chart by averaging the Indicators.sma values of the closes for up
 * to four periods. The periods come from the MaConfig stored for this chart's itemCount, or 3, 6,
 * 12 and 24 when nothing is stored. setKLineData first hands the bars to the base chart. It then
 * makes one UPMarketIndexData per input bar, with the bar's date and minutes and the average under
 * "BBI", and passes the full list to updateIndexData.
 */
package app.index.indicator;

import app.chart.KLineIndexChart;
import app.index.render.BaseRenderer;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BbiIndex extends KLineIndexChart {
    /**
     * Read once in the constructor, so periods saved later through IndexConfigs.saveConfig reach
     * only instances created afterwards.
     */
    private final IndexConfigs.MaConfig config;

    public BbiIndex(Context context, BaseRenderer.DataSource2 dataSource, int itemCount) {
        super(context, dataSource, true);
        config = IndexConfigs.loadMaConfig(context, itemCount);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> klineDataList) {
        super.setKLineData(klineDataList);

        // Grows by one close per bar, so each Indicators.sma call sees only the bars up to and
        // including the current one.
        final List<Double> closePrices = new ArrayList<>();
        final List<UPMarketIndexData> resultList = new ArrayList<>();

        for (int i = 0; i < klineDataList.size(); i++) {
            final UPMarketKLineData klineData = klineDataList.get(i);

            closePrices.add(klineData.closePrice);

            final double ma1;
            // A period longer than the bars seen so far contributes 0 and is left out of the
            // divisor, so early BBI values average only the averages that exist.
            if (closePrices.size() >= config.shortMa) {
                ma1 = Indicators.sma(closePrices, config.shortMa);
            } else {
                ma1 = 0;
            }
            final double ma2;
            if (closePrices.size() >= config.midMa) {
                ma2 = Indicators.sma(closePrices, config.midMa);
            } else {
                ma2 = 0;
            }
            final double ma3;
            if (closePrices.size() >= config.longMa) {
                ma3 = Indicators.sma(closePrices, config.longMa);
            } else {
                ma3 = 0;
            }
            final double ma4;
            if (closePrices.size() >= config.longestMa) {
                ma4 = Indicators.sma(closePrices, config.longestMa);
            } else {
                ma4 = 0;
            }
            // Counts how many periods the bars seen so far already cover. With default periods and
            // 7 bars, ma1 and ma2 exist, count is 2 and BBI is (ma1 + ma2) / 2. Before the third
            // bar count is 0 and BBI is 0.
            final int count = (closePrices.size() >= config.shortMa ? 1 : 0)
                    + (closePrices.size() >= config.midMa ? 1 : 0)
                    + (closePrices.size() >= config.longMa ? 1 : 0)
                    + (closePrices.size() >= config.longestMa ? 1 : 0);
            // The int count is widened to double, so the result stays double.
            final double avgVal = count > 0 ? (ma1 + ma2 + ma3 + ma4) / count : 0;

            final UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = klineData.date;
            indexData.minutes = klineData.minutes;
            indexData.otherData = new HashMap<>();
            indexData.otherData.put("BBI", avgVal);

            resultList.add(indexData);
        }

        updateIndexData(resultList);
    }
}
