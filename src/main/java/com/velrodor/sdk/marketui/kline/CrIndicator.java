/*
 * Computes the CR indicator and four moving averages of it, and draws all five as lines. For each
 * bar, the midpoint of the previous bar's high and low is compared with this bar's high and low.
 * The excesses above and below are summed over params.period, and CR is their ratio times 100.
 * Each average of CR is read through Indicators.valueAt with its own offset, and the legend and
 * average lines test the bar's position against period plus offset. reset() scans all five values
 * in the visible window for the range used by the axis labels and the drawing.
 */
package com.velrodor.sdk.marketui.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.velrodor.base.util.DoubleUtils;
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
 * CR 能量指标
 */
public class CrIndicator extends AbstractIndicator<CrIndicator.CrPoint> {
    private final IndicatorParams.IchimokuParams params;
    private int ma1Offset;
    private int ma2Offset;
    private int ma3Offset;
    private int ma4Offset;
    private int crColor;

    public CrIndicator(Context context, Callback callback, int flags) {
        super(context, callback, 0);

        this.crColor = this.context.getResources().getColor(ColorIds.up_marketui_sdk_cr_color);
        this.params = IndicatorParams.createIchimokuParams(context, isSupportDetail(), flags, getItemCount(), true);

        // 各均线向前平移的周期数
        this.ma1Offset = (int) (params.period1 / 2.5 + 1);
        // Example: a period of 10 gives (int)(4 + 1) = 5 and a period of 20 gives 9; the cast
        // truncates, so 12 gives (int)(5.8) = 5.
        this.ma2Offset = (int) (params.period2 / 2.5 + 1);
        this.ma3Offset = (int) (params.period3 / 2.5 + 1);
        this.ma4Offset = (int) (params.period4 / 2.5 + 1);
    }

    @Override
    public String formatValue(float y, int totalHeight) {
        // Maps y linearly from maxPrice at y 0 to minPrice at totalHeight: with max 200, min 50
        // and y 100 of 300, the value is 200 - 150 / 3 = 150.
        double price = maxPrice - (maxPrice - minPrice) * y / totalHeight;
        return NumberFormatUtil.format(price, callback.getPrecise());
    }

    @Override
    public void onKLineDataAppended(int indicatorType, List<UPMarketKLineData> list) {
        super.onKLineDataAppended(indicatorType, list);
        // A null list returns before clearing and keeps the previous items; an empty list clears
        // them, and reset() then returns at once.
        if (list == null) {
            return;
        }
        items.clear();
        ArrayList<Double> hList = new ArrayList<>();
        ArrayList<Double> lList = new ArrayList<>();

        ArrayList<Double> ma1List = new ArrayList<>();
        ArrayList<Double> ma2List = new ArrayList<>();
        ArrayList<Double> ma3List = new ArrayList<>();
        ArrayList<Double> ma4List = new ArrayList<>();
        ArrayList<Double> crList = new ArrayList<>();
        double hAcc;
        double lAcc;

        double lastHighValue = 0;
        double lastLowValue = 0;
        for (int i = 0; i < list.size(); i++) {
            UPMarketKLineData item = list.get(i);
            // The first bar has no predecessor, so its own high and low seed the midpoint: a high
            // of 12 and a low of 8 give a midpoint of 10 and excesses of 2 and 2.
            if (i == 0) {
                lastHighValue = item.highPrice;
                lastLowValue = item.lowPrice;
            }
            double midPrice = (lastHighValue + lastLowValue) / 2;

            // Only the part of the move beyond the midpoint counts, so a bar entirely below it
            // adds 0 to hList.
            hList.add(DoubleUtils.max(item.highPrice - midPrice, 0));
            lList.add(DoubleUtils.max(midPrice - item.lowPrice, 0));

            hAcc = Indicators.sum(hList, params.period);
            lAcc = Indicators.sum(lList, params.period);
            // Example: sums of 30 above and 20 below give 150; when nothing fell below the
            // midpoint, the value is 100.
            double cr = lAcc != 0 ? hAcc / lAcc * 100 : 100;
            crList.add(cr);

            // The averages are taken over the CR series itself and are appended in step with
            // crList, so every list has one entry per bar.
            ma1List.add(Indicators.sma(crList, params.period1));
            ma2List.add(Indicators.sma(crList, params.period2));
            ma3List.add(Indicators.sma(crList, params.period3));
            ma4List.add(Indicators.sma(crList, params.period4));

            double ma1 = Indicators.valueAt(ma1List, ma1Offset);
            double ma2 = Indicators.valueAt(ma2List, ma2Offset);
            double ma3 = Indicators.valueAt(ma3List, ma3Offset);
            double ma4 = Indicators.valueAt(ma4List, ma4Offset);

            CrPoint point = new CrPoint(cr, ma1, ma2, ma3, ma4);
            // count equals i + 1 and feeds the legend's period-plus-offset test.
            point.count = crList.size();
            items.add(point);

            // These are stored only after the bar is finished, so the next bar's midpoint uses
            // this bar's range.
            lastHighValue = item.highPrice;
            lastLowValue = item.lowPrice;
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
        // All five values of each visible point take part, including the averages of early bars
        // before their lines are drawn; with an empty window the sentinels are left as they are.
        for (int i = getStartIndex(), j = getEndIndex(); i < j; i++) {
            CrPoint point = items.get(i);
            maxPrice = DoubleUtils.max(maxPrice, point.cr, point.ma1, point.ma2, point.ma3, point.ma4);
            minPrice = DoubleUtils.min(minPrice, point.cr, point.ma1, point.ma2, point.ma3, point.ma4);
        }
    }


    private void drawTitle(Canvas canvas, Paint paint, int x) {
        CrPoint point = getItemAt(items, x);
        // MA values show "--" until count reaches the period plus its offset, while the CR value
        // is shown for any bar.
        super.drawLegend(canvas, paint,
                new String[]{
                        "CR(" + params.period + "," + params.period1 + "," + params.period2 + "," + params.period3 + "," + params.period4 + ")",
                        "CR:" + (point == null ? "--" : NumberFormatUtil.format(point.cr, callback.getPrecise())),
                        "MA1:" + (point != null && point.count >= params.period1 + ma1Offset ? NumberFormatUtil.format(point.ma1, callback.getPrecise()) : "--"),
                        "MA2:" + (point != null && point.count >= params.period2 + ma2Offset ? NumberFormatUtil.format(point.ma2, callback.getPrecise()) : "--"),
                        "MA3:" + (point != null && point.count >= params.period3 + ma3Offset ? NumberFormatUtil.format(point.ma3, callback.getPrecise()) : "--"),
                        "MA4:" + (point != null && point.count >= params.period4 + ma4Offset ? NumberFormatUtil.format(point.ma4, callback.getPrecise()) : "--")
                },
                new int[]{
                        0,
                        crColor,
                        drawConfig.getMa1Color(context),
                        drawConfig.getMa2Color(context),
                        drawConfig.getMa3Color(context),
                        drawConfig.getMa4Color(context)
                });
    }


    private void drawLines(Canvas canvas, Paint paint, float itemWidth, double ratio) {
        PointF crStartPoint = new PointF();
        PointF maStartPoint1 = new PointF();
        PointF maStartPoint2 = new PointF();
        PointF maStartPoint3 = new PointF();
        PointF maStartPoint4 = new PointF();
        float offset = (itemWidth + getItemMargin()) / 2;
        paint.setStrokeWidth(3);
        for (int i = getStartIndex(), j = getEndIndex(); i < j; i++) {
            CrPoint point = items.get(i);
            float lineY = (float) ((maxPrice - point.cr) * ratio);
            float ma1 = (float) ((maxPrice - point.ma1) * ratio);
            float ma2 = (float) ((maxPrice - point.ma2) * ratio);
            float ma3 = (float) ((maxPrice - point.ma3) * ratio);
            float ma4 = (float) ((maxPrice - point.ma4) * ratio);
            // Segments join the previous visible bar to this one. CR is always drawn, while each
            // average needs the absolute index i, not the position in the window, to reach its
            // period plus offset.
            if (i > getStartIndex()) {
                paint.setColor(crColor);
                canvas.drawLine(crStartPoint.x, crStartPoint.y, offset, lineY, paint);
                if (i >= params.period1 + ma1Offset) {
                    paint.setColor(drawConfig.getMa1Color(context));
                    canvas.drawLine(maStartPoint1.x, maStartPoint1.y, offset, ma1, paint);
                }
                if (i >= params.period2 + ma2Offset) {
                    paint.setColor(drawConfig.getMa2Color(context));
                    canvas.drawLine(maStartPoint2.x, maStartPoint2.y, offset, ma2, paint);
                }
                if (i >= params.period3 + ma3Offset) {
                    paint.setColor(drawConfig.getMa3Color(context));
                    canvas.drawLine(maStartPoint3.x, maStartPoint3.y, offset, ma3, paint);
                }
                if (i >= params.period4 + ma4Offset) {
                    paint.setColor(drawConfig.getMa4Color(context));
                    canvas.drawLine(maStartPoint4.x, maStartPoint4.y, offset, ma4, paint);
                }
            }
            // The start points move every bar even when a segment was skipped, so an average's
            // first drawn segment starts at the previous bar.
            crStartPoint.set(offset, lineY);
            maStartPoint1.set(offset, ma1);
            maStartPoint2.set(offset, ma2);
            maStartPoint3.set(offset, ma3);
            maStartPoint4.set(offset, ma4);
            offset += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        // The maximum is drawn at the top with its baseline one digit height plus the margin down,
        // and the minimum at the bottom edge less the margin; height is the startX passed to
        // drawBase.
        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), margin, DrawHelper.cachedRect.height() + margin, paint);
        canvas.drawText(NumberFormatUtil.format(minPrice, callback.getPrecise()), margin, height - margin, paint);
    }

    @Override
    public int getItemCount() {
        return 112;
    }

    /**
     * One per bar; onKLineDataAppended sets count after construction.
     */
    final class CrPoint {
        double cr;
        double ma1;
        double ma2;
        double ma3;
        double ma4;
        int count;

        CrPoint(double cr, double ma1, double ma2, double ma3, double ma4) {
            this.cr = cr;
            this.ma1 = ma1;
            this.ma2 = ma2;
            this.ma3 = ma3;
            this.ma4 = ma4;
        }
    }
}
