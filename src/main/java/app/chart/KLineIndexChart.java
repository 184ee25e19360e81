/*
 * Draws indicator series inside a K-line chart: setKLineData builds one item per K-line with a
 * date-and-minute key, updateIndexData maps indicator entries by the same kind of key, and
 * setConfig builds the renderers with the callback as their data source. getValueRange runs each
 * renderer's clampPoint over matched entries, and draw hands each visible item's entry to each
 * renderer, over either the callback's start-to-end window or the whole list, chosen by the
 * centered flag set from inSub. getAxisLabels gathers one label per renderer for the selected
 * item. getValueRange and draw do nothing until setConfig has built renderers.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import app.index.render.BaseRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KLineIndexChart extends IndicatorRenderer<KLineIndexChart.KLineItem> {
    private List<BaseRenderer> indicators;
    private final BaseRenderer.RenderLayout renderState = new BaseRenderer.RenderLayout();
    /**
     * Filled from entries with the same key helper the items use, so an item finds its entry by
     * its precomputed key.
     */
    private final Map<String, UPMarketIndexData> indexDataByKey = new HashMap<>();
    /**
     * Only getAxisLabels checks this; draw ignores it.
     */
    private boolean visible = true;

    public KLineIndexChart(Context context, BaseRenderer.DataSource2 dataSource, boolean inSub) {
        super(context, dataSource, inSub);
        // inSub picks the windowed, centered mode; inverted is always set.
        renderState.centered = inSub;
        renderState.inverted = true;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        super.setKLineData(data);
        if (data != null) {
            // A null list keeps the previous items; a non-null one replaces them all, so every
            // hidden flag starts false again.
            dataList.clear();
            for (int i = 0; i < data.size(); i++) {
                final KLineItem item = new KLineItem();
                item.date = data.get(i).date;
                item.minutes = data.get(i).minutes;
                // Minutes are cast to short before the key is built.
                item.key = IndexKeys.key(item.date, (short) item.minutes);
                dataList.add(item);
            }
        }
    }

    @Override
    public void updateIndexData(List<UPMarketIndexData> dataList) {
        // Each call replaces all entries, and null clears them; entries sharing a key keep the
        // later one.
        indexDataByKey.clear();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                final UPMarketIndexData data = dataList.get(i);
                indexDataByKey.put(IndexKeys.key(data.date, data.minutes), data);
            }
        }
    }

    /**
     * 设置指标绘图
     */
    public void setConfig(IndexConfigInfo config) {
        // Rebuilt on every call, replacing the previous renderers.
        indicators = BaseRenderer.createRenderers(context, config, (BaseRenderer.DataSource2) callback);
        if (config != null) {
            int formulaId = config.indexDescInfo.formulaID;
        }
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        // Hides the last selectedPosition items, counting from the end; Math.max keeps the start
        // at 0 when the count exceeds the list. Example: 100 items and 10 hide indices 90 to 99.
        // The flags stay set until setKLineData rebuilds the items.
        for (int i = Math.max(0, dataList.size() - selectedPosition); i < dataList.size(); i++) {
            final KLineItem item = dataList.get(i);
            item.hidden = true;
        }
    }

    public UPMarketIndexData getIndexData(int date, int minutes) {
        return indexDataByKey.get(IndexKeys.key(date, minutes));
    }

    @Override
    public ValueRange getValueRange() {
        if (indicators == null || dataList.isEmpty()) {
            return null;
        }
        // When centered, only the window from getStartIndex up to getEndIndex counts. Otherwise
        // every item counts.
        final int startPos = renderState.centered ? callback.getStartIndex() : 0;
        final int endPos = renderState.centered ? callback.getEndIndex() : dataList.size();

        ValueRange priceRange = null;
        // Relies on the callback's start and end indices lying within dataList.
        for (int i = startPos; i < endPos; i++) {
            final KLineItem data = dataList.get(i);
            final UPMarketIndexData indexData = indexDataByKey.get(data.key);
            if (indexData == null || indexData.otherData == null) {
                continue;
            }
            if (priceRange == null) {
                priceRange = new ValueRange(Double.MAX_VALUE, -Double.MAX_VALUE);
            }
            for (BaseRenderer renderer : indicators) {
                renderer.clampPoint(priceRange, indexData);
            }
        }
        // Null when no item in range has an entry with otherData; bounds no renderer moved are
        // returned at their sentinel values.
        return priceRange;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float barWidth, double priceScale, int contentWidth, int contentHeight) {
        if (indexDataByKey.size() == 0) {
            return;
        }
        if (indicators == null || indicators.isEmpty()) {
            return;
        }

        final int startPos = renderState.centered ? callback.getStartIndex() : 0;
        final int endPos = renderState.centered ? callback.getEndIndex() : dataList.size();

        for (BaseRenderer renderer : indicators) {
            renderer.reset();
        }
        renderState.itemWidth = barWidth;
        renderState.scale = priceScale;
        renderState.maxX = contentWidth;
        renderState.offset = contentHeight;
        // valueMax comes from the callback's getPriceScale; valueMin is not written here.
        renderState.valueMax = callback.getPriceScale();
        // Renderer outer, item inner: each renderer draws its whole series before the next starts,
        // and type 5 is never drawn.
        for (BaseRenderer renderer : indicators) {
            if (renderer.getType() == 5) {
                continue;
            }
            for (int i = startPos; i < endPos; i++) {
                final KLineItem item = dataList.get(i);
                UPMarketIndexData indexData = indexDataByKey.get(item.key);
                if (item.hidden) {
                    continue;
                }
                // Types 1 and 12 are called even without an entry; the item position is relative
                // to the window, so i 45 with startPos 40 draws at position 5.
                if (renderer.getType() == 1 ||
                        renderer.getType() == 12 ||
                        indexData != null
                )
                    renderer.render(canvas, paint, i - startPos, renderState, indexData);
            }
        }

        // Cleared so offsets from this pass don't carry into the next.
        renderState.belowOffsets.clear();
        renderState.aboveOffsets.clear();
    }

    @Override
    public AxisLabels getAxisLabels(int selectedIndex, int precise) {
        if (!visible) {
            return null;
        }
        // A negative index means no selection, and renderers then get null data.
        final KLineItem selectedItem = selectedIndex >= 0 ? dataList.get(selectedIndex) : null;
        UPMarketIndexData selectedIndexData = selectedItem == null ? null : indexDataByKey.get(selectedItem.key);
        final List<BaseRenderer.LabelInfo> labels = new ArrayList<>();
        if (indicators != null) {
            for (BaseRenderer renderer : indicators) {
                // The hidden flag tells each renderer whether the selected item is hidden.
                final BaseRenderer.LabelInfo labelInfo = renderer.getLabel(selectedIndexData, precise, selectedItem != null && selectedItem.hidden);
                if (labelInfo != null) {
                    labels.add(labelInfo);
                }
            }
        }
        if (!labels.isEmpty()) {
            String[] labelTexts = new String[labels.size()];
            int[] labelColorIndices = new int[labels.size()];
            for (int i = 0; i < labels.size(); i++) {
                labelTexts[i] = labels.get(i).text;
                labelColorIndices[i] = labels.get(i).colorIndex;
            }
            return new AxisLabels(labelTexts, labelColorIndices);
        }
        // With no labels, a single empty text with color 0 is returned.
        return new AxisLabels(new String[]{""}, new int[]{0});
    }

    /**
     * One per K-line; the key is precomputed so draw and range lookups don't rebuild it, and
     * hidden is set by setSelectedPosition.
     */
    public static final class KLineItem {
        public int date;
        public int minutes;
        public String key;
        public double value;
        public boolean hidden = false;
    }
}
