/*
 * Builds a k-line volume chart with filled or outlined bars, two moving-average lines and optional
 * marked entries. onKLineDataAppended rebuilds one entry per k-line, computing MA1 and MA2 from
 * the volumes seen so far, and flags spike entries when strategySignal is 1. It then calls reset,
 * which sets the vertical scale from the visible index range. drawSeries draws the bars and, when
 * enabled, the MA lines, with a label at each spike entry. drawBase draws the legend and the scale
 * maximum. Every drawing step reads only items between getStartIndex and getEndIndex and divides
 * by maxVolume, so data must be appended and reset run before drawing.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.StringIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.bean.PeriodBeanUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public final class VolumeChart extends AbstractIndicator<VolumeChart.VolumeEntry> {
    /**
     * Top of the vertical scale: the largest dealVol or MA value in the visible range, set by
     * reset.
     */
    private long maxVolume;
    /**
     * labelPoint and labelPath are reused on each drawBuyLabel call; labelRect is replaced there
     * each time.
     */
    PointF labelPoint = new PointF();
    RectF labelRect = new RectF();
    Path labelPath = new Path();

    /**
     * When 1, onKLineDataAppended marks spike entries; the starting value comes from
     * KLineSettingBean in the constructor.
     */
    public int strategySignal = 0;

    /**
     * Carries across loop iterations in onKLineDataAppended: true only when the previous entry was
     * flagged.
     */
    private boolean spikeActive = false;

    private final PeriodBeanUtil.VOLPeriod period = PeriodBeanUtil.VOLPeriod.getPeriod();
    private final int paddingX = DisplayUtils.dp2px(2.0F);
    private final int paddingY = DisplayUtils.dp2px(1.0F);

    public VolumeChart(Context context, BaseChartRenderer.Callback callback, int chartH, int chartType) {
        super(context, callback, chartType);
        KLineSettingBean bean = KLineSettingBean.get();
        strategySignal = bean.strategySignal;
        int vicePosition = bean.strategyVicePosition;
    }

    /**
     * volumeData holds the dealVol of this bar and every earlier bar, so count is this bar's
     * 1-based position; each MA is taken from Indicators.sma only once count reaches its period
     * and otherwise stays 0, and the cast to long drops any fraction. E.g. num1 = 5 and the third
     * bar gives count 3, so ma1 stays 0.
     */
    private VolumeEntry buildItem(UPMarketKLineData item, double lastClosePirce, List<Double> volumeData) {
        VolumeEntry entry = new VolumeEntry();
        entry.count = volumeData.size();
        if (entry.count >= period.num1) {
            entry.ma1 = (long) Indicators.sma(volumeData, period.num1);
        }
        if (entry.count >= period.num2) {
            entry.ma2 = (long) Indicators.sma(volumeData, period.num2);
        }
        entry.dealVol = item.dealVol;
        entry.openPrice = item.openPrice;
        entry.closePrice = item.closePrice;
        // prevClose decides the bar colour in drawVolumeBars when open and close are equal.
        entry.prevClose = lastClosePirce;
        return entry;
    }

    @Override
    public int getItemCount() {
        return 100 + 1;
    }

    @Override
    public void onKLineDataAppended(int width1, List<UPMarketKLineData> items) {
        super.onKLineDataAppended(width1, items);
        if (items == null) {
            return;
        }

        this.items.clear();

        List<Double> volumeData = new ArrayList<>();
        // Cleared so a flag left by earlier data cannot block the first spike of the new data.
        spikeActive = false;
        for (int i = 0; i < items.size(); i++) {
            UPMarketKLineData item = items.get(i);
            volumeData.add((double) item.dealVol);
            // The first bar has no earlier bar, so its own open price stands in as prevClose and
            // it is never checked for a spike.
            if (i == 0) {
                this.items.add(buildItem(item, item.openPrice, volumeData));
                continue;
            }

            VolumeEntry entry = buildItem(item, items.get(i - 1).closePrice, volumeData);
            // ma1 is 0 until count reaches num1, so before then any positive volume passes the
            // test. E.g. ma1 1000: a volume of 3500 is flagged, a following 4000 is not because
            // spikeActive is set, and the bar after that can be flagged again.
            if (strategySignal == 1) {
                // flag a bar whose volume exceeds three times MA1, unless the previous bar was flagged
                if (entry.dealVol > entry.ma1 * 3 && !spikeActive) {
                    spikeActive = true;
                    entry.spike = true;
                } else {
                    spikeActive = false;
                }
            }
            this.items.add(entry);
        }

        // Recomputes maxVolume so the scale matches the rebuilt entries.
        reset();
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        drawLegend(canvas, paint, width);

        drawRightIcon(canvas, paint);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        drawVolumeBars(canvas, paint, itemWidth, height);
        if (isShowMaLines()) {
            drawMaLines(canvas, paint, itemWidth, height);
        }
    }

    @Override
    public void reset() {
        // With no entries, maxVolume keeps its previous value.
        if (items.isEmpty()) {
            return;
        }

        // The scale covers only the index range from getStartIndex() to getEndIndex() (exclusive).
        // MA values are included so the MA lines never rise above the top.
        this.maxVolume = 0;
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            VolumeEntry item = items.get(i);
            this.maxVolume = DoubleUtils.max(this.maxVolume, new long[]{item.dealVol, item.ma1, item.ma2, item.ma3});
        }
    }

    @Override
    public String formatValue(float value, int height) {
        // Same mapping as the y axis: y = 0 gives maxVolume and y = height gives 0; e.g. height
        // 100, maxVolume 8000, y 25 gives 6000.
        value = (1 - value / height) * this.maxVolume;
        return NumberFormatUtil.formatNumber(value);
    }

    @Override
    public String getCompactLabel(int width) {
        return null;
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        VolumeEntry item = getItemAt(items, width);
        final String currentVolumeText = item == null ? "--" : NumberFormatUtil.formatNumber(item.dealVol);
        // Each MA label is the period length, a colon, then the value, or "--" until count reaches
        // that period; e.g. period 5 with count 3 shows "5:--".
        final String ma1Text = new StringBuilder().append(period.num1).append(":").append(item != null && item.count >= period.num1 ? NumberFormatUtil.formatNumber(item.ma1) : "--").toString();
        final String ma2Text = new StringBuilder().append(period.num2).append(":").append(item != null && item.count >= period.num2 ? NumberFormatUtil.formatNumber(item.ma2) : "--").toString();
        super.drawLegend(canvas, paint,
                new String[]{
                        context.getString(StringIds.up_marketui_sdk_deal_vol_title, currentVolumeText),
                        "MA",
                        ma1Text,
                        ma2Text
                },
                new int[]{
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        drawConfig.getMa1Color(context),
                        drawConfig.getMa2Color(context),
                        drawConfig.getMa3Color(context),
                });
    }

    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        RectF rect = new RectF();
        // x is 0 at the first visible index; each bar covers from x plus the item margin to x plus
        // itemWidth.
        float x = 0;
        float txtHalf = getItemMargin();
        paint.setStrokeWidth(2);
        int datatStart = getStartIndex();
        int dataEnd = getEndIndex();
        for (int i = datatStart; i < dataEnd; i++) {
            VolumeEntry item = items.get(i);
            long vol = item.dealVol;
            // Bars with zero volume are skipped, but x still advances so later bars keep their
            // slots.
            if (vol > 0) {
                // Height is proportional to vol / maxVolume; e.g. height 120, vol 300, maxVolume
                // 1200 gives a 30 pixel bar.
                float h = (float) (height * vol) / maxVolume;
                // A bar is falling when close is below open, or when they are equal and close is
                // below prevClose. Falling bars use the paint's current style; rising bars are
                // drawn as outlines and the style is then set back to FILL.
                if (item.openPrice > item.closePrice || (DoubleUtils.isEqual(item.openPrice, item.closePrice) && item.closePrice < item.prevClose)) {
                    paint.setColor(drawConfig.getFallColor(context));
                    rect.set(x + txtHalf, height - h, x + itemWidth, height);
                    canvas.drawRect(rect, paint);
                } else {
                    paint.setColor(drawConfig.getRiseColor(context));
                    paint.setStyle(Paint.Style.STROKE);
                    rect.set(x + txtHalf, height - h, x + itemWidth, height);
                    canvas.drawRect(rect, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            x += itemWidth;
        }
    }

    private void drawMaLines(Canvas canvas, Paint paint, float itemWidth, int height) {
        PointF ma1Point = new PointF(); // 均线1
        PointF ma2Point = new PointF(); // 均线2
        PointF ma3Point = new PointF(); // 均线3
        // The first point sits at the centre of the first slot, halfway across itemWidth plus the
        // margin.
        float x = (itemWidth + getItemMargin()) / 2f;
        paint.setStrokeWidth(3);
        int dataStart = getStartIndex();
        int dataEnd = getEndIndex();
        for (int i = dataStart; i < dataEnd; i++) {
            VolumeEntry item = items.get(i);
            float ma1Y = (float) (height * item.ma1) / this.maxVolume;
            float ma2Y = (float) (height * item.ma2) / this.maxVolume;
            float ma3Y = (float) (height * item.ma3) / this.maxVolume;
            // Each segment joins the stored previous point to the current one, so the first
            // visible index only stores its points.
            if (i > dataStart) {
                // The strict comparison means the previous entry also had count of at least num1,
                // so both ends of the segment have a computed MA. A spike label is drawn only
                // where this MA1 segment is drawn, at its end point.
                if (item.count > period.num1) {
                    paint.setColor(drawConfig.getMa1Color(context));
                    canvas.drawLine(ma1Point.x, ma1Point.y, x, height - ma1Y, paint);
                    if (item.spike) {
                        drawBuyLabel(canvas, paint, x, height - ma1Y);
                    }
                }
                if (item.count > period.num2) {
                    paint.setColor(drawConfig.getMa2Color(context));
                    canvas.drawLine(ma2Point.x, ma2Point.y, x, height - ma2Y, paint);
                }
            }
            // Points are stored on every pass, even when no segment is drawn, so the next segment
            // starts at the right place.
            ma1Point.set(x, height - ma1Y);
            ma2Point.set(x, height - ma2Y);
            ma3Point.set(x, height - ma3Y);
            x += itemWidth;
        }
    }

    /**
     * Draws a filled box centred on x with a pointer below it, placed above the point (x, y), and
     * writes the text in white inside the box.
     */
    private void drawBuyLabel(Canvas canvas, Paint paint, float x, float y) {
        final String text = "买入";
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
        labelPoint.set(x, y);

        paint.setColor(drawConfig.getRiseColor(context));
        float yOffset = DisplayUtils.dp2px(4.0F);
        float h = DisplayUtils.dp2px(5.0F);
        float w = paddingX * 2 + DrawHelper.cachedRect.width();
        float hh = paddingY * 2 + DrawHelper.cachedRect.height();
        // The box is as wide as the text plus paddingX on each side and as tall as the text plus
        // paddingY on each side; its bottom sits yOffset + h above y.
        labelRect = new RectF(labelPoint.x - w / 2, labelPoint.y - yOffset - h - hh, labelPoint.x + w / 2, labelPoint.y - yOffset - h);

        labelPath.reset();
        labelPath.moveTo(labelRect.left, labelRect.bottom);
        labelPath.lineTo(labelRect.left, labelRect.top);
        labelPath.lineTo(labelRect.right, labelRect.top);
        labelPath.lineTo(labelRect.right, labelRect.bottom);
        // The pointer tip is yOffset below the box's bottom centre, which leaves it h above the
        // labelled point.
        float[] iconCenterPoint = new float[]{labelRect.left + (labelRect.right - labelRect.left) / 2, labelRect.bottom};
        labelPath.lineTo(iconCenterPoint[0], iconCenterPoint[1] + yOffset);//画个立个角
        labelPath.lineTo(labelRect.left, labelRect.bottom);
        labelPath.close();
        paint.setColor(drawConfig.getRiseColor(context));
        canvas.drawPath(labelPath, paint);

        paint.setColor(Color.WHITE);
        // The baseline is 2 * paddingY above the box's bottom and the text starts paddingX in from
        // the left edge.
        canvas.drawText(text, labelRect.left + paddingX, labelRect.bottom - 2 * paddingY, paint);
    }

    private void drawRightIcon(Canvas canvas, Paint paint) {
        final String maxVolText = NumberFormatUtil.formatNumber(this.maxVolume);
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds(maxVolText, 0, maxVolText.length(), DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        // The scale maximum is placed margin pixels from the left and top edges, with its baseline
        // lowered by the text height so the glyphs stay inside the chart.
        int positionY = margin + DrawHelper.cachedRect.height();
        int positionX = margin;
        canvas.drawText(maxVolText, positionX, positionY, paint);
    }

    /**
     * One bar's volume, its moving averages and its prices; count is the number of bars up to and
     * including this one, and spike is set only by onKLineDataAppended.
     */
    static final class VolumeEntry {
        int count;
        long ma1;
        long ma2;
        long ma3;
        long dealVol;
        double openPrice;
        double closePrice;
        double prevClose;

        boolean spike;//短线策略逻辑
    }
}
