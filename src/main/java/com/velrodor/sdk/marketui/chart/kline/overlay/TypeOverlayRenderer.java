/*
 * Computes and draws a Bollinger band on the K-line price area. setKLineData turns each bar into a
 * Band from the closes so far. getValueRange and draw read only the visible slice [start, end),
 * clamped to the stored bands, and getAxisLabels formats one band for the legend. The colours pair
 * up: the middle line takes the first MA colour, the upper the second and the lower the third.
 */
package com.velrodor.sdk.marketui.chart.kline.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.List;

/**
 * 主图叠加的布林线 (主图指标选 BOLL 时, K线图带 0x10 标志):
 * MID = MA(C,N), UPPER = MID + 2*STD(C,N), LOWER = MID - 2*STD(C,N).
 */
public class TypeOverlayRenderer extends IndicatorRenderer<TypeOverlayRenderer.Band> {

    /**
     * One bar's band values, in price units.
     */
    public static final class Band {
        public double mid;
        public double upper;
        public double lower;
    }

    /**
     * Supplies the period N used by both the moving average and the standard deviation.
     */
    private final IndicatorParams.BollParams params;

    public TypeOverlayRenderer(Context context, ChartMetrics callback, int type) {
        super(context, callback, true);
        params = IndicatorParams.createBollParams(context, false, 0, type, true);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> list) {
        dataList.clear();
        if (list == null) {
            return;
        }
        // closes grows by one bar per step, so each band uses only bars up to and including its
        // own. How the first N - 1 bars come out is left to Indicators.sma and stdDev.
        List<Double> closes = new ArrayList<>(list.size());
        for (UPMarketKLineData bar : list) {
            closes.add(bar.closePrice);
            Band band = new Band();
            band.mid = Indicators.sma(closes, params.period);
            double sd = Indicators.stdDev(closes, band.mid, params.period);
            // Example: mid 10 and standard deviation 0.5 give upper 11 and lower 9.
            band.upper = band.mid + 2 * sd;
            band.lower = band.mid - 2 * sd;
            dataList.add(band);
        }
    }

    @Override
    public ValueRange getValueRange() {
        int start = callback.getStartIndex();
        int end = Math.min(callback.getEndIndex(), dataList.size());
        // An empty visible slice returns null rather than a range built from the MAX_VALUE
        // sentinels.
        if (start >= end) {
            return null;
        }
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = start; i < end; i++) {
            Band band = dataList.get(i);
            // Only lower and upper are scanned; mid lies between them whenever the deviation is
            // non-negative.
            min = Math.min(min, band.lower);
            max = Math.max(max, band.upper);
        }
        return new ValueRange(min, max);
    }

    @Override
    public AxisLabels getAxisLabels(int index, int precise) {
        // An out-of-range index returns null, so callers can pass a touch index without checking
        // it first.
        if (index < 0 || index >= dataList.size()) {
            return null;
        }
        Band band = dataList.get(index);
        String[] texts = {
                "BOLL(" + params.period + ")",
                "MID:" + NumberFormatUtil.format(band.mid, precise),
                "UPPER:" + NumberFormatUtil.format(band.upper, precise),
                "LOWER:" + NumberFormatUtil.format(band.lower, precise)};
        // The first colour belongs to the BOLL(N) title and reuses the mid line colour.
        int[] colors = {settings.getMa1Color(context), settings.getMa1Color(context), settings.getMa2Color(context),
                settings.getMa3Color(context)};
        return new AxisLabels(texts, colors);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float itemWidth, double ratio, int width, int height) {
        int start = callback.getStartIndex();
        int end = Math.min(callback.getEndIndex(), dataList.size());
        if (start >= end) {
            return;
        }
        double top = callback.getPriceScale();
        Path mid = new Path();
        Path upper = new Path();
        Path lower = new Path();
        for (int i = start; i < end; i++) {
            Band band = dataList.get(i);
            // x is measured from the first visible bar, so scrolling changes which bands are
            // drawn, not the coordinates. y maps price through (top - value) * ratio, so a value
            // equal to top lands at y 0.
            float x = (i - start) * itemWidth + itemWidth / 2;
            if (i == start) {
                mid.moveTo(x, (float) ((top - band.mid) * ratio));
                upper.moveTo(x, (float) ((top - band.upper) * ratio));
                lower.moveTo(x, (float) ((top - band.lower) * ratio));
            } else {
                mid.lineTo(x, (float) ((top - band.mid) * ratio));
                upper.lineTo(x, (float) ((top - band.upper) * ratio));
                lower.lineTo(x, (float) ((top - band.lower) * ratio));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(settings.getMa1Color(context));
        canvas.drawPath(mid, paint);
        paint.setColor(settings.getMa2Color(context));
        canvas.drawPath(upper, paint);
        paint.setColor(settings.getMa3Color(context));
        canvas.drawPath(lower, paint);
        // Puts the shared paint back into fill style after stroking the three paths.
        paint.setStyle(Paint.Style.FILL);
    }
}
