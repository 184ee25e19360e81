/*
 * Computes the BIAS indicator for three periods, the percentage by which each close differs from
 * its moving average, and draws it as three coloured lines. onKLineDataAppended rebuilds one
 * BiasPoint per bar and calls reset(), which scans the visible window for the value range.
 * drawBase then draws the legend and the range labels, and drawSeries draws the lines scaled to
 * that range. A period's value counts only once at least that many bars have been seen.
 */
package com.velrodor.sdk.marketui.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.List;

/**
 * 乖离率
 */
public class BiasIndicator extends AbstractIndicator<BiasIndicator.BiasPoint> {
    private final IndicatorParams.BiasParams params;
    private int bias1Color;
    private int bias2Color;
    private int bias3Color;

    public BiasIndicator(Context context, Callback callback, int flags) {
        super(context, callback, 0);

        this.bias1Color = this.context.getResources().getColor(ColorIds.up_marketui_sdk_bias1_color);
        this.bias2Color = this.context.getResources().getColor(ColorIds.up_marketui_sdk_bias2_color);
        this.bias3Color = this.context.getResources().getColor(ColorIds.up_marketui_sdk_bias3_color);

        // The periods come from IndicatorParams, which is also given getItemCount() and the flags
        // passed in.
        this.params = IndicatorParams.createBiasParams(context, isSupportDetail(), flags, getItemCount(), true);
    }

    private void drawTitle(Canvas canvas, Paint paint, int x) {
        // Each value shows "--" until the bar count reaches its period, or when
        // Indicators.isInvalid rejects it.
        BiasPoint item = getItemAt(items, x);
        super.drawLegend(canvas, paint, new String[] {"BIAS(" + params.period1 + "," + params.period2 + "," + params.period3 + ")",
                        "BIAS1:" + (item != null && item.count >= params.period1 && !Indicators.isInvalid(item.bias1) ? NumberFormatUtil.format(item.bias1, callback.getPrecise()) : "--"),
                        "BIAS2:" + (item != null && item.count >= params.period2 && !Indicators.isInvalid(item.bias2) ? NumberFormatUtil.format(item.bias2, callback.getPrecise()) : "--"),
                        "BIAS3:" + (item != null && item.count >= params.period3 && !Indicators.isInvalid(item.bias3) ? NumberFormatUtil.format(item.bias3, callback.getPrecise()) : "--")},
                new int[] {0, bias1Color, bias2Color, bias3Color});
    }

    @Override
    public void onKLineDataAppended(int indicatorType, List<UPMarketKLineData> list) {
        super.onKLineDataAppended(indicatorType, list);
        // A null or empty list keeps the items from the previous call.
        if (list == null || list.isEmpty()) {
            return;
        }
        items.clear();
        ArrayList<Double> closePriceList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UPMarketKLineData kLineData = list.get(i);
            closePriceList.add(kLineData.closePrice);
            BiasPoint point = new BiasPoint();
            // count is the number of bars seen so far, i + 1, and it decides which periods get a
            // value; the others stay 0.
            point.count = closePriceList.size();
            if (point.count >= params.period1) {
                double ma = Indicators.sma(closePriceList, params.period1);
                // Example: a close of 10.5 with a moving average of 10 gives (10.5 - 10) / 10 *
                // 100 = 5.
                point.bias1 = (kLineData.closePrice - ma) / ma  * 100;
            }
            if (point.count >= params.period2) {
                double ma = Indicators.sma(closePriceList, params.period2);
                point.bias2 = (kLineData.closePrice - ma) / ma  * 100;
            }
            if (point.count >= params.period3) {
                double ma = Indicators.sma(closePriceList, params.period3);
                point.bias3 = (kLineData.closePrice - ma) / ma  * 100;
            }
            items.add(point);
        }
        reset();
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int x, int startX) {
        drawTitle(canvas, paint, x);
        drawAxisLabels(canvas, paint, startX);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int startX, int startY) {
        drawLines(canvas, paint, getItemWidth(startX), getRatio(startY));
    }

    @Override
    public void reset() {
        if (items.isEmpty()) {
            return;
        }
        // 获取最大最小的值
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        // Only values whose period is reached enter the range, so the zero placeholders of early
        // bars do not pull the range toward 0.
        for (int i = getStartIndex(), j = getEndIndex(); i < j; i++) {
            BiasPoint item = items.get(i);

            if (item.count >= params.period1) {
                maxPrice = Math.max(maxPrice, item.bias1);
                minPrice = Math.min(minPrice, item.bias1);
            }
            if (item.count >= params.period2) {
                maxPrice = Math.max(maxPrice, item.bias2);
                minPrice = Math.min(minPrice, item.bias2);
            }
            if (item.count >= params.period3) {
                maxPrice = Math.max(maxPrice, item.bias3);
                minPrice = Math.min(minPrice, item.bias3);
            }
        }
        // If no visible bar has any value, the sentinels are replaced with 0 so the axis labels
        // and the scaling stay finite.
        if (maxPrice == -Double.MAX_VALUE) {
            maxPrice = 0;
        }
        if (minPrice == Double.MAX_VALUE) {
            minPrice = 0;
        }
    }

    private void drawLines(Canvas canvas, Paint paint, float itemWidth, double ratio) {
        PointF bias1StartPoint = new PointF();
        PointF bias2StartPoint = new PointF();
        PointF bias3StartPoint = new PointF();
        // The first item is centred in its slot: half of the item width plus the item margin from
        // getItemMargin().
        float offset = (itemWidth + getItemMargin()) / 2;
        paint.setStrokeWidth(3);
        for (int i = getStartIndex(), j = getEndIndex(); i < j; i++) {
            BiasPoint item = items.get(i);
            // y grows downward from maxPrice, so the largest value sits at y 0; ratio comes from
            // getRatio(startY) in drawSeries.
            float endY1 = (float) ((maxPrice - item.bias1) * ratio);
            float endY2 = (float) ((maxPrice - item.bias2) * ratio);
            float endY3 = (float) ((maxPrice - item.bias3) * ratio);
            // Each segment joins the previous bar's point to this one, so the first visible bar
            // only records its point; the start points are updated even when a segment is skipped.
            if (i > getStartIndex()) {
                if (item.count > params.period1) {
                    paint.setColor(bias1Color);
                    canvas.drawLine(bias1StartPoint.x, bias1StartPoint.y, offset, endY1, paint);
                }
                if (item.count > params.period2) {
                    paint.setColor(bias2Color);
                    canvas.drawLine(bias2StartPoint.x, bias2StartPoint.y, offset, endY2, paint);
                }
                if (item.count > params.period3) {
                    paint.setColor(bias3Color);
                    canvas.drawLine(bias3StartPoint.x, bias3StartPoint.y, offset, endY3, paint);
                }
            }
            bias1StartPoint.set(offset, endY1);
            bias2StartPoint.set(offset, endY2);
            bias3StartPoint.set(offset, endY3);
            // x moves one item width per bar; the margin enters only through the starting offset.
            offset += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        // height is the startX argument of drawBase. The maximum is drawn at the top with its
        // baseline one digit height plus the margin down, and the minimum at the bottom edge less
        // the margin.
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        canvas.drawText(NumberFormatUtil.format(Indicators.isInvalid(maxPrice) ? 0 : maxPrice, callback.getPrecise()), margin, DrawHelper.cachedRect.height() + margin, paint);
        canvas.drawText(NumberFormatUtil.format(!Indicators.isInvalid(minPrice) ? minPrice : 0, callback.getPrecise()), margin, height - margin, paint);
    }

    @Override
    public String formatValue(float y, int totalHeight) {
        // Maps y linearly to a value: with max 6, min -4 and y 50 of 200, the value is 6 - 10 *
        // 0.25 = 3.5.
        double price = maxPrice - (maxPrice - minPrice) * y / totalHeight;
        return NumberFormatUtil.format(Indicators.isInvalid(price) ? 0 : price, callback.getPrecise());
    }

    /**
     * One per bar; count is the number of bars up to and including it, and a bias field stays 0
     * until its period is reached.
     */
    final class BiasPoint {
        int count;
        double bias1;
        double bias2;
        double bias3;
    }

    @Override
    public int getItemCount() {
        return 108;
    }
}
