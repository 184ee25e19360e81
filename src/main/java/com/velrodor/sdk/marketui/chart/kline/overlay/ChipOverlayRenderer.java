/*
 * Draws buy and sell letters over the K-line price area. setSubRenderers supplies a map from bar
 * date to ChartPoint, setKLineData keeps a copy of the bars, and draw looks up each visible bar's
 * date in the map. Nothing is drawn until the map has been set and is non-empty.
 */
package com.velrodor.sdk.marketui.chart.kline.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.model.ChartPoint;

import java.util.List;

/**
 * 买卖点标记 (展示模式): 按K线日期取买卖点, 买入 (endIndex 1) 在买入价下方标 "B",
 * 卖出 (endIndex 2) 在卖出价上方标 "S".
 */
public class ChipOverlayRenderer extends IndicatorRenderer<UPMarketKLineData> {
    /**
     * Keyed by bar date, as read in draw; setSubRenderers holds the given map itself rather than a
     * copy.
     */
    private SparseArray<ChartPoint> points;

    public ChipOverlayRenderer(Context context, ChartMetrics callback) {
        super(context, callback, true);
    }

    @Override
    public void setSubRenderers(SparseArray<ChartPoint> renderers) {
        this.points = renderers;
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> result) {
        dataList.clear();
        if (result != null) {
            dataList.addAll(result);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float itemWidth, double ratio, int width, int height) {
        if (points == null || points.size() == 0) {
            return;
        }
        int start = callback.getStartIndex();
        // The visible end is clamped to the stored bars, so a view range wider than the data never
        // reads past the list.
        int end = Math.min(callback.getEndIndex(), dataList.size());
        double top = callback.getPriceScale();
        paint.setTextSize(ChartResources.getTrendBaseTextSize(context));
        paint.setStyle(Paint.Style.FILL);
        for (int i = start; i < end; i++) {
            ChartPoint point = points.get(dataList.get(i).date);
            if (point == null) {
                continue;
            }
            // Centres the letter in its bar slot; with itemWidth 10, the third visible bar sits at
            // x = 2 * 10 + 5 = 25.
            float x = (i - start) * itemWidth + itemWidth / 2;
            if (point.endIndex == 1) {
                paint.setColor(settings.getRiseColor(context));
                // Adding the text size moves the B baseline below the buy price, so the letter
                // hangs under it; the S baseline is 4 px above the sell price.
                float y = (float) ((top - point.minValue) * ratio) + paint.getTextSize();
                canvas.drawText("B", x - paint.measureText("B") / 2, y, paint);
            } else if (point.endIndex == 2) {
                paint.setColor(settings.getFallColor(context));
                float y = (float) ((top - point.maxValue) * ratio) - 4;
                canvas.drawText("S", x - paint.measureText("S") / 2, y, paint);
            }
        }
    }
}
