/*
 * Computes a smoothed stochastic K and D over closing prices, plus B and S step levels that mark
 * crosses, for each appended quote bar. K and D are carried as plain locals across bars and items.
 * Only bars after the first of each HistoryData item produce output, and B and S start from the
 * third. The list goes to onDataLoaded even when append is null.
 */
package app.index.indicator;

import android.content.Context;

import app.chart.IndexChart2;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiSignalIndicator extends IndexChart2 {
    public MultiSignalIndicator(Context context, BaseChartRenderer.Callback callback, IndexConfigInfo indexItem) {
        super(context, callback, indexItem);
    }

    @Override
    public void onQuoteListAppended(int fq, List<HistoryData> append) {
        super.onQuoteListAppended(fq, append);

        List<UPMarketIndexData> dataList = new ArrayList<>();
        if (append != null) {
            List<Double> closes = new ArrayList<>();
            double k = 0;
            double d = 0;
            double lastK = 0;
            double lastD = 0;
            for (HistoryData item : append) {
                if (item == null || item.bars == null || item.bars.length <= 0) continue;
                for (int i = 0; i < item.bars.length; i++) {
                    HistoryData.HistoryBar subItem = item.bars[i];
                    if (subItem == null) continue;
                    closes.add(subItem.price);
                    if (i > 0) {
                        // The closes list spans all items so far, so the 34-bar window reaches
                        // across item boundaries. Index 0 of the result is used as the maximum and
                        // index 1 as the minimum.
                        double[] minMax = Indicators.minMax(closes, 34);
                        double min = minMax[1];
                        double max = minMax[0];
                        double rsv = 0;
                        if (max == min) {
                            rsv = 0;
                        } else {
                            rsv = (subItem.price - minMax[1]) / (minMax[0] - minMax[1]) * 100;
                        }

                        UPMarketIndexData data = new UPMarketIndexData();
                        data.date = subItem.date;
                        data.minutes = subItem.minutes;
                        data.otherData = new HashMap<>();
                        // i counts within one HistoryData item, so K and D are reset to the raw
                        // RSV at the second bar of every item. The running values from the
                        // previous item are discarded there.
                        if (i == 1) {
                            k = rsv;
                            d = rsv;
                        } else {
                            k = Indicators.ema(rsv, 13, k);
                            d = Indicators.ema(k, 3, d);
                            // B is 40 on the bar where K moves from below D to above it, otherwise
                            // 22. Example: lastK 30 and lastD 35, then K 38 and D 36, give B = 40.
                            // S is the mirror: 60 when D moves above K, otherwise 78.
                            double b = (lastK < lastD && k > d) ? 40 : 22;
                            double s = (lastD < lastK && d > k) ? 60 : 78;
                            data.otherData.put("B", b);
                            data.otherData.put("S", s);
                        }
                        data.otherData.put("SK", k);
                        data.otherData.put("SD", d);
                        dataList.add(data);
                        lastK = k;
                        lastD = d;
                    }
                }
            }
        }
        onDataLoaded(getItemCount(), dataList);
    }
}
