/*
 * Adds technical-indicator drawing to the marker-overlay K-line chart. Indicator renderers read
 * candles back through getBar, which this class serves as their DataSource2. The constructor picks
 * the primary renderer from the config's formula id, and createSubLayers hands it, plus any second
 * renderer, to the base chart. onKLineDataAppended rebuilds the candle map from each new batch
 * before the base chart takes the data. matchesIndex forwards incoming index data to the
 * sub-layers whose type matches.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.text.TextUtils;

import app.chart.IndexKeys;
import app.chart.KLineIndexChart;
import app.index.indicator.BbiIndex;
import app.index.indicator.ExpIndex;
import app.index.indicator.TrendIndex;
import app.index.render.BaseRenderer;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexIndicatorView extends IndexMarkerOverlay implements BaseRenderer.DataSource2 {
    private final KLineIndexChart primaryIndicator;
    private KLineIndexChart secondIndicator;
    private int secondIndicatorType;

    /**
     * Keyed by IndexKeys.key(date, minutes) and rebuilt from scratch on each non-null append.
     */
    private final Map<String, BaseRenderer.Candle> kLineMap = new HashMap<>();
    /**
     * Stays 0 without a config, and then no primary indicator is created.
     */
    private int formulaId; // 显示指标id
    private String indicatorName;

    public IndexIndicatorView(Context context, BaseChartRenderer.Callback callback, int itemWidth, int height, int numEnabled) {
        this(context, callback, itemWidth, height, numEnabled, null);
    }

    public IndexIndicatorView(Context context, BaseChartRenderer.Callback callback, int itemWidth, int height, int numEnabled, IndexConfigInfo config) {
        super(context, callback, itemWidth, height, numEnabled);
        if (config != null) {
            formulaId = config.indexDescInfo.formulaID;
            indicatorName = config.indexDescInfo.name;
        }
        // Created after formulaId is read so the right renderer class is chosen; the config is
        // applied only when a renderer exists.
        primaryIndicator = createIndicator(context, formulaId);
        if (primaryIndicator != null) {
            primaryIndicator.setConfig(config);
        }
    }

    /**
     * Three specific ids get dedicated renderer classes, any other positive id gets the generic
     * KLineIndexChart, and 0 or a negative id yields null.
     */
    private KLineIndexChart createIndicator(Context context, int indicatorType) {
        if (indicatorType == 1474) {
            return new TrendIndex(context, this, indicatorType);
        } else if (indicatorType == 1477) {
            return new BbiIndex(context, this, indicatorType);
        } else if (indicatorType == 1478) {
            return new ExpIndex(context, this, indicatorType);
        } else if (indicatorType > 0) {
            return new KLineIndexChart(context, this, true);
        }
        return null;
    }


    @Override
    public void onKLineDataAppended(int kLineType, List<UPMarketKLineData> data) {
        if (data != null) {
            // Only the latest batch is kept; a null batch leaves the previous map in place but is
            // still passed to the base class.
            kLineMap.clear();
            for (int i = 0; i < data.size(); i++) {
                String key = IndexKeys.key(data.get(i).date, data.get(i).minutes);
                BaseRenderer.Candle bar = new BaseRenderer.Candle();
                bar.open = data.get(i).openPrice;
                bar.close = data.get(i).closePrice;
                bar.low = data.get(i).lowPrice;
                bar.high = data.get(i).highPrice;
                bar.volume = data.get(i).dealVol;
                kLineMap.put(key, bar);
            }
        }
        super.onKLineDataAppended(kLineType, data);
        // Trimmed after the base class has stored the new data.
        trimItems(30);
    }

    @Override
    public String getCompactLabel(int type) {
        if (!TextUtils.isEmpty(indicatorName))
            return indicatorName;
        return super.getCompactLabel(type);
    }

    @Override
    public int getItemCount() {
        // With a positive formula id, the id itself is reported as the item count; matchesIndex
        // compares incoming types against this value.
        if (formulaId <= 0) {
            return super.getItemCount();
        }
        return formulaId;
    }

    @Override
    public BaseChartRenderer.ItemData getItemData(int index) {
        BaseChartRenderer.ItemData data = super.getItemData(index);
        if (data != null && primaryIndicator != null) {
            // Attaches the primary renderer's values for the item's type and scale when both the
            // item and the renderer exist.
            data.indexData = primaryIndicator.getIndexData(data.type, data.scale);
        }
        return data;
    }

    @Override
    public ArrayList<IndicatorRenderer> createSubLayers() {
        ArrayList<IndicatorRenderer> kLineIndicator = new ArrayList<>(2);
        if (primaryIndicator != null) {
            kLineIndicator.add(primaryIndicator);
        }
        if (secondIndicator != null) {
            kLineIndicator.add(secondIndicator);
        }
        return kLineIndicator;
    }

    @Override
    public boolean matchesIndex(int type, List<UPMarketIndexData> data) {
        for (IndicatorRenderer indicator : subLayers) {
            // && binds tighter than ||, so a layer is updated when it is the second indicator with
            // a matching type, or when the type equals getItemCount(); the second test updates
            // every layer.
            if (indicator == secondIndicator && type == secondIndicatorType || type == getItemCount()) {
                indicator.updateIndexData(data);
            }
        }
        // The chart is reset and true is returned whether or not any layer matched.
        reset();
        return true;
    }

    @Override
    public BaseRenderer.Candle getBar(int type, int time) {
        // Looks up with the same key function used when storing (date, minutes), so type and time
        // must carry those two values.
        return kLineMap.get(IndexKeys.key(type, time));
    }
}
