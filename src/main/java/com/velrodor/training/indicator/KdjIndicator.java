/*
 * Computes KDJ values from a K-line series and draws them as three lines in a sub-chart, with
 * optional buy and sell labels. onKLineDataAppended rebuilds the whole value list and then calls
 * reset, which finds the min and max of the visible range. formatValue, drawScale and drawKdjLines
 * all map values to pixels from that min and max, so data must be appended before drawing gives
 * meaningful output. Signal flags are set while computing, following strategy settings captured in
 * the constructor, and are only rendered in drawKdjLines through drawSignal, which shares scratch
 * point, box and path fields with it.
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
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.bean.PeriodBeanUtil;

import java.util.List;

/**
 * KDJ指标
 */
public class KdjIndicator extends AbstractIndicator<KdjIndicator.KdjValue> {

    /**
     * A strategySignal of 1 turns signal marking on. A vicePosition of 0 selects K/D crossover
     * signals; when computing, 1 selects the 80/20 band signals.
     */
    public int strategySignal;
    public int vicePosition;

    private final int paddingH;
    private final int paddingV;


    /**
     * period.k is the look-back window for highs and lows, period.d the smoothing for K and
     * period.j the smoothing for D, as used in onKLineDataAppended.
     */
    private final PeriodBeanUtil.KDJPeriod period = PeriodBeanUtil.KDJPeriod.getPeriod();

    public KdjIndicator(Context context, BaseChartRenderer.Callback callback, int isRightBook) {
        // The strategy mode is copied from KLineSettingBean once here, so this instance does not
        // see later setting changes; the paddings size the signal label box.
        super(context, callback, 0);
        KLineSettingBean bean = KLineSettingBean.get();
        strategySignal = bean.strategySignal;
        vicePosition = bean.strategyVicePosition;
        paddingH = DisplayUtils.dpToPx(2);
        paddingV = DisplayUtils.dpToPx(1);
    }

    /** The market charts draw the periods saved in the market index settings. */
    public KdjIndicator usePeriods(IndicatorParams.KdjParams params) {
        // Values are only computed in onKLineDataAppended, so this must run before data is
        // appended for the new periods to change the lines; the legend reads them at draw time.
        period.k = params.kPeriod;
        period.d = params.dPeriod;
        period.j = params.jPeriod;
        return this;
    }

    @Override
    public int getItemCount() {
        // 103 is the same id IndexHelper uses to create this indicator.
        return 103;
    }

    @Override
    public String formatValue(float y, int height) {
        // Inverts the vertical mapping, so y=0 gives maxPrice and y=height gives minPrice; with
        // max 90, min 10 and height 200, y=50 gives 90−80·50/200=70.
        double value = maxPrice - (maxPrice - minPrice) * y / height;
        return NumberFormatUtil.format(value, callback.getPrecise());
    }

    @Override
    public String getCompactLabel(int index) {
        return null;
    }

    /**
     * Band-mode latches, so a signal fires only on the first bar of a run inside a band; both are
     * cleared at the start of each recompute.
     */
    private boolean overSold;
    private boolean overBought;

    @Override
    public void onKLineDataAppended(int start, List<UPMarketKLineData> items) {
        super.onKLineDataAppended(start, items);
        if (items == null) {
            return;
        }
        // Rebuilding from scratch keeps the value index aligned with the candle index; the start
        // argument is only passed to the superclass.
        this.items.clear();
        double preK = 0;
        double preD = 0;
        overSold = false;
        overBought = false;
        for (int i = 0; i < items.size(); i++) {
            UPMarketKLineData klineData = items.get(i);
            if (i == 0) {
                // The first bar gets all-zero values and no signal, so bar 1 is seeded with 0 as
                // its previous K and D.
                this.items.add(new KdjValue(0, 0, 0));
            } else {
                double maxNine = -Double.MAX_VALUE;
                double minNine = Double.MAX_VALUE;
                // The window is the last period.k bars ending at i, clipped at 0; with k=9 and i=4
                // it scans bars 0 to 4.
                for (int j = Math.max(i + 1 - period.k, 0); j <= i; j++) {
                    UPMarketKLineData nine = items.get(j);
                    maxNine = Math.max(maxNine, nine.highPrice);
                    minNine = Math.min(minNine, nine.lowPrice);
                }
                // RSV places the close between the window low and high on a 0–100 scale, and a
                // flat window gives 0 rather than dividing by zero; low 10, high 20 and close 17
                // give 70.
                double rsv = minNine == maxNine ? 0 : (klineData.closePrice - minNine) / (maxNine - minNine) * 100;

                // K smooths RSV over period.d and D smooths K over period.j, each with weight 1
                // and seeded with the previous bar's value; J = 3K − 2D can leave 0–100, for
                // example K 60 and D 50 give J 80.
                double k = Indicators.weightedAvg(rsv, period.d, 1, preK);
                double d = Indicators.weightedAvg(k, period.j, 1, preD);
                double j = 3 * k - 2 * d;
                KdjValue value = new KdjValue(k, d, j);
                if (strategySignal == 1) {
                    if (vicePosition == 0) {
                        // Buy when K moves from at or below D to above it, sell when it moves from
                        // above D to below it; a bar where K equals D fires nothing.
                        if (preK <= preD && k > d) {
                            value.buySignal = true;
                        } else if (preK > preD && k < d) {
                            value.sellSignal = true;
                        }
                    } else if (vicePosition == 1) {
                        // A sell fires only on the first bar where K, D and J are all above 80;
                        // any bar not fully above 80 clears the latch, so the next entry fires
                        // again. The test below 20 mirrors this for buys, and both can never fire
                        // on one bar.
                        if (value.kValue > 80 && value.dValue > 80 && value.jValue > 80) {
                            if (!overBought) {
                                value.sellSignal = true;
                                overBought = true;
                                overSold = false;
                            }
                        } else {
                            overBought = false;
                        }

                        if (value.kValue < 20 && value.dValue < 20 && value.jValue < 20) {
                            if (!overSold) {
                                value.buySignal = true;
                                overBought = false;
                                overSold = true;
                            }
                        } else {
                            overSold = false;
                        }
                    }
                }
                this.items.add(value);
                preK = k;
                preD = d;
            }
        }
        // Refreshes the visible min and max so the scale and lines match the new values.
        reset();
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        // The legend and min/max labels form the background; the lines themselves are drawn in
        // drawSeries.
        drawLegend(canvas, paint, width);
        drawScale(canvas, paint, height);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        drawKdjLines(canvas, paint, itemWidth, getRatio(height));
    }

    @Override
    public void reset() {
        // An empty list leaves the previous min and max in place.
        if (items.isEmpty()) {
            return;
        }
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        int start = getStartIndex();
        int n = getEndIndex();
        // Only bars from getStartIndex up to but not including getEndIndex count, so the scale
        // fits the visible window; K 30, D 40, J 10 and K 70, D 60, J 90 give min 10 and max 90.
        for (int i = start; i < n; i++) {
            KdjValue item = items.get(i);
            maxPrice = DoubleUtils.max(maxPrice, new double[]{item.kValue, item.dValue, item.jValue});
            minPrice = DoubleUtils.min(minPrice, item.kValue, item.dValue, item.jValue);
        }
    }

    private void drawLegend(Canvas canvas, Paint paint, int position) {
        // When no item is found, each value shows "--". The swatch colours match the line colours,
        // and the title gets a transparent one.
        KdjValue item = getItemAt(this.items, position);
        String legendLabel = "KDJ(" + period.k + "," + period.d + "," + period.j + ")";
        String k = "K:" + (item == null ? "--" : NumberFormatUtil.format(item.kValue, callback.getPrecise()));
        String d = "D:" + (item == null ? "--" : NumberFormatUtil.format(item.dValue, callback.getPrecise()));
        String j = "J:" + (item == null ? "--" : NumberFormatUtil.format(item.jValue, callback.getPrecise()));
        super.drawLegend(canvas, paint,
                new String[]{legendLabel, k, d, j},
                new int[]{
                        Color.TRANSPARENT,
                        drawConfig.getMa1Color(context),
                        drawConfig.getMa2Color(context),
                        drawConfig.getMa3Color(context)});
    }
    /**
     * Scratch objects shared by drawKdjLines and drawSignal: drawKdjLines sets signalPoint right
     * before each drawSignal call, which reads it to place the label.
     */
    PointF signalPoint = new PointF();
    RectF signalBox = new RectF();
    Path signalPath = new Path();

    private void drawKdjLines(Canvas canvas, Paint paint, float width, double ratio) {
        PointF pK = new PointF();
        PointF pD = new PointF();
        PointF pJ = new PointF();

        // Each bar's x is its slot centre, starting at half of width plus margin and advancing by
        // width per bar.
        float textWidth = getItemMargin();
        float halfWidth = (width + textWidth) / 2;
        // centerY is the pixel middle of the value range; a signal point below it gets its label
        // placed above the point, otherwise below.
        float centerY = (float) ((maxPrice - minPrice) * ratio / 2);
        paint.setStrokeWidth(3f);
        int start = getStartIndex();
        int n = getEndIndex();
        for (int i = start; i < n; i++) {
            KdjValue item = items.get(i);
            // Pixels below the top equal the distance from maxPrice times ratio; max 90, ratio 2
            // and K 70 give y 40.
            float yK = (float) ((maxPrice - item.kValue) * ratio);
            float yD = (float) ((maxPrice - item.dValue) * ratio);
            float yJ = (float) ((maxPrice - item.jValue) * ratio);
            // Each segment joins the previous bar's point to the current one, so the first visible
            // bar only records its point and draws neither a segment nor a signal.
            if (i > start) {
                paint.setColor(drawConfig.getMa1Color(context));
                canvas.drawLine(pK.x, pK.y, halfWidth, yK, paint);
                paint.setColor(drawConfig.getMa2Color(context));
                canvas.drawLine(pD.x, pD.y, halfWidth, yD, paint);
                paint.setColor(drawConfig.getMa3Color(context));
                canvas.drawLine(pJ.x, pJ.y, halfWidth, yJ, paint);

                if (strategySignal == 1) {
                    if (vicePosition == 0) {
                        // In crossover mode buy labels anchor on the K line and sell labels on the
                        // D line; any other mode anchors both on D.
                        if (item.buySignal) {
                            signalPoint.set(halfWidth, yK);
                            drawSignal(canvas, paint, true, signalPoint.y > centerY);
                        } else if (item.sellSignal) {
                            signalPoint.set(halfWidth, yD);
                            drawSignal(canvas, paint, false, signalPoint.y > centerY);
                        }
                    } else {
                        signalPoint.set(halfWidth, yD);
                        if (item.buySignal) {
                            drawSignal(canvas, paint, true, signalPoint.y > centerY);
                        } else if (item.sellSignal) {
                            drawSignal(canvas, paint, false, signalPoint.y > centerY);
                        }
                    }

                }
            }
            // Saved here so the next bar can draw its segment from this point.
            pK.set(halfWidth, yK);
            pD.set(halfWidth, yD);
            pJ.set(halfWidth, yJ);

            halfWidth += width;
        }
    }

    private void drawScale(Canvas canvas, Paint paint, int height) {
        // textOffset is added to the default axis text size. The height of "0" sets the top
        // label's baseline, so the max stays inside the chart while the min sits on the bottom
        // margin.
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);
        final int textMargin = ChartResources.getTrendBaseTextMargin(context);
        String max = NumberFormatUtil.format(maxPrice, callback.getPrecise());
        canvas.drawText(max, textMargin, textMargin + DrawHelper.cachedRect.height(), paint);
        String min = NumberFormatUtil.format(minPrice, callback.getPrecise());
        canvas.drawText(min, textMargin, height - textMargin, paint);
    }

    /**
     * 画买卖点
     *
     */
    private void drawSignal(Canvas canvas, Paint paint, boolean buy, boolean bottom) {
        // With bottom true, the box sits above the point and its pointer runs down from the bottom
        // edge; otherwise the box sits below and points up. The box is arrowDistance plus offset
        // from the point, so the pointer tip stops offset (5dp) short of it.
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        String tip = buy ? "买入" : "卖出";
        paint.getTextBounds(tip, 0, tip.length(), DrawHelper.cachedRect);
        final float arrowDistance = DisplayUtils.dpToPx(4);
        final float offset = DisplayUtils.dpToPx(5);
        final float bW = DrawHelper.cachedRect.width() + paddingH * 2;
        final float bH = DrawHelper.cachedRect.height() + paddingV * 2;
        float bX = signalPoint.x - bW / 2;
        float bY = bottom ? signalPoint.y - arrowDistance - offset - bH : signalPoint.y + arrowDistance + offset;
        // The box width and height are the text bounds plus padding on each side, centred
        // horizontally on signalPoint.
        signalBox = new RectF(bX, bY, bX + bW, bY + bH);
        signalPath.reset();
        if (bottom) {
            signalPath.moveTo(signalBox.left, signalBox.bottom);
            signalPath.lineTo(signalBox.left, signalBox.top);
            signalPath.lineTo(signalBox.right, signalBox.top);
            signalPath.lineTo(signalBox.right, signalBox.bottom);
            float[] bArrow = new float[]{signalBox.left + (signalBox.right - signalBox.left) / 2, signalBox.bottom};
            signalPath.lineTo(bArrow[0], bArrow[1] + arrowDistance);
            signalPath.lineTo(signalBox.left, signalBox.bottom);
        } else {
            signalPath.moveTo(signalBox.left, signalBox.bottom);
            signalPath.lineTo(signalBox.left, signalBox.top);
            float[] tArrow = new float[]{signalBox.left + (signalBox.right - signalBox.left) / 2, signalBox.top};
            signalPath.lineTo(tArrow[0], tArrow[1] - arrowDistance);
            signalPath.lineTo(signalBox.right, signalBox.top);
            signalPath.lineTo(signalBox.right, signalBox.bottom);
            signalPath.lineTo(signalBox.left, signalBox.bottom);
        }

        signalPath.close();
        // Buy labels use the rise colour and sell labels the fall colour, with white text on top.
        paint.setColor(buy ? drawConfig.getRiseColor(context) : drawConfig.getFallColor(context));
        canvas.drawPath(signalPath, paint);
        paint.setColor(Color.WHITE);
        // The baseline sits two vertical paddings above the box bottom.
        canvas.drawText(tip, signalBox.left + paddingH, signalBox.bottom - paddingV * 2, paint);
    }

    /**
     * One bar's K, D and J. onKLineDataAppended sets at most one of the two signal flags per bar.
     */
    static final class KdjValue {
        double kValue;
        double dValue;
        double jValue;

        boolean buySignal;
        boolean sellSignal;

        KdjValue(double k, double d, double j) {
            this.kValue = k;
            this.dValue = d;
            this.jValue = j;
        }
    }

}
