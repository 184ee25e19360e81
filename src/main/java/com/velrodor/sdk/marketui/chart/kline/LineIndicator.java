/*
 * onKLineDataAppended rebuilds items from the whole list through the subclass's compute and then
 * calls reset, which scans the visible index range for the largest and smallest non-NaN values.
 * drawBase writes the legend from the values getItemAt picks for width and prints maxPrice at the
 * top and minPrice at the bottom. drawSeries turns each value into y = (maxPrice - value) * ratio
 * and joins neighbouring points; formatValue maps a y back to a value.
 */
package com.velrodor.sdk.marketui.chart.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;

import java.util.List;

/**
 * 线型副图指标的公共部分: 每根K线一组数值 (double[], 与K线下标一一对应), 子类只计算数值,
 * 这里按可见区间取最大最小值, 画标题, 坐标和折线. 数值为 NaN 表示该线在此处还没有值.
 */
abstract class LineIndicator extends AbstractIndicator<double[]> {

    LineIndicator(Context context, Callback callback) {
        super(context, callback, 0);
    }

    /** 由整段K线计算各线的数值, 每根K线一组 */
    abstract void compute(List<UPMarketKLineData> list);

    /** 标题, 如 "VR(26,6)" */
    abstract String getTitle();

    /** 各线的名称 */
    abstract String[] getLineNames();

    /**
     * Every line from index 2 on gets the ma3 colour, so a subclass with more than three lines
     * repeats it unless it overrides this.
     */
    int getLineColor(int line) {
        switch (line) {
            case 0:
                return drawConfig.getMa1Color(context);
            case 1:
                return drawConfig.getMa2Color(context);
            default:
                return drawConfig.getMa3Color(context);
        }
    }

    @Override
    public void onKLineDataAppended(int indicatorType, List<UPMarketKLineData> list) {
        super.onKLineDataAppended(indicatorType, list);
        // A null list keeps the old items.
        if (list == null) {
            return;
        }
        // compute only appends, so without this clear the new values would follow the old ones and
        // item indexes would stop matching bar indexes.
        items.clear();
        compute(list);
        reset();
    }

    @Override
    public void reset() {
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        for (int i = getStartIndex(), j = getEndIndex(); i < j; i++) {
            for (double value : items.get(i)) {
                if (!Double.isNaN(value)) {
                    maxPrice = Math.max(maxPrice, value);
                    minPrice = Math.min(minPrice, value);
                }
            }
        }
        // Nothing visible has a value yet: an empty range at 0.
        if (maxPrice < minPrice) {
            // When every visible value is NaN, max stays at -Double.MAX_VALUE and min at
            // Double.MAX_VALUE, and max < min is how that case is detected.
            maxPrice = minPrice = 0;
        }
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        double[] values = getItemAt(items, width);
        String[] names = getLineNames();
        String[] texts = new String[names.length + 1];
        int[] colors = new int[names.length + 1];
        texts[0] = getTitle();
        for (int i = 0; i < names.length; i++) {
            // values must have at least as many entries as getLineNames returns; a null array or a
            // NaN value shows -- for that line.
            boolean has = values != null && !Double.isNaN(values[i]);
            texts[i + 1] = names[i] + ":" + (has ? NumberFormatUtil.format(values[i], callback.getPrecise()) : "--");
            colors[i + 1] = getLineColor(i);
        }
        drawLegend(canvas, paint, texts, colors);

        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        // The top label's baseline is the digit height plus the margin, so the label sits inside
        // the view; the bottom label's baseline is height - margin.
        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), margin, DrawHelper.cachedRect.height() + margin, paint);
        canvas.drawText(NumberFormatUtil.format(minPrice, callback.getPrecise()), margin, height - margin, paint);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double ratio = getRatio(height);
        paint.setStrokeWidth(3);
        int lines = getLineNames().length;
        for (int line = 0; line < lines; line++) {
            paint.setColor(getLineColor(line));
            // The first point sits at half of itemWidth plus getItemMargin(), and each later bar
            // moves x by itemWidth.
            float x = (itemWidth + getItemMargin()) / 2;
            float lastX = 0;
            float lastY = Float.NaN;
            for (int i = getStartIndex(), j = getEndIndex(); i < j; i++, x += itemWidth) {
                double value = items.get(i)[line];
                if (Double.isNaN(value)) {
                    // Forgetting the previous point at a NaN ends the line, so no segment bridges
                    // the gap.
                    lastY = Float.NaN;
                    continue;
                }
                // maxPrice maps to y 0 and lower values go further down; with maxPrice 10, value 8
                // and ratio 5, y is 10.
                float y = (float) ((maxPrice - value) * ratio);
                if (!Float.isNaN(lastY)) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }

    @Override
    public String formatValue(float y, int height) {
        // y 0 gives maxPrice and y equal to height gives minPrice; with maxPrice 10, minPrice 0
        // and height 200, y 50 gives 7.5.
        return NumberFormatUtil.format(maxPrice - (maxPrice - minPrice) * y / height, callback.getPrecise());
    }

    /** 最近 n 个值的平均; 不足 n 个时为 NaN */
    static double average(double[] values, int end, int n) {
        // With end 3 and n 5 only four values exist, so the result is NaN; with end 4 it is the
        // mean of values[0] to values[4]. A NaN inside the window makes the result NaN.
        if (n <= 0 || end + 1 < n) {
            return Double.NaN;
        }
        double sum = 0;
        for (int i = end - n + 1; i <= end; i++) {
            sum += values[i];
        }
        return sum / n;
    }
}
