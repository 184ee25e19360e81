/*
 * Draws a configured index as a set of renderers over the visible range of bars.
 * onKLineDataAppended rebuilds the bar list and a candle per date-and-minute key. matchesIndex,
 * for data whose type equals the formula id, refills the index values under the same keys. reset
 * then derives the value range that drawSeries, the legend and the price labels use, so it runs
 * after either input changes. Bars flagged by trimItems are left out of drawing and passed to the
 * labels as flagged.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;

import app.index.render.BaseRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexChart extends LockableChart<IndexChart.Point2> implements BaseRenderer.DataSource2 {

    private final Map<String, UPMarketIndexData> indexDataMap = new HashMap<>();
    private final Map<String, BaseRenderer.Candle> klineMap = new HashMap<>();
    /**
     * Layout shared with every renderer during a draw; the value bounds come from reset and the
     * sizes from drawSeries.
     */
    private final BaseRenderer.RenderLayout renderState = new BaseRenderer.RenderLayout();
    private int formulaId;
    private String name;
    private List<BaseRenderer> indicators;

    public IndexChart(Context context, BaseChartRenderer.Callback callback, @NonNull IndexConfigInfo configInfo) {
        super(context, callback, 0);
        bindConfig(configInfo);
        renderState.centered = true;
    }

    @Override
    public boolean matchesIndex(int type, List<UPMarketIndexData> indicators) {
        // A null list or another type leaves everything unchanged and reports no match.
        if (indicators == null || getItemCount() != type) {
            return false;
        }
        // An empty list keeps the previous values, yet still counts as a match and recomputes the
        // range.
        if (indicators.size() > 0) {
            indexDataMap.clear();
            for (UPMarketIndexData indicator : indicators) {
                indexDataMap.put(IndexKeys.key(indicator.date, indicator.minutes), indicator);
            }
        }
        reset();
        return true;
    }

    @Override
    public void onKLineDataAppended(int i, List<UPMarketKLineData> klineList) {
        super.onKLineDataAppended(i, klineList);
        // Null or empty data keeps the previous bars and candles.
        if (klineList == null || klineList.size() == 0) return;

        klineMap.clear();
        items.clear();
        for (int j = 0; j < klineList.size(); j++) {
            UPMarketKLineData klineData = klineList.get(j);
            Point2 point2 = new Point2();
            point2.date = klineData.date;
            point2.minutes = klineData.minutes;

            point2.key = IndexKeys.key(point2.date, point2.minutes);
            BaseRenderer.Candle candle = new BaseRenderer.Candle();
            candle.open = klineData.openPrice;
            candle.close = klineData.closePrice;
            candle.low = klineData.lowPrice;
            candle.high = klineData.highPrice;
            candle.volume = klineData.dealVol;
            klineMap.put(point2.key, candle);

            items.add(point2);
        }
        // The rebuilt bars all start unflagged, so they get their flags here before the range is
        // recomputed.
        trimItems(30);
        reset();
    }

    @Override
    public String getCompactLabel(int type) {
        return name;
    }

    @Override
    public int getItemCount() {
        return formulaId;
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        if (indicators == null || indicators.isEmpty()) {
            return;
        }
        float itemWidth = getItemWidth(width);
        double scale = getRatio(height);
        int startIndex = getStartIndex(), endIndex = getEndIndex();
        for (BaseRenderer render : indicators) {
            render.reset();
        }

        renderState.itemWidth = itemWidth;
        renderState.scale = scale;
        renderState.maxX = width;
        renderState.offset = height;
        renderState.inverted = false;
        for (BaseRenderer render : indicators) {
            if (render.getType() == 5) {
                continue;
            }
            for (int i = startIndex; i < endIndex; i++) {
                Point2 item = items.get(i);
                UPMarketIndexData indexData = buildDividendText(item);
                final int index = i - startIndex;
                // Flagged bars are skipped for every renderer, even types 1 and 12.
                if (item.flagged) {
                    continue;
                }
                // types 1 and 12 are drawn even without index data
                if (render.getType() == 1 || render.getType() == 12) {
                    render.render(canvas, paint, index, renderState, indexData);
                    continue;
                }
                if (indexData != null) {
                    render.render(canvas, paint, index, renderState, indexData);
                }
            }
        }
        // Offsets added by renderers during this frame are dropped so the next frame starts empty.
        renderState.aboveOffsets.clear();
        renderState.belowOffsets.clear();
    }

    @Override
    public void trimItems(int max) {
        // Does nothing unless the overflow flag is set; flags set here are cleared only when the
        // bars are rebuilt.
        if (!hasOverflowFlag()) {
            return;
        }
        // Marks the last max bars: with 50 bars and max 30, indices 20 to 49; with 10 bars, all of
        // them.
        for (int i = Math.max(0, items.size() - max); i < items.size(); i++) {
            items.get(i).flagged = true;
        }
    }

    //计算最值
    @Override
    public void reset() {
        // Any early return keeps maxPrice and minPrice from the last completed pass.
        if (items.isEmpty()) {
            return;
        }
        if (indexDataMap.size() == 0) {
            return;
        }
        if (indicators == null || indicators.isEmpty()) {
            return;
        }

        int startIndex = getStartIndex(), endIndex = getEndIndex();

        IndicatorRenderer.ValueRange valueRange = null;

        for (BaseRenderer render : indicators) {
            for (int i = startIndex; i < endIndex; i++) {
                Point2 item = items.get(i);
                UPMarketIndexData indexData = buildDividendText(item);
                // Type 1 renderers are clamped even where the bar has no index data, so they
                // receive null; other types skip such bars.
                if (render.getType() != 1 && indexData == null) {
                    continue;
                }
                if (valueRange == null) {
                    // Created only once a point contributes, min at Double.MAX_VALUE and max at
                    // -Double.MAX_VALUE (the constructor takes min first). A bound left at its
                    // starting value becomes 0 below.
                    valueRange = new IndicatorRenderer.ValueRange(Double.MAX_VALUE, -Double.MAX_VALUE);
                }
                render.clampPoint(valueRange, indexData);
            }
        }

        // Pads the range by 10% of its span on each side: min 10 and max 20 give 9 and 21. A
        // minimum of exactly 0 stays at 0, and with no contributing point both bounds are 0.
        maxPrice = valueRange == null || valueRange.max == -Double.MAX_VALUE ? 0 : valueRange.max;
        minPrice = valueRange == null || valueRange.min == Double.MAX_VALUE ? 0 : valueRange.min;
        double h = 0.1 * (maxPrice - minPrice);
        maxPrice += h;
        if (minPrice != 0) {
            minPrice -= h;
        }
        renderState.valueMax = maxPrice;
        renderState.valueMin = minPrice;
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        drawIndicatorLegend(canvas, paint, width);
        drawPriceLabels(canvas, paint, height);
    }


    public void bindConfig(IndexConfigInfo info) {
        formulaId = info.indexDescInfo.formulaID;
        name = info.indexDescInfo.name;
        indicators = BaseRenderer.createRenderers(context, info, this);
    }


    /**
     * Null for a missing bar or a bar whose date is 0, else the index values stored under its key.
     */
    private UPMarketIndexData buildDividendText(Point2 point2) {
        if (point2 == null || point2.date == 0) return null;
        return indexDataMap.get(point2.key);
    }

    @Override
    public String formatValue(float value, int heightPlaceholder) {
        double span = maxPrice - minPrice;
        double price = maxPrice - span * value / heightPlaceholder;
        return NumberFormatUtil.format(price, callback.getPrecise());
    }

    private void drawIndicatorLegend(Canvas canvas, Paint paint, int index) {
        Point2 item = getItemAt(items, index);
        UPMarketIndexData indexData = buildDividendText(item);
        // Without a bar, or when no renderer returns a label, the legend gets one null text with
        // color 0.
        String[] texts = new String[1];
        int[] colors = new int[1];
        if (item != null) {
            List<BaseRenderer.LabelInfo> labels = new ArrayList<>();
            for (BaseRenderer render : indicators) {
                BaseRenderer.LabelInfo labelInfo = render.getLabel(indexData, callback.getPrecise(), item.flagged);
                if (labelInfo != null) {
                    labels.add(labelInfo);
                }
            }
            //重新取值
            if (!labels.isEmpty()) {
                texts = new String[labels.size()];
                colors = new int[labels.size()];
                for (int i = 0; i < labels.size(); i++) {
                    texts[i] = labels.get(i).text;
                    colors[i] = labels.get(i).colorIndex;
                }
            }
        }
        super.drawLegend(canvas, paint, texts, colors);
    }

    private void drawPriceLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        // Measures a digit so the top label's baseline sits one text height plus the margin below
        // the top; the bottom label sits the margin above the bottom.
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);
        final int textMargin = ChartResources.getTrendBaseTextMargin(context);
        String maxText = NumberFormatUtil.format(maxPrice, callback.getPrecise());
        canvas.drawText(maxText, textMargin, DrawHelper.cachedRect.height() + textMargin, paint);
        String minText = NumberFormatUtil.format(minPrice, callback.getPrecise());
        canvas.drawText(minText, textMargin, height - textMargin, paint);
    }

    @Override
    public BaseRenderer.Candle getBar(int date, int minutes) {
        return klineMap.get(IndexKeys.key(date, minutes));
    }

    /**
     * Bar entry whose key joins date and minutes the same way as the index and candle maps;
     * flagged is set only by trimItems.
     */
    static final class Point2 {
        String key;
        int date;
        int minutes;
        boolean flagged;
    }
}
