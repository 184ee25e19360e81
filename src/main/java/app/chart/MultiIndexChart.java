/*
 * Extends the annotated candlestick chart with up to two index indicators as sub-renderers. One is
 * built in the constructor from the chart's own formula id; the other is built by bindConfig for a
 * selected formula and kept hidden. createIndicator picks the indicator class from the id.
 * matchesIndex routes incoming index data to the sub-renderer whose id matches the type, and
 * onKLineDataAppended fills klineMap with a candle per date-and-minute key for getBar.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;

import app.index.indicator.BbiIndex;
import app.index.indicator.ExpIndex;
import app.index.indicator.TrendIndex;
import app.index.render.BaseRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiIndexChart extends AnnotatedIndexChart implements BaseRenderer.DataSource2 {
    private final KLineIndexChart extraIndicator;
    private KLineIndexChart selectedIndicator;
    private final Map<String, BaseRenderer.Candle> klineMap = new HashMap<>();
    private int formulaId;
    private int selectedFormulaId;
    private String name;

    public MultiIndexChart(Context context, BaseChartRenderer.Callback callback, int type, int period, int style) {
        // No config means formula id 0, so no extra indicator is created.
        this(context, callback, type, period, style, null);
    }

    private KLineIndexChart createIndicator(Context context, int formulaId) {
        // Ids 1474, 1477 and 1478 get their own indicator classes, other positive ids the generic
        // one, and 0 or below none.
        if(formulaId == 1474) {
            return new TrendIndex(context, this, formulaId);
        } else if(formulaId == 1477){
            return new BbiIndex(context, this, formulaId);
        } else if(formulaId == 1478) {
            return new ExpIndex(context, this, formulaId);
        } else {
            return formulaId > 0 ? new KLineIndexChart(context, this, true) : null;
        }
    }

    @Override
    public ArrayList<IndicatorRenderer> createSubRenderers() {
        // Extra indicator first, then the selected one; either is left out while null.
        ArrayList<IndicatorRenderer> subs = new ArrayList<>(2);
        if(this.extraIndicator != null) {
            subs.add(this.extraIndicator);
        }

        if(this.selectedIndicator != null) {
            subs.add(this.selectedIndicator);
        }

        return subs;
    }

    @Override
    public void onKLineDataAppended(int type, List<UPMarketKLineData> datas) {
        if (datas != null) {
            // The candle map is rebuilt only for non-null data; the base class receives the data
            // either way, and trimming runs after it.
            this.klineMap.clear();

            for(int i = 0; i < datas.size(); ++i) {
                String key = IndexKeys.key(datas.get(i).date, datas.get(i).minutes);
                BaseRenderer.Candle candle = new BaseRenderer.Candle();
                candle.open = datas.get(i).openPrice;
                candle.close = datas.get(i).closePrice;
                candle.low = datas.get(i).lowPrice;
                candle.high = datas.get(i).highPrice;
                candle.volume = datas.get(i).dealVol;
                this.klineMap.put(key, candle);
            }
        }

        super.onKLineDataAppended(type, datas);
        this.trimItems(30);
    }

    @Override
    public String getCompactLabel(int index) {
        return TextUtils.isEmpty(this.name) ? super.getCompactLabel(index) : this.name;
    }

    @Override
    public int getItemCount() {
        // Falls back to the base count when no positive formula id was configured; the same value
        // decides routing in matchesIndex.
        return this.formulaId <= 0 ? super.getItemCount() : this.formulaId;
    }

    @Override
    public BaseChartRenderer.ItemData getItemData(int index) {
        BaseChartRenderer.ItemData itemData = super.getItemData(index);
        if(itemData != null && this.extraIndicator != null) {
            // Replaces the base class's index data with the extra indicator's values for this
            // item's type and scale.
            itemData.indexData = this.extraIndicator.getIndexData(itemData.type, itemData.scale);
        }

        return itemData;
    }

    public MultiIndexChart(Context context, BaseChartRenderer.Callback callback, int type, int period, int style, IndexConfigInfo configInfo) {
        super(context, callback, type, period, style);
        if(configInfo != null) {
            this.formulaId = configInfo.indexDescInfo.formulaID;
            this.name = configInfo.indexDescInfo.name;
        }

        this.extraIndicator = this.createIndicator(context, this.formulaId);
        if(this.extraIndicator != null) {
            this.extraIndicator.setConfig(configInfo);
        }

    }

    public void bindConfig(IndexConfigInfo configInfo) {
        if(configInfo != null) {
            // A new selected indicator replaces the old one only when the id is positive;
            // otherwise the previous indicator and its id stay.
            this.selectedIndicator = this.createIndicator(this.context, configInfo.indexDescInfo.formulaID);
            if(this.selectedIndicator != null) {
                this.selectedIndicator.setConfig(configInfo);
                this.selectedIndicator.setVisible(false);
                this.selectedFormulaId = configInfo.indexDescInfo.formulaID;
                this.addFlags(this.flags);
            }
        }

    }

    @Override
    public boolean matchesIndex(int type, List<UPMarketIndexData> indexDataList) {
        // Data goes to the selected indicator when type equals its formula id, and to every other
        // sub-renderer when type equals getItemCount. With ids 1474 and 1477, type 1477 updates
        // only the selected one. It always reports a match.
        Iterator<IndicatorRenderer> iterator = this.subRenderers.iterator();

        while(iterator.hasNext()) {
            IndicatorRenderer renderer = iterator.next();
            if(renderer == this.selectedIndicator) {
                if(type == this.selectedFormulaId) {
                    renderer.updateIndexData(indexDataList);
                }
            } else if(type == this.getItemCount()) {
                renderer.updateIndexData(indexDataList);
            }
        }

        this.reset();
        return true;
    }

    @Override
    public BaseRenderer.Candle getBar(int date, int minutes) {
        return klineMap.get(IndexKeys.key(date, minutes));
    }
}
