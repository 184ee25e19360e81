/*
 * Draws an intraday price chart in which history bars become TimePoint lists and a price range
 * symmetric around the previous close sets the vertical scale. On that scale it draws a grid, an
 * average-price line, a filled price area, auction-period points, indicator overlays and a second
 * comparison line, with legend, price and time labels on top. updateData rebuilds the main points
 * and range. setAuctionData and setAvgData can widen that range and re-enter updateData, so
 * dataMaxPrice, dataMinPrice, dataMaxRate and dataMinRate carry extra bounds between these calls.
 * Range changes reach the callback through onMaxMinChanged, and every draw method maps prices to y
 * through maxPrice and the base class's ratio.
 */
package com.velrodor.sdk.marketui.timeshare;

import static com.velrodor.sdk.marketui.chart.DrawHelper.cachedRect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.StringIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.color.ChartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The inherited items list holds the main TimePoints, replaced on each updateData; drawContent
 * paints layers and drawForeground adds text over them.
 */
public final class TimeShareChart extends BaseIndexView<TimeShareChart.TimePoint> {

    /**
     * One bar copied from a HistoryBar; isFirstInGroup is true only for the first bar of each
     * HistoryData, so the line drawers break the line there instead of joining separate days.
     */
    final class TimePoint {
        boolean isFirstInGroup;
        int volume;
        short time;
        boolean isAuction;
        long amount;
        double changeValue;
        double price;
        double avgPrice;
        /**
         * The previous close of the HistoryData this bar came from, which can differ between days
         * in a multi-day list.
         */
        double preClose;
    }

    private final ArrayList<IndicatorRenderer> indicators = new ArrayList<>();
    /**
     * Points from setAvgData, drawn by drawAvgLine on their own scale maxValue/minValue rather
     * than on maxPrice/minPrice.
     */
    private List<TimePoint> avgPoints = new ArrayList<>();
    /**
     * Range of avgPoints, stretched so its percentage span around its own previous close matches
     * the rate range shared with the main chart.
     */
    private double maxValue;
    private double minValue;
    /**
     * Top and bottom of the chart as fractions of preClose; e.g. preClose 10 and maxPrice 10.5
     * give maxRate 0.05.
     */
    private double maxRate;
    private double minRate;
    /**
     * These start at the extreme sentinels, which Math.max and Math.min leave unchanged, so they
     * mean no extra bound until auction or comparison data sets them.
     */
    private double dataMaxPrice = -Double.MAX_VALUE;
    private double dataMinPrice = Double.MAX_VALUE;
    private double dataMaxRate = -Double.MAX_VALUE;
    private double dataMinRate = Double.MAX_VALUE;
    /**
     * Previous close returned by the last buildPoints on the main data; the rate math guards
     * against it being 0.
     */
    private double preClose;
    /**
     * Only moves the middle "0.00%" label to the left, by this many pixels.
     */
    private int rightOffset = 0;

    public TimeShareChart(Context context, BaseChartRenderer.Callback callback, int flags) {
        super(context, callback, flags);
        // Runs after super so that the base class has set up its state before the indicator list
        // is filled.
        initIndicators();
    }

    private boolean isShowAuctionRange() {
        // Both flag tests read bits of the flags value handed to the base constructor.
        return (flags & 0x200) != 0;
    }

    private boolean isShowNowMarker() {
        return (flags & 0x100) != 0;
    }

    @Override
    public int getPrecision() {
        return 1;
    }

    @Override
    public boolean supportsMarker() {
        return true;
    }

    @Override
    public boolean supportsAvg() {
        return true;
    }

    private void initIndicators() {
        // Cleared first so that calling this again does not add duplicates; a null or empty list
        // from getIndicatorList leaves it empty.
        indicators.clear();
        ArrayList<IndicatorRenderer> indicatorList = getIndicatorList();
        if (indicatorList != null && !indicatorList.isEmpty()) {
            indicators.addAll(indicatorList);
        }
    }

    public ArrayList<IndicatorRenderer> getIndicatorList() {
        return null;
    }

    private void drawGrid(Canvas canvas, Paint paint, int w, int h) {
        // With three steps of h/2 the loop only draws at index 1, so the result is one horizontal
        // line at mid-height, e.g. y 200 for h 400, running to w plus the left padding.
        float gridSize = h / 2f;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (int index = 0; index < 3; index++) {
            float y = index * gridSize;
            if (index > 0 && index < 2) {
                canvas.drawLine(0, y, w + getLeftPadding(), y, paint);
            }
        }
    }


    @Override
    public void updateData(int period, List<HistoryData> list) {
        // Order matters: the base update comes first, then buildPoints, then rates from the
        // symmetric range, and last the auction and comparison bounds are folded in.
        super.updateData(period, list);
        updateStats(list);
        // Old bounds are kept so the callback fires only when the final range actually differs.
        double oldMaxPrice = maxPrice;
        double oldMinPrice = minPrice;
        Object[] ret = buildPoints(period, list, true, false);
        List<TimePoint> items = (List<TimePoint>) ret[0];
        double newMaxPrice = (double) ret[1];
        double newMinPrice = (double) ret[2];
        preClose = (double) ret[3];
        this.items.clear();
        this.items.addAll(items);
        maxPrice = newMaxPrice;
        minPrice = newMinPrice;
        if (preClose != 0) {
            // E.g. preClose 10 with a built range of 9.6 to 10.4 gives rates of +0.04 and -0.04; a
            // zero preClose gives rates of 0 so no division by zero happens.
            maxRate = (this.maxPrice - preClose) / preClose;
            minRate = (this.minPrice - preClose) / preClose;
        } else {
            maxRate = 0;
            minRate = 0;
        }
        // Auction bounds from setAuctionData; with the sentinel defaults nothing changes.
        maxPrice = Math.max(dataMaxPrice, maxPrice);
        minPrice = Math.min(dataMinPrice, minPrice);
        // Both rates are swapped for the comparison rates together, even when only one side
        // exceeds; e.g. dataMaxRate 0.06 with preClose 10 moves maxPrice to 10.6.
        if (dataMaxRate > maxRate || dataMinRate < minRate) {
            maxRate = dataMaxRate;
            minRate = dataMinRate;
            if (preClose != 0) {
                maxPrice = preClose * (1 + maxRate);
                minPrice = preClose * (1 + minRate);
            }
        }
        // DoubleUtils.isEqual keeps tiny floating-point drift from triggering repeated range
        // callbacks.
        if (!DoubleUtils.isEqual(oldMaxPrice, maxPrice) || !DoubleUtils.isEqual(oldMinPrice, minPrice)) {
            callback.onMaxMinChanged(maxPrice, minPrice, 0);
        }
    }

    @Override
    public void setAuctionData(TradeListData marketData) {
        // Only records whose minute lies in the window named by the inline comment count; with no
        // such record the bounds stay at their sentinels and have no effect.
        super.setAuctionData(marketData);
        if (marketData != null && marketData.records != null) {
            double max = -Double.MAX_VALUE;
            double min = Double.MAX_VALUE;
            for (int i = 0; i < marketData.records.size(); i++) {
                TradeListData.TradeRecord record = marketData.records.get(i);
                if (record.minute >= 555 && record.minute <= 565) { //9:15至9:25
                    max = Math.max(max, record.price);
                    min = Math.min(min, record.price);
                }
            }
            dataMaxPrice = max;
            dataMinPrice = min;
            // A rebuild through updateData runs only when an auction price falls outside the
            // current range; it reuses the base's period and quoteList, and buildPoints folds the
            // new bounds in again.
            if (dataMaxPrice > maxPrice || dataMinPrice < minPrice) {
                maxPrice = Math.max(dataMaxPrice, maxPrice);
                minPrice = Math.min(dataMinPrice, minPrice);
                updateData(period, quoteList);
            }
        }
    }

    @Override
    public void setAvgData(List<HistoryData> list) {
        // A null list removes the comparison line and resets its rate bounds, then rebuilds the
        // main range so that earlier widening by comparison data is undone.
        if (list == null) {
            avgPoints.clear();
            dataMaxRate = -Double.MAX_VALUE;
            dataMinRate = Double.MAX_VALUE;
            this.updateData(period, quoteList);
            return;
        }
        // Built with isAvg true, so indicators are not touched and the auction and stockInfo
        // bounds are left out of this range.
        Object[] ret = buildPoints(period, list, false, true);
        List<TimePoint> items = (List<TimePoint>) ret[0];
        double maxPrice = (double) ret[1];
        double minPrice = (double) ret[2];
        double preClose = (double) ret[3];
        avgPoints.clear();
        avgPoints.addAll(items);
        maxValue = maxPrice;
        minValue = minPrice;
        if (preClose != 0) {
            // The comparison data's own rates, relative to its own previous close, then merged
            // with the main rates so both lines share one percentage scale.
            this.dataMaxRate = (maxValue - preClose) / preClose;
            this.dataMinRate = (minValue - preClose) / preClose;
            double maxRate = Math.max(this.maxRate, dataMaxRate);
            double minRate = Math.min(this.minRate, dataMinRate);
            // E.g. main rates of ±0.03 and comparison preClose 20 with range 19 to 21 give ±0.05;
            // maxValue becomes 21 and minValue 19, and with main preClose 10 the main range
            // becomes 9.5 to 10.5.
            maxValue = preClose * (1 + maxRate);
            minValue = preClose * (1 + minRate);
            // The main range and the callback change only when the comparison data widens the
            // rates; a narrower comparison leaves the main chart alone.
            if (maxRate > this.maxRate || minRate < this.minRate) {
                this.maxRate = maxRate;
                this.minRate = minRate;
                if (this.preClose != 0) {
                    this.maxPrice = this.preClose * (1 + maxRate);
                    this.minPrice = this.preClose * (1 + minRate);
                    callback.onMaxMinChanged(this.maxPrice, this.minPrice, 0);
                }
            }
        }
    }

    @Override
    public boolean onDataLoaded(int taskId, List<UPMarketIndexData> list) {
        // Indicators get the index data only when the base class accepted it.
        if (!super.onDataLoaded(taskId, list)) {
            return false;
        }
        for (IndicatorRenderer indicator : indicators) {
            indicator.updateIndexData(list);
        }
        return true;
    }

    /**
     * Returns {points, max, min, preClose} in an Object array that callers unpack by position and
     * cast. max and min come from prices, optional average prices, indicator ranges and extra
     * bounds, and are then made symmetric around preClose.
     */
    private Object[] buildPoints(int period, List<HistoryData> list, boolean isUpdateIndicator, boolean isAvg) {
        List<TimePoint> items = new ArrayList<>();
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        int date = 0;
        // Starts from stockInfo's previous close; each HistoryData overwrites it, so the last day
        // in the list sets the returned preClose.
        double preClose = stockInfo != null ? stockInfo.yClosePrice : 0;
        if (list != null) {
            for (HistoryData data : list) {
                preClose = data.preClose;
                HistoryData.HistoryBar[] bars = data.bars;
                if (bars != null) {
                    // date keeps the last day that had bars; the stockInfo bound check compares
                    // against it.
                    date = data.date;
                    boolean first = true;
                    for (HistoryData.HistoryBar bar : bars) {
                        TimePoint item = new TimePoint();
                        item.isFirstInGroup = first;
                        item.volume = (int) bar.volume;
                        item.time = bar.minutes;
                        item.isAuction = bar.isAuction;
                        item.amount = bar.amount;
                        item.changeValue = bar.changeValue;
                        item.price = bar.price;
                        item.avgPrice = bar.avgPrice;
                        item.preClose = preClose;
                        items.add(item);
                        max = Math.max(max, bar.price);
                        min = Math.min(min, bar.price);
                        // An avgPrice of 0 is treated as missing and does not widen the range; the
                        // same rule applies when the average line is drawn.
                        if (isShowPriceLine() && bar.avgPrice != 0) {
                            max = Math.max(max, bar.avgPrice);
                            min = Math.min(min, bar.avgPrice);
                        }
                        first = false;
                    }
                }
            }
        }
        // Only the main update notifies indicators, selects position 30 and lets their value
        // ranges widen the chart.
        if (isUpdateIndicator) {
            for (IndicatorRenderer indicator : indicators) {
                indicator.onQuoteUpdated(period, list);
            }
            onIndicatorChanged(30);
            for (IndicatorRenderer indicator : indicators) {
                IndicatorRenderer.ValueRange valueRange = indicator.getValueRange();
                if (valueRange != null) {
                    max = Math.max(max, valueRange.max);
                    min = Math.min(min, valueRange.min);
                }
            }
        }
        if (!isAvg) {
            max = Math.max(dataMaxPrice, max);
            min = Math.min(dataMinPrice, min);
            // stockInfo bounds count only when both values are nonzero and, when checkStatus is
            // set, statusA equals the date of the last day with bars.
            if (stockInfo != null && stockInfo.lowPrice != 0 && stockInfo.averagePrice != 0 &&
                    (!checkStatus || stockInfo.statusA == date)) {
                max = Math.max(stockInfo.lowPrice, max);
                min = Math.min(stockInfo.averagePrice, min);
            }
        }
        // No bars and no bounds: the range collapses onto preClose and is then widened by the
        // flat-range step below.
        if (max == -Double.MAX_VALUE || min == Double.MAX_VALUE) {
            max = preClose;
            min = preClose;
        }
        // The range is mirrored around preClose using the larger distance; e.g. preClose 10, max
        // 10.3 and min 9.8 give 9.7 to 10.3, so 0% stays at mid-height.
        double value = Math.max(Math.abs(max - preClose), Math.abs(preClose - min));
        max = preClose + value;
        min = preClose - value;
        // A range that is flat at the display precision would give a zero-height scale, so it is
        // forced to preClose ± 0.05.
        if (DoubleUtils.isEqual(max, min, callback.getPrecise())) {
            max = preClose + 0.05f;
            min = preClose - 0.05f;
        }
        return new Object[]{items, max, min, preClose};
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int w, int h) {
        // itemWidth is the x step per point and ratio the pixels per price unit, both from the
        // base class; y is then (maxPrice - price) * ratio.
        float itemWidth = getItemWidth(w);
        double ratio = getRatio(h);
        // Later layers paint over earlier ones, so the grid sits under the lines and the
        // comparison line ends up on top.
        drawBackground(canvas, paint, w, h);
        drawGrid(canvas, paint, w, h);
        if (isShowPriceLine()) {
            drawAvgPriceLine(canvas, paint, itemWidth, ratio);
        }
        if (isShowAreaFill()) {
            drawAreaFill(canvas, paint, itemWidth, ratio, h);
        }
        if (isShowAuction()) {
            drawAuctionPoints(canvas, paint, ratio, h);
        }
        if (isSimpleMode()) {
            drawPriceLine(canvas, paint, ratio, w, h);
        }
        for (IndicatorRenderer indicator : indicators) {
            indicator.draw(canvas, paint, itemWidth, ratio, w, h);
        }
        drawAvgLine(canvas, paint, itemWidth, h);
        // Alpha is reset in case a layer left it changed, so later drawing on this paint is not
        // faded.
        paint.setAlpha(255);
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int w, int h) {
        // w is passed as the marker position, so the legend shows the item that findItemIndex maps
        // to it.
        drawMarkerLabel(canvas, paint, w);
        drawPriceLabels(canvas, paint, w, h);
        drawTimeLabels(canvas, paint, w);
    }

    @Override
    public String getValueText(TimePoint item) {
        return item != null ? NumberFormatUtil.format(item.price, callback.getPrecise()) : "0.00";
    }

    @Override
    public String getYValueText(float value, int h) {
        // Linear map from pixel to price: 0 gives maxPrice and h gives minPrice; e.g. max 10.5,
        // min 9.5, h 200 and value 50 give 10.25.
        return NumberFormatUtil.format(maxPrice - (maxPrice - minPrice) * value / h, callback.getPrecise());
    }

    @Override
    public String getXText(TimePoint item) {
        return item != null ? ChartUtil.formatMinute(item.time) : "00:00";
    }

    @Override
    public void onIndicatorChanged(int flags) {
        // The flags argument is forwarded to every indicator as its selected position, but only
        // when the base reports the overflow flag.
        if (hasOverflowFlag()) {
            for (IndicatorRenderer indicator : indicators) {
                indicator.setSelectedPosition(flags);
            }
        }
    }

    @Override
    public BaseChartRenderer.ItemData getPointInfo(int position) {
        TimePoint item = getItemAt(items, position);
        if (item == null) {
            return null;
        }
        BaseChartRenderer.ItemData data = new BaseChartRenderer.ItemData(false);
        data.dateValue = stockInfo != null ? stockInfo.origCategory : 0;
        data.timeValue = callback.getPrecise();
        data.type = item.volume;
        data.scale = item.time;
        data.isLimit = item.isAuction;
        data.open = item.preClose;
        // Auction points put amount into turnover and changeValue into high; other points put them
        // into volume and amount.
        if (data.isLimit) {
            data.turnover = item.amount;
            data.high = item.changeValue;
        } else {
            data.volume = item.amount;
            data.amount = item.changeValue;
        }
        data.change = item.price;
        data.changeRate = item.avgPrice;
        // low gets the change from the previous close and preClose gets that change as a fraction;
        // e.g. price 10.2 and previous close 10 give 0.2 and 0.02, and 0 when the previous close
        // is 0.
        data.low = data.change - item.preClose;
        data.preClose = data.open != 0 ? data.low / data.open : 0;
        return data;
    }

    @Override
    public BaseChartRenderer.LegendItems getMarkerData(int position) {
        // A negative index means no point matches; the texts then show "--".
        int index = findItemIndex(items, position);
        TimePoint item = index < 0 ? null : items.get(index);
        IndicatorRenderer.AxisLabels labels = null;
        // The first indicator that returns labels supplies the legend, and the price and average
        // texts are not built.
        for (IndicatorRenderer indicator : indicators) {
            labels = indicator.getAxisLabels(index, callback.getPrecise());
            if (labels != null) {
                break;
            }
        }
        String[] texts;
        int[] colors;
        if (labels == null) {
            if (isShowPriceLine()) {
                texts = new String[2];
                texts[0] = context.getString(
                        StringIds.up_marketui_sdk_now_price_title,
                        item == null ? "--" : NumberFormatUtil.format(item.price, callback.getPrecise()));
                texts[1] = context.getString(
                        StringIds.up_marketui_sdk_avg_price_title,
                        item != null ? NumberFormatUtil.format(item.avgPrice, callback.getPrecise()) : "--");
                colors = new int[]{drawConfig.getNowPriceLineColor(context), drawConfig.getAvgPriceLineColor(context)};
            } else {
                texts = new String[1];
                texts[0] = context.getString(
                        StringIds.up_marketui_sdk_now_price_title,
                        item != null ? NumberFormatUtil.format(item.price, callback.getPrecise()) : "--");
                colors = new int[]{drawConfig.getNowPriceLineColor(context)};
            }
        } else {
            texts = labels.texts;
            colors = labels.colors;
        }
        BaseChartRenderer.LegendItems data = new BaseChartRenderer.LegendItems();
        data.texts = texts;
        data.colors = colors;
        if (item != null) {
            double price = item.price;
            double avgPrice = item.avgPrice;
            double preClose = item.preClose;
        }
        return data;
    }

    /**
     * Takes effect on the next drawPriceLabels call, which reads it.
     */
    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    @Override
    public int drawLabels(Canvas canvas, Paint paint) {
        // With auction shown, the auction caption replaces the base labels and the left padding is
        // returned as the width used.
        if (isShowAuction()) {
            String showAuction = context.getString(StringIds.up_marketui_sdk_index_show_auction);
            paint.setTextSize(ChartResources.getTrendIndexNameTextSize(context) + textOffset);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            paint.getTextBounds(showAuction, 0, showAuction.length(), cachedRect);
            // Centres the text height in rectMain and draws above the origin; e.g. height 40 and
            // text height 20 give offset 10, with the baseline at -10 minus the descent.
            int offset = (rectMain.height() - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2;
            paint.setColor(drawConfig.getTrendIndexNameColor(context));
            canvas.drawText(showAuction, 0, -offset - fontMetricsInt.bottom, paint);
            return getLeftPadding();
        }
        return super.drawLabels(canvas, paint);
    }

    private void drawMarkerLabel(Canvas canvas, Paint paint, int position) {
        // Builds the same legend as getMarkerData, but also checks the upper bound of the index
        // before reading items, then draws it.
        int index = findItemIndex(items, position);
        IndicatorRenderer.AxisLabels labels = null;
        for (IndicatorRenderer indicator : indicators) {
            labels = indicator.getAxisLabels(index, callback.getPrecise());
            if (labels != null) {
                break;
            }
        }
        String[] texts;
        int[] colors;
        if (labels == null) {
            TimePoint item = null;
            if (index >= 0 && index < items.size()) {
                item = items.get(index);
            }
            if (isShowPriceLine()) {
                texts = new String[2];
                texts[0] = context.getString(
                        StringIds.up_marketui_sdk_now_price_title,
                        item == null ? "--" : NumberFormatUtil.format(item.price, callback.getPrecise()));
                texts[1] = context.getString(
                        StringIds.up_marketui_sdk_avg_price_title,
                        item != null ? NumberFormatUtil.format(item.avgPrice, callback.getPrecise()) : "--");
                colors = new int[]{drawConfig.getNowPriceLineColor(context), drawConfig.getAvgPriceLineColor(context)};
            } else {
                texts = new String[1];
                texts[0] = context.getString(
                        StringIds.up_marketui_sdk_now_price_title,
                        item != null ? NumberFormatUtil.format(item.price, callback.getPrecise()) : "--");
                colors = new int[]{drawConfig.getNowPriceLineColor(context)};
            }
        } else {
            texts = labels.texts;
            colors = labels.colors;
        }
        drawLegend(canvas, paint, texts, colors);
    }

    private void drawPriceLabels(Canvas canvas, Paint paint, int w, int h) {
        // Top corners show maxPrice and maxRate in the rise colour, bottom corners minPrice and
        // minRate in the fall colour; the width of maxRateStr right-aligns both rate texts.
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        String maxRateStr = NumberFormatUtil.formatPercent(maxRate, true);
        String minRateStr = NumberFormatUtil.formatPercent(minRate, true);
        paint.getTextBounds(maxRateStr, 0, maxRateStr.length(), cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        paint.setColor(drawConfig.getRiseColor(context));
        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), getLeftPadding() + margin, cachedRect.height() + margin, paint);
        canvas.drawText(maxRateStr, w - cachedRect.width() - margin, cachedRect.height() + margin, paint);
        // Evaluates to h, so the bottom labels sit margin pixels above the chart's bottom edge.
        float bottom = (h / 2f) * 2;
        paint.setColor(drawConfig.getFallColor(context));
        canvas.drawText(NumberFormatUtil.format(minPrice, callback.getPrecise()), getLeftPadding() + margin, bottom - margin, paint);
        canvas.drawText(minRateStr, w - cachedRect.width() - margin, bottom - margin, paint);
        if (isShowNowMarker() && stockInfo != null) {
            paint.setColor(drawConfig.getEqualColor(context));
            double yClosePrice = stockInfo.yClosePrice;
            // For category 23 a nonzero turnoverRate takes the place of the previous close in the
            // middle label.
            if (stockInfo.category == 23 && !DoubleUtils.isZero(new double[]{stockInfo.turnoverRate})) {
                yClosePrice = stockInfo.turnoverRate;
            }
            String yCloseStr = NumberFormatUtil.format(yClosePrice, callback.getPrecise());
            // The middle y uses the text height measured for maxRateStr, before cachedRect is
            // measured again for "0.00%".
            canvas.drawText(yCloseStr, getLeftPadding() + margin, (cachedRect.height() + bottom) / 2f, paint);
            paint.getTextBounds("0.00%", 0, 5, cachedRect);
            canvas.drawText("0.00%", w - cachedRect.width() - margin - rightOffset, (bottom + cachedRect.height()) / 2, paint);
        }
    }

    private void drawTimeLabels(Canvas canvas, Paint paint, int w) {
        // Both the labels and auctionRanges are needed; with either missing, neither labels nor
        // the border line are drawn.
        if (timeLabels.isEmpty() || auctionRanges == null) {
            return;
        }
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        String firstStr = timeLabels.get(0);
        paint.getTextBounds(firstStr, 0, firstStr.length(), cachedRect);
        float px = getLeftPadding();
        // rectTop is shifted into rectContent's coordinates, which this canvas uses.
        float py = rectTop.top - rectContent.top;
        float bottom = (rectTop.height() + cachedRect.height()) / 2f;
        if (period > 1) {
            // Multi-day view: one label per column centred in it; e.g. w 600 and period 5 give
            // 120-pixel columns.
            float stepValue = w / (float) period;
            float xOffset = (stepValue - cachedRect.width()) / 2f;
            for (String title : timeLabels) {
                canvas.drawText(title, px + xOffset, py + bottom, paint);
                px += stepValue;
            }
        } else {
            float stepValue = getItemWidth(w);
            // xPos walks back over the session ranges; maxX is the left edge of the last drawn label
            float xPos = w;
            float maxX = xPos;
            for (int index = timeLabels.size() - 1; index >= 0; index--) {
                String title = timeLabels.get(index);
                paint.getTextBounds(title, 0, title.length(), cachedRect);
                // The first label is pinned at the left padding and the last is right-aligned 2
                // pixels from the edge.
                if (index == 0) {
                    canvas.drawText(title, getLeftPadding(), py + bottom, paint);
                } else if (index == timeLabels.size() - 1) {
                    canvas.drawText(title, w - cachedRect.width() - 2, py + bottom, paint);
                    maxX = w - cachedRect.width() - 2;
                } else if (isShowAuctionRange()) {
                    // ignore
                } else if (index < auctionRanges.length) {
                    // Each middle label moves left by its range's span times the item width, e.g.
                    // a span of 120 with width 2 moves it 240 pixels, and is centred on that x.
                    xPos = xPos - (auctionRanges[index][1] - auctionRanges[index][0]) * stepValue;
                    float x = xPos - cachedRect.width() / 2f;
                    // A label that would overlap the one drawn to its right is pushed left so it
                    // ends 2 pixels before it.
                    if (x + cachedRect.width() > maxX) {
                        x = maxX - 2 - cachedRect.width();
                    }
                    canvas.drawText(title, x, py + bottom, paint);
                    maxX = x;
                }
            }
            if (isShowAuction()) {
                // The caption sits at x 0, inside the left padding where drawAuctionPoints draws.
                String auctionTitle = context.getString(StringIds.up_marketui_sdk_auction_time_rang);
                canvas.drawText(auctionTitle, 0, py + bottom, paint);
            }
        }
        paint.setColor(drawConfig.getTrendBorderColor(context));
        paint.setStrokeWidth(1.0f);
        // Closing border along the bottom of rectTop, in the same shifted coordinates as the
        // labels.
        canvas.drawLine(rectTop.left, rectTop.bottom - rectContent.top, rectTop.right, rectTop.bottom - rectContent.top, paint);
    }

    private void drawAvgPriceLine(Canvas canvas, Paint paint, float stepValue, double ratio) {
        // Connects points with a nonzero avgPrice; zero points are skipped but still advance x, so
        // the line resumes at the right column.
        PointF lastPoint = new PointF();
        float xVal = getLeftPadding();
        boolean hasLast = false;
        paint.setColor(drawConfig.getAvgPriceLineColor(context));
        paint.setStrokeWidth(3.0f);
        int count = items.size();
        for (int index = 0; index < count; index++) {
            TimePoint item = items.get(index);
            // A new day breaks the line, so days are not joined across their gap.
            if (item.isFirstInGroup) {
                hasLast = false;
            }
            if (item.avgPrice != 0) {
                float value = (float) ((maxPrice - item.avgPrice) * ratio);
                if (hasLast) {
                    canvas.drawLine(lastPoint.x, lastPoint.y, xVal, value, paint);
                }
                lastPoint.set(xVal, value);
                hasLast = true;
            }
            xVal += stepValue;
        }
    }

    private void drawAreaFill(Canvas canvas, Paint paint, float itemWidth, double ratio, int h) {
        // Draws the price polyline and builds a closed path from the bottom at the first x,
        // through each point, down to the bottom at the last x, then fills it.
        Path path = new Path();
        PointF lastPoint = new PointF();
        float xVal = getLeftPadding();
        float minY = Float.MAX_VALUE;
        paint.setColor(drawConfig.getNowPriceLineColor(context));
        paint.setStrokeWidth(2.0f);
        // The inherited highValues and lowValues are refilled with each point's x and y
        // respectively.
        highValues.clear();
        lowValues.clear();
        int count = items.size();
        for (int index = 0; index < count; index++) {
            TimePoint item = items.get(index);
            float value = (float) ((maxPrice - item.price) * ratio);
            minY = Math.min(minY, value);
            // No segment leads into a group's first point, which also keeps point 0 from joining
            // the empty lastPoint.
            if (!item.isFirstInGroup) {
                canvas.drawLine(lastPoint.x, lastPoint.y, xVal, value, paint);
            }
            lastPoint.set(xVal, value);
            highValues.add(xVal);
            lowValues.add(value);
            if (index == 0) {
                path.moveTo(xVal, h);
            }
            path.lineTo(xVal, value);
            if (index == count - 1) {
                // The last point gets a 6-pixel radial glow; that shader stays on the paint until
                // the fill replaces it.
                RadialGradient pointGradient = new RadialGradient(lastPoint.x, lastPoint.y, 6.0f, paint.getColor(), drawConfig.getNowPriceShaderStartColor(context), Shader.TileMode.CLAMP);
                paint.setShader(pointGradient);
                canvas.drawCircle(lastPoint.x, lastPoint.y, 6.0f, paint);
                path.lineTo(xVal, h);
            }
            xVal += itemWidth;
        }
        path.close();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The gradient runs from the highest drawn point (smallest y) to the bottom, so its
            // start colour always begins at the line's peak.
            LinearGradient gradient = new LinearGradient(0.0f, minY, 0.0f, h, drawConfig.getNowPriceShaderStartColor(context), drawConfig.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR);
            paint.setShader(gradient);
            canvas.drawPath(path, paint);
            paint.setShader(null);
        }
    }

    private void drawAvgLine(Canvas canvas, Paint paint, float itemWidth, int h) {
        // Own scale for the comparison line; an empty range gives ratio 0, so every point lands at
        // y 0.
        double maxPriceRange = maxValue - minValue;
        double ratio2 = maxPriceRange != 0 ? h / maxPriceRange : 0.0;
        PointF lastPoint = new PointF();
        float xVal = getLeftPadding();
        boolean hasLast = false;
        paint.setColor(drawConfig.getMaskLineColor(context));
        paint.setStrokeWidth(3.0f);
        int count = avgPoints.size();
        for (int index = 0; index < count; index++) {
            TimePoint item = avgPoints.get(index);
            if (item.isFirstInGroup) {
                hasLast = false;
            }
            // Uses each comparison point's price, not its avgPrice; zero prices are skipped while
            // x still advances.
            if (item.price != 0) {
                float yPrice = (float) ((maxValue - item.price) * ratio2);
                if (hasLast) {
                    canvas.drawLine(lastPoint.x, lastPoint.y, xVal, yPrice, paint);
                }
                lastPoint.set(xVal, yPrice);
                hasLast = true;
            }
            xVal += itemWidth;
        }
    }

    private void drawAuctionPoints(Canvas canvas, Paint paint, double ratio, int h) {
        if (marketData == null || marketData.records == null) {
            return;
        }
        PointF lastPoint = new PointF();
        // The auction strip is the left padding, split into ten one-minute slots; e.g. a padding
        // of 100 gives 10 pixels per minute.
        int w = getLeftPadding();
        float minWidth = w / 10f;
        int center = h / 2;
        paint.setColor(drawConfig.getNowPriceLineColor(context));
        paint.setStrokeWidth(2.0f);
        // The first segment starts at the left edge at mid-height, the y of the previous close on
        // the symmetric scale.
        lastPoint.set(0, center);
        float px, py;
        for (int index = 0; index < marketData.records.size(); index++) {
            TradeListData.TradeRecord record = marketData.records.get(index);
            if (record.minute < 555 || record.minute > 565) { //非集合竞价时间
                continue;
            }
            py = (float) ((maxPrice - record.price) * ratio);
            // x is the slot for the minute plus time % 100 sixtieths of a slot; e.g. slot 10,
            // minute offset 2 and remainder 30 give 25. The last minute in the window lands on the
            // padding's right edge.
            px = (record.minute - 555) * minWidth + minWidth / 60f * (record.time % 100); //集合竞价阶段以1分钟为单位
            canvas.drawCircle(px, py, ChartResources.getStockAuctionPointRadius(context), paint);
            canvas.drawLine(lastPoint.x, lastPoint.y, px, py, paint);
            lastPoint.set(px, py);
        }
    }
}
