/*
 * Computes Bollinger bands over bar closing prices, flags buy and sell bars by one of three rules
 * chosen in the chart settings, and draws the three band lines with optional signal tags.
 * setKLineData must run first: it rebuilds dataList and resets the six signal-state flags.
 * getValueRange and draw then read dataList over the visible index range. drawWithValues stores a
 * map from bar date to tag y position in signalPrices before drawing, and draw places a tag only
 * on bars found in that map.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.bean.PeriodBeanUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class BollIndicator extends IndicatorRenderer<BollIndicator.BollPoint> {
    /**
     * Public bounds rewritten by each getValueRange call, spanning all three bands of qualifying
     * visible bars.
     */
    public double maxValue;
    public double minValue;
    /**
     * Strategy switch and rule number, both read once from KLineSettingBean in the constructor, so
     * later setting changes take effect only in a new instance.
     */
    public int strategySignal;
    public int strategyPosition;
    /**
     * Reused by each drawSignalTag call: tagPoint is the anchor the tag points at, and tagPath is
     * reset before each tag.
     */
    PointF tagPoint = new PointF();
    RectF tagRect = new RectF();
    Path tagPath = new Path();
    private final PeriodBeanUtil.BOLLPeriod bollPeriod = PeriodBeanUtil.BOLLPeriod.getPeriod();
    private final int paddingX;
    private final int paddingY;
    /**
     * Edge-trigger flags, one buy/sell pair per rule (suffix 0, 1, 2), so a signal fires on the
     * bar that enters a state and not on the following bars that stay in it.
     */
    private boolean buyState0;
    private boolean sellState0;
    private boolean buyState1;
    private boolean sellState1;
    private boolean buyState2;
    private boolean sellState2;
    /**
     * Bar date to tag y coordinate; starts empty and is replaced by each drawWithValues call, so a
     * direct draw call reuses the last map passed.
     */
    private SparseArray<Float> signalPrices;

    public BollIndicator(Context context, ChartMetrics callback, int type) {
        super(context, callback, true);
        KLineSettingBean kLineSettingBean = KLineSettingBean.get();
        strategySignal = kLineSettingBean.strategySignal;
        strategyPosition = kLineSettingBean.strategyMainPosition;

        paddingX = DisplayUtils.dpToPx(2);
        paddingY = DisplayUtils.dpToPx(1);

        signalPrices = new SparseArray<>();
    }

    /**
     * Only bars from getStartIndex() to getEndIndex() that have a full period count. Warm-up bars
     * keep bands of 0 and would otherwise drag the minimum to 0. If none qualify, the range stays
     * at -Double.MAX_VALUE and Double.MAX_VALUE.
     */
    @Override
    public IndicatorRenderer.ValueRange getValueRange() {
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        int nStart = callback.getStartIndex();
        int nEnd = callback.getEndIndex();

        BollPoint point;
        // End index is exclusive, matching draw's loop.
        for (int i = nStart; i < nEnd; i++) {
            point = dataList.get(i);
            if (point.index < bollPeriod.boll) {
                continue;
            }
            // Folds all three bands into the running extremes, so the visible range covers the
            // upper and lower bands and not only the midline.
            maxValue = DoubleUtils.max(maxValue, point.midBand, point.upperBand, point.lowerBand);
            minValue = DoubleUtils.min(minValue, point.midBand, point.upperBand, point.lowerBand);
        }

        return new ValueRange(maxValue, minValue);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
        ArrayList<Double> arrayList = new ArrayList<>();

        buyState2 = false;
        buyState1 = false;
        buyState0 = false;

        sellState2 = false;
        sellState1 = false;
        sellState0 = false;
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData originData = data.get(i);
            arrayList.add(originData.closePrice);
            BollPoint boll = new BollPoint();
            // One-based running count, so with a period of 20 the first bar with bands is i = 19,
            // where index = 20; earlier bars keep all three bands at 0.
            boll.index = arrayList.size();
            boll.date = originData.date;
            boll.close = originData.closePrice;

            if (boll.index >= bollPeriod.boll) {
                // Both the mean and the deviation are taken from the closes collected so far, and
                // the bands sit at two deviations either side: mid 100 with d = 1.5 gives upper
                // 103 and lower 97.
                boll.midBand = Indicators.sma(arrayList, bollPeriod.boll);
                double d = Indicators.stdDev(arrayList, boll.midBand, bollPeriod.boll);
                boll.upperBand = boll.midBand + 2 * d;
                boll.lowerBand = boll.midBand - 2 * d;

                if (strategySignal == 1) {
                    if (strategyPosition == 0) {
                        // Rule 0 acts only while the close is strictly between the bands; outside
                        // them both flags keep their values. Closes above, above, then below the
                        // mid give a buy on the first bar, nothing on the second, and a sell on
                        // the third. A close exactly on the mid clears both flags, so the next
                        // move either way signals again.
                        if (boll.upperBand > boll.close && boll.lowerBand < boll.close) {
                            if (boll.midBand < boll.close) {
                                if (!buyState0) {
                                    buyState0 = true;
                                    sellState0 = false;
                                    boll.buySignal = true;
                                }
                            } else {
                                buyState0 = false;
                            }

                            if (boll.midBand > boll.close) {
                                if (!sellState0) {
                                    buyState0 = false;
                                    sellState0 = true;
                                    boll.sellSignal = true;
                                }
                            } else {
                                sellState0 = false;
                            }
                        }
                    } else if (strategyPosition == 1) {
                        // Rule 1 acts only when the close is outside the bands: a first close
                        // below the lower band is a buy, and a first close above the upper band is
                        // a sell. Bars back inside the bands leave the flags as they are.
                        if (boll.lowerBand > boll.close || boll.upperBand < boll.close) {
                            if (boll.lowerBand > boll.close) {
                                if (!buyState1) {
                                    buyState1 = true;
                                    sellState1 = false;
                                    boll.buySignal = true;
                                }
                            } else {
                                buyState1 = false;
                            }

                            if (boll.upperBand < boll.close) {
                                if (!sellState1) {
                                    buyState1 = false;
                                    sellState1 = true;
                                    boll.sellSignal = true;
                                }
                            } else {
                                sellState1 = false;
                            }
                        }
                    } else if (strategyPosition == 2) {
                        // Rule 2 acts while the close is above the lower band: a close above the
                        // upper band buys and a close below the mid sells, each once per run of
                        // such bars.
                        if (boll.lowerBand < boll.close) {

                            if (boll.upperBand < boll.close) {
                                if (!buyState2) {
                                    buyState2 = true;
                                    sellState2 = false;
                                    boll.buySignal = true;
                                }
                            } else {
                                buyState2 = false;
                            }

                            if (boll.midBand > boll.close) {
                                if (!sellState2) {
                                    buyState2 = false;
                                    sellState2 = true;
                                    boll.sellSignal = true;
                                }
                            } else {
                                sellState2 = false;
                            }
                        }
                    }
                }
            }
            // Warm-up bars are still added, so dataList positions match the input bar positions
            // used by the callback's start and end indexes.
            dataList.add(boll);
        }
    }

    @Override
    public IndicatorRenderer.AxisLabels getAxisLabels(int index, int digits) {
        // A negative index, meaning no selected bar, shows "--" for all three values, as do
        // warm-up bars.
        BollPoint boll = index < 0 ? null : dataList.get(index);
        String[] labels = new String[]{
                "BOLL(" + bollPeriod.boll + ")",
                "BOLL:" + ((boll != null && boll.index >= bollPeriod.boll) ? NumberFormatUtil.format(boll.midBand, digits) : "--"),
                "UB:" + ((boll != null && boll.index >= bollPeriod.boll) ? NumberFormatUtil.format(boll.upperBand, digits) : "--"),
                "LB:" + ((boll != null && boll.index >= bollPeriod.boll) ? NumberFormatUtil.format(boll.lowerBand, digits) : "--")
        };
        // Colours line up with draw: the mid band uses Ma1, the upper band Ma2 and the lower band
        // Ma3.
        int[] colors = new int[]{
                this.settings.getTrendBaseTextColor(context),
                this.settings.getMa1Color(context),
                this.settings.getMa2Color(context),
                this.settings.getMa3Color(context)
        };
        return new IndicatorRenderer.AxisLabels(labels, colors);
    }

    public void drawWithValues(Canvas canvas, Paint paint, float width, double barScale, int nDateStart, int nDateEnd, SparseArray<Float> values) {
        this.signalPrices = values;
        draw(canvas, paint, width, barScale, nDateStart, nDateEnd);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float width, double barScale, int nDateStart, int nDateEnd) {
        PointF lastMidBandPoint = new PointF();
        PointF midBandPoint;
        PointF lastUpperBandPoint = new PointF();
        PointF upperBandPoint;
        PointF lastLowerBandPoint = new PointF();
        PointF lowerBandPoint;
        float fOffestX = 0;
        // Centres each point in its bar slot; x advances by width per bar from nStart.
        float initPos = (width + callback.getItemMargin()) / 2;
        BollPoint boll;
        int nStart = callback.getStartIndex();
        int nEnd = callback.getEndIndex();

        for (int i = nStart; i < nEnd; i++) {
            boll = dataList.get(i);
            // Price maps to y as (priceScale - price) * barScale: with priceScale 110, midBand 100
            // and barScale 3, y = 30, so higher prices sit nearer the top.
            float midY = (float) ((callback.getPriceScale() - boll.midBand) * barScale);
            float upperY = (float) ((callback.getPriceScale() - boll.upperBand) * barScale);
            float lowerY = (float) ((callback.getPriceScale() - boll.lowerBand) * barScale);

            paint.setStrokeWidth(3);
            // A segment joins the previous bar to this one, so it needs a previous visible bar (i
            // > nStart) and a previous bar that also has bands. For that reason the test is index
            // > period and not >=: the bar at index == period is the first with bands, and its
            // predecessor still holds 0.
            if (i > nStart && boll.index > bollPeriod.boll) {
                paint.setColor(this.settings.getMa1Color(context));
                canvas.drawLine(lastMidBandPoint.x, lastMidBandPoint.y, fOffestX + initPos, midY, paint);
                paint.setColor(this.settings.getMa2Color(context));
                canvas.drawLine(lastUpperBandPoint.x, lastUpperBandPoint.y, fOffestX + initPos, upperY, paint);
                paint.setColor(this.settings.getMa3Color(context));
                canvas.drawLine(lastLowerBandPoint.x, lastLowerBandPoint.y, fOffestX + initPos, lowerY, paint);

                // Tags are drawn only on bars that also draw band segments. A bar date missing
                // from signalPrices gets no tag, and later bars still draw.
                if (signalPrices != null && signalPrices.get(boll.date) != null) {
                    Float mYValue = signalPrices.get(boll.date);
                    if (mYValue == null) {
                        return;
                    }
                    double maxPrice = boll.close;
                    if (boll.buySignal) {
                        tagPoint.set(fOffestX + initPos, mYValue);
                        drawSignalTag(canvas, paint, true, true);
                    } else if (boll.sellSignal) {
                        tagPoint.set(fOffestX + initPos, mYValue);
                        drawSignalTag(canvas, paint, false, true);
                    }
                }
            }

            // The "last" points are updated in place after drawing, so on the next pass they hold
            // this bar's coordinates as segment start points.
            midBandPoint = lastMidBandPoint;
            midBandPoint.set(fOffestX + initPos, midY);

            upperBandPoint = lastUpperBandPoint;
            upperBandPoint.set(fOffestX + initPos, upperY);

            lowerBandPoint = lastLowerBandPoint;
            lowerBandPoint.set(fOffestX + initPos, lowerY);
            fOffestX += width;
        }
    }

    /**
     * Lays out a filled label box centred on tagPoint.x, with a pointer toward tagPoint, then
     * writes white text on it. Buy tags use the rise colour and sell tags the fall colour. With
     * isMain (the only case draw uses) the box sits above the point. With tagPoint.y = 200, margin
     * 8, arrowSize 10 and tagHeight 30 px, the box runs from y 152 to 182, and its pointer tip
     * reaches 190, arrowSize short of the point.
     */
    private void drawSignalTag(Canvas canvas, Paint paint, boolean isBuy, boolean isMain) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        String text = isBuy ? "买入" : "卖出";
        // Text bounds go into the shared cached rectangle, which sizes the box plus padding on
        // each side.
        paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
        final float margin = DisplayUtils.dpToPx(4);
        final float arrowSize = DisplayUtils.dpToPx(5);

        final float tagWidth = DrawHelper.cachedRect.width() + paddingX * 2;
        final float tagHeight = DrawHelper.cachedRect.height() + paddingY * 2;
        float left = tagPoint.x - tagWidth / 2;
        float top = isMain ? (tagPoint.y - margin - arrowSize - tagHeight) : (tagPoint.y + margin + arrowSize);
        tagRect = new RectF(left, top, left + tagWidth, top + tagHeight);

        tagPath.reset();
        if (isMain) {
            tagPath.moveTo(tagRect.left, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.bottom);
            tagPath.lineTo((tagRect.left + (tagRect.right - tagRect.left) / 2), tagRect.bottom + margin);
            tagPath.lineTo(tagRect.left, tagRect.bottom);
        } else {
            tagPath.moveTo(tagRect.left, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.top);
            tagPath.lineTo((tagRect.left + (tagRect.right - tagRect.left) / 2), tagRect.top - margin);
            tagPath.lineTo(tagRect.right, tagRect.top);
            tagPath.lineTo(tagRect.right, tagRect.bottom);
            tagPath.lineTo(tagRect.left, tagRect.bottom);
        }
        tagPath.close();

        paint.setColor(isBuy ? settings.getRiseColor(context) : settings.getFallColor(context));

        canvas.drawPath(tagPath, paint);
        paint.setColor(0xFFFFFFFF);
        // The baseline sits two vertical paddings above the box bottom, so the glyphs stay inside
        // the fill.
        canvas.drawText(text, tagRect.left + paddingX, tagRect.bottom - paddingY * 2, paint);
    }

    static final class BollPoint {
        /**
         * index is the one-based count from setKLineData; date is the key looked up in
         * signalPrices; the band values stay 0 for warm-up bars.
         */
        int index;

        double close;
        int date;
        double midBand;
        double upperBand;
        double lowerBand;
        boolean buySignal;
        boolean sellSignal;
    }

}
