/*
 * Computes the CCI line and draws it as a single line. Each bar's typical price, the mean of high,
 * low and close, is compared with its moving average and its mean absolute deviation over one
 * period. The first period - 1 items are null placeholders so item indices match bar indices, and
 * reset() and drawSeries skip them. reset() finds the range over the visible window, and
 * drawSeries collects all segments into one array for a single drawLines call.
 */
package com.velrodor.sdk.marketui.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.List;

/**
 * CCI 指标
 */
public class CciIndicator extends AbstractIndicator<CciIndicator.CciPoint> {
    private final IndicatorParams.AtrParams params;

    public CciIndicator(Context context, Callback callback, int flags) {
        super(context, callback, 0);

        // IndicatorParams.createAtrParams supplies the single period used here.
        this.params = IndicatorParams.createAtrParams(context, isSupportDetail(), flags, getItemCount(), true);
    }

    private void drawTitle(Canvas canvas, Paint paint, int x) {
        CciPoint item = getItemAt(items, x);
        String[] s = new String[]{"CCI(" + params.period + ")",
                " CCI:" + (item != null ? NumberFormatUtil.format(item.value, callback.getPrecise()) : "--")};
        int[] colors = {0, drawConfig.getMa1Color(context)};

        super.drawLegend(canvas, paint, s, colors);
    }

    @Override
    public void onKLineDataAppended(int indicatorType, List<UPMarketKLineData> list) {
        super.onKLineDataAppended(indicatorType, list);
        // A series shorter than the period clears the items from the previous call and returns
        // here.
        if (list == null || list.size() < params.period) {
            items.clear();
            return;
        }
        items.clear();
        ArrayList<Double> tpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UPMarketKLineData item = list.get(i);
            // Example: a high of 12, a low of 9 and a close of 10.5 give a typical price of 10.5.
            double tp = (item.highPrice + item.lowPrice + item.closePrice) / 3;
            tpList.add(tp);

            double ma = Indicators.sma(tpList, params.period);
            double md = Indicators.meanAbsDev(tpList, params.period);

            // The nulls keep items aligned with list, one entry per bar.
            if (i < params.period - 1) {
                items.add(null);
            } else {
                CciPoint point = new CciPoint();
                // Example: tp 11, an average of 10 and a deviation of 0.5 give 1 / 0.0075 =
                // 133.33; a zero deviation gives 0 instead of dividing by zero.
                point.value = md != 0 ? (tp - ma) / (0.015 * md) : 0;
                items.add(point);
            }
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
        float itemWidth = getItemWidth(startX);
        double ratio = getRatio(startY);
        PointF startPoint = new PointF();
        float offset = (itemWidth + getItemMargin()) / 2;
        paint.setStrokeWidth(3);
        // Four floats per visible slot (x0, y0, x1, y1) leave enough room, since there is at most
        // one segment fewer than there are slots.
        int num = (getEndIndex() - getStartIndex()) * 4;
        if (num <= 0) {
            return;
        }
        float[] pts = new float[num];
        int index = 0;
        boolean first = true;
        for (int i = getStartIndex(), j = getEndIndex(); i < j; i++) {
            CciPoint item = items.get(i);
            // Placeholders occur only before the first real value, so skipping them while
            // advancing x keeps first true and starts the line at the first real bar.
            if (item == null) {
                offset += itemWidth;
                continue;
            }
            float endY = (float) ((maxPrice - item.value) * ratio);
            if (!first) {
                pts[index] = startPoint.x;
                pts[index + 1] = startPoint.y;
                pts[index + 2] = offset;
                pts[index + 3] = endY;
                index += 4;
            } else {
                first = false;
            }
            startPoint.set(offset, endY);
            offset += itemWidth;
        }

        paint.setColor(drawConfig.getMa1Color(context));
        canvas.drawLines(pts, paint);
    }

    @Override
    public void reset() {
        if (items.isEmpty()) {
            return;
        }
        int startPos = getStartIndex();
        int itemCount = getEndIndex();
        // 获取最大最小的值
        maxPrice = 0;
        minPrice = 0;
        // The range starts at 0 and the first non-null value replaces both ends; if every visible
        // item is null the range stays 0 to 0.
        boolean first = true;
        for (int i = startPos, j = itemCount; i < j; i++) {
            CciPoint item = items.get(i);
            if (item == null) {
                continue;
            }
            if (first) {
                maxPrice = minPrice = item.value;
                first = false;
            }
            maxPrice = DoubleUtils.max(maxPrice, item.value);
            minPrice = DoubleUtils.min(minPrice, item.value);
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        // The largest value is drawn at the top with its baseline one digit height plus the margin
        // down, and the smallest at the bottom edge.
        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), margin, DrawHelper.cachedRect.height() + margin, paint);
        canvas.drawText(NumberFormatUtil.format(minPrice, callback.getPrecise()), margin, height - margin, paint);
    }

    @Override
    public String formatValue(float y, int totalHeight) {
        return null;
    }

    final class CciPoint {
        double value;
    }

    @Override
    public int getItemCount() {
        return 116;
    }
}
