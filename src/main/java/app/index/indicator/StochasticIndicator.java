/*
 * Produces K and D lines for appended K-line data, using the high/low range over nDays and
 * smoothing over mDays from a configuration loaded at construction. Each bar's RSV is smoothed
 * once, K smooths that again, and D is a simple average of the K values so far. Results go to
 * matchesIndex, and an empty or null list publishes nothing.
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

public class StochasticIndicator extends IndexChart {

    IndexConfigs.PsyConfig params;

    public StochasticIndicator(Context context, BaseChartRenderer.Callback callback, @NonNull IndexConfigInfo indexItem) {
        super(context, callback, indexItem);
        // The configuration is read once here, so nDays and mDays stay fixed for this object's
        // lifetime.
        params = IndexConfigs.loadPsyConfig(context, getItemCount());
    }

    @Override
    public void onKLineDataAppended(int fq, List<UPMarketKLineData> append) {
        super.onKLineDataAppended(fq, append);
        if (append == null || append.size() == 0) {
            return;
        }
        List<UPMarketIndexData> indexDataList = new ArrayList<>();
        List<Double> highs = new ArrayList<>();
        List<Double> lows = new ArrayList<>();
        List<Double> ks = new ArrayList<>();
        double rsvE = 0;
        double k = 0;
        for (int i = 0; i < append.size(); i++) {
            UPMarketKLineData item = append.get(i);
            lows.add(item.lowPrice);
            highs.add(item.highPrice);
            double min = IndexKeys.lowest(lows, params.nDays);
            double max = IndexKeys.highest(highs, params.nDays);
            // Example: a close of 12 between a low of 10 and a high of 15 gives 40. The first bar
            // keeps the raw RSV, while later bars smooth it against the previous smoothed RSV held
            // in rsvE.
            double rsv = max == min ? 0 : (item.closePrice - min) / (max - min) * 100.0;
            if (i != 0) {
                rsv = Indicators.ema(rsv, params.mDays, rsvE);
            }
            rsvE = rsv;
            // k starts at 0, so the first K is an EMA step from 0 toward the first RSV rather than
            // equal to it.
            k = Indicators.ema(rsvE, params.mDays, k);
            ks.add(k);
            double d = Indicators.sma(ks, params.mDays);

            UPMarketIndexData data = new UPMarketIndexData();
            data.date = item.date;
            data.minutes = item.minutes;
            data.otherData = new HashMap<>();
            data.otherData.put("K", k);
            data.otherData.put("D", d);
            indexDataList.add(data);
        }

        matchesIndex(getItemCount(), indexDataList);
    }
}
