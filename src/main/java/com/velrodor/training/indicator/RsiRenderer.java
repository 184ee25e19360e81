/*
 * Computes three RSI series with different periods for a list of K-line bars and draws them as
 * lines. onKLineDataAppended rebuilds every RsiPoint from running weighted averages of gains and
 * of absolute price changes. It can also flag buy and sell points from the strategy settings
 * copied in the constructor, and then calls reset to set maxPrice and minPrice over the visible
 * window. drawSeries places each value at a distance below maxPrice, so the bounds must be set
 * before drawing. drawBase adds the legend and scale labels. Periods from usePeriods only reach
 * the values on the next append.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer.Callback;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.bean.PeriodBeanUtil;

import java.util.List;

/**
 * Each RsiPoint holds rsi1, rsi2 and rsi3 for periods num1, num2 and num3.
 */
public class RsiRenderer extends AbstractIndicator<RsiRenderer.RsiPoint> {

    private final int horizontalPadding;
    private final int verticalPadding;

    private final PeriodBeanUtil.RSIPeriod rsiPeriod;
    /**
     * Zone state kept across bars in one computation pass and cleared at its start, so an
     * overbought or oversold signal fires only when a run begins.
     */
    private boolean inOverbought;
    private boolean inOversold;
    Path tagPath = new Path();
    PointF tagPoint = new PointF();
    RectF tagRect = new RectF();
    /**
     * signalType 1 turns signals on; vicePosition 0 means RSI1/RSI2 crossings and 1 means all
     * three lines entering an extreme zone.
     */
    public int signalType;
    public int vicePosition;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 渲染回调
     */
    public RsiRenderer(Context context, Callback callback, int type) {
        super(context, callback, 0);
        // Signal settings are copied once, so later changes to the settings bean are not seen
        // here.
        KLineSettingBean settingBean = KLineSettingBean.get();
        signalType = settingBean.strategySignal;
        vicePosition = settingBean.strategyVicePosition;
        rsiPeriod = PeriodBeanUtil.RSIPeriod.getPeriod();
        // 2dp and 1dp converted to pixels for the tag box padding.
        horizontalPadding = DisplayUtils.dpToPx(2.0F);
        verticalPadding = DisplayUtils.dpToPx(1.0F);
    }

    @Override
    public String formatValue(float y, int height) {
        return NumberFormatUtil.format(maxPrice - (maxPrice - minPrice) * y / height, callback.getPrecise());
    }

    @Override
    public void onKLineDataAppended(int index, List<UPMarketKLineData> data) {
        super.onKLineDataAppended(index, data);
        if (data == null) {
            return;
        }
        // Clearing keeps items index aligned with bar index; the first bar always adds one fixed
        // point.
        items.clear();
        inOversold = false;
        inOverbought = false;
        // maxValueN averages gains and avgValueN averages absolute changes for period N, all
        // seeded at 0; rsiValue1 and rsiValue2 hold the previous bar's RSI1 and RSI2 and also
        // start at 0, not at the first bar's 100.
        double lastClosePrice = 0;
        double maxValue1 = 0;
        double avgValue1 = 0;
        double maxValue2 = 0;
        double avgValue2 = 0;
        double maxValue3 = 0;
        double avgValue3 = 0;
        double rsiValue1 = 0;
        double rsiValue2 = 0;
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData kLineData = data.get(i);
            if (i == 0) {
                // The first bar gets a fixed 100 on all three lines, no date and no signal, since
                // there is no prior close.
                items.add(new RsiPoint(100, 100, 100));
                lastClosePrice = kLineData.closePrice;
            } else {
                // The change from the previous close; only its positive part feeds the gain
                // averages.
                double upValue = kLineData.closePrice - lastClosePrice;
                double max = Math.max(upValue, 0);
                maxValue1 = Indicators.weightedAvg(max, this.rsiPeriod.num1, 1, maxValue1);
                avgValue1 = Indicators.weightedAvg(Math.abs(upValue), this.rsiPeriod.num1, 1, avgValue1);
                maxValue2 = Indicators.weightedAvg(max, this.rsiPeriod.num2, 1, maxValue2);
                avgValue2 = Indicators.weightedAvg(Math.abs(upValue), this.rsiPeriod.num2, 1, avgValue2);
                maxValue3 = Indicators.weightedAvg(max, this.rsiPeriod.num3, 1, maxValue3);
                avgValue3 = Indicators.weightedAvg(Math.abs(upValue), this.rsiPeriod.num3, 1, avgValue3);
                // RSI is the gain average over the absolute-change average times 100; e.g. 0.6
                // over 1.0 gives 60. An absolute-change average of 0 gives 100.
                double rsi1 = (avgValue1 == 0 ? 1 : maxValue1 / avgValue1) * 100;
                double rsi2 = (avgValue2 == 0 ? 1 : maxValue2 / avgValue2) * 100;
                double rsi3 = (avgValue3 == 0 ? 1 : maxValue3 / avgValue3) * 100;
                RsiPoint point = new RsiPoint(rsi1, rsi2, rsi3);
                point.date = kLineData.date;
                if (signalType == 1) {
                    if (vicePosition == 0) {
                        // Buy when RSI1 rises from at or below RSI2 to above it, sell when it
                        // drops from strictly above to below. On the second bar both previous
                        // values are 0, so a buy is flagged whenever RSI1 exceeds RSI2.
                        if (rsiValue1 <= rsiValue2 && point.rsi1 > point.rsi2) {
                            point.buySignal = true;
                        } else if (rsiValue1 > rsiValue2 && point.rsi1 < point.rsi2) {
                            point.sellSignal = true;
                        }
                    } else if (vicePosition == 1) {
                        // Overbought means all three lines above 80; a sell is flagged only on the
                        // first such bar, and any bar outside the zone re-arms it.
                        if (point.rsi1 > 80 && point.rsi2 > 80 && point.rsi3 > 80) {
                            // Logs the date of every bar that is in the overbought zone.
                            Logger.info("TAG",point.date);
                            if (!inOverbought){
                                point.sellSignal = true;
                                inOverbought = true;
                                inOversold = false;
                            }
                        }else {
                            inOverbought = false;
                        }
                        // Oversold means all three lines below 20; a buy is flagged only on the
                        // first such bar.
                        if (point.rsi1 < 20 && point.rsi2 < 20 && point.rsi3 <20) {
                            if (!inOversold){
                                point.buySignal = true;
                                inOverbought = false;
                                inOversold = true;
                            }
                        }else {
                            inOversold = false;
                        }
                    }
                }
                items.add(point);
                // Saved for the next bar's crossing test.
                rsiValue1 = rsi1;
                rsiValue2 = rsi2;
                lastClosePrice = kLineData.closePrice;
            }
        }
        reset();
    }

    @Override
    public String getCompactLabel(int pos) {
        return null;
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int past, int height) {
        drawLegend(canvas, paint, past);
        drawScaleLabels(canvas, paint, height);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int past, int width) {
        float itemWidth = getItemWidth(past);
        double ratio = getRatio(width);

        drawRsiLines(canvas, paint, itemWidth, ratio);
    }

    @Override
    public void reset() {
        // With no items the previous bounds are kept.
        if (items.isEmpty()) {
            return;
        }
        // Extreme sentinels, so the first visible point sets both bounds; an empty window leaves
        // them as they are.
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        // Only the visible window is scanned, so the scale follows scrolling.
        for (int i = getStartIndex(), count = getEndIndex(); i < count; i++) {
            final RsiPoint rsi = items.get(i);
            maxPrice = DoubleUtils.max(maxPrice, rsi.rsi1, rsi.rsi2, rsi.rsi3);
            minPrice = DoubleUtils.min(minPrice, rsi.rsi1, rsi.rsi2, rsi.rsi3);
        }
    }

    /** The market charts draw the periods saved in the market index settings. */
    public RsiRenderer usePeriods(IndicatorParams.RsiParams params) {
        // Only values computed after this call use the new periods; the legend shows them on the
        // next draw. Returns this for chaining.
        rsiPeriod.num1 = params.period1;
        rsiPeriod.num2 = params.period2;
        rsiPeriod.num3 = params.period3;
        return this;
    }

    @Override
    public int getItemCount() {
        return 104;
    }

    private void drawLegend(Canvas canvas, Paint paint, int past) {
        // A null point shows "--" for each RSI value; legend colours match the three line colours
        // used in drawRsiLines.
        RsiPoint point = getItemAt(items, past);
        super.drawLegend(canvas, paint, new String[] {
                        "RSI(" + rsiPeriod.num1 + "," + rsiPeriod.num2 + "," + rsiPeriod.num3 + ")",
                        "RSI1:" + (point == null ? "--" : NumberFormatUtil.format(point.rsi1, callback.getPrecise())),
                        "RSI2:" + (point == null ? "--" : NumberFormatUtil.format(point.rsi2, callback.getPrecise())),
                        "RSI3:" + (point == null ? "--" : NumberFormatUtil.format(point.rsi3, callback.getPrecise()))
                }, new int[] { 0, drawConfig.getMa1Color(context), drawConfig.getMa2Color(context), drawConfig.getMa3Color(context) }
        );
    }

    private void drawRsiLines(Canvas canvas, Paint paint, float itemWidth, double ratio) {
        PointF lastP1 = new PointF(), lastP2 = new PointF(), lastP3 = new PointF();
        // x of the first visible bar's centre; later bars step by itemWidth.
        float lastX = (itemWidth + getItemMargin()) / 2;
        // Half the pane's value span in pixels; a tag whose anchor is below it is drawn above the
        // anchor.
        float middleY = (float) (((maxPrice - minPrice) * ratio)/2);
        // Set once here because neither the lines nor drawSignalTag change the stroke width.
        paint.setStrokeWidth(3);
        int start2 = getStartIndex(), end2 = getEndIndex();
        for (int i = start2; i < end2; i++) {
            RsiPoint rsiPoint = items.get(i);
            // Pixels below the pane top; e.g. maxPrice 80, rsi1 60, ratio 2 gives y 40.
            float rsi1 = (float) ((maxPrice - rsiPoint.rsi1) * ratio);
            float rsi2 = (float) ((maxPrice - rsiPoint.rsi2) * ratio);
            float rsi3 = (float) ((maxPrice - rsiPoint.rsi3) * ratio);
            // Segments and tags are only drawn from the second visible bar on, so a signal on the
            // first visible bar has no tag.
            if (i > start2) {
                paint.setColor(drawConfig.getMa1Color(context));
                canvas.drawLine(lastP1.x, lastP1.y, lastX, rsi1, paint);
                paint.setColor(drawConfig.getMa2Color(context));
                canvas.drawLine(lastP2.x, lastP2.y, lastX, rsi2, paint);
                paint.setColor(drawConfig.getMa3Color(context));
                canvas.drawLine(lastP3.x, lastP3.y, lastX, rsi3, paint);
                if (signalType == 1) {
                    // In crossing mode a buy tag sits on RSI1 and a sell tag on RSI2.
                    if (vicePosition == 0) {
                        if (rsiPoint.buySignal){
                            tagPoint.set(lastX, rsi1);
                            drawSignalTag(canvas,paint,true,tagPoint.y>middleY);
                        }else if (rsiPoint.sellSignal){
                            tagPoint.set(lastX, rsi2);
                            drawSignalTag(canvas,paint,false,tagPoint.y>middleY);
                        }
                    } else {
                        // In zone mode both tag kinds are anchored on RSI2.
                        tagPoint.set(lastX, rsi2);
                        if (rsiPoint.buySignal){
                            drawSignalTag(canvas,paint,true,tagPoint.y>middleY);
                        }else if (rsiPoint.sellSignal){
                            drawSignalTag(canvas,paint,false,tagPoint.y>middleY);
                        }
                    }
                }
            }
            lastP1.set(lastX, rsi1);
            lastP2.set(lastX, rsi2);
            lastP3.set(lastX, rsi3);
            // Only itemWidth is added here; the item margin affects only the starting offset.
            lastX += itemWidth;
        }
    }

    private void drawScaleLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        // Measures a digit into the shared static cachedRect so the top label's text top sits at
        // the margin.
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);

        int margin = ChartResources.getTrendBaseTextMargin(context);

        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), margin, margin + DrawHelper.cachedRect.height(), paint);
        // The min label's baseline sits one margin above the pane bottom.
        canvas.drawText(NumberFormatUtil.format(minPrice, callback.getPrecise()), margin, height - margin, paint);
    }

    private void drawSignalTag(Canvas canvas, Paint paint, boolean buy, boolean isAbove) {
        // Tags use the axis text size without textOffset, unlike the scale labels.
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        String text = buy ? "买入" : "卖出";
        paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
        float blank = DisplayUtils.dpToPx(4.0F);
        float triangle = DisplayUtils.dpToPx(5.0F);
        float width = DrawHelper.cachedRect.width() + this.horizontalPadding * 2;
        float height = DrawHelper.cachedRect.height() + this.verticalPadding * 2;
        float left = tagPoint.x - width / 2;
        // Above: top = y - blank - triangle - height; below: top = y + blank + triangle. E.g. y
        // 50, blank 8, triangle 10, height 20 placed below gives top 68 and bottom 88.
        float top = isAbove ? tagPoint.y - blank - triangle - height : tagPoint.y + blank + triangle;
        // tagRect is replaced by a new RectF on every call.
        tagRect = new RectF(left, top, left + width, top + height);
        tagPath.reset();
        if (isAbove) {
            tagPath.moveTo(tagRect.left, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.bottom);
            // The pointer tip reaches blank past the box toward the anchor, leaving a
            // triangle-sized gap to the point.
            tagPath.lineTo(tagRect.left + (tagRect.right - tagRect.left)/2, tagRect.bottom + blank);
            tagPath.lineTo(tagRect.left, tagRect.bottom);
        } else {
            tagPath.moveTo(tagRect.left, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.top);
            // A tag drawn below the anchor gets its pointer on the top edge.
            tagPath.lineTo(tagRect.left + (tagRect.right - tagRect.left)/2, tagRect.top - blank);
            tagPath.lineTo(tagRect.right, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.bottom);
        }

        tagPath.close();
        // Buy tags fill with the rise colour and sell tags with the fall colour; the white text is
        // drawn over the path.
        paint.setColor(buy ? drawConfig.getRiseColor(context) : drawConfig.getFallColor(context));
        canvas.drawPath(tagPath, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text,
                tagRect.left + horizontalPadding,
                tagRect.bottom - verticalPadding * 2, paint
        );
    }


    static final class RsiPoint  {
        /**
         * Stays 0 for the first bar, which is built without a date.
         */
        int date;
        double rsi1, rsi2, rsi3;
        boolean buySignal, sellSignal;

        RsiPoint(double rsi1, double rsi2, double rsi3) {
            this.rsi1 = rsi1;
            this.rsi2 = rsi2;
            this.rsi3 = rsi3;
        }
    }
}
