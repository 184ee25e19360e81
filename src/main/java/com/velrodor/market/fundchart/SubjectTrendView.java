/*
 * Draws a sector's price trend chart, with a price line, its gradient fill, an average line,
 * volume bars, time labels, and bubbles naming the subject recorded at given minutes. updateData
 * turns HistoryData bars into TrendPoint items and sets a price range symmetric about the base
 * price. onBind indexes SymbolInfo entries by minute of day, and drawBubbles and drawInfoRow look
 * them up by each point's time. drawPriceLabels stores titleBottom, which drawBubbles uses as the
 * highest top a bubble may take. drawBubbles fills bubbleRects, which handleBubbleClick then
 * hit-tests to open the tapped stock.
 */
package com.velrodor.market.fundchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.SymbolInfo;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer.Callback;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 板块图表，分时图
 */
public final class SubjectTrendView extends BaseIndexView<SubjectTrendView.TrendPoint> {

    // 按分钟索引的题材数据
    private SparseArray<SymbolInfo> minuteItems = new SparseArray<>();
    /**
     * The bubble drawn just before the current one, so each new bubble is checked for overlap only
     * against its predecessor.
     */
    private RectF bubbleRect = new RectF();

    /**
     * Screen rectangle of each drawn bubble keyed by "code-market", rebuilt on each drawBubbles
     * pass; a symbol drawn twice keeps only its later rectangle.
     */
    private Map<String, RectF> bubbleRects;

    // 气泡文字大小
    private int changeTextSize;

    /**
     * Pixel sizes read once from dimension resources in the constructor.
     */
    private int circleRadius;
    private int bubbleHeight;
    private int bubblePadding;
    private int paddingLeft;
    private int titleTopMargin;

    /**
     * Fractional rise from the base price to maxPrice, shown as a percent at the top right; it
     * keeps its old value when the base is zero.
     */
    private double changeRate;
    /**
     * Bottom of the top price labels, set by drawPriceLabels and used by drawBubbles as the upper
     * bound for bubbles.
     */
    private int titleBottom;

    // 成交量最大值
    private long maxVolume;


    /**
     * getDimensionPixelSize rounds to at least one pixel, while the left padding uses
     * getDimensionPixelOffset, which truncates.
     */
    public SubjectTrendView(Context context, Callback callback, int indexType) {
        super(context, callback, indexType);
        bubbleRects = new HashMap<>();
        changeTextSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_subject_trend_change_text_size);
        circleRadius = context.getResources().getDimensionPixelSize(DimenRes2.up_market_subject_trend_view_circle_radius);
        bubbleHeight = context.getResources().getDimensionPixelSize(DimenRes2.up_market_trend_view_bubble_height);
        bubblePadding = context.getResources().getDimensionPixelSize(DimenRes2.up_market_subject_trend_view_bubble_padding);
        paddingLeft = context.getResources().getDimensionPixelOffset(DimenRes2.up_common_item_padding_left);
        titleTopMargin = context.getResources().getDimensionPixelSize(DimenRes2.up_market_subject_trend_title_top_margin);
    }

    /**
     * Copies one bar into a new point; the caller sets index afterwards, because the bar does not
     * carry the day it belongs to.
     */
    private TrendPoint newPoint(HistoryData.HistoryBar historyBar, double basePrice, boolean isNewSegment) {
        TrendPoint point = new TrendPoint();
        point.isNewSegment = isNewSegment;
        point.time = historyBar.minutes;
        point.volume = historyBar.volume;
        point.price = historyBar.price;
        point.avgPrice = historyBar.avgPrice;
        point.baseValue = basePrice;
        return point;
    }

    /**
     * Strokes the price line point to point and builds a closed path under it, from the bottom
     * edge through every price and back down at the last x. y is (maxPrice - price) * ratio, so
     * maxPrice maps to 0.
     */
    private void drawAreaFill(Canvas canvas, Paint paint, float itemWidth, int areaHeight) {
        double ratio = getRatio(areaHeight);
        Path path = new Path();
        PointF priceTrendTempPoint = new PointF();
        float lastX = 0f;
        // Tracks the smallest y, the highest price, so the gradient starts at the top of the curve
        // rather than at the top of the view.
        float topY = Float.MAX_VALUE;
        paint.setColor(drawConfig.getNowPriceLineColor(context));
        paint.setStrokeWidth(2f);
        // highValues is refilled with each item's x in step with items, one entry per point.
        highValues.clear();
        final int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            TrendPoint item = items.get(i);
            float high = (float) ((maxPrice - item.price) * ratio);
            topY = Math.min(topY, high);
            if (i > 0) {
                canvas.drawLine(priceTrendTempPoint.x, priceTrendTempPoint.y, lastX, high, paint);
            }
            priceTrendTempPoint.set(lastX, high);
            highValues.add(lastX);

            if (i == 0) {
                path.moveTo(lastX, areaHeight);
            }
            path.lineTo(lastX, high);
            if (i == itemCount - 1) {
                path.lineTo(lastX, areaHeight);
            }

            lastX += itemWidth;
        }

        // The line is drawn on every API level, but the gradient-filled area is painted only from
        // KITKAT on.
        path.close();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paint.setShader(new LinearGradient(0f, topY, 0f, areaHeight, drawConfig.getNowPriceShaderStartColor(context), drawConfig.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR));
            canvas.drawPath(path, paint);
            paint.setShader(null);
        }
    }

    /**
     * Shows the time, price and leading subject of the item found by getItemAt. When none is
     * found, a blank TrendPoint is used, so the row shows minute 0 and price 0 instead of being
     * skipped.
     */
    private void drawInfoRow(Canvas canvas, Paint paint, int width, int top) {
        TrendPoint curItem = getItemAt(items, width);
        if (curItem == null) {
            curItem = new TrendPoint();
        }

        int margin = ChartResources.getTrendTitleIconItemMargin(context);
        int iconTextMarging = ChartResources.getTrendTitleIconTextMargin(context);
        int iconRadius = ChartResources.getTrendTitleIconRadius(context);
        // Entry 0 is never used, since the first text gets no icon; the second and third entries
        // mark the price line and the subject bubbles.
        int[] circleColors = new int[]{0, drawConfig.getNowPriceLineColor(context), StockColor.getRiseColor(context)};
        String[] strs = new String[]{
                context.getString(MarketStringRes.up_market_subject_trend_time, ChartUtil.formatMinute(curItem.time)),
                context.getString(MarketStringRes.up_market_subject_trend_name, NumberFormatUtil.format(curItem.price, callback.getPrecise())),
                context.getString(MarketStringRes.up_market_subject_trend_lead_subject, getLabelAt(curItem.index, curItem.time))};
        int dx = paddingLeft;
        int textY = 0;
        paint.setTextSize(ChartResources.getTrendBaseTextSize(context));
        for (int i = 0; i < strs.length; i++) {
            String itemText = strs[i];
            paint.getTextBounds(itemText, 0, itemText.length(), DrawHelper.cachedRect);
            // The baseline comes from the first text's height only, so all three texts share one
            // baseline.
            if (textY == 0) {
                textY = top + DrawHelper.cachedRect.height() + titleTopMargin;
            }

            // Each text after the first is preceded by a dot, and dx moves past the dot and its
            // text margin before the text is drawn.
            if (i != 0) {
                int centerX = dx + iconRadius;
                int centerY = top + titleTopMargin + (DrawHelper.cachedRect.height() / 2) + 4;
                paint.setColor(circleColors[i]);
                canvas.drawCircle(centerX, centerY, iconRadius, paint);
                dx = centerX + iconRadius + iconTextMarging;
            }

            paint.setColor(Color.parseColor("#454545"));
            canvas.drawText(itemText, dx, textY, paint);
            // Texts run left to right, each advancing by its measured width plus the item margin.
            dx += DrawHelper.cachedRect.width() + margin;
        }
    }

    /**
     * Time axis along the bottom edge of the chart (the info row of drawForeground sits below it):
     * the first label at the left edge, the last at the right edge, and each one between at its
     * session boundary (intraday) or centred in its day (several days).
     */
    private void drawDateLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        float itemWidth = getItemWidth(width);
        float boundary = 0;
        // Labels sit two pixels above the bottom edge, so descenders stay inside the view.
        float y = height - 2;
        final int last = timeLabels.size() - 1;
        for (int i = 0; i <= last; i++) {
            String label = timeLabels.get(i);
            paint.getTextBounds(label, 0, label.length(), DrawHelper.cachedRect);
            float x;
            // With several days each label is centred in its own slot; for example, with width 400
            // and period 4, label 1 is centred at x = 150.
            if (period > 1) {
                x = (i + 0.5f) * width / period - DrawHelper.cachedRect.width() / 2f;
            } else if (i == 0) {
                x = 0;
            } else if (i == last) {
                x = width - DrawHelper.cachedRect.width();
            } else if (auctionRanges != null && i - 1 < auctionRanges.length) {
                // A session of n minutes takes n items of the width.
                boundary += (auctionRanges[i - 1][1] - auctionRanges[i - 1][0]) * itemWidth;
                // boundary accumulates across sessions; for example, a first session from 570 to
                // 690 puts the second label's centre at 120 * itemWidth.
                x = boundary - DrawHelper.cachedRect.width() / 2f;
            } else {
                continue;
            }
            canvas.drawText(label, x, y, paint);
        }
    }

    /**
     * Two horizontal rules, one across the middle of the view and one along its bottom edge.
     */
    private void drawDivider(Canvas canvas, Paint paint, int width, int height) {
        int y1 = height / 2;
        int y2 = height;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1f);
        canvas.drawLine(0, y1, width, y1, paint);
        canvas.drawLine(0, y2, width, y2, paint);
    }

    /**
     * Info row first, then the top price labels; drawPriceLabels also refreshes titleBottom for
     * the next bubble pass.
     */
    @Override
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
        drawInfoRow(canvas, paint, width, height);
        drawPriceLabels(canvas, paint, width);
    }

    /**
     * Drawing order sets the layering: axis and divider first, then the average line, the price
     * fill, the volume bars, and the bubbles on top so their dots and boxes stay visible.
     */
    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        final float itemWidth = getItemWidth(width);

        drawDateLabels(canvas, paint, width, height);
        drawDivider(canvas, paint, width, height);
        if (isShowPriceLine()) {
            // The price area is this fraction of the height. getYValueText uses the same fraction,
            // so the two must be changed together.
            drawAverageLine(canvas, paint, itemWidth, (int) (0.78571427F * height));
        }
        if (isShowAreaFill()) {
            drawAreaFill(canvas, paint, itemWidth, (int) (0.78571427F * height));
        }
        drawVolumeBars(canvas, paint, itemWidth, height);
        drawBubbles(canvas, paint, itemWidth, width, (int) (0.78571427F * height));
    }

    @Override
    public void updateData(int period, List<HistoryData> items) {
        // The base class handles period first; the rest rebuilds items and the price range from
        // scratch.
        super.updateData(period, items);

        // Sentinels that the first price replaces; they are still in place afterwards only if no
        // bar was read.
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        maxVolume = 0;
        this.items.clear();

        double base = 0;
        if (items != null) {
            for (HistoryData item : items) {
                // base is overwritten on each entry, so the range and changeRate use the preClose
                // of the last HistoryData.
                base = item.preClose;
                HistoryData.HistoryBar[] historyBars = item.bars;
                if (historyBars != null) {
                    boolean isNewSegment = true;
                    for (int j = 0; j < historyBars.length; j++) {
                        HistoryData.HistoryBar historyBar = historyBars[j];
                        TrendPoint point = newPoint(historyBar, base, isNewSegment);
                        // index records the trading day, which getLabelAt and drawBubbles compare
                        // with SymbolInfo.date so a subject is shown only on its own day.
                        point.index = item.date;

                        maxPrice = Math.max(maxPrice, historyBar.price);
                        minPrice = Math.min(minPrice, historyBar.price);
                        // A zero average counts as missing, so it neither stretches the range nor
                        // is drawn by drawAverageLine.
                        if (historyBar.avgPrice != 0) {
                            maxPrice = Math.max(maxPrice, historyBar.avgPrice);
                            minPrice = Math.min(minPrice, historyBar.avgPrice);
                        }
                        maxVolume = Math.max(maxVolume, historyBar.volume);
                        isNewSegment = false;

                        this.items.add(point);
                    }
                }
            }
        }

        if (stockInfo != null && stockInfo.lowPrice != 0 && stockInfo.averagePrice != 0) {
            maxPrice = Math.max(stockInfo.lowPrice, maxPrice);
            minPrice = Math.min(stockInfo.averagePrice, minPrice);
        }

        // No bars, or null input, collapses the range onto base; the steps below then widen it.
        if (maxPrice == -Double.MAX_VALUE || minPrice == Double.MAX_VALUE) {
            maxPrice = minPrice = base;
        }
        // The range is made symmetric about base, so base sits in the middle of the price area.
        // For example, base 10, max 10.3 and min 9.8 give diff 0.3, so the range becomes 9.7 to
        // 10.3.
        double diff = Math.max(Math.abs(maxPrice - base), Math.abs(base - minPrice));
        maxPrice = base + diff;
        minPrice = base - diff;
        // A range that rounds to zero at the display precision, such as a flat series, is widened
        // to base ± 0.05 so the ratio stays finite.
        if (DoubleUtils.isEqual(maxPrice, minPrice, callback.getPrecise())) {
            maxPrice = base + 0.05f;
            minPrice = base - 0.05f;
        }

        // Example: base 10 and maxPrice 10.3 give changeRate 0.03, shown as a percent.
        if (base != 0) {
            changeRate = (maxPrice - base) / base;
        }
    }

    public int getExtraHeight() {
        return 0;
    }

    @Override
    public String getYValueText(float value, int height) {
        // Turns a y offset back into a price over the same price area that the drawing uses; an
        // offset of 0 gives maxPrice and the full price-area height gives minPrice.
        return NumberFormatUtil.format(maxPrice - ((maxPrice - minPrice) * value) / (height * 0.78571427F), callback.getPrecise());
    }

    /**
     * The text bounds are measured on the percent text only, and both labels share that height for
     * their baseline and for titleBottom.
     */
    private void drawPriceLabels(Canvas canvas, Paint paint, int width) {
        paint.setTextSize(ChartResources.getTrendAxisTextSize(context, false));
        String priceText = NumberFormatUtil.formatPercent(changeRate, true);
        paint.getTextBounds(priceText, 0, priceText.length(), DrawHelper.cachedRect);
        int marging = ChartResources.getTrendBaseTextMargin(context);
        paint.setColor(StockColor.getRiseColor(context));
        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), marging, DrawHelper.cachedRect.height() + marging, paint);
        canvas.drawText(priceText, width - DrawHelper.cachedRect.width() - marging, DrawHelper.cachedRect.height() + marging, paint);
        titleBottom = DrawHelper.cachedRect.height() + marging;
    }

    /**
     * Draws the average price as segments between consecutive non-zero averages; x still advances
     * for every item, so the line stays aligned with the price line.
     */
    private void drawAverageLine(Canvas canvas, Paint paint, float itemWidth, int areaHeight) {
        double ratio = getRatio(areaHeight);
        PointF averageTempPoint = new PointF();
        float lastX = 0f;
        boolean hasStart = false;
        paint.setColor(drawConfig.getAvgPriceLineColor(context));
        paint.setStrokeWidth(2f);
        final int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            TrendPoint item = items.get(i);
            // A new segment starts a fresh run, so no line joins the end of one session to the
            // start of the next.
            if (item.isNewSegment) {
                hasStart = false;
            }
            if (item.avgPrice != 0) {
                float high = (float) ((maxPrice - item.avgPrice) * ratio);
                if (hasStart) {
                    canvas.drawLine(averageTempPoint.x, averageTempPoint.y, lastX, high, paint);
                }
                averageTempPoint.set(lastX, high);
                hasStart = true;
            }
            lastX += itemWidth;
        }
    }

    /**
     * Puts a dot on each point with a named subject at its minute and draws a label box above or
     * below it, alternating sides. Each box's screen rectangle is recorded for click handling.
     */
    private void drawBubbles(Canvas canvas, Paint paint, float itemWidth, int width, int areaHeight) {

        double ratio = getRatio(areaHeight);
        int bubbleHeight = this.bubbleHeight;
        int gap = bubbleHeight / 2;

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(changeTextSize);

        paint.setStrokeWidth(1f);
        int liteItemCount = minuteItems.size();
        // SparseArray keeps keys in ascending order, so this is the subject with the latest
        // minute; its bubble is drawn solid with white text.
        SymbolInfo last = liteItemCount > 0 ? minuteItems.valueAt(liteItemCount - 1) : null;

        // 气泡矩形
        bubbleRect.setEmpty();
        // Cleared on every pass, so clicks only hit bubbles drawn in the most recent frame.
        bubbleRects.clear();
        final int itemCount = items.size();
        float lastX = 0f;
        boolean isUpper = true;

        for (int i = 0; i < itemCount; i++) {
            TrendPoint trendPoint = items.get(i);
            // Points are matched by minute of day, so the same minute on several days finds the
            // same entry; the date check below keeps only the matching day.
            SymbolInfo symbolInfo = minuteItems.get(trendPoint.time);
            if (symbolInfo != null && !TextUtils.isEmpty(symbolInfo.name)) {
                // A labelled point whose index differs from its subject entry is skipped, and x
                // still advances so later bubbles stay aligned.
                if (symbolInfo.date != trendPoint.index) {
                    lastX += itemWidth;
                    continue;
                }
                float centerX = lastX;
                float centerY = (float) ((maxPrice - trendPoint.price) * ratio);

                boolean isLastPoint = (last == symbolInfo);
                int bubbleColor = colorForType(symbolInfo.type);

                // 画圆点
                paint.setColor(bubbleColor);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
                float textSize = paint.measureText(symbolInfo.name);
                float bubbleTop;
                float bubbleBottom;
                float bubbleLeft;
                float bubbleRight;
                // 画气泡
                // 上下轮流
                float topY = centerY - circleRadius - bubbleHeight;
                float bottomY = centerY + circleRadius + bubbleHeight + gap;
                // A box that would pass the right edge is drawn to the left of the dot instead.
                if (((centerX + (textSize + bubblePadding)) >= width)) {
                    bubbleLeft = centerX - (textSize + bubblePadding);
                    bubbleRight = centerX;
                } else {
                    bubbleLeft = centerX;
                    bubbleRight = centerX + (textSize + bubblePadding);
                }
                // Goes above when it is this bubble's turn to be upper and there is room below
                // titleBottom, and also whenever going below would pass the bottom of the price
                // area; otherwise it goes below.
                if ((isUpper && topY > (titleBottom + gap)) || (bottomY > areaHeight)) {
                    bubbleTop = Math.max(topY - bubbleHeight, titleBottom);
                    bubbleBottom = bubbleTop + bubbleHeight;
                    // On a clash with the previous box, this box is lifted to one gap above it,
                    // but never above titleBottom.
                    if (overlaps(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom, bubbleRect)) {
                        bubbleTop = Math.max(bubbleRect.top - bubbleHeight - gap, titleBottom);
                        bubbleBottom = bubbleTop + bubbleHeight;
                    }
                    canvas.drawLine(centerX, centerY, centerX, bubbleBottom, paint);
                } else {
                    // Below the dot, the box is clamped so its bottom never passes areaHeight; on
                    // a clash it moves one gap below the previous box.
                    bubbleTop = Math.min((centerY + circleRadius) + bubbleHeight, areaHeight - bubbleHeight);
                    bubbleBottom = bubbleTop + bubbleHeight;
                    if (overlaps(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom, bubbleRect)) {
                        bubbleTop = Math.min(bubbleRect.bottom + gap, areaHeight - this.bubbleHeight);
                        bubbleBottom = bubbleTop + this.bubbleHeight;
                    }
                    canvas.drawLine(centerX, centerY, centerX, bubbleTop, paint);
                }
                isUpper = !isUpper;

                // Stored before the one-pixel inset, so the overlap check and the click area both
                // use the outer rectangle.
                bubbleRect.set(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);

                // Other bubbles get an outline in the subject colour and a background fill one
                // pixel inside it; the latest one keeps the subject colour as a solid fill.
                if (!isLastPoint) {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom, paint);
                    bubbleLeft += 1;
                    bubbleTop += 1;
                    bubbleRight -= 1;
                    bubbleBottom -= 1;
                    paint.setColor(context.getResources().getColor(ColorRes2.up_market_subject_change_graph_text_bg_color));
                }

                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom, paint);
                // The rectangle is copied because bubbleRect is reused for the next bubble.
                bubbleRects.put(symbolInfo.code + "-" + symbolInfo.market, new RectF(bubbleRect));
                paint.setColor(isLastPoint ? Color.WHITE : bubbleColor);
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                // textSize is reused here as the baseline y that centres the text vertically: the
                // midpoint of the box minus the midpoint of the font's top and bottom metrics.
                textSize = (bubbleRect.bottom + bubbleRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2f;
                canvas.drawText(symbolInfo.name, bubbleRect.centerX(), textSize, paint);
            }
            lastX += itemWidth;
        }

        // Restores left alignment, which the other text-drawing methods rely on.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private int colorForType(int type) {
        // 类型 5 用下跌色，其余用上涨色
        if (type == 5) {
            return StockColor.getFallColor(context);
        }
        return StockColor.getRiseColor(context);
    }


    /**
     * Draws one vertical bar per item, rising from the bottom edge. At most 40% of the height is
     * used; for example, with height 700, a volume of 500 and maxVolume 1000 give a 140 px bar.
     */
    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        paint.setStrokeWidth(2f);
        float texts = 0f;
        int volumeHeight = (int) (height * 0.4F);
        int areaHeight = height;
        double baseValue = 0f;
        for (int i = 0; i < items.size(); i++) {
            TrendPoint item = items.get(i);
            // At a segment start the bar is compared with that day's preClose; after that, with
            // the previous item's price.
            if (item.isNewSegment) {
                baseValue = item.baseValue;
            }
            paint.setColor(StockColor.getChangeColor(context, item.price, baseValue));
            baseValue = item.price;
            canvas.drawLine(texts, areaHeight - (float) (volumeHeight * item.volume) / maxVolume, texts, areaHeight, paint);
            texts += itemWidth;
        }
    }

    /**
     * Converts each SymbolInfo time to a minute-of-day key, so it can be matched against
     * TrendPoint.time. Entries on the same minute overwrite each other.
     */
    @Override
    public void onBind(Object symbolProto) {
        List<SymbolInfo> infos = (List<SymbolInfo>) symbolProto;
        minuteItems.clear();
        if (infos != null) {
            for (SymbolInfo liteItem : infos) {
                // Drops the last two digits, then splits hours from minutes; for example, 93500
                // gives 935 and so minute 575.
                int hour = liteItem.time / 100;
                int time = (hour / 100) * 60 + (hour % 100);
                minuteItems.put(time, liteItem);
            }
        }
    }

    /**
     * Returns the subject recorded at this minute or, failing that, at the latest earlier minute.
     * It returns "--" when there is none, or when the one found belongs to another day.
     */
    private String getLabelAt(int index, int time) {
        SymbolInfo symbolInfo = minuteItems.get(time);
        if (symbolInfo == null) {
            // Keys are sorted ascending, so the scan stops at the first key at or after time; for
            // example, keys 575 and 600 with time 590 give the 575 entry.
            for (int i = 0; i < minuteItems.size(); i++) {
                int key = minuteItems.keyAt(i);
                if (key < time) {
                    symbolInfo = minuteItems.valueAt(i);
                } else {
                    break;
                }
            }
        }
        return (symbolInfo != null && symbolInfo.date == index) ? symbolInfo.name : "--";
    }

    /**
     * One chart point; time is the minute of day used as the key into minuteItems, and baseValue
     * is its day's preClose.
     */
    final class TrendPoint {
        boolean isNewSegment; // 是否是分时段的第一个
        short time; // 时间
        double price; // 价格
        double avgPrice;
        long volume; // 量
        double baseValue;
        int index; //位置索引
    }

    /**
     * Edges are inclusive, so boxes that only touch count as overlapping.
     */
    private boolean overlaps(float x, float y, float maxX, float maxY, RectF rectF) {
        boolean oX = maxX >= rectF.left && x <= rectF.right;
        boolean oY = maxY >= rectF.top && y <= rectF.bottom;
        return oX && oY;
    }

    /**
     * Opens the stock of the first recorded bubble containing the touch point. Repeated taps at
     * the same coordinates are filtered out first.
     */
    public void handleBubbleClick(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (ClickFilter.isFastClick(x + "_" + y)) return;
        Iterator<String> it = bubbleRects.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            RectF rectF = bubbleRects.get(key);
            // Rectangles are in view coordinates, the same ones the event reports, so no offset is
            // applied.
            if (rectF.contains(x, y)) {
                String[] info = key.split("-");
                if (info.length > 1) {
                    String code = info[0];
                    int market = Integer.parseInt(info[1]);
                    RouterUtil.openStockByCode(context, market, code);
                    break;
                }
            }
        }
    }
}
