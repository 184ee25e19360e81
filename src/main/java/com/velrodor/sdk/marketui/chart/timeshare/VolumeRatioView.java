/*
 * Draws the time-share volume ratio as a single line. updateData asks computeRatios for one value
 * per minute point across all days, passing the quote's bidPrice as the quote ratio when stockInfo
 * is set. It then takes maxPrice and minPrice from the non-NaN values. drawContent maps values
 * between those bounds onto the height and breaks the line at NaN points, and drawForeground
 * prints the touched value and the top bound.
 */
package com.velrodor.sdk.marketui.chart.timeshare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时量比 (指标 114): 开盘以来每分钟的平均成交量, 除以此前各日 (最多 5 日) 每分钟的平均成交量.
 * 分时数据里排在某日之前的日子就是它的基期. 没有更早的日子时, 最后一日的基期由行情的量比
 * (StockQuote.bidPrice, 即 dLiangBi) 倒推: 基期 = 当日每分钟均量 / 量比; 其余日子没有量比.
 */
public class VolumeRatioView extends BaseIndexView<Double> {
    /**
     * At most this many preceding days are averaged into a day's base.
     */
    private static final int BASE_DAYS = 5;

    public VolumeRatioView(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public int getIndicatorType() {
        return 114;
    }

    @Override
    public void updateData(int period, List<HistoryData> list) {
        super.updateData(period, list);
        if (list == null) {
            return;
        }
        items.clear();
        items.addAll(computeRatios(list, stockInfo != null ? stockInfo.bidPrice : 0));
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        for (Double ratio : items) {
            if (!ratio.isNaN()) {
                maxPrice = Math.max(maxPrice, ratio);
                minPrice = Math.min(minPrice, ratio);
            }
        }
        // When no ratio is finite the sentinels stay crossed, so both bounds fall back to 0.
        if (maxPrice < minPrice) {
            maxPrice = minPrice = 0;
        }
    }

    /** 每个分钟点的量比, 与各日的分钟点一一对应; 没有基期的点为 NaN */
    static List<Double> computeRatios(List<HistoryData> list, double quoteRatio) {
        List<Double> ratios = new ArrayList<>();
        // Average volume per minute of each day seen so far.
        List<Double> dayAverages = new ArrayList<>();
        for (int d = 0; d < list.size(); d++) {
            // A day without bars counts as empty: it adds no points and no day average.
            HistoryData.HistoryBar[] bars = list.get(d).bars != null ? list.get(d).bars : new HistoryData.HistoryBar[0];
            double base = 0;
            int baseDays = Math.min(BASE_DAYS, dayAverages.size());
            // Example: earlier averages 100 and 200 give base 150. Minute volumes 300 and then 150
            // give ratios 300 / 1 / 150 = 2 and 450 / 2 / 150 = 1.5.
            for (int i = dayAverages.size() - baseDays; i < dayAverages.size(); i++) {
                base += dayAverages.get(i) / baseDays;
            }
            // Example: minute volumes 100, 200 and 300 with quote ratio 2 give base 600 / 3 / 2 =
            // 100. The ratios are then 1, 1.5 and 2, so the last point equals the quote ratio.
            if (baseDays == 0 && d == list.size() - 1 && quoteRatio > 0 && bars.length > 0) {
                long dayTotal = 0;
                for (HistoryData.HistoryBar bar : bars) {
                    dayTotal += bar.volume;
                }
                base = dayTotal / (double) bars.length / quoteRatio;
            }
            long total = 0;
            for (int i = 0; i < bars.length; i++) {
                total += bars[i].volume;
                // Each ratio uses the running average since the open. Without a positive base the
                // point is NaN but still takes its slot.
                ratios.add(base > 0 ? total / (double) (i + 1) / base : Double.NaN);
            }
            if (bars.length > 0) {
                dayAverages.add(total / (double) bars.length);
            }
        }
        return ratios;
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double range = maxPrice - minPrice;
        float x = getLeftPadding();
        float lastY = Float.NaN;
        paint.setStrokeWidth(3);
        paint.setColor(drawConfig.getMa1Color(context));
        for (Double ratio : items) {
            float y = ratio.isNaN() ? Float.NaN
                    : (float) (range > 0 ? (maxPrice - ratio) / range * height : height / 2f);
            if (!Float.isNaN(y) && !Float.isNaN(lastY)) {
                canvas.drawLine(x - itemWidth, lastY, x, y, paint);
            }
            lastY = y;
            x += itemWidth;
        }
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
        Double ratio = getItemAt(items, width);
        String value = ratio == null || ratio.isNaN() ? "--" : NumberFormatUtil.format(ratio, 2);
        drawLegend(canvas, paint, new String[]{getCompactLabel(getIndicatorType()) + ":" + value},
                new int[]{drawConfig.getMa1Color(context)});
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        // Only the top bound is labelled, at the top-left margin just past any auction padding.
        String max = NumberFormatUtil.format(maxPrice, 2);
        paint.getTextBounds(max, 0, max.length(), DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        canvas.drawText(max, getLeftPadding() + margin, DrawHelper.cachedRect.height() + margin, paint);
    }

    @Override
    public String getYValueText(float y, int height) {
        // y 0 maps to maxPrice and y equal to height maps to minPrice, the inverse of the mapping
        // in drawContent.
        return NumberFormatUtil.format(maxPrice - (maxPrice - minPrice) * y / height, 2);
    }
}
