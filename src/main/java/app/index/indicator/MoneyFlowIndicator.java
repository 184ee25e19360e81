/*
 * Combines per-time inflow/outflow pairs with the chart's quote bars into inflow, outflow,
 * cumulative net inflow, and that net inflow as a percentage of turnover and of circulating market
 * value. padList stores the flow pairs and onQuoteListAppended refreshes the bars. Both then call
 * recalculate, which publishes only once both inputs are non-empty, so they may arrive in either
 * order. The cumulative sums restart on every recalculation.
 */
package app.index.indicator;

import android.content.Context;
import android.util.SparseArray;

import app.chart.IndexChart2;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资金流向指标
 */
public class MoneyFlowIndicator extends IndexChart2 {
    /**
     * Keyed by PairData.time and read back with each bar's minutes. Values are already divided by
     * 10000.
     */
    private final SparseArray<FlowEntry> flowByStock = new SparseArray<>();

    public MoneyFlowIndicator(Context context, BaseChartRenderer.Callback callback, IndexConfigInfo indexItem) {
        super(context, callback, indexItem);
    }

    private void recalculate() {
        // Without both flow entries and bars, nothing is published, and any earlier output from
        // onDataLoaded is left as it was.
        if (flowByStock.size() <= 0 || items.size() <= 0) {
            return;
        }

        List<UPMarketIndexData> indicatorData = new ArrayList<>();
        double sumFlowIn = 0;
        double sumVol = 0;
        for (int i = 0; i < items.size(); i++) {
            HistoryData.HistoryBar item = items.get(i);
            if (item == null) {
                continue;
            }
            // 查询资金流数据
            FlowEntry flowItem = flowByStock.get(item.minutes);
            UPMarketIndexData data = new UPMarketIndexData();
            data.date = item.date;
            data.minutes = item.minutes;
            data.otherData = new HashMap<>();
            if (flowItem != null) {
                double netFlowIn = flowItem.in - flowItem.out;

                // 累计流入
                sumFlowIn += netFlowIn;

                // Turnover is only accumulated for bars that have a flow entry, so the CJ_RATIO
                // denominator covers the same bars as the inflow sum.
                sumVol += (item.amount / 10000.0);

                // 流入、流出金额
                data.otherData.put("IN", flowItem.in);
                data.otherData.put("OUT", flowItem.out);
            }

            // 累计流入金额
            data.otherData.put("SUM_IN", sumFlowIn);

            if (stockInfo != null) {
                // Circulating shares times the bar price, divided by 10000. Example: 2,000,000,000
                // shares at 5.0 give 1,000,000. A cumulative net inflow of 500 then gives LT_RATIO
                // 0.05. Likewise 50 of net inflow over 1000 of accumulated turnover gives CJ_RATIO
                // 5.
                double circulationNumberShuo = (stockInfo.circulationStocks * item.price) / 10000;

                // 成交额的资金占比
                double valueCJRadio4 = sumVol > 0 ? sumFlowIn * 100 / sumVol : 0;

                // 流通市值的资金占比 (累计资金流入 * 100 / 流通市值)
                double valueCJRadio5 = circulationNumberShuo > 0 ? sumFlowIn * 100 / circulationNumberShuo : 0;

                data.otherData.put("CJ_RATIO", valueCJRadio4);
                data.otherData.put("LT_RATIO", valueCJRadio5);
            }

            indicatorData.add(data);
        }
        onDataLoaded(getItemCount(), indicatorData);
    }


    @Override
    public void padList(List<PairData> append, int fq) {
        flowByStock.clear();
        if (append != null) {
            for (int i = 0; i < append.size(); i++) {
                PairData d = append.get(i);
                FlowEntry item = new FlowEntry();
                // Small and large orders are summed before scaling, so IN and OUT drop the size
                // split.
                item.in = (d.first.smallIn + d.first.largeIn) / 10000.0; // 流入 (单位转为 万)
                item.out = (d.first.smallOut + d.first.largeOut) / 10000.0; // 流出 (单位转为 万)
                flowByStock.put(d.time, item);
            }
        }
        recalculate();
    }


    // 报价列表更新时，重新计算
    @Override
    public void onQuoteListAppended(int fq, List<HistoryData> items) {
        super.onQuoteListAppended(fq, items);
        recalculate();
    }

    // 资金流向
    private static final class FlowEntry {
        double in; // 流入金额（单位：万）
        double out; // 流出金额（单位：万）
    }
}
