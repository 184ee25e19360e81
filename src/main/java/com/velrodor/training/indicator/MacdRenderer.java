/*
 * Computes MACD values for a list of K-line bars and draws them as a histogram with DIF and DEA
 * lines. onKLineDataAppended rebuilds every MacdPoint from scratch. It can also flag buy and sell
 * points, according to the signal settings that the constructor copies into public fields. It then
 * calls reset, which sets maxPrice and minPrice over the visible window. drawBase draws the legend
 * and the max/min labels, and drawSeries turns values into pixels using those bounds, so the
 * bounds must be current before drawing. usePeriods can replace the periods, but the new periods
 * only reach the values on the next data append.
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
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer.Callback;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.bean.PeriodBeanUtil;

import java.util.List;

/**
 * MACD 指标渲染器
 */
public class MacdRenderer extends AbstractIndicator<MacdRenderer.MacdPoint> {

    /**
     * macdColor only tints the legend's M entry; the histogram bars take a per-value colour from
     * StockColor in drawMacdBars.
     */
    private final int macdColor;
    private final int diffColor;
    private final int deaColor;
    /**
     * Pixel padding around a signal tag's text; both the tag box size and the text position in
     * drawSignalTag depend on it.
     */
    private final int horizontalPadding;
    private final int verticalPadding;

    /**
     * num1 and num2 are the fast and slow EMA periods and num3 the DEA period, as used in
     * onKLineDataAppended; usePeriods mutates this object in place.
     */
    private final PeriodBeanUtil.MACDPeriod macdPeriod;

    /**
     * Zone state carried from bar to bar within one computation pass and cleared at its start, so
     * a zero-axis signal fires only on the first bar of a run.
     */
    private boolean aboveZero;//DIF与DEA均在0以上
    private boolean belowZero;//DIF与DEA均在0以下
    /**
     * Scratch objects shared by all tags; drawMacdBars sets tagPoint right before each
     * drawSignalTag call, which reads it as the anchor.
     */
    Path tagPath = new Path();
    PointF tagPoint = new PointF();
    RectF tagRect = new RectF();
    /**
     * signalType 1 turns signals on; vicePosition 0 means DIF/DEA crossings and 1 means both lines
     * entering the same side of zero. Both computation and drawing read these fields.
     */
    public int signalType;
    public int vicePosition;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 渲染回调
     */
    public MacdRenderer(Context context, Callback callback, int type) {
        super(context, callback, 0);
        // Signal settings are copied once here, so later changes to the settings bean do not reach
        // this renderer.
        KLineSettingBean settingBean = KLineSettingBean.get();
        signalType = settingBean.strategySignal;
        vicePosition = settingBean.strategyVicePosition;
        macdPeriod = PeriodBeanUtil.MACDPeriod.getPeriod();
        macdColor = context.getResources().getColor(ColorIds.up_marketui_sdk_macd_color);
        diffColor = context.getResources().getColor(ColorIds.up_marketui_sdk_diff_color);
        deaColor = context.getResources().getColor(ColorIds.up_marketui_sdk_dea_color);
        // 2dp and 1dp converted to pixels once, for tag padding.
        horizontalPadding = DisplayUtils.dpToPx(2.0F);
        verticalPadding = DisplayUtils.dpToPx(1.0F);
    }

    /** The market charts draw the periods saved in the market index settings. */
    public MacdRenderer usePeriods(IndicatorParams.MacdParams params) {
        // Values are only computed in onKLineDataAppended, so call this before data arrives for
        // the periods to reach M, DIF and DEA; the legend reads them on every draw. Returns this
        // for chaining.
        macdPeriod.num1 = params.shortPeriod;
        macdPeriod.num2 = params.longPeriod;
        macdPeriod.num3 = params.signalPeriod;
        return this;
    }

    @Override
    public String formatValue(float y, int height) {
        // Linear map from a pane y pixel to a value, with 0 giving maxPrice and height giving
        // minPrice; e.g. max 10, min -10, height 200, y 50 gives 10 - 20*50/200 = 5.
        return NumberFormatUtil.format(maxPrice - (maxPrice - minPrice) * y / height, callback.getPrecise());
    }

    @Override
    public void onKLineDataAppended(int index, List<UPMarketKLineData> data) {
        super.onKLineDataAppended(index, data);
        // With null data the old items and bounds stay as they were.
        if (data == null) {
            return;
        }
        // Clearing first keeps items index i equal to bar i, which items.get(i-1) below depends
        // on.
        items.clear();
        aboveZero = false;
        belowZero = false;
        double emaFast = 0;
        double emaSlow = 0;
        double dea = 0;
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData kLineData = data.get(i);
            // Seeding both EMAs with the first close makes DIF exactly 0 on the first bar.
            if (i == 0) {
                emaFast = emaSlow = kLineData.closePrice;
            } else {
                emaFast = Indicators.ema(kLineData.closePrice, macdPeriod.num1, emaFast);
                emaSlow = Indicators.ema(kLineData.closePrice, macdPeriod.num2, emaSlow);
            }
            double diff = emaFast - emaSlow;
            // DEA starts from 0 and is smoothed over DIF from the first bar on.
            dea = Indicators.ema(diff, macdPeriod.num3, dea);
            // M is twice the DIF-DEA gap; e.g. DIF 1.5 and DEA 1.0 give M 1.0.
            double macd = 2 * (diff - dea);
            MacdPoint point = new MacdPoint(macd, diff, dea);
            int date = kLineData.date;
            // The first bar never gets a signal because it has no previous point to compare with.
            if (signalType == 1 && i > 0) {
                MacdPoint originPoint = items.get(i-1);
                if (vicePosition == 0) {
                    // Buy when DIF goes from below DEA to above it, sell on the reverse; e.g.
                    // previous 0.2/0.3 and current 0.4/0.35 flags a buy.
                    if (originPoint.diff < originPoint.dea && point.diff > point.dea) {
                        point.buySignal = true;
                    } else if (originPoint.diff > originPoint.dea && point.diff < point.dea) {
                        point.sellSignal = true;
                    } else if (originPoint.diff == originPoint.dea) {
                        if (point.diff > point.dea) {
                            point.buySignal = true;
                        } else if (point.diff < point.dea) {
                            point.sellSignal = true;
                        }
                    }
                } else if (vicePosition == 1) {
                    // Zero-axis mode: buy on the first bar where DIF and DEA are both positive,
                    // sell on the first where both are negative.
                    if (point.diff > 0 && point.dea > 0) {
                        if (!aboveZero){
                            aboveZero = true;
                            belowZero = false;
                            point.buySignal = true;
                        }
                    }else {
                        // Leaving the positive zone re-arms the buy signal for the next entry.
                        aboveZero =false;
                    }
                    if (point.diff < 0 && point.dea < 0) {
                        if (!belowZero){
                            aboveZero = false;
                            belowZero = true;
                            point.sellSignal = true;
                        }
                    }else {
                        // Leaving the negative zone re-arms the sell signal likewise.
                        belowZero =false;
                    }
                }
            }
            items.add(point);
        }
        // The bounds are recomputed only after the full list is rebuilt.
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

        drawMacdBars(canvas, paint, itemWidth, ratio);
    }

    @Override
    public void reset() {
        // With no items the previous bounds are kept.
        if (items.isEmpty()) {
            return;
        }
        // The extreme sentinels make the first visible point set both bounds; an empty window
        // leaves them at the sentinels.
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        // Only the visible window [start, end) is scanned, so the scale follows scrolling.
        for (int i = getStartIndex(), count = getEndIndex(); i < count; i++) {
            final MacdPoint kdj = items.get(i);
            maxPrice = DoubleUtils.max(maxPrice, kdj.macd, kdj.diff, kdj.dea);
            minPrice = DoubleUtils.min(minPrice, kdj.macd, kdj.diff, kdj.dea);
        }
    }

    @Override
    public int getItemCount() {
        return 102;
    }

    private void drawLegend(Canvas canvas, Paint paint, int past) {
        // getItemAt can give null, and the legend then shows "--" for each value.
        MacdPoint point = getItemAt(items, past);
        super.drawLegend(canvas, paint, new String[] {
                        "MACD(" + macdPeriod.num1 + "," + macdPeriod.num2 + "," + macdPeriod.num3 + ")",
                        "M:" + (point == null ? "--" : NumberFormatUtil.format(point.macd, callback.getPrecise())),
                        "DIF:" + (point == null ? "--" : NumberFormatUtil.format(point.diff, callback.getPrecise())),
                        "DEA:" + (point == null ? "--" : NumberFormatUtil.format(point.dea, callback.getPrecise()))
                }, new int[] { 0, macdColor, diffColor, deaColor }
        );
    }

    private void drawMacdBars(Canvas canvas, Paint paint, float itemWidth, double ratio) {
        PointF lastP1 = new PointF(), lastP2 = new PointF();
        // x of the first visible bar's centre; later bars advance by itemWidth only.
        float lastX = (itemWidth + getItemMargin()) / 2;
        // When minPrice is at or below 0 this is the pixel of value 0, otherwise the bottom edge;
        // e.g. max 4, min -2, ratio 10 gives baseY 40, and DIF 1 is drawn at y 30.
        float baseY = (float) ((maxPrice - Math.max(minPrice, 0)) * ratio);
        // Half the pane's value span in pixels; tags for points below it are drawn above the point
        // and the others below, keeping them inside the pane.
        float middleY = (float) (((maxPrice - minPrice) * ratio)/2);
        int start2 = getStartIndex(), end2 = getEndIndex();
        for (int i = start2; i < end2; i++) {
            MacdPoint macdPoint = items.get(i);
            float macd = (float) (macdPoint.macd * ratio);
            float p1 = (float) (macdPoint.diff * ratio);
            float p2 = (float) (macdPoint.dea * ratio);
            // Stroke width and colour are set on every pass because the line drawing and
            // drawSignalTag change the shared paint.
            paint.setStrokeWidth(2);
            paint.setColor(StockColor.getColorForValue(context, macdPoint.macd));
            canvas.drawLine(lastX, baseY, lastX, (baseY - macd), paint);
            paint.setStrokeWidth(3);
            float y1 = baseY - p1;
            float y2 = baseY - p2;
            // A segment joins the previous bar to this one, so the first visible bar only records
            // its points.
            if (i > start2) {
                paint.setColor(this.diffColor);
                canvas.drawLine(lastP1.x, lastP1.y, lastX, y1, paint);
                paint.setColor(this.deaColor);
                canvas.drawLine(lastP2.x, lastP2.y, lastX, y2, paint);
            }
            // In crossing mode a buy tag sits on the DIF line and a sell tag on the DEA line.
            if (signalType == 1) {
                if (vicePosition == 0) {
                    if (macdPoint.buySignal){
                        tagPoint.set(lastX, y1);
                        drawSignalTag(canvas,paint,true,tagPoint.y>middleY);
                    }else if (macdPoint.sellSignal){
                        tagPoint.set(lastX, y2);
                        drawSignalTag(canvas,paint,false,tagPoint.y>middleY);
                    }
                } else {
                    // In zero-axis mode the tag sits on baseY, so its side depends only on where
                    // baseY falls.
                    tagPoint.set(lastX, baseY);
                    if (macdPoint.buySignal){
                        drawSignalTag(canvas,paint,true,baseY>middleY);
                    }else if (macdPoint.sellSignal){
                        drawSignalTag(canvas,paint,false,baseY>middleY);
                    }
                }
            }


            // Stored for the next bar's segments.
            lastP1.set(lastX, y1);
            lastP2.set(lastX, y2);
            lastX += itemWidth;
        }
    }

    private void drawScaleLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        // DrawHelper.cachedRect is a shared static scratch rect; its height is read right away to
        // place the top label.
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);

        int margin = ChartResources.getTrendBaseTextMargin(context);

        // The max label's baseline sits one digit height below the margin so the text top meets
        // the margin; the min label's baseline sits one margin above the bottom.
        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), margin, margin + DrawHelper.cachedRect.height(), paint);
        canvas.drawText(NumberFormatUtil.format(minPrice, callback.getPrecise()), margin, height - margin, paint);
    }

    /**
     * @param buy 买入信号还是卖出信号
     * @param isAbove 是否画在上面 还是下面
     */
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
        // The box sits blank + triangle + height above the anchor, or blank + triangle below it;
        // e.g. y 100, blank 8, triangle 10, height 20 gives top 62 and bottom 82.
        float top = isAbove ? tagPoint.y - blank - triangle - height : tagPoint.y + blank + triangle;
        // A new RectF replaces tagRect on every call.
        tagRect = new RectF(left, top, left + width, top + height);
        tagPath.reset();
        if (isAbove) {
            tagPath.moveTo(tagRect.left, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.bottom);
            // The pointer tip sticks out blank past the box toward the anchor; in the example
            // above it reaches y 90, 10 pixels short of the point.
            tagPath.lineTo(tagRect.left + (tagRect.right - tagRect.left)/2, tagRect.bottom + blank);
            tagPath.lineTo(tagRect.left, tagRect.bottom);
        } else {
            tagPath.moveTo(tagRect.left, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.top);
            tagPath.lineTo(tagRect.left + (tagRect.right - tagRect.left)/2, tagRect.top - blank);
            tagPath.lineTo(tagRect.right, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.bottom);
        }

        tagPath.close();
        // Buy tags use the rise colour and sell tags the fall colour; the text is then drawn in
        // white over the filled path.
        paint.setColor(buy ? drawConfig.getRiseColor(context) : drawConfig.getFallColor(context));
        canvas.drawPath(tagPath, paint);
        paint.setColor(Color.WHITE);
        // The text starts one horizontalPadding in from the left, with its baseline two
        // verticalPaddings above the box bottom.
        canvas.drawText(text,
                tagRect.left + horizontalPadding,
                tagRect.bottom - verticalPadding * 2, paint
        );
    }

    /**
     * 每一个K线点绘制的参数
     */
    final class MacdPoint {
        /**
         * Raw values in price units; drawing multiplies them by ratio.
         */
        double macd, diff, dea;
        /**
         * Set only in onKLineDataAppended, and only when signalType is 1.
         */
        boolean buySignal, sellSignal;

        MacdPoint(double macd, double diff, double dea) {
            this.macd = macd;
            this.diff = diff;
            this.dea = dea;
        }
    }

}
