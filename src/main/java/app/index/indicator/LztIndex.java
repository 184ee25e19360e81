/*
 * Flags bars where the close sits a small percentage above a long close average while volume and
 * trend counts agree, for a chart driven by onKLineDataAppended. Each call works only on the newly
 * appended bars, with every running list created fresh. It passes one UPMarketIndexData per bar,
 * holding HC, LZHT and BD, to matchesIndex with getItemCount().
 */
package app.index.indicator;

import android.content.Context;

import androidx.annotation.NonNull;

import app.chart.IndexChart;
import app.chart.IndexKeys;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LztIndex extends IndexChart {

    private final IndexConfigs.HcxConfig hcxConfig;

    public LztIndex(Context context, BaseChartRenderer.Callback callback, @NonNull IndexConfigInfo indexInfo) {
        super(context, callback, indexInfo);
        hcxConfig = IndexConfigs.loadHcxConfig(context, getItemCount());
    }

    @Override
    public void onKLineDataAppended(int start, List<UPMarketKLineData> newKlineList) {
        super.onKLineDataAppended(start, newKlineList);
        if(newKlineList == null || newKlineList.size() == 0) return;

        // index collects closes, index2 volumes and index3 the 10-bar volume averages; t and f
        // keep one flag per bar for IndexKeys.countTrue.
        final List<Double> index = new ArrayList<>();
        final List<Double> index2 = new ArrayList<>();
        List<Double> index3 = new ArrayList<>();
        List<Boolean> t = new ArrayList<>();
        List<Boolean> f = new ArrayList<>();

        List<UPMarketIndexData> indexDataList = new ArrayList<>();

        for (UPMarketKLineData klineData : newKlineList) {

            index.add(klineData.closePrice);
            index2.add((double) klineData.dealVol);

            final double ma1 = Indicators.sma(index, 250);
            final double ma2 = Indicators.sma(index2, 10);
            index3.add(ma2);

            t.add(ma2 < Indicators.valueAt(index3, 1));
            f.add(klineData.closePrice > ma1);

            int total = IndexKeys.countTrue(t, 20);

            int total1 = IndexKeys.countTrue(f, 40);

            // Percent distance of the close above ma1: a close of 110 over an ma1 of 100 gives 10.
            // The ma1 guard avoids dividing by zero.
            final double bd = ma1 > 0 ? (klineData.closePrice - ma1) / ma1 * 100 : 0;
            // With the default hcxDays of 13, a BD of 10 can pass and 15 cannot. The countTrue
            // results over t (window 20) and f (window 40) must also exceed 10 and 35.
            final boolean lzht = ma1 > 0 && bd < hcxConfig.hcxDays && bd > 0 && total > 10 && total1 >35;
            final UPMarketIndexData indexData = new UPMarketIndexData();

            indexData.date = klineData.date;
            indexData.minutes = klineData.minutes;
            indexData.otherData = new HashMap<>();
            indexData.otherData.put("HC", (double) hcxConfig.hcxDays);
            indexData.otherData.put("LZHT", lzht ? 1.0 : 0.0);
            indexData.otherData.put("BD", bd);


            indexDataList.add(indexData);
        }

        matchesIndex(getItemCount(), indexDataList);



    }
}
