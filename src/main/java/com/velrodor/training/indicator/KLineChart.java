/*
 * Turns a list of K-line bars into chart points and draws candlesticks, up to three moving
 * averages, price gaps, buy/sell bubbles, a faint comparison series and any extra renderer layers.
 * onKLineDataAppended builds items, computes averages and signals, marks gaps and feeds the same
 * bars to each sub layer; reset then scans the visible slice to set maxPrice and minPrice. Every
 * draw method maps a price to y as (maxPrice - price) * ratio, so reset must run after data
 * changes and before drawing. Comparison bars come from onKLineDataLoaded and are matched to main
 * bars through getPointKey. The sub layer list is shared by loading, range, legend and drawing
 * calls, and its order decides both legend priority and drawing order.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;
import com.velrodor.sdk.marketui.chart.kline.overlay.ChipOverlayRenderer;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.sdk.marketui.model.ChartPoint;
import com.velrodor.training.ColorRes2;
import com.velrodor.training.DimenRes2;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.bean.PeriodBeanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * K线主图：蜡烛线、均线、买卖点提示及子公式图层。
 */
public class KLineChart extends AbstractIndicator<KLineChart.KLinePoint> {
    /** 买卖点气泡文字的左右留白（px） */
    private final int paddingH;
    /** 买卖点气泡文字的上下留白（px） */
    private final int paddingV;

    /**
     * Reused for every bubble so drawing a signal does not create a point object; drawMaLines sets
     * it to the averaged price's position before each drawSignalBubble call.
     */
    PointF signalPoint = new PointF(); //供后续绘制买卖点决策框使用
    RectF signalBubble = new RectF(); //供后续绘制买卖点决策框使用
    /**
     * Reset and rebuilt for each bubble, so only one bubble outline exists at a time.
     */
    Path signalPath = new Path();

    /**
     * Read once at construction; its ma1..ma3 periods and switches control average calculation,
     * legend text, range scanning and line drawing alike.
     */
    private final PeriodBeanUtil.MAPeriod maPeriod; //均线参数
    /** K线周期类型, 随数据一起传入 */
    private int periodType;
    /**
     * Copied from the settings in the constructor only, so a changed setting takes effect only for
     * a new chart instance.
     */
    public int strategySignal; //策略提示：1开启
    public int strategyMainPosition; //策略提示 0：金叉死叉，1：主力边线
    /**
     * 主力边线模式下，记录是否已处于买入状态，保证连续满足条件时只标记第一次
     */
    private boolean buyLatched;
    /**
     * 主力边线模式下，记录是否已处于卖出状态，保证连续满足条件时只标记第一次
     */
    private boolean sellLatched;


    // 各日期K线实体顶部的y坐标
    private SparseArray<Float> closeYByDate = new SparseArray<>();
    // 子公式图层
    protected final ArrayList<IndicatorRenderer> subLayers = new ArrayList<>();
    // 比较数据
    private SparseArray<KLineChart.KLinePoint> keyedPoints = new SparseArray<>();
    // 比较序列 最大值
    private double compareMax;
    // 比较序列 最小值
    private double compareMin;
    // 数据 最大值位置
    private int maxIndex;
    // 数据 最小值位置
    private int minIndex;

    // 选择序列（区间）开始坐标点
    private PointF selectionStart;
    // 选择序列（区间）结束坐标点
    private PointF selectionEnd;


    /**
     * Supplies every color, icon and size lookup used by the draw methods, each resolved against
     * the current context.
     */
    public final ChartResources resources = new ChartResources();

    /** 删除按钮的Rect */
    public final Rect iconRect = new Rect();


    /**
     * Sub layers are built first from the period and the flags the superclass stored; the average
     * periods and strategy switches are then taken from the shared settings objects.
     */
    public KLineChart(Context context, BaseChartRenderer.Callback callback, int period, int type, int flags) {
        super(context, callback, type, flags);
        initSubLayers(period);
        maPeriod = PeriodBeanUtil.MAPeriod.getPeriod();
        KLineSettingBean settingBean = KLineSettingBean.get();
        strategySignal = settingBean.strategySignal;
        strategyMainPosition = settingBean.strategyMainPosition;
        // Bubble padding is fixed in pixels here, so drawSignalBubble needs no further density
        // conversion.
        this.paddingH = DisplayUtils.dpToPx(2.0F);
        this.paddingV = DisplayUtils.dpToPx(1.0F);
    }

    /**
     * 初始化子公式图层
     */
    private void initSubLayers(int period) {
        // Cleared first because addFlags calls this again; without it layers would pile up on
        // every flag change.
        subLayers.clear();
        // The first layer that returns axis labels supplies the legend, so the bands layer, added
        // first, takes priority over the chip overlay and any extra layers.
        if (isShowTypeOverlay()) {
            subLayers.add(new BollIndicator(context, this, period));
        }

        if (isDisplayMode()) {
            subLayers.add(new ChipOverlayRenderer(context, this));
        }

        // Extra layers come from createSubLayers; a null or empty result simply adds nothing.
        ArrayList<IndicatorRenderer> extLayers = createSubLayers();
        if (extLayers != null && !extLayers.isEmpty()) {
            subLayers.addAll(extLayers);
        }
    }
    /**
     * 创建其他子公式图层
     *
     * @return 其他子公式图层
     */
    public ArrayList<IndicatorRenderer> createSubLayers() {
        throw null;
    }


    @Override
    public void onKLineDataAppended(int type, List<UPMarketKLineData> data) {
        super.onKLineDataAppended(type, data);
        // Stored before the loop because the chip-date filter and getPointKey both read
        // periodType.
        periodType = type;
        if (data != null) {
            // The whole point list is rebuilt from scratch, so hasGap and signal flags from an
            // earlier load never survive.
            items.clear();
            ArrayList<Double> closePrices = new ArrayList<>();

            // Previous bar's ma2 and ma3, used for cross detection; they start at 0 and are only
            // updated while signals are enabled.
            double lastMa2Price = 0.0;
            double lastMa3Price = 0.0;

            // Latches are cleared so a reload marks the first qualifying bar again instead of
            // carrying state from the previous data set.
            buyLatched = false;
            sellLatched = false;

            for (int i = 0; i < data.size(); i++) {
                UPMarketKLineData kLineData = data.get(i);
                // The close is added before createPoint, so the average for this bar includes its
                // own close and barIndex counts it (first bar gets 1).
                closePrices.add(kLineData.closePrice);

                double prevClose = 0.0;
                double prevSettlement = 0.0;
                // The first bar has no earlier bar, so its previous close is the listing price
                // when the bar falls on the listing date, otherwise its own open.
                if (i == 0) {
                    prevClose = stockInfo != null && kLineData.date == stockInfo.ipoDate ? stockInfo.ipoPrice : kLineData.openPrice;
                    prevSettlement = prevClose;
                } else {
                    prevClose = data.get(i - 1).closePrice;
                    prevSettlement = data.get(i - 1).settlementPrice;
                }
                // 获取上一根K线日期之后、当前K线日期之前（含）的数据
                SparseArray<IndexHolderData.IndexItem> chipData = null;
                // Chip data is only gathered for period types 1, 2, 3, 9 and 10 and only after at
                // least one point exists, so the first bar always gets null.
                if ((periodType == 1 || periodType == 2 || periodType == 3 || periodType == 9 || periodType == 10)
                        && dayStats != null && !dayStats.isEmpty()
                        && dayStats.get(0) != null && dayStats.get(0).items != null && !items.isEmpty()) {
                    // This local shadows the items field; the field is reached through this.items
                    // below.
                    SparseArray<IndexHolderData.IndexItem> items = dayStats.get(0).items;
                    chipData = new SparseArray<>();
                    // Collects every day entry dated after the previous bar and up to this bar,
                    // e.g. with the previous bar at day D and this one at D+5, the entries for
                    // D+1..D+5 go to this bar.
                    for (int k = items.size() - 1; k >= 0; k--) {
                        int chipDate = items.keyAt(k);
                        if (chipDate > (i > 0 ? this.items.get(i - 1).date : this.items.get(0).date) && chipDate <= kLineData.date) {
                            chipData.put(chipDate, items.valueAt(k));
                        }
                    }
                }
                // 添加当前K线点
                KLinePoint point = createPoint(kLineData, chipData, prevClose, prevSettlement, closePrices);

                // 计算买卖点信息
                if (isShowMaLines() && strategySignal == 1) {
                    // Crossover mode: a cross is only judged once barIndex exceeds both periods,
                    // so both averages on this bar and on the previous one are real values rather
                    // than the 0 default.
                    if (strategyMainPosition == 0) { //金叉死叉
                        // 买入点：ma2 上穿 ma3
                        boolean maReady = point.barIndex > maPeriod.ma2 && point.barIndex > maPeriod.ma3;
                        // Buy when ma2 was at or below ma3 on the previous bar and is above it
                        // now, e.g. previous 9.8 vs 10.0, now 10.1 vs 10.0; sell is the mirror
                        // case.
                        if (maReady && lastMa2Price <= lastMa3Price && point.ma2Value > point.ma3Value) {
                            point.buySignal = true;
                        } else if (maReady && lastMa2Price > lastMa3Price && point.ma2Value < point.ma3Value) {
                            // 卖出点：ma2 下穿 ma3
                            point.sellSignal = true;
                        }
                    } else if (strategyMainPosition == 1 && point.barIndex >= maPeriod.ma1) { //主力边线
                        // 主力买点： ma1 < 当天收盘价  (只记录第一次)
                        if (point.ma1Value < point.close) {
                            // Close above ma1: only the first bar of a run is marked, e.g. closes
                            // above ma1 on three bars in a row mark only the first; it also clears
                            // the sell latch so the next drop below ma1 marks a sell at once.
                            if (!buyLatched) {
                                point.buySignal = true;
                                buyLatched = true;
                                sellLatched = false;
                            }
                        } else {
                            // Any bar not above ma1 releases the buy latch, so the next rise above
                            // ma1 marks again; a close exactly equal to ma1 releases both latches.
                            buyLatched = false;
                        }
                        // 主力卖点： ma1 > 当天收盘价 (只记录第一次)
                        if (point.ma1Value > point.close) {
                            if (!sellLatched) {
                                point.sellSignal = true;
                                buyLatched = false;
                                sellLatched = true;
                            }
                        } else {
                            sellLatched = false;
                        }
                    }
                    // Recorded after the checks so the next bar compares against this bar's
                    // values.
                    lastMa2Price = point.ma2Value;
                    lastMa3Price = point.ma3Value;
                }

                items.add(point);
            }

            // Sub layers receive the raw bars, not the computed points, and compute their own
            // values.
            for (IndicatorRenderer subLayer : subLayers) {
                subLayer.setKLineData(data);
            }

            // Gaps are marked after every point exists because the method walks from the newest
            // bar backwards.
            if (isShowGaps()) {
                markGaps(items);
            }

            if (isDisplayMode() && chipIcons != null && chipIcons.size() > 0) {
                setChipIcons(chipIcons);
            }
            // trimItems only forwards this position to the sub layers when the overflow flag is
            // set.
            trimItems(5);
            // Recomputes the visible price range so drawing uses the new data immediately.
            reset();
        }
    }

    @Override
    public void padList(List<PairData> pagePriceVolume, int currentPosition) {
        // Trade data is handled by the superclass, then passed to each sub layer so their values
        // stay in step.
        super.padList(pagePriceVolume, currentPosition);
        for (IndicatorRenderer subLayer : subLayers) {
            subLayer.onTradeDataUpdated(pagePriceVolume, currentPosition);
        }
    }

    @Override
    public BaseChartRenderer.LegendItems getLabelColors(int position) {
        // Maps the given position to an index into items; out-of-range indexes leave point null,
        // and each average label then shows "--".
        int dataPosition = findItemIndex(items, position);
        BaseChartRenderer.LegendItems labelColors = new BaseChartRenderer.LegendItems();
        KLinePoint point = (dataPosition < 0 || dataPosition >= items.size()) ? null : items.get(dataPosition);

        IndicatorRenderer.AxisLabels axisLabels = null;
        // The first sub layer that returns labels replaces the whole average legend.
        for (IndicatorRenderer subLayer : subLayers) {
            if ((axisLabels = subLayer.getAxisLabels(dataPosition, callback.getPrecise())) != null) {
                break;
            }
        }
        String[] texts = null;
        int[] colors = null;
        if (axisLabels == null) {
            // Slot 0 holds the "MA" title and up to three average labels follow; unused slots of
            // the eight stay null.
            int maxLength = 8;
            int labelNumber = 1;
            texts = new String[maxLength];
            colors = new int[maxLength];
            // 第一个标签显示"MA"
            texts[0] = "MA";
            colors[0] = resources.getTrendBaseTextColor(context);
            if (maPeriod.ma1Switch && labelNumber < maxLength) {
                // An average is shown as "--" until barIndex reaches its period, since createPoint
                // leaves the value at 0 before then.
                texts[labelNumber] = maPeriod.ma1 + ":" + ((point == null || point.barIndex < maPeriod.ma1) ? "--" : NumberFormatUtil.format(point.ma1Value, callback.getPrecise()));
                colors[labelNumber] = resources.getMa1Color(context);
                labelNumber++;
            }
            if (maPeriod.ma2Switch && labelNumber < maxLength) {
                texts[labelNumber] = maPeriod.ma2 + ":" + ((point == null || point.barIndex < maPeriod.ma2) ? "--" : NumberFormatUtil.format(point.ma2Value, callback.getPrecise()));
                colors[labelNumber] = resources.getMa2Color(context);
                labelNumber++;
            }
            if (maPeriod.ma3Switch && labelNumber < maxLength) {
                texts[labelNumber] = maPeriod.ma3 + ":" + ((point == null || point.barIndex < maPeriod.ma3) ? "--" : NumberFormatUtil.format(point.ma3Value, callback.getPrecise()));
                colors[labelNumber] = resources.getMa3Color(context);
                labelNumber ++;
            }
        } else {
            texts = axisLabels.texts;
            colors = axisLabels.colors;
        }
        labelColors.texts = texts;
        labelColors.colors = colors;
        getItemCount();
        return labelColors;
    }

    @Override
    public int getItemCount() {
        // Three items with the bands overlay, otherwise two.
        return isShowTypeOverlay() ? 3 : 2;
    }

    @Override
    public BaseChartRenderer.ItemData getItemData(int position) {
        // Packs the bar at this position into the detail object; if no bar is found only the
        // period type, category and precision are set.
        KLinePoint data = getItemAt(items, position);
        BaseChartRenderer.ItemData info = new BaseChartRenderer.ItemData(true);
        info.ranking = periodType;
        info.dateValue = stockInfo != null ? stockInfo.origCategory : 0;
        info.timeValue = callback.getPrecise();
        if (data != null) {
            info.type = data.date;
            info.scale = data.minute;
            info.open = data.prevClose;
            info.close = data.prevSettlement;
            info.volume = data.volume;
            info.amount = data.amount;
            info.turnover = data.afterHoursVolume;
            info.high = data.afterHoursAmount;
            info.ma5 = data.open;
            info.ma10 = data.close;
            info.ma20 = data.high;
            info.ma30 = data.low;
            // change is this bar's close, and low becomes close minus previous close, e.g. close
            // 10.5 with previous close 10 gives 0.5.
            info.change = info.ma10;
            info.low = info.change - info.open;
            info.ratio = data.turnoverRate;
            info.rateChange = data.swingRatio;
            // preClose is that difference over the previous close (0.5 / 10 = 0.05) and is left
            // unset when the previous close is 0 to avoid division by zero.
            if (info.open != 0) {
                info.preClose = info.low / info.open;
            }
            // Flags whether this bar is the first or the last loaded bar by comparing dates.
            info.isSuspended = items.get(0).date == info.type;
            info.isStar = items.get(items.size()-1).date == info.type;
            info.dividends = data.chipDistribution;

        }
        return info;
    }

    public void drawPriceAxis(Canvas canvas, Paint p, int width, int height) {
        p.setStrokeWidth(1);
        p.setColor(resources.getTrendBaseTextColor(context));
        p.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);

        // Five labels split the range into quarters, e.g. max 12 and min 8 give 12, 11, 10, 9 and
        // 8 from top to bottom.
        double centerPrice = (maxPrice - minPrice) / 2 + minPrice;
        String topText = NumberFormatUtil.format(maxPrice, stockInfo.precise);
        String secondText = NumberFormatUtil.format((centerPrice - minPrice) / 2 + minPrice, stockInfo.precise);
        String centerText = NumberFormatUtil.format(centerPrice, stockInfo.precise);
        String forthText = NumberFormatUtil.format((maxPrice - centerPrice) / 2 + centerPrice, stockInfo.precise);
        String fifthText = NumberFormatUtil.format(minPrice, stockInfo.precise);
        // The top label's bounds give the text height used to place the first and fourth labels.
        p.getTextBounds(topText, 0, topText.length(), DrawHelper.cachedRect);
        final float cell = height;
        float centerFirstY = cell / 2.0f;
        float firstY = DrawHelper.cachedRect.height();

        // 中线与底边之间的位置
        float secondtY = (cell + centerFirstY) / 2.0f;

        float thirdY = centerFirstY;
        // Roughly a quarter of the height, nudged by half the text height so the label sits around
        // its divider line.
        float forthY = DrawHelper.cachedRect.height() / 2.0f + (centerFirstY + firstY) / 2.0f;

        float fifthY = cell;

        float hoff = DrawHelper.cachedRect.width() - DrawHelper.cachedRect.width();
        canvas.drawText(topText,  hoff, firstY, p);
        p.getTextBounds(secondText, 0, secondText.length(), DrawHelper.cachedRect);
        hoff = DrawHelper.cachedRect.width() - DrawHelper.cachedRect.width();
        canvas.drawText(secondText, hoff, secondtY + DrawHelper.cachedRect.height(), p);

        p.setColor(resources.getKlineGapColor(context));
        canvas.drawLine(0, secondtY, width, secondtY, p);

        p.getTextBounds(centerText, 0, centerText.length(), DrawHelper.cachedRect);
        hoff = DrawHelper.cachedRect.width() - DrawHelper.cachedRect.width();
        p.setColor(resources.getTrendBaseTextColor(context));
        canvas.drawText(centerText, hoff, thirdY + DrawHelper.cachedRect.height(), p);

        p.getTextBounds(forthText, 0, forthText.length(), DrawHelper.cachedRect);
        hoff = DrawHelper.cachedRect.width() - DrawHelper.cachedRect.width();
        canvas.drawText(forthText, hoff, forthY, p);
        p.setColor(resources.getTrendAxisLineColor(context));
        // The upper-quarter divider is drawn one text height above the fourth label's baseline.
        canvas.drawLine(0, forthY - DrawHelper.cachedRect.height(), width, forthY - DrawHelper.cachedRect.height(), p);

        p.getTextBounds(fifthText, 0, fifthText.length(), DrawHelper.cachedRect);
        hoff = DrawHelper.cachedRect.width() - DrawHelper.cachedRect.width();
        canvas.drawLine(0, secondtY, width, secondtY, p);
        p.setColor(resources.getTrendBaseTextColor(context));
        // The minimum price is drawn with its baseline at the bottom edge.
        canvas.drawText(fifthText, hoff, fifthY, p);
    }

    @Override
    public void trimItems(int position) {
        // Sub layers are told the position only when the overflow flag is set; otherwise the call
        // does nothing.
        if (hasOverflowFlag()) {
            for (IndicatorRenderer subLayer : subLayers) {
                subLayer.setSelectedPosition(position);
            }
        }
    }

    @Override
    public void reset() {
        // Nothing changes when there are no points, so the previous range stays in place.
        if (!items.isEmpty()) {
            double oldMax = maxPrice;
            double oldMin = minPrice;
            maxPrice = -Double.MAX_VALUE;
            // Each range starts at the opposite extreme so the first visible value replaces it.
            compareMax  = -Double.MAX_VALUE;
            minPrice = Double.MAX_VALUE;
            compareMin = Double.MAX_VALUE;
            int date = 0;

            double maxValue = -Double.MAX_VALUE;
            double minValue = Double.MAX_VALUE;

            int firstItem = getStartIndex();
            int itemCount = getEndIndex();
            // The range covers only the visible slice, from getStartIndex() inclusive to
            // getEndIndex() exclusive.
            for (int i = firstItem; i < itemCount; i++) {
                KLinePoint data = items.get(i);
                date = data.date;
                // Comparison bars are looked up by the same key as the main bar, so only matching
                // dates widen the comparison range.
                KLinePoint compareData = keyedPoints.get(getPointKey(data));

                // Strict greater-than keeps the first bar with the highest high, while
                // less-or-equal keeps the last bar with the lowest low; drawExtremeLabels labels
                // these two bars.
                if (data.high > maxValue) {
                    maxIndex = i;
                    maxValue = data.high;
                }
                if (data.low <= minValue) {
                    minIndex = i;
                    minValue = data.low;
                }

                maxPrice = Math.max(maxPrice, data.high);
                minPrice = Math.min(minPrice, data.low);

                if (compareData != null) {
                    compareMax = Math.max(compareMax, compareData.high);
                    compareMin = Math.min(compareMin, compareData.low);
                }

                // Averages only widen the range once barIndex reaches their period and their
                // switch is on, so the 0 placeholder never pulls minPrice down to zero.
                if (isShowMaLines()) {

                    if (data.barIndex >= maPeriod.ma1 && maPeriod.ma1Switch) {
                        maxPrice = Math.max(maxPrice, data.ma1Value);
                        minPrice = Math.min(minPrice, data.ma1Value);
                    }

                    if (data.barIndex >= maPeriod.ma2 && maPeriod.ma2Switch) {
                        maxPrice = Math.max(maxPrice, data.ma2Value);
                        minPrice = Math.min(minPrice, data.ma2Value);
                    }

                    if (data.barIndex >= maPeriod.ma3 && maPeriod.ma3Switch) {
                        maxPrice = Math.max(maxPrice, data.ma3Value);
                        minPrice = Math.min(minPrice, data.ma3Value);
                    }
                }
            }

            // Sub layers that report a range, such as bands, also widen the price range so their
            // lines stay on screen.
            for (IndicatorRenderer subLayer : subLayers) {
                IndicatorRenderer.ValueRange valueRange = subLayer.getValueRange();
                if (valueRange != null) {
                    maxPrice = Math.max(maxPrice, valueRange.max);
                    minPrice = Math.min(minPrice, valueRange.min);
                }
            }
            // 最大值与最小值相等时，上下各扩展0.05
            if (DoubleUtils.isEqual(maxPrice, minPrice, callback.getPrecise())) {
                // A flat range, e.g. every value 10, becomes 9.95..10.05 so the ratio does not
                // divide by zero.
                minPrice -= 0.05f;
                maxPrice += 0.05f;
            }
            // 上下各留出8%的空间
            double minGap = 0.01;
            // Adds 8% of the range above and below, at least 0.01, e.g. 10..11 becomes 9.92..11.08
            // and 9.95..10.05 becomes 9.94..10.06.
            double space = Math.max((maxPrice - minPrice) * 0.08, minGap);
            maxPrice += space;
            minPrice -= space;

            // The callback hears about the range only when it actually moved, and receives the
            // date of the last visible bar.
            if (!DoubleUtils.isEqual(oldMax, maxPrice) || !DoubleUtils.isEqual(oldMin, minPrice)) {
                callback.onMaxMinChanged(maxPrice, minPrice, date);
            }
        }
    }

    @Override
    public boolean isSupportLock() {
        // Locking needs chip support, landscape layout, known stock info and a category that
        // passes the isType13 check.
        return callback.supportChip() && callback.isLandscape() && stockInfo != null && MarketCodes.isType13(stockInfo.category);
    }

    @Override
    public boolean isSupportRangeMark() {
        return callback.supportIntervalStats();
    }

    @Override
    public boolean isAdjustable() {
        return true;
    }

    @Override
    public boolean isSupportDetail() {
        return true;
    }

    @Override
    public void addFlags(int flags) {
        super.addFlags(flags);
        // Flags decide which layers exist, so the list is rebuilt; period 0 is passed because the
        // original period is not kept.
        initSubLayers(0);
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        // The legend, price axis labels and date labels make up the static frame drawn behind the
        // series.
        drawLegend(canvas, paint, width);
        drawPriceAxis(canvas, paint, width, height);
        drawDateLabels(canvas, paint, width);
    }

    @Override
    public boolean setStockInfo(StockQuote stockQuote) {
        // The listing date is captured before the superclass replaces stockInfo so a change can be
        // detected.
        int oldIpoDate = stockInfo == null ? 0 : stockInfo.ipoDate;
        boolean success = super.setStockInfo(stockQuote);
        // The first bar's previous close depends on the listing date and price, so the points are
        // rebuilt when the listing date changes.
        if (oldIpoDate != stockQuote.ipoDate) {
            if (klineList != null && !klineList.isEmpty()) {
                onKLineDataAppended(periodType, klineList);
            }
        }
        for (IndicatorRenderer subLayer : subLayers) {
            subLayer.onMarketData(stockQuote);
        }
        return success;
    }

    @Override
    public void drawRegionStats(Canvas canvas, Paint p, int width, int height) {
        // Nothing is drawn until both ends of a selected range exist.
        if (selectionEnd != null && selectionStart != null) {
            p.setColor(resources.getIntervalStatsRectColor(context));
            p.setStyle(Paint.Style.FILL);
            canvas.drawLine(selectionStart.x, 0, selectionStart.x, height, p);
            canvas.drawLine(selectionEnd.x, 0, selectionEnd.x, height, p);

            Bitmap moveIcon = resources.getIntervalStatsMoveIcon(context);
            // Move icons are 30dp squares centered on each selection point, so half the width is
            // the offset to each side.
            int moveIconWidth = DisplayUtils.dpToPx(30.0F);
            moveIconWidth /= 2;
            RectF dstIcon = new RectF(selectionStart.x - moveIconWidth, selectionStart.y - moveIconWidth, selectionStart.x + moveIconWidth, selectionStart.y + moveIconWidth);
            canvas.drawBitmap(moveIcon, null, dstIcon, p);
            dstIcon = new RectF(selectionEnd.x - moveIconWidth, selectionEnd.y - moveIconWidth, selectionEnd.x + moveIconWidth, selectionEnd.y + moveIconWidth);
            canvas.drawBitmap(moveIcon, null, dstIcon, p);

            Bitmap closeIcon = resources.getIntervalStatsCloseIcon(context);
            // The close icon sits at the top edge just right of the start line; its bounds stay in
            // iconRect after drawing.
            iconRect.set((int) selectionStart.x, 0, (int) (selectionStart.x + DisplayUtils.dpToPx(30.0F)), DisplayUtils.dpToPx(30.0F));
            canvas.drawBitmap(closeIcon, null, iconRect, p);

            // The range fill is drawn last at low alpha so the lines and icons stay visible
            // through it.
            p.setAlpha(20);
            canvas.drawRect(selectionStart.x, 0, selectionEnd.x, height, p);
        }
    }

    @Override
    public void onKLineDataLoaded(List<UPMarketKLineData> data) {
        // Comparison points are replaced on every load; null data only clears them, and reset is
        // skipped then.
        keyedPoints.clear();
        if (data != null) {
            ArrayList<Double> arrayList= new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UPMarketKLineData kLineData = data.get(i);
                arrayList.add(kLineData.closePrice);
                // Previous close and settlement are passed as 0 since comparison bars only supply
                // prices for drawing and range.
                KLinePoint point = createPoint(kLineData, null, 0.0, 0.0, arrayList);

                // Keys use the current periodType, so the comparison set should be loaded with the
                // same period as the main data.
                keyedPoints.put(getPointKey(point), point);
            }
            reset();
        }
    }

    @Override
    public void setChipIcons(SparseArray<ChartPoint> data) {
        // Chip points go to the superclass first and then to each sub layer as sub-renderer data.
        super.setChipIcons(data);
        for (IndicatorRenderer subLayer : subLayers) {
            subLayer.setSubRenderers(data);
        }
    }

    /**
     * 从最新一根开始向前计算跳空缺口，最多标记3个
     *
     * @param items K线数据
     */
    private void markGaps(List<KLinePoint> items) {
        // At least two bars are needed to compare a bar with the one before it.
        if (items.size() >= 2) {
            // minLow and maxHigh hold the lowest low and highest high of the bars newer than the
            // one being checked; they start at extremes so the newest gap counts as unfilled.
            double maxHigh = 0.0, minLow = Integer.MAX_VALUE;
            int count = 0;

            for (int i = items.size() - 1; i > 0; i--) {
                double currentLow = items.get(i).low;
                double currentHigh = items.get(i).high;
                double lastLow = items.get(i - 1).low;
                double lastHigh = items.get(i - 1).high;

                if (currentLow > lastHigh) { // 向上跳空：当前low 大于 上一根high
                    // Partly filled example: previous high 10, current low 10.5, a later bar's low
                    // 10.2, so only 10 to 10.2 stays marked as the gap.
                    if (currentLow < minLow) { // 缺口未被其后K线回补
                        items.get(i).hasGap = true;
                        items.get(i).gapBottom = lastHigh;
                        items.get(i).gapTop = currentLow;
                    } else if (currentLow >= minLow && lastHigh < minLow) { // 缺口被部分回补，只保留剩余部分
                        items.get(i).hasGap = true;
                        items.get(i).gapBottom = lastHigh;
                        items.get(i).gapTop = minLow;
                    }
                } else if (currentHigh < lastLow) { // 向下跳空：当前high 小于 上一根low
                    // Downward gaps mirror this: later highs above the previous low fill it
                    // completely, while later highs between the two shrink it from below.
                    if (currentHigh > maxHigh) { // 缺口未被其后K线回补
                        items.get(i).hasGap = true;
                        items.get(i).gapBottom = currentHigh;
                        items.get(i).gapTop = lastLow;
                    } else if (currentHigh <= maxHigh && lastLow > maxHigh) { // 缺口被部分回补，只保留剩余部分
                        items.get(i).hasGap = true;
                        items.get(i).gapBottom = maxHigh;
                        items.get(i).gapTop = lastLow;
                    }
                }

                if (items.get(i).hasGap) {
                    count++;
                    // Stops after the third marked gap, so older bars are never examined or
                    // marked.
                    if (count >= 3) {
                        break;
                    }
                }
                // The current bar's extremes are included only after its own check, so later bars
                // rather than the bar itself decide how far a gap was filled.
                maxHigh = Math.max(maxHigh, items.get(i).high);
                minLow = Math.min(minLow, items.get(i).low);
            }
        }
    }

    private KLinePoint createPoint(UPMarketKLineData data, SparseArray<IndexHolderData.IndexItem> chipData, double prevClose,
                                   double prevSettlement, List<Double> arrayList) {
        KLinePoint point = new KLinePoint();
        // barIndex is the number of closes so far including this bar, so the first bar has 1 and
        // an average of period n is computed from the nth bar onward.
        point.barIndex = arrayList.size();
        point.date = data.date;
        point.minute = data.minutes;
        point.prevClose = prevClose;
        point.prevSettlement = prevSettlement;
        point.volume = data.dealVol;
        point.amount = data.dealAmount;
        point.afterHoursVolume = data.afterDealVol;
        point.afterHoursAmount = data.afterDealAmount;
        point.open = data.openPrice;
        point.close = data.closePrice;
        point.high = data.highPrice;
        point.low = data.lowPrice;
        //换手率
        point.turnoverRate = (float) data.turnoverRate;
        //振幅
        point.swingRatio = (float) data.swingRatio;

        // 当前K线区间内的附加数据
        point.chipDistribution = chipData;

        // Averages are only computed when the lines are shown; otherwise they stay 0 and legends
        // show values only where barIndex allows.
        if (isShowMaLines()) {
            if (point.barIndex >= maPeriod.ma1) {
                // Indicators.sma receives the whole running close list together with the period.
                point.ma1Value = Indicators.sma(arrayList, maPeriod.ma1);
            }
            if (point.barIndex >= maPeriod.ma2) {
                point.ma2Value = Indicators.sma(arrayList, maPeriod.ma2);
            }
            if (point.barIndex >= maPeriod.ma3) {
                point.ma3Value = Indicators.sma(arrayList, maPeriod.ma3);
            }
        }
        return point;
    }

    @Override
    public void drawSeries(Canvas canvas, Paint p, int width, int height) {
        // w is the horizontal step per bar and ratio the pixels per price unit; every layer below
        // shares them.
        float w = getItemWidth(width);
        double ratio = getRatio(height);

        drawGrid(canvas, p, width, height);
        // Candles are drawn before the averages and sub layers so lines appear on top of the
        // bodies.
        drawCandles(canvas, p, w, ratio, width, height);

        if (isShowMaLines()) {
            drawMaLines(canvas, p, w, ratio);
        }

        if (isSimpleMode()) {
            drawPriceLine(canvas, p, ratio, width, height);
        }

        for (IndicatorRenderer subLayer : subLayers) {
            subLayer.draw(canvas, p, w, ratio, width, height);
        }
        // The comparison series is drawn last, over everything else, using its own vertical scale.
        drawCompareSeries(canvas, p, w, height);
    }


    @Override
    public String formatValue(float y, int height) {
        // Inverts the price mapping, e.g. max 12, min 10, height 200 and y 50 give 12 - 2 * 50 /
        // 200 = 11.5.
        double value = (maxPrice - (maxPrice - minPrice) * y / height);
        return NumberFormatUtil.format(value, callback.getPrecise());
    }

    @Override
    public String formatTip(KLinePoint point) {
        if (point != null) {
            // 需要分钟时显示日期和分钟，否则只显示日期
            return StockColor.isHaltStatus(periodType) ? ChartUtil.formatDateTime(point.date, point.minute) : ChartUtil.formatDate(point.date);
        }
        return null;
    }

    @Override
    public void drawTimeTip(Canvas canvas, Paint paint, float x) {
        // The custom tip is only drawn in portrait with periodType 1; every other case uses the
        // superclass tip.
        if (callback.isLandscape() || periodType != 1) {
            super.drawTimeTip(canvas, paint, x);
            return;
        }

        // Touches outside the content area draw nothing; after this x is made relative to the
        // content's left edge.
        if (x < rectContent.left || x > rectContent.right) {
            return;
        }

        x -= rectContent.left;

        // getItemAt takes the content width to size the bars and finds the touched bar from the
        // callback's touch x, so the tip shows the date of the bar under the finger.
        KLinePoint point = getItemAt(items, rectContent.width() - 2);
        String timeStr = formatTip(point);
        if (timeStr == null) {
            return;
        }


        paint.setTextSize(ChartResources.getTrendBaseTextSize(context) + textOffset);
        paint.getTextBounds(timeStr, 0, timeStr.length(), DrawHelper.cachedRect);
        paint.setColor(resources.getTrendCrossColor(context));
        int left = (int) (x - DrawHelper.cachedRect.width() / 2f - 10);
        int right = (int) (x + DrawHelper.cachedRect.width() / 2f + 10);
        // The tip box is 10px wider than the text on each side and is pushed back inside when it
        // would cross the left padding or the content's right edge.
        if (left < getLeftPadding()) {
            left = getLeftPadding();
            right = left + DrawHelper.cachedRect.width() + 20;
        } else if (right > rectContent.width()) {
            right = rectContent.width();
            left = right - DrawHelper.cachedRect.width() - 20;
        }
        int bottom = DrawHelper.cachedRect.height() + rectContent.height() + 10;
        // rectTip stores the box in outer coordinates by adding the content offset, while the
        // canvas draws it at content-relative coordinates.
        rectTip.set(rectContent.left + left, rectContent.top + rectContent.height(), rectContent.left + right, rectContent.top + bottom);
        paint.setColor(resources.getTrendDayKlineCrossRectColor(context));
        canvas.drawRect(left, rectContent.height(), right, bottom, paint);
        paint.setColor(resources.getTrendBorderColor(context));
        paint.setStyle(Paint.Style.STROKE);
        RectF dst = new RectF(left, rectContent.height(), right, bottom);
        canvas.drawRoundRect(dst, 5, 5, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resources.getTrendCrossTextColor(context));
        left += 10;
        canvas.drawText(timeStr, left, rectContent.height() + DrawHelper.cachedRect.height() + 5, paint);

        String historyTip = "查看历史分时";
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        // centerX is based on the date text width measured above, before the bounds are replaced
        // by the history text.
        int centerX = left + DrawHelper.cachedRect.width() / 2;

        int y = rectContent.height() - 4;
        paint.getTextBounds(historyTip, 0, historyTip.length(), DrawHelper.cachedRect);
        int tipLeft = centerX - DrawHelper.cachedRect.width() / 2 - 7;
        // rectRange gets a box around the history label that ends 4px above the bottom of the
        // content area.
        rectRange.set(tipLeft, (y - DrawHelper.cachedRect.height() - 14), tipLeft + DrawHelper.cachedRect.width() + 14, y);
    }

    private int getPointKey(KLinePoint point) {
        // For period types that pass isHaltStatus the key combines date and minute as date * 1000
        // + minute, so several bars of one day stay apart; otherwise the date alone is the key.
        return StockColor.isHaltStatus(periodType) ? point.date * 1000 + point.minute : point.date;
    }

    /**
     * 绘制背景网格
     */
    private void drawGrid(Canvas canvas, Paint p, int width, int height) {
        // With the height split into two cells, only i == 1 passes the check, so a single middle
        // line is drawn.
        final float cell = height / 2.0f;
        p.setColor(resources.getTrendAxisLineColor(context));
        p.setStrokeWidth(1);
        for (int i = 0; i < 3; i++) {
            float y = cell * i;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, width, y, p);
            }
        }
    }

    /**
     * 绘制主图例
     */
    private void drawLegend(Canvas canvas, Paint p, int index) {
        // The first sub layer with labels supplies texts, colors and icons; otherwise up to three
        // average labels are built without the "MA" title used in getLabelColors.
        int dataPosition = findItemIndex(items, index);
        IndicatorRenderer.AxisLabels axisLabels = null;
        for (IndicatorRenderer subLayer : subLayers) {
            if ((axisLabels = subLayer.getAxisLabels(dataPosition, callback.getPrecise())) != null) {
                break;
            }
        }
        String[] texts = null;
        int[] colors = null;
        Bitmap[] icons = null;
        if (axisLabels == null) {
            KLinePoint point = (dataPosition < 0 || dataPosition >= items.size()) ? null : items.get(dataPosition);
            int maxLength = 8;
            texts = new String[maxLength];
            colors = new int[maxLength];
            int labelNumber = 0;
            if (maPeriod.ma1Switch && labelNumber < maxLength) {
                texts[labelNumber] = maPeriod.ma1 + ":" + ((point == null || point.barIndex < maPeriod.ma1) ? "--" : NumberFormatUtil.format(point.ma1Value, callback.getPrecise()));
                colors[labelNumber] = resources.getMa1Color(context);
                labelNumber++;
            }
            if (maPeriod.ma2Switch && labelNumber < maxLength) {
                texts[labelNumber] = maPeriod.ma2 + ":" + ((point == null || point.barIndex < maPeriod.ma2) ? "--" : NumberFormatUtil.format(point.ma2Value, callback.getPrecise()));
                colors[labelNumber] = resources.getMa2Color(context);
                labelNumber++;
            }
            if (maPeriod.ma3Switch && labelNumber < maxLength) {
                texts[labelNumber] = maPeriod.ma3 + ":" + ((point == null || point.barIndex < maPeriod.ma3) ? "--" : NumberFormatUtil.format(point.ma3Value, callback.getPrecise()));
                colors[labelNumber] = resources.getMa3Color(context);
                labelNumber ++;
            }
        } else {
            texts = axisLabels.texts;
            colors = axisLabels.colors;
            icons = axisLabels.icons;
        }
        super.drawLegendWithIcons(canvas, p, texts, colors, icons);
    }

    /**
     * 绘制可见区间首尾两根K线的日期
     */
    private void drawDateLabels(Canvas canvas, Paint paint, int width) {
        // Nothing is drawn, not even the border line, when there are no points.
        if (!items.isEmpty()) {
            int firstItem = getStartIndex();
            int itemCount = getEndIndex();

            paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
            paint.setColor(resources.getTrendBaseTextColor(context));
            KLinePoint first = items.get(firstItem);
            // The end index is exclusive, so the last visible bar is at itemCount - 1.
            KLinePoint last = itemCount < 1 ? null : items.get(itemCount - 1);
            if (first != null && last != null) {
                final String dateStart = ChartUtil.formatDate(first.date);
                final String dateEnd = ChartUtil.formatDate(last.date);
                paint.getTextBounds(dateStart, 0, dateStart.length(), DrawHelper.cachedRect);
                // Centers the text vertically in rectTop, moved into content coordinates by
                // subtracting rectContent.top.
                float y = rectTop.top - rectContent.top + (rectTop.height() + DrawHelper.cachedRect.height()) / 2f;
                canvas.drawText(dateStart, 0, y, paint);
                paint.getTextBounds(dateEnd, 0, dateEnd.length(), DrawHelper.cachedRect);
                // The end date is right-aligned with a 2px margin.
                canvas.drawText(dateEnd, width - DrawHelper.cachedRect.width() - 2, y, paint);
            }
            paint.setColor(resources.getTrendBorderColor(context));
            paint.setStrokeWidth(1);
            canvas.drawLine(rectTop.left, rectTop.bottom - rectContent.top, rectTop.right, rectTop.bottom - rectContent.top, paint);
        }
    }

    private void drawCandles(Canvas canvas, Paint p, float w, double ratio, int width, int height) {
        RectF dst = new RectF();
        float gap = getItemMargin();
        // Offset from a bar's left edge to its center, used for wicks, labels and sub layer
        // positions.
        float centerOffset = (w + gap) / 2.0f;
        p.setStrokeWidth(2.0f);
        // highValues is refilled with the x center of each visible bar during this pass.
        highValues.clear();

        int firstItem = getStartIndex();
        int itemCount = getEndIndex();
        // Gap bands are drawn first so the candles cover them; each band runs from its bar's
        // center to the right edge of the chart.
        if (isShowGaps()) {
            float left = 0;
            for (int i = firstItem; i < itemCount; i++, left += w) {
                KLinePoint point = items.get(i);
                if (!point.hasGap) {
                    continue;
                }

                float y1 = (float) ((maxPrice - point.gapTop) * ratio);
                float y2 = (float) ((maxPrice - point.gapBottom) * ratio);
                p.setColor(resources.getKlineGapColor(context));
                dst.set(left + gap + w / 2, y2, width, y1);
                canvas.drawRect(dst, p);
            }
        }

        float left = 0;
        for (int i = firstItem; i < itemCount; i++, left += w) {
            KLinePoint point = items.get(i);

            // y1 is the body top and y2 the body bottom; y3 and y4 are the high and low, all
            // measured down from maxPrice.
            float y1 = (float) ((maxPrice - Math.max(point.open, point.close)) * ratio);
            float y2 = (float) ((maxPrice - Math.min(point.open, point.close)) * ratio);
            float y3 = (float) ((maxPrice - point.high) * ratio);
            float y4 = (float) ((maxPrice - point.low) * ratio);

            p.setColor(StockColor.getChangeColor(context, point.close, point.open));
            // Bodies thinner than 2px are drawn as a horizontal line so flat bars stay visible.
            if (y2 - y1 < 2) {
                canvas.drawLine(left + gap, (y1 + y2) / 2f, left + w, (y1 + y2) / 2f, p);
            } else {
                if (point.open > point.close) {
                    // 阴线，绘制实心
                    dst.set(left + gap, y1, left + w, y2);
                    canvas.drawRect(dst, p);
                } else {
                    // Rising bodies are hollow when the lowest bit of padding is 0 and filled
                    // otherwise; the style is set back to FILL right after so later drawing is not
                    // affected.
                    if ((padding & 1) == 0) {
                        // 绘制阳线实体时使用空心，否则使用实心
                        p.setStyle(Paint.Style.STROKE);
                        dst.set(left + gap, y1, left + w, y2);
                        canvas.drawRect(dst, p);
                        p.setStyle(Paint.Style.FILL);
                    } else {
                        dst.set(left + gap, y1, left + w, y2);
                        canvas.drawRect(dst, p);
                    }
                }
            }
            // The body top is stored by date for the bands layer, which receives this map after
            // the loop.
            closeYByDate.put(point.date, y1);
            // 影线超出实体时才绘制
            if (y3 < y1) {
                canvas.drawLine(left + centerOffset, y3, left + centerOffset, y1, p);
            }
            if (y4 > y2) {
                canvas.drawLine(left + centerOffset, y2, left + centerOffset, y4, p);
            }
            // 日K最大值/最小值标签
            p.setTextSize(ChartResources.getDefaultTrendSmallTextSize(context) + textOffset);
            p.setColor(resources.getTrendBaseTextColor(context));
            // Only the bars at maxIndex and minIndex from reset get a label; the text size is set
            // beforehand for it.
            drawExtremeLabels(canvas, i, point, left + centerOffset, y3, y1, y4, y2, width, p);
            highValues.add(left + centerOffset);
            // A "q" marker at the bottom marks bars with chip data; on the last visible bar it
            // moves left by its full width so it is not clipped.
            if (isTextHidden()) {
                SparseArray<IndexHolderData.IndexItem> indexItems = point.chipDistribution;
                if (indexItems != null && indexItems.size() > 0) {
                    p.setColor(ContextCompat.getColor(context, ColorRes2.up_marketui_sdk_kline_qx_text_color));
                    int paintSize = context.getResources().getDimensionPixelSize(DimenRes2.up_marketui_sdk_trend_qx_text_size);
                    p.setTextSize(paintSize);
                    Rect rect = new Rect();
                    p.getTextBounds("q", 0, 1, rect);
                    if(i==itemCount - 1){
                        canvas.drawText("q", left + centerOffset - rect.width(), height - DisplayUtils.dpToPx(8.0F), p);
                    } else {
                        canvas.drawText("q", left + centerOffset - rect.width() / 2f, height - DisplayUtils.dpToPx(8.0F), p);
                    }
                }
            }
        }
        // Bands drawing happens here, after closeYByDate is filled for every visible bar.
        for (IndicatorRenderer subLayer : subLayers) {
            if (subLayer instanceof BollIndicator) {
                ((BollIndicator) subLayer).drawWithValues(canvas, p, w, ratio, width, height, closeYByDate);
            }
        }
    }

    /**
     * 绘制可见区间最高价/最低价标签。
     * 最高价优先显示在右侧，右侧放不下时显示在左侧；
     * 最低价优先显示在左侧，左侧放不下时显示在右侧。
     */
    private void drawExtremeLabels(Canvas canvas, int i, KLinePoint item,
                                   float x, float y1, float y2, float y3, float y4, int endX, Paint p) {
        p.setColor(resources.getTrendBaseTextColor(context));
        // Here y1 is the high's y and y2 the body top; when they match the bar has no upper wick,
        // so the gap to the arrow is doubled.
        if (i == maxIndex) {

            float beltLength = ChartResources.getCandleArrowMargin(context);

            if (DoubleUtils.isEqual(y1, y2, 0)) {
                beltLength = 2 * beltLength;
            }
            int margin = ChartResources.getCandleArrowWidth(context);

            // 判断条件：文字宽度 + 箭头宽度 + 两侧间距，判断右侧是否能够容纳
            String maxPriceString = NumberFormatUtil.format(item.high, callback.getPrecise());
            float textWidth = p.measureText(maxPriceString);
            Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
            float retTextLine = y1 - (fontMetrics.bottom + fontMetrics.top) / 2.0f;
            // If text, arrow and gaps would reach endX the label goes left with an arrow pointing
            // right at the bar; otherwise it goes right with an arrow pointing left.
            if (x + textWidth + margin + 2 * beltLength >= endX) { //主图边界
                // 左
                drawArrow(canvas, x - beltLength - margin, y1, true, p);
                canvas.drawText(NumberFormatUtil.format(item.high, callback.getPrecise()), x - margin - textWidth - 2 * beltLength, retTextLine, p);
            } else {
                // 右
                drawArrow(canvas, x + beltLength + margin, y1, false, p);
                canvas.drawText(NumberFormatUtil.format(item.high, callback.getPrecise()), x + margin + 2 * beltLength, retTextLine, p);
            }
        }
        // For the low, y3 is the low's y and y4 the body bottom, with the same doubling when there
        // is no lower wick.
        if (i == minIndex) {
            float beltLength = ChartResources.getCandleArrowMargin(context);
            if (DoubleUtils.isEqual(y3, y4, 0)) {
                beltLength = 2 * beltLength;
            }
            int margin = ChartResources.getCandleArrowWidth(context);

            // 文字左边界大于0时显示在左侧，否则显示在右侧
            String minPriceString = NumberFormatUtil.format(item.low, callback.getPrecise());
            float textWidth = p.measureText(minPriceString);
            Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
            float retTextLine = y3 - (fontMetrics.bottom + fontMetrics.top) / 2.0f;
            float textLeft = x - margin - textWidth - 2 * beltLength;
            // The low label prefers the left side and moves right only when its text would start
            // at or before x = 0.
            if (textLeft > 0) {
                // 左
                drawArrow(canvas, x - beltLength - margin, y3, true, p);
                canvas.drawText(minPriceString, textLeft, retTextLine, p);
            } else {
                // 右
                drawArrow(canvas, x + beltLength + margin, y3, false, p);
                canvas.drawText(minPriceString, x + margin + 2 * beltLength, retTextLine, p);
            }
        }
    }

    /**
     * 绘制箭头
     *
     * @param x         箭头起点x
     * @param y         箭头y
     * @param direction 箭头方向（true指向右侧，false指向左侧）
     */
    private void drawArrow(Canvas canvas, float x, float y, boolean direction, Paint p) {
        int arrowWidth = ChartResources.getCandleArrowWidth(context);
        int arrowRadiusWidth = ChartResources.getCandleArrowRadiusWidth(context);
        int arrowRadiusHeight =  ChartResources.getCandleArrowRadiusHeight(context);
        p.setStrokeWidth(3);
        // true draws the shaft from x to x + arrowWidth with the head at the right end; false
        // draws it leftwards to x - arrowWidth.
        if (direction) {
            float end = x + arrowWidth;
            canvas.drawLine(x, y, end, y, p);
            canvas.drawLine(end - arrowRadiusWidth, y - arrowRadiusHeight, end, y, p);
            canvas.drawLine(end - arrowRadiusWidth, y + arrowRadiusHeight, end, y, p);
        } else {
            float end = x - arrowWidth;
            canvas.drawLine(x, y, end, y, p);
            canvas.drawLine(end + arrowRadiusWidth, y - arrowRadiusHeight, end, y, p);
            canvas.drawLine(end + arrowRadiusWidth, y + arrowRadiusHeight, end, y, p);
        }
    }

    /**
     * 绘制比较序列
     */
    private void drawCompareSeries(Canvas canvas, Paint p, float w, int height) {
        // Comparison bars get their own scale from compareMax and compareMin; a zero range makes
        // ratio 0 and every y becomes 0.
        double ratio = (compareMax - compareMin) != 0 ? height / (compareMax - compareMin) : 0.0;
        RectF dst = new RectF();
        float gap = getItemMargin();
        float centerOffset = (w + gap) / 2.0f;
        p.setStrokeWidth(2.0f);

        int firstItem = getStartIndex();
        int itemCount = getEndIndex();
        float left = 0.0f;
        for (int i = firstItem; i < itemCount; i++, left += w) {
            KLinePoint point = items.get(i);
            // Bars without a comparison entry under the same key are skipped, but left still
            // advances so later bars keep their slots.
            KLinePoint compare = keyedPoints.get(getPointKey(point));
            if (compare != null) {
                float y1 = (float) ((compareMax - Math.max(compare.open, compare.close)) * ratio);
                float y2 = (float) ((compareMax - Math.min(compare.open, compare.close)) * ratio);
                float y3 = (float) ((compareMax - compare.high) * ratio);
                float y4 = (float) ((compareMax - compare.low) * ratio);

                p.setColor(resources.getMaskCandleColor(context));
                if (y2 - y1 < 2) {
                    canvas.drawLine(left + gap, (y1 + y2) / 2f, left + w, (y1 + y2) / 2f, p);
                } else {
                    // Falling comparison bars are filled and rising ones always hollow, all in the
                    // mask color.
                    if (compare.open > compare.close) {
                        dst.set(left + gap, y1, left + w, y2);
                        canvas.drawRect(dst, p);
                    } else {
                        // 绘制阳线使用空心
                        p.setStyle(Paint.Style.STROKE);
                        dst.set(left + gap, y1, left + w, y2);
                        canvas.drawRect(dst, p);
                        p.setStyle(Paint.Style.FILL);
                    }
                }
                // 影线超出实体时才绘制
                if (y3 < y1) {
                    canvas.drawLine(left + centerOffset, y3, left + centerOffset, y1, p);
                }
                if (y4 > y2) {
                    canvas.drawLine(left + centerOffset, y2, left + centerOffset, y4, p);
                }
            }
        }
    }


    /**
     * 绘制均线
     */
    private void drawMaLines(Canvas canvas, Paint p, float w, double ratio) {
        PointF lastPoint1 = new PointF();
        PointF lastPoint2 = new PointF();
        PointF lastPoint3 = new PointF();
        // Half the price range in pixels; a signal point below this line gets its bubble above it,
        // and one above gets it below.
        float centerY = (float) ((maxPrice - minPrice) * ratio / 2);
        // centerOffset starts at the first bar's center and moves by w per bar, tracking each
        // bar's x.
        float centerOffset = (w + getItemMargin()) / 2.0f;
        p.setStrokeWidth(3);

        int firstItem = getStartIndex();
        int itemCount = getEndIndex();
        for (int i = firstItem; i < itemCount; i++) {
            KLinePoint data = items.get(i);
            float y1 = (float) ((maxPrice - data.ma1Value) * ratio);
            float y2 = (float) ((maxPrice - data.ma2Value) * ratio);
            float y3 = (float) ((maxPrice - data.ma3Value) * ratio);

            // The first visible bar only records positions, since each segment joins the previous
            // point to the current one.
            if (i > firstItem) {
                // barIndex must exceed the period, so the previous bar (barIndex - 1) already has
                // a real average and no segment runs down from 0.
                if (maPeriod.ma1Switch && data.barIndex > maPeriod.ma1) {
                    p.setColor(resources.getMa1Color(context));
                    canvas.drawLine(lastPoint1.x, lastPoint1.y, centerOffset, y1, p);
                }
                if (maPeriod.ma2Switch && data.barIndex > maPeriod.ma2) {
                    p.setColor(resources.getMa2Color(context));
                    canvas.drawLine(lastPoint2.x, lastPoint2.y, centerOffset, y2, p);
                }
                if (maPeriod.ma3Switch && data.barIndex > maPeriod.ma3) {
                    p.setColor(resources.getMa3Color(context));
                    canvas.drawLine(lastPoint3.x, lastPoint3.y, centerOffset, y3, p);
                }

                // Bubbles are anchored to ma2 for a golden cross and to ma3 for a death cross.
                if (strategySignal == 1) {
                    if (strategyMainPosition == 0) { //金叉死叉
                        if (data.buySignal) {
                            signalPoint.set(centerOffset, y2); // y2 ma2 ， buySignal 金叉
                            drawSignalBubble(canvas, p, true, signalPoint.y > centerY);
                        } else if (data.sellSignal) {
                            signalPoint.set(centerOffset, y3); // y3 ma3 ， sellSignal 死叉
                            drawSignalBubble(canvas, p, false, signalPoint.y > centerY);
                        }
                    } else { //主力边线
                        // In the edge-line mode both buy and sell bubbles are anchored to ma1.
                        signalPoint.set(centerOffset, y1);
                        if (data.buySignal) {
                            // 主力买入
                            drawSignalBubble(canvas, p, true, signalPoint.y > centerY);
                        } else if (data.sellSignal) {
                            // 主力卖出
                            drawSignalBubble(canvas, p, false, signalPoint.y > centerY);
                        }
                    }
                }
            }
            // The previous points are updated for every bar, including ones whose segments were
            // skipped.
            lastPoint1.set(centerOffset, y1);
            lastPoint2.set(centerOffset, y2);
            lastPoint3.set(centerOffset, y3);
            centerOffset += w;
        }
    }

    private void drawSignalBubble(Canvas canvas, Paint paint, boolean isBuy, boolean isBubbleAbove) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        String text = isBuy ? "买入" : "卖出";
        paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
        float bubbleSize = DisplayUtils.dpToPx(4.0F);
        // margin is the gap between the signal point and the tip of the bubble's tail, and
        // bubbleSize is the tail's length.
        float margin = DisplayUtils.dpToPx(5.0F);
        // 基于文字和留白范围计算气泡矩形
        float bubbleWidth = DrawHelper.cachedRect.width() + paddingH * 2;
        float bubbleHeight = DrawHelper.cachedRect.height() + paddingV * 2;
        // The bubble is centered horizontally on the signal point.
        float bubbleLeft = signalPoint.x - bubbleWidth / 2;
        float bubbleTop;
        if (isBubbleAbove) {
            // Above: the bubble bottom sits bubbleSize + margin over the point; below, its top
            // sits the same distance under it.
            bubbleTop = signalPoint.y - bubbleSize - margin - bubbleHeight;
        } else {
            bubbleTop = signalPoint.y + bubbleSize + margin;
        }
        signalBubble = new RectF(bubbleLeft, bubbleTop,
                bubbleLeft + bubbleWidth, bubbleTop + bubbleHeight);
        // 按气泡形状构造路径
        signalPath.reset();
        // The tail is a triangle at the middle of the edge facing the point, pointing down for a
        // bubble above and up for a bubble below.
        if (isBubbleAbove) {
            signalPath.moveTo(signalBubble.left, signalBubble.bottom);
            signalPath.lineTo(signalBubble.left, signalBubble.top);
            signalPath.lineTo(signalBubble.right, signalBubble.top);
            signalPath.lineTo(signalBubble.right, signalBubble.bottom);
            signalPath.lineTo(signalBubble.left + (signalBubble.right - signalBubble.left) / 2,
                    signalBubble.bottom + bubbleSize);
            signalPath.lineTo(signalBubble.left, signalBubble.bottom);
        } else {
            signalPath.moveTo(signalBubble.left, signalBubble.bottom);
            signalPath.lineTo(signalBubble.left, signalBubble.top);
            signalPath.lineTo(signalBubble.left + (signalBubble.right - signalBubble.left) / 2,
                    signalBubble.top - bubbleSize);
            signalPath.lineTo(signalBubble.right, signalBubble.top);
            signalPath.lineTo(signalBubble.right, signalBubble.bottom);
            signalPath.lineTo(signalBubble.left, signalBubble.bottom);
        }
        signalPath.close();
        // Buy bubbles use the rise color and sell bubbles the fall color.
        paint.setColor(isBuy ? resources.getRiseColor(context) : resources.getFallColor(context));
        canvas.drawPath(signalPath, paint);
        // 绘制气泡文字
        paint.setColor(Color.WHITE);
        // The text starts paddingH in from the left with its baseline 2 * paddingV above the
        // bubble's bottom edge.
        canvas.drawText(text, signalBubble.left + paddingH, signalBubble.bottom - paddingV * 2, paint);
    }

    /**
     * One bar's prices and volumes plus everything derived from it: averages, gap band, chip data
     * and signal flags. barIndex is a 1-based count from createPoint, and the ma values stay 0
     * until barIndex reaches their period.
     */
    final class KLinePoint {
        /** 在所有KLine点集合中的索引。 */
        int barIndex;
        /** 日期 */
        int date;
        /** 分钟 */
        short minute;
        /** 前收盘 */
        double prevClose;
        /** 前结算价 */
        double prevSettlement;
        /** 成交量 */
        long volume;
        /** 成交额 */
        double amount;
        /** 盘后成交量 */
        long afterHoursVolume;
        /** 盘后成交额 */
        double afterHoursAmount;
        /** 开盘价 */
        double open;
        /** 收盘价 */
        double close;
        /** 最高价 */
        double high;
        /** 最低价 */
        double low;
        /** MA1 */
        double ma1Value;
        /** MA2 */
        double ma2Value;
        /** MA3 */
        double ma3Value;
        /** 是否有缺口 */
        boolean hasGap;
        /** 缺口底部 */
        double gapBottom;
        /** 缺口顶部 */
        double gapTop;
        /** 换手率 */
        float turnoverRate;
        /** 振幅 */
        float swingRatio;
        /** 当前K线区间内的附加数据 */
        SparseArray<IndexHolderData.IndexItem> chipDistribution;
        /** 买入点，卖出点 */
        boolean buySignal, sellSignal;
    }
}
