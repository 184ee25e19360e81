/*
 * Builds a cumulative average-cost line over the chart's K-line items and publishes it under the
 * key ZLCB. Trade-flow pairs arrive through onTradeDataUpdated and are stored by their time value.
 * Quotes arrive through onQuoteUpdated, after which the superclass has refreshed dataList. Either
 * event triggers a full recalculation, so both inputs may arrive in any order. Bars with no
 * matching flow entry still produce an output point.
 */
package app.index.indicator;

import android.content.Context;
import android.util.SparseArray;

import app.chart.KLineIndexChart;
import app.index.render.BaseRenderer;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AverageCostIndicator extends KLineIndexChart {
    /**
     * Keyed by PairData.time and looked up with each item's minutes, so a bar only matches flow
     * data when the two time encodings agree. The map is rebuilt from scratch on every trade
     * update.
     */
    private final SparseArray<CostBand> flowByStock = new SparseArray<>();

    public AverageCostIndicator(Context context, BaseRenderer.DataSource2 dataSource, boolean isDayK) {
        super(context, dataSource, isDayK);
    }

    private void computeIndicator() {
        List<UPMarketIndexData> indicatorData = new ArrayList<>();
        double upSum = 0;
        double downSum = 0;
        int n1 = 0;
        int n2 = 0;

        // The sums and counts are never reset inside the loop, so each bar's value averages every
        // qualifying bar up to and including it. A bar with both inflow and outflow positive is
        // counted twice. Example: values 10 (both positive), then 12 (only inflow) give 10 and
        // then (10+10+12)/3 ≈ 10.67.
        for (int i = 0; i < dataList.size(); i++) {
            KLineItem flowItem = dataList.get(i);
            // 查询资金流数据
            CostBand band = flowByStock.get(flowItem.minutes);
            if (band != null) {
                if (band.upper > 0) {
                    n1++;
                    upSum += flowItem.value;
                }

                if (band.lower > 0) {
                    n2++;
                    downSum += flowItem.value;
                }
            }
            // 有资金流的各项取值的平均
            int n = n1 + n2;
            // Bars before the first matched flow entry get 0 rather than a missing value.
            double value = n > 0 ? (upSum + downSum) / n : 0;

            UPMarketIndexData data = new UPMarketIndexData();
            data.date = flowItem.date;
            data.minutes = (short) flowItem.minutes;
            data.otherData = new HashMap<>();
            data.otherData.put("ZLCB", Double.valueOf(value));
            indicatorData.add(data);
        }
        updateIndexData(indicatorData);
    }

    @Override
    public void onQuoteUpdated(int fq, List<HistoryData> data) {
        super.onQuoteUpdated(fq, data);
        computeIndicator();
    }

    @Override
    public void onTradeDataUpdated(List<PairData> flowData, int date) {
        // Old entries are dropped before refilling, so a null list leaves the map empty and every
        // point becomes 0.
        flowByStock.clear();
        if (flowData != null) {
            for (int i = 0; i < flowData.size(); i++) {
                PairData d = flowData.get(i);
                CostBand item = new CostBand();
                item.upper = d.first.smallIn + d.first.largeIn;
                item.lower = d.first.smallOut + d.first.largeOut;
                flowByStock.put(d.time, item);
            }
        }
        computeIndicator();
    }

    private static final class CostBand {
        double upper; // 流入合计
        double lower; // 流出合计
    }
}
