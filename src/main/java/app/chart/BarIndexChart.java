/*
 * Shows a history-bar index as an index trend chart with one detail indicator layer. The
 * constructor stores the formula id and name before calling bindConfig, because getItemCount
 * returns that id and bindConfig uses it to pick the layer type. updateData turns each history bar
 * into an item for that layer and into a flat candle in klineMap, which getBar serves by date and
 * minutes. padList hands trade data straight to the layer.
 */
package app.chart;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import app.index.indicator.AverageCostIndicator;
import app.index.render.BaseRenderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarIndexChart extends IndexTrendChart implements BaseRenderer.DataSource2 {
    private final Map<String, BaseRenderer.Candle> klineMap = new HashMap<>();
    private KLineIndexChart detailIndicator;
    private final int formulaId;
    private final String name;

    public BarIndexChart(Context context, BaseChartRenderer.Callback callback, int pack, @NonNull IndexConfigInfo configInfo) {
        super(context, callback, pack);
        this.formulaId = configInfo.indexDescInfo.formulaID;
        this.name = configInfo.indexDescInfo.name;
        bindConfig(configInfo);
    }

    public void bindConfig(IndexConfigInfo configInfo) {
        // Formula id 1455 gets the average-cost indicator; any other id gets the generic one.
        if (getItemCount() == 1455) {
            detailIndicator = new AverageCostIndicator(context, this, false);
        } else {
            detailIndicator = new KLineIndexChart(context, this, false);
        }
        detailIndicator.setConfig(configInfo);
        // Each call replaces the detail layer.
        addLayer(detailIndicator);
    }

    @Override
    public void padList(List<PairData> paths, int substitute) {
        this.detailIndicator.onTradeDataUpdated(paths, substitute);
    }

    @Override
    public String getCompactLabel(int i) {
        return name;
    }

    @Override
    public int getItemCount() {
        return formulaId;
    }

    @Override
    public void updateData(int i, List<HistoryData> datas) {
        super.updateData(i, datas);
        if (datas == null) return;

        // The layer's list is rebuilt from scratch on each update, whereas klineMap is only
        // written to, so candles from earlier updates stay unless the same key comes back.
        detailIndicator.dataList.clear();
        for (HistoryData data : datas) {
            if (data == null) continue;
            HistoryData.HistoryBar[] bars = data.bars;
            if (bars == null || bars.length <= 0) continue;

            for (int j = 0; j < bars.length; j++) {
                KLineIndexChart.KLineItem item = new KLineIndexChart.KLineItem();
                item.date = bars[j].date;
                item.minutes = bars[j].minutes;
                item.value = bars[j].value;
                item.key = IndexKeys.key(item.date, (short) item.minutes);
                BaseRenderer.Candle candle = new BaseRenderer.Candle();
                // A bar has a single value, so all four prices equal it and only volume carries
                // extra data.
                candle.open = item.value;
                candle.close = item.value;
                candle.low = item.value;
                candle.high = item.value;
                candle.volume = bars[j].volume;
                klineMap.put(item.key, candle);

                detailIndicator.dataList.add(item);
            }
        }

    }

    @Override
    public BaseRenderer.Candle getBar(int date, int minutes) {
        return klineMap.get(IndexKeys.key(date, minutes));
    }
}
