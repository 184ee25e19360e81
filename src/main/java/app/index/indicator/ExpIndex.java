/*
 * Computes two smoothed close-price lines for a K-line chart, with periods from the TwoDayConfig
 * stored for itemCount (12 and 50 by default). Each bar after the first passes its close, a period
 * and the line's previous value to Indicators.ema, so every value depends on all earlier bars.
 * Results go to updateIndexData under EXP1 and EXP2, one entry per bar.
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

public class ExpIndex extends KLineIndexChart {
    private final IndexConfigs.TwoDayConfig config;

    public ExpIndex(Context context, BaseRenderer.DataSource2 dataSource, int itemCount) {
        super(context, dataSource, true);
        this.config = IndexConfigs.loadTwoDayConfig(context, itemCount);

    }

    @Override
    public void setKLineData(List<UPMarketKLineData> klineDataList) {
        super.setKLineData(klineDataList);


        final List<UPMarketIndexData> resultList = new ArrayList<>();

        double exp1 = 0, exp2 = 0;
        for (int i = 0; i < klineDataList.size(); i++) {
            final UPMarketKLineData klineData = klineDataList.get(i);

            // Both lines are seeded with the first close rather than the initial 0, so the
            // recursion starts from a real price.
            if (i == 0) {
                exp1 = klineData.closePrice;
                exp2 = exp1;
            } else {

                exp1 = Indicators.ema(klineData.closePrice, config.firstDay, exp1);
                exp2 = Indicators.ema(klineData.closePrice, config.secondDay, exp2);
            }
            final UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = klineData.date;
            indexData.minutes = klineData.minutes;
            indexData.otherData = new HashMap<>();
            indexData.otherData.put("EXP1", exp1);
            indexData.otherData.put("EXP2", exp2);

            resultList.add(indexData);
        }

        updateIndexData(resultList);
    }


}
